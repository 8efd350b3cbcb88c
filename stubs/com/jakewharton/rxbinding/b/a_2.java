// Stand-in for RxBinding's AdapterViewItemSelectionOnSubscribe (RxAdapterView.itemSelections) under its
// obfuscated name: emits the selected position now and on each selection, on Android's own listener.
package com.jakewharton.rxbinding.b;

import android.view.View;
import android.widget.AdapterView;

import rx.Observable;
import rx.Subscriber;

public final class a_2 implements Observable.OnSubscribe<Integer> {
    private final AdapterView<?> view;

    public a_2(AdapterView<?> view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                subscriber.onNext(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                subscriber.onNext(AdapterView.INVALID_POSITION);
            }
        });
        subscriber.onNext(view.getSelectedItemPosition());
    }
}
