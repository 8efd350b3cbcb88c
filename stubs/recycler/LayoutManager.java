// Skeleton stand-in for a RecyclerView internal class (renamed) that CallbackAdapter's ViewBoundsCheck callback
// calls: only the called members, for library code the app's jobs never run (the app has no RecyclerView).
package recycler;

/** RecyclerView.LayoutManager. */
public class LayoutManager {
    public int height;
    public int getPaddingBottom() {
        return 0;
    }
    /**
     * Always null, unlike RecyclerView, which returns that child.
     */
    public android.view.View getChildAt(int index) {
        return null;
    }
    public int getPaddingTop() {
        return 0;
    }
}
