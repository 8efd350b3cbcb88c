// Skeleton stand-in for the Play Install Referrer client implementation (renamed) that MultiRoleAdapter's
// Facebook install-referrer role calls: library internals the app's jobs never run.
package referrer;

public class ReferrerClient {
    /**
     * Always throws here; the real client asks its bound referrer service.
     */
    public com.android.installreferrer.api.ReferrerDetails getReferrerDetails() throws android.os.RemoteException {
        throw new android.os.RemoteException("not connected");
    }
    public int state;
    public android.content.ServiceConnection connection;
    public android.content.Context context;
    public Object service;
}
