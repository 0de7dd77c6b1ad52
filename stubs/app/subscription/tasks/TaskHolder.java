// Stand-in for a library class merged into MultiClickListener case 3 under an invented name (which library is not known;
// nothing in the app creates that case): a holder whose content has a button and an animated icon.
package app.subscription.tasks;

import android.view.View;

public class TaskHolder {
    public final Content content = new Content();

    public static class Content {
        public View button;
        public View icon;
    }
}
