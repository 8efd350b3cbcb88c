// Stand-in for an obfuscated library type that ErrorFallbackHandler (mode 1) passes on; no members
// are called.
package J5;

public class b_2 {
}
