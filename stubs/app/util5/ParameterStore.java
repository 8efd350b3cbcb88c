// Stand-in for the Facebook SDK's operational-data store (renamed): values kept by type and key.
// classifications maps a type to the pair (keys kept only here, keys kept here and in the event
// parameters); this app registers none, so every key is a plain event parameter.
package app.util5;

import java.util.HashMap;
import java.util.Map;

public class ParameterStore {
    public static final Map<JsCallback, kotlin.Pair<?, ?>> classifications = new HashMap<>();

    public final Map<JsCallback, Map<String, Object>> iapParameters = new HashMap<>();

    public void put(JsCallback type, String key, Object value) {
        Map<String, Object> values = iapParameters.get(type);
        if (values == null) {
            values = new HashMap<>();
            iapParameters.put(type, values);
        }
        values.put(key, value);
    }
}
