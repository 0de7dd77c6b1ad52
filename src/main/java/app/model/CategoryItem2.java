package app.model;

/** A row of the user DB's user_category: a category and whether word of the day draws from it. */
public class CategoryItem2 {
    public int id, selected, wordOfDayActive;
    public String name, categoryName, groupName, englishName;
    public Boolean checked = Boolean.FALSE;

    public CategoryItem2(int id, String name, String englishName) {
        this.id = id;
        this.name = name;
        this.groupName = name;
        this.englishName = englishName;
        this.categoryName = englishName;
    }

    public CategoryItem2(int id, int wodActive, String name, String englishName) {
        this(id, name, englishName);
        this.selected = wodActive;
        this.wordOfDayActive = wodActive;
        this.checked = wodActive == 1;
    }
}
