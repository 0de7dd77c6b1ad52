/*
 * Handles clicks for several unrelated screens through one listener class: the kind fixed at
 * construction selects a branch of onClick, and that branch casts target to the type it expects. A
 * kind paired with the wrong target type fails with a ClassCastException on the first click. Kind
 * 0 runs the navigation account button's sign-in, link or logout flow. Kind 1 animates the home
 * action button and opens the game screen. Kind 2 counts checked words and opens a dialog for
 * naming a custom category. The remaining kinds forward the click to small holder objects. The
 * listener keeps no state of its own; everything it reads or changes lives in the target or in
 * static preferences and label maps of the activities.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;
import com.seltavik.ld.lang.russian.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.io.PrintStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.ActionClickListener;
import app.common.ResourceHelper;
import app.subscription.tasks.TaskHolder;
import app.sync.AppDatabase;
import input.InputHolder;
import logging.LogUtils;
import app.model.CategoryItem;

/**
 * Both fields are final, so an instance always runs the same branch on the same object.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick their own case; any other value falls to the default branch, which
     * toggles password masking.
     */
    public final int kind;
    /**
     * Must match the kind: for example, kind 0 expects an ActionBarWithNavigationActivity and kind
     * 2 a WordsSelectionActivity.
     */
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only the default branch uses this; left null, it makes the field show plain text.
        PasswordTransformationMethod obj = null;
        // Used as a flag in the default branch: 1 means the field is currently masked, and 0 means
        // it is not.
        int i = 1;
        int i2 = this.kind;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                ActionBarWithNavigationActivity actionBarWithNavigationActivity = (ActionBarWithNavigationActivity) obj2;
                SharedPreferences sharedPreferences = ActionBarWithNavigationActivity.prefs;
                PrintStream printStream;
                actionBarWithNavigationActivity.getClass();
                System.out.println("userName button click.");
                // Every account action needs a connection; offline, the click only shows a toast
                // and changes nothing.
                if (ResourceHelper.isNetworkConnected(actionBarWithNavigationActivity.getApplicationContext())) {

                    // Five outcomes. Not logged in but a Firebase user exists: offer sign-in. Not
                    // logged in and no user: log out. Logged in with an anonymous user: offer
                    // linking. Logged in with no user: log out. Logged in with a full account:
                    // nothing happens.
                    if (!actionBarWithNavigationActivity.isFirebaseLoggedIn()) {
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            // The drawer is closed before any dialog is opened.
                            if (actionBarWithNavigationActivity.drawerLayout.isOpen()) {
                                actionBarWithNavigationActivity.drawerLayout.close();
                            }
                            System.out.println("userName call firebaseLoginRequest method.");
                            FirebaseSaveCallback firebaseSaveCallback = new FirebaseSaveCallback(actionBarWithNavigationActivity);
                            // The login dialog appears only while IS_FIREBASE_LOGIN is false;
                            // otherwise this path just closes the drawer.
                            if (!ActionBarWithNavigationActivity.prefs.getBoolean("IS_FIREBASE_LOGIN", false)) {
                                Dialog dialog = new Dialog(new ContextThemeWrapper(actionBarWithNavigationActivity, R.style.MyCustomDialogTheme));
                                dialog.setContentView(R.layout.dialog_firebase_login);
                                ((TextView) dialog.findViewById(R.id.login_title)).setText((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblSignIn"));
                                ((TextView) dialog.findViewById(R.id.login_msg)).setText((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblMsgEduBankClickFirstTime"));
                                ((TextView) dialog.findViewById(R.id.login_email)).setText((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblEmailSignin"));
                                ((TextView) dialog.findViewById(R.id.login_guest)).setText((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblGuestSignin"));
                                RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.rl_login_mail);
                                RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.rl_login_guest);
                                TextView textView = (TextView) dialog.findViewById(R.id.login_later);
                                textView.setText((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblOr"));
                                printStream = System.out;
                                printStream.println("size of string : -" + ((String) ActionBarWithNavigationActivity.labels2.get("lblOr")).length());
                                RelativeLayout relativeLayout4 = (RelativeLayout) dialog.findViewById(R.id.left_side);
                                RelativeLayout relativeLayout5 = (RelativeLayout) dialog.findViewById(R.id.right_side);
                                // A separator label of 5 or more characters sets both side
                                // containers to a fixed 200 px width. A 2-character label keeps
                                // the widths from the layout.
                                if (((String) ActionBarWithNavigationActivity.labels2.get("lblOr")).length() >= 5) {
                                    relativeLayout5.getLayoutParams().width = 200;
                                    relativeLayout4.getLayoutParams().width = 200;
                                }
                                // Kinds 0 and 1 of NavDialogClickListener serve the email row and
                                // the guest row, and both receive the same callback and dialog.
                                relativeLayout2.setOnClickListener(new NavDialogClickListener(actionBarWithNavigationActivity, firebaseSaveCallback, dialog, 0));
                                relativeLayout3.setOnClickListener(new NavDialogClickListener(actionBarWithNavigationActivity, firebaseSaveCallback, dialog, 1));
                                dialog.setCancelable(true);
                                dialog.show();
                                // The dialog is displayed before this preference is reset to
                                // false, and the reset happens every time the dialog is shown.
                                ActionBarWithNavigationActivity.prefsEditor.putBoolean("guest_login_not_show", false).apply();
                            }
                        } else {
                            printStream = System.out;
                            String str = "User Delete userName button click. isFirebaseLogin is false.";
                            printStream.println(str);
                            actionBarWithNavigationActivity.logoutUser(true);
                        }
                    } else if (FirebaseAuth.getInstance().getCurrentUser() == null || FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                        if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                            if (actionBarWithNavigationActivity.drawerLayout.isOpen()) {
                                actionBarWithNavigationActivity.drawerLayout.close();
                            }
                            actionBarWithNavigationActivity.showLinkAccountDialog();
                            // getInstance is called only for its side effect; its result is
                            // discarded, and the logging call after it is static.
                            AppDatabase.getInstance(actionBarWithNavigationActivity).getClass();
                            AppDatabase.logContentSelection("login_behaviour", "firebase_login", "from navigation");
                        } else if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                            PrintStream printStream22 = System.out;
                            String str = "User Delete userName button click. isFirebaseLogin is true.";
                            printStream22.println(str);
                            actionBarWithNavigationActivity.logoutUser(true);
                        }
                    }
                } else {
                    ResourceHelper.showLongToast(actionBarWithNavigationActivity, (String) ActionBarWithNavigationActivity.labels2.get("msgInternetErrorAlert"));
                }
                return;
            case 1:
                HomePhoneActivity homePhoneActivity = (HomePhoneActivity) obj2;
                // ViewCompat.animate and View.animate act on the view's single
                // ViewPropertyAnimator. The rotation and layer set below combine with the 500 ms
                // duration and the interpolator set here, and all of them start together.
                ViewPropertyAnimatorCompat animateRotation = ViewCompat.animate(homePhoneActivity.binding.fab);
                // The reference is read right away; the null checks skip the rotation and layer
                // setup if it has been cleared.
                Reference viewRef = new WeakReference(homePhoneActivity.binding.fab);
                View view2 = (View) viewRef.get();
                if (view2 != null) {
                    view2.animate().rotation(360.0f);
                }
                view2 = (View) viewRef.get();
                if (view2 != null) {
                    view2.animate().withLayer();
                }
                animateRotation.setDuration(500L);
                // A tension of 10 makes the spin go past 360 degrees and snap back.
                animateRotation.setInterpolator(new OvershootInterpolator(10.0f));
                animateRotation.start();
                AppDatabase.getInstance(homePhoneActivity).getClass();
                AppDatabase.logContentSelection("user_action", "game_page_clicked", "from_home");
                Intent intent = new Intent(homePhoneActivity, GameActivity.class);
                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a GameActivity already at the
                // top of the stack is reused instead of a second copy being stacked.
                intent.addFlags(536870912);
                homePhoneActivity.startActivity(intent);
                // This runs 600 ms later, after the 500 ms spin has ended. new Handler() binds to
                // the current thread's looper, which is the UI thread for a click.
                new Handler().postDelayed(new HomeAnimationTask(homePhoneActivity, 0), 600L);
                return;
            case 2:
                WordsSelectionActivity wordsSelectionActivity = (WordsSelectionActivity) obj2;
                // When a category name is already set and non-empty, it is saved straight away,
                // and no counting or dialog follows.
                if (wordsSelectionActivity.categoryName != null) {
                    if (!wordsSelectionActivity.categoryName.equalsIgnoreCase("")) {
                        printStream = System.out;
                        LogUtils.appendAndPrint(new StringBuilder("cat name :- "), wordsSelectionActivity.categoryName, printStream);
                        wordsSelectionActivity.saveCategory(wordsSelectionActivity.categoryName);
                        return;
                    }
                }
                // Counting happens only when one of these flags is set; otherwise control falls
                // through to the "select at least one word" toast.
                if (wordsSelectionActivity.hasPendingSelection || wordsSelectionActivity.isReturningFromSearch) {
                    // The total adds checked items from checkedWords and from every list in
                    // categoryWordsMap. For example, 2 checked in the first plus 1 in the map
                    // gives 3, which opens the dialog.
                    int selectedCount = 0;
                    if (wordsSelectionActivity.checkedWords != null && wordsSelectionActivity.checkedWords.size() > 0) {
                        for (int index = 0; index < wordsSelectionActivity.checkedWords.size(); index++) {
                            if (((CategoryItem) wordsSelectionActivity.checkedWords.get(index)).checked) {
                                selectedCount++;
                            } else {
                                PrintStream printStream3 = System.out;
                                LogUtils.appendAndPrint(new StringBuilder("selected word not  name :- "),
                                        ((CategoryItem) wordsSelectionActivity.searchResults.get(index)).name, printStream3);
                            }
                        }
                    }
                    for (Object entryObject : wordsSelectionActivity.categoryWordsMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) entryObject;
                        System.out.println(entry.getKey());
                        for (int index = 0; index < ((List) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).size(); index++) {
                            if (((CategoryItem) ((List) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).get(index)).checked) {
                                selectedCount++;
                            } else {
                                printStream = System.out;
                                LogUtils.appendAndPrint(new StringBuilder("selected word not  name :- "),
                                        ((CategoryItem) ((List) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).get(index)).name, printStream);
                            }
                        }
                    }
                    // A total of zero resets wordSelectCount and falls through to the toast at the
                    // end of the case.
                    if (selectedCount <= 0) {
                        wordsSelectionActivity.wordSelectCount = 0;
                    } else {
                        Dialog dialog2 = new Dialog(new ContextThemeWrapper(wordsSelectionActivity, R.style.MyCustomDialogThemeWithParentWidth));
                        dialog2.setContentView(R.layout.dialog_create_category);
                        TextView textView2 = (TextView) dialog2.findViewById(R.id.add_cat_title);
                        TextInputEditText textInputEditText = (TextInputEditText) dialog2.findViewById(R.id.text_input_cat);
                        TextView textView3 = (TextView) dialog2.findViewById(R.id.cancel_txt);
                        TextView textView4 = (TextView) dialog2.findViewById(R.id.submit_btn);
                        RelativeLayout relativeLayout = (RelativeLayout) dialog2.findViewById(R.id.submit_button_layout);
                        textView2.setText((CharSequence) wordsSelectionActivity.labels.get("lblTitleForCustomCategory"));
                        textInputEditText.setHint((CharSequence) wordsSelectionActivity.labels.get("lblCategoryName"));
                        textView3.setText((CharSequence) wordsSelectionActivity.labels.get("lblCancelAlert"));
                        textView4.setText((CharSequence) wordsSelectionActivity.labels.get("lblEditWordSubmit"));
                        // QuizResultActivity is used here as a click listener, with kind 3 for the
                        // cancel text and kind 4 for the submit layout.
                        textView3.setOnClickListener(new QuizResultActivity(wordsSelectionActivity, dialog2, 3));
                        AppDatabase.getInstance(wordsSelectionActivity).getClass();
                        // spareWordList is replaced with the staple category names only when that
                        // table has rows; otherwise it keeps its previous value.
                        if (!AppDatabase.isStapleCategoryEmpty()) {
                            wordsSelectionActivity.spareWordList = new ArrayList();
                            AppDatabase.getInstance(wordsSelectionActivity).getClass();
                            wordsSelectionActivity.spareWordList = AppDatabase.getStapleCategoryNames();
                        }
                        // The submit button gets the input field and the dialog, so
                        // ActionClickListener kind 2 works from the typed name.
                        textView4.setOnClickListener(new ActionClickListener(wordsSelectionActivity, textInputEditText, dialog2, 2));
                        relativeLayout.setOnClickListener(new QuizResultActivity(wordsSelectionActivity, textView4, 4));
                        // Back presses and outside taps do not dismiss the dialog; only its own
                        // buttons close it.
                        dialog2.setCancelable(false);
                        // Showing a dialog for an activity that is finishing can throw a
                        // BadTokenException, so the dialog is skipped in that case.
                        if (!wordsSelectionActivity.isFinishing()) {
                            dialog2.show();
                        }
                        return;
                    }
                }
                // Reached when neither flag is set or no word is checked.
                ResourceHelper.showLongToast(wordsSelectionActivity, (String) wordsSelectionActivity.labels.get("msgSelectAtLeastOneWord"));
                return;
            case 3:
                TaskHolder taskHolder = (TaskHolder) obj2;
                // The click is forwarded to the holder's button before the icon's animation is
                // stopped.
                taskHolder.content.button.performClick();
                taskHolder.content.icon.clearAnimation();
                return;
            case 4:
                ((InputHolder) obj2).inputLayout.setError(null);
                return;
            case 5:
                // When field i is null, nothing happens. Otherwise the existing Editable is
                // emptied in place and q is called.
                q8.d_2 clearableField = (q8.d_2) obj2;
                EditText editText = clearableField.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableField.q();
                    return;
                }
                return;
            case 6:
                ((q8.j_2) obj2).u();
                return;
            default:
                // Toggles masking. If f currently uses PasswordTransformationMethod, i stays 1 and
                // obj stays null, which shows the text. If it does not, i becomes 0 and the
                // password method is applied.
                q8.t_2 passwordToggle = (q8.t_2) obj2;
                TextView textView5 = passwordToggle.f;
                if (textView5 != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved and restored afterwards.
                    int selectionEnd = textView5.getSelectionEnd();
                    TextView textView6 = passwordToggle.f;
                    if (textView6 == null) {
                        i = 0;
                    } else if (!(textView6.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i = 0;
                    }
                    if (i != 0) {
                        textView6 = passwordToggle.f;
                    } else {
                        textView6 = passwordToggle.f;
                        obj = PasswordTransformationMethod.getInstance();
                    }
                    textView6.setTransformationMethod(obj);
                    // getSelectionEnd returns -1 when there is no selection, and restoring it is
                    // skipped in that case.
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.q();
                    return;
                }
                return;
        }
    }
}
