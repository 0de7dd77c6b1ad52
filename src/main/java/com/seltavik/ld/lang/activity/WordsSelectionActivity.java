/*
 * Lets the user pick words for a named word set from grouped categories or from a text or voice
 * search, writes the choice to AppDatabase, and then hands over to WordsActivity. onCreate binds
 * the views, starts a QuestionLoadTask and attaches listeners. Every change to the search box runs
 * filterWords, which switches between the expandable category list and a flat list of search hits.
 * Speech results arrive through the RecognitionListener callbacks and feed the same filter.
 * saveCategory, onBackPressed, onStop and onResume share isReturningFromSearch,
 * hasPendingSelection, wordSelectCount, isWaitingForRestore and previousWordIds. Through them the
 * set's stored words are cleared, put back while the page is hidden, and cleared again when it
 * returns.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import logging.LogUtils;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.ResourceHelper;

import app.account.AccountDeleter;

import app.listeners.DialogCancelListener;
import app.listeners.QuestionLoadTask;
import app.listeners.WordsSelectionDialogListener;
import app.listeners.SpeechRestartRunnable;
import app.listeners.WordsSelectionClickListener;
import app.listeners.DialogCancelListener2;
import app.listeners.MultiClickListener;

import permissions.PermissionHelper;

import app.adapter.WordCheckAdapter;
import app.adapter.WordGroupAdapter;

import app.model.LanguageItem;
import app.model.CategoryItem;
import app.model.Cell;

import callbacks.SelectionListener;

import app.ui.DrawableUtils;

/**
 * The activity is its own speech listener and is also the SelectionListener passed to both list
 * adapters, so checks made in either list report back to this instance.
 */
public class WordsSelectionActivity extends ActionBarHomeActivity implements RecognitionListener, SelectionListener
{
	/**
	 * Default categoryId that onBackPressed reads when the launching intent carries none.
	 */
	public static final int NO_CATEGORY = 0;
	
	/**
	 * Preferences opened in onCreate; they hold the audio-permission flag, the deny counter,
	 * base_language_id and new_category_id.
	 */
	public SharedPreferences preferences10;
	public SharedPreferences.Editor preferencesEditor;
	public ProgressDialog progressDialog;

	public Button contributeButton, saveButton;
	public TextView titleView, notFoundView;
	public ExpandableListView categoryListView;
	public ListView wordListView;
	public String categoryName, searchText;
	public RelativeLayout contributeLayout, voiceLayout, searchTextLayout;
	/**
	 * Display strings keyed by label name, loaded in onCreate from
	 * ActionBarHomeActivity.loadSettingsMap(); every UI text, toast and dialog string in this
	 * class is looked up here and cast.
	 */
	public HashMap labels;
	public ImageView audioInsideImage, audioOutsideImage, clearSearchButton;
	public Animation animation = null;
	public Intent recognizerIntent = null;
	/**
	 * Maps an Integer word id to a Boolean checked state; filterWords reads it only while
	 * isReturningFromSearch or hasPendingSelection is set and the map is non-empty.
	 */
	public HashMap searchCheckedMap;
	public SpeechRecognizer speechRecognizer = null;
	/**
	 * filterWords clears isListening, and so do recognition stops; saveCategory uses the two
	 * selection flags to choose its branch and resets them once used.
	 */
	public boolean isListening = false, hasPendingSelection = false, isReturningFromSearch = false;
	/**
	 * CategoryItem entries picked from search results; saveCategory marks the checked ones, and
	 * filterWords appends to the list when it restores search state.
	 */
	public ArrayList checkedWords;
	/**
	 * previousWordIds holds the Integer ids that were in the set before saveCategory reset it, and
	 * onStop writes them back; existingCategoryWordIds seeds the checked state of search hits.
	 */
	public ArrayList matchingWords, searchResults, categoryNames, spareWordList, previousWordIds, existingCategoryWordIds;
	public EditText searchEditText;
	public int searchLength;
	public boolean isFirstLoad = false;
	/**
	 * Category data shown in the expandable list; each value is a List of CategoryItem, and
	 * saveCategory reads the checked flag of every item in every group.
	 */
	public HashMap categoryWordsMap;
	public QuestionLoadTask wordLoadTask = null;
	/**
	 * Starts at 1; saveCategory sets it to 0 only when nothing was selected and the set is empty,
	 * and that 0 changes what back, stop and resume do.
	 */
	public int wordSelectCount = 1;
	/**
	 * onStop sets this after putting previous ids back, so that the next onResume clears them
	 * again.
	 */
	public boolean isWaitingForRestore = false;

