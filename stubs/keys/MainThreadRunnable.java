// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package keys;

public class MainThreadRunnable {
    public static Object createKeyData(keyproto.KeyTemplateMessage p0) {
        return null;
    }
}
