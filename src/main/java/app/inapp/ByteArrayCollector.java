/*
 * Collects stream items into a list the caller supplies. The list is held by reference, so the
 * caller sees each addition.
 */
package app.inapp;

import java.io.Serializable;
import java.util.ArrayList;

import stream.ItemListener;

public final class ByteArrayCollector implements ItemListener {
    public final ArrayList chunks;

    public ByteArrayCollector(ArrayList chunks) {
        this.chunks = chunks;
    }

    @Override
    public void onItem(Serializable serializable) {
        // An item that is not a byte[] throws ClassCastException before anything is added.
        byte[] chunk = (byte[]) serializable;
        this.chunks.add(chunk);
    }
}
