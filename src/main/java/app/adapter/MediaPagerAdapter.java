/*
 * Shows one full-page ImageView per entry of imagePaths, loading each file from a "voice/" folder
 * under an extraction path stored in shared preferences. The constructor resolves that folder
 * once; instantiateItem builds and attaches each page, and destroyItem detaches it.
 */
package app.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.seltavik.ld.lang.activity.CustomViewPager;

import java.io.File;
import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public final class MediaPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final CustomViewPager viewPager;
    public final ArrayList imagePaths;
    public final String voiceDirectory;

    public MediaPagerAdapter(FragmentActivity activity, ArrayList imagePaths, CustomViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.imagePaths = imagePaths;
        if(imagePaths!=null && !imagePaths.isEmpty()) System.out.println("image path :"+imagePaths.get(0));
        String ext_path = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref",0).getString("extractionPath","");
        // The folder is fixed here, so a later change to the stored path does not reach this
        // adapter.
        voiceDirectory = ext_path+"voice/";

    }

    @Override
    public final int getCount() {
        return imagePaths.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // Each entry is a file name relative to voiceDirectory, e.g. "a.png" becomes <extraction
        // path>voice/a.png.
        imageView.setImageURI(Uri.fromFile(new File(voiceDirectory + imagePaths.get(position))));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns the ImageView it added.
        container.removeView((View) object);
    }
}
