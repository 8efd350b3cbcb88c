/*
 * An AppCompatImageView with only the inflation constructor and no behaviour of its own.
 */
package app.wellatro;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconImageView extends AppCompatImageView {
  public IconImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
