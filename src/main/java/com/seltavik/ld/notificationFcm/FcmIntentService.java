/*
 * Turns each Firebase Cloud Messaging push into either a shown notification or a queued background
 * database update. A message whose data has a "newentity" key yields a text notification that
 * opens SplashActivity with that entity id. Any other message is expected to carry a JSON string
 * under "gcmdata"; its fields are copied into this instance's fields, then a non-blank "dataquery"
 * queues FcmUpdateDbIntentService, while otherwise a non-blank message calls showNotification.
 * showNotification reads those same fields, so they must be filled before it runs. When pending
 * messages are dropped, onDeletedMessages queues FcmRegistrationIntentService.
 */
package com.seltavik.ld.notificationFcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification service class, handles the push notification.
 *
 */
public class FcmIntentService extends FirebaseMessagingService {

    /**
     * Shared state between onMessageReceived and showNotification; message, imageUrl and dataQuery
     * are reset for each gcmdata message, but packageName, entityId and nextReadyTopic are not, so
     * within one service instance a value from an earlier message stays when a new payload lacks
     * that key.
     */
    public String packageName = "";
    public String dataQuery = "";
    public String nextReadyTopic = "";
    public String message = "";
    public String imageUrl;
    /**
     * Stays 0 until a gcmdata message sets it to 121, and the newentity path posts under whatever
     * value it holds; posting again with the same id replaces the notification already shown under
     * it.
     */
    public int notificationId = 0;
    public NotificationManager notificationManager;
    public NotificationCompat.BigPictureStyle bigPictureStyle;
    public int entityId = 0;

