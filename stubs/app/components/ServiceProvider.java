// Stand-in for the Firebase ComponentFactory, called under this renamed name.
package app.components;

public interface ServiceProvider {
    Object collectAppInfo(app.components.ServiceRegistry registry);
}
