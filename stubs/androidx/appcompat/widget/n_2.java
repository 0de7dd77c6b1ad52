package androidx.appcompat.widget;

/** Stand-in for androidx.appcompat ActionMenuPresenter as optimised (i = isOverflowMenuShowing). */
public class n_2 {
    public boolean i() {
        return false;
    }
}
