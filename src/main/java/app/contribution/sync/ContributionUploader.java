/*
 * Uploads user contributions to Firestore from a background runnable, choosing the job by `kind`.
 * Kind 0 takes one contribution from static fields of SaveContributionToFirebaseService. It builds
 * a Firestore field map and, in step, a "key#value|" string in `postDetails`. When online it
 * writes the map at once; when offline it stores that string in the local `firebase_contribution`
 * table. Kind 1 takes a list of pending contributions from SavePendingContributionToFirebase and
 * parses each "key#value|" string back into a map. It may rewrite the audio URL's user prefix and
 * upload the local audio file, then commits all writes in one batch only when online. The static
 * fields read by each kind must be set before `run` is called.
 */
package app.contribution.sync;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.service.SaveContributionToFirebaseService;
import com.seltavik.ld.lang.service.SavePendingContributionToFirebase;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.firebase.firestore.WriteBatch;

import app.billing.FirestoreSuccessListener;
import app.billing.SaveFailureListener;

import callbacks.ContributionSaver;

import app.common.ResourceHelper;

import com.google.firebase.firestore.DocumentReference;

import app.listeners.MultiCaseFailureListener;
import app.listeners.TaskCompleteCallback;

import app.model.ContributionData;
import app.model.PendingContribution;


import app.sync.AppDatabase;

import app.util.StringUtils;

import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds no state besides `kind`, so all inputs come from the static fields of the two service
 * classes at the moment `run` executes.
 */
public final class ContributionUploader implements Runnable {
	// selects which job this runnable performs
	public final int kind;

