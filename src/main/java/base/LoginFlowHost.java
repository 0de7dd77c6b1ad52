package base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's action bar activities (ActionBarHomeActivity and below).
 */
public class LoginFlowHost extends AppCompatActivity {

    public final void setCompatToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final ActionBar getCompatActionBar() {
        return getSupportActionBar();
    }

    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    // Sets the toolbar as the action bar, with the navigation icon (the drawer toggle on the home screens).
    public final void setToolbarTitle(String title, Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }
}
