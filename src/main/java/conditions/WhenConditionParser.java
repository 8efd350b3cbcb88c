/*
 * Turns a campaign's whenCond JSON into a WhenCondition and wraps each condition object in a
 * JsonOperation.
 */
package conditions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.inapp.WhenCondition;
import app.json.JsonOperation;

/** Reads a campaign's whenCond: {eventName, operator, conditions: [{op, param, value}]}. */
public final class WhenConditionParser {
    private WhenConditionParser() {
    }

    public static WhenCondition parse(JSONObject json) {
        ArrayList<JsonOperation> conditions = new ArrayList<>();
        JSONArray array = json.optJSONArray("conditions");
        // A missing conditions array gives an empty list, and entries that are not objects are
        // skipped, so the list never holds a null operation.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject condition = array.optJSONObject(i);
            if (condition != null) {
                conditions.add(new JsonOperation(condition));
            }
        }
        // A missing eventName or operator becomes an empty string, not null.
        return new WhenCondition(json.optString("eventName", ""), json.optString("operator", ""), conditions);
    }
}
