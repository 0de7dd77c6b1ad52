/*
 * Loads quiz questions and their answers, or marks word-set membership, for one of ten kinds of
 * screen chosen by taskType, and writes the results straight into that screen's public fields. As
 * an AsyncTask, onPreExecute shows a progress dialog and an overlay on the main thread.
 * doInBackground then runs loadData on a worker thread, and onPostExecute calls finishLoading back
 * on the main thread. finishLoading dismisses the dialog, trims the screen's question count to
 * what was loaded, and then either shows a shortage alert or starts the first question. failCount
 * is the state passed from loadData to finishLoading, and target must be of the class that
 * taskType names.
 */
package app.listeners;

import android.view.View;

import app.adapter.WordGroupAdapter;
import app.common.ResourceHelper;
import app.game.ArmyGameFragment;
import app.game.ArmyGameFragment2;
import app.game.ImageGameFragment;
import app.game.ImageQuizFragment;
import app.game.TextImageGameFragment;
import app.game.TextImagesGameFragment;
import app.sync.LanguageManager;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioSpeechGame;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;

import app.model.CategoryItem;
import app.model.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Loads the questions of a game screen in the background and shows a loading
 * dialog meanwhile.
 */
@SuppressWarnings("rawtypes")
public final class QuestionLoadTask extends android.os.AsyncTask<Void, Void, Object> {
	
	/**
	 * Number of missing questions met while loading.
	 */
	public int failCount = 0;
	/**
	 * The screen whose questions are loaded.
	 */
	public final Object target;
	
	/**
	 * Defines context for loading different game questions
	 */
	public final int taskType;
	
	/**
	 * Creates the task.
	 * @param target, the screen to be processed
	 * @param taskType, the kind of screen
	 */
	public QuestionLoadTask(Object target, int taskType) {
		// taskType picks the class every callback casts target to: 0 AudioGameSample1, 1
		// AudioGameSample2, 2 AudioSpeechGame, 3 WordsSelectionActivity, 4 ImageQuizFragment, 5
		// ImageGameFragment, 6 TextImagesGameFragment, 7 TextImageGameFragment, 8
		// ArmyGameFragment, and any other value ArmyGameFragment2. A pair that does not match
		// throws ClassCastException at the first cast.
		super();
		this.taskType = taskType;
		this.target = target;
	}
	/**
	 * Loads the questions for the screen of this task.
	 * A missing question is retried at the same index until the failure limit is reached.
	 */
	 
