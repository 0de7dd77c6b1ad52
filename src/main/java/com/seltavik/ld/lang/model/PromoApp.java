/*
 * Immutable holder for one row of the cross-promotion list: ten values are set once by the
 * constructor and read through public final fields. Nothing is checked or converted, so null
 * strings and any int for featured or kidsFlag pass through unchanged.
 */
package com.seltavik.ld.lang.model;

/**
 * An app of the cross promotion list (table cross_promotion of the user DB).
 */
public final class PromoApp {
    public final String appName;
    public final String imageUrl;
    public final String androidId;
    public final String description;
    public final int featured;
    public final String extraInfo;
    public final String extraTag;
    public final String productLine;
    public final String appCategory;
    public final int kidsFlag;

    public PromoApp(String appName, String imageUrl, String androidId, String description, int featured,
                    String extraInfo, String extraTag, String productLine, String appCategory, int kidsFlag) {
        this.appName = appName;
        this.imageUrl = imageUrl;
        this.androidId = androidId;
        this.description = description;
        this.featured = featured;
        this.extraInfo = extraInfo;
        this.extraTag = extraTag;
        this.productLine = productLine;
        this.appCategory = appCategory;
        this.kidsFlag = kidsFlag;
    }
}
