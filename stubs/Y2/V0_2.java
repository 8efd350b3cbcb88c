// Stand-in for GA measurement's engagement timer (obfuscated Y2.V0_2).
package Y2;

public class V0_2 {
    public Object n;
}
