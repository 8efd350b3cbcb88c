/*
 * Pairs an event name with an operator code. Factories.parseEvent stores 0 here when the operator
 * text is unknown.
 */
package rules;

/** One event of a campaign precondition: its name and the operator that joins it (OperatorNames). */
public final class PreconditionEvent {
    public final String eventName;
    public final int operator;

    public PreconditionEvent(String eventName, int operator) {
        this.eventName = eventName;
        this.operator = operator;
    }
}
