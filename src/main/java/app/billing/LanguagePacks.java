/*
 * Builds once, at class load, an unmodifiable map from a lowercase language name to a LangKeyInfo
 * holding two strings for that language. The map is filled in a local HashMap and only the
 * read-only wrapper is published, so callers can look entries up but their put or remove calls
 * throw UnsupportedOperationException. A lookup needs the exact stored spelling: names are
 * lowercase with words run together, such as haitiancreole or americanenglish. Map.get returns
 * null for any name not listed, so callers must handle languages that are absent.
 */
package app.billing;

import app.model.LangKeyInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Key pairs for each supported language, keyed by language name. */
public abstract class LanguagePacks {

    /**
     * Declared as a raw Map, so callers cast each value to LangKeyInfo themselves.
     */
    public static final Map languages;

    static {
        // A mutable local map is filled first and wrapped only at the end, so the wrapper sees the
        // finished contents.
        Map langs = new HashMap();


        // Each first argument begins with the same name as its key, for example english and
        // english050916072432.
        langs.put("english", new LangKeyInfo("english050916072432", "REPLACE_WITH_SECRET"));
        langs.put("danish", new LangKeyInfo("danish050916072431", "REPLACE_WITH_SECRET"));
        langs.put("dutch", new LangKeyInfo("dutch290916071621", "REPLACE_WITH_SECRET"));
        langs.put("french", new LangKeyInfo("french050916072431", "REPLACE_WITH_SECRET"));
        langs.put("german", new LangKeyInfo("german050916072431", "REPLACE_WITH_SECRET"));
        langs.put("italian", new LangKeyInfo("italian050916072431", "REPLACE_WITH_SECRET"));
        langs.put("portuguese", new LangKeyInfo("portuguese050916072432", "REPLACE_WITH_SECRET"));
        langs.put("romanian", new LangKeyInfo("romanian130916042048", "REPLACE_WITH_SECRET"));
        langs.put("russian", new LangKeyInfo("russian130916042043", "REPLACE_WITH_SECRET"));
        langs.put("slovak", new LangKeyInfo("slovak050916072432", "REPLACE_WITH_SECRET"));
        langs.put("spanish", new LangKeyInfo("spanish050916072432", "REPLACE_WITH_SECRET"));
        langs.put("arabic", new LangKeyInfo("arabic050916072430", "REPLACE_WITH_SECRET"));
        langs.put("mandarin", new LangKeyInfo("mandarin051016081658", "REPLACE_WITH_SECRET"));
        langs.put("hindi", new LangKeyInfo("hindi051016081658", "REPLACE_WITH_SECRET"));
        langs.put("albanian", new LangKeyInfo("albanian050916072431", "REPLACE_WITH_SECRET"));
        langs.put("catalan", new LangKeyInfo("catalan050916072431", "REPLACE_WITH_SECRET"));
        langs.put("esperanto", new LangKeyInfo("esperanto050916072431", "REPLACE_WITH_SECRET"));
        langs.put("latin", new LangKeyInfo("latin050916072432", "REPLACE_WITH_SECRET"));
        langs.put("swahili", new LangKeyInfo("swahili130916042047", "REPLACE_WITH_SECRET"));
        langs.put("welsh", new LangKeyInfo("welsh050916072432", "REPLACE_WITH_SECRET"));
        langs.put("haitiancreole", new LangKeyInfo("haitiancreole130916094917", "REPLACE_WITH_SECRET"));
        langs.put("macedonian", new LangKeyInfo("macedonian290916071621", "REPLACE_WITH_SECRET"));
        langs.put("afrikaans", new LangKeyInfo("afrikaans050916072431", "REPLACE_WITH_SECRET"));
        langs.put("bengali", new LangKeyInfo("bengali050916072429", "REPLACE_WITH_SECRET"));
        langs.put("punjabi", new LangKeyInfo("punjabi071016123413", "REPLACE_WITH_SECRET"));
        langs.put("turkish", new LangKeyInfo("turkish131016095242", "REPLACE_WITH_SECRET"));
        langs.put("finnish", new LangKeyInfo("finnish131016095242", "REPLACE_WITH_SECRET"));
        langs.put("polish", new LangKeyInfo("polish131016095242", "REPLACE_WITH_SECRET"));
        langs.put("japanese", new LangKeyInfo("japanese131016095242", "REPLACE_WITH_SECRET"));
        langs.put("gujarati", new LangKeyInfo("gujarati071016123413", "REPLACE_WITH_SECRET"));
        langs.put("telugu", new LangKeyInfo("telugu071016123413", "REPLACE_WITH_SECRET"));
        langs.put("malayalam", new LangKeyInfo("malayalam071016123413", "REPLACE_WITH_SECRET"));
        langs.put("greek", new LangKeyInfo("greek251016083048", "REPLACE_WITH_SECRET"));
        langs.put("serbian", new LangKeyInfo("serbian021116103835", "REPLACE_WITH_SECRET"));
        langs.put("thai", new LangKeyInfo("thai141116110035", "REPLACE_WITH_SECRET"));
        langs.put("korean", new LangKeyInfo("korean141116110035", "REPLACE_WITH_SECRET"));
        langs.put("vietnamese", new LangKeyInfo("vietnamese181116123804", "REPLACE_WITH_SECRET"));
        // A repeated name such as thai or korean replaces the earlier entry with one built from
        // the same arguments, leaving one entry per name.
        langs.put("thai", new LangKeyInfo("thai141116110035", "REPLACE_WITH_SECRET"));
        langs.put("korean", new LangKeyInfo("korean141116110035", "REPLACE_WITH_SECRET"));
        langs.put("norwegian", new LangKeyInfo("norwegian251116113452", "REPLACE_WITH_SECRET"));
        langs.put("swedish", new LangKeyInfo("swedish251116113453", "REPLACE_WITH_SECRET"));
        langs.put("armenian", new LangKeyInfo("armenian021216062004", "REPLACE_WITH_SECRET"));
        langs.put("croatian", new LangKeyInfo("croatian021216062004", "REPLACE_WITH_SECRET"));
        langs.put("czech", new LangKeyInfo("czech021216062004", "REPLACE_WITH_SECRET"));
        langs.put("hungarian", new LangKeyInfo("hungarian021216062004", "REPLACE_WITH_SECRET"));
        langs.put("icelandic", new LangKeyInfo("icelandic021216062004", "REPLACE_WITH_SECRET"));
        langs.put("indonesian", new LangKeyInfo("indonesian021216062004", "REPLACE_WITH_SECRET"));
        langs.put("latvian", new LangKeyInfo("latvian021216062005", "REPLACE_WITH_SECRET"));
        langs.put("bosnian", new LangKeyInfo("bosnian021216062005", "REPLACE_WITH_SECRET"));
        langs.put("oriya", new LangKeyInfo("oriya021216062006", "REPLACE_WITH_SECRET"));
        langs.put("tamil", new LangKeyInfo("tamil021216062006", "REPLACE_WITH_SECRET"));
        langs.put("khmer", new LangKeyInfo("khmer250117113429", "REPLACE_WITH_SECRET"));
        langs.put("ukrainian", new LangKeyInfo("ukrainian090317115010", "REPLACE_WITH_SECRET"));
        langs.put("sinhala", new LangKeyInfo("sinhala070217111123", "REPLACE_WITH_SECRET"));
        langs.put("sanskrit", new LangKeyInfo("sanskrit170817042212", "REPLACE_WITH_SECRET"));
        langs.put("nepali", new LangKeyInfo("nepali170817042212", "REPLACE_WITH_SECRET"));
        langs.put("urdu", new LangKeyInfo("urdu060917110109", "REPLACE_WITH_SECRET"));
        langs.put("filipino", new LangKeyInfo("filipino260318144427", "REPLACE_WITH_SECRET"));
        langs.put("estonian", new LangKeyInfo("estonian260318144427", "REPLACE_WITH_SECRET"));
        langs.put("americanenglish", new LangKeyInfo("americanenglish041018115725", "REPLACE_WITH_SECRET"));
        langs.put("britishenglish", new LangKeyInfo("britishenglish041018115726", "REPLACE_WITH_SECRET"));

        // Only the unmodifiable wrapper is published; the backing HashMap stays local to this
        // block, so no reference exists outside it that can change the contents.
        languages = Collections.unmodifiableMap(langs);
    }
}
