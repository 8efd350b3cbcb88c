/*
 * Holds a list of precondition events and one int operator code. OperatorNames names codes 1 and
 * 2; other codes have no name.
 */
package rules;

import java.util.List;

/** A campaign precondition: events joined by one operator (OperatorNames). */
public final class Precondition {
    public final List<PreconditionEvent> events;
    public final int operator;

    public Precondition(List<PreconditionEvent> events, int operator) {
        this.events = events;
        this.operator = operator;
    }
}
