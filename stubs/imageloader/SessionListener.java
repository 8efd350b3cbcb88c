// Stand-in for an image loading library's blocking bitmap request, which the code makes under
// this renamed name: loadBitmap downloads and decodes the image on the calling thread.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SessionListener {
    public final ImageLoader loader;
    public final Uri uri;

    public SessionListener(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    public Bitmap loadBitmap() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
