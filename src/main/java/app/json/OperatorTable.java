/*
 * Builds a static int table with one slot per code from EnumValues.values(9). Eight slots get the
 * numbers 1 to 8 in a fixed, shuffled order; for example, slot 3 gets 1 and slot 0 gets 2.
 */
package app.json;

import app.enums.EnumValues;

public abstract class OperatorTable {

    public static final int[] operatorIndexMap =
            new int[EnumValues.values(9).length];

    static {
        // Each assignment is guarded separately, so a NoSuchFieldError on one leaves the others in
        // place; unassigned slots stay 0.
        try {
            operatorIndexMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[7] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorIndexMap[2] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
