/*
 * Holds one shared default Target and a one-element array that contains it.
 */
package app.util;

import common.Target;

public abstract class DefaultTargets {

    public static final Target DEFAULT_TARGET = new Target();
    public static final Target[] TARGETS = {DEFAULT_TARGET};
}
