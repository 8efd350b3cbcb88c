// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package random;

/** A fixed (test) SecureRandom. */
public class DeterministicRandom extends java.security.SecureRandom {
}
