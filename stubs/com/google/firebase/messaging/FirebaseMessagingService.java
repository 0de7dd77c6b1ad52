// Stand-in for com.google.firebase:firebase-messaging (not served here): FirebaseMessagingService, the service a push
// message is handed to (onMessageReceived); nothing delivers messages here but a caller (a test) with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
