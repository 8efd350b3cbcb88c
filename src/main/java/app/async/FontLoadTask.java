/*
 * Wraps one call to FontProvider.loadTypeface as a Callable so it can be submitted to an executor,
 * with the key, context, request and int argument captured at construction. The kind field selects
 * error handling: 0 lets any exception escape from call(), and any other value turns a Throwable
 * into a FontResult with code -3.
 */
package app.async;

import android.content.Context;

import java.util.concurrent.Callable;

import fonts.FontRequest;

public final class FontLoadTask implements Callable {
    public final int kind;
    public final String query;
    public final Context context;
    public final FontRequest request;
    public final int timeout;

    /**
     * The argument order differs from the field order: the fourth argument becomes timeout and the
     * fifth becomes kind.
     */
    public FontLoadTask(String string, Context context, FontRequest fontRequest, int n, int n2) {
        this.kind = n2;
        this.query = string;
        this.context = context;
        this.request = fontRequest;
        this.timeout = n;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                FontRequest request = this.request;
                int n = this.timeout;
                // The value kept in timeout is passed as loadTypeface's last parameter, which is
                // forwarded to FontMatcher.createTypeface.
                return FontProvider.loadTypeface(this.query, this.context, request, n);
            }
            default: {
                FontResult object;
                try {
                    object = FontProvider.loadTypeface(this.query, this.context, this.request, this.timeout);
                } catch (Throwable throwable) {
                    object = new FontResult(-3);
                }
                return object;
            }
        }
    }
}
