/*
 * One focus listener class that serves four kinds of target, chosen by kind, with target cast to
 * the matching type. Kind 0 forces the soft keyboard visible for a QuickReplyActivity and posts a
 * follow-up task 100 ms later on its main looper. Kind 1 forwards focus to the listener that a
 * SearchView keeps in a private field, read by reflection. Kind 2 and every other kind pass the
 * focus state on to x3 objects.
 */
package app.campaign;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.minevel.aiqua.sdk.QuickReplyActivity;

import tasks.DispatchRunnable;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /** The query focus listener the SearchView keeps (its private field), or null. */
    private static View.OnFocusChangeListener queryFocusListener(SearchView searchView) {
        try {
            // This lookup depends on the private field name. If the field is absent or
            // inaccessible, null comes back and the focus event is not forwarded.
            java.lang.reflect.Field field = SearchView.class.getDeclaredField("mOnQueryTextFocusChangeListener");
            field.setAccessible(true);
            return (View.OnFocusChangeListener) field.get(searchView);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }


    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        View.OnFocusChangeListener onFocusChangeListener;
        switch (this.kind) {
            case 0:
                QuickReplyActivity quickReplyActivity = (QuickReplyActivity) this.target;
                if (hasFocus) {
                    // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which asks the window to show the
                    // keyboard.
                    quickReplyActivity.getWindow().setSoftInputMode(5);
                    new Handler(quickReplyActivity.getMainLooper()).postDelayed(new DispatchRunnable(this, 5), 100L);
                    break;
                }
                break;
            case 1:
                SearchView searchView = (SearchView) this.target;
                onFocusChangeListener = queryFocusListener(searchView);
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, hasFocus);
                    break;
                }
                break;
            // An empty field that gains focus reports false, and any other case passes hasFocus
            // through, so d(true) is called only for a non-empty focused field.
            case 2:
                ((x3.e) this.target).d((hasFocus && TextUtils.isEmpty(((EditText) view).getText())) ? false : hasFocus);
                break;
            default:
                x3.l_2 delegate = (x3.l_2) this.target;
                // Focus is mirrored onto the end icon. Losing focus also calls g(false) and resets
                // i to false, while gaining focus changes neither.
                delegate.a.setEndIconActivated(hasFocus);
                if (!hasFocus) {
                    delegate.g(false);
                    delegate.i = false;
                    break;
                }
                break;
        }
    }
}
