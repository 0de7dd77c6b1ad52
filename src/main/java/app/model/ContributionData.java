/*
 * Holds a contribution's fields for upload, most text fields starting as "NA" until set. entityId
 * starts at 0 and is what getId returns.
 */
package app.model;

/** A contributed word or correction, queued for the cloud; a text field left unset reads "NA". */
public class ContributionData {
    /**
     * postDetails alone starts empty rather than "NA".
     */
    public String appId = "NA", appName = "NA", dateTime = "NA", tableName = "NA", postDetails = "";
    public String category = "NA", phonetic = "NA", rendering = "NA", usage = "NA", root = "NA", similarWords = "NA", oppositeWords = "NA";
    public String baseLanguage = "NA", targetLanguage = "NA", userName = "NA";
    public String audioPath = "NA", audioUrl = "NA", entityName = "NA";
    public int entityId;

    public final int getId() {
        return entityId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Sets tableName, the field behind the received table.
     */
    public final void setReceivedTable(String tableName) {
        this.tableName = tableName;
    }
}
