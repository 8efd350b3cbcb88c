/*
 * A Runnable that clears the back history of the web view it was built with; kind and client are
 * stored, but run uses only the view, so every kind does the same.
 */
package app.task;

import android.webkit.WebView;

/**
 * A step posted for later from AppWebViewClient, by kind. Kind 9 (on a card detail page other than
 * the payment method 01 one): clears the web view's back history, so the back key does not walk
 * back through the card steps.
 */
public final class DelayedCardTask implements Runnable {
    public final int kind;
    public final Object client;
    public final WebView view;

    public DelayedCardTask(int kind, Object client, WebView view) {
        this.kind = kind;
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        // Has to run on the web view's thread, like any WebView call; clearHistory keeps the page
        // now shown.
        view.clearHistory();
    }
}
