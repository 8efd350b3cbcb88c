// Stand-in for androidx.core's ContentInfoCompat (renamed) that MultiRoleAdapter's builder role builds:
// holds its implementation (the app's SessionStore kind wrapping an android.view.ContentInfo).
package content;

public class ContentInfoHolder {
    public final Object compat;

    public ContentInfoHolder(Object compat) {
        this.compat = compat;
    }
}
