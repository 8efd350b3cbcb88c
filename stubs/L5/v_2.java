// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package L5;

public class v_2 {
}
