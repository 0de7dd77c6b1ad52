package app.model;

/** A word as the word popup shows it. */
public class WordItem {
    public int newWordStatus;
    public String rendering, phonetic, audio;
    public boolean isFavourite;

    public WordItem() {
    }
}
