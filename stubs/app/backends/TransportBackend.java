// Stand-in for Google datatransport's TransportBackend, which DispatchTask's scheduler role looks
// up by name; this app registers none.
package app.backends;

public interface TransportBackend {
}
