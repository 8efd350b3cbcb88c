// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package widget;

public class ResourceCache {
    public Object getDrawable(android.content.Context p0, int p1) {
        return null;
    }
}
