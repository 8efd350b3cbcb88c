// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package H2;

public interface b_2 {
}
