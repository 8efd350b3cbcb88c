// Stand-in for RxBinding's TextViewTextOnSubscribe (RxTextView.textChanges) under its obfuscated name:
// emits the current text now and on each change, on Android's own TextWatcher.
package com.jakewharton.rxbinding.b;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

public final class b implements Observable.OnSubscribe<CharSequence> {
    private final TextView view;

    public b(TextView view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super CharSequence> subscriber) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subscriber.onNext(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        subscriber.onNext(view.getText());
    }
}
