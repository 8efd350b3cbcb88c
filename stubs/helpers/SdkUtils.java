// Stand-in for the Facebook SDK's Utility (renamed) as app.util3.ReflectionUtils calls it.
package helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static String readStreamToString(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Extra parameters of instrument reports; the Facebook SDK is not here, so none. */
    public static JSONObject extraParameters() {
        return null;
    }
}
