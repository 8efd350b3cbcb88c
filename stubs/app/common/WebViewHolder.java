package app.common;

/**
 * Stands in for the Kotlin Ref.ObjectRef that WellaTroView and its back-key listener share: one
 * mutable slot holding the shared web view.
 */
public final class WebViewHolder {
    public Object webView;
}
