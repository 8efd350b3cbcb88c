package app.callback;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakViewKey {
    /**
     * Holds the view weakly so that this key does not keep the view alive.
     */
    public final WeakReference viewRef;
    public final String viewMapKey;

    public WeakViewKey(View view, String viewMapKey) {
        this.viewRef = new WeakReference(view); // 약한 참조 (Weak Reference) 생성, 멤버 viewRef에 담기

        this.viewMapKey = viewMapKey;
    }

    /**
     * Returns null once the view has been garbage collected; callers must check for this.
     */
    public final View getView() {
        Reference reference = this.viewRef;

        return reference == null ? null : (View)reference.get();  // reference가 null이면 null, 아니면 어떤 값
    }
}
