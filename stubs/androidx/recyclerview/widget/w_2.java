package androidx.recyclerview.widget;

/** Stand-in for an optimised androidx.recyclerview type handed to CallbackRouter's (Context, w_2) constructors. */
public class w_2 {
}
