/*
 * Parses an {op, param, value} JSON object into an operator code, a parameter name and a raw
 * value, and writes it back out.
 */
package app.json;

import app.logging.Logger3;
import app.enums.EnumValues;
import app.text.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonOperation {

    public final int op;
    public final String param;
    public final Object value;

    public JsonOperation(JSONObject jsonObject) {
        String operator =
                jsonObject.optString("op", "");
        int[] operators = EnumValues.values(9);
        int length = operators.length;
        int i = 0;
        int found;
        // Linear search over the codes from EnumValues.values(9) for the one whose
        // TextHelper.operatorName equals op; if nothing matches, found stays 0.
        while (true) {
            if (i >= length) {
                found = 0;
                break;
            }
            found = operators[i];
            if (TextHelper.operatorName(found).equals(operator)) {
                break;
            }
            i++;
        }
        if (found == 0) {
            Logger3.logger.debug("Unsupported operator (null)");
        }
        String param =
                jsonObject.optString("param", "");
        Object obj = jsonObject.opt("value");
        this.op = found;
        this.param = param;
        this.value = obj;
    }

    public final JSONObject toJson()
            throws JSONException {
        JSONObject json = new JSONObject();
        int i = this.op;
        String name = null;
        if (i != 0) {
            name = TextHelper.operatorName(i);
        }
        // With op 0 the name is null, and org.json's put with a null value removes the key, so op
        // is absent from the output; the same holds for a null value.
        json.put("op", name);
        json.put("param", this.param);
        json.put("value", this.value);
        return json;
    }
}
