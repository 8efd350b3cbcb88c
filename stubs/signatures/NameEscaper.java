// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package signatures;

public class NameEscaper {
    public static final NameEscaper INSTANCE = new NameEscaper();
}
