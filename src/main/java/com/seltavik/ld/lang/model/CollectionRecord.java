/*
 * Immutable holder of three app identifiers. toMap writes them into a new four-key map with
 * snake_case keys on each call.
 */
package com.seltavik.ld.lang.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's entry in the user's "app_collection" on Firestore.
 */
public final class CollectionRecord {
    public final String applicationId;
    public final String applicationName;
    public final String androidPackageId;

    public CollectionRecord(String applicationId, String applicationName, String androidPackageId) {
        this.applicationId = applicationId;
        this.applicationName = applicationName;
        this.androidPackageId = androidPackageId;
    }

    public final Map<String, Object> toMap() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("application_id", applicationId);
        data.put("application_name", applicationName);
        data.put("android_package_id", androidPackageId);
        // ios_package_id is always present with a null value, so the key exists even though no
        // field feeds it.
        data.put("ios_package_id", null);
        return data;
    }
}
