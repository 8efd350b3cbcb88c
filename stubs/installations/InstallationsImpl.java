// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package installations;

public class InstallationsImpl {
    public Object getToken() {
        return null;
    }
    public Object getId() {
        return null;
    }
}
