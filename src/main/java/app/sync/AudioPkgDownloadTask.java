/*
 * Requests a download token for one language's audio package and, when the server answers, turns
 * it into a download URL and starts the download. The constructor does all preparation on the
 * calling thread. It resolves the language id, loads the pack's key and checksum, reads the
 * installed version and builds both query strings. doInBackground posts the key request and fills
 * the token, version and file name fields. onPostExecute then records the received version,
 * decrypts and checks the token, and passes finalUrl to ResourceHelper.downloadAudioPackage, with
 * the instance fields as the only state carried between these phases.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.LanguageConfig;
import app.billing.LanguagePacks;
import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.model.LangKeyInfo;
import app.model.LanguageItem;
import app.net.HttpUtils;

public final class AudioPkgDownloadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Localized UI strings keyed by label name; the constructor replaces this map with values read
     * from AppDatabase, and the no-network toast later reads from it.
     */
    public HashMap<String, String> messages = new HashMap();


    public String checksum;
    public final Context context;
    public String dbVersionReceived;
    public String downloadQuery;
    public String fileNameReceived;
    public final String langName;
    public ArrayList<LanguageItem> languages;
    public String key;
    public final String packageId;
    public final String postData;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public final LanguageStore record;
    /**
     * Delimiter between the two parts of the decrypted token; String.split treats it as a regex,
     * but "~" has no special meaning there, so it splits on the literal text.
     */
    public final String separator = "~~";
    public String token = "";
    /**
     * Set only by doInBackground when the server reply carries a token; onPostExecute does nothing
     * while it stays false.
     */
    public boolean tokenReady;
    public final boolean useCloud;

    public String version;
    public String audioLangName;

    public AudioPkgDownloadTask(Context context, String langName, boolean useCloud) {
        this.context = context;
        // Lower-cased once here so every later comparison, map lookup and record key uses the same
        // form.
        this.langName = langName.toLowerCase();
        this.useCloud =  useCloud;
        this.prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
        String[] englishLabels = new String[]{"lblOkAlert", "lblAudioUpdateMsg", "lblAppRateReminder", "msgInternetErrorAlert", "msgError"};
        AppDatabase.getInstance(context);
        this.messages = AppDatabase.getStringValues(new ArrayList(Arrays.asList(englishLabels)));

        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("spanish", "audioSpanish");
        hashMap.put("american english", "audioAmericanEnglish");
        hashMap.put("arabic", "audioArabic");

        languages = new ArrayList();
        LanguageManager.getDbHelper(context);
        this.languages = LanguageManager.getLanguageItems(context, ResourceHelper.userName);
        // Matches each stored language by name with spaces removed and case ignored, so "American
        // English" matches "americanenglish"; if several match, the last one's id wins, and if
        // none match, audioLangName stays null.
        for (int i = 0; i < this.languages.size(); i++) {
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("extracting lang name : ");
            stringBuilder.append(this.langName);
            stringBuilder.append(" ");
            stringBuilder.append(((LanguageItem)this.languages.get(i)).getName());
            stringBuilder.append(" ");
            printStream.println(stringBuilder.append(((LanguageItem)this.languages.get(i)).getId()).toString());
            if (((LanguageItem)this.languages.get(i)).getName().toLowerCase().replace(" ", "").equalsIgnoreCase(this.langName.toLowerCase().replace(" ", ""))) {
                this.audioLangName = ((LanguageItem)this.languages.get(i)).getId();
            }
        }
        // The pack table is keyed by the lower-case name without spaces; with no entry, langInfo
        // is null, reading its fields throws a NullPointerException that the catch swallows, and
        // key and checksum stay null.
        LangKeyInfo langInfo = (LangKeyInfo) LanguagePacks.languages.get(this.langName.replaceAll(" ", ""));
        try {
            this.key = langInfo.key;
            this.checksum = langInfo.checksum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.record = new LanguageStore(context, 2);
        this.record.loadRecords(context);
        // The package id is a fixed prefix plus the space-free language name, so "american
        // english" contributes "americanenglish".
        this.packageId = "com.seltavik.language.pack." + this.langName.replaceAll(" ", "");
        this.version = this.record.getLanguageName(this.langName.toLowerCase());
        // A missing or empty stored version is sent as "0.0", so the request always carries a
        // version parameter.
        if (this.version == null || this.version.equalsIgnoreCase("")) {
            this.version = "0.0";
        }
        PrintStream printStream2 = System.out;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("new url2:-");
        stringBuilder2.append(this.langName);
        stringBuilder2.append(" - ");
        printStream2.println(stringBuilder2.append(this.version).toString());
        PrintStream printStream3 = System.out;
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("GetAudioPkgTask LANGNAME :- ");
        stringBuilder3.append(this.langName);
        stringBuilder3.append(" - ");
        stringBuilder3.append(this.version);
        printStream3.println(stringBuilder3.toString());
        // The client key is the Base64 HMAC-SHA256 of the pack key, computed by ResourceHelper;
        // the raw key itself is not put in the query.
        this.postData = "act=getkey&packageId=" + this.packageId + "&version=" + this.version + "&clientKey=" + ResourceHelper.hmacSha256Base64(this.key);
        // The token part is appended in onPostExecute, and only after the decrypted token passes
        // the checksum comparison.
        this.downloadQuery = "act=download&packageId=" + this.packageId + "&token=";

        System.out.println("postData:-" + this.postData);
        System.out.println("GetAudioPkgTask postData:-" + this.postData);
        // Clears a stored download-in-progress flag whenever a new task is built.
        if (this.prefs.getBoolean("is_audio_zip_download_start", false)) {
            this.prefsEditor.putBoolean("is_audio_zip_download_start", false).apply();
        }
    }


    @Override
    public final Void doInBackground(Void... voids) {
        String str = "";
        String fetch;
        try {
            // Any request or network error becomes an empty result, which the check below skips
            // just like a missing reply.
            fetch = HttpUtils.fetch(HttpUtils.buildRequest("https://store.example/packagedownloads?" + this.postData));
        } catch (Exception e2) {
            e2.printStackTrace();
            fetch = str;
        }
        System.out.println("new url2:-" + fetch);
        System.out.println("GetAudioPkgTask result:-" + fetch);
        if (fetch != null && !fetch.equalsIgnoreCase(str)) {
            try {
                JSONObject jSONObject = new JSONObject(fetch);
                String optString = jSONObject.optString("status");
                // Only a reply whose "status" reads "false" is taken as carrying a token;
                // optString yields "" for absent fields, so token, version and fileName can be
                // empty strings.
                if (optString != null && optString.equalsIgnoreCase("false")) {
                    tokenReady = true;
                    this.token = jSONObject.optString("token");
                    this.dbVersionReceived = jSONObject.optString("version");
                    this.fileNameReceived = jSONObject.optString("fileName");
                    System.out.println("GetAudioPkgTask token:-" + this.token + ", dbVersionReceived :- " + dbVersionReceived + ", fileNameReceived :- " + this.fileNameReceived);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        String str8;
        String str9;
        super.onPostExecute(aVoid);
        String str = null;
        // Nothing below runs unless doInBackground parsed a usable reply.
        if (this.tokenReady) {
            String lowerCase = this.langName.toLowerCase();
            // Both branches store the received version under the lower-case name, so the next task
            // built for this language sends that version in its key request.
            if (this.record.containsLanguage(lowerCase)) {
                this.record.putLanguage(this.langName.toLowerCase(), this.dbVersionReceived);
            } else {
                this.record.putIfAbsent(this.langName.toLowerCase(), this.dbVersionReceived);
            }
            this.record.saveRecords(this.context);
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("new url2:-");
            stringBuilder.append(this.langName);
            stringBuilder.append(" - ");
            printStream.println(stringBuilder.append(this.dbVersionReceived).toString());
            PrintStream printStream2 = System.out;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("GetAudioPkgTask langname :- ");
            stringBuilder2.append(this.langName);
            stringBuilder2.append(" - ");
            printStream2.println(stringBuilder2.append(this.dbVersionReceived).toString());
            boolean contains;
            try {
                String str10 = this.token;
                String decoded = str10;
                try {
                    // Decrypts the Base64 token with AES and the app-wide key;
                    // Cipher.getInstance("AES") uses the provider's default mode and padding, and
                    // 2 is Cipher.DECRYPT_MODE. Bad Base64, a wrong key or bad padding all end
                    // with str8 null.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(LanguageConfig.aesKey, "AES");
                    Cipher instance = Cipher.getInstance("AES");
                    instance.init(2, secretKeySpec);
                    byte[] doFinal = instance.doFinal(Base64.decode(decoded, 0));
                    str8 = new String(doFinal, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    str8 = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                str8 = null;
            }
            // Logs only whether decryption succeeded; the plaintext is replaced by a placeholder.
            System.out.println("decryptAES:-" + (str8 != null ? "<hidden>" : null));
            System.out.println("GetAudioPkgTask decryptAES :- " + (str8 != null ? "<hidden>" : null));
            // the decrypted token holds the download token and a checksum hash, separated by "~~"
            if (str8 != null && str8.contains(this.separator)) {
                // For a plaintext "A~~B", split gives ["A","B"]: B is compared, ignoring case,
                // with the HMAC of the stored checksum, and the HMAC of A becomes the token in the
                // download query.
                String[] split = str8.split(this.separator);
                    String hmacSha256Base64 = ResourceHelper.hmacSha256Base64(this.checksum);
                    String hmacSha256Base642 = ResourceHelper.hmacSha256Base64(str8.split(this.separator)[0].trim());
                    str = split[1].trim();
                    str9 = hmacSha256Base64;
                    String str11 = hmacSha256Base642;
                // If the two values differ, finalUrl keeps its earlier value (null on a fresh
                // task), and that value is still passed on to the download below.
                if (str != null && str9 != null && str.equalsIgnoreCase(str9)) {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(this.downloadQuery);
                    stringBuilder3.append(str11);
                    this.downloadQuery = stringBuilder3.toString();
                    this.finalUrl = "https://store.example/packagedownloads?" + this.downloadQuery;
                }
            }
            PrintStream printStream3 = System.out;
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append("final url:-");
            stringBuilder4.append(this.finalUrl);
            printStream3.println(stringBuilder4.toString());
            System.out.println("GetAudioPkgTask final url:-" + this.finalUrl);
            // Without a network connection no download starts, and the localized error message is
            // shown instead.
            if (ResourceHelper.isNetworkConnected(this.context)) {
                try {
                    System.out.println("AudioAssets langName :" + this.langName);
                    String[] audioLanguages = LanguageConfig.langNames;
                    // Scans the first three configured audio language names for this language; the
                    // result is only logged and does not change which call follows.
                    int i = 0;
                    while (true) {
                        if (i >= 3) {
                            contains = false;
                            break;
                        } else if (audioLanguages[i].equalsIgnoreCase(this.langName.toLowerCase())) {
                            contains = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                    System.out.println("AudioAssets ismatch audio  :" + contains);
                    System.out.println("AudioAssets audio zip download through cloud.");
                    // audioLangName is the id resolved in the constructor and is null when no
                    // stored language matched.
                    ResourceHelper.downloadAudioPackage(this.context, this.finalUrl, this.langName, this.packageId, this.useCloud, audioLangName);

                } catch (Exception e3) {
                    e3.printStackTrace();
                    PrintStream printStream4 = System.out;
                    StringBuilder stringBuilder5 = new StringBuilder();
                    stringBuilder5.append("AudioAssets exception :- ");
                    stringBuilder5.append(e3);
                    printStream4.println(stringBuilder5.toString());
                }
            } else {
                ResourceHelper.showShortToast(this.context, messages.get("msgInternetErrorAlert"));
            }
        }
    }

    /**
     * Built in onPostExecute from downloadQuery; it stays null unless the checksum comparison
     * succeeds.
     */
    public String finalUrl;

}
