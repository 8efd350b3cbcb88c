// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.components;

public class ServiceRegistry {
    public Object get(Class p0) {
        return null;
    }
}
