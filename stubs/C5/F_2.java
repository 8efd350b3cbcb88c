// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package C5;

public class F_2 extends K3.F_2 {
}
