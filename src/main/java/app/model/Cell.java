/*
 * Holds a word with many alias fields, filled by chained constructors. Each adds to the one before
 * it: id only, then the name, then the translation. Media, flags and languages start unset, at
 * null or 0.
 */
package app.model;

/** One word of the content DB as a screen shows it: its ids, its text in the base and target language, and its media. */
public class Cell {
    public int id, setId, wordId, wordSetId, languageId, languageIndex;
    public String name, text, word, wordName, value, label, baseWord, base, target, translation, answer, question, alternateWord;
    public String rendering, phonetic, basePhonetic, targetPhonetic, targetRendering;
    public String audio, audioFile, audioFileName, voiceName, baseAudioName, targetAudioName, targetAudio, challengeAudio;
    public String image, imageName, entityImage, entityName, path, categoryName, langName, language, languageName;
    public boolean favourite;
    public int freeFlag, isFree, unlocked, isUnlocked, restricted, newWordStatus, audioFlag, audioMode, wordType, state;

    public Cell() {
    }

    /**
     * The one id fills id, setId, wordId and wordSetId alike.
     */
    public Cell(int id) {
        this.id = id;
        this.setId = id;
        this.wordId = id;
        this.wordSetId = id;
    }

    /**
     * The name is copied into name, text, word and wordName.
     */
    public Cell(int id, String name) {
        this(id);
        this.name = name;
        this.text = name;
        this.word = name;
        this.wordName = name;
    }

    /**
     * The translation goes into both translation and target; base and the other text fields stay
     * null.
     */
    public Cell(int id, String wordName, String translation) {
        this(id, wordName);
        this.translation = translation;
        this.target = translation;
    }
}
