package callbacks;

/** The word-selection screen that owns the word lists (their adapters turn to it on a tick). */
public interface SelectionListener {
}
