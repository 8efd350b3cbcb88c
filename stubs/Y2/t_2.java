// Stand-in for GA measurement's session timer (obfuscated Y2.t_2).
package Y2;

public class t_2 {
    public Object n;
}
