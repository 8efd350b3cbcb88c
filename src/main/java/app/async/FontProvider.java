/*
 * Resolves a typeface for a font request by checking a shared cache, then fetching font entries
 * and turning their status codes into a FontResult. The static executor, lock and pending map are
 * shared with other classes. ResultDispatcher, for example, takes the lock to remove a key's
 * callback list from pending and then runs each callback with one result.
 */
package app.async;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.KeyedMap;
import collection.TypefaceCache;
import fetch.FetchResult;
import fonts.FontRequest;
import typeface.FontMatcher;

public abstract class FontProvider {
    public static final TypefaceCache cache = new TypefaceCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final KeyedMap pending;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory(0);
        // With a core size of 0, a maximum of 1 and an unbounded deque, the pool runs at most one
        // thread, so tasks run one at a time in queue order. That thread ends after 10000 ms idle.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque(), threadFactory);
        poolExecutor.allowCoreThreadTimeOut(true);
        executor = poolExecutor;
        lock = new Object();
        pending = new KeyedMap();
    }

    /**
     * On a cache hit this returns at once without fetching. Only a successfully created typeface
     * is stored under key, so failures are retried on the next call.
     */
    public static FontResult loadTypeface(String key, Context context, FontRequest request, int style) {
        TypefaceCache cache3 = FontProvider.cache;
        Typeface value = (Typeface) cache3.get(key);
        if (value != null) {
            return new FontResult(value);
        }
        FetchResult fr;
        try {
            fr = FontFetcher.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException exception) {
            // A missing provider package is reported as -1 instead of an exception.
            return new FontResult(-1);
        }
        FontEntry[] fonts = (FontEntry[]) fr.entries;
        int statusCode = fr.statusCode;
        // Starts at 1, which is the result when status is 0 but no entries came back. Status 0
        // with every entry code 0 gives 0. Otherwise the first non-zero entry decides: negative
        // becomes -3 and positive is kept, so codes [0, 2, -1] give 2. Status 1 gives -2, and any
        // other status gives -3.
        int fetchResult = 1;
        if (statusCode == 0) {
            if (fonts != null && fonts.length != 0) {
                fetchResult = 0;
                int len = fonts.length;
                int idx = 0;
                while (idx < len) {
                    FontEntry fe = fonts[idx];
                    int code = fe.resultCode;
                    if (code != 0) {
                        if (code < 0) {
                            fetchResult = -3;
                        } else {
                            fetchResult = code;
                        }
                        break;
                    }
                    ++idx;
                }
            }
        } else if (statusCode != 1) {
            fetchResult = -3;
        } else {
            fetchResult = -2;
        }
        if (fetchResult != 0) {
            return new FontResult(fetchResult);
        }
        Typeface obj = FontMatcher.instance.createTypeface(context, fonts, style);
        if (obj != null) {
            cache3.put(key, obj);
            return new FontResult(obj);
        }
        // createTypeface returning null is reported as -3 and nothing is cached.
        return new FontResult(-3);
    }
}
