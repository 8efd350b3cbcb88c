// Stand-in for the Facebook SDK's on-device model runner (renamed). The model is not in this app,
// so there is no prediction (null).
package app.buffer;

public final class ClassifierPredictor {
    private ClassifierPredictor() {
    }

    public static String[] predict(int task, float[][] features, String[] texts) {
        return null;
    }
}
