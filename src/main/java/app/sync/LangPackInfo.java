/*
 * Immutable holder for one language pack's package id, language name, version, file name, token
 * and enabled flag, all set once in the constructor.
 */
package app.sync;

public final class LangPackInfo {
    public final String langName;
    public final String packageId;
    public final String version;
    public final String fileName;
    public final String token;
    public final Boolean enabled;

    public LangPackInfo(String packageId, String langName, String version, String fileName, String token, boolean b) {
        this.packageId = packageId;
        this.langName = langName;
        this.version = version;
        this.fileName = fileName;
        this.token = token;
        this.enabled = b;
    }
}
