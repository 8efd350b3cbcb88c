// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.components;

public class ServiceRegistry {
    public Object get(Class p0) {
        return null;
    }
    // ReportingTask (Firebase component factories): the provider of a type and all instances of a set type.
    public Object getProvider(Class p0) {
        return null;
    }
    public java.util.Set getAll(Class p0) {
        return java.util.Collections.emptySet();
    }
}
