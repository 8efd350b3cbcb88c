// Stand-in for an obfuscated library class that ErrorFallbackHandler (mode 1, a failed logEvent)
// hands the error to; only the called member, which records nothing here.
package Y2;

public class R0_2 {
    public void A(J5.b_2 call, Throwable error) {
    }
}
