// Stand-in for a class of firebase-firestore merged into MultiAction under an invented name (not served here): only the members that code uses. A change of a document.
package changes;

public class DocumentChange {
    public final ChangeType type;
    public final paths.DocumentRef ref;

    public DocumentChange(ChangeType type, paths.DocumentRef ref) {
        this.type = type;
        this.ref = ref;
    }
}
