// Stand-in for GA measurement's screen info (obfuscated Y2.C0_2): name, referrer name, id.
package Y2;

public class C0_2 {
    public String a;
    public String b;
    public long c;
}
