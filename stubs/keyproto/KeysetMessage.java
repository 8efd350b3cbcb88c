// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package keyproto;

public class KeysetMessage {
    public Object getKeyCount() {
        return null;
    }
    public Object getKeyList() {
        return null;
    }
}
