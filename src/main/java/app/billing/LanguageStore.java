/*
 * Keeps an in-memory map of language keys to string values, mirrored into one SharedPreferences
 * file chosen by kind: 0 holds target languages, 1 the base language, 2 audio versions received,
 * and any other value potpurri languages. Callers construct a store, call loadRecords to replace
 * the map with the file's contents, change it with the add, put and remove methods, then call
 * saveRecords to write it back. The keys list only collects keys inserted through the add and put
 * methods; loadRecords does not fill it. Membership, size and lookups all go through the map.
 * Kinds differ mainly in log text and in how saving treats entries already in the file.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LanguageStore {
    /**
     * Map from language key to value. The value is the key itself for add methods and a version
     * string for putLanguage. After loadRecords it holds whatever getAll returned.
     */
    public HashMap records;
    /**
     * Insertion-order list of keys added since construction or the last clearAll.
     */
    public ArrayList keys;
    public final Context context;
    public final int kind;

    /**
     * Every branch does the same work: it keeps the context and starts with an empty map and list.
     * Nothing is read from storage until loadRecords runs.
     */
    public LanguageStore(Context context, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 1:
                this.context = context;
                this.records = new HashMap<String,String>();
                this.keys = new ArrayList<String>();
                break;
            case 2:
                this.context = context;
                this.records = new HashMap<String,String>();
                this.keys = new ArrayList<String>();
                break;
            case 3:
                this.context = context;
                this.records = new HashMap<String,String>();
                this.keys = new ArrayList<String>();
                break;
            default:
                this.context = context;
                this.records = new HashMap<String,String>();
                this.keys = new ArrayList<String>();
                break;
        }
    }

    /**
     * Inserts only when the key is absent, storing the language as its own value, so adding
     * "french" twice leaves one entry "french"->"french". Kind 0 logs one line; every other kind,
     * including 1 and 3, logs twice and a third time on insert.
     */
    public final void addLanguage(String lang) {
        switch (this.kind) {
            case 0:
                PrintStream out = System.out;
                out.println("ArrayStore lang add :- " + lang);
                if (this.records.get(lang) == null) {
                    this.keys.add(lang);
                    this.records.put(lang, lang);
                }
                break;
            case 2:
            default:
                PrintStream potpurriOut = System.out;
                potpurriOut.println("ArrayStore potpurri lang add :- " + lang);
                PrintStream targetOut = System.out;
                targetOut.println("Potpurri language addTargetLanguageToArray:- " + lang);
                if (this.records.get(lang) == null) {
                    this.keys.add(lang);
                    this.records.put(lang, lang);
                    targetOut = System.out;
                    targetOut.println("Potpurri language addTargetLanguageToArray:- " + lang);
                }
                break;
        }

    }

    /**
     * Same absent-only insert as addLanguage but without any logging, whatever the kind.
     */
    public final void addIfAbsent(String lang) {
        if (this.records.get(lang) == null) {
            this.keys.add(lang);
            this.records.put(lang, lang);
        }

    }

    /**
     * All branches give the same answer: true only when the map holds a non-null value for the
     * key. The result is boxed.
     */
    public final Boolean containsLanguage(String lang) {
        boolean found;
        switch (this.kind) {
            case 0:
                if (this.records.get(lang) != null) {
                    found = true;
                } else {
                    found = false;
                }
                return Boolean.valueOf(found);
            case 1:
            default:
                if (this.records.get(lang) != null) {
                    found = true;
                } else {
                    found = false;
                }

                return Boolean.valueOf(found);
            case 2:
                if (this.records.get(lang) != null) {
                    found = true;
                } else {
                    found = false;
                }
                return Boolean.valueOf(found);
        }

    }

    public final void addTargetLanguage(String lang) {
        switch (this.kind) {
            case 0:
                // Rebuilds empty containers if the map is null, so the lookup below cannot throw.
                // Both branches behave identically apart from variable names.
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }

                PrintStream targetOut = System.out;
                targetOut.println("Potpurri language addTargetLanguageToArray:- " + lang);
                if (this.records.get(lang) == null) {
                    this.keys.add(lang);
                    this.records.put(lang, lang);
                    targetOut = System.out;
                    targetOut.println("Potpurri language addTargetLanguageToArray:- " + lang);
                }
                break;
            default:
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }

                PrintStream out = System.out;
                out.println("Potpurri language addTargetLanguageToArray:- " + lang);
                if (this.records.get(lang) == null) {
                    this.keys.add(lang);
                    this.records.put(lang, lang);
                    out = System.out;
                    out.println("Potpurri language addTargetLanguageToArray:- " + lang);
                }
                break;
        }

    }

    /**
     * Unlike the add methods, this overwrites an existing value. For example,
     * putLanguage("german","0.0") then putLanguage("german","1.2") leaves one key in keys with
     * value "1.2". Nothing is persisted until saveRecords.
     */
    public final void putLanguage(String lang, String VersionCode) {
        if (this.records.get(lang) == null) {
            this.keys.add(lang);
        }

        this.records.put(lang, VersionCode);
    }

    /**
     * Removes the key from the map only; keys keeps it. The change is written at once through
     * saveRecords using the context given to the constructor, which therefore must not be null.
     */
    public final void removeLanguage(String lang) {
        PrintStream out = System.out;
        out.println("ArrayStore potpurri lang remove :- " + lang);
        if (this.records.get(lang) != null) {
            this.records.remove(lang);
        }

        this.saveRecords(this.context);
    }

    /**
     * Counts map entries, not the keys list, and returns 0 when the map is null. Both branches
     * compute the same value.
     */
    public final int size() {
        int count = 0;
        switch (this.kind) {
            case 0:
                HashMap targetRecords = this.records;
                count = targetRecords != null ? targetRecords.size() : 0;
                break;
            case 1:
            default:
                HashMap otherRecords = this.records;
                count = otherRecords != null ? otherRecords.size() : 0;
        }

        return count;
    }

    /**
     * Replaces the whole map, so any unsaved changes made before this call are lost. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public final void loadRecords(Context context) {
        switch (this.kind) {
            case 0:
                // Only kind 0 tolerates a null context, in which case the current map is kept.
                // Other kinds call getSharedPreferences on it directly.
                if (context != null) {
                    this.records = (HashMap) context.getSharedPreferences("to_check_record_of_target_languages", 0).getAll();
                }
                if (records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }
                break;
            case 1:
                this.records = (HashMap) context.getSharedPreferences("to_keep_record_of_base_language", 0).getAll();
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }
                break;
            case 2:
                this.records = (HashMap) context.getSharedPreferences("audio_version_received", 0).getAll();
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }
                break;
            default:
                this.records = (HashMap) context.getSharedPreferences("to_keep_record_of_potpurri_language", 0).getAll();
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }
                break;
        }

    }

    /**
     * Empties both the map and the list in memory only. The file keeps its entries until
     * saveRecords writes the now-empty map.
     */
    public final void clearAll() {
        PrintStream out;
        switch (this.kind) {
            case 0:
                out = System.out;
                out.println("ArrayStore all langs remove ");
                this.records.clear();
                this.keys.clear();
                break;
            case 2:
                out = System.out;
                out.println("ArrayStore all langs remove ");
                this.records.clear();
                this.keys.clear();
                break;
            default:
                out = System.out;
                out.println("ArrayStore all langs remove ");
                this.records.clear();
                this.keys.clear();
                break;
        }

    }

    /**
     * Values are cast to String when written, so a non-String value loaded from the file would
     * throw ClassCastException here. commit writes synchronously; its boolean result is ignored.
     */
    public final void saveRecords(Context context) {
        SharedPreferences.Editor editor;
        switch (this.kind) {
            case 0:
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }

                SharedPreferences targetPrefs = context.getSharedPreferences("to_check_record_of_target_languages", 0);
                // Clearing first makes the file mirror the map exactly. Keys removed or cleared in
                // memory disappear from storage.
                editor = targetPrefs.edit().clear();
                Iterator targetIterator = this.records.keySet().iterator();

                while (targetIterator.hasNext()) {
                    String targetKey = (String) targetIterator.next();
                    editor.putString(targetKey, (String) this.records.get(targetKey));
                }

                editor.commit();
                break;
            case 1:
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }

                // base language records are written without clearing the previous ones
                editor = context.getSharedPreferences("to_keep_record_of_base_language", 0).edit();
                Iterator baseIterator = this.records.keySet().iterator();

                while (baseIterator.hasNext()) {
                    String baseKey = (String) baseIterator.next();
                    editor.putString(baseKey, (String) this.records.get(baseKey));
                }

                editor.commit();
                break;
            case 2:
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }

                SharedPreferences audioPrefs = context.getSharedPreferences("audio_version_received", 0);
                // The audio store is rewritten from scratch, so it must have been loaded first to
                // keep existing product versions.
                editor = audioPrefs.edit().clear();
                Iterator audioIterator = this.records.keySet().iterator();

                while (audioIterator.hasNext()) {
                    String audioKey = (String) audioIterator.next();
                    editor.putString(audioKey, (String) this.records.get(audioKey));
                }

                editor.commit();
                break;
            default:
                if (this.records == null) {
                    this.keys = new ArrayList<String>();
                    this.records = new HashMap<String,String>();
                }

                SharedPreferences potpurriPrefs = context.getSharedPreferences("to_keep_record_of_potpurri_language", 0);
                editor = potpurriPrefs.edit().clear();
                Iterator potpurriIterator = this.records.keySet().iterator();

                while (potpurriIterator.hasNext()) {
                    String potpurriKey = (String) potpurriIterator.next();
                    editor.putString(potpurriKey, (String) this.records.get(potpurriKey));
                }

                editor.commit();
        }

    }

    /**
     * load, attach, save, clearRecords and addBaseLanguage are plain delegates that add no checks
     * of their own.
     */
    public final void load(Context context) {
        loadRecords(context);
    }

    public final void attach(Context context) {
        loadRecords(context);
    }

    public final void save(Context context) {
        saveRecords(context);
    }

    public final void clearRecords() {
        clearAll();
    }

    public final void addBaseLanguage(String lang) {
        addIfAbsent(lang);
    }

    /**
     * Never overwrites: putIfAbsent("german","1.2") leaves an existing "german"->"0.0" unchanged.
     */
    public final void putIfAbsent(String lang, String versionCode) {
        if (this.records.get(lang) == null) {
            putLanguage(lang, versionCode);
        }
    }

    /** Adds the language of a locale (its key name in the content DB). */
    public final void applyLanguage(java.util.Locale locale) {
        String name = app.sync.LanguageManager.getLanguageKeyForCode(locale.toLanguageTag());
        // A null lookup result means the locale is ignored. Otherwise addLanguage logs and inserts
        // the key only if it is absent.
        if (name != null) {
            addLanguage(name);
        }
    }

    /**
     * Uses the same locale lookup as applyLanguage but inserts through addIfAbsent, so nothing is
     * logged.
     */
    public final void applyBaseLanguage(java.util.Locale locale) {
        String name = app.sync.LanguageManager.getLanguageKeyForCode(locale.toLanguageTag());
        if (name != null) {
            addIfAbsent(name);
        }
    }

    /**
     * Returns the stored value, which is the key itself for add-inserted entries and a version
     * string in kind 2. It returns null when the key is absent. Only kinds other than 2 log the
     * lookup.
     */
    public final String getLanguageName(String lang) {
        String name;
        switch (this.kind) {
            case 2:
                name = (String) this.records.get(lang);
                break;
            default:
                String value = (String) this.records.get(lang);
                PrintStream out = System.out;
                out.println("Potpurri ReturnLanguageName : - " + lang + " - " + (String) this.records.get(lang));
                name = value;
        }

        return name;
    }

}