	/**
	 * Kind 0 saves one new contribution, kind 1 uploads stored pending ones, and any other value
	 * makes `run` return without doing anything.
	 */
	public ContributionUploader(int kind) {
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				System.out.println("Contribute FireStore : doInBackground : handler");
				System.out.println("EduBank check : SyncEduBankWithFireBaseService");
				// These statics are read without null checks, so a null `contributionData` or
				// `contributionSaver` throws before any work is done.
				Context context = SaveContributionToFirebaseService.context;
				String category = SaveContributionToFirebaseService.category;
				ContributionData contributionData = SaveContributionToFirebaseService.contributionData;
				ContributionSaver contributionSaver = SaveContributionToFirebaseService.contributionSaver;
				System.out.println("Contribute FireStore : saveContributionToFireStore");
				// `onSaveStarted` fires before any work. `onSaveFinished` is called directly only
				// on the offline path; the online path reports through the listeners attached to
				// the Firestore task.
				contributionSaver.onSaveStarted();
				FirebaseFirestore firebaseFirestore = GlobalApplication.firestore;
				String userId = null;
				// Falls back to the `FIREBASE_USER_ID` shared preference when no signed-in id is
				// available; if that is missing too, `userId` stays null and appends as "null" in
				// the path below.
				String firebaseUserId = ResourceHelper.getFirebaseUserId();
				if (firebaseUserId != null) {
					userId = firebaseUserId;
				} else {
					PrintStream printStream = System.out;
					StringBuilder sb = new StringBuilder("add user id from sharepreference.");
					sb.append(GlobalApplication.getPrefs(context).getString("FIREBASE_USER_ID", null));
					printStream.println(sb.toString());
					userId = GlobalApplication.getPrefs(context).getString("FIREBASE_USER_ID", null);
				}
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				// The id is time, table and entity joined by underscores, with underscores in the
				// table name turned into hyphens so the id splits cleanly into three parts; e.g.
				// time 1000, table "word_list", entity 42 gives "1000_word-list_42".
				StringBuilder idBuilder = new StringBuilder();
				idBuilder.append(System.currentTimeMillis());
				idBuilder.append("_");
				idBuilder.append(contributionData.tableName.replace("_", "-"));
				idBuilder.append("_");
				idBuilder.append(contributionData.entityId);
				String contributionId = idBuilder.toString();
				PrintStream entityOut = System.out;
				StringBuilder entityLine = new StringBuilder("entity id :- ");
				entityLine.append(contributionData.entityId);
				entityOut.println(entityLine.toString());
				// Builds an eight-segment path (user_contribution, android, category, Russian_121,
				// users, userId, contributions, id), an even count, so Firestore treats it as a
				// document.
				StringBuilder pathBuilder = new StringBuilder("/user_contribution/android/");
				pathBuilder.append(category);
				pathBuilder.append("/");
				pathBuilder.append("Russian_121");
				pathBuilder.append("/users/");
				pathBuilder.append(userId);
				pathBuilder.append("/contributions/");
				pathBuilder.append(contributionId);
				pathBuilder.append("/");
				String documentPath = pathBuilder.toString();
				if (documentPath == null) {
					throw new NullPointerException("Provided document path must not be null.");
				}
				DocumentReference document = firebaseFirestore.document(documentPath);
				// Each field is put into the map and also appended to `postDetails` as
				// "key#value|". This mutates the shared `contributionData`, so `postDetails`
				// already holds whatever it had before and grows with every run on the same
				// object.
				HashMap hashMap = new HashMap<>();
				hashMap.put("_app_id", contributionData.appId);
				StringBuilder appIdBuilder = new StringBuilder();
				appIdBuilder.append(contributionData.postDetails);
				appIdBuilder.append("_app_id#");
				appIdBuilder.append(contributionData.appId);
				appIdBuilder.append("|");
				contributionData.postDetails = appIdBuilder.toString();
				hashMap.put("_app_name", contributionData.appName);
				StringBuilder appNameBuilder = new StringBuilder();
				appNameBuilder.append(contributionData.postDetails);
				appNameBuilder.append("_app_name#");
				appNameBuilder.append(contributionData.appName);
				appNameBuilder.append("|");
				contributionData.postDetails = appNameBuilder.toString();
				hashMap.put("_entity_id", contributionData.entityId);
				StringBuilder entityIdBuilder = new StringBuilder();
				entityIdBuilder.append(contributionData.postDetails);
				entityIdBuilder.append("_entity_id#");
				entityIdBuilder.append(contributionData.entityId);
				entityIdBuilder.append("|");
				contributionData.postDetails = entityIdBuilder.toString();
				hashMap.put("_date_time", contributionData.dateTime);
				StringBuilder dateTimeBuilder = new StringBuilder();
				dateTimeBuilder.append(contributionData.postDetails);
				dateTimeBuilder.append("_date_time#");
				dateTimeBuilder.append(contributionData.dateTime);
				dateTimeBuilder.append("|");
				contributionData.postDetails = dateTimeBuilder.toString();
				hashMap.put("_entity_name", contributionData.entityName);
				StringBuilder entityNameBuilder = new StringBuilder();
				entityNameBuilder.append(contributionData.postDetails);
				entityNameBuilder.append("_entity_name#");
				entityNameBuilder.append(contributionData.entityName);
				entityNameBuilder.append("|");
				contributionData.postDetails = entityNameBuilder.toString();
				// Optional fields are left out of both the map and `postDetails` when their value
				// equals "NA", ignoring case. Only `userName` is null-checked, so a null in any
				// other optional field throws here.
				if (!contributionData.category.equalsIgnoreCase("NA")) {
					hashMap.put("category", contributionData.category);
					StringBuilder categoryBuilder = new StringBuilder();
					categoryBuilder.append(contributionData.postDetails);
					categoryBuilder.append("category#");
					categoryBuilder.append(contributionData.category);
					categoryBuilder.append("|");
					contributionData.postDetails = categoryBuilder.toString();
				}
				if (!contributionData.phonetic.equalsIgnoreCase("NA")) {
					hashMap.put("phonetic", contributionData.phonetic);
					StringBuilder phoneticBuilder = new StringBuilder();
					phoneticBuilder.append(contributionData.postDetails);
					phoneticBuilder.append("phonetic#");
					phoneticBuilder.append(contributionData.phonetic);
					phoneticBuilder.append("|");
					contributionData.postDetails = phoneticBuilder.toString();
				}
				if (!contributionData.rendering.equalsIgnoreCase("NA")) {
					hashMap.put("rendering", contributionData.rendering);
					StringBuilder renderingBuilder = new StringBuilder();
					renderingBuilder.append(contributionData.postDetails);
					renderingBuilder.append("rendering#");
					renderingBuilder.append(contributionData.rendering);
					renderingBuilder.append("|");
					contributionData.postDetails = renderingBuilder.toString();
				}
				if (!contributionData.usage.equalsIgnoreCase("NA")) {
					hashMap.put("usage", contributionData.usage);
					StringBuilder usageBuilder = new StringBuilder();
					usageBuilder.append(contributionData.postDetails);
					usageBuilder.append("usage#");
					usageBuilder.append(contributionData.usage);
					usageBuilder.append("|");
					contributionData.postDetails = usageBuilder.toString();
				}
				if (!contributionData.root.equalsIgnoreCase("NA")) {
					hashMap.put("root", contributionData.root);
					StringBuilder rootBuilder = new StringBuilder();
					rootBuilder.append(contributionData.postDetails);
					rootBuilder.append("root#");
					rootBuilder.append(contributionData.root);
					rootBuilder.append("|");
					contributionData.postDetails = rootBuilder.toString();
				}
				if (!contributionData.similarWords.equalsIgnoreCase("NA")) {
					hashMap.put("similar_words", contributionData.similarWords);
					StringBuilder similarWordsBuilder = new StringBuilder();
					similarWordsBuilder.append(contributionData.postDetails);
					similarWordsBuilder.append("similar_words#");
					similarWordsBuilder.append(contributionData.similarWords);
					similarWordsBuilder.append("|");
					contributionData.postDetails = similarWordsBuilder.toString();
				}
				if (!contributionData.oppositeWords.equalsIgnoreCase("NA")) {
					hashMap.put("opposite_words", contributionData.oppositeWords);
					StringBuilder oppositeWordsBuilder = new StringBuilder();
					oppositeWordsBuilder.append(contributionData.postDetails);
					oppositeWordsBuilder.append("opposite_words#");
					oppositeWordsBuilder.append(contributionData.oppositeWords);
					oppositeWordsBuilder.append("|");
					contributionData.postDetails = oppositeWordsBuilder.toString();
				}
				if (!contributionData.audioUrl.equalsIgnoreCase("NA")) {
					hashMap.put("audio_url", contributionData.audioUrl);
					StringBuilder audioUrlBuilder = new StringBuilder();
					audioUrlBuilder.append(contributionData.postDetails);
					audioUrlBuilder.append("audio_url#");
					audioUrlBuilder.append(contributionData.audioUrl);
					audioUrlBuilder.append("|");
					contributionData.postDetails = audioUrlBuilder.toString();
				}
				// `userName` is the one optional field allowed to be null; null and "NA" both skip
				// it.
				if (contributionData.userName != null && !contributionData.userName.equalsIgnoreCase("NA")) {
					hashMap.put("_user_name", contributionData.userName);
					StringBuilder userNameBuilder = new StringBuilder();
					userNameBuilder.append(contributionData.postDetails);
					userNameBuilder.append("_user_name#");
					userNameBuilder.append(contributionData.userName);
					userNameBuilder.append("|");
					contributionData.postDetails = userNameBuilder.toString();
				}
				if (!contributionData.baseLanguage.equalsIgnoreCase("NA")) {
					hashMap.put("base_language", contributionData.baseLanguage);
					StringBuilder baseLanguageBuilder = new StringBuilder();
					baseLanguageBuilder.append(contributionData.postDetails);
					baseLanguageBuilder.append("base_language#");
					baseLanguageBuilder.append(contributionData.baseLanguage);
					baseLanguageBuilder.append("|");
					contributionData.postDetails = baseLanguageBuilder.toString();
				}
				if (!contributionData.targetLanguage.equalsIgnoreCase("NA")) {
					hashMap.put("target_language", contributionData.targetLanguage);
					StringBuilder targetLanguageBuilder = new StringBuilder();
					targetLanguageBuilder.append(contributionData.postDetails);
					targetLanguageBuilder.append("target_language#");
					targetLanguageBuilder.append(contributionData.targetLanguage);
					targetLanguageBuilder.append("|");
					contributionData.postDetails = targetLanguageBuilder.toString();
				}
				Boolean showMessage = Boolean.FALSE;
				String offlineAudioPath = "";
				// Passing FALSE asks the connectivity check not to show a message; the result
				// alone picks between a direct Firestore write and a local insert.
				if (ResourceHelper.isInternetAvailable(context, showMessage, "")) {
					// Casting the context to Activity ties both listeners to that activity's
					// lifecycle, so the context must be an Activity. Both get code 2, and the
					// early return keeps the online write from also being stored offline.
					document.set(hashMap).addOnCompleteListener((Activity) context, new TaskCompleteCallback(contributionSaver, 2)).addOnFailureListener((Activity) context, new MultiCaseFailureListener(contributionSaver, 2));
					return;
				}
				// offline: keep the contribution locally so it can be uploaded later
				String postDetails = contributionData.postDetails;
				// `offlineAudioPath` stays "" unless the contribution has an audio path, so the
				// `audioPath` column gets either the path or an empty string.
				String contributionAudioPath = contributionData.audioPath;
				AppDatabase appDatabase = AppDatabase.getInstance(context);
				String tableName = contributionData.tableName;
				if (contributionAudioPath != null) {
					tableName = contributionData.tableName;
					offlineAudioPath = contributionData.audioPath;
				}
				appDatabase.getClass();
				ContentValues contentValues = new ContentValues();
				// `entity_id` and `status` are both stored as 0. The `timestamp` column gets the
				// generated contribution id, and kind 1 later ends the document path with a
				// pending row's `timestamp`.
				Integer zero = Integer.valueOf(0);
				contentValues.put("entity_id", zero);
				contentValues.put("category", category);
				contentValues.put("post_details", postDetails);
				contentValues.put("timestamp", contributionId);
				contentValues.put("table_name", tableName);
				contentValues.put("status", zero);
				if (offlineAudioPath != null) {
					contentValues.put("audioPath", offlineAudioPath);
				}
				// A failed insert is only printed, and `onSaveFinished` still runs, so the caller
				// is told the save finished even when nothing was stored.
				try {
					AppDatabase.database.insert("firebase_contribution", null, contentValues);
				} catch (Exception e) {
					e.printStackTrace();
				}
				contributionSaver.onSaveFinished();
				return;
			case 1:
				System.out.println("Contribute FireStore : doInBackground : handler");
				System.out.println("EduBank check : SyncEduBankWithFireBaseService");
				Context pendingContext = SavePendingContributionToFirebase.context;
				// A null list makes this branch do nothing at all, with no callback and no write.
				List pendingContributions = SavePendingContributionToFirebase.pendingContributions;
				System.out.println("Contribute FireStore : savePendingContributionToFireStore");
				if (pendingContributions != null) {
					FirebaseFirestore pendingFirestore = GlobalApplication.firestore;
					// All pending documents go into one WriteBatch, so they are committed together
					// or not at all.
					WriteBatch batch = pendingFirestore.batch();
					// Same user id fallback as kind 0; this id decides both the path and whether
					// audio URLs get rewritten.
					String pendingUserId = ResourceHelper.getFirebaseUserId();
					if (pendingUserId == null) {
						PrintStream printStream = System.out;
						StringBuilder sb = new StringBuilder("add user id from sharepreference. savePendingContributionToFireStoreOffline ");
						sb.append(GlobalApplication.getPrefs(pendingContext).getString("FIREBASE_USER_ID", null));
						printStream.println(sb.toString());
						pendingUserId = GlobalApplication.getPrefs(pendingContext).getString("FIREBASE_USER_ID", null);
					} else {
						PrintStream printStream = System.out;
						StringBuilder sb = new StringBuilder("add use id :- ");
						sb.append(pendingUserId);
						printStream.println(sb.toString());
					}
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					// Collects the local row ids of every pending item, whether or not its details
					// parsed, and hands them to the success listener after commit.
					ArrayList contributionIds = new ArrayList<>();
					new ArrayList<>();
					new ArrayList<>();
					Iterator it = pendingContributions.iterator();
					while (it.hasNext()) {
						PendingContribution pendingContribution = (PendingContribution) it.next();
						String pendingDetails = pendingContribution.postDetails;
						LinkedHashMap fields = new LinkedHashMap();
						// post details are stored as key#value pairs separated by |
						if (pendingDetails.contains("|") || pendingDetails.contains("#")) {
							if (pendingDetails.contains("|")) {
								String[] parts = pendingDetails.split("\\|");
								for (int i = 0; i < parts.length; i++) {
									StringBuilder lowerBuilder = new StringBuilder();
									// Lowercases the first character of each piece, e.g.
									// "Category#x" becomes "category#x". An empty piece, as
									// between "||", would make `charAt(0)` throw.
									lowerBuilder.append(String.valueOf(parts[i].charAt(0)).toLowerCase());
									lowerBuilder.append(parts[i].substring(1));
									parts[i] = lowerBuilder.toString();
								}
								String key = "";
								String value = key;
								for (String part : parts) {
									PrintStream partOut = System.out;
									StringBuilder partLine = new StringBuilder();
									partLine.append(part);
									partLine.append("");
									partOut.println(partLine.toString());
									// Even indices are keys and odd indices values. With more than
									// one "#" the last pair wins, and a piece with no "#" maps its
									// key to "". `value` is reset per piece so an earlier value is
									// never carried over.
									String[] keyValue = part.split("#");
									value = "";
									for (int j = 0; j < keyValue.length; j++) {
										if (j % 2 == 0) {
											PrintStream keyOut = System.out;
											StringBuilder keyLine = new StringBuilder("Split check key  : ");
											keyLine.append(keyValue[j]);
											keyOut.println(keyLine.toString());
											key = keyValue[j];
										} else {
											PrintStream valueOut = System.out;
											StringBuilder valueLine = new StringBuilder("Split check value : ");
											valueLine.append(keyValue[j]);
											valueOut.println(valueLine.toString());
											value = keyValue[j];
										}
										System.out.println("Split check");
									}
									fields.put(key, value);
								}
							}
						}
						contributionIds.add(Integer.valueOf(pendingContribution.id));
						// With no audio URL, the only change is replacing `_user_name` with the
						// current display name when one is available.
						if (fields.get("audio_url") == null || ((String) fields.get("audio_url")).equalsIgnoreCase("")) {
							Activity activity = (Activity) pendingContext;
							String userDisplayName = ResourceHelper.getUserDisplayName();
							if (userDisplayName != null) {
								fields.put("_user_name", userDisplayName);
							}
							PrintStream printStream = System.out;
							StringBuilder sb = new StringBuilder("userName :- ");
							sb.append((String) fields.get("_user_name"));
							printStream.println(sb.toString());
						} else {
							// The audio URL must have at least three underscore-separated parts or
							// indexing throws. E.g. "abc_5_x" gives "abc", "5", "x"; if "abc" is
							// not the current user id, the URL becomes "<userId>_5_x", and any
							// parts past the third are dropped.
							String[] urlParts = ((String) fields.get("audio_url")).split("\\_");
							PrintStream audioOut = System.out;
							StringBuilder audioLine = new StringBuilder("audio Url :- ");
							audioLine.append(urlParts[0]);
							audioLine.append(", ");
							audioLine.append(urlParts[1]);
							audioLine.append(", ");
							audioLine.append(urlParts[2]);
							audioLine.append(", userName :- ");
							audioLine.append((String) fields.get("_user_name"));
							audioOut.println(audioLine.toString());
							if (!urlParts[0].equalsIgnoreCase(pendingUserId)) {
								StringBuilder newUrlBuilder = new StringBuilder();
								newUrlBuilder.append(pendingUserId);
								newUrlBuilder.append("_");
								newUrlBuilder.append(urlParts[1]);
								newUrlBuilder.append("_");
								newUrlBuilder.append(urlParts[2]);
								String newAudioUrl = newUrlBuilder.toString();
								Activity activity = (Activity) pendingContext;
								String userDisplayName = ResourceHelper.getUserDisplayName();
								if (userDisplayName != null) {
									fields.put("_user_name", userDisplayName);
								}
								fields.put("audio_url", newAudioUrl);
								PrintStream printStream = System.out;
								StringBuilder newUrlLine = new StringBuilder("audio new Url :- ");
								newUrlLine.append((String) fields.get("audio_url"));
								newUrlLine.append(", userName :- ");
								newUrlLine.append((String) fields.get("_user_name"));
								printStream.println(newUrlLine.toString());
							} else {
								Activity activity = (Activity) pendingContext;
								String userDisplayName = ResourceHelper.getUserDisplayName();
								if (userDisplayName != null) {
									fields.put("_user_name", userDisplayName);
								}
								PrintStream printStream = System.out;
								StringBuilder sb = new StringBuilder("userName :- ");
								sb.append((String) fields.get("_user_name"));
								printStream.println(sb.toString());
							}
							// The file is uploaded under "user_contribution/user_audio/" plus the
							// possibly rewritten URL, so the stored audio matches the `audio_url`
							// written to Firestore. It is uploaded only when the local file
							// exists.
							File file = null;
							String audioUrl = (String) fields.get("audio_url");
							String audioPath = pendingContribution.audioPath;
							if (audioPath != null) {
								try {
									PrintStream pathOut = System.out;
									StringBuilder pathLine = new StringBuilder("audioFile path uploadAudio: ");
									pathLine.append(audioPath);
									pathOut.println(pathLine.toString());
									file = new File(audioPath);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							if (file != null && file.exists()) {
								// The upload starts right away for each item, before the batch is
								// committed and without the connectivity check done for the batch.
								ResourceHelper.uploadAudioFile(GlobalApplication.storage, StringUtils.concat("user_contribution/user_audio/", audioUrl), file, new ResourceHelper());
							}
						}
						// The path uses the row's own category and its stored `timestamp` as the
						// document id, so retrying the same row targets the same document.
						StringBuilder pendingPathBuilder = new StringBuilder("/user_contribution/android/");
						pendingPathBuilder.append(pendingContribution.category);
						pendingPathBuilder.append("/");
						pendingPathBuilder.append("Russian_121");
						pendingPathBuilder.append("/users/");
						pendingPathBuilder.append(pendingUserId);
						pendingPathBuilder.append("/contributions/");
						CharSequence pathPrefix = pendingPathBuilder.toString();
						StringBuilder documentPathBuilder = new StringBuilder();
						documentPathBuilder.append(pathPrefix);
						documentPathBuilder.append(pendingContribution.timestamp);
						documentPathBuilder.append("/");
						String pendingDocumentPath = documentPathBuilder.toString();
						if (pendingDocumentPath == null) {
							throw new NullPointerException("Provided document path must not be null.");
						}
						// `set` without merge options replaces the whole document with the parsed
						// fields.
						batch.set(pendingFirestore.document(pendingDocumentPath), fields);
					}
					Boolean showPendingMessage = Boolean.FALSE;
					// The batch is committed only when online; otherwise it is dropped with no
					// callback, though audio uploads above may already have started.
					if (ResourceHelper.isInternetAvailable(pendingContext, showPendingMessage, "")) {
						batch.commit().addOnSuccessListener(new FirestoreSuccessListener(0, contributionIds, pendingContext)).addOnFailureListener(new SaveFailureListener(0));
					}
				}
				return;
			// Any `kind` other than 0 or 1 is ignored.
			default:
				return;
		}
	}
}
