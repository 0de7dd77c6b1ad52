package k;

/** Stand-in for androidx.appcompat MenuItemImpl as optimised. */
public class q_2 {
}
