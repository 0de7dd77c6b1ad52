/*
 * Handles three kinds of taps, chosen by the action code passed in: code 0 toggles voice input for
 * a word row, code 1 plays the word's recorded audio, and any other code saves a new custom word
 * category typed into a dialog. Codes 0 and 1 expect a WordsAdapter owner, a Cell item and a
 * WordViewHolder holder. Other codes expect a WordsSelectionActivity, a TextInputEditText and a
 * Dialog, and a mismatch fails with ClassCastException. Playback state lives on the adapter, so
 * every row's listener shares its isLocked flag and its single MediaPlayer.
 */
package app.adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.seltavik.ld.lang.activity.WordsSelectionActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;
import com.google.android.material.textfield.TextInputEditText;

import app.account.AccountDeleter;
import app.data.EventParams;
import app.listeners.MediaCompletionListener;
import app.model.Cell;
import app.sync.SaveCategoryListener;
import app.sync.AppDatabase;
import app.common.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.DrawableUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are fixed cases, and every other value means category
     * creation.
     */
    public final int action;
    public final Object item;
	public final Object holder;
	public final Object owner;
	
	@Override
	public void onClick(View view) {
		switch (action) {
		case 0:
			final WordsAdapter adapter=(WordsAdapter)owner;
			// Locked words open the locked-word dialog instead, unless the adapter grants free
			// access; unlocked is compared with 1, so any other value counts as locked.
			if (!adapter.isFreeAccess && ((Cell) item).unlocked != 1) {
				WordsAdapter.showLockedWordDialog(adapter);
				break;
			}
			AppDatabase.getAnalyticsInstance(adapter.context).logContentSelection("user_action", "microphone_button_clicked", "from_words_detail");
			// The call_to_listener preference holds the toggle's on/off state: false starts
			// listening and sets it true, true cancels and sets it false. commit() writes
			// synchronously, so the next tap reads the new state.
			if (!adapter.prefs.getBoolean("call_to_listener", false)) {
				System.out.println("error msg callback.askInputToUserAudio ");
				// For a Serbian target language the alternate spelling is passed as the expected
				// word; otherwise the main word is passed.
				adapter.categoryStore.askInputToUserAudio(
						((WordViewHolder) holder).insideImage,
						adapter.prefs.getString("target_language_name", "").equalsIgnoreCase("serbian") ? ((Cell) item).alternateWord :
								((Cell) item).word);
				adapter.prefsEditor.putBoolean("call_to_listener", true).commit();
			} else {
				System.out.println("error msg callback.cancelListener ");
				adapter.categoryStore.cancelListener();
				adapter.prefsEditor.putBoolean("call_to_listener", false).commit();
			}
			break;
		case 1:
			WordsAdapter adapt=(WordsAdapter)owner;
			// An active voice listener is stopped first, so recording and playback do not run
			// together.
			if(adapt.prefs.getBoolean("is_listener_on", false)) {
				adapt.categoryStore.cancelListener();
            }
			Context context=null;
			if (adapt.isFreeAccess || ((Cell) item).unlocked == 1) {
				context= adapt.context;
				AppDatabase.getAnalyticsInstance(context).logContentSelection("user_action", "word_play_button_clicked", "from_words_detail");
				// Nothing happens while a language download is running.
				if(!ResourceHelper.isDownloading) {
					// isLocked stays set for the whole playback, so a second tap on any row shows
					// the stop-audio toast instead of starting another player; the missing-file
					// path and every catch below clear it again.
					if(!adapt.isLocked) {
						String targetAudioName=((Cell)item).audioFile;
						System.out.println("Target audio name :- "+targetAudioName);
						try {
							((WordsAdapter)owner).isLocked=true;
							((WordViewHolder)holder).audioButton.setImageDrawable(DrawableUtils.getDrawable(((WordsAdapter)owner).context, R.drawable.ic_audio));
							// Audio files live under the extractionPath preference plus voice/:
							// extractionPath /data/x/ and audioFile a.mp3 give
							// /data/x/voice/a.mp3, and an empty preference makes the path
							// relative.
							File f=new File(((WordsAdapter)owner).context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getString("extractionPath", "")+"voice/"+targetAudioName);
							System.out.println("Target audio name :- "+f);
							if(f.exists()) {
								Uri uri= Uri.fromFile(f);
								// The adapter keeps one player, and the previous one is released
								// before a new one is created.
								if(((WordsAdapter)owner).mediaPlayer !=null) {
									((WordsAdapter)owner).mediaPlayer.release();
									((WordsAdapter)owner).mediaPlayer=null;
								}
								((WordsAdapter)owner).mediaPlayer=MediaPlayer.create(((WordsAdapter)owner).context, uri);
								((WordsAdapter)owner).categoryStore.registerMediaPlayer(((WordsAdapter)owner).mediaPlayer);
								((WordsAdapter)owner).mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this,6));
								((WordsAdapter)owner).mediaPlayer.start();
							} else {
								// A missing file means the voice pack is not present, so the user
								// is offered the download and the button returns to its idle icon.
								ResourceHelper.showDownloadLanguageDialog(((WordsAdapter)owner).context,ResourceHelper.languageName);
								((WordsAdapter)owner).isLocked=false;
								((WordViewHolder)holder).audioButton.setImageDrawable(DrawableUtils.getDrawable(((WordsAdapter)owner).context, R.drawable.ic_audio_new));
							}
						} catch (IllegalArgumentException illegalargexception) {
							// context was set to the adapter's context above, so these catch
							// blocks restore the idle icon the same way the missing-file path
							// does.
							adapt.isLocked=false;
							((WordViewHolder)holder).audioButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_audio_new));
							illegalargexception.printStackTrace();
						} catch (SecurityException securityexception) {
							adapt.isLocked=false;
							((WordViewHolder)holder).audioButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_audio_new));
							securityexception.printStackTrace();
						} catch (IllegalStateException illegalstatexception) {
							adapt.isLocked=false;
							((WordViewHolder)holder).audioButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_audio_new));
							illegalstatexception.printStackTrace();
						} catch (Exception exception) {
							exception.printStackTrace();
							ResourceHelper.showLongToast(context,
												(String)adapt.labels.get("msgAudioNotFound"));
							adapt.isLocked=false;
							((WordViewHolder)holder).audioButton.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_audio_new));
						}
					} else {
						ResourceHelper.showLongToast(context,
								(String)adapt.labels.get("msgStopAudioOfTurboPlay"));
					}
				}
			} else {
				WordsAdapter.showLockedWordDialog(adapt);
			}
			break;
		default:
			WordsSelectionActivity activity=(WordsSelectionActivity)owner;
			AppDatabase.getAnalyticsInstance(activity).logEvent("create_custom_category_button_clicked");
			String enterName=((TextInputEditText)item).getText().toString();
			System.out.println("Staple new category name :- "+enterName+" - "+enterName.length());
			// Line breaks anywhere in the name are removed before trimming, so "My\nList " becomes
			// "MyList".
			enterName = enterName.replaceAll("[\\\r\\\n]+", "");
		    enterName = enterName.trim();
			System.out.println("Staple new category name after trim :- "+enterName+" - "+enterName.length());
			if(!enterName.equalsIgnoreCase("")) {
				if(activity.spareWordList != null && activity.spareWordList.size()>0) {
					// The duplicate check is case-insensitive against spareWordList and uses
					// isFirstLoad as the found flag; the flag is reset before returning, so later
					// checks start clear.
					for(int i=0;i<activity.spareWordList.size();i++) {
						String category=(String) activity.spareWordList.get(i);
						if(category.equalsIgnoreCase(enterName)) {
							activity.isFirstLoad=true;
						}
					}
					if(activity.isFirstLoad) {
						activity.isFirstLoad=false;
						ResourceHelper.showLongToast(activity,(String) activity.labels.get("msgAlreadyExist"));
						return;
					}
				}
				Dialog dialog = (Dialog) holder;
				System.out.println("Staple new category name :- "+enterName);
				AppDatabase.getInstance(activity).addStapleColumn(enterName);
				// The category counter defaults to 100 and is incremented before it is read back,
				// so with no stored value the new category gets id 101, provided preferencesEditor
				// writes to preferences10.
				activity.preferencesEditor.putInt("new_category_id", activity.preferences10.getInt("new_category_id", 100)+1).apply();
				AppDatabase.getInstance(activity);
				int categoryId=activity.preferences10.getInt("new_category_id", 100);
				ContentValues values=new ContentValues();
				values.put("cat_id", Integer.valueOf(categoryId));
				values.put("cat_name", enterName);
				values.put("new_category_status", Integer.valueOf(1));
				// The new row goes into user_staple_category with new_category_status 1.
				AppDatabase.database.insert("user_staple_category", null, values);
				activity.saveCategory(enterName);
				StaplesPhoneFragment.needsRefresh = true;
				String userState=ResourceHelper.getFirebaseUserId();
				// Only a signed-in user (non-null id) gets the category mirrored to Firestore
				// under quick_list, keyed by the lower-cased name.
				if(userState!=null) {
					ArrayList selectedWordList=AppDatabase.getInstance(activity).getSetIdsByColumn(enterName);
					String ids=null;
					// join the selected word ids with commas
					for(int i = 0; i < selectedWordList.size(); ++i) {
			            System.out.println("quick list selected words id :- " + selectedWordList.get(i));
			            // Joining trace: a single id 7 takes the else branch and gives "7"; ids 7,
			            // 8 and 9 give "7,", then "7,8,", then "7,8,9". With no ids the loop never
			            // runs and ids stays null.
			            if(i!=0 || i!=selectedWordList.size()-1) {
			            	if(i==0) {
			            		ids = "" + selectedWordList.get(i)+",";
			            	} else if(i==selectedWordList.size()-1){
			            		ids = ids + selectedWordList.get(i);
			            	} else {
			            		ids=ids+selectedWordList.get(i)+",";
			            	}
			            } else {
			            	ids = "" + selectedWordList.get(i);
			            }
			        }
					System.out.println("quick list selected words id :- " + ids);
					HashMap quickListMap=new EventParams(1,enterName.toLowerCase(Locale.ROOT),ids).toMap();
					AccountDeleter.getUserDocument(GlobalApplication.firestore,userState).collection("quick_list")
					.document(enterName.toLowerCase(Locale.ROOT)).set(quickListMap)
					.addOnCompleteListener(new SaveCategoryListener(activity,enterName,1));
				}
				// The dialog is dismissed and the activity finished right away, without waiting
				// for the Firestore write to complete.
				dialog.dismiss();
				activity.finish();
			} else {
				System.out.println("Staple new category name is null :- "+enterName);
				ResourceHelper.showLongToast(activity,(String) activity.labels.get("msgEnterCarName"));
			}
			break;
		}
	}
	
	/**
	 * Arguments arrive as owner, item, holder and then the action code, an order that differs from
	 * the field declarations.
	 */
	public ActionClickListener(Object adapt, Object obj,
			Object object, int action) {
		this.action=action;
		this.owner=adapt;
		this.item=obj;
		this.holder=object;
	}
}
