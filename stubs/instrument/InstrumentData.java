// Stand-in for the Facebook SDK's InstrumentData (renamed): one instrument report, read from its
// JSON file.
package instrument;

import org.json.JSONObject;

public class InstrumentData {
    private final JSONObject json;

    public InstrumentData(JSONObject json) {
        this.json = json;
    }

    public boolean isValid() {
        return json != null;
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }
}
