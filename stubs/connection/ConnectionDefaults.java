// Skeleton stand-in for okhttp's Http2Connection.Listener default (renamed) as app.crypto.CryptoManager (its
// kind 2, an okhttp connection builder, merged) reads it; the app's jobs never run that role.
package connection;

public class ConnectionDefaults {
    public static final ConnectionDefaults DEFAULT = new ConnectionDefaults();
}
