// Stand-in for the Facebook SDK's suggested-events feature helpers (renamed). Its on-device model
// is not in this app, so no features are extracted and no prediction follows.
package classifier;

import org.json.JSONObject;

public final class ClassifierUtils {
    private ClassifierUtils() {
    }

    public static float[] extractFeatures(String packageName, JSONObject viewTree) {
        return null;
    }

    public static String buildInput(String buttonText, String category, String packageName) {
        return buttonText + " | " + category + ", " + packageName;
    }

    public static void recordPrediction(String category, String buttonText, float[] features) {
        ButtonTextClassifier.knownLabels.add(category);
    }
}
