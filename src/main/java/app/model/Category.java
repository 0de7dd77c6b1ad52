package app.model;

/** A category of the content DB with its picture and word count. */
public class Category {
    public int id, wordCount;
    public String name, categoryTitle, englishName, imagePath;

    public Category(int id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.categoryTitle = name;
        this.englishName = name;
        this.imagePath = imagePath;
    }
}
