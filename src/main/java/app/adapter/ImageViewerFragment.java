/*
 * Shows a list of image paths, passed in the arguments under the "image" key, as a full-screen
 * dialog with a swipeable pager. onActivityCreated gives the pager a MediaPagerAdapter, starts it
 * at page 0, and attaches ViewerPageListener and ViewerClickListener. Those listeners read and
 * write this fragment's currentPage and viewPager fields, so all three classes share one page
 * position. Dismissing the dialog clears the "sp_image_loaded" preference flag.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.seltavik.ld.lang.activity.CustomViewPager;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

public class ImageViewerFragment extends DialogFragment {
    public static final int DEFAULT_PAGE = 0;
    public ArrayList imagePaths;
    public int currentPage = 0;
    public Button closeButton;
    public Button prevButton;
    public Button nextButton;
    public CustomViewPager viewPager;
    public RelativeLayout parentLayout;
    public SharedPreferences prefs;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept in a field so that onDismiss writes to the same preference file.
        prefs = getActivity().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        viewPager = (CustomViewPager) getView().findViewById(R.id.pager);
        parentLayout = (RelativeLayout) getView().findViewById(R.id.main_parent_layout);
        closeButton = (Button) getView().findViewById(R.id.btnClose);
        prevButton = (Button) getView().findViewById(R.id.btn_prev);
        nextButton = (Button) getView().findViewById(R.id.btn_next);
        // All three buttons start hidden (GONE), but their click listeners are still attached
        // below.
        nextButton.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        int defaultPage = DEFAULT_PAGE;
        currentPage = defaultPage;

        imagePaths = new ArrayList();
        // The arguments must hold a string list under "image". It becomes the adapter's data and
        // is the list whose size ViewerClickListener uses for wrapping.
        imagePaths = arguments.getStringArrayList("image");
        viewPager.setAdapter(new MediaPagerAdapter(getActivity(), imagePaths, viewPager));
        viewPager.setCurrentItem(currentPage);

        viewPager.setOnPageChangeListener(new ViewerPageListener(this));

        // Action codes choose the branch in ViewerClickListener: 0 for a background tap and 1 for
        // close both dismiss, 2 steps back and 3 steps forward.
        parentLayout.setOnClickListener(new ViewerClickListener(this, 0));
        closeButton.setOnClickListener(new ViewerClickListener(this, 1));
        prevButton.setOnClickListener(new ViewerClickListener(this, 2));
        nextButton.setOnClickListener(new ViewerClickListener(this, 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this happens before
        // the layout is inflated.
        getDialog().getWindow().requestFeature(1);
        return inflater.inflate(R.layout.activity_fullscreen_view, null);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SharedPreferences preferences = prefs;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sp_image_loaded", false);
        // commit writes synchronously, so the flag is stored before the dismissal continues.
        editor.commit();
        super.onDismiss(dialog);
    }

}
