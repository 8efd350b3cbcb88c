// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package messaging;

public class ContinuationHolder {
    public static final ContinuationHolder INSTANCE = new ContinuationHolder();
}
