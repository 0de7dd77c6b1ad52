/*
 * One click listener serving three unrelated screens, with its three untyped fields cast according
 * to data. With 0 it sits on a word row of WordGroupAdapter and mirrors the checkbox toggle into
 * WordsSelectionActivity's searchCheckedMap, checkedWords and categoryWordsMap. With 1 it closes a
 * login prompt and either starts sign-in through the navigation header or opens the subscription
 * screen. Any other value is a provider button on the FirebaseUI method picker, which starts
 * sign-in only when a network is reachable. Each branch casts without checking, so callers must
 * pass objects of the matching types.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.sync.AppDatabase;
import com.firebase.ui.auth.AuthUI;
import com.google.android.material.snackbar.Snackbar;
import app.model.CategoryItem;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GenericClickListener implements View.OnClickListener {
    /**
     * The types per branch are: data 0 takes WordGroupAdapter, CheckBox and CategoryItem; 1 takes
     * Dialog, SharedPreferences.Editor and Context; anything else takes AuthMethodPickerActivity,
     * ProviderSignInBase and AuthUI.IdpConfig.
     */
    public final Object view;
    public final Object kind;
    public final Object target;

    public final int data;


    public GenericClickListener(Object view, Object kind, Object target,
                                int data) {

        this.data = data;
        this.view = view;
        this.kind = kind;
        this.target = target;
    }

    // data selects the action: 0 toggles a word checkbox, 1 handles the login dialog button,
    // any other value starts sign-in with the chosen provider
    public void onClick(View v) {
        switch (this.data) {

            case 0:
                WordGroupAdapter wordGroupAdapter = (WordGroupAdapter) this.view;
                CheckBox checkBox = (CheckBox) this.kind;
                CategoryItem child2 = (CategoryItem) this.target;
                boolean isBoolChecked = false;
                // The row click flips the box by hand, and isBoolChecked ends up holding the new
                // state, so a box that was checked yields false.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    child2.checked = false;
                    isBoolChecked = false;
                } else {
                    checkBox.setChecked(true);
                    child2.checked = true;
                    isBoolChecked = true;
                    System.out.println("selected word checked ");
                }

                // The adapter's listener must be a WordsSelectionActivity, or this cast throws.
                WordsSelectionActivity wordsSelectionActivity = (WordsSelectionActivity) wordGroupAdapter.listener;

                int wordId = child2.wordId;
                wordsSelectionActivity.isReturningFromSearch = true;
                // searchCheckedMap keeps the latest state per wordId; a null or empty map is
                // replaced by a new HashMap, so the first toggle after it empties always takes the
                // else branch.
                if (wordsSelectionActivity.searchCheckedMap != null && wordsSelectionActivity.searchCheckedMap.size() > 0) {

                    if (wordsSelectionActivity.searchCheckedMap.containsKey(wordId)) {
                        Map map = wordsSelectionActivity.searchCheckedMap;
                        Boolean bool = (Boolean) wordsSelectionActivity.searchCheckedMap.get(wordId);

                        // replace(key, old, new) only swaps when the stored value equals bool,
                        // which holds because bool was just read from the same map.
                        map.replace(wordId, bool, isBoolChecked);

                        System.out.println("expandable list word detail replace id :- " + wordId + isBoolChecked);
                    } else {
                        wordsSelectionActivity.searchCheckedMap.put(wordId, isBoolChecked);

                        System.out.println("expandable list word detail put id :- " + wordId + " " + isBoolChecked);
                    }
                } else {
                    wordsSelectionActivity.searchCheckedMap = new HashMap();
                    wordsSelectionActivity.searchCheckedMap.put(wordId, isBoolChecked);
                    System.out.println("expandable list word detail put id :- " + wordId + " " + isBoolChecked);
                }

                // Unchecking removes every checkedWords entry with this wordId; checking adds
                // nothing to checkedWords here.
                if (isBoolChecked == false
                        && wordsSelectionActivity.checkedWords != null
                        && wordsSelectionActivity.checkedWords.size() > 0) {
                    List indexList = new ArrayList();
                    for (int check = 0;
                         check < wordsSelectionActivity.checkedWords.size(); check++) {
                        if (((CategoryItem) wordsSelectionActivity.checkedWords.get(check)).
                                wordId == wordId) {
                            indexList.add(check);

                            System.out.println(
                                    "search list word detail remove id :- " + wordId);
                        }
                    }
                    // Indices are removed highest first so earlier removals don't shift later
                    // ones: with matches at 1 and 4, removing 4 then 1 hits both, while removing 1
                    // first would move the second match to 3.
                    Collections.sort(indexList, Collections.reverseOrder());
                    for (Iterator iterator = indexList.iterator(); iterator.hasNext(); ) {
                        // Unboxing to a primitive int makes remove pick List.remove(int), so it
                        // deletes by position rather than looking for an equal object.
                        int index = ((Integer) iterator.next()).intValue();
                        wordsSelectionActivity.checkedWords.remove(index);
                    }
                }
                int i1;
                // Only on uncheck, every item with this wordId in every category list is set
                // unchecked, so a word listed under several categories stays consistent; each list
                // is looked up again per use and must not be null.
                if (!isBoolChecked && wordsSelectionActivity.categoryWordsMap != null && wordsSelectionActivity.categoryWordsMap
                        .size() > 0) {
                    for (Iterator iterator =
                         wordsSelectionActivity.categoryWordsMap.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        System.out.println(entry.getKey());

                        for (i1 = 0; i1 < ((List) wordsSelectionActivity.categoryWordsMap
                                .get(entry.getKey())).size(); ++i1) {
                            if (((CategoryItem) ((List) wordsSelectionActivity.categoryWordsMap
                                    .get(entry.getKey())).get(i1)).wordId == wordId) {
                                ((CategoryItem) ((List) wordsSelectionActivity.categoryWordsMap
                                        .get(entry.getKey())).get(i1)).checked = isBoolChecked;

                                System.out.println(
                                        "search list change expandable list word status uncheck :- "
                                                + ((CategoryItem) ((List) wordsSelectionActivity.categoryWordsMap
                                                .get(entry.getKey())).get(i1)).name + " " + isBoolChecked);
                            } else {
                                System.out.println(
                                        "selected word name :- " + ((CategoryItem) ((List) wordsSelectionActivity.categoryWordsMap
                                                .get(entry.getKey())).get(i1)).name);
                            }
                        }
                    }
                }
                break;

            case 1:
                Dialog dialog1 = (Dialog)this.view;
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor)this.kind;
                Context context2 = (Context)this.target;
                dialog1.dismiss();
                boolean startLogin = true;
                // No user at all sets both guest_login_not_show and login_from_subscription_page;
                // an anonymous user sets only login_from_subscription_page; a full account skips
                // the login step.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    editor2.putBoolean("guest_login_not_show", true);
                    editor2.putBoolean("login_from_subscription_page", true);
                    editor2.apply();
                } else if (FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                    editor2.putBoolean("login_from_subscription_page", true).apply();
                } else {
                    startLogin = false;
                }

                if (startLogin) {
                    // Login starts indirectly: the context goes into a static field and the
                    // navigation header view is clicked, so navHeaderTextView must already be set
                    // by ActionBarWithNavigationActivity.
                    ActionBarWithNavigationActivity.pendingContext = (Context)context2;
                    ActionBarWithNavigationActivity.navHeaderTextView.performClick();
                    AppDatabase appDatabase = AppDatabase.getAnalyticsInstance((Context)context2);
                    appDatabase.logContentSelection(
                            "login_behaviour", "firebase_login", "from dialog for main login");
                }

                // Only a user signed in with a non-anonymous account is sent to
                // NewSubscriptionsActivity, tagged with fromPage alertDialogMainLogin.
                if (FirebaseAuth.getInstance().getCurrentUser() != null && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                    Intent subscriptionIntent = new Intent((Context)context2, NewSubscriptionsActivity.class);
                    subscriptionIntent.putExtra("fromPage", "alertDialogMainLogin");
                    ((Context)context2).startActivity(subscriptionIntent);
                }
                break;
            default:
                AuthMethodPickerActivity authMethodPickerActivity =
                        (AuthMethodPickerActivity) this.view;
                ProviderSignInBase authHandler =
                        (ProviderSignInBase) this.kind;
                AuthUI.IdpConfig authParams =
                        (AuthUI.IdpConfig) this.target;

                // The string "connectivity" is the name of Context.CONNECTIVITY_SERVICE.
                ConnectivityManager manager = (ConnectivityManager)
                        authMethodPickerActivity.
                                getApplicationContext().getSystemService("connectivity");


                // Counts as offline when there is no manager, no active network, or an active
                // network that is neither connected nor connecting.
                boolean shouldNotShowField = (manager == null
                        || manager.getActiveNetworkInfo() == null
                        || !manager.getActiveNetworkInfo().isConnectedOrConnecting());

                if (shouldNotShowField) {
                    // A duration of -1 is Snackbar.LENGTH_SHORT; in this branch no sign-in starts.
                    Snackbar.make(
                                    authMethodPickerActivity.findViewById(android.R.id.content),
                                    authMethodPickerActivity.getString(R.string.fui_no_internet),
                                    -1)
                            .show();
                } else {
                    // Sign-in uses the picker's FirebaseAuth instance and the provider id from the
                    // tapped button's config.
                    authHandler.startSignIn(
                            authMethodPickerActivity.getAuth(),
                            authMethodPickerActivity,
                            authParams.getProviderId());
                }
                break;
        }
    }
}
