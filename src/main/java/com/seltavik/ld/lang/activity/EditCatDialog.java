/*
 * Renames a category from a small untitled activity. On creation it sends the user back to the
 * splash screen and closes if the start guard is zero. Otherwise it loads the layout and reads the
 * target category id from the launching intent. Its rename handler merges the category lists from
 * LanguageManager and PromoDataHelper, rejects any name already used, and otherwise renames the
 * category through PromoDataHelper and closes.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import app.common.ResourceHelper;
import app.model.Category;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import app.sync.LanguageManager;
import com.seltavik.ld.lang.utils.PromoDataHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class EditCatDialog extends Activity {

	private EditText catNameInput;
	private Button cancelButton;
	private Button renameButton;
	private SharedPreferences prefs;
	private int categoryId = -1;
	private ArrayList<Category> categories;
	private HashMap<String, String> labels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ResourceHelper.installCrashHandler();
		// When the guard is zero the layout is never set and the fields stay null, so the button
		// handlers cannot be reached.
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.redirectToSplash(this);
			finish();
		} else {
			setContentView(R.layout.dialog_edit_cat);
			labels = ActionBarHomeActivity.getLabels();
			catNameInput = (EditText) findViewById(R.id.txt_new_catname);
			renameButton = (Button) findViewById(R.id.btn_rename);
			cancelButton = (Button) findViewById(R.id.btn_cancel);
			// Clearing the transformation shows the button text exactly as set rather than
			// transformed.
			cancelButton.setTransformationMethod(null);
			renameButton.setTransformationMethod(null);
			renameButton.setText(labels.get("lblStaplesCategoryRename"));
			Intent intent = getIntent();
			// A missing extra yields 0, which replaces the field's initial -1.
			categoryId = intent.getIntExtra("categoryId", 0);
			prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
					Context.MODE_PRIVATE);
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onCancelClick(v);
				}
			});

			renameButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onRenameClick(v);
				}
			});
		}
	}

	@Override
	protected void onStart() {
		try {
			AnalyticsTracker.getInstance(this);
			AnalyticsTracker.getInstance(this);
			AnalyticsTracker.trackScreen("Edit category name page");
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onStart();
	}

	@Override
	protected void onStop() {

		try {
			AnalyticsTracker.getInstance(this);
			AnalyticsTracker.getInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	private void onCancelClick(View view) {

		finish();

	}

	private void onRenameClick(View view) {
		// Trimming makes a name of only spaces count as empty, so the field is cleared and the
		// prompt shown instead.
		String newCatName = catNameInput.getText().toString().trim();

		if (newCatName.length() > 0) {
			LanguageManager.getInstance(getApplicationContext());
			categories = LanguageManager.getCategories(getApplicationContext());
			PromoDataHelper.getInstance(getApplicationContext());
			// The promotional categories are appended to the LanguageManager list, and a default
			// database name is used when none is stored.
			categories.addAll(PromoDataHelper.getCategories(prefs.getString("dbName",
							"pkg_iLP_ldprodlangpkg")));

			boolean statusFlag = false;
			// The match ignores case and includes the category being renamed, so renaming "food"
			// to "Food" is rejected and the dialog stays open.
			for (int index = 0; index < categories.size(); index++) {
				if (newCatName.equalsIgnoreCase(categories.get(index)
						.categoryTitle)) {
					statusFlag = true;
					break;
				}
			}
			if (statusFlag) {
				ResourceHelper.showMessage(R.string.msg_cat_exist, this);
			} else {
				PromoDataHelper.getInstance(getApplicationContext());
				PromoDataHelper.renameCategory(categoryId,
						newCatName.toString());
				finish();
			}
		} else {
			catNameInput.setText("");
			ResourceHelper.showMessage(R.string.msg_create_new_cat, this);
		}
	}

}
