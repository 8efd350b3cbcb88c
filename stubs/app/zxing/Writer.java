// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package app.zxing;

import java.util.EnumMap;

import app.checks.BitMatrix;

public interface Writer {
    BitMatrix encode(String contents, int width, EnumMap hints);
}
