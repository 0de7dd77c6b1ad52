package androidx.appcompat.widget;

/** Stand-in for an optimised androidx listener type (a diagnostic callback taking a code and a value) used by ItemClickHandler and CallbackRouter. */
public interface g4_2 {
    void s(int code, Object value);
}
