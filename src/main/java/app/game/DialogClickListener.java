/*
 * Handles a button of a dialog shown by the image-match game: type 0 retries loading every option
 * image, and any other type closes the hosting activity. Both branches dismiss the dialog and
 * clear the game's errorShown flag first, so a later error can open a new dialog. For each image
 * the retry uses a file in the voice folder when it exists and otherwise fetches the image
 * remotely. Loading is only attempted while the device is online or the stored "complete" flag is
 * true.
 */
package app.game;

import android.content.DialogInterface;
import android.os.Handler;

import java.io.File;

import app.listeners.DelayedRunnable2;
import app.callbacks.AckCallback;
import app.common.ResourceHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.core.events.ItemClickHandler;
import app.model.AnswerEntry;

/**
 * Handles the click events of the two dialogue buttons
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ImageMatchFragment2 vybo;
    /**
     * 0 selects the retry branch; the pressed button passed to onClick is ignored, so only this
     * value decides the action.
     */
    public final int type;
    public DialogClickListener( ImageMatchFragment2 game, int type_ )
    {
        type = type_;
        vybo = game;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        switch (type)
        {
            case 0:
                dialog.dismiss();
                vybo.errorShown = false;

                if (ResourceHelper.isNetworkConnected(vybo.activity)
                        || vybo.prefs.getBoolean("complete", false)) {

                    vybo.retryCount = 0;

                    for (int k = 0; k < vybo.optionImages.length; k++) {

                        // Connectivity is checked again for each image, so losing the network
                        // mid-loop shows the error dialog and skips the remaining slots while
                        // earlier requests keep running.
                        if (!ResourceHelper.isNetworkConnected(vybo.activity)
                                && !vybo.prefs.getBoolean("complete", false)) {
                            vybo.showInternetErrorDialog();
                            return;
                        }

                        // Question k feeds image slot k, so questions must hold at least as many
                        // entries as optionImages has slots.
                        AnswerEntry entry = (AnswerEntry) vybo.questions.get(k);
                        System.out.println(entry.imageName);
                        vybo.answerList.add(entry.imageName);
                        vybo.optionImages[k]
                                .setOnClickListener(new OptionClickListener(vybo, 3, 0));
                        File imagePath = new File(vybo.voicePath + entry.imageName);

                        if (imagePath.exists()) {
                            RequestCreator imageRequest = Picasso
                                    .get().load(imagePath);
                            // A shared tag lets Picasso pause or cancel all of this game's image
                            // requests together.
                            imageRequest.tag("ImageMatchGametag");
                            imageRequest
                                    .into(vybo.optionImages[k],
                                            new ItemClickHandler(vybo, 27));

                        } else {

                            // Spaces become %20, so a name like "red apple" gives a valid URL
                            // path; no other characters are escaped.
                            RequestCreator imageRequest = Picasso
                                    .get()
                                    .load("https://assets.example/images/"
                                            + (entry.imageName).replaceAll(" ", "%20"));

                            imageRequest.tag("ImageMatchGametag");

                            imageRequest.into(vybo.optionImages[k],
                                    new AckCallback(vybo, 23));

                        }
                        // One delayed task is posted for each image, and each runs 2000 ms after
                        // its pass through the loop.
                        new Handler().postDelayed(new DelayedRunnable2(vybo, 22), 2000);
                    }
                } else {
                    vybo.showInternetErrorDialog();
                }
                break;
            default:
                dialog.dismiss();
                vybo.errorShown = false;
                vybo.activity.finish();
                break;

        }
    }
}
