package app.model;

/** A word as the word popup and the quick-list word picker show it. */
public class WordItem {
    public int setId, newWordStatus;
    public String name, rendering, phonetic, audio;
    public boolean isFavourite;
    public Boolean selected = Boolean.FALSE;

    public WordItem() {
    }

    public WordItem(int setId, String name) {
        this.setId = setId;
        this.name = name;
    }
}
