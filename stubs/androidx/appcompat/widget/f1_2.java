package androidx.appcompat.widget;

/** Stand-in for an optimised androidx callback type (ItemClickHandler's q()). */
public interface f1_2 {
    void q();
}
