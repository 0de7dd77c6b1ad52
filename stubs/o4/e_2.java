// Stand-in for an optimiser-named class of firebase-ui-auth merged into FailureDispatcher (not served here): only the members that code uses. The base of its screens (FirebaseUI's HelperActivityBase, an AppCompatActivity; L: finish with a result).
package o4;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;

public class e_2 extends AppCompatActivity {
    public void L(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