	@SuppressWarnings("unchecked")
	public final void loadData(Void... params)
	{
		// Runs on the worker thread from doInBackground; results are stored in target's fields,
		// where finishLoading reads them after the task completes.
		switch (taskType) {
		case 0:
			try {
				// Questions are fetched only when selectedGame is 5; for any other value the
				// questions field is left as it was.
				if (((AudioGameSample1)target).selectedGame == 5){
					System.out.println("lower Limit "+ ((AudioGameSample1)target).lowerLimit);
	    			System.out.println("Upper Limit "+((AudioGameSample1)target).upperLimit);
	    			((AudioGameSample1)target).questions = LanguageManager.getInstance(((AudioGameSample1)target)).getAudioQuestions(((AudioGameSample1)target).lowerLimit, ((AudioGameSample1)target).upperLimit, ((AudioGameSample1)target).totalQuestions,((AudioGameSample1)target), ((AudioGameSample1)target).categoryNames);
					// i is advanced only inside the success branch, so a null slot is checked
					// again at the same index instead of being skipped.
					for(int i=0;i<((AudioGameSample1)target).totalQuestions;){
						// A present question gets its answers from getAudioAnswers, keyed by the
						// question id within the same lower and upper limits.
						if(((AudioGameSample1)target).questions.get(i)!=null){
							((AudioGameSample1)target).questions.get(i).setAnswers(LanguageManager.getInstance(((AudioGameSample1)target)).getAudioAnswers(((AudioGameSample1)target).lowerLimit, ((AudioGameSample1)target).upperLimit,((AudioGameSample1)target).questions.get(i).id));
			            	System.out.println("Size of questions arraylist"+((AudioGameSample1)target).questions.size());
			            	i++;
					}
					else
					{
						// Each null check adds one; at 20 the method returns, leaving the answers
						// of this and later indexes unloaded, and finishLoading then sees
						// failCount of 1 or more.
						failCount=failCount+1;
						if (failCount==20)
						{
							return;
						}
						
					}
				}
			}
			} catch (Exception e) {
				// Any exception, including an index past the end of a shorter list, is printed and
				// ends this branch; failCount keeps whatever it reached before the throw.
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				// Same pattern as case 0, but gated on selectedGame 6, using selectedCategories
				// rather than categoryNames, and taking answers from getQuestionAnswers with the
				// screen itself instead of the limit range.
				if (((AudioGameSample2)target).selectedGame == 6){
	    			System.out.println("lower Limit "+ ((AudioGameSample2)target).lowerLimit);
	    			System.out.println("Upper Limit "+((AudioGameSample2)target).upperLimit);
	    			((AudioGameSample2)target).questions = LanguageManager.getInstance(((AudioGameSample2)target)).getAudioQuestions(((AudioGameSample2)target).lowerLimit, ((AudioGameSample2)target).upperLimit,((AudioGameSample2)target).totalQuestions,((AudioGameSample2)target),((AudioGameSample2)target).selectedCategories);
					// As in case 0, a null slot does not advance i, so repeated misses on one
					// index drive failCount to 20.
					for(int i=0;i<((AudioGameSample2)target).totalQuestions;){
						if(((AudioGameSample2)target).questions.get(i)!=null){
						((AudioGameSample2)target).questions.get(i).setAnswers(LanguageManager.getInstance(((AudioGameSample2)target)).getQuestionAnswers((AudioGameSample2)target,((AudioGameSample2)target).questions.get(i).id));
		            	System.out.println("Size of questions arraylist"+((AudioGameSample2)target).questions.size());                  
		            	i++;
						}
						else
						{
							failCount=failCount+1;
							if (failCount==20)
							{
								return;
							}
							
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				// The speech game loads questions only, with no per-question answers and no null
				// checks, so failCount stays 0 for this case.
				System.out.println("lower Limit "+ ((AudioSpeechGame)target).lowerLimit);
				System.out.println("Upper Limit "+((AudioSpeechGame)target).upperLimit);
				((AudioSpeechGame)target).questions = LanguageManager.getInstance(((AudioSpeechGame)target)).getSpeechQuestions(((AudioSpeechGame)target).lowerLimit, ((AudioSpeechGame)target).upperLimit, ((AudioSpeechGame)target).totalQuestions,((AudioSpeechGame)target).selectedCategories);
				// Printing the size dereferences questions, so a null result throws here and is
				// caught and printed below.
				System.out.println("question array list size : "+((AudioSpeechGame)target).questions.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			((WordsSelectionActivity)target).categoryWordsMap = ActionBarHomeActivity.cacheMap;
			((WordsSelectionActivity)target).categoryNames = ActionBarHomeActivity.pendingList;
			// Membership marking happens only for a non-null, non-empty categoryName; otherwise
			// categoryWordsMap stays the shared cached map assigned just above.
			if((((WordsSelectionActivity)target).categoryName!=null) && (!((WordsSelectionActivity)target).categoryName.equalsIgnoreCase(""))){
				 // When the word is not in any set, the cached map is also used as is, with every
				 // item's checked flag left untouched.
				 if(app.sync.AppDatabase.getInstance(((WordsSelectionActivity)target)).isWordInSet(((WordsSelectionActivity)target).categoryName)){
					 // setIdsColumn holds the ids that decide which items come out checked in the
					 // rebuilt map.
					 ArrayList<Integer> setIdsColumn = app.sync.AppDatabase.getInstance(((WordsSelectionActivity)target)).getSetIdsByColumn(((WordsSelectionActivity)target).categoryName);
					 // A new map is built so the lists reachable from
					 // ActionBarHomeActivity.cacheMap, which categoryWordsMap still points to at
					 // this point, are not altered.
					 HashMap<String,List<CategoryItem>> newMap = new HashMap<String,List<CategoryItem>>();
					 List<CategoryItem> selected;
					 // Each key of the cached map gets a list of the same length and order,
					 // holding new items.
					 for (String key:((HashMap<String,List<CategoryItem>>) ((WordsSelectionActivity)target).categoryWordsMap).keySet()) {
						 List<CategoryItem> categoryItemlist = (List<CategoryItem>) ((WordsSelectionActivity)target).categoryWordsMap.get(key);
						 // A fresh list per key keeps the groups separate; reusing one list would
						 // make every key share the last group's items.
						 selected = new ArrayList<CategoryItem>();
						 for(int j=0;j<categoryItemlist.size();j++)
						 {
							CategoryItem item;
							// An item is checked when its id appears in setIdsColumn; for example,
							// with setIdsColumn [3, 8], items with ids 3, 5 and 8 come out
							// checked, unchecked and checked.
							if (setIdsColumn.contains(categoryItemlist.get(j).id)){
								// A new CategoryItem copies only id and name, so the cached item's
								// checked flag is never changed by this loop.
								item = new CategoryItem(categoryItemlist.get(j).id,categoryItemlist.get(j).name);
								item.checked = Boolean.TRUE;
							}
							else
							{
								item = new CategoryItem(categoryItemlist.get(j).id,categoryItemlist.get(j).name);
								item.checked = Boolean.FALSE;
							}
							selected.add(item);
						 }
						    // Duplicate keys cannot occur because they come from the key set of a
						    // single map.
						    newMap.put(key, selected);
					}
					 ((WordsSelectionActivity)target).categoryWordsMap = newMap;
				 }
			}
			break;
		case 4:
			try {
				// This quiz loads only when gameId is 10, using the fragment's activity for
				// LanguageManager because the fragment is not itself a context.
				if (((ImageQuizFragment)target).gameId == 10){
					System.out.println("lower Limit "+ ((ImageQuizFragment)target).lowerLimit);
	    			System.out.println("Upper Limit "+((ImageQuizFragment)target).upperLimit);
            	((ImageQuizFragment)target).questions = LanguageManager.getInstance(((ImageQuizFragment)target).activity).getImageQuestions(((ImageQuizFragment)target).lowerLimit, ((ImageQuizFragment)target).upperLimit, ((ImageQuizFragment)target).totalQuestions,((ImageQuizFragment)target).selectedCategories);
					// Retry rule as in case 0: a null at index i keeps i in place until failCount
					// reaches 20.
					for(int i=0;i<((ImageQuizFragment)target).totalQuestions;){
						if(((ImageQuizFragment)target).questions.get(i)!=null){
							((Question) ((ImageQuizFragment)target).questions.get(i)).setAnswers(LanguageManager.getInstance(((ImageQuizFragment)target).activity).getImageAnswers(((ImageQuizFragment)target).lowerLimit, ((ImageQuizFragment)target).upperLimit,((Question) ((ImageQuizFragment)target).questions.get(i)).id));
			           	System.out.println("Size of questions arraylist"+((ImageQuizFragment)target).questions.size());
			           	i++;
						}
						else
						{
							failCount=failCount+1;
							if (failCount==20)
							{
								return;
							}
							
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try{
				// Gated on selectedGame 10; this fragment counts with totalQuestionCount, and both
				// the fetch and the loop bound use it.
				if (((ImageGameFragment)target).selectedGame == 10){
					System.out.println("lower Limit "+ ((ImageGameFragment)target).lowerLimit);
	    			System.out.println("Upper Limit "+((ImageGameFragment)target).upperLimit);
	            	((ImageGameFragment)target).questions = LanguageManager.getInstance(((ImageGameFragment)target).activity).getImageQuestions(((ImageGameFragment)target).lowerLimit, ((ImageGameFragment)target).upperLimit, ((ImageGameFragment)target).totalQuestionCount,((ImageGameFragment)target).selectedCategories);
	            	// Prints the list size once before answers are added, as well as on every
	            	// successful index below.
	            	System.out.println("Size of questions arraylist"+((ImageGameFragment)target).questions.size());
					for(int i=0;i<((ImageGameFragment)target).totalQuestionCount;){
						if(((ImageGameFragment)target).questions.get(i)!=null){
							((ImageGameFragment)target).questions.get(i).setAnswers(LanguageManager.getInstance(((ImageGameFragment)target).activity).getImageAnswers(((ImageGameFragment)target).lowerLimit, ((ImageGameFragment)target).upperLimit,((ImageGameFragment)target).questions.get(i).id));
				           	System.out.println("Size of questions arraylist"+((ImageGameFragment)target).questions.size());
				           	i++;
							}
							else
							{
								failCount=failCount+1;
								if (failCount==20)
								{
									return;
								}
								
							}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:
			try {
				// This branch is gated on totalScore equal to 13, not on a game id; any other
				// score leaves questions untouched.
				if (((TextImagesGameFragment)target).totalScore == 13){
					System.out.println("lower Limit "+ ((TextImagesGameFragment)target).lowerLimit);
	    			System.out.println("Upper Limit "+((TextImagesGameFragment)target).upperLimit);
	            	((TextImagesGameFragment)target).questions = LanguageManager.getInstance(((TextImagesGameFragment)target).activity).getImageQuestions(((TextImagesGameFragment)target).lowerLimit, ((TextImagesGameFragment)target).upperLimit, ((TextImagesGameFragment)target).totalQuestions,((TextImagesGameFragment)target).selectedCategories);
					for(int i=0;i<((TextImagesGameFragment)target).totalQuestions;){
						// Answers are assigned to the answers field directly from
						// getTextImageAnswers, which also receives the activity, instead of going
						// through setAnswers.
						if(((TextImagesGameFragment)target).questions.get(i)!=null){
							((TextImagesGameFragment)target).questions.get(i).answers = LanguageManager.getInstance(((TextImagesGameFragment)target).activity).getTextImageAnswers(((TextImagesGameFragment)target).activity,((TextImagesGameFragment)target).lowerLimit, ((TextImagesGameFragment)target).upperLimit,((TextImagesGameFragment)target).questions.get(i).id);
			           	System.out.println("Size of questions arraylist1  "+((TextImagesGameFragment)target).questions.size());
			           	i++;
						}
						else
						{
							failCount=failCount+1;
							if (failCount==20)
							{
								return;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				// Gated on selectedGame 13; the answers are fetched the same way as in case 6,
				// with a cast to Question before the field is set.
				if (((TextImageGameFragment)target).selectedGame == 13){
					System.out.println("lower Limit "+ ((TextImageGameFragment)target).lowerLimit);
	    			System.out.println("Upper Limit "+((TextImageGameFragment)target).upperLimit);
	            	((TextImageGameFragment)target).questions = LanguageManager.getInstance(((TextImageGameFragment)target).activity).getImageQuestions(((TextImageGameFragment)target).lowerLimit, ((TextImageGameFragment)target).upperLimit, ((TextImageGameFragment)target).totalQuestions,((TextImageGameFragment)target).selectedCategories);
					for(int i=0;i<((TextImageGameFragment)target).totalQuestions;){
						if(((TextImageGameFragment)target).questions.get(i)!=null){
			           	((Question) ((TextImageGameFragment)target).questions.get(i)).answers = LanguageManager.getInstance(((TextImageGameFragment)target).activity).getTextImageAnswers(((TextImageGameFragment)target).activity,((TextImageGameFragment)target).lowerLimit, ((TextImageGameFragment)target).upperLimit,((Question) ((TextImageGameFragment)target).questions.get(i)).id);
			           	System.out.println("Size of questions arraylist1  "+((TextImageGameFragment)target).questions.size());
			           	i++;
						}
						else
						{
							failCount=failCount+1;
							if (failCount==20)
							{
								return;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 8:
			// ArmyGameFragment chooses among three loading modes by selectedGame; none of them is
			// wrapped in a try, so an exception here ends doInBackground.
			int selectedGame = ((ArmyGameFragment)target).selectedGame;
			switch (selectedGame) {
			// Mode 0 replaces questionList with the result of a single getArmyQuestions call and
			// records no failures.
			case 0:
				((ArmyGameFragment)target).questionList = LanguageManager.getInstance(((ArmyGameFragment)target).activity).getArmyQuestions(((ArmyGameFragment)target).activity, ((ArmyGameFragment)target).lowerLimit, ((ArmyGameFragment)target).upperLimit, ((ArmyGameFragment)target).totalQuestions, ((ArmyGameFragment)target).selectedCategories, ((ArmyGameFragment)target).categoryList);
				break;
			case 1:
				// Unlike the earlier loops, i advances on every pass, so a miss uses up a slot;
				// with totalQuestions 10 and 3 nulls, questionList gains 7 questions and failCount
				// ends at 3.
				for (int i = 0; i<((ArmyGameFragment)target).totalQuestions; i++)
				{
					((ArmyGameFragment)target).currentQuestion = LanguageManager.getInstance(((ArmyGameFragment)target).activity).getRandomQuestion(((ArmyGameFragment)target).lowerLimit, ((ArmyGameFragment)target).upperLimit);
					// Options are built from the first answer's id together with the question id,
					// so a fetched question needs at least one answer.
					if (((ArmyGameFragment)target).currentQuestion != null)
					{
						((ArmyGameFragment)target).currentQuestion.optionList = LanguageManager.getInstance(((ArmyGameFragment)target).activity).getOptions(((ArmyGameFragment)target).currentQuestion.answers.get(0).id,((ArmyGameFragment)target).currentQuestion.id);
						((ArmyGameFragment)target).questionList.add(((ArmyGameFragment)target).currentQuestion);
					}
					else
					{
						// At 20 misses the method returns, leaving questionList with only the
						// questions added so far.
						failCount=failCount+1;
						if (failCount==20)
						{
							return;
						}
					}
				}
				break;
			default:
				// The default mode makes no null check and records no misses; each pass appends
				// one question built from getRandomOptionQuestion.
				for (int i = 0; i<((ArmyGameFragment)target).totalQuestions; i++)
				{
					((ArmyGameFragment)target).currentQuestion = LanguageManager.getInstance(((ArmyGameFragment)target).activity).getRandomOptionQuestion(((ArmyGameFragment)target).lowerLimit, ((ArmyGameFragment)target).upperLimit);
					// The first three option ids are joined with commas; for example, ids 4, 9 and
					// 12 give "4,9,12", which getOptionsByIds uses to fetch the option list.
					String id = ""; id+=((ArmyGameFragment)target).currentQuestion.options.get(0).id +","+ ((ArmyGameFragment)target).currentQuestion.options.get(1).id + ","+((ArmyGameFragment)target).currentQuestion.options.get(2).id;
					((ArmyGameFragment)target).currentQuestion.optionList = LanguageManager.getInstance(((ArmyGameFragment)target).activity).getOptionsByIds(id);
					((ArmyGameFragment)target).questionList.add(((ArmyGameFragment)target).currentQuestion);
				}
				break;
			}
			break;
		// Every taskType other than 0 to 8 is handled as ArmyGameFragment2, which uses the same
		// three modes but stores into questions and, in all three, catches exceptions.
		default:
			try {
				// Mode 0 replaces questions in a single call, passing categories where
				// ArmyGameFragment passes categoryList.
				if (((ArmyGameFragment2)target).selectedGame == 0){
					((ArmyGameFragment2)target).questions = LanguageManager.getInstance(((ArmyGameFragment2)target).activity).getArmyQuestions(((ArmyGameFragment2)target).activity, ((ArmyGameFragment2)target).lowerLimit, ((ArmyGameFragment2)target).upperLimit, ((ArmyGameFragment2)target).totalQuestions, ((ArmyGameFragment2)target).selectedCategories, ((ArmyGameFragment2)target).categories);
				} else if (((ArmyGameFragment2)target).selectedGame == 1)
				{
					// i advances on every pass here as well, so misses shorten the list instead of
					// being retried.
					for (int i = 0; i<((ArmyGameFragment2)target).totalQuestions; i++)
					{
						((ArmyGameFragment2)target).currentQuestion = LanguageManager.getInstance(((ArmyGameFragment2)target).activity).getRandomQuestion(((ArmyGameFragment2)target).lowerLimit, ((ArmyGameFragment2)target).upperLimit);
						if (((ArmyGameFragment2)target).currentQuestion != null)
						{
							((ArmyGameFragment2)target).currentQuestion.optionList = LanguageManager.getInstance(((ArmyGameFragment2)target).activity).getOptions(((ArmyGameFragment2)target).currentQuestion.answers.get(0).id,((ArmyGameFragment2)target).currentQuestion.id);
							((ArmyGameFragment2)target).questions.add(((ArmyGameFragment2)target).currentQuestion);
						}
						else
						{
							failCount=failCount+1;
							if (failCount==20)
							{
								return;
							}
						}
						
					}
				}
				else
				{
					// Any selectedGame other than 0 or 1 uses option questions.
					for (int i = 0; i<((ArmyGameFragment2)target).totalQuestions; i++)
					{
						((ArmyGameFragment2)target).currentQuestion = LanguageManager.getInstance(((ArmyGameFragment2)target).activity).getRandomOptionQuestion(((ArmyGameFragment2)target).lowerLimit, ((ArmyGameFragment2)target).upperLimit);
						// Unlike ArmyGameFragment's option mode, a null question is counted as a
						// miss here rather than dereferenced.
						if (((ArmyGameFragment2)target).currentQuestion != null)
						{
							// Builds the same three-id comma list as in case 8, e.g. "4,9,12",
							// from options 0 to 2.
							String id = ""; id+=((ArmyGameFragment2)target).currentQuestion.options.get(0).id +","+ ((ArmyGameFragment2)target).currentQuestion.options.get(1).id + ","+((ArmyGameFragment2)target).currentQuestion.options.get(2).id;
							((ArmyGameFragment2)target).currentQuestion.optionList = LanguageManager.getInstance(((ArmyGameFragment2)target).activity).getOptionsByIds(id);
							((ArmyGameFragment2)target).questions.add(((ArmyGameFragment2)target).currentQuestion);
						}
						else
						{
							failCount=failCount+1;
							if (failCount==20)
							{
								return;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
		
	}

	/**
	 * Loads the questions off the main thread.
	 */
	@Override
	public final Object doInBackground(Void... params) {
		// Every taskType value, including 9 and any other, leads to the same loadData call;
		// loadData itself does the per-type dispatch.
		switch (taskType) {
		case 0:
			loadData((Void[])params);
			break; 
		case 1:
			loadData((Void[])params);
			break;
		case 2:
			loadData((Void[])params);
			break;
		case 3:
			loadData((Void[])params);
			break;
		case 4:
			loadData((Void[])params);
			break; 
		case 5:
			loadData((Void[])params);
			break;
		case 6:
			loadData((Void[])params);
			break;
		case 7:
			loadData((Void[])params);
			break;
		case 8:
			loadData((Void[])params);
			break;
		case 9:
			loadData((Void[])params);
			break;
		default:
			loadData((Void[])params);
			break;
		}
		// The result is always null, and onPostExecute ignores it; the loaded data reaches the
		// screen through target's fields instead.
		return null;
	}
	
	/**
	 * Runs on the main thread after loading, from onPostExecute, and dismisses the dialog that
	 * onPreExecute stored in the screen. It trims the question count and then shows the shortage
	 * alert or the first question. Which branch runs depends on taskType and on failCount as left
	 * by loadData.
	 */
	public final void finishLoading() {
		switch (taskType) {
		case 0:
			((AudioGameSample1)target).loadingDialog.dismiss();
	    	((AudioGameSample1)target).paused = false;
	    	// Trims the planned count to what was loaded; for example, totalQuestions 10 with a
	    	// list of size 7 becomes 7, while a larger list leaves 10 unchanged.
	    	if (((AudioGameSample1)target).totalQuestions > ((AudioGameSample1)target).questions.size())
			{
				((AudioGameSample1)target).totalQuestions = ((AudioGameSample1)target).questions.size();
			}
			// A single recorded miss shows the shortage alert instead of starting play; in that
			// branch the overlay stays visible and nextQuestion is not called.
			if(failCount >=1)
			{
				ResourceHelper.showBlockingOkAlert((AudioGameSample1)target, ((AudioGameSample1)target).labels.get("msgQuizLessQuestionAlert"));
			}
			else
			{
			((AudioGameSample1)target).transparentOverlay.setVisibility(View.INVISIBLE);
			((AudioGameSample1)target).pausedText.setVisibility(View.INVISIBLE);
			((AudioGameSample1)target).resumeButton.setVisibility(View.INVISIBLE);
			((AudioGameSample1)target).nextQuestion();						
			}
			break;
		// Same steps as case 0, but using this screen's own field names and loadNextQuestion to
		// start play.
		case 1:
			((AudioGameSample2)target).progressDialog.dismiss();
	    	((AudioGameSample2)target).paused = false;
	    	if (((AudioGameSample2)target).totalQuestions > ((AudioGameSample2)target).questions.size())
			{
				((AudioGameSample2)target).totalQuestions = ((AudioGameSample2)target).questions.size();
			}
			if(failCount >=1)
			{
				ResourceHelper.showBlockingOkAlert((AudioGameSample2)target, ((AudioGameSample2)target).labels.get("msgQuizLessQuestionAlert"));
			}
			else
			{
				System.out.println("Size of questions arraylist"+((AudioGameSample2)target).questions.size());
				((AudioGameSample2)target).transparentImageView.setVisibility(View.INVISIBLE);
				((AudioGameSample2)target).pausedTextView.setVisibility(View.INVISIBLE);
				((AudioGameSample2)target).resumeButton.setVisibility(View.INVISIBLE);
				((AudioGameSample2)target).loadNextQuestion();						
			}
			break;
		case 2:
	    	((AudioSpeechGame)target).loadingDialog.dismiss();
	    	// The speech game has no failure check, since loadData records none for it, and always
	    	// goes on to the first question.
	    	if (((AudioSpeechGame)target).totalQuestions > ((AudioSpeechGame)target).questions.size())
			{
				((AudioSpeechGame)target).totalQuestions = ((AudioSpeechGame)target).questions.size();
			}
	     	// The static audioPermissionGranted flag is set to true only when the stored
	     	// preference is true; a false or missing preference leaves the flag as it was.
	     	if(((AudioSpeechGame)target).prefs.getBoolean("first_time_audio_permission_granted", false))
	     	{
	     		AudioSpeechGame.audioPermissionGranted = true;
			}
	    	((AudioSpeechGame)target).wasPaused = true;
			((AudioSpeechGame)target).transparentOverlay.setVisibility(View.INVISIBLE);
			((AudioSpeechGame)target).pausedText.setVisibility(View.INVISIBLE);
			((AudioSpeechGame)target).resumeButton.setVisibility(View.INVISIBLE);
			((AudioSpeechGame)target).showNextQuestion();				
			break;
		case 3:
			((WordsSelectionActivity)target).progressDialog.dismiss();
			// Case 3 builds the expandable list from the names and map left by loadData, opens
			// group 0, and hands this task to the group-expand listener; failCount is not checked
			// here.
			WordGroupAdapter adapter = new WordGroupAdapter(((WordsSelectionActivity)target), ((WordsSelectionActivity)target).categoryNames, ((WordsSelectionActivity)target).categoryWordsMap, ((WordsSelectionActivity)target));
			((WordsSelectionActivity)target).categoryListView.setAdapter(adapter);
			((WordsSelectionActivity)target).categoryListView.expandGroup(0);
			((WordsSelectionActivity)target).categoryListView.setOnGroupExpandListener(new GroupExpandListener(this));
			break;
		case 4:
			((ImageQuizFragment)target).progressDialog.dismiss();
	    	((ImageQuizFragment)target).optionsHidden = false;
	    	// The question count is trimmed the same way as in case 0.
	    	if (((ImageQuizFragment)target).totalQuestions > ((ImageQuizFragment)target).questions.size())
			{
				((ImageQuizFragment)target).totalQuestions = ((ImageQuizFragment)target).questions.size();
			}
			// With no misses, a new Timer runs a DelayedUiTask built with the fragment and 5 at a
			// fixed rate: first after 500 ms, then every 1000 ms. loadQuestion then shows the
			// first question.
			if(failCount >=1)
			{
				// The fragment's languageStrings map needs a cast to String, while the other
				// screens read labels directly.
				String text = (String) ((ImageQuizFragment)target).languageStrings.get("msgQuizLessQuestionAlert");
				ResourceHelper.showBlockingOkAlert(((ImageQuizFragment)target).activity, text);
			}
			else
			{
				((ImageQuizFragment)target).transparentOverlay.setVisibility(View.INVISIBLE);
				((ImageQuizFragment)target).pausedText.setVisibility(View.INVISIBLE);
				((ImageQuizFragment)target).resumeButton.setVisibility(View.INVISIBLE);
				((ImageQuizFragment)target).timer = new Timer();
				((ImageQuizFragment)target).timer.scheduleAtFixedRate(new DelayedUiTask((ImageQuizFragment)target, 5), 500, 1000);	
				((ImageQuizFragment)target).loadQuestion();
			}
			break;
		case 5:
			((ImageGameFragment)target).progressDialog.dismiss();
	    	((ImageGameFragment)target).optionsHidden = false;
	    	if (((ImageGameFragment)target).totalQuestionCount > ((ImageGameFragment)target).questions.size())
			{
				((ImageGameFragment)target).totalQuestionCount = ((ImageGameFragment)target).questions.size();
			}
			// Same rule as case 0: any miss shows the alert, built on the activity because the
			// fragment is not a context.
			if(failCount >=1)
			{
				String text = ((ImageGameFragment)target).labels.get("msgQuizLessQuestionAlert");
				ResourceHelper.showBlockingOkAlert(((ImageGameFragment)target).activity, text);
			}
			else
			{
				((ImageGameFragment)target).transparentView.setVisibility(View.INVISIBLE);
				((ImageGameFragment)target).pausedText.setVisibility(View.INVISIBLE);
				((ImageGameFragment)target).resumeButton.setVisibility(View.INVISIBLE);
				((ImageGameFragment)target).showNextQuestion();	
			}
			break;
		case 6:
			((TextImagesGameFragment)target).progressDialog.dismiss();
	    	((TextImagesGameFragment)target).busy = false;
	    	if (((TextImagesGameFragment)target).totalQuestions > ((TextImagesGameFragment)target).questions.size())
			{
				((TextImagesGameFragment)target).totalQuestions = ((TextImagesGameFragment)target).questions.size();
			}
			// Same failure rule; on success the busy flag has already been cleared and
			// showNextQuestion starts play.
			if(failCount >=1)
			{
				String text = ((TextImagesGameFragment)target).labels.get("msgQuizLessQuestionAlert");
				ResourceHelper.showBlockingOkAlert(((TextImagesGameFragment)target).activity, text);
			}
			else
			{
				((TextImagesGameFragment)target).transparentOverlay.setVisibility(View.INVISIBLE);
				((TextImagesGameFragment)target).pausedText.setVisibility(View.INVISIBLE);
				((TextImagesGameFragment)target).resumeButton.setVisibility(View.INVISIBLE);
				System.out.println("Size of questions arraylist"+((TextImagesGameFragment)target).questions.size());
				((TextImagesGameFragment)target).showNextQuestion();	
			}
			break;
		case 7:
			((TextImageGameFragment)target).loadingDialog.dismiss();
	    	((TextImageGameFragment)target).inputLocked = false;
	    	if (((TextImageGameFragment)target).totalQuestions > ((TextImageGameFragment)target).questions.size())
			{
				((TextImageGameFragment)target).totalQuestions = ((TextImageGameFragment)target).questions.size();
			}
			// Same failure rule; on success inputLocked has already been cleared and nextQuestion
			// starts play.
			if(failCount >=1)
			{
				String text = (String) ((TextImageGameFragment)target).labels.get("msgQuizLessQuestionAlert");
				ResourceHelper.showBlockingOkAlert(((TextImageGameFragment)target).activity, text);
			}
			else
			{
				((TextImageGameFragment)target).transparentView.setVisibility(View.INVISIBLE);
				((TextImageGameFragment)target).pausedText.setVisibility(View.INVISIBLE);
				((TextImageGameFragment)target).resumeButton.setVisibility(View.INVISIBLE);
				System.out.println("Size of questions arraylist"+((TextImageGameFragment)target).questions.size());
				((TextImageGameFragment)target).nextQuestion();	
			}
			break;
		case 8:
			((ArmyGameFragment)target).progressDialog.dismiss();
			((ArmyGameFragment)target).paused = false;
			// Trims totalQuestions to the size of questionList, which in modes 1 and 2 grows by
			// one per successful pass.
			if (((ArmyGameFragment)target).totalQuestions > ((ArmyGameFragment)target).questionList.size()) {
				((ArmyGameFragment)target).totalQuestions = ((ArmyGameFragment)target).questionList.size();
			}
			// Army screens need 10 or more misses before the alert appears. For example, 10
			// planned questions with 4 misses leave 6 questions and start play. The timer's
			// DelayedUiTask is given this task and 15, not the fragment.
			if (failCount>=10) {
				String text = (String) ((ArmyGameFragment)target).labels.get("msgQuizLessQuestionAlert");
				ResourceHelper.showBlockingOkAlert(((ArmyGameFragment)target).activity, text);
			} else {
				((ArmyGameFragment)target).transparentImage.setVisibility(View.INVISIBLE);
				((ArmyGameFragment)target).pausedText.setVisibility(View.INVISIBLE);
				((ArmyGameFragment)target).resumeButton.setVisibility(View.INVISIBLE);
				((ArmyGameFragment)target).timer = new Timer();
				((ArmyGameFragment)target).timer.scheduleAtFixedRate(new DelayedUiTask(this, 15), 500, 1000);
				((ArmyGameFragment)target).showQuestion();
			}
			break;
		default:
			((ArmyGameFragment2)target).progressDialog.dismiss();
        	((ArmyGameFragment2)target).leftScreen = false;
        	// ArmyGameFragment2 trims against questions instead of questionList and reads its
        	// alert text from translations.
        	if (((ArmyGameFragment2)target).totalQuestions > ((ArmyGameFragment2)target).questions.size()) {
        		((ArmyGameFragment2)target).totalQuestions = ((ArmyGameFragment2)target).questions.size();
        	}
        	// Same threshold of 10 as case 8, but with no timer on success; showNextQuestion
        	// starts play directly.
        	if (failCount >= 10) {
        		String text = (String) ((ArmyGameFragment2)target).translations.get("msgQuizLessQuestionAlert");
        		ResourceHelper.showBlockingOkAlert(((ArmyGameFragment2)target).activity, text);
        	} else {
        		((ArmyGameFragment2)target).transparentImage.setVisibility(View.INVISIBLE);
    			((ArmyGameFragment2)target).pausedText.setVisibility(View.INVISIBLE);
    			((ArmyGameFragment2)target).resumeButton.setVisibility(View.INVISIBLE);
    			((ArmyGameFragment2)target).showNextQuestion();	
        	}
			break;
		}
	}	
	
	/**
	 * This function will be called before the task is executed to handle the
	 * data like showing the loader.
	 */
	@Override
	public final void onPreExecute() {
		// Runs on the main thread before doInBackground. Each branch stores the dialog in the
		// field that finishLoading later dismisses and shows an overlay that the success path
		// hides again.
		switch (taskType) {
		// ProgressDialog.show is given no title, the loading text and an indeterminate spinner;
		// the back key can cancel it, but touches outside it cannot.
		case 0:
			((AudioGameSample1)target).loadingDialog = android.app.ProgressDialog.show((AudioGameSample1) target, null, ((AudioGameSample1)target).labels
					.get("msgDataLoading"), true);
			((AudioGameSample1)target).loadingDialog.setCancelable(true);
			((AudioGameSample1)target).loadingDialog.setCanceledOnTouchOutside(false);
			((AudioGameSample1)target).transparentOverlay.setVisibility(View.VISIBLE);
			// The superclass call comes after the dialog is shown, and each branch makes it
			// exactly once.
			super.onPreExecute();
			break;
		case 1:
			((AudioGameSample2)target).progressDialog = android.app.ProgressDialog.show((AudioGameSample2) target, null, ((AudioGameSample2)target).labels
					.get("msgDataLoading"), true);
			((AudioGameSample2)target).progressDialog.setCancelable(true);
			((AudioGameSample2)target).progressDialog.setCanceledOnTouchOutside(false);
			((AudioGameSample2)target).transparentImageView.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		case 2:
			// The dialog is created only when an application context exists, but the overlay is
			// made visible in either case.
			if (( (AudioSpeechGame)target).getApplicationContext() != null){
				((AudioSpeechGame)target).loadingDialog = android.app.ProgressDialog.show((AudioSpeechGame) target, null,
					AudioSpeechGame.messages.get("msgDataLoading"), true);
				((AudioSpeechGame)target).loadingDialog.setCancelable(true);
				((AudioSpeechGame)target).loadingDialog.setCanceledOnTouchOutside(false);			
			}
			((AudioSpeechGame)target).transparentOverlay.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		// The word-selection screen gets only the dialog and no overlay, matching finishLoading,
		// which hides no overlay for it.
		case 3:
			((WordsSelectionActivity)target).progressDialog = android.app.ProgressDialog.show((WordsSelectionActivity) target, null,(CharSequence) ((WordsSelectionActivity)target).labels
					.get("msgDataLoading"), true);
			((WordsSelectionActivity)target).progressDialog.setCancelable(true);
			((WordsSelectionActivity)target).progressDialog.setCanceledOnTouchOutside(false);
			super.onPreExecute();
			break;
		// Fragments pass their activity to ProgressDialog.show, since a dialog needs a context and
		// a fragment is not one.
		case 4:
			((ImageQuizFragment)target).progressDialog = android.app.ProgressDialog.show(((ImageQuizFragment)target).activity, null, (CharSequence) ((ImageQuizFragment)target).languageStrings
					.get("msgDataLoading"), true);
			((ImageQuizFragment)target).progressDialog.setCancelable(true);
			((ImageQuizFragment)target).progressDialog.setCanceledOnTouchOutside(false);
			((ImageQuizFragment)target).transparentOverlay.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		case 5:
			((ImageGameFragment)target).progressDialog = android.app.ProgressDialog.show(((ImageGameFragment)target).activity, null, ((ImageGameFragment)target).labels
					.get("msgDataLoading"), true);
			((ImageGameFragment)target).progressDialog.setCancelable(true);
			((ImageGameFragment)target).progressDialog.setCanceledOnTouchOutside(false);
			((ImageGameFragment)target).transparentView.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		case 6:
			((TextImagesGameFragment)target).progressDialog = android.app.ProgressDialog.show(((TextImagesGameFragment)target).activity, null, ((TextImagesGameFragment)target).labels
					.get("msgDataLoading"), true);
			((TextImagesGameFragment)target).progressDialog.setCancelable(true);
			((TextImagesGameFragment)target).progressDialog.setCanceledOnTouchOutside(false);
			((TextImagesGameFragment)target).transparentOverlay.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		case 7:
			((TextImageGameFragment)target).loadingDialog = android.app.ProgressDialog.show(((TextImageGameFragment)target).activity, null, (CharSequence) ((TextImageGameFragment)target).labels
					.get("msgDataLoading"), true);
			((TextImageGameFragment)target).loadingDialog.setCancelable(true);
			((TextImageGameFragment)target).loadingDialog.setCanceledOnTouchOutside(false);
			((TextImageGameFragment)target).transparentView.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		case 8:
			((ArmyGameFragment)target).progressDialog = android.app.ProgressDialog.show(((ArmyGameFragment)target).activity, null, (CharSequence) ((ArmyGameFragment)target).labels
					.get("msgDataLoading"), true);
			((ArmyGameFragment)target).progressDialog.setCancelable(true);
			((ArmyGameFragment)target).progressDialog.setCanceledOnTouchOutside(false);
			((ArmyGameFragment)target).transparentImage.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		// Any unlisted taskType is treated as ArmyGameFragment2, with its loading text read from
		// translations.
		default:
			((ArmyGameFragment2)target).progressDialog = android.app.ProgressDialog.show(((ArmyGameFragment2)target).activity, null, (CharSequence) ((ArmyGameFragment2)target).translations
					.get("msgDataLoading"), true);
			((ArmyGameFragment2)target).progressDialog.setCancelable(true);
			((ArmyGameFragment2)target).progressDialog.setCanceledOnTouchOutside(false);
			((ArmyGameFragment2)target).transparentImage.setVisibility(View.VISIBLE);
			super.onPreExecute();
			break;
		}
	}

	/**
	 * This function will be executed after loading the data to process it.
	 */
	@SuppressWarnings("unused")
	@Override
	public final void onPostExecute(Object result) {
		// AsyncTask calls this on the main thread once doInBackground returns; the null result is
		// unused, and all work is done by finishLoading.
		finishLoading();
	}
	
}
