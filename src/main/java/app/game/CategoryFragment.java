/*
 * Fragment that lists categories in a ListView and, on tablets in parent mode, reports the first
 * category to its host activity. onAttach requires the host to implement the category callback,
 * and onCreateView inflates the layout and logs a page event. onActivityCreated then reads the
 * arguments and shared preferences, fills the list when a user name is set, and attaches click and
 * scroll listeners. onResume reuses those preferences to reload the list when a stored flag is 1,
 * then clears that flag.
 */
package app.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.listeners.FabScrollListener;
import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.adapter.LanguageAdapter2;
import callbacks.OnCategorySelectedListener;
import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import app.listeners.ItemClickListener;
import app.model.Category;

public class CategoryFragment extends Fragment {

	public boolean loading = false;
	public ListView listView = null;
	public static final int DEFAULT_INDEX = 0;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public int languageId = 1;
	public boolean tablet = false;
	public LanguageAdapter2 categoryAdapter;
	public OnCategorySelectedListener itemSelectedListener;
	public boolean isParentMode = false;
	/**
	 * Looked up only when the screen is not a tablet, so it stays null on tablets.
	 */
	public ProgressBar progressBar;
	/**
	 * Holds Category objects; stays null until a user name is set.
	 */
	public ArrayList categories;

	   @Override
	    public final void onActivityCreated(Bundle savedInstanceState) {

		   // getView() already returns the layout inflated in onCreateView.
		   listView = (ListView) getView().findViewById(R.id.lv_categories);
		   this.isParentMode = getArguments().getBoolean("isParent");
			this.languageId = getArguments().getInt("selLangId");
//fetch the tablet info
			prefs = getActivity().getSharedPreferences(
					"com.seltavik.ld.lang.german.myPref", 0);
			// A stored width of 720 counts as a tablet, while 480 does not. A missing key reads as
			// 0, which counts as a phone.
			if(prefs.getInt("screenWidth", 0) >= 600) {
				tablet = true;
			} else {
				progressBar = ((ProgressBar)getActivity().findViewById(
						R.id.progress_bar));
			}

			// Without a user name, no adapter is set and categories stays null.
			if(ResourceHelper.userName != null) {
				LanguageManager.getInstance(getActivity()).getClass();
				categories = LanguageManager.getCategories(getActivity());
				categoryAdapter = new LanguageAdapter2(categories, getActivity(), isParentMode, tablet);
				listView.setAdapter(categoryAdapter);
			}

			// The null and empty checks keep get(DEFAULT_INDEX) from failing when no categories
			// were loaded.
			if(tablet && this.isParentMode && categories != null && !categories.isEmpty()) {
				itemSelectedListener.onCategorySelected(((Category)categories.get(DEFAULT_INDEX)).id, 
						((Category)categories.get(DEFAULT_INDEX)).name);
			}

			listView.setOnItemClickListener(new ItemClickListener(this, 2));

			listView.setOnScrollListener(new FabScrollListener(this, 2));

		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Checked here so that itemSelectedListener is set before onActivityCreated and onResume
		// call it.
		if (!(activity instanceof OnCategorySelectedListener)) {
			throw new ClassCastException
			(activity.toString() 
					+ " must implemenet CategoryFragment.OnItemSelectedListener");
		}
		itemSelectedListener = (OnCategorySelectedListener)activity;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category, container, false);
		try {
			// Any exception from the event logging is rethrown unchecked.
			AppDatabase.getInstance(getActivity()).getClass();
			AppDatabase.logEvent("categories_list_page");
			return view;

		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		loading = false;
		if(progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);	
		}
		// prefs is assigned in onActivityCreated, which runs before this method.
		if(prefs.getInt("categorySelection", 0) == 1 && ResourceHelper.userName != null) {
			LanguageManager.getInstance(getActivity()).getClass();
			categories = LanguageManager.getCategories(getActivity());
			
			categoryAdapter = new LanguageAdapter2(categories, getActivity(), isParentMode, tablet);
			listView.setAdapter(categoryAdapter);
			if(tablet && this.isParentMode) {
				itemSelectedListener.onCategorySelected(((Category)categories.get(DEFAULT_INDEX)).id, 
						((Category)categories.get(DEFAULT_INDEX)).name);
			}

			//Reset the category selection flag
			prefsEditor = prefs.edit();
			// Clearing the flag means later resumes skip the reload until something sets it back
			// to 1.
			prefsEditor.putInt("categorySelection", 0);
			prefsEditor.commit();

		}
	}




}
