package app.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view model bound to activity_sentence_category (RecyclerAdBinding): the adapter of its list.
 * Not the word-list model app.model.CategoryItem.
 */
public class CategoryItem {
    public RecyclerView.Adapter adapter;
}
