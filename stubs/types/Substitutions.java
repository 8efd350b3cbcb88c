// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package types;

public class Substitutions {
    public static final Factory factory = new Factory();

    public static class Factory {
        /**
         * Hands back the arguments, where kotlin-reflect builds a substitution.
         */
        public Object create(Object constructor, Object arguments) {
            return arguments;
        }
    }
}
