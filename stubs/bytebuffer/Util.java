// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package bytebuffer;

import java.util.logging.Logger;

public final class Util {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private Util() {
    }
}
