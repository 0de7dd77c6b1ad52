/*
 * Shows a checklist screen whose contents depend on the int extra "settingSelection": 1 lists
 * super categories from the language database, 0 lists languages, 2 lists word-of-the-day
 * categories from the user database, and any other value only loads the language list. Category
 * rows are kept only when their category has at least one word. Each shown list counts its
 * selected rows into selectedCount, hands that count to its adapter, and checks the select-all box
 * only when every row is selected. Save and select-all clicks go to SettingSelectionClickListener.
 * Leaving the screen returns a label for the word-of-the-day category as the result.
 */
package com.seltavik.ld.lang.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import app.adapter.CategoryAdapter2;
import app.adapter.SettingSelectionAdapter;
import app.common.ResourceHelper;
import app.listeners.SettingSelectionClickListener;
import app.sync.AppDatabase;
import app.sync.LanguageManager;

import app.text.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.CategoryItem;
import app.model.CategoryItem2;

import callbacks.CheckStateListener;

public class SettingSelectionActivity extends ActionBarHomeActivity implements CheckStateListener {

	public Button saveButton;
	public CheckBox selectAllCheckBox;
	public ListView listView;
	/**
	 * Holds CategoryItem rows in modes 0 and 1 and in the default case; mode 2 uses wodCategories
	 * instead.
	 */
	public ArrayList categories;
	public CategoryAdapter2 categoryAdapter;
	public TextView titleView;
	public boolean isChanged = false;
	public String extraKey;
	public ArrayList wodCategories;
	public SettingSelectionAdapter wodCategoryAdapter;
	/**
	 * Set to true only at the end of the mode 2 setup.
	 */
	public boolean wodSelectionLoaded = false;
	public String selectedCategoryName;
	public boolean notificationAll;
	public SharedPreferences preferences8;
	public SharedPreferences.Editor preferencesEditor;
	public HashMap labels;
	/**
	 * Starts at 0 and is incremented by only one branch of onCreate, so it counts the selected
	 * rows of the one list shown.
	 */
	public int selectedCount=0;

	@Override
	public final Void getNothing() {
		throw null;
	}

