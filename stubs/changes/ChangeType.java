// Stand-in for a class of firebase-firestore merged into MultiAction under an invented name (not served here): only the members that code uses. A document change's type.
package changes;

public enum ChangeType {
    ADDED, MODIFIED, METADATA, REMOVED
}
