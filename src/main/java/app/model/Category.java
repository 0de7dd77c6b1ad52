package app.model;

/** A category of the content DB with its picture and word count. */
public class Category {
    public int id, count, wordCount;
    public String name, categoryTitle, englishName, imagePath, superCategory;

    public Category(int id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.categoryTitle = name;
        this.englishName = name;
        this.imagePath = imagePath;
    }
}
