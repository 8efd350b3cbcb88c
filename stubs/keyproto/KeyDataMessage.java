// Skeleton stand-in for a Tink proto class (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package keyproto;

public class KeyDataMessage {
}
