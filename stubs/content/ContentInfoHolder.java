// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package content;

public class ContentInfoHolder {
    public ContentInfoHolder(Object p0) {
    }
    public ContentInfoHolder() {
    }
}
