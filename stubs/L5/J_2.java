// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package L5;

public class J_2 extends Q6.J_2 {
}
