package callbacks;

/** A selection screen whose "select all" box follows the ticks of its list. */
public interface CheckStateListener {
    void setCheckState(boolean checked);

    Void getNothing();
}
