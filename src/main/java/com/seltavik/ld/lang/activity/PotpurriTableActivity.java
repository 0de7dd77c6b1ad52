/*
 * Builds a four-pane word table: a fixed corner header (A), a header strip that scrolls sideways
 * (B), a word column that scrolls vertically (C), and a body (D) that scrolls both ways. It also
 * wires a turbo-play audio player to its toolbar controls. onCreate decides the unlock state from
 * preferences and intent extras, picks the column width divisor from how many languages are
 * selected, records the screen size in static fields and starts a BackgroundTask. The static
 * builders share the activity's fields and must run in order: initRelativeLayouts, then
 * initListLayouts, then initTableLayouts, because each one adds views into containers made by the
 * one before. Rows go into tableC and tableD, and highlightTableCell and highlightTargetCell later
 * find cells again by walking that same view nesting by index.
 */
package com.seltavik.ld.lang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.ads.AdShowCallback;

import app.sync.AppDatabase;
import app.sync.LanguageManager;

import store.LanguageSelectionStore;
import popup.PopupStyle;

import popup.ListPopup;
import popup.PopupItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import app.common.ResourceHelper;

import app.background.tasks.BackgroundTask;

import app.listeners.PotpurriControlClickListener;
import ui.PotpurriTableCallback;
import app.listeners.SyncScrollView;
import app.listeners.RowAudioPlayer;
import app.listeners.EmptyMarkerInterface;
import app.listeners.VerticalScrollView;
import app.listeners.ActivityClickListener;
import app.listeners.ClickHandler;
import app.listeners.PotpurriWordClickListener;
import app.listeners.PotpurriTouchListener;
import app.listeners.ActionClickListener;
import app.listeners.RepeatPitchPanel;

import app.billing.LanguageConfig;
import app.billing.LanguageStore;

import app.model.Cell;

import callbacks.TableHost;

import app.ui.DrawableUtils;

public class PotpurriTableActivity extends ActionBarPopupActivity implements PotpurriTableCallback, EmptyMarkerInterface, TableHost {

    /**
     * Grid of cell data. Row 0 holds one header cell per language column (its languageName is
     * read). Column 0 holds the base words shown in tableC, and the other cells are the target
     * words shown in tableD.
     */
    public Cell[][] cells;
    public RelativeLayout turboPlayLayout;
    /**
     * Static, so every instance shares it. Set from the display size in onCreate before the
     * BackgroundTask starts, and every builder divides it, so it must be set before any of them
     * runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Insert position for the next word row in tableC. addCellRow increments it, so rows keep the
     * order in which they were added.
     */
    public int wordRowIndex = 0;
    public TableLayout tableA, tableB, tableC, tableD;
    public TableRow rowContainer;
    public TableRow currentRow;
    public RelativeLayout tableContainer;
    public RelativeLayout layoutA, layoutB, layoutC, layoutD;
    public int rowCounter = 0;

    /**
     * Last highlighted row index in tableC, kept so that highlightTableCell can re-target it when
     * called with position 0.
     */
    public int tableCPosition;
    /**
     * Last highlighted tableD row and column (zero-based), kept for the same reuse in
     * highlightTargetCell.
     */
    public int tableDRow;
    public int tableDCol;
    /**
     * True while a rewarded video watched within the last hour still unlocks content; set once in
     * onCreate.
     */
    public boolean rewardedVideoActive = false;
    public boolean isTargetPurchased = false;
    public boolean isPremium;

    public RowAudioPlayer turboPlayer;
    public RelativeLayout repeatTimesLayout;
    public ProgressDialog progressDialog;

    public String categoryName = "";
    public String categoryNameEnglish = "";
    public MediaPlayer mediaPlayer;
    public final HashMap cache = new HashMap<>();
    public SharedPreferences preferences5;
    public HashMap labels7;
    public LanguageStore adHelper;

    public Boolean turboRunning = false;
    public Boolean turboStarted = false;
    public Boolean turboEnabled = false;
    public SyncScrollView innerViewTop, innerViewBottom;
    public VerticalScrollView innerViewC, innerViewD;
    /**
     * Divides screenWidth to get the word column width: 3 by default, or 2 when only one language
     * is selected. For example, at a width of 1080 the column is 360 with the default, or 540 with
     * a divisor of 2.
     */
    public int columnDivisor = 3;

    /**
     * Number of entries in languageStore.selections that isSelected reports as selected, counted
     * in onCreate.
     */
    public int selectedLanguageCount = 0;
    public boolean showLanguagePage;
    public LanguageSelectionStore languageStore;

    public PotpurriTableActivity() {
        super(false);
    }



