// Stand-in for SwipeRefreshLayout.OnRefreshListener, which the code implements under this
// obfuscated name.
package k0;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
}
