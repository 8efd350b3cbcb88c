// Stand-in for a kotlin string-template helper (outlined StringBuilder code) that the code calls under
// this renamed name.
package app.text;

public class ResponseFormatter {
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
