/*
 * Gathers unrelated helpers behind one class whose int type decides what o() and w() do: HTTP
 * header filtering, user-agent and locale strings, packet string encoding, lazily created shared
 * stores and managers, image download with disk caching and out-of-memory fallbacks, and a QR code
 * writer. Image data flows from downloadFile, which reuses or fills a disk cache entry, into
 * downloadImage, which decodes it and can pad it to an aspect ratio through resizeBitmap and
 * paddingBitmap. w() either builds a QR matrix itself when type is 4 or picks another writer by
 * format and passes the same arguments on. The getters for the local store, disk cache, SDK
 * manager and session store keep their objects in static fields of other classes, created lazily
 * under a lock. logDeviceTokens and w() rethrow any failure unchanged through sneakyThrow.
 */
package app.util2;

import Q6.I_2;

import app.callback.PushDelegate;
import app.callback.PushService;
import app.callback.TokenProviders;
import app.campaign.DispatchTask;
import app.core.CoreComponents;
import app.diskcache.CacheCleaner;
import app.enums.EnumOrdinals;
import app.env.Environment;
import app.format.Formats;
import app.imageloader.DiskCache;
import app.imageloader.ImageLoader;
import app.json.JsonOperation;
import app.json.OperatorTable;
import app.logging.Logger2;
import app.logging.Logger3;
import app.manager.SdkManager;
import app.setup.Options;
import app.storage.LocalStore;
import app.text.StringConcat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;

import androidx.lifecycle.J_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;

import org.json.JSONObject;

/**
 * One class serves many interfaces at once, so which methods matter depends on how an instance is
 * used; the type field set by the int constructor is the only per-instance state, and only o() and
 * w() branch on it.
 */
public final class CoreUtils implements A4.c_2, u4.d, L3.l_2, P2.e, J_2, com.google.gson.internal.m_2, q1.b_2, q2.b_2, x2.a_2, y1.c_2 {
    public static CoreUtils instance;
    /**
     * Fixed at construction and read only by o() and w(): 17 makes o() return a LinkedHashMap, 4
     * makes w() run the QR branch, and every other value takes the default branch of each.
     */
    public final int type;

    public CoreUtils(int type) {
        this.type = type;
    }

    // Returns false for hop-by-hop HTTP headers.
    public static boolean isEndToEnd(String name) {
        // Matching ignores case, so "connection" and "TRANSFER-ENCODING" both give false; any
        // other name, including null or an empty string, gives true because equalsIgnoreCase with
        // those never matches.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    public static boolean isBlank(String text) {
        // True for null, for "" and for strings made only of characters that trim removes, such as
        // "  \t"; any other character makes it false.
        return text == null || text.trim().isEmpty();
    }

    public static Bitmap loadImage(Context context, String url) {
        // Passes null as the third argument, the same slot that downloadImage in this class uses
        // for the aspect ratio, so no padding is asked for.
        return ImageLoader.instance.downloadImage(context, url, null);
    }

    /**
     * Pads rather than crops: the image is kept whole and placed on a larger canvas so that width
     * divided by height matches ratio. The target side is grown on whichever axis is too short,
     * then paddingBitmap does the drawing; the result may be a new bitmap or the input itself.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, float ratio) {
        Bitmap bitmapPadding;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Logger2 logger2 = Logger3.logger;
        logger2.debug("start resize bitmap: %dx%d, %f", Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(ratio));
        // The comparison is exact float equality, so only an exact match skips padding; for
        // 300x200 and ratio 1.5 the input is returned as is, while a ratio that differs in the
        // last bit still pads.
        if ((float) width / (float) height == ratio) {
            logger2.debug("resize bitmap but same: %dx%d, %f", Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(ratio));
            bitmapPadding = bitmap;
        } else {
            // Example: 100x50 with ratio 1.0 gives scaledWidth 50, not above 100, so height
            // becomes 100 / 1.0 = 100 and the target is 100x100; 100x100 with ratio 2.0 gives
            // scaledWidth 200 > 100, so width becomes 200 and the target is 200x100.
            float scaledWidth = height * ratio;
            if (scaledWidth > width) {
                width = (int) scaledWidth;
            } else {
                height = (int) (width / ratio);
            }
            bitmapPadding = paddingBitmap(bitmap, width, height);
        }
        return bitmapPadding;
    }

    /**
     * Draws the bitmap centered on a transparent ARGB_8888 canvas of the given size. If allocation
     * runs out of memory, the source is shrunk by halves and the target is halved too, and the
     * method retries on the smaller pair; if nothing can be made, the original bitmap comes back
     * unchanged rather than null.
     */
    public static Bitmap paddingBitmap(Bitmap bitmap, int width, int height) {
        try {
            Bitmap createdBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            u5.k_2.e(createdBitmap, "createBitmap(\n          \u2026GB_8888\n                )");
            // Offsets center the image on each axis and are zero when the source already fills
            // that axis; for a 100x50 image on 100x100 the draw starts at (0, 25).
            new Canvas(createdBitmap).drawBitmap(bitmap, (bitmap.getWidth() < width ? width - bitmap.getWidth() : 0) / 2.0f, (bitmap.getHeight() < height ? height - bitmap.getHeight() : 0) / 2.0f, null);
            return createdBitmap;
        } catch (OutOfMemoryError outOfMemory) {
            Logger3.logger.debug("padding image need resize: %dx%d", Integer.valueOf(width), Integer.valueOf(height));
            // Fallback path: try the source at half size, halving again after each out-of-memory
            // failure until a side reaches 0. Any other error stops the loop, leaving scaledBitmap
            // null.
            int scaledWidth = bitmap.getWidth() / 2;
            int scaledHeight = bitmap.getHeight() / 2;
            Bitmap scaledBitmap = null;
            while (scaledWidth > 0 && scaledHeight > 0) {
                try {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    break;
                } catch (OutOfMemoryError scaleOutOfMemory) {
                    Logger3.logger.debug("create in sample size bitmap need resize: %dx%d", Integer.valueOf(scaledWidth), Integer.valueOf(scaledHeight));
                    scaledWidth /= 2;
                    scaledHeight /= 2;
                } catch (Throwable error) {
                    Logger3.logger.error(error, "create in sample size bitmap failed: %dx%d", Integer.valueOf(scaledWidth), Integer.valueOf(scaledHeight));
                    break;
                }
            }
            if (scaledBitmap == null) {
                Logger3.logger.debug("padding image failed");
                return bitmap;
            }
            // The target is halved to keep its proportion to the halved source; e.g. a 1000x800
            // image on 1000x1000 that fails becomes 500x400 on 500x500. The recursive call can hit
            // the same fallback again and shrink further.
            return paddingBitmap(scaledBitmap, width / 2, height / 2);
        } catch (Throwable error) {
            Logger3.logger.error(error, "padding image failed");
            // Any failure other than out-of-memory on the first allocation returns the input
            // bitmap unchanged, so callers always get a usable bitmap.
            return bitmap;
        }
    }

