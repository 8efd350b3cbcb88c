// Skeleton stand-in for a RecyclerView internal class (renamed) that CallbackAdapter's ViewBoundsCheck callback
// calls: only the called members, for library code the app's jobs never run (the app has no RecyclerView).
package recycler;

/** RecyclerView.LayoutParams (decorInsets = mDecorInsets). */
public class ItemLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public final android.graphics.Rect decorInsets = new android.graphics.Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
