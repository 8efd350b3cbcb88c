// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package firebase;

public class AppInstance {
    public void checkNotDeleted() {
        
    }
    public Object options;
    public String name;
    public android.content.Context context;
}
