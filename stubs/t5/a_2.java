// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package t5;

public interface a_2 {
}
