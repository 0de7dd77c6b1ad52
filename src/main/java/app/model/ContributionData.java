package app.model;

/** A contributed word or correction, queued for the cloud; a text field left unset reads "NA". */
public class ContributionData {
    public String appId = "NA", appName = "NA", dateTime = "NA", tableName = "NA", postDetails = "NA";
    public String word = "NA", category = "NA", phonetic = "NA", rendering = "NA", usage = "NA", root = "NA", similarWords = "NA", oppositeWords = "NA";
    public String baseLanguage = "NA", targetLanguage = "NA", baseLanguageName = "NA", targetLanguageName = "NA", userName = "NA";
    public String audioPath = "NA", audioUrl = "NA", entityName = "NA", recordingId = "NA";
    public String programId = "NA", programName = "NA", contentType = "NA", contributorName = "NA", audioFileName = "NA", localAudioPath = "NA";
    public String baseWord = "NA", targetWord = "NA", meaning = "NA", example = "NA", notes = "NA", pronunciation = "NA", transliteration = "NA", categoryName = "NA";
    public int entityId, wordSetId;

    public final int getId() {
        return wordSetId;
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

    public final void setReceivedTable(String tableName) {
        this.tableName = tableName;
    }
}
