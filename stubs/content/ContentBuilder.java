// Stand-in for androidx.core ContentInfoCompat.BuilderCompat, called under this renamed name.
package content;

public interface ContentBuilder {
    void setFlags(int i);
    void setExtras(android.os.Bundle bundle);
    void setContentUri(android.net.Uri uri);
    content.ContentInfoHolder build();
}
