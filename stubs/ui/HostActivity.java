// Stand-in for androidx.appcompat.app.AppCompatActivity, which the code extends under this renamed
// name: k(callback, contract) = registerForActivityResult, m() = getSupportFragmentManager,
// getHostActionBar() = getSupportActionBar.
package ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.A_2;
import androidx.fragment.app.E_2;

public class HostActivity extends AppCompatActivity {

    public final ActivityResultLauncher<Intent> k(ActivityResultCallback<ActivityResult> callback, A_2 contract) {
        return registerForActivityResult(contract, callback);
    }

    public final E_2 m() {
        return new E_2(this);
    }

    public HostActionBar getHostActionBar() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new HostActionBar(bar);
    }
}
