package app.callbacks;

/** A language (item) of a list was chosen. */
public interface ItemListener {
    void onItemClick(int position);
}
