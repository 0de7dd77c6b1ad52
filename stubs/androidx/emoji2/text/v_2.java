package androidx.emoji2.text;

/** Stand-in for an optimised androidx.emoji2 callback type (CallbackRouter's (long, int, v_2) constructor). */
public class v_2 {
}
