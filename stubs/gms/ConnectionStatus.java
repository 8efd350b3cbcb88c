// Skeleton stand-in for Play services' ConnectionResult (renamed) that MultiRoleAdapter's client-binding
// callback reads: library internals the app's jobs never run.
package gms;

public class ConnectionStatus {
    public int errorCode;
}
