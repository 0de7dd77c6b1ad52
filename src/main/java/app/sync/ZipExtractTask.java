/*
 * Runs the extraction of one downloaded zip as an Android AsyncTask and then decides what the app
 * does next. onPreExecute raises the shared "isExtracting" preference and shows a progress
 * notification. doInBackground unzips zipPath into extractionDir off the UI thread and records any
 * failure only in hasError. onPostExecute then reads hasError and the preference keys isImage,
 * isPackageOrAudio, isUpdateOrOriginal and download_audio_update to choose a branch, which updates
 * the app database, deletes the zip and may start an AudioPkgDownloadTask. Consecutive failures
 * carry over between task instances through the "extraction_fail_counter" preference.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.model.LanguageItem;
import app.model.PackageInfo;
import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.HomeActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Extracts downloaded zip archives into the app's package directory.
 * <p>Handles three types of extraction: Images
 * (isImage flag), Audio language packs (isPackageOrAudio=false),
 * and the initial language package (isPackageOrAudio=true).
 * After extraction completes it inserts installed-package records into the DB,
 * deletes the zip, and optionally triggers download of the next pending package.
 * <p>Up to {@link #maxRetries} retries are allowed before giving up and stopping
 * the download chain.
 */
public final class ZipExtractTask extends AsyncTask {

    /**
     * Set only in the package branch of onPostExecute, from the rows of the extracted package's
     * ctrl_language table, and then handed to insertInstalledAudioLanguages.
     */
    public ArrayList languageItems;
    /**
     * Loaded from "extraction_fail_counter" at the start of onPostExecute, raised by one on an
     * error, reset to 0 on success and written back at the end.
     */
    public int failCounter;
    /**
     * Maps each label key to its localized text from AppDatabase; every lookup falls back to an
     * English literal when the key has no value.
     */
    public HashMap messages;
    /**
     * With 3, a stored count of 2 plus one more failure gives 3, which fails every "< maxRetries"
     * test, so no further download is chained.
     */
    public final int maxRetries;
    /**
     * Archive read by unzip; both branches of onPostExecute delete it afterwards, whether
     * extraction succeeded or not.
     */
    public final String zipPath;
    public final SharedPreferences prefs;
    public final Context context;
    /**
     * Read from "downloadingItemDbName" in onPostExecute and used as the folder name, the database
     * file name and the package name in table lookups.
     */
    public String dbName;
    /**
     * Fixed at construction from the preferences, so a later change to "extractionPath" or
     * "isPackageOrAudio" does not move a task that is already created.
     */
    public final String extractionDir;
    /**
     * Reassigned from prefs.edit() before each group of writes; the update-chain branch reuses the
     * editor created at the start of the non-image path.
     */
    public SharedPreferences.Editor editor;
    /**
     * Base folder for extracted content; the manifest path in onPostExecute is built from it.
     */
    public final String extractionPath;
    /**
     * Set on the background thread by unzip or doInBackground and read in onPostExecute, which
     * AsyncTask runs only after doInBackground returns.
     */
    public boolean hasError;
    /**
     * Holds the next language chosen for download in the audio branch, or "" when none is chosen.
     */
    public String languageName;
    public String itemId;

    /**
     * Reads every setting it needs once, up front; the label lookup runs on the thread that
     * constructs the task.
     */
    public ZipExtractTask(Context context, String zipPath) {
        this.languageName = "";
        this.hasError = false;
        this.failCounter = 0;
        this.maxRetries = 3;
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefs = sharedPreferences;
        this.extractionPath = sharedPreferences.getString("extractionPath", "");
        this.messages = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add("msgInternetErrorAlert");
        arrayList.add("lblExtractingIMages");
        arrayList.add("lblExtracting");
        arrayList.add("lblExtractionOfImageFailed");
        arrayList.add("lblExtractionIMageCompletes");
        arrayList.add("lblExtractionLangFailed");
        arrayList.add("lblExtractionLangRetry");
        arrayList.add("lblExtractionCompletes");
        // Replaces the empty map created above with the database result for the eight label keys.
        this.messages = AppDatabase.getInstance(context).getStringValues(arrayList);
        // A language package unpacks straight into extractionPath; any other kind unpacks into its
        // "voice/" subfolder.
        if(sharedPreferences.getBoolean("isPackageOrAudio", false)) {
            this.extractionDir = sharedPreferences.getString("extractionPath", "");
            System.out.println("Image UnZipLocation :- " + this.extractionDir);
        }
        else {
            this.extractionDir = sharedPreferences.getString("extractionPath", "") + "voice/";
        }
        this.zipPath = zipPath;
    }

