/*
 * Stateless static helpers. One turns precondition JSON into a PreconditionEvent; the other passes
 * a lazy initializer through unchanged.
 */
package helpers;

import org.json.JSONException;
import org.json.JSONObject;

import app.enums.EnumValues;
import lazyvalues.LazyMode;
import rules.PreconditionEvent;
import support.OperatorNames;

/** Factories used by BiometricCallbackBase: precondition events, and kotlin-reflect's lazy values. */
public final class Factories {
    private Factories() {
    }

    /** {"eventName": ..., "operator": "and" | "or"}; an unknown operator gives 0. */
    public static PreconditionEvent parseEvent(JSONObject json) throws JSONException {
        // getString throws JSONException when operator or eventName is missing, so a missing key
        // fails the parse instead of defaulting to 0.
        String operator = json.getString("operator");
        int ordinal = 0;
        // Scans the candidate values that EnumValues returns for 2 and keeps the first whose
        // OperatorNames key matches. For example, "or" matches 2. The comparison is
        // case-sensitive, so "AND" leaves the ordinal at 0.
        for (int candidate : EnumValues.values(2)) {
            if (operator.equals(OperatorNames.key(candidate))) {
                ordinal = candidate;
                break;
            }
        }
        return new PreconditionEvent(json.getString("eventName"), ordinal);
    }

    /** kotlin-reflect's lazy value (library code this app never runs): the initializer itself. */
    public static Object lazy(LazyMode mode, Object initializer) {
        return initializer;
    }
}