    /**
     * Runs one DispatchTask per entry of TokenProviders.providers, each on its own thread with the
     * entry's delegate, service key, context and the code 13, and blocks until all of them finish.
     */
    public static void logDeviceTokens(Context context) {
        try {
            Logger3.logger.debug("start logging device tokens");
            ArrayList<Thread> threads = new ArrayList<>();
            PushDelegate.Companion.getClass();
            Map providers = TokenProviders.providers;
            for (Map.Entry entry : (Set<Map.Entry>) providers.entrySet()) {
                PushService key = (PushService) entry.getKey();
                PushDelegate value = (PushDelegate) entry.getValue();
                threads.add(new Thread(new DispatchTask(value, key, context, 13)));
            }
            // All threads are started before any join, so the tasks run in parallel; joining
            // inside the first loop would run them one after another.
            for (Thread thread : threads) {
                thread.start();
            }
            // join can throw InterruptedException; like every other failure here it reaches the
            // catch below and is rethrown unchanged.
            for (Thread thread : threads) {
                thread.join();
            }
            Logger3.logger.debug("finish logging device tokens");
        } catch (Throwable error) {
            // sneakyThrow always throws, so the throw keyword only tells the compiler the method
            // ends here.
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns the response unchanged when it is null or its u field is null. Otherwise the builder
     * from q() has its g field cleared and a new response is built from it, leaving the passed
     * object untouched by this method.
     */
    public static final Q6.J_2 stripBody(Q6.J_2 response) {
        if ((response != null ? response.u : null) == null) {
            return response;
        }
        I_2 builder = response.q();
        builder.g = null;
        return builder.a();
    }

    /**
     * Builds the text form of a packet as: type number, then for types 5 and 6 the e value and a
     * dash, then the namespace and a comma, then the id, then the data's string form. Example:
     * type 2, namespace "/chat", id 3, data ["msg"] gives 2/chat,3["msg"]; with namespace "/" and
     * id -1 it is just 2["msg"].
     */
    public static String encodePacket(c5.d packet) {
        StringBuilder builder = new StringBuilder("" + packet.a);
        int packetType = packet.a;
        // Only types 5 and 6 carry the extra count field, written before the namespace and ended
        // with "-", e.g. type 5 with e 1 starts "51-".
        if (5 == packetType || 6 == packetType) {
            builder.append(packet.e);
            builder.append("-");
        }
        String namespace = packet.c;
        // The root namespace "/" and an empty or null namespace are all left out, so the receiver
        // sees no namespace prefix for them.
        if (namespace != null && namespace.length() != 0 && !"/".equals(packet.c)) {
            builder.append(packet.c);
            builder.append(",");
        }
        int id = packet.b;
        // A negative id means none and writes nothing, so ids start at 0.
        if (id >= 0) {
            builder.append(id);
        }
        Object data = packet.d;
        if (data != null) {
            builder.append(data);
        }
        Logger logger = c5.c_2.a;
        // The check avoids building the packet and output strings when fine-level logging is off.
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("encoded " + packet + " as " + builder);
        }
        return builder.toString();
    }

    /**
     * Reading Environment.INSTANCE forces the Environment class to run its static initialization
     * if it has not yet; getClass only makes the read a statement.
     */
    public static final void ensureEnvironment() {
        Environment.INSTANCE.getClass();
    }

    /**
     * Each part falls back to "unknown" when blank, producing Mozilla/5.0 (Linux; U; Android
     * <release>; en-US; <model> Build/<id>) with the device's model and build id.
     */
    public static String buildUserAgent() {
        String release = "Android " + Build.VERSION.RELEASE;
        String os = isBlank(release) ? "unknown" : release;
        String languageTag = getLanguageTag();
        String language = isBlank(languageTag) ? "unknown" : languageTag;
        String model = Build.MODEL;
        String device = isBlank(model) ? "unknown" : model;
        String buildId = Build.ID;
        String build = !isBlank(buildId) ? buildId : "unknown";
        return StringConcat.builder("Mozilla/5.0 (Linux; U; ", os, "; ", language, "; ").append(device).append(" Build/").append(build)
                .append(")").toString();
    }

    /**
     * Language and country come from the fixed Locale.US, not the device locale, so the result
     * does not follow user settings; with a country present the parts go to Formats.join with "-".
     */
    public static String getLanguageTag() {
        ensureEnvironment();
        // Locale.US has both a language and a country, so the country branch is the one taken
        // here.
        Locale locale = Locale.US;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (!country.isEmpty()) {
            return Formats.join(language, "-", country);
        }
        return language;
    }

    /**
     * Uses the platform's default provider lookup when provider is null, otherwise that provider;
     * an unknown algorithm throws NoSuchAlgorithmException to the caller.
     */
    @Override
    public Object a(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
    }

    /**
     * The requested class is not consulted; every call creates a new G_2 with true.
     */
    @Override
    public androidx.lifecycle.H_2 b(Class modelClass) {
        return new androidx.fragment.app.G_2(true);
    }

    @Override
    public String c() {
        return "refresh_access_token";
    }

    /**
     * Fills a P2.d from two counts read for the module: a from versions.a and b from versions.d
     * with true. c compares them: 0 when both are 0, -1 when b is less than a, and 1 otherwise,
     * including when they are equal.
     */
    @Override
    public P2.d d(Context context, String moduleId, P2.c_2 versions) {
        P2.d selection = new P2.d();
        selection.a = versions.a(context, moduleId);
        int remoteVersion = versions.d(context, moduleId, true);
        selection.b = remoteVersion;
        int localVersion = selection.a;
        // Worked cases: a 0 and b 0 give 0; a 3 and b 5 give 1; a 5 and b 3 give -1; a 2 and b 2
        // give 1, since equality falls to the last branch.
        selection.c = (localVersion == 0 && remoteVersion == 0) ? 0 : remoteVersion < localVersion ? -1 : 1;
        return selection;
    }

    @Override
    public void e(String name, JSONObject object) {
        v6.d main = CoreComponents.main;
        v6.d.l();
    }

    /**
     * Lazily creates the shared LocalStore with the first context passed; later calls return the
     * same instance and ignore their context.
     */
    public LocalStore getLocalStore(Context context) {
        u5.k_2.f(context, "context");
        LocalStore store = LocalStore.instance;
        if (store == null) {
            LocalStore createdStore;
            // Double-checked creation: the field is read again inside the lock so two threads that
            // both saw null do not build two stores.
            synchronized (this) {
                createdStore = LocalStore.instance;
                if (createdStore == null) {
                    createdStore = new LocalStore(context);
                    LocalStore.instance = createdStore;
                }
            }
            return createdStore;
        }
        return store;
    }

    /**
     * Wall-clock time in milliseconds since the epoch, so it can jump if the device clock is
     * changed.
     */
    @Override
    public long g() {
        return System.currentTimeMillis();
    }

    /**
     * Every call creates a new single-thread executor wrapped in a new A0.a_2; nothing is cached
     * between calls.
     */
    @Override
    public Object get() {
        return new A0.a_2(Executors.newSingleThreadExecutor(), 2);
    }

    /**
     * Encodes from the context's current position in message d. Two or more consecutive characters
     * passing C1.k_2.w are packed two at a time into one codeword; otherwise the value of C1.k_2.A
     * at this position either keeps mode 0, writing one codeword for the current character, or
     * writes a switch codeword and stores the new mode number in e.
     */
    @Override
    public void h(A4.d encoderContext) {
        String message = encoderContext.a;
        int position = encoderContext.d;
        int length = message.length();
        int digitCount = 0;
        // Counts how many characters from the position onward pass C1.k_2.w, stopping at the first
        // that fails or at the end; only whether the count reaches 2 is used.
        if (position < length) {
            char current = message.charAt(position);
            while (C1.k_2.w(current) && position < length) {
                digitCount++;
                position++;
                if (position < length) {
                    current = message.charAt(position);
                }
            }
        }
        // Only the first two characters of the run are consumed; a longer run is handled by later
        // calls, two characters at a time.
        if (digitCount >= 2) {
            int firstDigit = message.charAt(encoderContext.d);
            int secondDigit = message.charAt(encoderContext.d + 1);
            if (!C1.k_2.w((char) firstDigit) || !C1.k_2.w((char) secondDigit)) {
                throw new IllegalArgumentException("not digits: " + (char) firstDigit + (char) secondDigit);
            }
            firstDigit -= 48;
            secondDigit -= 48;
            // Subtracting 48 turns each character code into its digit value; for "42" that is 4
            // and 2, so the codeword is 2 + 4 * 10 + 130 = 172, and the position moves past both
            // characters.
            encoderContext.d((char) (secondDigit + firstDigit * 10 + 130));
            encoderContext.d += 2;
            return;
        }
        int currentChar = encoderContext.a();
        // Mode 0 writes the current character directly; modes 1 to 5 write a switch codeword and
        // do not move the position, so the character is encoded on a later call in the new mode.
        int newMode = C1.k_2.A(message, encoderContext.d, 0);
        if (newMode == 0) {
            // When C1.k_2.x accepts the character, two codewords are written: 235, then the
            // character code minus 127. Otherwise one codeword, the character code plus 1, is
            // written; e.g. 'A' (65) becomes 66.
            if (C1.k_2.x((char) currentChar)) {
                encoderContext.d((char) 235);
                encoderContext.d((char) (currentChar - 127));
                encoderContext.d++;
                return;
            } else {
                encoderContext.d((char) (currentChar + 1));
                encoderContext.d++;
                return;
            }
        }
        // Switch codewords by mode: 1 writes 230, 2 writes 239, 3 writes 238, 4 writes 240, 5
        // writes 231.
        if (newMode == 1) {
            encoderContext.d((char) 230);
            encoderContext.e = 1;
            return;
        }
        if (newMode == 2) {
            encoderContext.d((char) 239);
            encoderContext.e = 2;
            return;
        }
        if (newMode == 3) {
            encoderContext.d((char) 238);
            encoderContext.e = 3;
        } else if (newMode == 4) {
            encoderContext.d((char) 240);
            encoderContext.e = 4;
        } else {
            // Any mode number outside 0 to 5 throws IllegalStateException.
            if (newMode != 5) {
                throw new IllegalStateException("Illegal mode: " + newMode);
            }
            encoderContext.d((char) 231);
            encoderContext.e = 5;
        }
    }

    @Override
    public String i() {
        return "ig_refresh_token";
    }

    /**
     * Returns a decoded bitmap of the file at url, or null when the download fails, the data does
     * not decode to a non-empty image, or memory runs out at every sample size. The method is
     * synchronized on this instance, so only one download and decode runs at a time through it.
     */
    public synchronized Bitmap downloadImage(Context context, String url, Float ratio) {
        u5.k_2.f(context, "context");
        u5.k_2.f(url, "url");
        Logger2 logger2 = Logger3.logger;
        logger2.debug("start download image: %s", url);
        File file = downloadFile(context, url);
        if (file == null) {
            logger2.debug("download image failed: %s", url);
            return null;
        }
        // Retries decoding with a larger sample size after running out of memory.
        int sampleSize = 1;
        // Sample sizes tried are 1, 2, 4, 8, 16, 32 and 64, seven attempts in all; a sample size
        // of 4 decodes at a quarter of each side.
        while (sampleSize <= 64) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                Bitmap result;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    Bitmap decodedBitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
                    // A null or zero-sized decode returns null at once; only an out-of-memory
                    // error leads to a retry at a smaller size.
                    if (decodedBitmap == null || decodedBitmap.getWidth() == 0 || decodedBitmap.getHeight() == 0) {
                        Logger3.logger.debug("download image but invalid: %s", url);
                        result = null;
                    } else {
                        Logger3.logger.debug("finish download image: %s", url);
                        // With a ratio, the decoded image goes through resizeBitmap and may be
                        // padded; without one it is returned as decoded.
                        result = ratio == null ? decodedBitmap : resizeBitmap(decodedBitmap, ratio.floatValue());
                    }
                } catch (Throwable error) {
                    // The stream and the error are handed to J1.v_2.e before the error is rethrown
                    // to the outer catches, which decide between retrying and giving up.
                    J1.v_2.e(fileInputStream, error);
                    throw error;
                }
                fileInputStream.close();
                return result;
            } catch (OutOfMemoryError outOfMemory) {
                Logger3.logger.debug("download image but need resizing: %d, %s", Integer.valueOf(sampleSize), url);
                // Doubling the sample size quarters the decoded pixel count for the next attempt.
                sampleSize *= 2;
            } catch (Throwable error) {
                Logger3.logger.error(error, "download image failed: %s", url);
                return null;
            }
        }
        // Reached only after out-of-memory at sample size 64 as well.
        return null;
    }

    /**
     * Returns the cache file for url, downloading it first when the disk cache has no entry;
     * returns null on any failure. The download goes to a temporary file in the cache directory
     * and is renamed into place only after it is complete, so a partial download never sits under
     * the cache name.
     */
    public synchronized File downloadFile(Context context, String url) {
        u5.k_2.f(context, "context");
        u5.k_2.f(url, "url");
        File tempFile = null;
        try {
            DiskCache diskCache = getDiskCache();
            File cachedFile;
            // Name derivation and lookup are done while holding the cache object's lock, so they
            // are not interleaved with other code that locks the same cache.
            synchronized (diskCache) {
                String name = diskCache.getCacheFile(context, url).getName();
                u5.k_2.e(name, "getCacheFile(context, url).name");
                cachedFile = diskCache.findCacheFile(context, name);
            }
            // A cache hit returns without any network access.
            if (cachedFile != null) {
                Logger3.logger.debug("disk cache existed: %s, %s", cachedFile, url);
                return cachedFile;
            }
            // The temporary file is created in the same cache directory as the target, so the
            // later renameTo stays within one directory.
            tempFile = File.createTempFile("download_", ".tmp", getDiskCache().getCacheDir(context));
            Logger3.logger.debug("start download file: %s -> %s", url, tempFile);
            InputStream inputStream = new URL(url).openStream();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    u5.k_2.e(inputStream, "input");
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1; a return of 0 just loops
                    // again.
                    for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable error) {
                    J1.v_2.e(fileOutputStream, error);
                    throw error;
                }
                fileOutputStream.close();
            } catch (Throwable error) {
                J1.v_2.e(inputStream, error);
                throw error;
            }
            inputStream.close();
            // The rename puts the finished download under the cache file name for url; if it
            // fails, null is returned and the temporary file is removed below.
            File targetFile = getDiskCache().getCacheFile(context, url);
            if (!tempFile.renameTo(targetFile)) {
                Logger3.logger.debug("save download file failed: %s -> %s", tempFile, targetFile);
                return null;
            }
            Logger3.logger.debug("save download file: %s -> %s", tempFile, targetFile);
            // The cache is told about the new file only after the rename succeeded.
            getDiskCache().onFileSaved(context, targetFile);
            return targetFile;
        } catch (Throwable error) {
            Logger3.logger.error(error, "download file failed: %s", url);
            return null;
        } finally {
            // Runs on every exit. After a successful rename the temporary path no longer exists,
            // so nothing is deleted; after any failure the partial file is removed.
            if (tempFile != null && true == tempFile.exists()) {
                if (tempFile.delete()) {
                    Logger3.logger.debug("delete temp file: %s", tempFile);
                } else {
                    Logger3.logger.debug("delete temp file failed: %s", tempFile);
                }
            }
        }
    }

    @Override
    public Object o() {
        // Type 17 gives a new LinkedHashMap; any other type gives a new ArrayDeque. A new object
        // is made on each call.
        switch (this.type) {
            case 17:
                return new LinkedHashMap();
            default:
                return new ArrayDeque();
        }
    }

    /**
     * Lazily creates the shared DiskCache in ImageLoader.diskCache, with a CacheCleaner built
     * around that same cache, under this instance's lock.
     */
    public synchronized DiskCache getDiskCache() {
        if (ImageLoader.diskCache == null) {
            DiskCache createdCache = new DiskCache();
            createdCache.cleaner = new CacheCleaner(createdCache);
            ImageLoader.diskCache = createdCache;
        }
        DiskCache diskCache = ImageLoader.diskCache;
        u5.k_2.c(diskCache);
        return diskCache;
    }

    /**
     * For type 4, encodes contents as a QR code: picks an error-correction level, an encoding mode
     * and a version, builds the data codewords, splits them into blocks with error-correction
     * bytes, interleaves them, chooses the mask with the lowest penalty and scales the matrix into
     * an output of at least 200x200. Other types pick a writer by format and pass the arguments
     * on.
     */
    @Override
    public x4.b_2 w(String contents, int format, EnumMap hints) {
        try {
            switch (this.type) {
                case 4: {
                    int[] alphanumericTable = G4.b_2.a;
                    // Empty contents and any format other than 12 are rejected before any work.
                    if (contents.isEmpty()) {
                        throw new IllegalArgumentException("Found empty contents");
                    }
                    if (format != 12) {
                        throw new IllegalArgumentException("Can only encode QR_CODE, but got ".concat(Formats.formatName(format)));
                    }
                    u4.a_2 errorCorrectionHint = u4.a_2.ERROR_CORRECTION;
                    int ecLevel;
                    // Error-correction names map L to 1, M to 2, Q to 3 and H to 4; without the
                    // hint level 1 is used, and any other name throws IllegalArgumentException.
                    if (hints.containsKey(errorCorrectionHint)) {
                        String levelName = hints.get(errorCorrectionHint).toString();
                        if (levelName == null) {
                            throw new NullPointerException("Name is null");
                        }
                        if (!levelName.equals("L")) {
                            if (levelName.equals("M")) {
                                ecLevel = 2;
                            } else if (levelName.equals("Q")) {
                                ecLevel = 3;
                            } else {
                                if (!levelName.equals("H")) {
                                    throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel."
                                            .concat(levelName));
                                }
                                ecLevel = 4;
                            }
                        } else {
                            ecLevel = 1;
                        }
                    } else {
                        ecLevel = 1;
                    }
                    u4.a_2 marginHint = u4.a_2.MARGIN;
                    // Margin defaults to 4 and is later doubled into the quiet zone; a non-numeric
                    // hint throws NumberFormatException.
                    int margin = hints.containsKey(marginHint) ? Integer.parseInt(hints.get(marginHint).toString()) : 4;
                    u4.a_2 characterSetHint = u4.a_2.CHARACTER_SET;
                    boolean hasCharacterSet = hints.containsKey(characterSetHint);
                    // Without a character-set hint, ISO-8859-1 is used for byte mode and no ECI
                    // header is written.
                    String characterSet = hasCharacterSet ? hints.get(characterSetHint).toString() : "ISO-8859-1";
                    boolean isShiftJis = "Shift_JIS".equals(characterSet);
                    F4.a_2 byteMode = F4.a_2.BYTE;
                    F4.a_2 mode;
                    chooseMode: {
                        // Kanji mode is chosen only with a Shift_JIS hint, an even byte count and
                        // every lead byte in 129 to 159 or 224 to 235; any failure falls through
                        // to the character scan.
                        checkKanji: {
                            if (isShiftJis) {
                                byte[] bytes;
                                try {
                                    bytes = contents.getBytes("Shift_JIS");
                                } catch (UnsupportedEncodingException unsupported) {
                                    break checkKanji;
                                }
                                int length = bytes.length;
                                if (length % 2 == 0) {
                                    for (int index = 0; index < length; index += 2) {
                                        int leadByte = bytes[index] & 0xff;
                                        if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                                            break checkKanji;
                                        }
                                    }
                                    mode = F4.a_2.KANJI;
                                    break chooseMode;
                                }
                            }
                        }
                        // Scans characters: all digits gives NUMERIC, digits mixed with table
                        // characters or table characters alone gives ALPHANUMERIC, and the first
                        // character fitting neither gives BYTE. E.g. "12345" is numeric, "AB-12"
                        // alphanumeric if '-' is in the table, and "ab" byte.
                        int index = 0;
                        boolean hasAlphanumeric = false;
                        boolean hasNumeric = false;
                        while (true) {
                            if (index < contents.length()) {
                                char current = contents.charAt(index);
                                if (current >= '0' && current <= '9') {
                                    hasNumeric = true;
                                    index++;
                                    continue;
                                }
                                // Only characters below '`' (96) are looked up; any higher
                                // character, such as lowercase letters, counts as -1, so the table
                                // is never indexed out of range.
                                if ((current < '`' ? alphanumericTable[current] : -1) != -1) {
                                    hasAlphanumeric = true;
                                    index++;
                                    continue;
                                }
                            } else {
                                if (hasAlphanumeric) {
                                    mode = F4.a_2.ALPHANUMERIC;
                                    break;
                                }
                                if (hasNumeric) {
                                    mode = F4.a_2.NUMERIC;
                                    break;
                                }
                            }
                            // Reached when a character is neither a digit nor in the table, which
                            // selects byte mode.
                            mode = byteMode;
                            break;
                        }
                    }
                    int[] characterCountBits = mode.n;
                    x4.a_2 headerBits = new x4.a_2();
                    // An ECI header is added only in byte mode with an explicit character set that
                    // the x4.c_2.q map knows: value 7 with width 4, then the set's first n entry
                    // with width 8.
                    if (mode == byteMode && hasCharacterSet) {
                        x4.c_2 eci = (x4.c_2) x4.c_2.q.get(characterSet);
                        if (eci != null) {
                            headerBits.c(7, 4);
                            headerBits.c(eci.n[0], 8);
                        }
                    }
                    u4.a_2 gs1Hint = u4.a_2.GS1_FORMAT;
                    // The GS1 hint adds value 5 with width 4 before the mode indicator.
                    if (hints.containsKey(gs1Hint) && Boolean.valueOf(hints.get(gs1Hint).toString())) {
                        headerBits.c(5, 4);
                    }
                    // The mode's o value goes in with width 4 as the last header field; the
                    // character count is added later once the version is known.
                    headerBits.c(mode.o, 4);
                    x4.a_2 dataBits = new x4.a_2();
                    int ordinal = mode.ordinal();
                    // Numeric: each group of three digits becomes one 0 to 999 value with width
                    // 10, two leftover digits width 7, one leftover width 4. For "12345": 123 with
                    // width 10, then 45 with width 7.
                    if (ordinal == 1) {
                        int length = contents.length();
                        int index = 0;
                        while (index < length) {
                            int firstDigit = contents.charAt(index) - '0';
                            int thirdIndex = index + 2;
                            if (thirdIndex < length) {
                                dataBits.c((contents.charAt(index + 1) - '0') * 10 + firstDigit * 100 + (contents.charAt(thirdIndex) - '0'), 10);
                                index += 3;
                                continue;
                            }
                            if (++index < length) {
                                dataBits.c(firstDigit * 10 + (contents.charAt(index) - '0'), 7);
                                index = thirdIndex;
                                continue;
                            }
                            dataBits.c(firstDigit, 4);
                        }
                    } else if (ordinal == 2) {
                        int length = contents.length();
                        int index = 0;
                        while (index < length) {
                            char current = contents.charAt(index);
                            int firstCode = current < '`' ? alphanumericTable[current] : -1;
                            if (firstCode == -1) {
                                throw new u4.e();
                            }
                            int nextIndex = index + 1;
                            if (nextIndex < length) {
                                char next = contents.charAt(nextIndex);
                                int secondCode = next < '`' ? alphanumericTable[next] : -1;
                                if (secondCode == -1) {
                                    throw new u4.e();
                                }
                                dataBits.c(firstCode * 45 + secondCode, 11);
                                index += 2;
                                continue;
                            }
                            dataBits.c(firstCode, 6);
                            index = nextIndex;
                        }
                    } else if (ordinal == 4) {
                        byte[] bytes;
                        try {
                            bytes = contents.getBytes(characterSet);
                        } catch (UnsupportedEncodingException unsupported) {
                            throw new u4.e(unsupported);
                        }
                        for (byte value : bytes) {
                            dataBits.c(value, 8);
                        }
                    } else {
                        // Kanji reads two bytes as one 16-bit code; the byte count was checked
                        // even during mode selection, so bytes[index + 1] always exists here.
                        if (ordinal != 6) {
                            throw new u4.e("Invalid mode: ".concat(String.valueOf(mode)));
                        }
                        byte[] bytes;
                        try {
                            bytes = contents.getBytes("Shift_JIS");
                        } catch (UnsupportedEncodingException unsupported) {
                            throw new u4.e(unsupported);
                        }
                        int length = bytes.length;
                        for (int index = 0; index < length; index += 2) {
                            int code = (bytes[index] & 0xff) << 8 | bytes[index + 1] & 0xff;
                            int subtracted;
                            // Codes in 33088 to 40956 have 33088 subtracted, codes in 57408 to
                            // 60351 have 49472 subtracted, and anything else throws u4.e.
                            if (code < 33088 || code > 40956) {
                                subtracted = (code < 57408 || code > 60351) ? -1 : code - 49472;
                            } else {
                                subtracted = code - 33088;
                            }
                            if (subtracted == -1) {
                                throw new u4.e("Invalid byte sequence");
                            }
                            // The 13-bit value is high byte times 192 plus low byte; e.g. code
                            // 37727 gives 4639, high 18 and low 31, so 18 * 192 + 31 = 3487.
                            dataBits.c((subtracted >> 8) * 192 + (subtracted & 0xff), 13);
                        }
                    }
                    u4.a_2 versionHint = u4.a_2.QR_VERSION;
                    F4.c_2 version;
                    // Without a version hint, the bit total is first estimated with version 1's
                    // count-field width to find a first version that fits, then recomputed with
                    // that version's count width and searched again from version 1, so the chosen
                    // version is the smallest that holds the recomputed total. Past version 40 the
                    // data is too big.
                    if (!hints.containsKey(versionHint)) {
                        F4.c_2 provisionalVersion = F4.c_2.a(1);
                        int provisionalNumber = provisionalVersion.a;
                        // Count-field width index: versions 1 to 9 use entry 0, 10 to 26 entry 1,
                        // 27 to 40 entry 2.
                        int provisionalBits = characterCountBits[provisionalNumber <= 9 ? 0 : provisionalNumber <= 26 ? 1 : 2] + headerBits.o + dataBits.o;
                        int candidateNumber = 1;
                        findVersion: while (true) {
                            if (candidateNumber > 40) {
                                throw new u4.e("Data too big");
                            }
                            F4.c_2 candidate = F4.c_2.a(candidateNumber);
                            C0.b_2 candidateBlocks = candidate.b[EnumOrdinals.ordinal(ecLevel)];
                            int candidateBlockCount = 0;
                            for (F4.b_2 block : (F4.b_2[]) candidateBlocks.o) {
                                candidateBlockCount += block.a;
                            }
                            // Data capacity in bytes is the total codewords minus block count
                            // times EC bytes per block; (bits + 7) / 8 rounds bits up to whole
                            // bytes, e.g. 100 bits need 13 bytes.
                            if (candidate.c - candidateBlockCount * candidateBlocks.n >= (provisionalBits + 7) / 8) {
                                int candidateVersionNumber = candidate.a;
                                int bitsNeeded = characterCountBits[candidateVersionNumber <= 9 ? 0 : candidateVersionNumber <= 26 ? 1 : 2] + headerBits.o + dataBits.o;
                                for (int versionNumber = 1; versionNumber <= 40; versionNumber++) {
                                    version = F4.c_2.a(versionNumber);
                                    C0.b_2 versionBlocks = version.b[EnumOrdinals.ordinal(ecLevel)];
                                    int versionBlockCount = 0;
                                    for (F4.b_2 block : (F4.b_2[]) versionBlocks.o) {
                                        versionBlockCount += block.a;
                                    }
                                    if (version.c - versionBlockCount * versionBlocks.n >= (bitsNeeded + 7) / 8) {
                                        break findVersion;
                                    }
                                }
                                throw new u4.e("Data too big");
                            }
                            candidateNumber++;
                        }
                    } else {
                        // A requested version is checked for room but never enlarged; if the data
                        // does not fit, u4.e is thrown.
                        version = F4.c_2.a(Integer.parseInt(hints.get(versionHint).toString()));
                        int requestedNumber = version.a;
                        int bitsNeeded = characterCountBits[requestedNumber <= 9 ? 0 : requestedNumber <= 26 ? 1 : 2] + headerBits.o + dataBits.o;
                        C0.b_2 requestedBlocks = version.b[EnumOrdinals.ordinal(ecLevel)];
                        int requestedBlockCount = 0;
                        for (F4.b_2 block : (F4.b_2[]) requestedBlocks.o) {
                            requestedBlockCount += block.a;
                        }
                        // Adding 7 before the division rounds up, matching the ceiling used in the
                        // automatic search.
                        bitsNeeded += 7;
                        if (version.c - requestedBlockCount * requestedBlocks.n < bitsNeeded / 8) {
                            throw new u4.e("Data too big for requested version");
                        }
                    }
                    int versionNumber = version.a;
                    int totalCodewords = version.c;
                    x4.a_2 headerAndDataBits = new x4.a_2();
                    int headerSize = headerBits.o;
                    // Header bits are copied first, then the count field and the data bits follow,
                    // giving the order header, count, data.
                    headerAndDataBits.d(headerSize);
                    for (int index = 0; index < headerSize; index++) {
                        headerAndDataBits.b(headerBits.e(index));
                    }
                    // Byte mode counts encoded bytes; the other modes count characters of
                    // contents.
                    int numLetters = mode == byteMode ? dataBits.f() : contents.length();
                    int countBits = characterCountBits[versionNumber <= 9 ? 0 : versionNumber <= 26 ? 1 : 2];
                    int countLimit = 1 << countBits;
                    // The count must fit its width: with width 8 the limit is 256, so 256 or more
                    // throws u4.e reporting it is bigger than 255.
                    if (numLetters >= countLimit) {
                        throw new u4.e(numLetters + " is bigger than " + --countLimit);
                    }
                    headerAndDataBits.c(numLetters, countBits);
                    int dataSize = dataBits.o;
                    headerAndDataBits.d(headerAndDataBits.o + dataSize);
                    for (int index = 0; index < dataSize; index++) {
                        headerAndDataBits.b(dataBits.e(index));
                    }
                    C0.b_2 ecBlocks = version.b[EnumOrdinals.ordinal(ecLevel)];
                    int ecCodewordsPerBlock = ecBlocks.n;
                    F4.b_2[] blocks = (F4.b_2[]) ecBlocks.o;
                    int blockTotal = 0;
                    for (F4.b_2 block : blocks) {
                        blockTotal += block.a;
                    }
                    int numDataBytes = totalCodewords - blockTotal * ecCodewordsPerBlock;
                    // Capacity is the data byte count times 8; data that exceeds it throws before
                    // any padding.
                    int capacity = numDataBytes << 3;
                    if (headerAndDataBits.o > capacity) {
                        throw new u4.e("data bits cannot fit in the QR Code" + headerAndDataBits.o + " > " + capacity);
                    }
                    // Up to four zero bits end the data, fewer if capacity is reached first.
                    for (int index = 0; index < 4 && headerAndDataBits.o < capacity; index++) {
                        headerAndDataBits.b(false);
                    }
                    // Zero bits fill out the last partial byte; e.g. 101 bits have remainder 5, so
                    // 3 zeros bring it to 104.
                    int remainderBits = headerAndDataBits.o & 7;
                    if (remainderBits > 0) {
                        for (; remainderBits < 8; remainderBits++) {
                            headerAndDataBits.b(false);
                        }
                    }
                    // Remaining bytes alternate 236 and 17, starting with 236; with 19 data bytes
                    // and 14 used, they are 236, 17, 236, 17, 236.
                    int paddingBytes = numDataBytes - headerAndDataBits.f();
                    for (int index = 0; index < paddingBytes; index++) {
                        headerAndDataBits.c((index & 1) == 0 ? 236 : 17, 8);
                    }
                    if (headerAndDataBits.o != capacity) {
                        throw new u4.e("Bits size does not equal capacity");
                    }
                    int numRsBlocks = 0;
                    for (F4.b_2 block : blocks) {
                        numRsBlocks += block.a;
                    }
                    if (headerAndDataBits.f() != numDataBytes) {
                        throw new u4.e("Number of bits and data bytes does not match");
                    }
                    ArrayList<G4.a_2> blockPairs = new ArrayList<>(numRsBlocks);
                    int dataBytesOffset = 0;
                    int maxDataBytes = 0;
                    int maxEcBytes = 0;
                    // Blocks split into two groups: group 2 holds total % blocks blocks, each with
                    // one more data byte and one more total byte than group 1. For 134 codewords,
                    // 4 blocks and 62 data bytes: two blocks of 15 data plus 18 EC, then two of 16
                    // data plus 18 EC.
                    for (int blockId = 0; blockId < numRsBlocks; blockId++) {
                        int[] dataBytesInBlock = new int[1];
                        int[] ecBytesInBlock = new int[1];
                        if (blockId >= numRsBlocks) {
                            throw new u4.e("Block ID too large");
                        }
                        // These sizes and the following checks do not depend on blockId, so every
                        // iteration computes and verifies the same values.
                        int blocksInGroup2 = totalCodewords % numRsBlocks;
                        int blocksInGroup1 = numRsBlocks - blocksInGroup2;
                        int totalBytesInGroup1 = totalCodewords / numRsBlocks;
                        int dataBytesInGroup1 = numDataBytes / numRsBlocks;
                        int dataBytesInGroup2 = dataBytesInGroup1 + 1;
                        int ecBytesInGroup1 = totalBytesInGroup1 - dataBytesInGroup1;
                        int ecBytesInGroup2 = totalBytesInGroup1 + 1 - dataBytesInGroup2;
                        if (ecBytesInGroup1 != ecBytesInGroup2) {
                            throw new u4.e("EC bytes mismatch");
                        }
                        if (numRsBlocks != blocksInGroup1 + blocksInGroup2) {
                            throw new u4.e("RS blocks mismatch");
                        }
                        if (totalCodewords != (dataBytesInGroup2 + ecBytesInGroup2) * blocksInGroup2 + (dataBytesInGroup1 + ecBytesInGroup1) * blocksInGroup1) {
                            throw new u4.e("Total bytes mismatch");
                        }
                        if (blockId < blocksInGroup1) {
                            dataBytesInBlock[0] = dataBytesInGroup1;
                            ecBytesInBlock[0] = ecBytesInGroup1;
                        } else {
                            dataBytesInBlock[0] = dataBytesInGroup2;
                            ecBytesInBlock[0] = ecBytesInGroup2;
                        }
                        int blockSize = dataBytesInBlock[0];
                        byte[] dataBytes = new byte[blockSize];
                        // Each block's data bytes are taken from the bit stream at its running
                        // byte offset, most significant bit first.
                        int bitOffset = dataBytesOffset << 3;
                        for (int byteIndex = 0; byteIndex < blockSize; byteIndex++) {
                            int value = 0;
                            for (int bit = 0; bit < 8; bit++) {
                                if (headerAndDataBits.e(bitOffset)) {
                                    value |= 1 << 7 - bit;
                                }
                                bitOffset++;
                            }
                            dataBytes[byteIndex] = (byte) value;
                        }
                        int numEcBytes = ecBytesInBlock[0];
                        int[] toEncode = new int[blockSize + numEcBytes];
                        for (int index = 0; index < blockSize; index++) {
                            toEncode[index] = dataBytes[index] & 0xff;
                        }
                        // toEncode holds the data bytes followed by numEcBytes zero slots; after
                        // the h call the trailing slots are read back as the block's EC bytes.
                        new b4.d(y4.a_2.k).h(toEncode, numEcBytes);
                        byte[] ecBytes = new byte[numEcBytes];
                        for (int index = 0; index < numEcBytes; index++) {
                            ecBytes[index] = (byte) toEncode[blockSize + index];
                        }
                        blockPairs.add(new G4.a_2(dataBytes, ecBytes));
                        maxDataBytes = Math.max(maxDataBytes, blockSize);
                        maxEcBytes = Math.max(maxEcBytes, numEcBytes);
                        dataBytesOffset += dataBytesInBlock[0];
                    }
                    if (numDataBytes != dataBytesOffset) {
                        throw new u4.e("Data bytes does not match offset");
                    }
                    x4.a_2 finalBits = new x4.a_2();
                    // Interleaving takes byte 0 of each block in block order, then byte 1 and so
                    // on, skipping blocks that are shorter; with 15, 15, 16 and 16 data bytes,
                    // index 15 takes only the last two. EC bytes follow in the same way.
                    for (int index = 0; index < maxDataBytes; index++) {
                        for (G4.a_2 pair : blockPairs) {
                            byte[] pairDataBytes = pair.a;
                            if (index < pairDataBytes.length) {
                                finalBits.c(pairDataBytes[index], 8);
                            }
                        }
                    }
                    for (int index = 0; index < maxEcBytes; index++) {
                        for (G4.a_2 pair : blockPairs) {
                            byte[] pairEcBytes = pair.b;
                            if (index < pairEcBytes.length) {
                                finalBits.c(pairEcBytes[index], 8);
                            }
                        }
                    }
                    // After interleaving the byte count must equal the version's total codewords
                    // exactly.
                    if (totalCodewords != finalBits.f()) {
                        throw new u4.e(Formats.builderOf("Interleaving error: ", totalCodewords, " and ").append(finalBits.f())
                                .append(" differ.").toString());
                    }
                    // Side length is 4 * version + 17, so version 1 is 21 modules and version 40
                    // is 177.
                    int dimension = versionNumber * 4 + 17;
                    D2.l_2 matrix = new D2.l_2(dimension, dimension, 1);
                    int matrixHeight = matrix.c;
                    int matrixWidth = matrix.b;
                    int minPenalty = Integer.MAX_VALUE;
                    int bestMaskPattern = -1;
                    // Picks the mask pattern with the lowest penalty score.
                    for (int maskPattern = 0; maskPattern < 8; maskPattern++) {
                        // Each pass fills the same matrix for one pattern and scores it; the score
                        // adds two G4.b_2.a results, 3 per 2x2 square of one value, 40 per
                        // finder-like run and a dark-balance term.
                        G4.b_2.b(finalBits, ecLevel, version, maskPattern, matrix);
                        int horizontalPenalty = G4.b_2.a(matrix, true);
                        int penalty = G4.b_2.a(matrix, false) + horizontalPenalty;
                        byte[][] cells = (byte[][]) matrix.d;
                        int sameColorBlocks = 0;
                        // Every 2x2 square whose four cells are equal adds one, overlapping
                        // squares included, so a 3x3 solid area counts 4.
                        for (int y = 0; y < matrixHeight - 1; y++) {
                            byte[] row = cells[y];
                            int nextX;
                            for (int x = 0; x < matrixWidth - 1; x = nextX) {
                                byte value = row[x];
                                nextX = x + 1;
                                if (value == row[nextX]) {
                                    byte[] nextRow = cells[y + 1];
                                    if (value == nextRow[x] && value == nextRow[nextX]) {
                                        sameColorBlocks++;
                                    }
                                }
                            }
                        }
                        int blockPenalty = sameColorBlocks * 3 + penalty;
                        int finderPatterns = 0;
                        for (int y = 0; y < matrixHeight; y++) {
                            for (int x = 0; x < matrixWidth; x++) {
                                byte[] row = cells[y];
                                int horizontalEnd = x + 6;
                                // Looks for the run 1 0 1 1 1 0 1 starting at x; it counts once
                                // when the four cells before it or the four after it contain no 1.
                                if (horizontalEnd < matrixWidth && (row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1
                                        && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[horizontalEnd] == 1)) {
                                    boolean whiteBefore = true;
                                    // The window is clipped at the row edges, so a run near the
                                    // left or right border has fewer cells to check and can count
                                    // more easily.
                                    for (int index = Math.max(x - 4, 0), end = Math.min(x, row.length); index < end; index++) {
                                        if (row[index] == 1) {
                                            whiteBefore = false;
                                            break;
                                        }
                                    }
                                    if (whiteBefore) {
                                        finderPatterns++;
                                    } else {
                                        boolean whiteAfter = true;
                                        for (int index = Math.max(x + 7, 0), end = Math.min(x + 11, row.length); index < end; index++) {
                                            if (row[index] == 1) {
                                                whiteAfter = false;
                                                break;
                                            }
                                        }
                                        if (whiteAfter) {
                                            finderPatterns++;
                                        }
                                    }
                                }
                                int verticalEnd = y + 6;
                                if (verticalEnd < matrixHeight && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1
                                        && cells[y + 3][x] == 1 && cells[y + 4][x] == 1 && cells[y + 5][x] == 0
                                        && cells[verticalEnd][x] == 1) {
                                    boolean whiteAbove = true;
                                    for (int index = Math.max(y - 4, 0), end = Math.min(y, cells.length); index < end; index++) {
                                        if (cells[index][x] == 1) {
                                            whiteAbove = false;
                                            break;
                                        }
                                    }
                                    if (whiteAbove) {
                                        finderPatterns++;
                                    } else {
                                        boolean whiteBelow = true;
                                        for (int index = Math.max(y + 7, 0), end = Math.min(y + 11, cells.length); index < end; index++) {
                                            if (cells[index][x] == 1) {
                                                whiteBelow = false;
                                                break;
                                            }
                                        }
                                        if (whiteBelow) {
                                            finderPatterns++;
                                        }
                                    }
                                }
                            }
                        }
                        int finderPenalty = finderPatterns * 40 + blockPenalty;
                        int darkCells = 0;
                        for (int y = 0; y < matrixHeight; y++) {
                            byte[] row = cells[y];
                            for (int x = 0; x < matrixWidth; x++) {
                                if (row[x] == 1) {
                                    darkCells++;
                                }
                            }
                        }
                        int totalCells = matrixHeight * matrixWidth;
                        // Dark balance: |2 * dark - total| * 10 / total, in integer division, then
                        // times 10. For 441 cells with 260 dark: |520 - 441| = 79, 790 / 441 = 1,
                        // penalty 10.
                        int totalPenalty = Math.abs((darkCells << 1) - totalCells) * 10 / totalCells * 10 + finderPenalty;
                        // The strict less-than keeps the earlier pattern when two scores tie.
                        if (totalPenalty < minPenalty) {
                            minPenalty = totalPenalty;
                            bestMaskPattern = maskPattern;
                        }
                    }
                    // The matrix is filled again because the loop left it holding the last pattern
                    // tried, not necessarily the best.
                    G4.b_2.b(finalBits, ecLevel, version, bestMaskPattern, matrix);
                    // The quiet zone adds margin modules on each side; the output is at least 200
                    // pixels per side.
                    int quietZone = margin << 1;
                    int paddedWidth = matrixWidth + quietZone;
                    int paddedHeight = quietZone + matrixHeight;
                    int outputWidth = Math.max(200, paddedWidth);
                    int outputHeight = Math.max(200, paddedHeight);
                    // Each module becomes multiple pixels square; version 1 with margin 4 is 29
                    // modules padded, 200 / 29 = 6, so the code spans 126 pixels with 37 pixels of
                    // left padding.
                    int multiple = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
                    int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
                    int topPadding = (outputHeight - matrixHeight * multiple) / 2;
                    x4.b_2 output = new x4.b_2(outputWidth, outputHeight);
                    int inputY = 0;
                    while (inputY < matrixHeight) {
                        int outputX = leftPadding;
                        int inputX = 0;
                        while (inputX < matrixWidth) {
                            // Only modules with value 1 are drawn, as multiple-by-multiple areas
                            // at the running output position.
                            if (matrix.a(inputX, inputY) == 1) {
                                output.d(outputX, topPadding, multiple, multiple);
                            }
                            inputX++;
                            outputX += multiple;
                        }
                        inputY++;
                        topPadding += multiple;
                    }
                    return output;
                }
                default: {
                    u4.d writer;
                    // Formats without a case throw IllegalArgumentException naming the format.
                    switch (EnumOrdinals.ordinal(format)) {
                        case 0:
                            writer = new a4.e(25);
                            break;
                        case 1:
                            writer = new B4.b_2();
                            break;
                        case 2:
                            writer = new B4.g_2(2);
                            break;
                        case 3:
                            writer = new B4.g_2(3);
                            break;
                        case 4:
                            writer = new B4.g_2(1);
                            break;
                        case 5:
                            writer = new v6.d(28);
                            break;
                        case 6:
                            writer = new B4.f_2(1);
                            break;
                        case 7:
                            writer = new B4.f_2(0);
                            break;
                        case 8:
                            writer = new B4.g_2(0);
                            break;
                        case 10:
                            writer = new a4.e(2);
                            break;
                        case 11:
                            // This writer is a CoreUtils of type 4, so it runs the QR branch above
                            // with the same contents, format and hints.
                            writer = new CoreUtils(4);
                            break;
                        case 14:
                            writer = new l4.c_2(1);
                            break;
                        case 15:
                            writer = new B4.f_2(2);
                            break;
                        default:
                            throw new IllegalArgumentException("No encoder available for format ".concat(Formats.formatName(format)));
                    }
                    return writer.w(contents, format, hints);
                }
            }
        } catch (Throwable error) {
            // Any failure, including the u4.e exceptions thrown above, leaves the method unchanged
            // through sneakyThrow.
            throw sneakyThrow(error);
        }
    }

    /**
     * Lazily creates the shared SdkManager from the application context. On creation it also calls
     * CoreComponents.main.b().d with the passed context and enables the manager's controller
     * before returning it.
     */
    public SdkManager getSdkManager(Context context) {
        SdkManager manager = SdkManager.instance;
        if (manager == null) {
            synchronized (this) {
                manager = SdkManager.instance;
                if (manager == null) {
                    Context applicationContext = context.getApplicationContext();
                    u5.k_2.e(applicationContext, "context.applicationContext");
                    manager = new SdkManager(applicationContext);
                    // This set-up runs only in the branch that builds a new manager; a manager
                    // already in the static field is returned as is.
                    CoreComponents.main.b().d(context);
                    manager.controller.setEnabled(true);
                }
            }
        }
        // The static field is written after the lock is released, on every call, with whichever
        // manager was found or created.
        SdkManager.instance = manager;
        return manager;
    }

    /**
     * Lazily creates the shared session store from a0.b_2.a(y1.p_2.a()) and a new a4.h(2), under
     * this instance's lock.
     */
    public synchronized y1.D_2 getSessionStore() {
        if (y1.D_2.e == null) {
            a0.b_2 broadcastManager = a0.b_2.a(y1.p_2.a());
            u5.k_2.e(broadcastManager, "getInstance(applicationContext)");
            y1.D_2.e = new y1.D_2(broadcastManager, new a4.h(2));
        }
        y1.D_2 sessionStore = y1.D_2.e;
        if (sessionStore == null) {
            u5.k_2.m("instance");
            // Throwing null raises NullPointerException; it is reached only if the static field is
            // still null after creation.
            throw null;
        }
        return sessionStore;
    }

    /**
     * Sets type to 24, so o() and w() take their default branches for this instance.
     */
    public CoreUtils(Options options) {
        type = 24;
        String name = Options.NAME;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast checks nothing at runtime and the original
        // throwable propagates as is, checked or not; the RuntimeException return type lets
        // callers write throw sneakyThrow(error) so the compiler treats the statement as ending
        // the method.
        throw (T) thrown;
    }
}
