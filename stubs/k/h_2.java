package k;

/** Stand-in for androidx.appcompat CascadingMenuPopup.CascadingMenuInfo as optimised: its menu. */
public class h_2 {
    public o_2 b;
}
