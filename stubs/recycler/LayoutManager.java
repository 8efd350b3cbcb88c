// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package recycler;

public class LayoutManager {
    public Object height;
    public Object getPaddingBottom() {
        return null;
    }
    public Object getChildAt(int p0) {
        return null;
    }
    public Object getPaddingTop() {
        return null;
    }
}
