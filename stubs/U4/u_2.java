// Skeleton stand-in for socket.io's Socket under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package U4;

public class u_2 {
}
