// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package M;

public interface f_2 {
}
