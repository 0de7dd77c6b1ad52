package app.model;

import java.util.ArrayList;

/** A question of the picture and sound games: the word, its translation and media, and the wrong options beside the right one. */
public class Question {
    public int id, wordId, questionId, categoryId;
    public String word, questionWord, questionText, question, translation, meaning, detail, pronunciation, category;
    public String answer, answerWord, correctOption, correctAnswer, serbianAnswer, translationOptionA;
    public String image, imageName, audioFileName, optionA, answerAudio;
    public ArrayList<String> answers = new ArrayList<>(), wrongOptions = new ArrayList<>(), otherOptions = new ArrayList<>();
    public ArrayList<String> wrongAnswers = new ArrayList<>(), translationKeys = new ArrayList<>();

    public Question(int id) {
        this.id = id;
        this.wordId = id;
        this.questionId = id;
    }

    /** The wrong options of the question, as the game's answer loader picked them. */
    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
        this.wrongOptions = answers;
        this.otherOptions = answers;
        this.translationKeys = answers;
    }
}