	/**
	 * Rewrites the stored members of categoryName from the current selection, then opens
	 * WordsActivity or shows a warning. If a selection flag is set and the set already has words,
	 * their ids go to previousWordIds and the column is reset before the checked items are marked.
	 * With neither flag set, nothing is reset or marked and the count stays 0. Example: with only
	 * isReturningFromSearch set and two checked items in categoryWordsMap, the count is 2, so
	 * WordsActivity starts. With no checked items and an emptied set, the toast appears and
	 * wordSelectCount becomes 0.
	 */
	public final void saveCategory(String categoryName) {

		int selectedWordsCount = 0;


		// Both flags set: the checked search picks in checkedWords and the checked category items
		// are each marked, and each one adds to the count.
		if (isReturningFromSearch && hasPendingSelection) {
			if(AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).isWordInSet(categoryName)){
				previousWordIds = AppDatabase.getInstance(this).getSetIdsByColumn(categoryName);
				AppDatabase.getInstance(this).resetWordColumn(categoryName);

			}

			isReturningFromSearch = false;
			hasPendingSelection = false;

			if (checkedWords != null && checkedWords.size() > 0) {
				for (int i = 0; i < checkedWords.size(); i++) {
					if (((CategoryItem) checkedWords.get(i)).checked) {
						selectedWordsCount++;
						System.out.println("selected word name :- "
								+ ((CategoryItem) checkedWords.get(i)).name + "id :- " + ((CategoryItem) checkedWords.get(i)).id);
						AppDatabase.getInstance(this).markWordInSet(((CategoryItem) checkedWords.get(i)).id, categoryName);

					} else {

						System.out.println("selected word not  name :- "
								+ ((CategoryItem) checkedWords.get(i)).name);
					}
				}
			}

			// Every group in categoryWordsMap is scanned, so a check made in any group counts, not
			// only in the expanded one.
			for (Object key : categoryWordsMap.entrySet()) {
				System.out.println(((Map.Entry)key).getKey());
				for (int i = 0; i < ((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).size(); i++) {
					if (((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).checked) {
						selectedWordsCount++;

						AppDatabase.getInstance(this).markWordInSet(((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).id, categoryName);

					} else {

						System.out.println("selected word not  name :- "
								+ ((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).name);
					}
				}
			}

		}
		else if (isReturningFromSearch) {

			// Same reset as above, but only the category lists are read here; checkedWords is
			// skipped because hasPendingSelection is false in this branch.
			if(AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).isWordInSet(categoryName)){
				previousWordIds = AppDatabase.getInstance(this).getSetIdsByColumn(categoryName);
				AppDatabase.getInstance(this).resetWordColumn(categoryName);

			}

			isReturningFromSearch = false;

			for (Object key : categoryWordsMap.entrySet()) {
				System.out.println(((Map.Entry)key).getKey());
				for (int i = 0; i < ((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).size(); i++) {
					if (((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).checked) {

						AppDatabase.getInstance(this).markWordInSet(((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).id, categoryName);
						selectedWordsCount++;

					} else {

						System.out.println("selected word not  name :- "
								+ ((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).name);
					}
				}
			}
		}
		else if (hasPendingSelection) {

			// Same reset, after which checkedWords and the category lists are both marked, as in
			// the first branch, with isReturningFromSearch already false.
			if(AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).isWordInSet(categoryName)){
				previousWordIds = AppDatabase.getInstance(this).getSetIdsByColumn(categoryName);
				AppDatabase.getInstance(this).resetWordColumn(categoryName);

			}

			hasPendingSelection = false;
			if (checkedWords != null && checkedWords.size() > 0) {
				for (int i = 0; i < checkedWords.size(); i++) {
					if (((CategoryItem) checkedWords.get(i)).checked) {
						selectedWordsCount++;
						System.out.println("selected word name :- "
								+ ((CategoryItem) checkedWords.get(i)).name + "id :- " + ((CategoryItem) checkedWords.get(i)).id);
						AppDatabase.getInstance(this).markWordInSet(((CategoryItem) checkedWords.get(i)).id, categoryName);

					} else {

						System.out.println("selected word not  name :- "
								+ ((CategoryItem) checkedWords.get(i)).name);
					}
				}
			}

			for (Object key : categoryWordsMap.entrySet()) {
				System.out.println(((Map.Entry)key).getKey());
				for (int i = 0; i < ((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).size(); i++) {
					if (((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).checked) {
						selectedWordsCount++;
						AppDatabase.getInstance(this).markWordInSet(((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).id, categoryName);


					} else {

						System.out.println("selected word not  name :- "
								+ ((List<CategoryItem>) categoryWordsMap.get(((Map.Entry)key).getKey())).get(i).name);
					}
				}
			}

		}

		// A positive count opens WordsActivity and finishes. wordSelectCount is forced back to 1
		// so that the onStop that follows does not restore the old ids.
		if (selectedWordsCount > 0) {
			if (wordSelectCount==0){
				wordSelectCount=1;
			}
			LanguageManager languageManager = LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
			LanguageItem languageItem = languageManager.getCurrentLanguage();
			// Only this path, where words were actually marked, reports the save through
			// AccountDeleter.onCategorySaved.
			AccountDeleter.onCategorySaved(this, categoryName);
			// categoryId comes from the new_category_id preference, defaulting to 100, not from
			// the launching intent as it does in onBackPressed.
			startActivity(new Intent(ActionBarHomeActivity.activeActivity, WordsActivity.class).putExtra("categoryId", preferences10.getInt("new_category_id", 100)).putExtra("categoryName", categoryName).putExtra("isExistingCategory", 0).putExtra("fromStaple", true).putExtra("selLangId", languageItem.id).putExtra("language", languageItem.name));
			finish();
		} else {
			// The count is 0 but the set still holds words, as when neither flag was set and
			// nothing was reset: WordsActivity opens without a save being reported.
			if(AppDatabase.getInstance(this).isWordInSet(categoryName)){
				if (wordSelectCount==0){
					wordSelectCount=1;
				}
				LanguageManager languageManager = LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
				LanguageItem languageItem = languageManager.getCurrentLanguage();
				startActivity(new Intent(ActionBarHomeActivity.activeActivity, WordsActivity.class).putExtra("categoryId", preferences10.getInt("new_category_id", 100)).putExtra("categoryName", categoryName).putExtra("isExistingCategory", 0).putExtra("fromStaple", true).putExtra("selLangId", languageItem.id).putExtra("language", languageItem.name));
				finish();

			}
			else 	{
				// Nothing was selected and the set is empty. The 0 makes onStop put
				// previousWordIds back, and makes onBackPressed retry the save or warn.
				wordSelectCount=0;
			ResourceHelper.showLongToast(WordsSelectionActivity.this, (String) labels.get("msgSelectAtLeastOneWord"));
			}
		}

	}



	/**
	 * Rebuilds the visible list for the query str2. A non-empty query hides the category list and
	 * shows a WordCheckAdapter over the search hits. An empty query brings back the
	 * WordGroupAdapter over categoryNames and categoryWordsMap, with the first group expanded.
	 * Hits come from LanguageManager.searchWords and pass two filters before being wrapped as
	 * CategoryItem. Their checked state is then taken from the stored set, searchCheckedMap and
	 * checkedWords, in that order, each overriding the one before.
	 */
	public final void filterWords(String str2) {

		// Any filter run, including one started by a speech result, marks listening as over.
		if (isListening) {
			isListening = false;
		}


		this.searchLength = str2.length();
		ArrayList arrayList = new ArrayList();

		if (this.searchLength > 0) {
			this.wordListView.setVisibility(View.VISIBLE);
			this.categoryListView.setVisibility(View.GONE);
			this.clearSearchButton.setVisibility(View.VISIBLE);


					// Each non-empty query gets a new searchResults list; the old one is cleared
					// first when it had items.
					if (this.searchResults != null && this.searchResults.size() > 0) {
						this.searchResults.clear();
						this.searchResults = new ArrayList();
					} else {
						this.searchResults = new ArrayList();
					}

					LanguageManager languageManager = LanguageManager.getInstance(WordsSelectionActivity.this);
							this.matchingWords = languageManager.searchWords(WordsSelectionActivity.this, str2);
							String chwer = " ";
							String subString = null;


					for (int i = 0; i < this.matchingWords.size(); i++) {
						Boolean contain = false ;

						// A query without a space keeps only cells whose text has a "[" and whose
						// part before the first "[" has a whitespace-separated token that starts
						// with the query, ignoring case. A query containing a space keeps every
						// cell that searchWords returned. Example: query "ca" keeps "black cat
						// [x]" because the token "cat" starts with "ca", but drops "cat" because
						// it has no bracket.
						if (!str2.contains(chwer)) {
							contain = false ;
							if (((Cell) this.matchingWords.get(i)).text.contains("[")) {
								String[] splitWord = ((Cell) this.matchingWords.get(i)).text.split("\\[");
								subString = splitWord[0];


								String bracketContent = splitWord[1];
								String[] h = subString.split("\\s+");
								for (int j = 0; j < h.length; j++) {

									if (h[j].toLowerCase().indexOf(str2.toLowerCase()) == 0) {
										contain = true;
									}
								}

							}
							if (contain) {
								arrayList.add(this.matchingWords.get(i));
								System.out.println("subString value :- " + subString);
							}

						} else {
							arrayList.add(this.matchingWords.get(i));
							System.out.println("subString value :- " + ((Cell) this.matchingWords.get(i)).text);

						}

					}





			// Loads the stored ids of the current set to pre-check hits; when the set is empty,
			// the field keeps whatever an earlier call stored.
			if (this.categoryName != null && !this.categoryName.equalsIgnoreCase("")) {

				if (AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).isWordInSet(this.categoryName)) {
					this.existingCategoryWordIds = AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).getSetIdsByColumn(this.categoryName);
				}
			}


			for (int i2 = 0; i2 < arrayList.size(); i2++) {
				// Second filter: the query must come right after a whitespace character,
				// optionally preceded by word characters, and the match ignores case.
				// Pattern.quote makes any regex symbols in the query literal. Example: "black cat
				// [x]" with "ca" matches at " ca", while a text whose only occurrence of the query
				// is at its very start has no whitespace before it and is dropped.
				Pattern patternCheckWordCount = Pattern.compile("\\w*\\s" + Pattern.quote(str2) + "\\w*\\s*", Pattern.CASE_INSENSITIVE);
				Matcher splitMatterWordCount = patternCheckWordCount.matcher(((Cell) arrayList.get(i2)).text);
				if (splitMatterWordCount.find()) {

					CategoryItem categoryItem = new CategoryItem(((Cell) arrayList.get(i2)).id, ((Cell) arrayList.get(i2)).text);
					// checked starts true only when the id is in the stored set; with no stored
					// ids the CategoryItem keeps its constructor default.
					if (this.existingCategoryWordIds != null && this.existingCategoryWordIds.size() > 0) {
						categoryItem.checked = this.existingCategoryWordIds.contains(Integer.valueOf(((Cell) arrayList.get(i2)).id)) ? Boolean.TRUE : Boolean.FALSE;
					}

					// While a selection flag is set, searchCheckedMap overrides the stored state
					// for any id it holds.
					if ((this.isReturningFromSearch && this.searchCheckedMap != null && this.searchCheckedMap.size() > 0)
							|| (this.hasPendingSelection && this.searchCheckedMap != null && this.searchCheckedMap.size() > 0)) {
						if (this.searchCheckedMap.containsKey(Integer.valueOf(((Cell) arrayList.get(i2)).id))) {
							System.out.println("searched list word detail search id :- " + ((Cell) arrayList.get(i2)).id + " " + this.searchCheckedMap.get(Integer.valueOf(((Cell) arrayList.get(i2)).id)));
							categoryItem.checked = (Boolean) this.searchCheckedMap.get(Integer.valueOf(((Cell) arrayList.get(i2)).id));
						}
					}

					this.searchResults.add(categoryItem);

				}
			}
			// When returning from search, hits whose restored state is true are also appended to
			// checkedWords, which is created first if it is null or empty.
			if (this.isReturningFromSearch && this.searchCheckedMap != null && this.searchCheckedMap.size() > 0) {
				for (int i3 = 0; i3 < this.searchResults.size(); i3++) {
					System.out.println("expandable list word detail search id :- " + ((CategoryItem) this.searchResults.get(i3)).id + " " + ((CategoryItem) this.searchResults.get(i3)).checked + " " + this.searchCheckedMap.size());
					if (this.searchCheckedMap.containsKey(Integer.valueOf(((CategoryItem) this.searchResults.get(i3)).id))) {
						System.out.println("searched list word expandableWordsIdList search id :- " + ((CategoryItem) this.searchResults.get(i3)).id + " " + this.searchCheckedMap.get(Integer.valueOf(((CategoryItem) this.searchResults.get(i3)).id)));
						((CategoryItem) this.searchResults.get(i3)).checked = (Boolean) this.searchCheckedMap.get(Integer.valueOf(((CategoryItem) this.searchResults.get(i3)).id));
						if (((CategoryItem) this.searchResults.get(i3)).checked) {
							if (this.checkedWords == null || this.checkedWords.size() <= 0) {
								this.checkedWords = new ArrayList();
							}
							this.checkedWords.add((CategoryItem) this.searchResults.get(i3));
						}
					}
				}
			}
			// Last override: any hit whose id matches a checked entry in checkedWords is forced to
			// true; this step never unchecks.
			if (this.hasPendingSelection && this.checkedWords != null && this.checkedWords.size() > 0) {
				for (int i4 = 0; i4 < this.searchResults.size(); i4++) {
					for (int i5 = 0; i5 < this.checkedWords.size(); i5++) {
						if (((CategoryItem) this.searchResults.get(i4)).id == ((CategoryItem) this.checkedWords.get(i5)).id && ((CategoryItem) this.checkedWords.get(i5)).checked) {
							System.out.println("searched list word checked :- " + ((CategoryItem) this.checkedWords.get(i5)).checked + " " + ((CategoryItem) this.checkedWords.get(i5)).id);
							((CategoryItem) this.searchResults.get(i4)).checked = Boolean.TRUE;
						}
					}
				}
			} else {

				System.out.println("searched list is empty.");
			}
			// No hits shows the contribute panel and hides both the list and the save button.
			if (this.searchResults.isEmpty()) {
				this.contributeLayout.setVisibility(View.VISIBLE);
				this.wordListView.setVisibility(View.GONE);
				this.saveButton.setVisibility(View.GONE);
			} else {

				this.contributeLayout.setVisibility(View.GONE);
				this.wordListView.setVisibility(View.VISIBLE);
				this.saveButton.setVisibility(View.VISIBLE);
				// The adapter gets this activity as its SelectionListener, so checks made in the
				// search list report back here.
				WordCheckAdapter wordCheckAdapter = new WordCheckAdapter(WordsSelectionActivity.this, this.searchResults, this.searchText, this);
				this.wordListView.setAdapter(wordCheckAdapter);
			}
		} else {
			this.wordListView.setVisibility(View.GONE);
			this.categoryListView.setVisibility(View.VISIBLE);
			this.clearSearchButton.setVisibility(View.GONE);
			this.contributeLayout.setVisibility(View.GONE);
			this.saveButton.setVisibility(View.VISIBLE);
			WordGroupAdapter wordGroupAdapter = new WordGroupAdapter(WordsSelectionActivity.this, this.categoryNames, this.categoryWordsMap, this);
			this.categoryListView.setAdapter(wordGroupAdapter);
			// The first category group is expanded each time the query becomes empty.
			this.categoryListView.expandGroup(0);
		}
		// The contribute button listener is attached again on every call, whichever branch ran.
		this.contributeButton.setOnClickListener(new WordsSelectionClickListener(this, 3));
	}



	 /**
	  * Back first clears an active search through the clear button's own listener. Otherwise a
	  * wordSelectCount of 0 means the last save found nothing: with no selection flags it only
	  * warns, and with one it retries saveCategory. With a set name and no flags, it returns to
	  * WordsActivity using the incoming categoryId. With a flag set, it asks for confirmation
	  * before leaving. Without a set name, it falls back to the default back handling.
	  */
	 @Override
  public final void onBackPressed() {
		  System.out.println("wordSelectCount : "+wordSelectCount);
      if(this.searchText != null && !this.searchText.equalsIgnoreCase("")) {
          this.clearSearchButton.performClick();
      } else {

		  if (wordSelectCount==0) {
			  if (!this.isReturningFromSearch && !this.hasPendingSelection) {
				  ResourceHelper.showLongToast(WordsSelectionActivity.this, (String) this.labels.get("msgSelectAtLeastOneWord"));
			  } else {
				  saveCategory(categoryName);
			  }

		  } else {

			  if (this.categoryName != null && !this.categoryName.equalsIgnoreCase("")) {

				  if (!this.isReturningFromSearch && !this.hasPendingSelection) {
					  LanguageManager languageManager = LanguageManager.getInstance(WordsSelectionActivity.this);
					  LanguageItem languageItem = languageManager.getCurrentLanguage();
					  Intent wordInAnySetIntent = new Intent(WordsSelectionActivity.this, WordsActivity.class);
					  wordInAnySetIntent.putExtra("categoryId", getIntent().getIntExtra("categoryId", NO_CATEGORY));
					  wordInAnySetIntent.putExtra("categoryName", this.categoryName);
					  wordInAnySetIntent.putExtra("isExistingCategory", 0);
					  wordInAnySetIntent.putExtra("fromStaple", true);
					  wordInAnySetIntent.putExtra("selLangId", languageItem.id);
					  wordInAnySetIntent.putExtra("language", languageItem.name);
					  startActivity(wordInAnySetIntent);
					  finish();
				  } else {
					  // The dialog cannot be dismissed outside its buttons; Yes goes to
					  // WordsSelectionDialogListener mode 0 and No to DialogCancelListener2.
					  new AlertDialog.Builder(WordsSelectionActivity.this).setMessage((CharSequence) this.labels.get("msgExit")).setPositiveButton((CharSequence) this.labels.get("lblYesAlert"), new WordsSelectionDialogListener(WordsSelectionActivity.this, 0)).setNegativeButton((CharSequence) this.labels.get("lblNoAlert"), new DialogCancelListener2(14)).setCancelable(false).show();
				  }
			  } else {
				  super.onBackPressed();
			  }

		  }
      }
  }

	
  /**
   * Order matters here: the start guard runs before any view is bound, and the collections are
   * created before the load task starts. The task is also executed before progressDialog gets its
   * cancel listener.
   */
  @Override
  public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      requestWindowFeature((int)Window.FEATURE_NO_TITLE);
      ResourceHelper.installCrashHandler();

      // With activityStartGuard at 0, the user is sent to the splash screen and the method returns
      // before any field or view is set up.
      if (ResourceHelper.activityStartGuard == 0) {
          ResourceHelper.redirectToSplash(this);
          finish();
          return;
      }
      // Analytics failures are logged and ignored so that they cannot stop the page from opening.
      try {
		  AppDatabase.getAnalyticsInstance(WordsSelectionActivity.this).logEvent("words_selection_page");
      } catch (Exception e) {
          e.printStackTrace();
      }
      this.preferences10 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
      this.preferencesEditor = this.preferences10.edit();
     
      this.labels = (HashMap)ActionBarHomeActivity.loadSettingsMap();

        setContentView(R.layout.word_selection_activity);
      this.saveButton = (Button)findViewById(R.id.btn_save);
      // A null transformation method shows the label in its own casing instead of the button's
      // default transformation.
      this.saveButton.setTransformationMethod(null);
      this.wordListView = (ListView)findViewById(R.id.lv_list);
      this.titleView = (TextView)findViewById(R.id.tv_title);
      RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.rl_main_layout);
      this.voiceLayout = (RelativeLayout)findViewById(R.id.ll_layout_voice);
      this.searchEditText = (EditText)findViewById(R.id.et_search_text);
      this.audioInsideImage = (ImageView)findViewById(R.id.audio_inside_imageview);
      this.audioOutsideImage = (ImageView)findViewById(R.id.audio_outside_imageview);
      this.categoryListView = (ExpandableListView)findViewById(R.id.elv_categories);
      this.contributeLayout = (RelativeLayout)findViewById(R.id.rl_contribute_layout);
      this.contributeButton = (Button)findViewById(R.id.btn_contribute);
      this.notFoundView = (TextView)findViewById(R.id.tv_search_not_found);
      this.clearSearchButton = (ImageView)findViewById(R.id.cross_image);
      this.searchTextLayout = (RelativeLayout)findViewById(R.id.rl_search_text);
      this.saveButton.setText((CharSequence) this.labels.get("lblEditWordSubmit"));
      this.titleView.setText((CharSequence) this.labels.get("lblSelectWords"));
      this.notFoundView.setText((CharSequence) this.labels.get("lblSearchTermNotFound"));
      this.contributeButton.setText((CharSequence) this.labels.get("lblContribute"));
      this.searchEditText.setHint((CharSequence) this.labels.get("lblSearchHint"));
      loadBannerAd();
      int currentApiVersion = Build.VERSION.SDK_INT;
      // Records that this page has been opened; apply writes the value asynchronously.
      this.preferencesEditor.putBoolean("open_word_selection_page", true).apply();
      this.searchTextLayout.setBackground(DrawableUtils.loadDrawable(WordsSelectionActivity.this, R.drawable.bg_edittext));
      this.searchEditText.setBackground(DrawableUtils.loadDrawable(WordsSelectionActivity.this, R.drawable.bg_edittext));
      this.categoryName = getIntent().getStringExtra("categoryName");
      LogUtils.printAppended(new StringBuilder("QUICK LIST :- selectCatNAME :- "), this.categoryName, System.out);
      // setRequestedOrientation(1) locks the screen to portrait on every API level except 26.
      if (currentApiVersion != 26) {
          setRequestedOrientation(1);
      }
      // Each creation starts with empty category and search-state collections, and the load task
      // is started right after.
      this.categoryWordsMap = null;
      this.categoryNames = null;
      this.searchCheckedMap = null;
      this.categoryWordsMap = new HashMap();
      this.categoryNames = new ArrayList();
      this.searchCheckedMap = new HashMap();

      this.wordLoadTask = new QuestionLoadTask(WordsSelectionActivity.this, 3);
      this.wordLoadTask.execute(new Void[0]);
      // progressDialog is not assigned anywhere in this class, so this line depends on it being
      // set by the time execute returns.
      this.progressDialog.setOnCancelListener(new DialogCancelListener(this, 4));
      this.saveButton.setOnClickListener(new MultiClickListener(this, 2));
      // The recognizer reports back through this activity's RecognitionListener methods.
      this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
      this.speechRecognizer.setRecognitionListener(this);
      this.preferences10.getBoolean("first_time_audio_permission_granted", false);
      LanguageManager languageManager = LanguageManager.getInstance(WordsSelectionActivity.this);
      // Voice search is hidden when the stored base language id is not supported; 0 is used when
      // no id is stored.
      int id = this.preferences10.getInt("base_language_id", 0);
      if (!languageManager.isVoiceSearchSupported(id)) {
          this.voiceLayout.setVisibility(View.GONE);
      }
      this.audioOutsideImage.setOnClickListener(new WordsSelectionClickListener(this, 0));
      // Every edit, typed or set in code, stores the text in searchText and filters again, so an
      // emptied box brings back the category list.
      this.searchEditText.addTextChangedListener(new TextWatcher() {
          public void afterTextChanged(Editable editable) {
              WordsSelectionActivity.this.searchText = editable.toString();

              WordsSelectionActivity.this.filterWords(WordsSelectionActivity.this.searchText);
          }

          public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
          }

          public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

          }
      });
      this.searchEditText.setOnClickListener(new WordsSelectionClickListener(this, 1));
      this.clearSearchButton.setOnClickListener(new WordsSelectionClickListener(this, 2));
  }


	
	/**
	 * Receives SpeechRecognizer error codes; each case picks a message that is only logged at the
	 * end. Codes 1, 3, 4, 5, 7 and 9 post a SpeechRestartRunnable with its own mode number after
	 * 1000 ms. Codes 2, 6 and 8 end listening and stop the microphone animation, but only if
	 * listening was active. Any other code restarts listening at once with recognizerIntent.
	 */
	@Override
	public final void onError(int i2) {
		String str2;
      switch (i2) {
          case 1:
              str2 = "Network timeout";
              // new Handler() uses the looper of the thread running this callback, so the restart
              // runs on that same thread.
              new Handler().postDelayed(new SpeechRestartRunnable(this, 3), 1000);
              break;
          case 2:
              str2 = (String)this.labels.get("msgInternetErrorAlert");
              if (this.isListening) {
                  this.isListening = false;
                  this.audioInsideImage.clearAnimation();
                  ResourceHelper.showFontToast(WordsSelectionActivity.this, (String)this.labels.get("msgInternetErrorAlert"));
                  break;
              }
              break;
          case 3:
              str2 = (String)this.labels.get("msgError");
              new Handler().postDelayed(new SpeechRestartRunnable(this, 0), 1000);
              break;
          case 4:
              str2 = "error from server";
              new Handler().postDelayed(new SpeechRestartRunnable(this, 5), 1000);
              break;
          case 5:
              str2 = (String)this.labels.get("msgError");
              new Handler().postDelayed(new SpeechRestartRunnable(this, 1), 1000);
              break;
          case 6:
              str2 = (String)this.labels.get("lblNoVoiceInPut");
              if (this.isListening) {
                  this.isListening = false;
                  this.audioInsideImage.clearAnimation();
                  this.speechRecognizer.cancel();
                  break;
              }
              break;
          case 7:
              str2 = (String)this.labels.get("lblNoMatchMsg");
              new Handler().postDelayed(new SpeechRestartRunnable(this, 4), 1000);
              break;
          case 8:
              str2 = (String)this.labels.get("lblAlreadyBusy");
              if (this.isListening) {
                  this.isListening = false;
                  this.audioInsideImage.clearAnimation();
                  this.speechRecognizer.cancel();
                  break;
              }
              break;
          case 9:
              str2 = "Insufficient permissions";
              new Handler().postDelayed(new SpeechRestartRunnable(this, 2), 1000);
              break;
          default:
              str2 = "Didn't understand, please try again.";
              this.speechRecognizer.startListening(this.recognizerIntent);
              break;
      }
		LogUtils.printPair("error msg", str2, System.out);
}


	
	/**
	 * Only request code 503 is handled. A grant is committed at once. A refusal on API 29 or later
	 * increments location_pernission_deny_count, and from the second refusal on, a dialog offers
	 * the settings screen. The first refusal, and any refusal below API 29, only shows a toast.
	 * Example: with 1 stored, a second refusal stores 2, so the dialog appears.
	 */
	@Override
	public final void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
		super.onRequestPermissionsResult(i2, strArr, iArr);
      if (i2 == 503) {
          if (iArr.length > 0 && iArr[0] == 0) {
              this.preferencesEditor.putBoolean("first_time_audio_permission_granted", true).commit();
          } else if (Build.VERSION.SDK_INT >= 29) {
              int i3 = this.preferences10.getInt("location_pernission_deny_count", 0) + 1;
              this.preferencesEditor.putInt("location_pernission_deny_count", i3).apply();
              System.out.println("Contribute update : fragment : place : denied");
              if (i3 >= 2) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  TextView textView = new TextView(this);
                  textView.setText((CharSequence)this.labels.get("lblPermissionRequired"));
                  textView.setPadding(10, 10, 10, 10);
                  // Gravity 17 centers the title text, and -1 is the color int for opaque white.
                  textView.setGravity(17);
                  textView.setBackgroundColor(getResources().getColor(R.color.title_bg));
                  textView.setTextColor(-1);
                  textView.setTextSize(20.0f);
                  builder.setCancelable(false).setCustomTitle(textView).setMessage((CharSequence)this.labels.get("msgNeedRecordPermission")).setPositiveButton((CharSequence)this.labels.get("lblOpenSetting"), new WordsSelectionDialogListener(this, 1)).setNegativeButton((CharSequence)this.labels.get("lblCancelAlert"), new WordsSelectionDialogListener(this, 2));
                  // The dialog's buttons and message view exist only after show, so the casing and
                  // centering changes come after it.
                  AlertDialog alertDialog = builder.show();
                  ((Button)alertDialog.findViewById(android.R.id.button1)).setTransformationMethod(null);
                  ((Button)alertDialog.findViewById(android.R.id.button2)).setTransformationMethod(null);
                  ((TextView)alertDialog.findViewById(android.R.id.message)).setGravity(17);
                  alertDialog.show();
              } else {
                  ResourceHelper.showLongToast(WordsSelectionActivity.this, (String)this.labels.get("lblRecordPermissionMessage"));
              }
          } else {
              ResourceHelper.showFontToast(WordsSelectionActivity.this, (String)this.labels.get("lblRecordPermissionMessage"));
          }
      }
}

	
	/**
	 * Writes the first recognized phrase into the search box and filters on it; setText also fires
	 * the text watcher set up in onCreate. A null bundle or an empty result list only stops the
	 * animation and logs.
	 */
	@Override
	public final void onResults(Bundle bundle) {
		String str2;
		if (bundle != null) {
          ArrayList<String> stringArrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
          this.audioInsideImage.clearAnimation();
          if (stringArrayList == null || stringArrayList.size() <= 0) {
              str2 = "SpeechRecognizer result null";
          } else {
              String str3 = stringArrayList.get(0);
              this.searchEditText.setText((CharSequence)str3, TextView.BufferType.EDITABLE);
              filterWords(str3);
              str2 = "SpeechRecognizer result not null";
          }
      } else {
          this.audioInsideImage.clearAnimation();
          str2 = "SpeechRecognizer is result null";
      }
		System.out.println(str2);
}



