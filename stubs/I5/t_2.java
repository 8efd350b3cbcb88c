// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package I5;

public class t_2 {
}
