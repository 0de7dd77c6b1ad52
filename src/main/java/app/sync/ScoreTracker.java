package app.sync;

public final class ScoreTracker {
    public float score = 0.0f;

    public ScoreTracker() {
    }

    public void addScore (int totalWords, int wordsUsed) {
        float baseScore = wordsUsed * 10;

        // Calculate the score for the round
        float roundScore = totalWords != 0 ? baseScore / totalWords * 50.0f : baseScore;

        // Add the round score to the total score
        this.score += roundScore;
    }

    public float decayScore () {
        // Simulate decay by reducing the score over time
        if (this.score > 0) {
            this.score -= (float) (0.1 * this.score);
        }
        return this.score;
    }

    public float getScore() {
        return this.score;
    }
}
