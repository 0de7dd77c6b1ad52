/*
 * Does all of its work in the constructor, on the calling thread, because doInBackground does
 * nothing. It looks up the language's stored key, takes the installed pack version from
 * LanguageStore (or "0.0"), and sends a getkey query with the package id, version and HMAC-encoded
 * key. A JSON reply whose status is "false" puts the language on
 * SplashActivity.langNamesToDownload, unless the language is English.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.billing.LanguagePacks;
import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.model.LangKeyInfo;
import app.net.HttpUtils;

import com.seltavik.ld.lang.activity.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyDownloadTask extends AsyncTask<Void, Void, Void> {
    public String key;
    public String version;

    public KeyDownloadTask(Context context, String lang) {
        SharedPreferences prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Spaces are stripped so that a display name such as "Brazilian Portuguese" matches its
        // map key. If the lookup finds nothing, info is null and the exception is caught below,
        // which leaves key null.
        LangKeyInfo info = (LangKeyInfo) LanguagePacks.languages.get(lang.replaceAll(" ", ""));
        try {
            key = info.key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        new HashMap<>();
        ArrayList<String> missingKeys = new ArrayList<>();
        missingKeys.add("msgError");
        AppDatabase.getInstance(context).getClass();
        AppDatabase.getStringValues(missingKeys);
        LanguageStore languageStore = new LanguageStore(context, 2);
        languageStore.loadRecords(context);
        String uri = "com.seltavik.language.pack." + lang.replaceAll(" ", "");
        version = languageStore.getLanguageName(lang);
        // A missing or empty installed version is sent as "0.0", so the server treats the pack as
        // never installed.
        if (version == null || version.equalsIgnoreCase("")) {
            version = "0.0";
        }

        System.out.println("new url2:-" + lang + " - " + version);
        String url = "act=getkey";
        String url2 = url + "&packageId=" + uri;
        String url3 = url2 + "&version=" + version;
        // The raw key is never sent; only its HMAC-SHA256 digest in Base64 goes into the query.
        String url5 = url3 + "&clientKey=" + ResourceHelper.hmacSha256Base64(key);
        System.out.println("postData:-" + url5);
        String response = "";
        try {
            // Any network failure is printed and leaves response as "", which skips all parsing
            // below.
            response = HttpUtils.fetchResponse(HttpUtils.createRequest("https://packs.example/downloads?" + url5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("new url2:-" + response);
        if (response != null) {
            try {
                if (!response.equalsIgnoreCase("")) {
                    JSONObject jscon = new JSONObject(response);
                    String status = jscon.optString("status");
                    // A status of "false" is the only case that acts. The token, version and
                    // fileName values are read but not kept.
                    if (status != null && status.equalsIgnoreCase("false")) {
                        jscon.optString("token");
                        jscon.optString("version");
                        jscon.optString("fileName");
                        if (!lang.equalsIgnoreCase("english")) {
                            // The contains check stops a language from being queued twice when
                            // several tasks report it.
                            if (!SplashActivity.langNamesToDownload.contains(lang)) {
                                SplashActivity.langNamesToDownload.add(lang);
                            }
                            System.out.println("audio langNameListToDownload lang name :- " + lang);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        return null;
    }
}
