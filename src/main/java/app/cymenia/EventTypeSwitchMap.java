/*
 * At class load, builds an int table with one slot per AppEventKind constant; slot 1 holds 1 and
 * every other slot stays 0.
 */
package app.cymenia;

import app.reporting.AppEventKind;

public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$events$EventType;

    static {
        int[] is = new int[AppEventKind.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$events$EventType = is;
    }
}
