/*
 * Same mapping as DirectionSwitchMap, from Direction ordinals to case numbers, LEFT to 1 and RIGHT
 * to 2; an entry stays 0 if its constant is absent at run time.
 */
package app.wellatro;

public abstract class DirectionSwitchMapCopy {
    public static final int[] $SwitchMap$app$wellatro$Direction;

    static {
        int[] iArr = new int[Direction.values().length];
        $SwitchMap$app$wellatro$Direction = iArr;
        try {
            iArr[Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$wellatro$Direction[Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
