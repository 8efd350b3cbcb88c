// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package app.attributes;

import java.util.Set;

public class Options {
    public final int dstEps;
    public final boolean unused;
    public final boolean less;
    public final Set srcEpsLimits;
    public final int mask;

    public Options(int dstEps, boolean unused, boolean less, Set srcEpsLimits, int mask) {
        this.dstEps = dstEps;
        this.unused = unused;
        this.less = less;
        this.srcEpsLimits = srcEpsLimits;
        this.mask = mask;
    }
}
