/*
 * Shows the user's staple categories, newest first, followed by the default categories from
 * LanguageManager in a single-column RecyclerView. When a signed-in, non-anonymous user is online,
 * it also starts a background quick-list sync. onCreateView captures the host activity and labels.
 * onActivityCreated builds the lists, adapter, scroll, click and swipe handlers. Later reloads
 * come from onResume, which reacts to the static needsRefresh flag and runs CategoryLoadTask.
 * addCategory renames a category in the database and moves its words to the new name. It then
 * writes the name and word ids to the user's "quick_list" collection and rebuilds the list through
 * refreshCategories and updateAdapter.
 */
package com.seltavik.ld.lang.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.RecyclerScrollListener;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SyncQuickListWithFirebaseService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import app.account.AccountDeleter;

import app.adapter.CategoryAdapter;

import androidx.core.app.JobIntentService;

import callbacks.SyncCallback;

import app.staples.StaplesClickListener;

import app.common.ResourceHelper;

import app.data.EventParams;

import app.game.CategoryLoadTask;
import app.game.StaplesPhonePagerAdapter;

import app.gesture.CallbackRouter;

import app.core.events.ItemClickHandler;

import app.callbacks.AckCallback;

import app.model.CategoryItem;

import app.sync.AppDatabase;
import app.sync.LanguageManager;
import app.sync.SaveCategoryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class StaplesPhoneFragment extends Fragment {

    /**
     * Any code can set this static flag; the next onResume clears it and rebuilds the list once.
     */
    public static boolean needsRefresh;
    public RecyclerView categoryRecyclerView;
    public ArrayList<CategoryItem> defaultCategories;
    public ArrayList<CategoryItem> displayedCategories;
    public CategoryAdapter categoryAdapter;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public FragmentActivity hostActivity;
    public FloatingActionButton floatingActionButton;
    public Intent serviceIntent;
    public HashMap labelMap;
    public CallbackRouter callbackRouter;
    public LinearLayout linearLayoutSync;
    public TextView tvSyncInProgress;
    /**
     * Cleared on every resume.
     */
    public boolean isLoading = false;
    public boolean onHiddenResume = false;
    /**
     * Set in onActivityCreated so the first onResume does not start a second mode-1 load; onResume
     * clears it, so later resumes reload.
     */
    public boolean skipdefaultLoad = false;
    public boolean categoryExists = false;
    public Intent nextIntent;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        floatingActionButton = getView().findViewById(R.id.fab_btn);
        categoryRecyclerView = (RecyclerView) getView().findViewById(R.id.lv_categories);
        RelativeLayout relativeParentLayout = (RelativeLayout) getView().findViewById(R.id.rl_mainlayout);
        linearLayoutSync = (LinearLayout) getView().findViewById(R.id.ll_show_sync_progress);
        tvSyncInProgress = (TextView) getView().findViewById(R.id.tv_sync_in_progress);
        ProgressBar progressBarSync = (ProgressBar) getView().findViewById(R.id.sync_progress_bar);
        // labelMap is already filled here because onCreateView, which loads it, runs before
        // onActivityCreated.
        tvSyncInProgress.setText((CharSequence) labelMap.get("lblSyncingInProgress"));

        categoryRecyclerView.setOnCreateContextMenuListener(this);

        prefs = getActivity().getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        skipdefaultLoad = true;

        // Mode 1 is also the load that onResume starts on later resumes.
        CategoryLoadTask processtask = new CategoryLoadTask(this,1);
        processtask.execute();
        defaultCategories = new ArrayList<>();
        displayedCategories = new ArrayList<>();
        labelMap = ActionBarHomeActivity.loadSettingsMap();

        AppDatabase.getInstance(hostActivity);
        // Only the row count is used. When user_staple_word is empty, an extra CategoryLoadTask in
        // mode 0 is started.
        Cursor stapleWordsCursor = AppDatabase.database.rawQuery("SELECT * FROM user_staple_word", null);
        boolean defaultCategoryCreate;
        if (stapleWordsCursor.getCount() > 0) {
            defaultCategoryCreate = false;
        }
        else {
            defaultCategoryCreate = true;

        }
        stapleWordsCursor.close();
        if(defaultCategoryCreate) {
            CategoryLoadTask cat = new CategoryLoadTask(this,0);
            cat.execute();
        }

        // A GridLayoutManager with one span acts as a vertical list. Its LinearLayoutManager type
        // provides getOrientation for the divider.
        LinearLayoutManager layoutManager = new GridLayoutManager(hostActivity, 1);

        categoryRecyclerView.setLayoutManager(layoutManager);

         // The custom divider is added only on API 25 and above; older devices get no divider.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DividerItemDecoration divider = new DividerItemDecoration(categoryRecyclerView.getContext(), layoutManager.getOrientation());
            Drawable drawable = hostActivity.getDrawable(R.drawable.divider_horizontal);
            divider.setDrawable(drawable);
            categoryRecyclerView.addItemDecoration(divider);
        }

        if(!AppDatabase.getInstance(hostActivity).isStapleCategoryEmpty()){

            displayedCategories.addAll(AppDatabase.getInstance(hostActivity).getStapleCategoryItems());
        }
        // The stored categories are reversed in place so that the last stored one shows at the
        // top.
        if (displayedCategories.size() > 1) {
            reverseItems(displayedCategories);
        }
        // The defaults are appended after the user's categories, so user categories always come
        // first.
        defaultCategories.addAll(LanguageManager.getInstance(getActivity()).getDefaultCategories());
        displayedCategories.addAll(defaultCategories);

        callbackRouter = new CallbackRouter(this, 28);

        linearLayoutSync.setVisibility(View.GONE);

        categoryAdapter = new CategoryAdapter(getActivity(), displayedCategories,callbackRouter);
        categoryRecyclerView.setAdapter(categoryAdapter);

        // Both branches enqueue the same sync job with id 1007. They differ only in the callback:
        // ItemClickHandler with mode 28 when user categories exist, and AckCallback with mode 24
        // when there are none.
        if(!AppDatabase.getInstance(hostActivity).isStapleCategoryEmpty()) {
            if (FirebaseAuth.getInstance().getCurrentUser() != null && (!FirebaseAuth.getInstance().getCurrentUser().isAnonymous())) {
                if (!GlobalApplication.isOfflineMode && ResourceHelper.isNetworkConnected(hostActivity)) {
                    // The sync progress row is visible only when a sync job is started; it is
                    // hidden otherwise.
                    linearLayoutSync.setVisibility(View.VISIBLE);
                    GlobalApplication.isOfflineMode = false;
                    Intent syncIntent = new Intent(hostActivity, SyncQuickListWithFirebaseService.class);
                    ItemClickHandler syncCallback = new ItemClickHandler(this,28);
                    SyncCallback backup = SyncQuickListWithFirebaseService.syncCallback;
                    JobIntentService.enqueueWork(hostActivity, SyncQuickListWithFirebaseService.class, 1007, syncIntent);
                    SyncQuickListWithFirebaseService.syncCallback = syncCallback;
                    SyncQuickListWithFirebaseService.callerActivity = hostActivity;
                } else {
                    linearLayoutSync.setVisibility(View.GONE);
                }
            }
        }
        else{
            if (FirebaseAuth.getInstance().getCurrentUser() != null && (!FirebaseAuth.getInstance().getCurrentUser().isAnonymous())) {
                if (!GlobalApplication.isOfflineMode && ResourceHelper.isNetworkConnected(hostActivity)) {
                    GlobalApplication.isOfflineMode = false;
                    linearLayoutSync.setVisibility(View.VISIBLE);
                    Intent syncIntent = new Intent(hostActivity, SyncQuickListWithFirebaseService.class);
                    AckCallback syncCallback = new AckCallback(this,24);
                    SyncCallback backup = SyncQuickListWithFirebaseService.syncCallback;
                    JobIntentService.enqueueWork(hostActivity, SyncQuickListWithFirebaseService.class, 1007, syncIntent);
                    SyncQuickListWithFirebaseService.syncCallback = syncCallback;
                    SyncQuickListWithFirebaseService.callerActivity = hostActivity;
                } else {
                    linearLayoutSync.setVisibility(View.GONE);
                }
            }
        }
       categoryRecyclerView.setOnScrollListener(new RecyclerScrollListener(this,3));


        floatingActionButton.setOnClickListener(new StaplesClickListener(this,5));


        super.onActivityCreated(savedInstanceState);

        // StaplesPhonePagerAdapter serves as the ItemTouchHelper callback, which handles drag and
        // swipe gestures on the category rows.
        ItemTouchHelper staplESCategoryTouchHelper = new ItemTouchHelper(new StaplesPhonePagerAdapter(this, hostActivity));
        staplESCategoryTouchHelper.attachToRecyclerView(categoryRecyclerView);

    }





    /**
     * Reverses the list in place by swapping pairs from both ends, with k counting the pairs. For
     * a size of 5, half is 2: it swaps 0 with 4 and 1 with 3, then stops at k=3, leaving the
     * middle item in place. For a size of 1, half is 0, so the loop breaks at once.
     */
    public static void reverseItems(ArrayList<CategoryItem> items) {
        int half = items.size() / 2;
        int k = 0;
        for (int i = 0; i < items.size(); i ++) {
            k++;
            if (k > half) break;
            CategoryItem item = items.get(i);
            items.set(i, items.get(items.size() - k));
            items.set(items.size() - k, item);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // hostActivity and labelMap are set here so that onActivityCreated can use them.
        View view = inflater.inflate(R.layout.fragment_staple_phone, container, false);
        hostActivity = getActivity();
        labelMap = ActionBarHomeActivity.loadSettingsMap();
        return view;
    }

    @Override
    public void onResume() {

        // The flag is cleared before the refresh, so one request produces a single rebuild.
        if (needsRefresh) {
            needsRefresh = false;
            refreshCategories();
        }
        if(!skipdefaultLoad) {
            CategoryLoadTask catLoadOnResume = new CategoryLoadTask(this,1);
            catLoadOnResume.execute();
        }
        else skipdefaultLoad=false;
        isLoading = false;
        super.onResume();


    }



    /**
     * Rebuilds the list from the stored categories, reversed, then adds the cached
     * defaultCategories without reading them again. The old list is emptied first because the
     * current adapter still holds it, and a new list and adapter then replace it.
     */
    public void refreshCategories() {

        if (!displayedCategories.isEmpty()) displayedCategories.clear();
        displayedCategories = new ArrayList<>();
        displayedCategories.addAll(AppDatabase.getInstance(hostActivity).getStapleCategoryItems());
        if (displayedCategories.size() > 1) {
            reverseItems(displayedCategories);
        }
        displayedCategories.addAll(defaultCategories);
        updateAdapter(displayedCategories);
    }


    /**
     * Static, so dialog code can call it with the fragment. A failed name update is only printed,
     * and the steps after it still run. Words found under prevCategoryName are marked with
     * changedText in the new staple column.
     */
    public static void addCategory(StaplesPhoneFragment fragment, String changedText, String prevCategoryName, int categoryId, Dialog dialog) {
        AppDatabase.getInstance(fragment.hostActivity);
        ContentValues values = new ContentValues();
        values.put("cat_name", changedText);
        String selectedWordsId = null;
        try {
            AppDatabase.database.update("user_staple_category", values, "cat_id = " + categoryId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppDatabase.getInstance(fragment.hostActivity).addStapleColumn(changedText);
        ArrayList categoryIds = AppDatabase.getInstance(fragment.hostActivity).getSetIdsByColumn(prevCategoryName);
        for (int i = 0; i < categoryIds.size(); i++) {
            AppDatabase.getInstance(fragment.hostActivity).markWordInSet((Integer) categoryIds.get(i), changedText);
        }
        FragmentActivity activity = fragment.hostActivity;
        String currentUserId = ResourceHelper.getFirebaseUserId();
        if (currentUserId != null) {
            // Build a comma separated list of the word ids in this category
            for (int i = 0; i < categoryIds.size(); i++) {
                System.out.println("quick list selected words id :- " + categoryIds.get(i));
                // The ids [3, 7, 9] build "3," then "3,7," then "3,7,9", and a single id [5] gives
                // "5". With no ids, selectedWordsId stays null.
                if (i == 0 && i == categoryIds.size() - 1) {
                    selectedWordsId = "" + categoryIds.get(i);
                } else if (i == 0) {
                    selectedWordsId = "" + categoryIds.get(i) + ",";
                } else if (i == categoryIds.size() - 1) {
                    selectedWordsId = selectedWordsId + categoryIds.get(i);
                } else {
                    selectedWordsId = selectedWordsId + categoryIds.get(i) + ",";
                }
            }
            // The document key is the new name in lowercase under Locale.ROOT; the old key, in
            // lowercase too, is passed to SaveCategoryListener.
            String changedKey = changedText.toLowerCase(Locale.ROOT);
            String prevKey = prevCategoryName.toLowerCase(Locale.ROOT);
            HashMap syncData = new EventParams(1, changedKey, selectedWordsId).toMap();
            AccountDeleter.getUserDocument(GlobalApplication.instance, currentUserId).collection("quick_list").document(changedKey).set(syncData).addOnCompleteListener(new SaveCategoryListener(activity, prevKey, 0));
        }

        // The list is refreshed and the dialog closed right away, without waiting for the remote
        // write to finish.
        fragment.refreshCategories();
        dialog.dismiss();
    }


    /**
     * Each name is printed, and a new adapter is set only while the fragment is attached to an
     * activity. The list then scrolls back to the top.
     */
    public void updateAdapter(ArrayList<CategoryItem> items) {
        for(int i=0;i<items.size();i++){
            System.out.println("Staple categories name :-  "+items.get(i).name);
        }

        if (getActivity() != null) {
            categoryAdapter = new CategoryAdapter(getActivity(), items,callbackRouter);
            categoryRecyclerView.setAdapter(categoryAdapter);
            categoryRecyclerView.scrollToPosition(0);
        }
    }

}