    /**
     * Creates the four quadrant containers inside tableContainer. A is the corner, B sits right of
     * A, C sits below A, and D sits below B and right of C. Heights split into a tenth and nine
     * tenths of the screen. With 1080x1920 and divisor 3, A is 360x192, B 720x192, C 360x1728 and
     * D 720x1728. tableContainer must already be found from the layout, and the ids set here are
     * what the RIGHT_OF and BELOW rules refer to.
     */
    public static void initRelativeLayouts(PotpurriTableActivity activity) {
        activity.layoutA = new RelativeLayout(activity.getApplicationContext());
        // The id must be set before B's and C's rules point at relativeLayoutA.
        activity.layoutA.setId(R.id.relativeLayoutA);
        activity.layoutA.setPadding(0, 0, 0, 0);

        activity.layoutB = new RelativeLayout(activity.getApplicationContext());
        activity.layoutB.setId(R.id.relativeLayoutB);
        activity.layoutB.setPadding(0, 0, 0, 0);

        activity.layoutC = new RelativeLayout(activity.getApplicationContext());
        activity.layoutC.setId(R.id.relativeLayoutC);
        activity.layoutC.setPadding(0, 0, 0, 0);

        activity.layoutD = new RelativeLayout(activity.getApplicationContext());
        activity.layoutD.setId(R.id.relativeLayoutD);
        activity.layoutD.setPadding(0, 0, 0, 0);

        // Set layout parameters for each RelativeLayout using screenWidth and screenHeight
        RelativeLayout.LayoutParams layoutAParams = new RelativeLayout.LayoutParams(
                screenWidth / activity.columnDivisor, screenHeight / 10);
        activity.layoutA.setLayoutParams(layoutAParams);
        activity.tableContainer.addView(activity.layoutA);

        RelativeLayout.LayoutParams layoutBParams = new RelativeLayout.LayoutParams(
                screenWidth - (screenWidth / activity.columnDivisor), screenHeight / 10);
        layoutBParams.addRule(RelativeLayout.RIGHT_OF, R.id.relativeLayoutA);
        activity.layoutB.setLayoutParams(layoutBParams);
        activity.tableContainer.addView(activity.layoutB);

        RelativeLayout.LayoutParams layoutCParams = new RelativeLayout.LayoutParams(
                screenWidth / activity.columnDivisor, screenHeight - (screenHeight / 10));
        layoutCParams.addRule(RelativeLayout.BELOW, R.id.relativeLayoutA);
        activity.layoutC.setLayoutParams(layoutCParams);
        activity.tableContainer.addView(activity.layoutC);

        RelativeLayout.LayoutParams layoutDParams = new RelativeLayout.LayoutParams(
                screenWidth - (screenWidth / activity.columnDivisor),
                screenHeight - (screenHeight / 10));
        layoutDParams.addRule(RelativeLayout.BELOW, R.id.relativeLayoutB);
        layoutDParams.addRule(RelativeLayout.RIGHT_OF, R.id.relativeLayoutC);
        activity.layoutD.setLayoutParams(layoutDParams);

        activity.tableContainer.addView(activity.layoutD);
    }

    /**
     * Creates the scroll views that go inside the quadrants. B gets a SyncScrollView, C gets a
     * VerticalScrollView, and D gets a VerticalScrollView wrapping a second SyncScrollView. This
     * nesting lets the body scroll both ways while the header strip and the word column each
     * scroll on one axis. layoutB, layoutC and layoutD must already exist.
     */
    public static void initListLayouts(PotpurriTableActivity activity) {

        activity.innerViewTop = new SyncScrollView(activity.getApplicationContext());
        activity.innerViewTop.setPadding(0, 0, 0, 0);
        activity.innerViewBottom = new SyncScrollView(activity.getApplicationContext());
        activity.innerViewBottom.setPadding(0, 0, 0, 0);
        activity.innerViewC = new VerticalScrollView(activity.getApplicationContext());
        activity.innerViewC.setPadding(0, 0, 0, 0);
        activity.innerViewD = new VerticalScrollView(activity.getApplicationContext());
        activity.innerViewD.setPadding(0, 0, 0, 0);

        ViewGroup.LayoutParams layoutAParams = new ViewGroup.LayoutParams(
                screenWidth - (screenWidth / activity.columnDivisor), screenHeight / 10);
        activity.innerViewTop.setLayoutParams(layoutAParams);

        ViewGroup.LayoutParams layoutDParams = new ViewGroup.LayoutParams(
                screenWidth / activity.columnDivisor, screenHeight - (screenHeight / 10));
        activity.innerViewC.setLayoutParams(layoutDParams);
        ViewGroup.LayoutParams layoutDParamsBottom = new ViewGroup.LayoutParams(
                screenWidth - (screenWidth / activity.columnDivisor), screenHeight - (screenHeight / 10));
        activity.innerViewD.setLayoutParams(layoutDParamsBottom);
        ViewGroup.LayoutParams layoutDParamsTop = new ViewGroup.LayoutParams(
                screenWidth - (screenWidth / activity.columnDivisor), screenHeight - (screenHeight / 10));
        activity.innerViewBottom.setLayoutParams(layoutDParamsTop);

        activity.layoutB.addView(activity.innerViewTop);
        activity.layoutC.addView(activity.innerViewC);
        // The horizontal view is put inside the vertical one before the vertical one joins
        // layoutD, so the body ends up as two nested scroll containers.
        activity.innerViewD.addView(activity.innerViewBottom);

        activity.layoutD.addView(activity.innerViewD);
    }

