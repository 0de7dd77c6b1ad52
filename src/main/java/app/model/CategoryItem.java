/*
 * Holds one selectable row whose id and name are mirrored into several alias fields. Each extra
 * constructor first runs the two-argument one and then overrides or adds fields. The three Boolean
 * flags start as FALSE rather than null.
 */
package app.model;

/** A category, quick list or language row of a selection list, with its check state. */
public class CategoryItem {
    public int id, categoryId, languageId, wordId, active, order, syncState;
    public String name, label, englishName, categoryKey, targetName, word;
    public Boolean checked = Boolean.FALSE, selected = Boolean.FALSE, isActive = Boolean.FALSE;

    /**
     * Copies id into four id fields and name into five text fields, so a row reads the same
     * whichever alias a screen uses.
     */
    public CategoryItem(int id, String name) {
        this.id = id;
        this.categoryId = id;
        this.languageId = id;
        this.wordId = id;
        this.name = name;
        this.label = name;
        this.word = name;
        this.englishName = name;
        this.categoryKey = name;
    }

    public CategoryItem(int id, String name, int order) {
        this(id, name);
        this.order = order;
    }

    /**
     * englishName replaces both englishName and categoryKey, overwriting the name copied by the
     * base constructor.
     */
    public CategoryItem(int id, String name, String englishName, String targetName) {
        this(id, name);
        this.englishName = englishName;
        this.categoryKey = englishName;
        this.targetName = targetName;
    }

    /**
     * isActive is true only when active is exactly 1; 0 or 2 both give false.
     */
    public CategoryItem(int id, int active, String name, String englishName) {
        this(id, name);
        this.englishName = englishName;
        this.categoryKey = englishName;
        this.active = active;
        this.isActive = active == 1;
    }

    public CategoryItem(int id, int active, String name, int syncState) {
        this(id, name);
        this.active = active;
        this.isActive = active == 1;
        this.syncState = syncState;
    }
}
