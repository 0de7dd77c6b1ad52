/*
 * Opens social pages from the rows of ContactUsSheet, the page chosen by kind: 0 for Facebook, 1
 * for Twitter, anything else for Instagram. Each branch first checks network connectivity through
 * ResourceHelper. When connected, it starts an ACTION_VIEW intent for the page URL from the sheet;
 * otherwise it shows the sheet's msgInternetErrorAlert label through showToast. The sheet must
 * still be attached and must have run onCreateView, since requireContext throws when detached and
 * labels is only filled there.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.ResourceHelper;

/**
 * A unified click listener for social media link buttons in
 * ContactUsSheet: Facebook, Twitter, and Instagram.
 */
public final class SocialLinkClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Sheet that supplies the context, starts the activity and owns the labels and the toast
     * helper.
     */
    public final ContactUsSheet owner;

    public SocialLinkClickListener(
            ContactUsSheet owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The three branches differ only in the URL; the default branch catches every kind other
        // than 0 and 1.
        switch (kind) {
            case 0: {
                // Facebook contact
                int defaultFlag = ContactUsSheet.DEFAULT_FLAG;
                // The connectivity check comes first, so no browser or app is launched while
                // offline.
                if (ResourceHelper.isNetworkConnected(
                        owner.requireContext())) {
                    owner.startActivity(
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                            "https://www.facebook"
                                            + ".com/example.publisher/"
                                    )
                            )
                    );
                } else {
                    // The label is read at click time from the map the sheet loaded and cast to
                    // String; a missing key passes null to showToast.
                    owner.showToast(
                            (String) owner.labels.get(
                                    "msgInternetErrorAlert")
                    );
                }
                break;
            }
            case 1: {
                // Twitter contact
                int defaultFlag = ContactUsSheet.DEFAULT_FLAG;
                if (ResourceHelper.isNetworkConnected(
                        owner.requireContext())) {
                    owner.startActivity(
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                            "https://twitter.com/"
                                            + "ExamplePublisher"
                                    )
                            )
                    );
                } else {
                    owner.showToast(
                            (String) owner.labels.get(
                                    "msgInternetErrorAlert")
                    );
                }
                break;
            }
            default: {
                // Instagram contact
                int defaultFlag = ContactUsSheet.DEFAULT_FLAG;
                if (ResourceHelper.isNetworkConnected(
                        owner.requireContext())) {
                    owner.startActivity(
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                            "https://www.instagram"
                                            + ".com/example_"
                                            + "publisher/?hl=en"
                                    )
                            )
                    );
                } else {
                    owner.showToast(
                            (String) owner.labels.get(
                                    "msgInternetErrorAlert")
                    );
                }
                break;
            }
        }
    }
}
