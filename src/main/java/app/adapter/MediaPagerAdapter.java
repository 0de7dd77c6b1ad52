package app.adapter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.seltavik.ld.lang.activity.CustomViewPager;

import java.util.ArrayList;

import u2.BasePagerAdapter;

public final class MediaPagerAdapter extends BasePagerAdapter {
    public final Activity activity;
    public final CustomViewPager viewPager;
    public final ArrayList imagePaths;
    public final String voiceDirectory;

    public MediaPagerAdapter(FragmentActivity activity, ArrayList imagePaths, CustomViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.imagePaths = imagePaths;
        if(imagePaths!=null) System.out.println("image path :"+imagePaths.get(0));
        String ext_path = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref",0).getString("extractionPath","");
        voiceDirectory = ext_path+"voice/";

    }
}
