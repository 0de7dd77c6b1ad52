/*
 * Acts on a one-shot flag in the shared preferences file. The constructor opens the preferences
 * and an editor. When doInBackground runs and finds job_schedule_change_target_lang set, it logs
 * the current language ids and names, clears that flag and sets
 * vedio_watch_tril_for_traget_lang_over, so a second run changes nothing.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.PrintStream;
import java.util.ArrayList;

import app.common.ResourceHelper;

public final class LanguageChangeTask extends AsyncTask<Void, Void, Void> {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public LanguageChangeTask(Context context) {
        System.out.println("job service change language");
        ArrayList missingKeys = new ArrayList();
        missingKeys.add("lblFreeTrialVersionOver");
        Context context2 = context;
        System.currentTimeMillis();
        this.prefs = context2.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.editor = this.prefs.edit();
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        // This read and the log built from it only report state, along with
        // ResourceHelper.pendingCount and target_language_id; nothing in this block changes a
        // preference.
        int i = this.prefs.getInt("vedio_watch_target_language_id", 0);
        StringBuilder sb = new StringBuilder();
        sb.append("job service change language");
        sb.append(i);
        sb.append(" - ");
        sb.append(ResourceHelper.pendingCount);
        sb.append(" - ");
        sb.append(this.prefs.getInt("target_language_id", 0));
        System.out.println(sb.toString());
        // This branch runs only when a job has set the flag; a default of false means a missing
        // key does nothing.
        if (this.prefs.getBoolean("job_schedule_change_target_lang", false)) {
            PrintStream printStream = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("job service change language : ");
            sb2.append(this.prefs.getInt("default_language_id", 0));
            printStream.println(sb2.toString());
            PrintStream printStream2 = System.out;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(" lang previous base : ");
            sb3.append(this.prefs.getString("base_language_name", ""));
            sb3.append(this.prefs.getString("target_language_name", ""));
            printStream2.println(sb3.toString());
            // Clearing the trigger in the same apply as setting the over flag keeps the two from
            // getting out of step in memory.
            this.editor.putBoolean("job_schedule_change_target_lang", false);
            this.editor.putBoolean("vedio_watch_tril_for_traget_lang_over", true);
            this.editor.apply();
            PrintStream printStream3 = System.out;
            StringBuilder sb4 = new StringBuilder();
            sb4.append("job service change language ");
            // apply updates the in-memory preferences at once, so this read already sees true even
            // though the disk write may still be pending.
            sb4.append(this.prefs.getBoolean("vedio_watch_tril_for_traget_lang_over", false));
            printStream3.println(sb4.toString());
        }
        return null;
    }
}
