// Skeleton stand-in for Tink's Keyset.Builder (renamed), a GeneratedMessageLite.Builder (t_2): its
// instance o and build() b() come from there. MultiRoleAdapter and app.crypto.CryptoManager (Tink's
// keyset-manager roles, which the app's jobs never run) call it.
package keyproto;

public class KeysetBuilder extends com.google.crypto.tink.shaded.protobuf.t_2 {
}
