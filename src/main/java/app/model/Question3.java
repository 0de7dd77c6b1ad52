package app.model;

import java.util.ArrayList;

/** A question of Army of Categories: its subject, three prompts, three right answers and six wrong ones. */
public class Question3 {
    public int id;
    public String subject, name, title;
    public ArrayList<Answer> prompts = new ArrayList<>(), clues, correctAnswers = new ArrayList<>(), answers, options;
    public ArrayList<Answer> wrongAnswers = new ArrayList<>(), distractors, optionList;

    public Question3(int id, String subject) {
        this.id = id;
        this.subject = subject;
        this.name = subject;
        this.title = subject;
        this.clues = prompts;
        this.answers = correctAnswers;
        this.options = correctAnswers;
        this.distractors = wrongAnswers;
        this.optionList = wrongAnswers;
    }
}
