package app.model;

/** An option of Army of Categories: a word (or a category or language name) and its id. */
public class Answer {
    public int id;
    public String text, word;

    public Answer(int id, String text) {
        this.id = id;
        this.text = text;
        this.word = text;
    }
}
