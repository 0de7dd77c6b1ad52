package app.model;

/** A question of the spelling games: the word to spell and the translation it is asked by. */
public class Question2 {
    public int id;
    public String word, translation, question, text;

    public Question2(int id, String word, String translation) {
        this.id = id;
        this.word = word;
        this.translation = translation;
        this.question = translation;
        this.text = translation;
    }
}
