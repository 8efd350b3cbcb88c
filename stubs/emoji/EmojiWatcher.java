// Skeleton stand-in for emoji2's EmojiTextWatcher under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package emoji;

import android.text.Editable;
import android.text.TextWatcher;

public class EmojiWatcher implements TextWatcher {
    public EmojiWatcher(android.widget.EditText editText) {
    }

    public EmojiWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
