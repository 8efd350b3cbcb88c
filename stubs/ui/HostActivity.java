// Stand-in for androidx.appcompat.app.AppCompatActivity, which the code extends under this renamed
// name: m() = getSupportFragmentManager, getHostActionBar() = getSupportActionBar.
package ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.E_2;

public class HostActivity extends AppCompatActivity {

    public final E_2 m() {
        return new E_2(this);
    }

    public HostActionBar getHostActionBar() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new HostActionBar(bar);
    }
}
