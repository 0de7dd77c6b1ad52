package androidx.appcompat.widget;

/** Stand-in for an optimised androidx.appcompat menu-item click listener type (CallbackRouter's ActionMenuView case). */
public interface q_2 {
}
