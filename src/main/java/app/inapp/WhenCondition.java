/*
 * Value object for a trigger condition: an event name, an operator and a list of conditions.
 * equals and hashCode dereference all three, so they must be non-null. List equality is
 * element-wise and order-sensitive.
 */
package app.inapp;

import java.util.ArrayList;

import app.cymenia.ScriptRunner;

public final class WhenCondition {
    public final String eventName;
    public final String operator;
    public final ArrayList conditions;

    public WhenCondition(String eventName, String operator, ArrayList conditions) {
        this.eventName = eventName;
        this.operator = operator;
        this.conditions = conditions;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof WhenCondition) && this.eventName.equals(((WhenCondition) obj).eventName) && this.operator.equals(((WhenCondition) obj).operator) && this.conditions.equals(((WhenCondition) obj).conditions);
        }
        return true;
    }

    public final int hashCode() {
        // The eventName hash times 31 folds in operator via ScriptRunner.combineHash. The list
        // hash is then added with no further multiply.
        return this.conditions.hashCode() + ScriptRunner.combineHash(this.eventName.hashCode() * 31, 31, this.operator);
    }

    public final String toString() {
        return "WhenCondition(eventName=" + this.eventName + ", operator=" + this.operator + ", conditions=" + this.conditions + ")";
    }
}
