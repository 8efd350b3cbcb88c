// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package J6;

public class n_2 {
}
