// Stand-in for the Facebook SDK's suggested-events logger (renamed): logs the predicted category.
package classifier;

import android.util.Log;

public final class ClassifierLogger {
    private ClassifierLogger() {
    }

    public static void log(String eventName, String category) {
        Log.d("SuggestedEvents", eventName + ": " + category);
    }
}
