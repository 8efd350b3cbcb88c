// Stand-in for GA measurement's lifecycle callback owner (obfuscated Y2.y0_2): n is the measurement core.
package Y2;

public class y0_2 {
    public Object n;
}
