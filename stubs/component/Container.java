// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package component;

public class Container {
    public Object get(Class p0) {
        return null;
    }
    public Object getProvider(Class p0) {
        return null;
    }
    public Object getAll(Class p0) {
        return null;
    }
}
