// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package U6;

public class b_2 {
}
