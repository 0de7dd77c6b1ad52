/*
 * Routes callbacks from many unrelated sources through one class. The int kind picks what each
 * method does, and target holds the object that branch works on. Every constructor fixes the pair:
 * kind 15 wraps a HashMap for putAll and createBundle, kind 12 a big-endian ByteBuffer for
 * readUnsignedInt and skipBytes, and the other kinds get whatever object the caller passes. Each
 * callback casts target to the type its kind expects, so calling a method on a router built for
 * another kind throws ClassCastException. Menu hover tasks are posted by a and removed by d using
 * the hovered menu as the message token.
 */
package app.gesture;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g4_2;
import androidx.appcompat.widget.p2_2;
import androidx.emoji2.text.v_2;
import androidx.recyclerview.widget.w_2;

import app.callbacks.AckCallback;
import app.callbacks.ErrorListener;
import callbacks.ContributionSaver;
import callbacks.SyncCallback;
import app.callbacks.UserStatusListener;
import app.common.ResourceHelper;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.ImageQuizFragment;
import app.game.LineDrawView;
import app.game.TextImagesGameFragment;
import app.hint.HintClickListener;
import app.hint.HintDialogBuilder;
import com.squareup.picasso.Callback;
import app.listeners.ActionRunnable;
import app.listeners.ContributeResultRunnable;
import app.listeners.DelayedUiTask;
import app.listeners.LoginClickListener;
import app.listeners.TaskCallback;
import app.listeners.TaskCompleteCallback;
import app.model.AnswerEntry;
import app.sync.AppDatabase;
import app.util.StringUtils;

import b1.l_2;
import b1.n_2;
import b1.o_2;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.russian.R;

import f.y0_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import k.g_2;
import k.i_2;
import k.m_2;
import k.q_2;

/**
 * The one class implements many listener interfaces, so one instance can be registered as any of
 * them. Each interface method ignores the interfaces it wasn't registered for and relies only on
 * kind and target.
 */
public class CallbackRouter implements p2_2, m_2, s0.m_2, SyncCallback, ContributionSaver, UserStatusListener, ErrorListener, Callback, HintClickListener
{
    public static CallbackRouter instance;
    /**
     * Chooses the branch in the constructor and in the switch-based callbacks. In the shown code,
     * 26 means target is an ImageMatchFragment, 25 an ImageQuizFragment, 22 a TaskCallback chain
     * ending at SettingsActivity, 19 an ActionRunnable, 12 a ByteBuffer and 15 a HashMap.
     */
    public int kind;
    /**
     * The object every callback casts and acts on; its runtime type must match what the current
     * kind's branch expects.
     */
    public Object target;
    