    /**
     * Does nothing for null or for a path that does not exist; the boolean result of delete is
     * ignored.
     */
    public static void deleteFile(String s) {
        if(s != null) {
            File file = new File(s);
            if(file.exists()) {
                System.out.println("Deleting ZipFile:-" + file);
                file.delete();
            }
        }
    }

    /**
     * Streams the entries one at a time through a 1 KB buffer. A write error inside one entry sets
     * hasError but extraction goes on with the next entry. An error while reading the entry list,
     * or an entry that resolves outside the destination, aborts the rest, sets hasError and
     * deletes the zip. Only a failure to open the zip file leaves this method as an IOException.
     */
    public final void unzip(String destinationFolderPath, String zipFilePath) throws IOException {
        byte[] buffer = new byte[1024];
        ZipInputStream inputZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));

        try {
            ZipEntry entry = null;
            entry = inputZip.getNextEntry();
            // An archive with no entries counts as a failure, and its file is removed here so that
            // it is not extracted again.
            if (entry == null) {
                hasError = true;
                deleteFile(zipFilePath);
                System.out.println("ze is null;");
            }
            while (true) {
                if (!(entry != null)) break;
                String zipEntryName = entry.getName();
                File file = new File(destinationFolderPath + File.separator + zipEntryName);
                // Canonical form resolves ".." and duplicate separators; with destination
                // "/p/voice", an entry named "../b.db" resolves to "/p/b.db", which lacks the
                // "/p/voice/" prefix and triggers the exception.
                String canonicalPath = file.getCanonicalPath();
                // entries must stay inside the destination folder
                if (!canonicalPath.startsWith(new File(destinationFolderPath).getCanonicalPath() + File.separator)) {
                    throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPath));
                }
                // Directory entries only create folders; they carry no data to copy.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    entry = inputZip.getNextEntry();
                    continue;
                }
                // Parent folders are created here as well, because an archive may list a file
                // without a separate entry for its folder.
                new File(file.getParent()).mkdirs();
                FileOutputStream fis = new FileOutputStream(file);

                try {
                    int len;
                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry's bytes.
                    while ((len = inputZip.read(buffer)) > 0) {
                        fis.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Zip extract error in file: " + zipEntryName);
                    hasError = true;
                } finally {
                    // Closes the output even after a write error; a partly written file stays on
                    // disk.
                    fis.close();
                }
                entry = inputZip.getNextEntry();
            }

            // Reached only after the last entry; the outer finally closes the stream on the error
            // paths too.
            inputZip.closeEntry();
            inputZip.close();
        } catch (Exception e3) {
            e3.printStackTrace();
            System.out.println("ZipFile:- exception");
            hasError = true;
            deleteFile(zipFilePath);
        } finally {
            inputZip.close();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if(!this.prefs.getBoolean("isImage", false)) {
            System.out.println("doInBackground of zip extraction");
        }

        try {
            // Reaches the catch block only when the zip cannot be opened, because unzip handles
            // every other failure itself.
            this.unzip(this.extractionDir, this.zipPath);
        }
        catch(Exception e) {
            e.printStackTrace();
            this.hasError = true;
            // Clears the flag that onPreExecute raised, so other code does not see a stuck
            // extraction.
            this.editor = this.prefs.edit();
            this.editor.putBoolean("isExtracting", false);
            this.editor.commit();
        }
        return null;
    }


    @Override
    public final void onPostExecute(Object result) {
        boolean zDownloadedNext = false;
        String extractionMsg;

        this.failCounter = this.prefs.getInt("extraction_fail_counter", 0);
        // Image branch: clears both flags and sets "complete" only on success; the edits are
        // applied together below.
        if(this.prefs.getBoolean("isImage", false)) {
            this.editor = this.prefs.edit();
            this.editor.putBoolean("isExtracting", false);
            this.editor.putBoolean("isImage", false);

            if(this.hasError) {
                ++this.failCounter;
                if(this.messages.get("lblExtractionOfImageFailed") == null) {
                    extractionMsg = "Extraction of Image failed. Try again!";
                }
                else {
                    extractionMsg = (String) this.messages.get("lblExtractionOfImageFailed");
                }
            }
            else {
                this.editor.putBoolean("complete", true);
                this.failCounter = 0;
                if(this.messages.get("lblExtractionIMageCompletes") == null) {
                    extractionMsg = "Extraction of Images completes";
                }
                else {
                    extractionMsg = (String) this.messages.get("lblExtractionIMageCompletes");
                }
            }

            this.editor.apply();
            ResourceHelper.showDownloadNotification(extractionMsg, this.context, true);
            // The zip is removed whatever the result, so a failed image extraction needs a fresh
            // download.
            File file = new File(this.zipPath);
            if(file.exists()) {
                file.delete();
            }
        }
        else {
            // Clears the flag synchronously with commit before any database work begins.
            this.editor = this.prefs.edit();
            this.editor.putBoolean("isExtracting", false);
            this.editor.commit();
            if(this.hasError) {
                ++this.failCounter;
                // Stored count 1 plus this error gives 2 < 3, so the text announces a new
                // download; stored count 2 gives 3, so it asks the user to retry.
                if(this.failCounter < this.maxRetries) {
                    if(this.messages.get("lblExtractionLangFailed") == null) {
                        extractionMsg = "Extraction of " + ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")) + " failed. Downloading again!";
                    }
                    else {
                        // The "@" placeholder in the localized label takes the capitalized
                        // "downloadingItemName".
                        extractionMsg = ((String)this.messages.get("lblExtractionLangFailed")).replace("@", ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")));
                    }

                }
                else if(this.messages.get("lblExtractionLangRetry") == null) {
                    extractionMsg = "Extraction of " + ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")) + " failed. Retry again!";
                }
                else {
                    extractionMsg = ((String)this.messages.get("lblExtractionLangRetry")).replace("@", ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")));
                }

            }
            else {
                this.failCounter = 0;
                if(this.messages.get("lblExtractionCompletes") == null) {
                    extractionMsg = "Extraction of " + ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")) + " completes.";
                }
                else {
                    extractionMsg = ((String)this.messages.get("lblExtractionCompletes")).replace("@", ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")));
                }

            }

            ResourceHelper.showDownloadNotification(extractionMsg, this.context, true);
            this.dbName = this.prefs.getString("downloadingItemDbName", "");
            this.itemId = this.prefs.getString("downloadingItemId", "");
            // Package branch: the archive held a full language package rather than audio files.
            if(this.prefs.getBoolean("isPackageOrAudio", false)) {
                String dbName = this.dbName;
                String itemId = this.itemId;

                // The manifest at extractionPath + dbName + "/metadata.xml" is parsed only when
                // extraction succeeded.
                if (!this.hasError) {
                ResourceHelper.parseManifestAndSave(this.context, this.extractionPath + dbName + "/metadata.xml", itemId, this.prefs.getBoolean("isUpdateOrOriginal", false));
                }
                // First install of the package, as opposed to an update.
                if (!this.prefs.getBoolean("isUpdateOrOriginal", false)) {
                    if (!this.hasError) {
                    if (HomeActivity.homeInstance != null) {
                        HomeActivity.homeInstance.refresh();
                    }

                    // Opens the database that was just extracted, at "mainDBextractionPath" +
                    // dbName + "/" + dbName + ".db", and copies its language list.
                    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(this.context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("mainDBextractionPath", "") + dbName + "/" + dbName + ".db", null);
                    ArrayList languages = new ArrayList();
                    Cursor cursor = db.rawQuery("select key_type_id, key_type_name, key_type_image, key_code from ctrl_language", null);

                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        // Names are lowercased and stripped of spaces, so "Brazilian Portuguese"
                        // is stored as "brazilianportuguese".
                        languages.add(new LanguageItem(cursor.getInt(0), cursor.getString(1).toLowerCase(Locale.US).replace(" ", ""), cursor.getString(2), cursor.getString(3)));
                    }

                    cursor.close();
                    db.close();
                    this.languageItems = languages;
                    AppDatabase.getInstance(this.context).insertInstalledAudioLanguages(this.languageItems);
                    // The else branch shows the internet alert both when offline and when the
                    // retry limit has been reached.
                    if (ResourceHelper.isNetworkConnected(this.context) && this.failCounter < this.maxRetries) {
                        String nextDb = AppDatabase.getInstance(this.context).getFirstUninstalledPackage();
                        // The next package is chained only when it matches the base or target
                        // language, ignoring case and spaces.
                        if (nextDb != null && !nextDb.equalsIgnoreCase("") && (nextDb.replaceAll(" ", "").equalsIgnoreCase(this.prefs.getString("base_language_name", "").replaceAll(" ", "")) || nextDb.replaceAll(" ", "").equalsIgnoreCase(this.prefs.getString("target_language_name", "").replaceAll(" ", "")))) {
                            AudioPkgDownloadTask task = new AudioPkgDownloadTask(this.context, nextDb, false);
                            zDownloadedNext = true;
                            task.execute(new Void[0]);
                        }
                    }
                    else {
                        ResourceHelper.showShortToast(this.context, (String) this.messages.get("msgInternetErrorAlert"));
                    }
                    }
                }
                else {
                    // Update path: nothing is chained while offline.
                    if (!ResourceHelper.isNetworkConnected(this.context)) {
                        zDownloadedNext = false;
                        ResourceHelper.showShortToast(this.context, (String) this.messages.get("msgInternetErrorAlert"));
                    }
                    else {
                        PackageInfo pkg = AppDatabase.getInstance(this.context).getOutdatedPackage();
                        if (pkg != null) {
                            // An outdated full package starts no task here, but setting the flag
                            // still prevents the image service from being started below.
                            if (pkg.isPackage) {
                                zDownloadedNext = true;
                            }
                            else {
                                if (this.failCounter < this.maxRetries) {
                                    new AudioPkgDownloadTask(this.context, pkg.name, true).execute(new Void[0]);
                                    zDownloadedNext = true;
                                }
                                else {
                                    zDownloadedNext = false;
                                }

                            }
                        }
                        else {
                            zDownloadedNext = false;
                        }
                    }
                }
            }
            else {
                // Audio branch: first records the install in all_package.
                if(!this.prefs.getBoolean("isUpdateOrOriginal", false)) {
                    if(!this.hasError) {
                        String productName = this.dbName;
                        // LIKE with no wildcard acts as an ASCII case-insensitive match in SQLite;
                        // a "%" or "_" inside the name would act as a wildcard.
                        Cursor cursor = AppDatabase.getInstance(this.context).database.rawQuery("select count(*) from all_package where name like ?", new String[]{String.valueOf(productName)});
                        cursor.moveToFirst();
                        int counter = cursor.getInt(0);
                        cursor.close();
                        // Inserts only when no row matches, so extracting the same audio pack
                        // again adds no duplicate.
                        if (counter <= 0) {
                            ContentValues values = new ContentValues();
                            values.put("installed", 1);
                            values.put("name", productName);
                            values.put("is_package", Boolean.valueOf(false));
                            AppDatabase.database.insert("all_package", null, values);
                        }
                    }
                } else if (!this.hasError) {
                    // Update path: copies latest_version into version, marking the package
                    // current.
                    String itemId = this.itemId;
                    Cursor cursor = AppDatabase.getInstance(this.context).database.rawQuery("select latest_version from all_package where product_id like ?", new String[]{String.valueOf(itemId)});
                    cursor.moveToFirst();
                    ContentValues values = new ContentValues();
                    values.put("installed", 1);
                    values.put("isAudioDelete", 0);
                    values.put("version", cursor.getString(0));
                    values.put("latest_version", cursor.getString(0));
                    values.put("is_package", Boolean.valueOf(false));
                    AppDatabase.database.update("all_package", values, "product_id=?", new String[]{String.valueOf(itemId)});
                    cursor.close();
                }

                if(!this.hasError) {
                    String productDbName = this.dbName;
                    AppDatabase.getInstance(this.context);
                    if (productDbName != null && !productDbName.equalsIgnoreCase("")) {
                        // The WHERE clause is built by hand, with quotes doubled, so a name such
                        // as o'neil becomes 'o''neil' in the SQL.
                        String sqlquery = " lower(name) = " + '\'' + productDbName.toLowerCase().replaceAll("'", "''") + '\'';
                        try {
                            ContentValues cv = new ContentValues();
                            cv.put("installed", 1);
                            cv.put("isAudioDelete", 0);
                            // Marks the audio package installed and clears its delete flag; a
                            // failure here is only logged.
                            AppDatabase.database.update("installed_audio_package", cv, sqlquery, null);
                            System.out.println(":- update installed_audio_package set installed = 1 where " + sqlquery);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }

                // Decides what to download next, only for a first install.
                if(!this.prefs.getBoolean("isUpdateOrOriginal", false)) {
                    if(!ResourceHelper.isNetworkConnected(this.context)) {
                        ResourceHelper.showShortToast(this.context, (String)this.messages.get("msgInternetErrorAlert"));
                    }
                    else {
                        // Normal chain: take the first uninstalled package, provided it is the
                        // base or target language.
                        if (!this.prefs.getBoolean("download_audio_update", false)) {
                            this.languageName = AppDatabase.getInstance(this.context).getFirstUninstalledPackage();
                            if (this.languageName != null && !this.languageName.equalsIgnoreCase("") && (this.languageName.replaceAll(" ", "").equalsIgnoreCase(this.prefs.getString("base_language_name", "").replaceAll(" ", "")) || this.languageName.replaceAll(" ", "").equalsIgnoreCase(this.prefs.getString("target_language_name", "").replaceAll(" ", "")))) {
                                // After a failed extraction, the language is stored in
                                // LanguageStore with "0.0" before the download is started again.
                                if (this.hasError) {
                                    final LanguageStore languageStore = new LanguageStore(this.context, 2);
                                    languageStore.loadRecords(this.context);
                                    languageStore.putLanguage(this.languageName.toLowerCase(), "0.0");
                                    languageStore.saveRecords(this.context);
                                }
                                // At the retry limit no task is started, so zDownloadedNext stays
                                // false.
                                if (this.failCounter < this.maxRetries) {
                                    new AudioPkgDownloadTask(this.context, this.languageName, this.prefs.getBoolean("isUpdateOrOriginal", false)).execute(new Void[0]);
                                    zDownloadedNext = true;
                                }
                            }

                        } else {
                            // Update chain: clears isUpdated for the pack just extracted, so the
                            // query below moves on to another pack.
                            if (!this.hasError) {
                                System.out.println("productDbName :" + this.dbName);
                                String productDbName2 = this.dbName;
                                AppDatabase.getInstance(this.context);
                                if (productDbName2 != null && !productDbName2.equalsIgnoreCase("")) {
                                    System.out.println("productDbName :" + productDbName2.toLowerCase().replaceAll("'", "''") + '\'');
                                    // Spaces are removed on both sides, so a stored "Old Greek"
                                    // matches the name "oldgreek".
                                    String sqlquery2 = " lower(replace(name, ' ', '')) = ?";
                                    try {
                                        ContentValues cv2 = new ContentValues();
                                        cv2.put("isUpdated", 0);
                                        AppDatabase.database.update("installed_audio_package", cv2, sqlquery2, new String[]{productDbName2.toLowerCase().replaceAll(" ", "")});
                                    } catch (Exception exp2) {
                                        exp2.printStackTrace();
                                    }
                                }
                            }

                            AppDatabase.getInstance(this.context).logInstalledLanguages();
                            String lang = "";
                            try {
                                // Takes column 2 of the first pending row; when no row exists,
                                // getString throws, the exception is caught and lang stays "".
                                Cursor curs = AppDatabase.getInstance(this.context).database.rawQuery("select * from installed_audio_package where isUpdated = 1 limit 1", null);
                                curs.moveToFirst();
                                System.out.println("curs lang LIMIT : " + curs.getString(2));
                                lang = curs.getString(2);
                            } catch (Exception curs_exp) {
                                curs_exp.printStackTrace();
                            }

                            languageName = lang;
                            // No pending update is left, so the update chain is switched off.
                            if (lang == null || lang.equalsIgnoreCase("")) {
                                // no language update left to download
                                editor.putBoolean("download_audio_update", false).apply();
                                zDownloadedNext = false;
                            } else {

                                if (this.hasError) {
                                    final LanguageStore languageStore = new LanguageStore(this.context, 2);
                                    languageStore.loadRecords(this.context);
                                    languageStore.putLanguage(this.languageName.toLowerCase(), "0.0");
                                    languageStore.saveRecords(this.context);
                                }

                                if (this.failCounter < this.maxRetries) {
                                    new AudioPkgDownloadTask(this.context, this.languageName, this.prefs.getBoolean("isUpdateOrOriginal", false)).execute(new Void[0]);
                                    zDownloadedNext = true;
                                }
                            }
                        }

                    }
                }
                else if(!ResourceHelper.isNetworkConnected(this.context)) {
                    ResourceHelper.showShortToast(this.context, (String)this.messages.get("msgInternetErrorAlert"));
                }
                else {
                    // Update path for audio: chain the next outdated item, unless it is a full
                    // package.
                    PackageInfo pkg = AppDatabase.getInstance(this.context).getOutdatedPackage();
                    if(pkg != null) {
                        if("package".equals(pkg.type)) {
                            zDownloadedNext = true;
                        }
                        else if(this.failCounter < this.maxRetries) {
                            new AudioPkgDownloadTask(this.context, pkg.name, this.prefs.getBoolean("isUpdateOrOriginal", false)).execute(new Void[0]);
                            zDownloadedNext = true;
                        }

                    }
                }

            }

            // Runs after every non-image branch, so the zip never outlives its extraction attempt.
            ZipExtractTask.deleteFile(this.zipPath);
        }

        this.editor = this.prefs.edit();
        // Reaching the limit stores 0, so after a stopped chain the next attempt gets the full
        // three tries again.
        if(this.failCounter < this.maxRetries) {
            this.editor.putInt("extraction_fail_counter", this.failCounter).apply();
        }
        else {
            this.editor.putInt("extraction_fail_counter", 0).apply();
        }

        // A queued image update waits until no audio download has been chained, then runs once,
        // because its flag is cleared before the service is started.
        if(!zDownloadedNext) {
            if(this.prefs.getBoolean("is_image_update_available", false)) {
                this.editor.putBoolean("is_image_update_available", false).apply();
                Intent downloadPackageServiceIntent = new Intent(this.context, DownloadPackageService.class);
                downloadPackageServiceIntent.putExtra("isImage", true);
                this.context.startService(downloadPackageServiceIntent);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        String message;

        try {
            if(this.prefs.getBoolean("isImage", false)) {
                this.editor = this.prefs.edit();
                this.editor.putBoolean("isExtracting", true);
                this.editor.commit();
                if(this.messages.get("lblExtractingIMages") != null) {
                    message = (String) this.messages.get("lblExtractingIMages");
                } else {
                    message = "Extracting Images";
                }
            }
            else {
                this.editor = this.prefs.edit();
                this.editor.putBoolean("isExtracting", true);
                this.editor.commit();
                if(this.messages.get("lblExtracting") != null) {
                    // The label's "@" is replaced with the capitalized item name, as in
                    // onPostExecute.
                    message = ((String)this.messages.get("lblExtracting")).replaceAll("@", ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")));
                }
                else {
                    message = "Extracting " + ResourceHelper.toCapitalized(this.prefs.getString("downloadingItemName", "")) + ".";
                }
            }

            ResourceHelper.showDownloadNotification(message, this.context, false);
        }
        catch(Exception e) {
            // Any error here lowers the flag again, and doInBackground still runs.
            e.printStackTrace();
            this.editor = this.prefs.edit();
            this.editor.putBoolean("isExtracting", false);
            this.editor.commit();
        }
    }
}
