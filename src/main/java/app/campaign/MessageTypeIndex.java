/*
 * Static table that translates a message type code, as returned by EnumValues.code, into the
 * layout case used by InAppMessageView.inflateMessage's switch.
 */
package app.campaign;

import app.enums.EnumValues;

public abstract class MessageTypeIndex {
    public static final int[] typeIndexMap;

    static {
        // The table has one slot per enum value. Entries 1, 3, 5 and 6 map to cases 1 to 4, and
        // every other entry stays 0, which sends inflateMessage to its default branch. A code at
        // or above the array length would throw when indexed.
        typeIndexMap = new int[EnumValues.values(7).length];
        int n = 1;
        try {
            MessageTypeIndex.typeIndexMap[1] = n;
        }
        catch (NoSuchFieldError e) {
        }
        n = 2;
        try {
            MessageTypeIndex.typeIndexMap[3] = n;
        }
        catch (NoSuchFieldError e) {
        }
        n = 3;
        try {
            MessageTypeIndex.typeIndexMap[5] = n;
        }
        catch (NoSuchFieldError e) {
        }
        n = 4;
        try {
            MessageTypeIndex.typeIndexMap[6] = n;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
