/*
 * Shows a dialog of contact shortcuts. Tapping the backdrop closes it, the mail button opens a
 * chooser to write an email with a fixed recipient and subject, and each of the four other image
 * buttons opens a fixed web page. Every action first checks ResourceHelper.isNetworkConnected.
 * When there is no connection, it shows a long, vertically centred toast with the localized
 * "msgInternetErrorAlert" label instead. onStart and onStop pass the activity to AnalyticsTracker
 * and swallow any exception it throws.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;

import java.util.HashMap;

public class ContactUsOptionsActivity extends Activity
{
    private RelativeLayout mainLayout;
    private ImageView tumblrButton, facebookButton, mailButton, instagramButton, twitterButton;
    /**
     * Filled in onCreate; the only key read here is msgInternetErrorAlert, for the offline toast.
     */
    private HashMap<String, String> labels;

    public void finish()
    {
        super.finish();
    }

    protected void onCreate(Bundle bundle)
    {
        // The window feature is requested and the background removed before super.onCreate and
        // setContentView, because features can't be requested once content exists. With the window
        // background set to null, only the layout draws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        // Sets the scale-open animation for this activity entering and the disappear animation for
        // the one behind it.
        overridePendingTransition(R.anim.dialog_open_scale, R.anim.disappear);
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_us_options);

        labels = ActionBarHomeActivity.getLabels();
        mainLayout = (RelativeLayout) findViewById(R.id.optionsMainLayout);
        facebookButton = (ImageView) findViewById(R.id.fbBtn);
        twitterButton = (ImageView) findViewById(R.id.twiterBtn);
        tumblrButton = (ImageView) findViewById(R.id.tumblrBtn);
        mailButton = (ImageView) findViewById(R.id.mailBtn);
        instagramButton = (ImageView) findViewById(R.id.instaBtn);

        // A tap on the backdrop closes the dialog. The image buttons have their own listeners, so
        // taps on them don't fall through to this one.
        mainLayout.setOnClickListener(view -> onMainLayoutClick(view));
        mailButton.setOnClickListener(view -> onMailClick(view));
        facebookButton.setOnClickListener(view -> onFacebookClick(view));
        twitterButton.setOnClickListener(view -> onTwitterClick(view));
        instagramButton.setOnClickListener(view -> onInstagramClick(view));
        tumblrButton.setOnClickListener(view -> onTumblrClick(view));
    }

    private void onMainLayoutClick(View view)
    {
        finish();
    }

    private void onMailClick(View view)
    {
        if (ResourceHelper.isNetworkConnected(getApplicationContext()))
        {
            // ACTION_SEND with the message/rfc822 type limits the chooser to apps that accept
            // email messages. createChooser asks the user to pick an app each time instead of
            // using a default.
            Intent intent = new Intent(Intent.ACTION_SEND);
            String[] recipients = new String[]{"support@samplestudio.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            String packageName = "Speak Russian";
            intent.putExtra(Intent.EXTRA_SUBJECT, packageName);
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Send Email"));
        }
        else
        {
            // The same offline fallback is used by every button: a long toast, centred vertically,
            // with the localized error label.
            Toast toast = Toast.makeText(getApplicationContext(), labels.get("msgInternetErrorAlert"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    private void onFacebookClick(View view)
    {
        if (ResourceHelper.isNetworkConnected(getApplicationContext()))
        {
            // ACTION_VIEW on an https URI goes to whichever installed app handles the link. If
            // none does, startActivity throws ActivityNotFoundException, which this method does
            // not catch.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudio/"));
            startActivity(intent);
        }
        else
        {
            Toast toast = Toast.makeText(getApplicationContext(), labels.get("msgInternetErrorAlert"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    private void onTwitterClick(View view)
    {
        if (ResourceHelper.isNetworkConnected(getApplicationContext()))
        {
            // Same online check and offline toast as onFacebookClick; only the URI differs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/samplestudio"));
            startActivity(intent);
        }
        else
        {
            Toast toast = Toast.makeText(getApplicationContext(), labels.get("msgInternetErrorAlert"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    private void onInstagramClick(View view)
    {
        if (ResourceHelper.isNetworkConnected(getApplicationContext()))
        {
            // Same flow again; the query parameter is part of the fixed URI and is passed through
            // unchanged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/samplestudio/?hl=en"));
            startActivity(intent);
        }
        else
        {
            Toast toast = Toast.makeText(getApplicationContext(), labels.get("msgInternetErrorAlert"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    private void onTumblrClick(View view)
    {
        if (ResourceHelper.isNetworkConnected(getApplicationContext()))
        {
            // Last of the link buttons, with the same connection check and toast fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://samplestudio.tumblr.example/"));
            startActivity(intent);
        }
        else
        {
            Toast toast = Toast.makeText(getApplicationContext(), labels.get("msgInternetErrorAlert"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    protected void onStart()
    {
        super.onStart();

        // Here the analytics call runs after super.onStart; any exception is printed and swallowed
        // so the lifecycle goes on.
        try
        {
            AnalyticsTracker.syncWith(this);
            getApplicationContext();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    protected void onStop()
    {
        // Analytics runs before super.onStop, and a failure there is only logged, so super.onStop
        // is always reached.
        try
        {
            AnalyticsTracker.syncWith(this);
            getApplicationContext();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onStop();
    }
}
