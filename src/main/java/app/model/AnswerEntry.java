package app.model;

/** A pair of the match games: the key shown on one side (a picture or a word) and the option that matches it. */
public class AnswerEntry {
    public String id, key, question, baseWord, b;
    public String text, name, answer, a;
    public String word, meaning, imageName;
    public boolean matched;

    public AnswerEntry(String key, String option, String word, String meaning, String imageName) {
        this.id = key;
        this.key = key;
        this.question = key;
        this.baseWord = key;
        this.b = key;
        this.text = option;
        this.name = option;
        this.answer = option;
        this.a = option;
        this.word = word;
        this.meaning = meaning;
        this.imageName = imageName;
    }
}
