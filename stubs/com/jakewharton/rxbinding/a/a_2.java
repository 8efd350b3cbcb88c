// Stand-in for RxBinding's ViewClickOnSubscribe (RxView.clicks) under its obfuscated name:
// emits on each click of the view, on Android's own click listener.
package com.jakewharton.rxbinding.a;

import android.view.View;

import rx.e_2;

public final class a_2 implements rx.a_2.a_3<Void> {
    private final View view;

    public a_2(View view) {
        this.view = view;
    }

    @Override
    public void call(final e_2<? super Void> subscriber) {
        view.setOnClickListener(v -> subscriber.a(null));
    }
}
