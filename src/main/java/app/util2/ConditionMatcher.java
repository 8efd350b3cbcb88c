/*
 * Evaluates one JsonOperation condition, made of a key, an operator code and an expected value,
 * against an event's JSONObject parameters. Operators 0 and 9 are settled first. Otherwise both
 * values are normalized so numbers become Double, and the expected value's type picks a numeric or
 * a string comparison. The code goes through EnumValues.code and OperatorTable.operatorIndexMap to
 * get the index each switch uses. A type mismatch, a missing value or an unsupported operator logs
 * at debug level and returns false.
 */
package app.util2;

import app.enums.EnumValues;
import app.json.JsonOperation;
import app.json.OperatorTable;
import app.logging.Logger3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Decides whether a campaign condition holds for an event's parameters (moved here from the
 * merged CoreUtils, which stays out of the build).
 */
public final class ConditionMatcher {
    private ConditionMatcher() {
    }

    public static boolean matches(JsonOperation jsonOperation, JSONObject parameter) {
        // A null argument throws here, before anything is read.
        Intrinsics.checkNotNullParameter(jsonOperation, "condition");
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        String key = jsonOperation.param;
        int operator = jsonOperation.op;
        // Operator 0 never matches. Operator 9 checks only that the key is present and not JSON
        // null, whatever the value.
        if (operator == 0) {
            return false;
        }
        if (operator == 9) {
            return !parameter.isNull(key);
        }
        Object expected = jsonOperation.value;
        // Numbers on both sides become Double, so Integer 5 and Long 5 compare equal.
        if (expected instanceof Number) {
            expected = Double.valueOf(((Number) expected).doubleValue());
        }
        // opt returns null for a missing key and JSONObject.NULL for a JSON null; neither is a
        // Number or a String, so both fail the checks below.
        Object actual = parameter.opt(key);
        if (actual instanceof Number) {
            actual = Double.valueOf(((Number) actual).doubleValue());
        }
        // A numeric expectation fails when the actual value is missing, null or not a number. It
        // is never compared as text.
        if (expected instanceof Double) {
            if (!(actual instanceof Double)) {
                Logger3.logger.debug("Value types are mismatched or value is null: expected=%s, actual=%s", expected, actual);
                return false;
            }
            double expectedValue = ((Number) expected).doubleValue();
            double actualValue = ((Number) actual).doubleValue();
            switch (OperatorTable.operatorIndexMap[EnumValues.code(operator)]) {
                case 3:
                    return actualValue > expectedValue;
                case 4:
                    return actualValue >= expectedValue;
                case 5:
                    return actualValue < expectedValue;
                case 6:
                    return actualValue <= expectedValue;
                case 7:
                    // Exact comparison after widening to double, so 5 and 5.0 match, but values
                    // that differ in the last bit do not.
                    return actualValue == expectedValue;
                case 8:
                    return actualValue != expectedValue;
                default:
                    Logger3.logger.debug("Unsupported operator for Double");
                    return false;
            }
        }
        // An expected value that is neither a number nor a string, such as a boolean, never
        // matches.
        if (!(expected instanceof String)) {
            Logger3.logger.debug("Value types are mismatched or value is null: expected=%s, actual=%s", expected, actual);
            return false;
        }
        if (!(actual instanceof String)) {
            Logger3.logger.debug("Value types are mismatched or value is null: expected=%s, actual=%s", expected, actual);
            return false;
        }
        String expectedText = (String) expected;
        String actualText = (String) actual;
        // Both comparisons ignore case; e.g. expected "shoe" and actual "Red Shoes" give contains
        // true and equalsIgnoreCase false.
        boolean contains = StringsKt.contains(actualText, expectedText, true);
        boolean equalsIgnoreCase = expectedText.equalsIgnoreCase(actualText);
        int operatorIndex = OperatorTable.operatorIndexMap[EnumValues.code(operator)];
        // Index 1 selects the contains result and 2 the case-insensitive equality; the numeric
        // indexes end up returning false here.
        if (operatorIndex == 1) {
            return contains;
        }
        if (operatorIndex != 2) {
            Logger3.logger.debug("Unsupported operator for String");
            return false;
        }
        return equalsIgnoreCase;
    }
}