    /**
     * Creates the four tables and puts each one in its scroll container: A directly in layoutA, B
     * in innerViewTop, C in innerViewC and D in innerViewBottom. These are the tables that the row
     * builders and highlighters index into later.
     */
    public static void initTableLayouts(PotpurriTableActivity activity) {

        activity.tableA = new TableLayout(activity.getApplicationContext());
        activity.tableA.setPadding(0, 0, 0, 0);
        activity.tableB = new TableLayout(activity.getApplicationContext());
        activity.tableB.setPadding(0, 0, 0, 0);
        activity.tableB.setId(R.id.tableLayoutB); // Set ID for tableB
        activity.tableC = new TableLayout(activity.getApplicationContext());
        activity.tableC.setPadding(0, 0, 0, 0);
        activity.tableD = new TableLayout(activity.getApplicationContext());
        activity.tableD.setPadding(0, 0, 0, 0);

        TableLayout.LayoutParams layoutAParams = new TableLayout.LayoutParams(
                screenWidth / activity.columnDivisor, screenHeight / 10);
        activity.tableA.setLayoutParams(layoutAParams);
        activity.layoutA.addView(activity.tableA);

        TableLayout.LayoutParams layoutBParams = new TableLayout.LayoutParams(
                screenWidth - (screenWidth / activity.columnDivisor), screenHeight / 10);
        activity.tableB.setLayoutParams(layoutBParams);
        activity.innerViewTop.addView(activity.tableB);

        TableLayout.LayoutParams layoutDParams = new TableLayout.LayoutParams(
                screenWidth / activity.columnDivisor, screenHeight - (screenHeight / 10));
        activity.tableC.setLayoutParams(layoutDParams);
        activity.innerViewC.addView(activity.tableC);

        // The body table fills its horizontal scroll parent instead of taking a fixed size. Its
        // real width comes from the cells added by addPotpourriCell.
        TableLayout.LayoutParams layoutDParamss = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT
        );
        activity.tableD.setLayoutParams(layoutDParamss);
        activity.innerViewBottom.addView(activity.tableD);

    }
    /**
     * Appends a selection row that shows the given name to rowContainer and tags it with the given
     * id, so a listener can read the id back. The lock on the activity serialises this with the
     * other builders, since they all reassign the shared currentRow field.
     */
    public static void addSelectionRow(PotpurriTableActivity activity, String name,int id) {
        synchronized (activity) {
            activity.currentRow = new TableRow(activity.getApplicationContext());
            TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(
                    screenWidth / activity.columnDivisor, screenHeight / 10);
            activity.currentRow.setLayoutParams(rowLayoutParams);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater.inflate(R.layout.list_item_selection_row, null);

            TextView textView = (TextView) child.findViewById(R.id.tv_name);
            textView.setText(name);

            child.setLayoutParams(rowLayoutParams);
            activity.currentRow.addView(child);
            activity.currentRow.setTag(id);
            activity.rowContainer.addView(activity.currentRow);
            // Mode 1 of ActionClickListener receives the name, so the click knows which entry was
            // chosen.
            child.setOnClickListener( new ActionClickListener(1,activity,name));
        }
    }

    /**
     * Sets up turbo play. It may hide the turbo bar, then builds a RowAudioPlayer over cells. The
     * player gets the row height, the word column width and the C and top scroll views, so it can
     * step through rows. Every control view from the layout is bound to it and given its label,
     * icon and click handler. cells, innerViewC, innerViewTop, turboPlayLayout and
     * repeatTimesLayout must already be set.
     */
    public static void setupTurboPlay(PotpurriTableActivity activity) {
        boolean isTurboPotpourri = false;
        // Checks indexes 0 to 16 only, so turboPlayLanguages must have at least 17 entries.
        for (int i = 0; i < 17; i++) {
            if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.turboPlayLanguages[i])) {
                isTurboPotpourri = true;
            }
        }
        // Starts at 1 to count header row 0, then adds one for each later row whose word cell has
        // audioMode 1. It therefore equals cells.length only when every data row has audioMode 1.
        // For example, 5 rows whose 4 data rows all have audioMode 1 give 5, which equals the
        // length, and the bar is hidden.
        int turboPotpourriInt = 1;
        for (int i = 1; i < activity.cells.length; i++) {
            if (activity.cells[i][0].audioMode == 1) {
                turboPotpourriInt++;
            }
        }
        System.out.println("turbo potpourri :- " + isTurboPotpourri + ", " + turboPotpourriInt + ", " + activity.cells.length);
        if (isTurboPotpourri && turboPotpourriInt == activity.cells.length) {
            activity.turboPlayLayout.setVisibility(View.GONE);
        }

        RowAudioPlayer turboPlayer = new RowAudioPlayer(activity, activity.cells, activity, screenHeight / 10, activity.innerViewC, screenWidth / activity.columnDivisor, activity.innerViewTop, activity, activity.repeatTimesLayout);
        activity.turboPlayer = turboPlayer;
        turboPlayer.labels = ActionBarHomeActivity.loadSettingsMap();
        turboPlayer.controlsLayout = (LinearLayout) activity.findViewById(R.id.ll_turbo_play);

        turboPlayer.playToggle = (ToggleButton) activity.findViewById(R.id.tbtn_play);
        turboPlayer.stopIcon = (ImageView) activity.findViewById(R.id.btn_shuffle);
        Button btnRepeat = (Button) activity.findViewById(R.id.btn_repeat);

        turboPlayer.timeLabel = (TextView) activity.findViewById(R.id.tv_turbo_play);
        turboPlayer.statusLabel = (TextView) activity.findViewById(R.id.tv_shuffle_txt);
        turboPlayer.hintLabel = (TextView) activity.findViewById(R.id.tv_repeat_txt);
        turboPlayer.infoLabel = (TextView) activity.findViewById(R.id.spinner_timer);
        turboPlayer.playLabel = (TextView) activity.findViewById(R.id.tv_play);
        turboPlayer.extraLabel = (TextView) activity.findViewById(R.id.tv_timer);

        turboPlayer.repeatLayout = (RelativeLayout) activity.findViewById(R.id.rl_turbo_repeat);
        turboPlayer.nextIcon = (ImageView) activity.findViewById(R.id.rl_btn_repeat);
        turboPlayer.prevIcon = (ImageView) activity.findViewById(R.id.repeat_arrow);

        turboPlayer.repeatIcon = (ImageView) activity.findViewById(R.id.pitch_btn);
        turboPlayer.wordLabel = (TextView) activity.findViewById(R.id.txt_pitch);
        turboPlayer.container = (RelativeLayout) activity.findViewById(R.id.rl_pitch);
        turboPlayer.grid = new RepeatPitchPanel(activity, turboPlayer.nextIcon,
                turboPlayer.prevIcon, turboPlayer.repeatIcon, turboPlayer);
        turboPlayer.grid.bindViews();
        // The pitch control is hidden on API levels below 23.
        if (Build.VERSION.SDK_INT < 23) {
            turboPlayer.container.setVisibility(View.GONE);
        }
        turboPlayer.actionBarHome.setFontText(activity, turboPlayer.timeLabel, (String) turboPlayer.labels.get("lblTurboPlay"));
        ActionBarHomeActivity.setFontText(activity, turboPlayer.playLabel, (String) turboPlayer.labels.get("lblPlay"));
        ActionBarHomeActivity.setFontText(activity, turboPlayer.statusLabel, (String) turboPlayer.labels.get("lblShuffle"));
        ActionBarHomeActivity.setFontText(activity, turboPlayer.hintLabel, (String) turboPlayer.labels.get("lblTurboPlayRepeat"));
        ActionBarHomeActivity.setFontText(activity, turboPlayer.extraLabel, (String) turboPlayer.labels.get("lblTurboPlayDelaytime"));
        ActionBarHomeActivity.setFontText(activity, turboPlayer.wordLabel, (String) turboPlayer.labels.get("lblPitch"));
        turboPlayer.playToggle.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_audio_play));
        turboPlayer.infoLabel.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.spinner));
        turboPlayer.nextIcon.setImageDrawable(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_repeat_off));
        turboPlayer.repeatIcon.setImageDrawable(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.pitch_disable_white));
        // The delay label starts at "1", which matches the first of the five items (values 1 to 5)
        // in the popup built below.
        turboPlayer.infoLabel.setText(Integer.toString(1));
        ListPopup listPopup2 = new ListPopup(activity);
        listPopup2.addItem(new PopupItem(1, "1"));
        listPopup2.addItem(new PopupItem(2, "2"));
        listPopup2.addItem(new PopupItem(3, "3"));
        listPopup2.addItem(new PopupItem(4, "4"));
        listPopup2.addItem(new PopupItem(5, "5"));
        PopupStyle quickAction = new PopupStyle(1);
        // The popup is its own dismiss listener, and it then forwards to the PopupStyle stored in
        // dismissListener.
        listPopup2.popupWindow.setOnDismissListener(listPopup2);
        listPopup2.dismissListener = quickAction;
        // Choosing an item goes to AdShowCallback with mode 6, bound to the player.
        listPopup2.itemClickListener = new AdShowCallback(turboPlayer, 6);
        turboPlayer.infoLabel.setOnClickListener(new ActionClickListener(2, turboPlayer, listPopup2));
        turboPlayer.stopIcon.setImageDrawable(DrawableUtils.getDrawable(activity.getBaseContext(), R.drawable.btn_shuffle_disable));
        // Shuffle starts disabled, with its disabled icon.
        turboPlayer.stopIcon.setEnabled(false);
        // Modes 0, 1 and 2 stand for play, the repeat panel and the pitch panel. onBackPressed
        // clicks the views for modes 1 and 2 to close those panels.
        turboPlayer.playToggle.setOnClickListener(new PotpurriControlClickListener(turboPlayer,0));
        turboPlayer.repeatLayout.setOnClickListener(new PotpurriControlClickListener(turboPlayer,1));
        turboPlayer.repeatIcon.setOnClickListener(new PotpurriControlClickListener(turboPlayer,2));
    }

    /**
     * Adds the base word of cells[allRowCounter][0] as one row of tableC. The inflated view sits
     * inside currentRow, which sits inside tableRow2. highlightTableCell walks exactly this
     * three-level nesting, so changing the wrapping here breaks highlighting.
     */
    public static void addCellRow(PotpurriTableActivity activity, int allRowCounter) {
        synchronized (activity) {
            TableRow currentRow = new TableRow(activity.getApplicationContext());
            TableRow.LayoutParams row_params = new TableRow.LayoutParams(screenWidth / activity.columnDivisor, screenHeight / 10);
            currentRow.setLayoutParams(row_params);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View potpurriRowMain = inflater.inflate(R.layout.list_item_selection_row_single_app, null);

            Cell cell = ((Cell[]) activity.cells[allRowCounter])[0];
            TextView question_main = (TextView) potpurriRowMain.findViewById(R.id.tv_question);
            TextView answer_main = (TextView) potpurriRowMain.findViewById(R.id.tv_answer);
            TextView main_label = (TextView) potpurriRowMain.findViewById(R.id.contribute_txt);
            LinearLayout main_audio = (LinearLayout) potpurriRowMain.findViewById(R.id.ll_image_audio);
            ImageView main_image = (ImageView) potpurriRowMain.findViewById(R.id.iv_image);
            potpurriRowMain.setLayoutParams(row_params);

            currentRow.addView(potpurriRowMain);
            TableRow tableRow2 = new TableRow(activity.getApplicationContext());
            TableRow.LayoutParams row_params2 = new TableRow.LayoutParams(screenWidth / activity.columnDivisor, screenHeight / 10);
            tableRow2.setPadding(0, 0, 0, 0);
            tableRow2.setLayoutParams(row_params2);
            tableRow2.addView(currentRow);
            // The row goes in at wordRowIndex rather than being appended, and the index then
            // advances. Rows therefore appear in call order starting from wherever the index was.
            activity.tableC.addView(tableRow2, activity.wordRowIndex);
            activity.wordRowIndex++;

            main_image.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.transparent_audio_single));
            // The literal text "null" marks a missing word. In that case the row shows an
            // underlined contribute label on a red background, and the question, answer and audio
            // are hidden.
            if (!cell.question.equalsIgnoreCase("null")) {
                question_main.setText(cell.question);
                answer_main.setText(cell.answer);
            } else {
                main_label.setVisibility(View.VISIBLE);
                main_label.setText(Html.fromHtml("<u>" + ((String) activity.labels7.get("lblContribute")) + "</u>"));
                main_label.setTextColor(activity.getResources().getColor(R.color.white));
                question_main.setVisibility(View.GONE);
                answer_main.setVisibility(View.GONE);
                main_audio.setVisibility(View.GONE);
                potpurriRowMain.setBackgroundResource(R.drawable.bg_potpurri_target_lang_words_in_red);
            }
            boolean secondLanguage = false;
            // Reads noAudioLanguages indexes 0 to 12, so that array must have at least 13 entries.
            // This column compares against the app-wide ResourceHelper.languageName.
            for (int t = 0; t < 13; t++) {
                if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.noAudioLanguages[t])) {
                    secondLanguage = true;
                }
            }
            // Audio is hidden when the language is in that list and the cell has audioMode 1, or
            // when audioFile is the text "null".
            if ((secondLanguage && cell.audioMode == 1) || cell.audioFile.equalsIgnoreCase("null")) {
                main_audio.setVisibility(View.GONE);
            }

            main_image.setOnClickListener(new ActivityClickListener(activity, cell, main_audio, main_image,1));
            // The listener gets allRowCounter, so a tap knows which cells row it came from. The
            // touch listener uses mode 0 for the word column and mode 1 for the body.
            potpurriRowMain.setOnClickListener(new PotpurriWordClickListener(activity, cell, allRowCounter, potpurriRowMain));
            potpurriRowMain.setOnTouchListener(new PotpurriTouchListener( activity, 0 ));
        }
    }

    /**
     * Inserts an empty row at the given index of tableD. addPotpourriCell fetches rows by index,
     * so a row must exist before any cell can be placed in it.
     */
    public static void addEmptyRow(PotpurriTableActivity activity, int index) {
        synchronized (activity) {
            TableRow row = new TableRow(activity.getApplicationContext());
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    screenHeight / 10
            );
            row.setPadding(0, 0, 0, 0);
            row.setLayoutParams(layoutParams);
            activity.tableD.addView(row, index);
        }
    }

    /**
     * Appends one target word cell to an existing tableD row. Table indexes are zero-based and
     * skip the header row and the word column, so the data is cells[tableDRow + 1][tableDCol + 1].
     * For example, row 0, column 2 shows cells[1][3]. Each call adds a wrapper row to the row, so
     * columns appear in call order. highlightTargetCell later reaches the cell as virtual child
     * tableDCol, then child 0.
     */
    public static void addPotpourriCell(PotpurriTableActivity activity, int tableDRow, int tableDCol) {
        Cell cell;
        TextView question;
        TextView answerMain;
        TextView main_label;
        LinearLayout main_audio;
        ImageView main_image;
        synchronized (activity) {
            // Get the row from tableD
            TableRow row = (TableRow) activity.tableD.getChildAt(tableDRow);
            activity.currentRow = new TableRow(activity.getApplicationContext());
            TableRow.LayoutParams row_params = new TableRow.LayoutParams(
                    screenWidth / activity.columnDivisor, screenHeight / 10);

            activity.currentRow.setBackground(activity.getResources().getDrawable( R.drawable.game_option_outline ) );
            activity.currentRow.setLayoutParams( row_params );

            // Inflate the potpurri cell layout
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View potpurriCell = inflater.inflate(R.layout.list_item_potpurri, null);
            potpurriCell.setLayoutParams(row_params);
            cell = activity.cells[(tableDRow + 1)][tableDCol + 1];
            question = (TextView) potpurriCell.findViewById(R.id.tv_question);
            answerMain = (TextView) potpurriCell.findViewById(R.id.tv_answer);
            main_label = (TextView) potpurriCell.findViewById(R.id.contribute_txt);
            main_audio = (LinearLayout) potpurriCell.findViewById(R.id.ll_image_audio);
            main_image = (ImageView) potpurriCell.findViewById(R.id.iv_image);
            System.out.println("col number in d :- " + (tableDCol + 1));
            System.out.println("col number in d :- " + (tableDCol + 1) + " " + (tableDCol + 1));
            main_image.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.transparent_audio));


            if (!cell.question.equalsIgnoreCase("null")) {
                question.setText(cell.question);
                answerMain.setText(cell.answer);
            } else {
                main_label.setVisibility(View.VISIBLE);
                main_label.setText(Html.fromHtml("<u>" + (String) activity.labels7.get("lblContribute") + "</u>"));
                main_label.setTextColor(activity.getResources().getColor(R.color.white));
                question.setVisibility(View.GONE);
                answerMain.setVisibility(View.GONE);
                main_audio.setVisibility(View.GONE);
                potpurriCell.setBackgroundResource(R.drawable.bg_potpurri_target_lang_words);
            }

            // Unlike the word column, the no-audio check uses this column's own language from
            // header row 0, so each column is judged by its own language.
            boolean isSecondLanguageActive = false;
            for (int n = 0; n < 13; n++) {
                System.out.println("Selected Language Name :- " + activity.cells[0][tableDCol + 1].languageName + " " + LanguageConfig.noAudioLanguages[n]);
                if(activity.cells[0][tableDCol + 1].languageName.equalsIgnoreCase(LanguageConfig.noAudioLanguages[n])){
                   isSecondLanguageActive=true;

                }
            }
            // Only the play image is hidden here, and the audio strip stays with a light grey
            // background. In the word column the whole strip is hidden.
            if((isSecondLanguageActive
                    && cell.audioMode == 1)
                    || cell.audioFile.equalsIgnoreCase("null")) {
                main_image.setVisibility(View.GONE);
                main_audio.setBackgroundColor(activity.getResources().getColor(R.color.potpourri_field_bg_white_light_grey));
            }
            main_image.setOnClickListener(new ActivityClickListener(activity,cell,main_audio,main_image,0));
            potpurriCell.setOnClickListener(new ClickHandler( activity, cell, (tableDCol + 1), 0 ));
            potpurriCell.setOnTouchListener(new PotpurriTouchListener( activity, 1 ));
            // Tag the row with its cell and append it to the table row
            activity.currentRow.setTag(potpurriCell);
            activity.currentRow.addView(potpurriCell);

            row.addView(activity.currentRow);
        }
    }

    /**
     * Appends a header row holding the localized "lblWords" text to tableA. Each call adds a new
     * row. The background follows the "SYSTEMDEFAULT" preference: "DARKMODE" or "LIGHTMODE" pick a
     * style directly, and any other value follows the system night mode.
     */
    public final void addWordsHeader() {
        TextView tv;
        currentRow = new TableRow(getApplicationContext());
        TableRow.LayoutParams row_params2 = new TableRow.LayoutParams(screenWidth / columnDivisor, screenHeight / 10);
        currentRow.setLayoutParams(row_params2);
        tv = new TextView(getApplicationContext());
        tv.setText((CharSequence) this.labels7.get("lblWords"));
        // 17 is Gravity.CENTER, and style 1 below is Typeface.BOLD.
        tv.setGravity(17);
        tv.setTextSize(18.0f);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTypeface(null, 1);
        tv.setLayoutParams(row_params2);
        if (this.preferences5.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            tv.setBackgroundResource(R.drawable.bg_potpurri_base_lang_words_dark);
        } else if (this.preferences5.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
            System.out.println("Theme : light theme");
            tv.setBackgroundResource(R.drawable.bg_potpurri_word_col_a);
        } else {
            System.out.println("Theme : system default");
            // 48 masks uiMode down to its night bits: 32 means night, and 16 means not night. Any
            // other value, such as undefined, leaves the header without a background.
            int currentNightMode = getResources().getConfiguration().uiMode & 48;
            if (currentNightMode == 32) {
                System.out.println("Theme : system default : dark theme");
                tv.setBackgroundResource(R.drawable.bg_potpurri_base_lang_words_dark);
            } else if (currentNightMode == 16) {
                System.out.println("Theme : system default : light theme");
                tv.setBackgroundResource(R.drawable.bg_potpurri_word_col_a);
            }
        }
        currentRow.setGravity(17);
        currentRow.addView(tv);
        tableA.addView(currentRow);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences5 = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
        ResourceHelper.installCrashHandler();
        // A guard value of 0 sends the user to the splash screen and stops here, so no layout or
        // state is set up.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }

        // A failure to log the page event is printed and ignored, so it never stops the screen
        // from opening.
        try {
            AppDatabase.getInstance(this).logEvent("potpurri_table_page");
        } catch (Exception e) {
            e.printStackTrace();
        }


        adHelper = new LanguageStore(this, 3);
        adHelper.load(this);
        this.languageStore = new LanguageSelectionStore(this);
        languageStore.load(this);

        long videoWatchTime = System.currentTimeMillis();
        long rewardedVideoTime = this.preferences5.getLong("rewarded_video_watch_time", 0);
        System.out.println("Current time video: " + videoWatchTime + ":" + rewardedVideoTime);
        // A watched rewarded video unlocks the content for one hour
        if (videoWatchTime <= (rewardedVideoTime) + 3600000L) {
            this.rewardedVideoActive = true;
        }

        ArrayList<String> languagelist = new ArrayList<>();
        for (String name : (Set<String>) ((HashMap) languageStore.selections).keySet()) {
            languagelist.add(name);
        }
        System.out.println("potpurriActivity : " + languagelist);
        // Counts only the keys that isSelected reports as selected, after upper-casing them with
        // the English locale so the check does not depend on the device locale.
        for (int i = 0; i < (languageStore.selections == null ? 0 : ((HashMap) languageStore.selections).size()); i++) {
            if (languageStore.isSelected(languagelist.get(i).toUpperCase(Locale.ENGLISH))) {
                System.out.println("potpurriActivity : " + languagelist.get(i).toUpperCase(Locale.ENGLISH));
                selectedLanguageCount++;
            }
        }


        System.out.println("potpurriActivity : " + selectedLanguageCount);
        // With one selected language, the word column takes half the width instead of a third,
        // leaving half for the body.
        if (selectedLanguageCount == 1) {
            columnDivisor = 2;
        }


        setContentView(R.layout.activity_potpurri_table);

        this.labels7 = ActionBarHomeActivity.loadSettingsMap();
        initActionBar();
        // Premium comes either from the single purchase flag or from the global package
        // subscription.
        this.isPremium = this.preferences5.getBoolean("isPremium", false) || this.preferences5.getBoolean("subs_for_global_package", false);
        if (this.preferences5.getBoolean("isTargetPurchased", false)) {
            this.isTargetPurchased = true;
        }

        SharedPreferences preferences3 = getSharedPreferences("purchased_target_language_list", 0);
        HashMap<String, Boolean> purchasedTargetLanguageMap = new HashMap<String, Boolean>();
        purchasedTargetLanguageMap = (HashMap<String, Boolean>) preferences3.getAll();
        if (purchasedTargetLanguageMap == null) {
            purchasedTargetLanguageMap = new HashMap<String, Boolean>();
        }

        LanguageManager languageTargetManager = LanguageManager.getInstance(this);
        // Owning the target language (its key found among the purchased languages) overrides the
        // stored flag to true. Otherwise, if the target is the default language or the language
        // unlocked by a video, the flag is forced to false.
        if (purchasedTargetLanguageMap.get(languageTargetManager.getLanguageKey(this.preferences5.getInt("target_language_id", 0))) != null) {
            this.isTargetPurchased = true;
        } else if (this.preferences5.getInt("target_language_id", 0) == this.preferences5.getInt("default_language_id", 0) || this.preferences5.getInt("target_language_id", 0) == this.preferences5.getInt("vedio_watch_target_language_id", 0)) {
            this.isTargetPurchased = false;
        }

        // A recent rewarded video or an owned target language both count as premium for this
        // screen.
        if (this.rewardedVideoActive||this.isTargetPurchased) {
            this.isPremium = true;
        }

        setToolbarTitle( ((String) this.labels7.get("lblPotpourriTitle")) + " - " + getIntent().getStringExtra("categoryName"), (Toolbar) findViewById(R.id.custom_toolbar));
        getIntent().getIntExtra("categoryId", 0);
        categoryName = getIntent().getStringExtra("categoryName");
        categoryNameEnglish = getIntent().getStringExtra("categoryNameEnglish");

        showLanguagePage = getIntent().getBooleanExtra("boolean_to_show_potpurri_language_page", false);

        this.tableContainer = (RelativeLayout) findViewById(R.id.table);
        this.turboPlayLayout = (RelativeLayout) findViewById(R.id.turbo_play);
        repeatTimesLayout = (RelativeLayout) findViewById(R.id.rl_times_repeat);

        // The default display size is stored in the static fields before the task starts, because
        // every builder sizes its views from them.
        Display display = ((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        new BackgroundTask(this, 1).execute(new Void[0]);

    }

    @Override
    public final void onBackPressed() {
        if (((LinearLayout) findViewById(R.id.ll_repeat_times)).getVisibility() == View.VISIBLE) {
            this.turboPlayer.flagX = true;
            this.turboPlayer.repeatLayout.performClick();
            this.repeatTimesLayout.setVisibility(View.GONE);


            System.out.println("onBackPress time repeat visibility is visible.");
        } else if (((LinearLayout) findViewById(R.id.ll_pitch)).getVisibility() == View.VISIBLE) {
            this.turboPlayer.flagY = true;
            this.turboPlayer.repeatIcon.performClick();
            this.repeatTimesLayout.setVisibility(View.GONE);

            System.out.println("onBackPress time repeat ll_pitch visibility is visible.");
        } else {
            System.out.println("onBackPress time repeat visibility is not visible.");
            super.onBackPressed();
        }
    }


    /**
     * Recolours a row of tableC as highlighted for turbo play, or back to the normal base style. A
     * non-zero position is one-based and is stored after subtracting 1, so 3 targets row index 2.
     * A position of 0 keeps the stored index, which re-colours the last targeted row.
     */
    public final void highlightTableCell(int position, boolean isForTurboPlay, boolean pitch) {
        if (position != 0) {
            position--;
            tableCPosition = position;
        }
        System.out.println("table c position :- " + position + ", position after decs :- " + this.tableCPosition);
        // Follows the nesting built by addCellRow: the tableC row, then its wrapper row, then the
        // inflated view. The cast holds only while that layout's root is a RelativeLayout.
        View potpurriCell = (RelativeLayout) ((TableRow) ((TableRow) this.tableC.getChildAt(this.tableCPosition)).getChildAt(0)).getChildAt(0);
        potpurriCell.setBackground( getResources().getDrawable( isForTurboPlay ? R.drawable.highlight_potpurri_cell : R.drawable.bg_potpurri_base_lang_words ) );
    }

    /**
     * Recolours one tableD cell. When both arguments are non-zero they are one-based and stored
     * minus 1, so (2, 3) targets row 1, column 2. When both are 0 the cell at 0, 0 is targeted.
     * When exactly one is 0 the stored indexes stay as they were, so the previous cell is
     * recoloured.
     */
    public final void highlightTargetCell(int tableDRow, int tableDCol, boolean isForTurboPlay, boolean pitch ) {
        if (tableDCol != 0 && tableDRow != 0) {
            this.tableDRow = tableDRow - 1;
            this.tableDCol = tableDCol - 1;
        } else {


            if (tableDCol == 0 && tableDRow == 0) {
                this.tableDRow = tableDRow;
                this.tableDCol = tableDCol;
            }
        }
        System.out.println("table d position row :- " + this.tableDRow + ", position  col :- " + this.tableDCol);
        // Uses virtual children because each column is a wrapper row added by addPotpourriCell.
        // The inner child 0 is the inflated cell.
        View potpurriCell = (RelativeLayout) ((TableRow) ((TableRow) this.tableD.getChildAt(this.tableDRow)).getVirtualChildAt(this.tableDCol)).getVirtualChildAt(0);
        potpurriCell.setBackground( getResources().getDrawable(
                isForTurboPlay ? R.drawable.highlight_potpurri_target_word_cell : R.drawable.bg_potpurri_target_lang_words ) );
    }

    @Override
    public final void onPause() {
        if (this.turboPlayer != null) {
            if (this.turboRunning && this.turboStarted) {
                resumeTurboPlay = true;
                System.out.println("onPause : turboplay is play");
            } else {
                System.out.println("onPause : turboplay is not play");
            }
            addWordsHeader();
            if (this.turboPlayer.mediaPlayer != null) {
                this.turboPlayer.mediaPlayer.release();
                this.turboPlayer.mediaPlayer = null;
            }
            this.turboPlayer.stopPlayback(false);
        }
        super.onPause();
    }

    /**
     * Set in onPause when turbo play was active, and cleared on the next onResume.
     */
    public boolean resumeTurboPlay = false;

    /**
     * Fills the inherited labels map with the localized strings.
     */
    public final void initActionBar() {
        labels = loadSettingsMap();
    }

    @Override
    public final void onResume() {
        if (resumeTurboPlay) {
            resumeTurboPlay = false;
            addWordsHeader();
        }
        super.onResume();
    }


    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }
}
