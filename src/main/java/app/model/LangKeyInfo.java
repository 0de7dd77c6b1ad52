package app.model;

/** The download key and checksum of a language's audio pack. */
public class LangKeyInfo {
    public final String key, checksum;

    public LangKeyInfo(String key, String checksum) {
        this.key = key;
        this.checksum = checksum;
    }
}
