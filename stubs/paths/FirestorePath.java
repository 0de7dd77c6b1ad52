// Stand-in for a class of firebase-firestore merged into MultiAction under an invented name (not served here): only the members that code uses. A resource path.
package paths;

import java.util.ArrayList;
import java.util.List;

public class FirestorePath {
    public final List<String> segments = new ArrayList<>();

    public int size() {
        return segments.size();
    }

    public String collectionId() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public Object parent() {
        FirestorePath parent = new FirestorePath();
        parent.segments.addAll(segments.subList(0, Math.max(0, segments.size() - 1)));
        return parent;
    }
}