	@Override
	public final void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ResourceHelper.installCrashHandler();
		// Without the start guard the activity goes to the splash screen; calling super.finish()
		// skips this class's finish() override, so no result is built.
		if (ResourceHelper.activityStartGuard == 0) { ResourceHelper.redirectToSplash(this); super.finish(); return; }
		preferences8 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
		preferencesEditor = preferences8.edit();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.activity_setting_selection);
		labels = ActionBarHomeActivity.loadSettingsMap();
		loadBannerAd();
		saveButton = (Button) findViewById(R.id.btn_save);
		Button cancelButton = (Button) findViewById(R.id.btn_cancel);
		saveButton.setTransformationMethod(null);
		selectAllCheckBox = findViewById(R.id.select_all);
		listView = (ListView) findViewById(R.id.lv_list);
		titleView = (TextView) findViewById(R.id.tv_title);
		int type;

		extraKey = getIntent().getStringExtra(extraKey) ;
		selectAllCheckBox.setButtonDrawable(R.drawable.trans);
		saveButton.setText((CharSequence) labels.get("lblSettingsSave"));

		Toolbar mToolbar;

		mToolbar = findViewById(R.id.custom_toolbar);

		setToolbarTitle((String)labels.get("lblSettingSelectionTitle"),mToolbar);

		type = getIntent().getIntExtra("settingSelection", 0);
		switch (type) {
			case 1:
				titleView.setText((CharSequence) labels.get("lblSettingSelectionCategory"));
				setToolbarTitle((String)labels.get("lblSettingsCategory"),mToolbar);
				ArrayList categoryList = new ArrayList<>();
				// The label column is chosen by ResourceHelper.languageColumn, so names come back
				// in the current language.
				String categoryQuery = QueryBuilder.build(new StringBuilder(" select cat_id , ["), ResourceHelper.languageColumn,
						"] , is_active from category where type = 'super category' order by cat_order");
				Cursor categoryCursor = LanguageManager.getInstance(this).database.rawQuery(categoryQuery, null);
				// moveToFirst followed by an isAfterLast check leaves the loop unrun for an empty
				// result, giving an empty list.
				categoryCursor.moveToFirst();
				while (!categoryCursor.isAfterLast()) {
					CategoryItem item = new CategoryItem(categoryCursor.getInt(0), categoryCursor.getString(1));
					// The word count is looked up by the localized name in column 1, not by the
					// id.
					int wordCount = LanguageManager.getInstance(GlobalApplication.getInstance())
							.getWordCount(GlobalApplication.getInstance(), categoryCursor.getString(1));
					System.out.println(" Words count in category :- " + wordCount);
					item.selected = categoryCursor.getInt(2) == 1 ? Boolean.TRUE : Boolean.FALSE;
					// Categories without words are not offered
					if (wordCount != 0) {
						categoryList.add(item);
					}
					categoryCursor.moveToNext();
				}
				categoryCursor.close();
				categories = categoryList;
				for (int i = 0; i < categories.size(); i++) {
					if (((CategoryItem) categories.get(i)).selected) {
						selectedCount++;
					}
				}
				// An empty list also checks the box, since 0 equals 0; with 5 rows and 4 selected
				// it stays unchecked.
				if (selectedCount == categories.size()) {
					selectAllCheckBox.setChecked(true);
				} else {
					selectAllCheckBox.setChecked(false);
				}
				categoryAdapter = new CategoryAdapter2(selectedCount,this, categories);
				listView.setAdapter(categoryAdapter);

				try {
					AppDatabase.getAnalyticsInstance(this)
							.logEvent("category_selection_page");
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 0:
				titleView.setText((CharSequence) labels.get("lblSelectLanguage"));
				categories = LanguageManager.getInstance(this).getLanguageList();
				for (int i = 0; i < categories.size(); i++) {
					if (((CategoryItem) categories.get(i)).selected) {
						selectedCount++;
					}
				}
				if (selectedCount == categories.size()) {
					selectAllCheckBox.setChecked(true);
				} else {
					selectAllCheckBox.setChecked(false);
				}
				categoryAdapter = new CategoryAdapter2(selectedCount,this, categories);
				listView.setAdapter(categoryAdapter);
				break;
			case 2:
				titleView.setText((CharSequence) labels.get("lblWODTitleText"));

				setToolbarTitle((String)labels.get("lblWODCategoryTitle"),mToolbar);
				saveButton.setVisibility(View.VISIBLE);
				// Seeds the order of user_category from the language database only once, guarded
				// by this preference flag.
				if(!preferences8.getBoolean("order_wod_category",false)){
					ArrayList orderedList = new ArrayList<>();
					String orderQuery = QueryBuilder.build(new StringBuilder(" select cat_id , ["), ResourceHelper.languageColumn,
							"] , is_active , cat_order from category where type = 'super category' order by cat_order");
					Cursor orderCursor = LanguageManager.getInstance(this).database.rawQuery(orderQuery, null);
					orderCursor.moveToFirst();
					while (!orderCursor.isAfterLast()) {
						// This constructor also takes cat_order (column 3), which is copied below.
						CategoryItem item = new CategoryItem(orderCursor.getInt(0), orderCursor.getString(1), orderCursor.getInt(3));
						int wordCount = LanguageManager.getInstance(GlobalApplication.getInstance())
								.getWordCount(GlobalApplication.getInstance(), orderCursor.getString(1));
						System.out.println(" Words count in category :- " + wordCount);
						item.selected = orderCursor.getInt(2) == 1 ? Boolean.TRUE : Boolean.FALSE;
						if (wordCount != 0) {
							orderedList.add(item);
						}
						orderCursor.moveToNext();
					}
					orderCursor.close();
					categories = orderedList;
					// Copy the category order into the user's WOD category table
					AppDatabase appDatabase = AppDatabase.getInstance(this);
					ContentValues values = new ContentValues();
					for (int i = 0; i < categories.size(); i++) {
						values.put("'cat_order'", Integer.valueOf(((CategoryItem) categories.get(i)).order));
						// A failed update is printed and the loop moves on to the next category.
						try {
							appDatabase.database.update("`user_category`", values, "id_cat = " + ((CategoryItem) categories.get(i)).id, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The flag is set even if some updates failed, so the seeding is not retried.
					preferencesEditor.putBoolean("order_wod_category", true).apply();
				}
				ArrayList wodList = new ArrayList<>();
				// Rows come back in the cat_order just copied, so the WOD list follows the
				// language database order.
				Cursor wodCursor = AppDatabase.getInstance(this).database.rawQuery(
						" select id_cat ,name_cat,Cat_name_english, wod_active from `user_category` order by cat_order ASC", null);
				wodCursor.moveToFirst();
				while (!wodCursor.isAfterLast()) {
					CategoryItem2 wodItem = new CategoryItem2(wodCursor.getInt(0), wodCursor.getString(1), wodCursor.getString(2));
					int wordCount = LanguageManager.getInstance(GlobalApplication.getInstance())
							.getWordCount(GlobalApplication.getInstance(), wodCursor.getString(1));
					System.out.println(" Words count in category :- " + wordCount);
					// A wod_active value of 1 marks the row as checked; any other value leaves it
					// unchecked.
					wodItem.checked = wodCursor.getInt(3) == 1 ? Boolean.TRUE : Boolean.FALSE;
					if (wordCount != 0) {
						wodList.add(wodItem);
					}
					wodCursor.moveToNext();
				}
				wodCursor.close();
				wodCategories = wodList;
				for(int i=0;i<wodCategories.size();i++){
					if(((CategoryItem2) wodCategories.get(i)).checked){
						selectedCount++;
					}
				}
				if(selectedCount==wodCategories.size()){
					selectAllCheckBox.setChecked(true);
				} else {
					selectAllCheckBox.setChecked(false);
				}
				// Marks that the WOD list and adapter exist for this screen.
				wodSelectionLoaded = true;
				wodCategoryAdapter = new SettingSelectionAdapter(this, wodCategories, selectedCount);
				listView.setAdapter(wodCategoryAdapter);

				try {
					AppDatabase.getAnalyticsInstance(this)
							.logEvent("wod_category_selection_page");
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Here no adapter is set and selectedCount stays 0, so the list view stays empty.
			default:
				// Other selection types only load the language list, without an adapter
				titleView.setText((CharSequence) labels.get("lblSelectLanguage"));
				categories = LanguageManager.getInstance(this).getLanguageList();
				break;

		}

		// The second argument tells the shared listener class which control was clicked: 0 for
		// save, 1 for select-all.
		saveButton.setOnClickListener(new SettingSelectionClickListener(this, 0));
		selectAllCheckBox.setOnClickListener(new SettingSelectionClickListener(this, 1));

	}

	/**
	 * Sets the select-all box from outside; setChecked does not fire its OnClickListener, so this
	 * does not trigger a select-all action.
	 */
	@Override
	public final void setCheckState(boolean flag) {
		selectAllCheckBox.setChecked(flag);
	}

	@Override
	public final void onResume() {
		super.onResume();

	}

	@Override
	public final void onStop() {
		super.onStop();

	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void finish() {
		// A stored category name that resolves to a known category is returned as is; otherwise a
		// fallback label is chosen below.
		if ((selectedCategoryName = LanguageManager.getInstance(this).findCategoryName(preferences8.getString("wordOfTheDayCategoryName", ""))) == null) {
			// Whether every category is selected decides between the "all" label and the
			// personalized label.
			notificationAll = AppDatabase.getInstance(this).allCategoriesSelected(this);
			// The lookup is only retried when the stored name is non-empty.
			if (preferences8.getString("wordOfTheDayCategoryName", "") != null && preferences8.getString("wordOfTheDayCategoryName", "").equalsIgnoreCase("")==false) {
			selectedCategoryName = LanguageManager.getInstance(this).findCategoryName(preferences8.getString("wordOfTheDayCategoryName", ""));
			}

			// The "all" label takes precedence over any name found by the retried lookup.
			if (notificationAll) {
				selectedCategoryName = (String) labels.get("lblNotificationButtonAll");
			} else if (selectedCategoryName==null) {
				selectedCategoryName = (String) labels.get("lblPersonalized");
			}
		}

		// The caller reads the chosen label from the extra "sp_selected_category"; the result is
		// always RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("sp_selected_category", selectedCategoryName);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public final void onBackPressed() {
		// With either flag set, back triggers the save button instead of the default back
		// handling.
		if(preferences8.getBoolean("wod_non_category_selected",false)){
			saveButton.performClick();
		} else if(preferences8.getBoolean("WOD_CATEGORY_SETTING_CHNAGE",false)){
			saveButton.performClick();
			// The change flag is cleared after saving, so the next back press leaves the screen
			// normally.
			preferencesEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE",false).apply();
		}else{
			super.onBackPressed();
		}

	}
}
