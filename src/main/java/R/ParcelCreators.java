/*
 * Rebuilds saved UI state and GIF drawables from a Parcel. One creator class serves several
 * Parcelable types, and the int passed to the constructor picks which class both createFromParcel
 * overloads build and which array type newArray allocates. Type 0 gives a shared empty base state,
 * 1 through 7 map to specific classes, and any other value falls to TextSavedState. The overload
 * without a ClassLoader passes null to the same constructors.
 */
package R;

import android.os.Parcel;
import android.os.Parcelable;

import card.CardSavedState;

import drawer.DrawerSavedState;

import gif.AnimatedGifDrawable;

import pager.PagerSavedState;

import sheet.SheetSavedState;

import text.TextSavedState;

import widget.SearchSavedState;
import widget.ToolbarSavedState;

public final class ParcelCreators implements Parcelable.ClassLoaderCreator {
    /**
     * Selects the target class in every switch below and is fixed for the creator's life, so each
     * Parcelable type needs its own instance with a matching code.
     */
    public final int type;

    public ParcelCreators(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // Type 0 parcels hold only a super state, which must have been written as null;
                // any non-null value throws instead of being dropped, and the shared EMPTY_STATE
                // instance is returned rather than a new object.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY_STATE;
            case 1:
                return new AnimatedGifDrawable(parcel, classLoader);
            case 2:
                return new PagerSavedState(parcel, classLoader);
            case 3:
                return new ToolbarSavedState(parcel, classLoader);
            case 4:
                return new SearchSavedState(parcel, classLoader);
            case 5:
                return new CardSavedState(parcel, classLoader);
            case 6:
                return new SheetSavedState(parcel, classLoader);
            case 7:
                return new DrawerSavedState(parcel, classLoader);
            // Covers every code outside 0..7, negative ones included; for example, 8 and -1 both
            // give a TextSavedState.
            default:
                return new TextSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new BaseSavedState[size];
            case 1:
                return new AnimatedGifDrawable[size];
            case 2:
                return new PagerSavedState[size];
            case 3:
                return new ToolbarSavedState[size];
            case 4:
                return new SearchSavedState[size];
            case 5:
                return new CardSavedState[size];
            case 6:
                return new SheetSavedState[size];
            case 7:
                return new DrawerSavedState[size];
            default:
                return new TextSavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Same check as the loader overload, but the null loader makes Parcel fall back to
                // its default class loader for the nested value.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY_STATE;
            case 1:
                return new AnimatedGifDrawable(parcel, null);
            case 2:
                return new PagerSavedState(parcel, null);
            case 3:
                return new ToolbarSavedState(parcel, null);
            case 4:
                return new SearchSavedState(parcel, null);
            case 5:
                return new CardSavedState(parcel, null);
            case 6:
                return new SheetSavedState(parcel, null);
            case 7:
                return new DrawerSavedState(parcel, null);
            default:
                return new TextSavedState(parcel, null);
        }
    }
}
