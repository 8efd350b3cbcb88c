// Stand-in for a library class that CallbackDispatcher calls under this renamed name: the Firebase
// component factory wrapped in a trace section (delegate = the wrapped factory).
package app.components;

public class TracedComponent {
    public ServiceProvider delegate;
}
