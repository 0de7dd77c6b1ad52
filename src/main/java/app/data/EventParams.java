/*
 * Holds one quick list's status, category name and entity list, and turns them into the field map
 * written as a Firestore document.
 */
package app.data;

import java.util.HashMap;

/**
 * A quick list as kept in the user's "quick_list" collection on Firestore.
 */
public final class EventParams {
    public final int status;
    public final String catName;
    public final String entityList;

    public EventParams(int status, String catName, String entityList) {
        this.status = status;
        this.catName = catName;
        this.entityList = entityList;
    }

    /**
     * Builds a fresh map on each call with the keys cat_name, entity_list and status; status is
     * boxed as an Integer.
     */
    public final HashMap<String, Object> toMap() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("cat_name", catName);
        data.put("entity_list", entityList);
        data.put("status", status);
        return data;
    }
}
