package callback;

/** A click in a data-bound layout, by the id of the view's listener (ClickListener). */
public interface CallbackHandler {
    void handleClick(int sourceId);
}
