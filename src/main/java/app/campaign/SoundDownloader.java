/*
 * Downloads a sound by url into a qgsdkres folder under the app's files directory, naming the file
 * from the url's letters and digits only. An existing file is reused instead of downloading again.
 * downloadSound is static synchronized, so only one download runs at a time and two calls never
 * write the same file together.
 */
package app.campaign;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;

import app.logging.Logger3;

public abstract class SoundDownloader {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        Collections.synchronizedMap(new HashMap());
    }

    /**
     * Returns true when the file already exists or was written, and false when the download
     * produced zero bytes. It throws IOException for a null, empty or spaced url, a parent
     * directory that cannot be made, a file that cannot be created, or a failed download or write.
     */
    public static synchronized boolean downloadSound(Context context, String tag) throws IOException {
        if (tag == null || tag.isEmpty() || tag.contains(" ")) {
            throw new IOException("Invalid sound url: " + tag);
        }
        File destFile = new File(SoundDownloader.soundFilePath(context, tag));
        // mkdir creates only the qgsdkres level, so the files directory itself must already exist.
        if (destFile.getParentFile() == null || !destFile.getParentFile().exists() && !destFile.getParentFile().mkdir()) {
            Logger3.logger.info("download sound but invalid directory: %s, %s", tag, destFile);
            throw new IOException("Invalid directory: " + destFile);
        }
        // An existing file counts as cached, which is why a failed write must delete its partial
        // file below.
        if (destFile.exists()) {
            Logger3.logger.info("download sound (cached): %s, %s", tag, destFile);
            return true;
        }
        try {
            byte[] tab = SdkUtils.downloadWithRetry(tag);
            if (tab.length == 0) {
                Logger3.logger.info("download sound but no data: %s", tag);
                return false;
            }
            try (InputStream input = new ByteArrayInputStream(tab)) {
                // If createNewFile returns false, the code logs and leaves the try block, ending
                // at the final IOException.
                if (destFile.createNewFile()) {
                    try (FileOutputStream output = new FileOutputStream(destFile)) {
                        // The bytes are copied from memory to the file in 8192-byte chunks until
                        // read returns -1.
                        byte[] bArr = new byte[8192];
                        while (true) {
                            int length = input.read(bArr);
                            if (length == -1) {
                                break;
                            }
                            output.write(bArr, 0, length);
                        }
                        Logger3.logger.info("download sound success: %s, %s", tag, destFile);
                        return true;
                    }
                }
                Logger3.logger.info("download sound create file failed: %s, %s", tag, destFile);
            }
        } catch (Throwable throwable) {
            Logger3 logger = Logger3.logger;
            logger.error(throwable, "download sound failed: %s", tag);
            // Deleting the partial file stops the next call from treating it as a cached sound. A
            // failed delete is only logged, and the original error is still rethrown.
            try {
                if (destFile.exists()) {
                    if (destFile.delete()) {
                        logger.info("delete file: %s", destFile);
                    } else {
                        logger.info("delete file failed: %s", destFile);
                    }
                }
            } catch (Throwable deleteError) {
                Logger3.logger.error(deleteError, "delete file failed: %s", destFile);
            }
            throw new IOException(throwable);
        }
        throw new IOException("Download sound failed: ".concat(tag));
    }

    public static String soundFilePath(Context filesDir, String string) throws IOException {
        // The same url check runs here so this method can be called on its own.
        if (string == null || string.isEmpty() || string.contains(" ")) {
            throw new IOException("Invalid sound url: " + string);
        }
        // Every character except A-Z, a-z and 0-9 is dropped, so "a-b/c.mp3" becomes "abcmp3".
        String fileName = string.replaceAll("[^A-Za-z0-9]", "");
        String separator;
        return new File(filesDir.getFilesDir().getPath() + (separator = File.separator) + "qgsdkres").getAbsolutePath() + separator + fileName;

    }
}
