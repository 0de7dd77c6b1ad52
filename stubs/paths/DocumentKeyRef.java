// Stand-in for a class of firebase-firestore merged into MultiAction under an invented name (not served here): only the members that code uses. A document with its key.
package paths;

public class DocumentKeyRef extends DocumentRef {
    public DocumentKey key;
}
