// Stand-in that gives the R8-merged copy of androidx.biometric's FingerprintDialogFragment help-message observer
// (CallbackAdapter.onChanged) the fragment's package-private fields, from the fragment's own package.
package androidx.biometric;

public final class FingerprintDialogFields {
    public static android.os.Handler handler(FingerprintDialogFragment fragment) {
        return fragment.mHandler;
    }

    public static Runnable resetDialogRunnable(FingerprintDialogFragment fragment) {
        return fragment.mResetDialogRunnable;
    }

    public static android.widget.TextView helpMessageView(FingerprintDialogFragment fragment) {
        return fragment.mHelpMessageView;
    }
}
