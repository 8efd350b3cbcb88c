// Stand-in for an APNG library's asset loader, which the code creates under this obfuscated name:
// reads the image file from the app's assets.
package b4;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class d {
    public final Context context;
    public final String path;

    public d(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public byte[] read() throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
