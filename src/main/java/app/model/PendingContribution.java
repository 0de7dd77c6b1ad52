/*
 * Holds one queued contribution as read back from the user DB. Every field is final and set once
 * in the constructor.
 */
package app.model;

/** A contribution queued offline in the user DB's firebase_contribution. */
public class PendingContribution {
    public final int id;
    public final String category, postDetails, timestamp, audioPath;

    public PendingContribution(int id, String category, String postDetails, String timestamp, String audioPath) {
        this.id = id;
        this.category = category;
        this.postDetails = postDetails;
        this.timestamp = timestamp;
        this.audioPath = audioPath;
    }
}
