package callbacks;

/** A category of the list was chosen (its words open beside the list on a tablet). */
public interface OnCategorySelectedListener {
    void onCategorySelected(int categoryId, String categoryName);
}
