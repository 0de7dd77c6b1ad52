package popup;

/** An entry of a ListPopup: its id (the value chosen) and its title. */
public class PopupItem {
    public final int id;
    public final String title;

    public PopupItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