    /**
     * Creates target from kind alone: 15 gets an empty HashMap, 9 gets an object built around this
     * router, and any other value gets an empty ArrayDeque. Placing default first in the switch
     * does not change which case matches.
     */
    public CallbackRouter(final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.target = new ArrayDeque();
                break;
            }
            case 15: {
                this.target = new HashMap();
                break;
            }
            case 9: {
                // The chosen class depends on the running API level: o_2 on 26 and above, n_2
                // below. Both receive this router.
                this.target = ((Build.VERSION.SDK_INT >= 26) ? new o_2(this) : new n_2(this));
                break;
            }
        }
    }
    
    /**
     * The long argument is not stored; only kind and the v_2 callback are kept.
     */
    public CallbackRouter(final long n, final int kind, final v_2 callback) {
        this.kind = kind;
        this.target = callback;
    }
    
    /**
     * The kind is fixed at 8 and the Context is not stored; only the source becomes target.
     */
    public CallbackRouter(final Context context, final w_2 source) {
        this.kind = 8;
        this.target = source;
    }
    
    /**
     * The extra int is ignored, so this behaves exactly like the two-argument form.
     */
    public CallbackRouter(final Context context, final w_2 source, final int n) {
        this(context, source);
    }
    
    /**
     * General form used when the caller already has the target object for a given kind.
     */
    public CallbackRouter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Kind 12 reader. Setting big-endian changes the order of the buffer passed in, so other code
     * sharing that buffer also sees big-endian reads afterwards. With this order the bytes 00 00
     * 01 02 read back as 258.
     */
    public CallbackRouter(final ByteBuffer target) {
        this.kind = 12;
        this.target = target;
        target.order(ByteOrder.BIG_ENDIAN);
    }
    
    /**
     * Always returns null, whatever index is asked for.
     */
    public l_2 createNodeInfo(final int n) {
        return null;
    }
    
    // Schedules opening the submenu that follows the hovered menu after a short delay.
    @Override
    public void a(final k.o_2 menu, final q_2 item) {
        ((i_2)this.target).s.removeCallbacksAndMessages((Object)null);
        // -1 marks "menu not found". The loop takes the first entry of u whose field b is the very
        // same menu instance, compared by reference rather than equals. Every pending message was
        // cleared just before, using a null token.
        int n = -1;
        for (int i = 0; i < ((i_2)this.target).u.size(); ++i) {
            if (menu == ((k.h_2)((i_2)this.target).u.get(i)).b) {
                n = i;
                break;
            }
        }
        // When the menu is absent nothing new is posted, but the clearing above has already
        // dropped all earlier tasks.
        if (n == -1) {
            return;
        }
        k.h_2 list;
        // Takes the entry after the hovered one, or null when the hovered one is last. For
        // example, with u of size 3 and the menu at index 2, 2 + 1 is not below 3, so list is
        // null.
        if (1 + n < ((i_2)this.target).u.size()) {
            list = ((k.h_2)((i_2)this.target).u.get(n + 1));
        }
        else {
            list = null;
        }
        // The task is posted with menu as its token, to run 200 ms after the current uptime. The
        // token lets d cancel just this menu's tasks when the pointer leaves it.
        final g_2 hoverTask = new g_2(this, (k.h_2)list, item, menu, 0);
        ((i_2)this.target).s.postAtTime((Runnable)hoverTask, (Object)menu, SystemClock.uptimeMillis() + 200L);
    }
    
    /**
     * Always returns null, whatever index is asked for.
     */
    public l_2 findFocusedNode(final int n) {
        return null;
    }
    
    /**
     * Needs the kind 15 constructor so that target is a Map. The map is handed to x2.f_2 and the
     * new object is passed to the static b before being returned.
     */
    public x2.f_2 createBundle() {
        final x2.f_2 data = new x2.f_2((Map)this.target);
        x2.f_2.b(data);
        return data;
    }
    
    // Copies every entry; primitive arrays are stored as boxed arrays.
    public void putAll(final HashMap map) {
        // Keys are cast to String, so a non-String key throws ClassCastException partway through
        // the copy. A null value is stored as a null mapping rather than skipped.
        for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            final String key = (String)entry.getKey();
            final Object value = entry.getValue();
            if (value == null) {
                ((Map)this.target).put(key, null);
                continue;
            }
            // Types are compared by exact class, so only the listed classes pass. For example, a
            // String[] is accepted but an Object[] holding strings is not, and Short, Character or
            // a List reach the exception below.
            final Class type = value.getClass();
            // Values that are already boxed, or are strings, are stored by reference. Later
            // changes to an array passed in here therefore show through in the map.
            if (type == Boolean.class || type == Byte.class || type == Integer.class || type == Long.class || type == Float.class
                    || type == Double.class || type == String.class || type == Boolean[].class || type == Byte[].class
                    || type == Integer[].class || type == Long[].class || type == Float[].class || type == Double[].class
                    || type == String[].class) {
                ((Map)this.target).put(key, value);
            }
            else if (type == boolean[].class) {
                // Each primitive branch copies into a new boxed array of the same length, so
                // int[]{1, 2} becomes Integer[]{1, 2} and an empty array becomes an empty boxed
                // array.
                final boolean[] values = (boolean[])value;
                final Boolean[] boxed = new Boolean[values.length];
                for (int i = 0; i < values.length; ++i) {
                    boxed[i] = values[i];
                }
                ((Map)this.target).put(key, boxed);
            }
            else if (type == byte[].class) {
                final byte[] values = (byte[])value;
                final Byte[] boxed = new Byte[values.length];
                for (int i = 0; i < values.length; ++i) {
                    boxed[i] = values[i];
                }
                ((Map)this.target).put(key, boxed);
            }
            else if (type == int[].class) {
                final int[] values = (int[])value;
                final Integer[] boxed = new Integer[values.length];
                for (int i = 0; i < values.length; ++i) {
                    boxed[i] = values[i];
                }
                ((Map)this.target).put(key, boxed);
            }
            else if (type == long[].class) {
                final long[] values = (long[])value;
                final Long[] boxed = new Long[values.length];
                for (int i = 0; i < values.length; ++i) {
                    boxed[i] = values[i];
                }
                ((Map)this.target).put(key, boxed);
            }
            else if (type == float[].class) {
                final float[] values = (float[])value;
                final Float[] boxed = new Float[values.length];
                for (int i = 0; i < values.length; ++i) {
                    boxed[i] = values[i];
                }
                ((Map)this.target).put(key, boxed);
            }
            else if (type == double[].class) {
                final double[] values = (double[])value;
                final Double[] boxed = new Double[values.length];
                for (int i = 0; i < values.length; ++i) {
                    boxed[i] = values[i];
                }
                ((Map)this.target).put(key, boxed);
            }
            else {
                // Stops the copy at the first unsupported value. Entries already copied stay in
                // the map, and since HashMap iteration order is unspecified, which ones those are
                // cannot be predicted.
                throw new IllegalArgumentException("Key " + key + "has invalid type " + type);
            }
        }
    }
    
    /**
     * Returns field c of the argument, which must be an x0.h_2 or the cast throws.
     */
    @Override
    public int k(final Object o) {
        return ((x0.h_2)o).c;
    }
    
    /**
     * Returns field d of the argument, which must be an x0.h_2 or the cast throws.
     */
    @Override
    public boolean m(final Object o) {
        return ((x0.h_2)o).d;
    }
    
    /**
     * Kind 26 drives an ImageMatchFragment and every other kind an ImageMatchFragment2. A click on
     * image1 prepares a hint for the first image and then falls through to show it. A click on the
     * option whose id was recorded earlier completes the match and returns early. Any other click
     * only shows the hint.
     */
    @Override
    public void onClick(final View view) {
        final int kind = this.kind;
        TextView textView = null;
        switch (kind) {
            default: {
                // Highlights the first image in yellow and takes its tag from answerList. It then
                // records the resource id of the option whose text equals that tag's answer, so
                // the matching click can be recognised later.
                if (view.getId() == R.id.image1) {
                    final ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2)this.target;
                    imageMatchFragment2.hintBuilder.text = (String)imageMatchFragment2.labels.get("lblHintSecond");
                    imageMatchFragment2.optionImages[0].setBackgroundDrawable(imageMatchFragment2.activity.getResources().getDrawable(R.drawable.custom_bg_yellow));
                    imageMatchFragment2.selectedTag = (String)imageMatchFragment2.answerList.get(0);
                    String answerText = null;
                    int optionId = 0;
                    // The first entry whose key equals the tag is marked matched. If none matches,
                    // answerText stays null, no option text equals it, textView stays null and
                    // pendingCounter keeps its old value.
                    for (int i = 0; i < imageMatchFragment2.questions.size(); ++i) {
                        final AnswerEntry answerEntry = (AnswerEntry)imageMatchFragment2.questions.get(i);
                        if (imageMatchFragment2.selectedTag.equals(answerEntry.key)) {
                            answerText = answerEntry.answer;
                            final boolean answred = true;
                            answerEntry.matched = answred;
                            break;
                        }
                    }
                    // The option index maps to an id: 0 to a, 1 to b, and so on up to 5 to f. Any
                    // higher index falls back to a. For example, the answer found at index 2
                    // stores tv_option_c.
                    for (int j = 0; j < imageMatchFragment2.optionViews.length; ++j) {
                        if (imageMatchFragment2.optionViews[j].getText().toString().equals(answerText)) {
                            textView = imageMatchFragment2.optionViews[j];
                            if (j == 0) {
                                optionId = R.id.tv_option_a;
                            }
                            else if (j == 1) {
                                optionId = R.id.tv_option_b;
                            }
                            else if (j == 2) {
                                optionId = R.id.tv_option_c;
                            }
                            else if (j == 3) {
                                optionId = R.id.tv_option_d;
                            }
                            else if (j == 4) {
                                optionId = R.id.tv_option_e;
                            }
                            else if (j == 5) {
                                optionId = R.id.tv_option_f;
                            }
                            else {
                                optionId = R.id.tv_option_a;
                            }
                            imageMatchFragment2.pendingCounter = optionId;
                            break;
                        }
                    }
                    // The hint is anchored to the found option, or to null if none was found. The
                    // popup built here is not kept; the image1 branch falls through to the build
                    // below, whose result is stored and shown.
                    final HintDialogBuilder hintBuilder = imageMatchFragment2.hintBuilder;
                    hintBuilder.anchorView = textView;
                    hintBuilder.build();
                }
                else if (view.getId() == ((ImageMatchFragment2)this.target).pendingCounter) {
                    final int[] array = new int[2];
                    final ImageMatchFragment2 imageMatchFragment3 = (ImageMatchFragment2)this.target;
                    imageMatchFragment3.optionImages[0].getLocationInWindow(array);
                    imageMatchFragment3.pendingHints = array[0];
                    imageMatchFragment3.slotWidth = array[1];
                    imageMatchFragment3.slotHeight = imageMatchFragment3.optionImages[0].getWidth();
                    imageMatchFragment3.scrollOffset = imageMatchFragment3.optionImages[0].getHeight();
                    imageMatchFragment3.dragStartX = imageMatchFragment3.pendingHints + imageMatchFragment3.slotHeight;
                    final int slotWidth = imageMatchFragment3.slotWidth;
                    final int scrollOffset = imageMatchFragment3.scrollOffset;
                    imageMatchFragment3.dragStartY = slotWidth - (scrollOffset - scrollOffset / 4);
                    // The same four fields are then overwritten with the option's position and
                    // size. The end is the option's left x at its top minus its height, so an
                    // option at (300, 420) with height 40 gives (300, 380).
                    final TextView textView2 = (TextView)imageMatchFragment3.getView().findViewById(imageMatchFragment3.pendingCounter);
                    textView2.getLocationInWindow(array);
                    imageMatchFragment3.pendingHints = array[0];
                    imageMatchFragment3.slotWidth = array[1];
                    imageMatchFragment3.slotHeight = textView2.getWidth();
                    imageMatchFragment3.scrollOffset = textView2.getHeight();
                    imageMatchFragment3.dragEndX = imageMatchFragment3.pendingHints;
                    imageMatchFragment3.dragEndY = imageMatchFragment3.slotWidth - imageMatchFragment3.scrollOffset;
                    // Locks this pair: the option and the first image are disabled, answerLocked
                    // is set, the options are re-enabled through setOptionsEnabled and
                    // attemptCount goes up by one.
                    imageMatchFragment3.optionImages[0].setAnimation(null);
                    textView2.setEnabled(false);
                    imageMatchFragment3.answerLocked = true;
                    imageMatchFragment3.setOptionsEnabled(true);
                    ++imageMatchFragment3.attemptCount;
                    imageMatchFragment3.optionImages[0].setEnabled(false);
                    imageMatchFragment3.optionImages[0].setClickable(false);
                    // The line view is created and attached only after all four end points are
                    // stored on the fragment it receives.
                    final LineDrawView lineDrawView = new LineDrawView(imageMatchFragment3, imageMatchFragment3.activity);
                    imageMatchFragment3.matchLayout.addView((View)lineDrawView);
                    textView2.setBackgroundDrawable(imageMatchFragment3.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                    imageMatchFragment3.optionImages[0].setBackgroundDrawable(imageMatchFragment3.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                    // The option text turns white on green and the image turns green. A new Timer
                    // then runs DelayedUiTask with code 8, first after 500 ms and then every 1000
                    // ms, and the previous countdownTimer reference is replaced.
                    textView2.setTextColor(imageMatchFragment3.activity.getResources().getColor(R.color.white));
                    (imageMatchFragment3.countdownTimer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(imageMatchFragment3, 8), 500L, 1000L);
                    // Returning here skips the hint popup code that the other two click paths
                    // reach.
                    imageMatchFragment3.countGenerated = false;
                    return;
                }
                ((ImageMatchFragment2)this.target).hintPopup = ((ImageMatchFragment2)this.target).hintBuilder.build();
                ((ImageMatchFragment2)this.target).hintPopup.show();
                break;
            }
            // Same three-way flow for ImageMatchFragment. Here gameTitle holds the tag,
            // pendingCount the option id, and roundScore, bonusScore, streak and penalty are the
            // scratch x, y, width and height. The start point goes to lastX/lastY and the end
            // point to downX/downY. The task code is 7 and elapsedTime is the counter that is
            // incremented.
            case 26: {
                if (view.getId() == R.id.image1) {
                    final ImageMatchFragment imageMatchFragment4 = (ImageMatchFragment)this.target;
                    imageMatchFragment4.hintBuilder.text = (String)imageMatchFragment4.labels.get("lblHintSecond");
                    imageMatchFragment4.imageViews[0].setBackgroundDrawable(imageMatchFragment4.activity.getResources().getDrawable(R.drawable.custom_bg_yellow));
                    imageMatchFragment4.gameTitle = (String)imageMatchFragment4.answeredNames.get(0);
                    String answerText2 = null;
                    int optionId2 = 0;
                    for (int k = 0; k < imageMatchFragment4.questions.size(); ++k) {
                        final AnswerEntry answerEntry2 = (AnswerEntry)imageMatchFragment4.questions.get(k);
                        if (imageMatchFragment4.gameTitle.equals(answerEntry2.key)) {
                            answerText2 = answerEntry2.answer;
                            final boolean answred2 = true;
                            answerEntry2.matched = answred2;
                            break;
                        }
                    }
                    for (int l = 0; l < imageMatchFragment4.optionViews.length; ++l) {
                        if (imageMatchFragment4.optionViews[l].getText().toString().equals(answerText2)) {
                            textView = imageMatchFragment4.optionViews[l];
                            if (l == 0) {
                                optionId2 = R.id.tv_option_a;
                            }
                            else if (l == 1) {
                                optionId2 = R.id.tv_option_b;
                            }
                            else if (l == 2) {
                                optionId2 = R.id.tv_option_c;
                            }
                            else if (l == 3) {
                                optionId2 = R.id.tv_option_d;
                            }
                            else if (l == 4) {
                                optionId2 = R.id.tv_option_e;
                            }
                            else if (l == 5) {
                                optionId2 = R.id.tv_option_f;
                            }
                            else {
                                optionId2 = R.id.tv_option_a;
                            }
                            imageMatchFragment4.pendingCount = optionId2;
                            break;
                        }
                    }
                    final HintDialogBuilder hintBuilder2 = imageMatchFragment4.hintBuilder;
                    hintBuilder2.anchorView = textView;
                    hintBuilder2.build();
                }
                else if (view.getId() == ((ImageMatchFragment)this.target).pendingCount) {
                    final int[] array2 = new int[2];
                    final ImageMatchFragment imageMatchFragment5 = (ImageMatchFragment)this.target;
                    imageMatchFragment5.imageViews[0].getLocationInWindow(array2);
                    imageMatchFragment5.roundScore = array2[0];
                    imageMatchFragment5.bonusScore = array2[1];
                    imageMatchFragment5.streak = imageMatchFragment5.imageViews[0].getWidth();
                    imageMatchFragment5.penalty = imageMatchFragment5.imageViews[0].getHeight();
                    imageMatchFragment5.lastX = imageMatchFragment5.roundScore + imageMatchFragment5.streak;
                    final int bonusScore = imageMatchFragment5.bonusScore;
                    final int penalty = imageMatchFragment5.penalty;
                    imageMatchFragment5.lastY = bonusScore - (penalty - penalty / 4);
                    // Unlike the kind-default branch, the found option view is also kept on the
                    // fragment as matchedOptionView.
                    imageMatchFragment5.matchedOptionView = (TextView)imageMatchFragment5.getView().findViewById(imageMatchFragment5.pendingCount);
                    final TextView textView3 = imageMatchFragment5.matchedOptionView;
                    textView3.getLocationInWindow(array2);
                    imageMatchFragment5.roundScore = array2[0];
                    imageMatchFragment5.bonusScore = array2[1];
                    imageMatchFragment5.streak = textView3.getWidth();
                    imageMatchFragment5.penalty = textView3.getHeight();
                    imageMatchFragment5.downX = imageMatchFragment5.roundScore;
                    imageMatchFragment5.downY = imageMatchFragment5.bonusScore - imageMatchFragment5.penalty;
                    imageMatchFragment5.imageViews[0].setAnimation(null);
                    textView3.setEnabled(false);
                    imageMatchFragment5.lastRoundPending = true;
                    imageMatchFragment5.setOptionsEnabled(true);
                    ++imageMatchFragment5.elapsedTime;
                    imageMatchFragment5.imageViews[0].setEnabled(false);
                    imageMatchFragment5.imageViews[0].setClickable(false);
                    final LineDrawView lineDrawView2 = new LineDrawView(imageMatchFragment5, imageMatchFragment5.activity);
                    imageMatchFragment5.matchList.addView((View)lineDrawView2);
                    textView3.setBackgroundDrawable(imageMatchFragment5.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                    imageMatchFragment5.imageViews[0].setBackgroundDrawable(imageMatchFragment5.activity.getResources().getDrawable(R.drawable.custom_bg_green));
                    textView3.setTextColor(imageMatchFragment5.activity.getResources().getColor(R.color.white));
                    (imageMatchFragment5.countdownTimer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(imageMatchFragment5, 7), 500L, 1000L);
                    imageMatchFragment5.countGenerated = false;
                    return;
                }
                ((ImageMatchFragment)this.target).hintDialog = ((ImageMatchFragment)this.target).hintBuilder.build();
                ((ImageMatchFragment)this.target).hintDialog.show();
                break;
            }
        }
    }
    
    @Override
    public boolean p(final k.o_2 menu, final MenuItem menuItem) {
        switch (this.kind) {
            case 4: {
                final androidx.appcompat.widget.q_2 presenter = null; // ActionMenuView keeps its item click listener private
                if (presenter == null) {
                    return false;
                }
                final Toolbar toolbar = (Toolbar)((AckCallback)presenter).target;
                final Iterator<Object> iterator = new CopyOnWriteArrayList<Object>().iterator();
                if (iterator.hasNext()) {
                    StringUtils.checkValue(iterator.next());
                    throw null;
                }
                final g4_2 u = null; // Toolbar keeps its menu listeners private
                if (u != null ? ((y0_2)((y9.d_2)u).b).s.onMenuItemSelected(0, menuItem) : false) {
                    return true;
                }
                return false;
            }
            default: {
                // Any kind other than 4 expects target to be a Toolbar, so a different target type
                // throws at this cast.
                final Toolbar toolbar2 = (Toolbar)this.target;
                final m_2 menuCallback = null;
                if (menuCallback != null && menuCallback.p(menu, menuItem)) {
                    return true;
                }
                return false;
            }
        }
    }
    
    /**
     * Always returns false for any arguments.
     */
    public boolean onNavigate(final int n, final int n2, final Bundle bundle) {
        return false;
    }
    
    @Override
    public void q(final k.o_2 menu) {
        switch (this.kind) {
            default: {
                final androidx.appcompat.widget.n_2 menuPresenter = null;
                boolean showing = false;
                if (menuPresenter != null && menuPresenter.i()) {
                    showing = true;
                }
                if (!showing) {
                    final Iterator<Object> iterator = new CopyOnWriteArrayList<Object>().iterator();
                    if (iterator.hasNext()) {
                        StringUtils.checkValue(iterator.next());
                        throw null;
                    }
                }
                final m_2 menuCallback = null;
                if (menuCallback != null) {
                    menuCallback.q(menu);
                    break;
                }
                break;
            }
            case 4: {
                final m_2 menuCallback = null;
                if (menuCallback != null) {
                    menuCallback.q(menu);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Does nothing; only failure and completion update the activity.
     */
    @Override
    public void onSyncStarted() {
    }
    
    /**
     * The default kind expects a HomeLoginActivity target and kind 19 an ActionRunnable. Both
     * store the result under is_user_deleted_checked before acting, so the flag is written
     * whichever branch runs.
     */
    @Override
    public void onUserDeletedStatus(final boolean b) {
        final int kind = this.kind;
        final String s = "is_user_deleted_checked";
        switch (kind) {
            default: {
                if (b) {
                    System.out.println("User Delete account get status isUserDeleted is true, show delete user dialog");
                    ((HomeLoginActivity)this.target).prefsEditor3.putBoolean(s, true).apply();
                    // A true status opens the deleted-user dialog, a false one goes to the home
                    // screen.
                    HomeLoginActivity.openUserDeletedDialog((HomeLoginActivity)this.target);
                    break;
                }
                System.out.println("User Delete account get status isUserDeleted is false, call to home");
                ((HomeLoginActivity)this.target).prefsEditor3.putBoolean(s, false).apply();
                ((HomeLoginActivity)this.target).openHomeScreen();
                break;
            }
            case 19: {
                if (b) {
                    System.out.println("User Delete account get status isUserDeleted is true at time of migrate in main user, show delete user dialog");
                    ActionBarWithNavigationActivity.prefsEditor.putBoolean(s, true).apply();
                    // Kind 19 reaches the activity through the chain ActionRunnable.owner.self,
                    // then TaskCompleteCallback.target, then AckCallback.listener, then
                    // LoginClickListener.activity. Each cast in that chain must hold or a
                    // ClassCastException is thrown.
                    ActionBarWithNavigationActivity.showUserDeletedDialog(((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity);
                    break;
                }
                System.out.println("User Delete account get status isUserDeleted is false at time of migrate in main user, call to postFirebaseLoginWork");
                ActionBarWithNavigationActivity.prefsEditor.putBoolean(s, false).apply();
                // On a false status the steps run in this order: cancel cachedHelper if one
                // exists, set both sync-request flags, call returnToStaplesActivity, store
                // migrate_in_main as true, call syncFirebaseUserData, and log the login type as
                // guest migrate.
                if (((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity.cachedHelper != null) {
                    ((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity.cachedHelper.cancel();
                }
                ((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity.syncEdubankRequested = true;
                ((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity.syncQuickListRequested = true;
                ActionBarWithNavigationActivity.returnToStaplesActivity(((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity);
                ActionBarWithNavigationActivity.prefsEditor.putBoolean("migrate_in_main", true).apply();
                ((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity.syncFirebaseUserData();
                AppDatabase.getInstance(((LoginClickListener)((AckCallback)((TaskCompleteCallback)((ActionRunnable)this.target).owner.self).target).listener).activity).logContentSelection("login_behaviour", "Login type", "guest migrate");
                break;
            }
        }
    }
    
    /**
     * Needs the kind 12 constructor. getInt reads four bytes big-endian, advances the position by
     * 4 and throws BufferUnderflowException if fewer remain. The mask maps negative ints into 0 to
     * 4294967295, so the bytes FF FF FF FE give -2 and then 4294967294.
     */
    public long readUnsignedInt() {
        return (long)((ByteBuffer) this.target).getInt() & 4294967295L;
    }
    
    /**
     * Moves the position by n without reading, and a negative n moves it back. Buffer.position
     * throws IllegalArgumentException if the result is negative or past the limit.
     */
    public void skipBytes(final int n) {
        final ByteBuffer byteBuffer = (ByteBuffer)this.target;
        ((Buffer)byteBuffer).position(byteBuffer.position() + n);
    }
    
    /**
     * Both sync outcomes increment syncResponseCalls, so it counts responses whatever their
     * result. They then call notifyLoginSuccess with 101, differing only in the last argument: -1
     * here and 100 on completion.
     */
    @Override
    public void onSyncFailed() {
        final ActionBarWithNavigationActivity actionBarWithNavigationActivity = (ActionBarWithNavigationActivity)this.target;
        ++actionBarWithNavigationActivity.syncResponseCalls;
        ActionBarWithNavigationActivity.notifyLoginSuccess(actionBarWithNavigationActivity, 101, -1);
    }
    
    @Override
    public void onSyncComplete() {
        final ActionBarWithNavigationActivity actionBarWithNavigationActivity = (ActionBarWithNavigationActivity)this.target;
        ++actionBarWithNavigationActivity.syncResponseCalls;
        ActionBarWithNavigationActivity.notifyLoginSuccess(actionBarWithNavigationActivity, 101, 100);
    }
    
    /**
     * Kind 25 expects an ImageQuizFragment, and any other kind a TextImagesGameFragment. For the
     * text-images game the flag is set on every error, but the dialog appears only while
     * imagesLoaded is false. For the quiz both the pause flag and the dialog depend on errorShown
     * being false.
     */
    @Override
    public void onError(final Exception e) {
        final int kind = this.kind;
        if (kind != 25) {
            ((TextImagesGameFragment)this.target).unusedFlag2 = true;
            if (!((TextImagesGameFragment)this.target).imagesLoaded) {
                TextImagesGameFragment.showInternetErrorDialog((TextImagesGameFragment)this.target);
            }
        }
        else if (!((ImageQuizFragment)this.target).errorShown) {
            ((ImageQuizFragment)this.target).isPaused = true;
            ImageQuizFragment.showErrorDialog((ImageQuizFragment)this.target);
        }
    }
    
    @Override
    public void onSaveFailed(final Exception ex) {
        // Kind 22 reaches SettingsActivity through two TaskCallback owners. It shows the msgError
        // label from labels9 as a toast, then dismisses the ProgressDialog held in payload. Kind
        // 23 and every other kind only print the exception after "Data not saved :".
        final int kind = this.kind;
        String s = "msgError";
        switch (kind) {
            case 22: {
                System.out.println("User Delete fail on updateUserAccountDeleteStatus on auth fail." + ex);
                final SettingsActivity activity = (SettingsActivity)((TaskCallback)((TaskCallback)this.target).owner).owner;
                ResourceHelper.showToastMsg(activity, (String)activity.labels9.get(s));
                ((ProgressDialog)((TaskCallback)this.target).payload).dismiss();
                break;
            }
            case 23: {
                s = "Data not saved :";
                System.out.println(s + ex);
                break;
            }
            default: {
                s = "Data not saved :";
                System.out.println(s + ex);
                break;
            }
        }
    }
    
    @Override
    public void onSuccess() {
        // Kind 25 and the default kind react to a successful load only when no error is flagged:
        // errorShown false for the quiz, imagesLoaded false for the text-images game. They then
        // set their state flags, reveal the options and re-enable the parent layout. Kinds 23 and
        // 24 only print a message.
        switch (this.kind) {
            case 25: {
                if (!((ImageQuizFragment)this.target).errorShown) {
                    ((ImageQuizFragment)this.target).firstLoad = 1;
                    ((ImageQuizFragment)this.target).isPaused = true;
                    ((ImageQuizFragment)this.target).showOptions();
                    ResourceHelper.enableViewGroup(((ImageQuizFragment)this.target).parentLayout);
                    ((ImageQuizFragment)this.target).isRunning = true;
                    break;
                }
                break;
            }
            case 24: {
                try {
                    System.out.println("user data saved on firebase.");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 23: {
                try {
                    System.out.println("user data saved on firebase.");
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
            // Dismisses the progress dialog first and only then notifies SettingsActivity, so the
            // activity's follow-up runs with the dialog already gone.
            case 22: {
                System.out.println("User Delete fail on updateUserAccountDeleteStatus on auth Success. ");
                ((ProgressDialog)((TaskCallback)this.target).payload).dismiss();
                ((SettingsActivity)((TaskCallback)((TaskCallback)this.target).owner).owner).onUserDeleteStatusUpdated();
                break;
            }
            default: {
                if (!((TextImagesGameFragment)this.target).imagesLoaded) {
                    ((TextImagesGameFragment)this.target).loadingState = 1;
                    ((TextImagesGameFragment)this.target).unusedFlag2 = true;
                    ((TextImagesGameFragment)this.target).enableOptions();
                    ResourceHelper.enableViewGroup(((TextImagesGameFragment)this.target).parentLayout);
                    ((TextImagesGameFragment)this.target).unusedFlag = true;
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Removes only messages posted with this menu as their token, such as the 200 ms tasks queued
     * by a. Tasks posted for other menus stay queued.
     */
    @Override
    public void d(final k.o_2 menu, final MenuItem menuItem) {
        ((i_2)this.target).s.removeCallbacksAndMessages((Object)menu);
    }
    
    /**
     * The three save callbacks all go through the dialog's runOnUiThread with a
     * ContributeResultRunnable coded 0 for started, 1 for finished and 2 for failed. Each runnable
     * gets this router, so it can reach the dialog through target.
     */
    @Override
    public void onSaveFailed() {
        ((ContributeDialog)this.target).runOnUiThread((Runnable)new ContributeResultRunnable(this, 2));
    }
    
    @Override
    public void onSaveFinished() {
        ((ContributeDialog)this.target).runOnUiThread((Runnable)new ContributeResultRunnable(this, 1));
    }
    
    @Override
    public void onSaveStarted() {
        ((ContributeDialog)this.target).runOnUiThread((Runnable)new ContributeResultRunnable(this, 0));
    }
}
