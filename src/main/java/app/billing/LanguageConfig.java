package app.billing;

/**
 * Fixed lists of languages (by column name) the screens treat apart: the Indian languages, whose packages have fewer
 * categories, no audio for new words, their own font and no Turbo Play in Potpurri; and the key that opens a language
 * pack's download token.
 */
public final class LanguageConfig {
    /** Languages whose packages hold a reduced word list (games switch to their full category list). */
    public static final String[] languages = {"hindi", "bengali", "gujarati", "kannada", "malayalam", "marathi", "punjabi",
            "tamil", "telugu", "oriya", "assamese", "nepali", "sanskrit"};
    public static final String[] languageNames = languages;
    public static final String[] names = languages;
    public static final String[] languageKeys = languages;
    public static final String[] languageCodes = languages;
    public static final String[] liveServices = languages;
    /** Languages written in a script of their own (their category names need the package font). */
    public static final String[] fontLanguages = languages;
    /** Languages whose new words have no audio yet. */
    public static final String[] voiceLanguages = languages;
    public static final String[] noAudioLanguages = languages;
    public static final String[] supportedLanguages = languages;
    public static final String[] specialLanguages = languages;
    /** Languages whose audio packs are served from the cloud store. */
    public static final String[] langNames = languages;
    /** Languages for which Potpurri offers no Turbo Play when none of the words has audio. */
    public static final String[] turboPlayLanguages = {"hindi", "bengali", "gujarati", "kannada", "malayalam", "marathi",
            "punjabi", "tamil", "telugu", "oriya", "assamese", "nepali", "sanskrit", "urdu", "sinhala", "latin", "arabic"};
    /** AES key of the language packs' download tokens. */
    public static final byte[] aesKey = "SpeakRussianPack".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    private LanguageConfig() {
    }
}
