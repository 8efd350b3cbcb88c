// Stand-in for RxBinding's ViewClickOnSubscribe (RxView.clicks) under its obfuscated name:
// emits on each click of the view, on Android's own click listener.
package com.jakewharton.rxbinding.a;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

public final class a_2 implements Observable.OnSubscribe<Void> {
    private final View view;

    public a_2(View view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        view.setOnClickListener(v -> subscriber.onNext(null));
    }
}
