/*
 * Compares two items case-insensitively by a string key chosen by mode: Cell.base for mode 2,
 * CategoryItem.name for mode 3, and LanguageItem.translatedName for any other mode.
 */
package comparators;

import android.content.Context;

import app.model.CategoryItem;
import app.model.Cell;
import app.model.LanguageItem;

import java.util.Comparator;

/** Orders lists alphabetically: favourites (mode 2) by their base-language word, Potpurri languages (3) by name, language items (4, 5, 6) by their translated name. */
public final class LanguageComparator implements Comparator<Object> {
    public final Context context;
    public final int mode;

    public LanguageComparator(int mode) {
        this(null, mode);
    }

    public LanguageComparator(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    private String key(Object item) {
        String key;
        // The cast follows the mode, so an item of a different type than the mode expects throws
        // ClassCastException during sorting.
        switch (this.mode) {
            case 2:
                key = ((Cell) item).base;
                break;
            case 3:
                key = ((CategoryItem) item).name;
                break;
            default:
                key = ((LanguageItem) item).translatedName;
                break;
        }
        // A null key becomes the empty string, so such items sort first instead of causing a
        // NullPointerException.
        return key == null ? "" : key;
    }

    @Override
    public int compare(Object first, Object second) {
        return key(first).compareToIgnoreCase(key(second));
    }
}
