/*
 * Holds a language row whose id, name, code and flag are mirrored into alias fields. One method
 * fills the display-name aliases together.
 */
package app.model;

/** A language of ctrl_language: its id, key name (the language's column), code, flag image and its name in the base language. */
public class LanguageItem {
    public int id, langId, languageId;
    public String name, languageName, code, languageCode, flagImage, flagName;
    public String title, label, displayName, baseName, translatedName, translationName, nativeName, localName, targetName, status;
    public boolean selected, unlocked;

    public LanguageItem(int id, String name, String flagImage, String code) {
        this.id = id;
        this.langId = id;
        this.languageId = id;
        this.name = name;
        this.languageName = name;
        this.flagImage = flagImage;
        this.flagName = flagImage;
        this.code = code;
        this.languageCode = code;
        // Until a translated name is given, every display alias shows the key name.
        setTranslatedName(name);
    }

    /**
     * setTranslatedName overwrites nativeName, so nativeName is assigned afterwards to keep the
     * value passed in; status also receives translatedName.
     */
    public LanguageItem(int id, String name, String code, String flagImage, String nativeName, String translatedName) {
        this(id, name, flagImage, code);
        setTranslatedName(translatedName);
        this.nativeName = nativeName;
        this.status = translatedName;
    }

    /**
     * Writes one value into all nine display fields, including nativeName, so any later call
     * overwrites a native name set earlier.
     */
    public final void setTranslatedName(String translatedName) {
        this.title = translatedName;
        this.label = translatedName;
        this.displayName = translatedName;
        this.baseName = translatedName;
        this.translatedName = translatedName;
        this.translationName = translatedName;
        this.nativeName = translatedName;
        this.localName = translatedName;
        this.targetName = translatedName;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the id as text, for example 7 as "7".
     */
    public final String getId() {
        return String.valueOf(id);
    }
}
