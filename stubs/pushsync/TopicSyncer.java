// Stand-in for a class of firebase-messaging merged into TaskSuccessListener under an invented name: only the members that code uses.
package pushsync;

public class TopicSyncer {
    public void syncIfNecessary() {
    }
}
