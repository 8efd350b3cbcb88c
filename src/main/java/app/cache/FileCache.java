/*
 * Maps each URL to one file in cacheDir/qgsdk_images, named by SdkUtils.hashBytes with SHA-256
 * over the URL's UTF-8 bytes, so the same URL always finds the same file. downloadFile is the only
 * writer, and it checks the cache before downloading.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.campaign.SdkUtils;
import app.logging.Logger3;

/** Campaign images and icons downloaded once into the app's cache folder, by URL. */
public final class FileCache {
    public static final FileCache INSTANCE = new FileCache();

    private FileCache() {
    }

    private static File fileFor(Context context, String url) {
        File dir = new File(context.getCacheDir(), "qgsdk_images");
        return new File(dir, SdkUtils.hashBytes("SHA-256", url.getBytes(StandardCharsets.UTF_8)));
    }

    /** The cached file of the URL, or null when it was not downloaded. */
    public File getCachedFile(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = fileFor(context, url);
        return file.isFile() ? file : null;
    }

    /** Downloads the URL into the cache unless it is there already; null when it fails. */
    public synchronized File downloadFile(Context context, String url) {
        // Calls are serialized on the instance, so a second call for the same URL finds the file
        // the first call wrote.
        File cached = getCachedFile(context, url);
        // A cached file, or an empty or null URL, returns at once without a download.
        if (cached != null || url == null || url.isEmpty()) {
            return cached;
        }
        File file = fileFor(context, url);
        try {
            byte[] bytes = SdkUtils.downloadWithRetry(url);
            // An empty download writes nothing.
            if (bytes.length == 0) {
                return null;
            }
            file.getParentFile().mkdirs();
            // The bytes go to a ".part" file that is renamed at the end. getCachedFile looks only
            // for the final name, so it never returns a half-written file.
            File partial = new File(file.getPath() + ".part");
            try (FileOutputStream out = new FileOutputStream(partial)) {
                out.write(bytes);
            }
            // A failed rename returns null.
            return partial.renameTo(file) ? file : null;
        } catch (Throwable th) {
            Logger3.logger.error(th, "download file failed: %s", url);
            return null;
        }
    }
}
