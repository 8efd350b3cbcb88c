// Stand-in for the kotlin string-template helpers (outlined StringBuilder code) that the code calls under
// this renamed name.
package app.templates;

public class ScriptTemplates {
    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
