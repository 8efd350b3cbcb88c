// Stand-in for the support library's AlertDialog under its obfuscated name; b.a_2 is its Builder:
// a(title), b(message), a(res, listener) = positive, b(res, listener) = negative, a(bool) = setCancelable,
// a() = create. Hands on to androidx's AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public final class b {
    private b() {
    }

    public static final class a_2 {
        private final androidx.appcompat.app.AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        }

        public a_2 a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public a_2 a(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public a_2 b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a_2 b(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public a_2 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public androidx.appcompat.app.AlertDialog a() {
            return builder.create();
        }
    }
}
