package model;

/**
 * One change sent in a push message's data query (FcmUpdateDbIntentService): the entity, its table,
 * and for an update the column and its new value.
 */
public class DragListener {
    public String entityId;
    public String tableName;
    public String columnName;
    public String value;
}
