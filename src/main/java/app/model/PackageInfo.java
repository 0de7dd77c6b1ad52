package app.model;

/** An audio or image pack of the pack store (a row of the user DB's all_package). */
public class PackageInfo {
    public String productId, type, name, latestVersion, zipName;
    public boolean installed, isPackage;

    public PackageInfo(String productId, String type, String name) {
        this.productId = productId;
        this.type = type;
        this.name = name;
    }
}
