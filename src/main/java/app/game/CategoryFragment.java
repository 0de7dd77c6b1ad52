package app.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.m2_2;
import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.adapter.LanguageAdapter2;
import callbacks.OnCategorySelectedListener;
import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.UserDatabase;
import app.listeners.ItemClickListener;
import model.Category;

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
	public ProgressBar progressBar;
	public ArrayList categories;

	   @Override
	    public final void B(Bundle savedInstanceState) {

		   listView = (ListView) Q.findViewById(R.id.lv_categories);
		   this.isParentMode = f.getBoolean("isParent");
			this.languageId = f.getInt("selLangId");
//fetch the tablet info
			prefs = i().getSharedPreferences(
					"com.seltavik.ld.lang.german.myPref", 0);
			if(prefs.getInt("screenWidth", 0) >= 600) {
				tablet = true;
			} else {
				progressBar = ((ProgressBar)i().findViewById(
						R.id.progress_bar));
			}

			if(ResourceHelper.userName != null) {
				LanguageManager.getInstance(i()).getClass();
				categories = LanguageManager.getCategories(i());
				categoryAdapter = new LanguageAdapter2(categories, i(), isParentMode, tablet);
				listView.setAdapter(categoryAdapter);
			}

			if(tablet && this.isParentMode) {
				itemSelectedListener.onCategorySelected(((Category)categories.get(DEFAULT_INDEX)).id, 
						((Category)categories.get(DEFAULT_INDEX)).name);
			}

			listView.setOnItemClickListener(new ItemClickListener(this, 2));

			listView.setOnScrollListener(new m2_2(this, 2));

		O = true;
	}


	@Override
	public final void D(Activity activity) {
		O = true;
		if (!(activity instanceof OnCategorySelectedListener)) {
			throw new ClassCastException
			(activity.toString() 
					+ " must implemenet CategoryFragment.OnItemSelectedListener");
		}
		itemSelectedListener = (OnCategorySelectedListener)activity;
	}

	@Override
	public final View G(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_category, container, false);
		try {
			UserDatabase.getInstance(i()).getClass();
			UserDatabase.logPageView("categories_list_page");
			return view;

		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public final void M() {
		O = true;
		loading = false;
		if(progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);	
		}
		if(prefs.getInt("categorySelection", 0) == 1 && ResourceHelper.userName != null) {
			LanguageManager.getInstance(i()).getClass();
			categories = LanguageManager.getCategories(i());
			
			categoryAdapter = new LanguageAdapter2(categories, i(), isParentMode, tablet);
			listView.setAdapter(categoryAdapter);
			if(tablet && this.isParentMode) {
				itemSelectedListener.onCategorySelected(((Category)categories.get(DEFAULT_INDEX)).id, 
						((Category)categories.get(DEFAULT_INDEX)).name);
			}

			//Reset the category selection flag
			prefsEditor = prefs.edit();
			prefsEditor.putInt("categorySelection", 0);
			prefsEditor.commit();

		}
	}




}
