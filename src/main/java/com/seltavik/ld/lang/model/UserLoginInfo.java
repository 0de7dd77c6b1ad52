/*
 * Immutable holder of five profile values. toMap copies them into a new HashMap under snake_case
 * keys on each call.
 */
package com.seltavik.ld.lang.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's "profile/login_info" document on Firestore.
 */
public final class UserLoginInfo {
    public final String userId;
    public final String userName;
    public final String userEmail;
    public final String userPhone;
    public final String userPhotoUrl;

    public UserLoginInfo(String userId, String userName, String userEmail, String userPhone, String userPhotoUrl) {
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.userPhotoUrl = userPhotoUrl;
    }

    public final Map<String, Object> toMap() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", userId);
        data.put("user_name", userName);
        data.put("user_email", userEmail);
        data.put("user_phone", userPhone);
        // Null fields are stored as null values, so all five keys are always present in the map.
        data.put("user_photo_url", userPhotoUrl);
        return data;
    }
}
