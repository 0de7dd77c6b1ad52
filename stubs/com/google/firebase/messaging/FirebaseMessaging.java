// Stand-in for com.google.firebase:firebase-messaging (not served here): FirebaseMessaging makes its token locally (a
// random UUID, kept per install in the SharedPreferences "com.google.firebase.messaging") and keeps the topics
// subscribed to there. Calls answer through play-services Tasks.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOPICS = "topics";
    private static FirebaseMessaging instance;

    private final SharedPreferences preferences;

    /** Members the merged library code in TaskSuccessListener reads (the store of the messaging state; auto-init, off). */
    public static Object m;
    public final AutoInit e = new AutoInit();

    public static final class AutoInit {
        public boolean j() {
            return false;
        }
    }

    private FirebaseMessaging(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(applicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        synchronized (preferences) {
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }
            return Tasks.forResult(token);
        }
    }

    public Task<Void> deleteToken() {
        preferences.edit().remove(KEY_TOKEN).apply();
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (preferences) {
            Set<String> topics = getTopics();
            topics.add(topic);
            preferences.edit().putStringSet(KEY_TOPICS, topics).apply();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (preferences) {
            Set<String> topics = getTopics();
            topics.remove(topic);
            preferences.edit().putStringSet(KEY_TOPICS, topics).apply();
        }
        return Tasks.forResult(null);
    }

    /** The topics subscribed to (not in the real API: for tests). */
    public Set<String> getTopics() {
        return new HashSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<String>()));
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
