// Stand-in for RxBinding's AdapterViewItemSelectionOnSubscribe (RxAdapterView.itemSelections) under its
// obfuscated name: emits the selected position now and on each selection, on Android's own listener.
package com.jakewharton.rxbinding.b;

import android.view.View;
import android.widget.AdapterView;

import rx.e_2;

public final class a_2 implements rx.a_2.a_3<Integer> {
    private final AdapterView<?> view;

    public a_2(AdapterView<?> view) {
        this.view = view;
    }

    @Override
    public void call(final e_2<? super Integer> subscriber) {
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                subscriber.a(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                subscriber.a(AdapterView.INVALID_POSITION);
            }
        });
        subscriber.a(view.getSelectedItemPosition());
    }
}
