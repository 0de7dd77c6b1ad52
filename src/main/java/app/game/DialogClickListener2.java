/*
 * Handles a button press in a dialog owned by an ImageMatchFragment, choosing its behaviour from
 * the mode fixed at construction. Mode 0 dismisses the dialog and reloads every image of the
 * owner's grid, working only through the owner's public fields. Any other mode dismisses the
 * dialog and finishes the owner's activity.
 */
package app.game;

import android.content.DialogInterface;
import android.os.Handler;

import java.io.File;

import app.common.ResourceHelper;
import app.listeners.DelayedRunnable2;
import app.callbacks.AckCallback;
import com.squareup.picasso.Picasso;
import app.model.AnswerEntry;
import app.core.events.ItemClickHandler;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * The branch taken in onClick: 0 reloads the images, and every other value closes the
     * activity.
     */
    public final int mode;
    public final ImageMatchFragment owner;

    public DialogClickListener2(ImageMatchFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                // Both branches clear errorShown on the owner right after dismissing.
                this.owner.errorShown = false;
                // Reloading goes ahead offline only if the "complete" preference is true;
                // otherwise showInternetError is called and matchedCount is left untouched.
                if (!ResourceHelper.isNetworkConnected(this.owner.activity) && !this.owner.prefs.getBoolean("complete", false)) {
                    this.owner.showInternetError();
                    return;
                }
                this.owner.matchedCount = 0;
                for (int i = 0; i < this.owner.imageViews.length; i++) {
                    // Connectivity is checked again for each image, so a connection lost midway
                    // stops the loop after the earlier images have already been requested.
                    if (!ResourceHelper.isNetworkConnected(this.owner.activity) && !this.owner.prefs.getBoolean("complete", false)) {
                        this.owner.showInternetError();
                        return;
                    }
                    // Question i feeds imageViews[i], so questions needs at least as many entries
                    // as there are image views.
                    final AnswerEntry question = (AnswerEntry) this.owner.questions.get(i);
                    System.out.println(question.imageName);
                    this.owner.answeredNames.add(question.imageName);
                    this.owner.imageViews[i].setOnClickListener(new GameButtonListener4(this.owner, 3, 0));

                    // A file under voicePath is used when present; otherwise the remote URL gets
                    // each space encoded as %20, so "red apple.png" becomes "red%20apple.png".
                    File f = new File(this.owner.voicePath+question.imageName);

                    if(f.exists()){
                        Picasso.get().load(f).tag("ImageMatchGametag").into(this.owner.imageViews[i], new ItemClickHandler(this.owner, 26));
                    }else {
                        String url = "https://storage.example/assets/"+question.imageName.replaceAll(" ","%20");
                        Picasso.get().load(url).tag("ImageMatchGametag").into(this.owner.imageViews[i], new AckCallback(this.owner, 22));
                    }

                    // One delayed runnable is posted per image, each firing 2000 ms after that
                    // image's request.
                    new Handler().postDelayed(new DelayedRunnable2(this.owner, 19), 2000);
                }
                return;
            default:
                dialog.dismiss();
                this.owner.errorShown = false;
                this.owner.activity.finish();
                return;
        }
    }
}
