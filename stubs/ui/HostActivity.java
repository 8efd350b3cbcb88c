// Stand-in for androidx.appcompat.app.AppCompatActivity, which the code extends under this renamed
// name: k(callback, contract) = registerForActivityResult, m() = getSupportFragmentManager,
// getHostActionBar() = getSupportActionBar.
package ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.d;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.A_2;
import androidx.fragment.app.E_2;

public class HostActivity extends AppCompatActivity {

    public final d k(ActivityResultCallback<ActivityResult> callback, A_2 contract) {
        return new d(registerForActivityResult(contract, callback));
    }

    public final E_2 m() {
        return new E_2(this);
    }

    public HostActionBar getHostActionBar() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new HostActionBar(bar);
    }
}
