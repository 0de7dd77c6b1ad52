package app.model;

/** A checkable row of the settings selection list. */
public class SettingItem {
    public String name;
    public boolean checked;

    public SettingItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
