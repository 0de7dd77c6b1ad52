// Stand-in for androidx.databinding:databinding-runtime (not served here): DataBindingComponent, the holder of
// binding adapters; the app's bindings use none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
