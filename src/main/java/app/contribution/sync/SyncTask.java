/*
 * Runs one of three jobs on an AsyncTask, chosen by the integer kind. Kinds 0 and 1 only post a
 * ContributionUploader to the main looper from the background thread. Kind 2 reads the ids of
 * key_tag rows whose is_sync is '0' in the background. Back on the main thread it looks up a Cell
 * for each id and, for a signed-in Firebase user, either writes one favourite document per id or
 * fetches the user's favourite_collection. The activity and callback come from static fields of
 * SyncEdubankWithFirebaseService, and Firestore comes from GlobalApplication.
 */
package app.contribution.sync;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.service.SaveContributionToFirebaseService;
import com.seltavik.ld.lang.service.SyncEdubankWithFirebaseService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.account.AccountDeleter;

import com.google.firebase.firestore.WriteBatch;

import callbacks.ContributionSaver;
import callbacks.SyncCallback;

import app.common.ResourceHelper;

import com.google.firebase.firestore.DocumentReference;

import app.model.Cell;

import store.LanguageSelectionStore;

import app.sync.AppDatabase;
import app.sync.CategorySyncListener;
import app.sync.LanguageManager;
import app.sync.QuickListFetchListener;

import app.util.StringUtils;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class SyncTask extends AsyncTask {
	// selects which job this task performs
	public int kind;

	public SyncTask() {
		this(0);
	}

	/**
	 * The no-arg constructor gives kind 0. Any value other than 0, 1 or 2 takes the default branch
	 * of each switch below.
	 */
	public SyncTask(int kind) {
		this.kind = kind;
	}

	/**
	 * The Handler posts the uploader to the main thread. Kind 0 waits 300 ms and passes 0; every
	 * other kind waits 100 ms and passes 1.
	 */
	public final void scheduleRun() {
		switch (kind) {
			case 0:
				System.out.println("Contribute FireStore : doInBackground");
				try {
					new Handler(Looper.getMainLooper()).postDelayed(new ContributionUploader(0), 300);
					return;
				} catch (Exception e) {
					System.out.println("Contribute FireStore : doInBackground : catch");
					e.printStackTrace();
					// Only kind 0 reports a failed post, through the static contributionSaver. The
					// default branch just logs.
					ContributionSaver contributionSaver = SaveContributionToFirebaseService.contributionSaver;
					contributionSaver.onSaveFailed();
					return;
				}
			default:
				System.out.println("Contribute FireStore : doInBackground");
				try {
					new Handler(Looper.getMainLooper()).postDelayed(new ContributionUploader(1), 100);
					return;
				} catch (Exception e) {
					System.out.println("Contribute FireStore : doInBackground : catch");
					e.printStackTrace();
					return;
				}
		}
	}

	@Override
	public final Object doInBackground(Object[] params) {
		// Kinds 0 and 1 return null after scheduling. Every other kind, not just 2, runs the
		// key_tag query.
		switch (kind) {
			case 0:
				Void[] contributionParams = (Void[]) params;
				scheduleRun();
				return null;
			case 1:
				Void[] pendingParams = (Void[]) params;
				scheduleRun();
				return null;
			default:
				Void[] syncParams = (Void[]) params;
				AppDatabase appDatabase = AppDatabase.getInstance(SyncEdubankWithFirebaseService.callerActivity);
				appDatabase.getClass();
				ArrayList unsyncedIds = new ArrayList();
				Cursor cursor = AppDatabase.database.rawQuery("SELECT * FROM key_tag where is_sync = '0'", null);
				// On an empty result, isAfterLast is already true after moveToFirst, so the loop
				// is skipped and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Column index 2 of each row is taken as the entity id.
					unsyncedIds.add(Integer.valueOf(cursor.getInt(2)));
					cursor.moveToNext();
				}
				cursor.close();
				return unsyncedIds;
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		// Only kind 2 processes the result; other kinds just defer to super.
		switch (kind) {
			case 2:
				ArrayList unsyncedIds = (ArrayList) result;
				super.onPostExecute((Object) unsyncedIds);
				LanguageManager manager = LanguageManager.getInstance(SyncEdubankWithFirebaseService.callerActivity);
				Activity activity = SyncEdubankWithFirebaseService.callerActivity;
				manager.getClass();
				ArrayList wordDetails = new ArrayList();
				// wordDetails is filled in the same order as unsyncedIds, so index i pairs an id
				// with its Cell below.
				for (int i = 0; i < unsyncedIds.size(); i++) {
					LanguageManager entryManager = LanguageManager.getInstance(activity);
					Object entityId = unsyncedIds.get(i);
					entryManager.getClass();
					wordDetails.add(LanguageManager.getWordDetail((Integer) entityId, activity));
				}
				PrintStream printStream = System.out;
				StringBuilder sb = new StringBuilder("size of word detail ");
				sb.append(wordDetails.size());
				printStream.println(sb.toString());
				SyncCallback syncCallback = SyncEdubankWithFirebaseService.syncCallback;
				Activity callbackActivity = SyncEdubankWithFirebaseService.callerActivity;
				syncCallback.onSyncStarted();
				String firebaseUserId = ResourceHelper.getFirebaseUserId();
				// With no Firebase user id, Firestore is skipped and the sync is reported complete
				// at once.
				if (firebaseUserId != null) {
					FirebaseFirestore firebaseFirestore = GlobalApplication.firestore;
					if (unsyncedIds.size() > 0) {
						// When ids are pending and this is not the first launch, each id is
						// written and the method returns without fetching. With no pending ids, or
						// on first launch, control falls through to the fetch below.
						if (!GlobalApplication.isFirstLaunch) {
							System.out.println("SyncEdubank: updating edubank NonSync words");
							String currentUserId = ResourceHelper.getFirebaseUserId();
							FavouriteSyncCallback languageSelectionStore = new FavouriteSyncCallback(firebaseUserId, firebaseFirestore, syncCallback, callbackActivity);
							for (int i = 0; i < unsyncedIds.size(); i++) {
								// Id 42 gives "language_42", so syncing the same id again
								// overwrites the same document.
								StringBuilder documentIdBuilder = new StringBuilder();
								documentIdBuilder.append("language");
								documentIdBuilder.append("_");
								documentIdBuilder.append(unsyncedIds.get(i));
								String documentId = documentIdBuilder.toString();
								String entityName = ((Cell) wordDetails.get(i)).entityName;
								String entityImage = ((Cell) wordDetails.get(i)).entityImage;
								int entityIdValue = ((Integer) unsyncedIds.get(i)).intValue();
								// requireNonNull throws NullPointerException if there is no
								// current user at this point.
								int isAnonymous = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).isAnonymous() ? 1 : 0;
								HashMap hashMap = new HashMap();
								hashMap.put("entity_id", Integer.valueOf(entityIdValue));
								hashMap.put("entity_name", entityName);
								hashMap.put("entity_table_name", "language");
								hashMap.put("entity_image", entityImage);
								hashMap.put("app_id", "121");
								hashMap.put("app_name", "Speak Russian");
								hashMap.put("is_anonymous", Integer.valueOf(isAnonymous));
								DocumentReference favouriteDocument = AccountDeleter.getUserDocument(GlobalApplication.firestore, currentUserId).collection("favourite_collection").document(documentId);
								// Each id gets its own one-write batch, committed on its own. The
								// listener receives the whole list, index i and the shared
								// FavouriteSyncCallback.
								WriteBatch batch = FirebaseFirestore.getInstance().batch();
								batch.set(favouriteDocument, hashMap);
								batch.commit().addOnCompleteListener(new CategorySyncListener(callbackActivity, unsyncedIds, i, languageSelectionStore, 0));
							}
							return;
						}
						System.out.println("SyncEdubank: already updated edubank NonSync Words");
					}
					// Reads the whole favourite_collection of the user and hands the result to
					// QuickListFetchListener.
					AccountDeleter.getUserDocument(firebaseFirestore, firebaseUserId).collection("favourite_collection").get().addOnCompleteListener(new QuickListFetchListener(callbackActivity, syncCallback, 1));
				} else {
					syncCallback.onSyncComplete();
				}
				return;
			default:
				super.onPostExecute(result);
				return;
		}
	}

	/**
	 * The argument is unused; only its declared type picks the kind, giving 2 here and 1 for the
	 * Object overload below.
	 */
	public SyncTask(StringUtils marker) {
		this(2);
	}

	public SyncTask(Object marker) {
		this(1);
	}
}
