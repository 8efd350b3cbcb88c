// Stand-in for FCM's lifecycle task (obfuscated B1.g_2): tracks the notification open of the intent.
package B1;

public class g_2 implements Runnable {
    public final Object callbacks;
    public final android.content.Intent intent;

    public g_2(Object callbacks, android.content.Intent intent) {
        this.callbacks = callbacks;
        this.intent = intent;
    }

    /** Hands the intent to the callbacks' static trackConversionFromIntent (looked up by name). */
    @Override
    public void run() {
        try {
            callbacks.getClass().getMethod("trackConversionFromIntent", android.content.Intent.class).invoke(null, intent);
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("FirebaseMessaging", "track conversion failed", e);
        }
    }
}