	@Override
	public final void onBeginningOfSpeech() {
	}

	@Override
	public final void onBufferReceived(byte[] bArr) {
	}

	/**
	 * The null check is needed because onPause may already have released the recognizer and set it
	 * to null.
	 */
	@Override
	public final void onDestroy() {
      super.onDestroy();
      System.out.println("WordsSelectionActivity is on destroy state.");
      if (this.speechRecognizer != null) {
          this.speechRecognizer.destroy();
      }

  }

	@Override
	public final void onEndOfSpeech() {
	}

	@Override
	public final void onEvent(int i2, Bundle bundle) {
	}

	@Override
	public final void onPartialResults(Bundle bundle) {
	}
	
	/**
	 * Releases the recognizer fully and sets it to null; onCreate is the only place in this class
	 * that creates one.
	 */
	@Override
	public final void onPause() {
      super.onPause();
      System.out.println("WordsSelectionActivity is on pause state.");
      if (this.speechRecognizer != null) {
          this.speechRecognizer.cancel();
          this.speechRecognizer.destroy();
          this.speechRecognizer = null;
      }
      this.isListening = false;
      this.audioInsideImage.clearAnimation();
  }

	@Override
	public final void onReadyForSpeech(Bundle bundle) {
	}

	/**
	 * After two or more refusals, a permission that now checks as granted (0) is recorded with the
	 * same flag as a direct grant.
	 */
	@Override
	public final void onResume() {
      super.onResume();
      if (this.preferences10.getInt("location_pernission_deny_count", 0) >= 2 && PermissionHelper.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
          this.preferencesEditor.putBoolean("first_time_audio_permission_granted", true).commit();
      }
		try {
			// Undoes what onStop put back while the page was hidden, so an unsaved empty selection
			// stays empty while the page is visible; exceptions are logged.
			if (wordSelectCount==0 && isWaitingForRestore) {
				isWaitingForRestore = false;
				AppDatabase.getInstance(this).resetWordColumn(categoryName);
			}
               	} catch (Exception e) {
                   e.printStackTrace();
               }
  }

	@Override
	public final void onRmsChanged(float process) {
	}
	
	@Override
	public final void onStart() {
      super.onStart();
  }

	/**
	 * The restore runs before super.onStop. The catch keeps any exception, such as a null
	 * previousWordIds when no reset has happened, from skipping super.onStop.
	 */
	@Override
	public final void onStop()
	{
		try
		{
			// with no word selected, put the set's earlier words back while the page is hidden
			if (wordSelectCount==0) {
				isWaitingForRestore = true;
				// Each stored id is cast to Integer and marked back into categoryName, one call
				// per id.
				for (int i = 0; i < previousWordIds.size(); i++) {

					System.out.println("WordsSelectionActivity is previousWordIdList word id :- " + previousWordIds.get(i) + " -- " + categoryName);

					AppDatabase.getInstance(WordsSelectionActivity.this).markWordInSet((Integer) previousWordIds.get(i), categoryName);
				}
			}
			System.out.println("WordsSelectionActivity is on stop state.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onStop();
	}
}