    /**
     * Handles an incoming message: shows a notification or starts a database update.
     *
     * @param remoteMessage the received message
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Log.d("MyFirebaseMsgService", "From: " + from);

        // Check if message contains a data payload.
        if (((SimpleArrayMap) remoteMessage.getData()).size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The "newentity" key alone chooses the direct notification path; its value must be an
        // integer string, because Integer.parseInt below throws NumberFormatException otherwise
        // and nothing here catches it.
        if(((SimpleArrayMap) remoteMessage.getData()).containsKey("newentity")){

            String newEntityId=(String) ((SimpleArrayMap) remoteMessage.getData()).getOrDefault("newentity",null);
            // create and show notification
            String messageBody = remoteMessage.getNotification().getBody();
            // CLEAR_TOP brings a running SplashActivity to the front, closing activities above it,
            // so the extras reach that instance instead of stacking a new one.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("fromGcm", true);
            intent.putExtra("gcm_entity_id",Integer.parseInt(newEntityId));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // From API 31 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there; every lower level gets only FLAG_UPDATE_CURRENT. For example SDK 30
            // gives UPDATE_CURRENT, SDK 33 gives IMMUTABLE plus UPDATE_CURRENT.
            int pendingIntentFlag = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                } else {
                    pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                }
            }else {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            // With request code 0 and FLAG_UPDATE_CURRENT, a later PendingIntent for
            // SplashActivity matches this one and overwrites its extras, so an older notification
            // still showing opens with the newest entity id.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    pendingIntentFlag);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26 (O). Creating the channel on every message is
            // allowed: for an id that already exists the platform only updates its name and
            // description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationChannel notificationChannel = new NotificationChannel("Language app notification", "Speak Russian", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Speak Russian");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_action_bar));
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);

            }


            // The channel id string here must equal the one given to NotificationChannel above, or
            // on API 26+ the notification is posted to a channel that was never created. Both arms
            // of the icon condition give the same drawable.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "Language app notification")
                    .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                            R.drawable.android_l_logo :
                            R.drawable.android_l_logo).setTicker("Speak Russian")
                    .setWhen(0)
                    .setContentTitle("Speak Russian")
                    .setContentText(messageBody)
                    .setAutoCancel(true)

                    .setColor(getApplicationContext().getResources().getColor(R.color. bg_action_bar))
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri);

            // The big text style lets the whole body show when the notification is expanded,
            // instead of one clipped line.
            NotificationCompat.BigTextStyle newBigTextStyle = new NotificationCompat.BigTextStyle().bigText(messageBody);

            notificationBuilder.setStyle(newBigTextStyle);
            Notification notification=notificationBuilder.build();
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

            //for making clear notification on click
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId/* ID of notification */, notification);


        }else {

            // Missing or malformed "gcmdata" leaves data null, and then this message produces
            // neither a notification nor an update.
            String gcmData = (String) ((SimpleArrayMap) remoteMessage.getData()).getOrDefault("gcmdata", null);

            JSONObject data = null;
            try {
                if (gcmData != null) {
                    data = new JSONObject(gcmData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (data != null) {
                // Cleared so that a key absent from this payload reads as empty rather than
                // keeping the last message's text; notificationId is fixed at 121, so each
                // notification from this path replaces the previous one.
                message = "";
                imageUrl = "";
                dataQuery = "";
                notificationId = 121;
                //message
                try {

                    // Each key is read in its own try block because getString throws JSONException
                    // for a missing key; one absent key then leaves only its own field unchanged
                    // and the rest are still read.
                    message = data.getString("message");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //image
                try {
                    imageUrl = data.getString("image");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //package
                try {
                    packageName = data.getString("package");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //entity
                try {
                    // getInt also parses numeric strings, so "entity": "42" gives 42; a
                    // non-numeric value such as "abc" throws, is caught, and entityId keeps its
                    // previous value.
                    if (data.getString("entity") != null
                            && !data.getString("entity").equalsIgnoreCase("")) {
                        entityId = data.getInt("entity");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //table
                try {
                    if (data.getString("table") != null && !data.getString("table").trim().equalsIgnoreCase("")) {
                        String tableId = data.getString("table");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //dataquery
                try {
                    dataQuery = data.getString("dataquery");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //topic_ready
                try {
                    nextReadyTopic = data.getString("topic_ready");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-blank dataquery takes priority: the update job is queued and no
                // notification is shown here, with message, topic and image handed over as extras.
                // Job id 1004 must stay the same for every enqueue to FcmUpdateDbIntentService.
                if (dataQuery != null && !dataQuery.trim().equalsIgnoreCase("")) {
                    try {
                        // Update database

                        final Intent intent = new Intent();
                        intent.putExtra("intent_fcm_message_str", message);
                        intent.putExtra("intent_fcm_update_data_body_str",
                                dataQuery);
                        intent.putExtra("intent_fcm_next_ready_topic", nextReadyTopic);
                        intent.putExtra("imageName", imageUrl);
                        JobIntentService.enqueueWork(this, FcmUpdateDbIntentService.class, 1004, intent);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {
                    // Only a non-blank message is shown; an empty one after the reset above means
                    // nothing is posted.
                    if (message != null && !message.trim().equalsIgnoreCase("")) {
                        // Show notification
                        try {

                            showNotification();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }


            }



        }




    }

    /**
     * Called when pending messages were dropped before delivery; registration is queued again
     * under job id 1001.
     */
    @Override
    public final void onDeletedMessages() {
        // Start the registration service again.
        final Intent intent = new Intent();
        JobIntentService.enqueueWork(this, FcmRegistrationIntentService.class, 1001, intent);
    }

    /**
     * Builds the notification from the fields onMessageReceived has just filled (message,
     * imageUrl, packageName, entityId, notificationId), so it must run after them.
     */
    public final void showNotification() {

        bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setSummaryText(message);
        try {
            // The literal text "null" is excluded as well as empty, since a JSON null read through
            // getString comes back as that text. The image is fetched on the calling thread; an
            // IOException is caught and the notification still goes out without a picture.
            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")
                    && !imageUrl.equalsIgnoreCase("null")) {
                URL url = new URL(imageUrl);
                Bitmap bmp = BitmapFactory.decodeStream((InputStream) FirebasePerfUrlConnection.getContent(url));
                bigPictureStyle.bigPicture(bmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        Intent intent = new Intent();
        // Target choice: no package name opens SplashActivity; an installed package with a launch
        // intent is started with the entity id; a package with no launch intent opens its store
        // details page through ACTION_VIEW. If the lookup throws, the intent gets SplashActivity
        // as its class.
        if (packageName != null && !packageName.equalsIgnoreCase("")) {
            PackageManager pm = getApplicationContext().getPackageManager();
            try {
                if (pm.getLaunchIntentForPackage(packageName) != null) {
                    intent = pm.getLaunchIntentForPackage(packageName);
                    intent.putExtra("gcm_entity_id",entityId);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                }
            } catch (Exception e) {
                intent.setClass(getApplicationContext(), SplashActivity.class);
                intent.putExtra("gcm_entity_id",entityId);
            }
        } else {
            intent.setClass(getApplicationContext(), SplashActivity.class);
            intent.putExtra("gcm_entity_id",entityId);

        }
        // Added on every branch, the store page intent included, so the receiving activity can
        // tell it was opened from a notification.
        intent.putExtra("fromGcm", true);
        intent.putExtra("gcm_entity_id",entityId);
        int pendingIntentFlag = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
        }else {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Same flag choice and request code as the newentity path, so a newer notification here
        // also overwrites the extras of an older matching one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                pendingIntentFlag);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel("Language app notification", "Speak Russian", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Speak Russian");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_action_bar));
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "Language app notification");


        Notification notification;
        // for generating notification with image URL
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("") && !imageUrl.equalsIgnoreCase("null")) {


            notificationBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    R.drawable.android_l_logo :
                    R.drawable.android_l_logo).setTicker("Speak Russian")
                    .setWhen(0)
                    .setContentTitle("Speak Russian")
                    .setContentText(message)
                    .setAutoCancel(true)

                    .setColor(getApplicationContext().getResources().getColor(R.color. bg_action_bar))
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri);

            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(message);

            notificationBuilder.setStyle(bigTextStyle);
            // the picture style replaces the text style
            notificationBuilder.setStyle(bigPictureStyle);

        } else {
            // without image
            notificationBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    R.drawable.android_l_logo :
                    R.drawable.android_l_logo).setTicker("Speak Russian")
                    .setWhen(0)
                    .setContentTitle("Speak Russian")
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setColor(getApplicationContext().getResources().getColor(R.color. bg_action_bar))
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri);
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(message);
            notificationBuilder.setStyle(bigTextStyle);

        }
        // Posted under notificationId, 121 on this path, so it replaces the previous gcmdata
        // notification.
        notification=notificationBuilder.build();
        //for making clear notification on click
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId/* ID of notification */, notification);
    }


}
