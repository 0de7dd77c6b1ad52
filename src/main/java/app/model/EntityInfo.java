package app.model;

/** A word a user contributed or marked, as stored in the cloud. */
public class EntityInfo {
    public String appId, appName, entityImage, entityName, entityTableName;
    public int entityId, isAnonymous;
}
