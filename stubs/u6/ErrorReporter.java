// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package u6;

public interface ErrorReporter {
    void report(Object descriptor, Object problem);
}
