/*
 * Applies database edits carried in an FCM-triggered intent, then may post a notification and move
 * the app's topic subscriptions. onHandleWork parses the update body into three lists of
 * DragListener records (update, delete, image change) and applies each list in that order through
 * LanguageManager, with deletes also going to AppDatabase and image changes removing voice files
 * from disk. The success field is set when a list is non-empty and cleared when that list's loop
 * fails outside its per-item handling; it gates both the notification and the topic switch.
 * isTableColumn checks names against the SQLite schema before they are spliced into SQL.
 */
package com.seltavik.ld.notificationFcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;



import model.DragListener;

public class FcmUpdateDbIntentService extends JobIntentService {

    public String message;
    public String updateDataBody;
    public String imageName;
    public String nextReadyTopic;

    /**
     * Parsed records for each action, stored as raw lists of DragListener; they stay null when the
     * intent carries no update body, and the null checks below then skip all three blocks.
     */
    public ArrayList updateItems;
    public ArrayList deleteItems;
    public ArrayList imageChangeItems;

    public int notificationId;

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Only a non-empty update, delete or image-change list sets this to true, so an intent with a
     * message but no usable update body posts no notification and changes no topic.
     */
    public boolean success = false;

    @Override
    public final void onHandleWork(Intent intent) {
        // The same preferences supply extractionPath for voice-file deletion and subscribed_topic
        // for the topic switch at the end.
        sharedPreferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        preferencesEditor = sharedPreferences.edit();

        try {
            notificationId = 121;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        message = intent.getStringExtra("intent_fcm_message_str");
        updateDataBody = intent.getStringExtra("intent_fcm_update_data_body_str");
        imageName = intent.getStringExtra("imageName");
        nextReadyTopic = intent.getStringExtra("intent_fcm_next_ready_topic");

        if (updateDataBody != null && !updateDataBody.equalsIgnoreCase("")){
            updateItems = new ArrayList();
            deleteItems = new ArrayList();
            imageChangeItems = new ArrayList();

            // Records are separated by "^^", fields within a record by "#@#", and key and value by
            // "#$#". For example "entity_id#$#5#@#entity_table_name#$#words#@#action#$#delete"
            // yields a record with entityId "5" and tableName "words" that goes to deleteItems.
            String[] updateItemArray = updateDataBody.split("\\^\\^");

            for (int i = 0; i < updateItemArray.length; i++) {
                String[] entityItemArray = updateItemArray[i].split("#@#");

                boolean isUpdate = false;
                boolean isDelete = false;
                boolean isImageChange = false;

                DragListener dragListener = new DragListener();
                for (int j = 0; j < entityItemArray.length; j++) {
                    // The -1 limit keeps a trailing empty value as "" instead of dropping it. A
                    // field with no "#$#" gets a null value, which later null checks treat as
                    // missing.
                    String[] keyVal = entityItemArray[j].split("#\\$#", -1);
                    String key = keyVal[0];
                    String val = keyVal.length > 1 ? keyVal[1] : null;

                    if ("entity_id".equalsIgnoreCase(key)){
                        dragListener.entityId = val;
                    }else if ("entity_table_name".equalsIgnoreCase(key)){
                        dragListener.tableName = val;
                    }else if ("column_name".equalsIgnoreCase(key)){
                        dragListener.columnName = val;
                    }else if ("value".equalsIgnoreCase(key)){
                        dragListener.value = val;
                    }else if ("action".equalsIgnoreCase(key)){
                        if ("update".equalsIgnoreCase(val)){
                            isUpdate = true;
                        }else if ("delete".equalsIgnoreCase(val)){
                            isDelete = true;
                        }else if ("imagechange".equalsIgnoreCase(val)){
                            isImageChange = true;
                        }
                    }
                }

                // Each record lands in at most one list, and update takes precedence over delete,
                // which takes precedence over imagechange. A record with no recognised action is
                // discarded.
                if (isUpdate){
                    updateItems.add(dragListener);
                }else if (isDelete){
                    deleteItems.add(dragListener);
                }else if (isImageChange){
                    imageChangeItems.add(dragListener);
                }
            }
        }

        if (updateItems != null && updateItems.size() > 0){
            success = true;

            // Failures for a single item are caught by the inner handler and leave success true.
            // Only an exception escaping the loop itself, such as a failed cast, sets it back to
            // false.
            try {
                for (int i = 0; i < updateItems.size(); i++) {
                    String table = ((DragListener) updateItems.get(i)).tableName;
                    String id = ((DragListener) updateItems.get(i)).entityId;
                    String columnName = ((DragListener) updateItems.get(i)).columnName;
                    String value = ((DragListener) updateItems.get(i)).value;

                    // All four parts are required. Table, id, column and value are trimmed before
                    // use.
                    if (table != null && id != null && columnName != null && value != null){
                        try{
                            // getInstance is called before isTableColumn, which reads
                            // LanguageManager.database directly rather than through the instance.
                            LanguageManager.getInstance(FcmUpdateDbIntentService.this);
                            // The column must exist in the named table (table name matched
                            // case-insensitively) before the update runs.
                            if (isTableColumn(table.trim(), columnName.trim())) {
                                LanguageManager.getInstance(FcmUpdateDbIntentService.this).updateColumn(table.trim(), id.trim(), columnName.trim(), value.trim());
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                success = false;
            }
        }

        if (deleteItems != null && deleteItems.size() > 0){
            success = true;

            try {
                for (int i = 0; i < deleteItems.size(); i++) {
                    String table = ((DragListener) deleteItems.get(i)).tableName;
                    String id = ((DragListener) deleteItems.get(i)).entityId;

                    if (table != null && id != null){
                        try{
                            LanguageManager.getInstance(FcmUpdateDbIntentService.this);
                            String ids = id.trim();
                            // the id list goes into the where clause, so only digits, commas and spaces are accepted
                            if (ids.matches("[0-9,\\s]+") && isTableColumn(table.trim(), null)) {
                                LanguageManager.database.delete(table.trim(), " key_id in ( " + ids + " )", null);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // This runs whether or not the SQL delete above happened. Integer.parseInt
                    // accepts only a single number, so a list such as "3,7" throws here, and the
                    // catch prints the error and skips deleteKeyTag for that record.
                    if (table != null && id != null){
                        try{
                            AppDatabase.getInstance(FcmUpdateDbIntentService.this).deleteKeyTag(Integer.parseInt(id.trim()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                success = false;
            }
        }

        if (imageChangeItems != null && imageChangeItems.size() > 0){
            success = true;
            try {
                ArrayList voiceFileNameArray = new ArrayList();

                for (int i = 0; i < imageChangeItems.size(); i++) {
                    // The list starts empty, so a record with a null table or id, or naming a
                    // missing table, adds nothing to the combined list.
                    ArrayList<String> voiceFileArray = new ArrayList<>();
                    String table = ((DragListener) imageChangeItems.get(i)).tableName;
                    String id = ((DragListener) imageChangeItems.get(i)).entityId;

                    if (table != null && id != null){
                        try{
                            LanguageManager.getInstance(FcmUpdateDbIntentService.this);
                            if (isTableColumn(table.trim(), null)) {
                                voiceFileArray = LanguageManager.getInstance(FcmUpdateDbIntentService.this).getVoiceFileNames(table.trim(), id.trim());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    voiceFileNameArray.addAll(voiceFileArray);
                }

                if (voiceFileNameArray.size() > 0){
                    for (int i = 0; i < voiceFileNameArray.size(); i++) {
                        // The stored extractionPath is joined directly to "voice/", so it must
                        // already end with a path separator for the file to be found. The result
                        // of delete() is ignored.
                        File sdCard = new File(sharedPreferences.getString("extractionPath", "") + "voice/" + (String) voiceFileNameArray.get(i));
                        try{
                            if (sdCard.exists()){
                                sdCard.delete();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
                success = false;
            }
        }

        /*Notification*/
        if (success && message != null && !message.trim().equalsIgnoreCase("")){
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // The picture style carries the message as its summary text. It is only attached in
            // the branch where imageName is set.
            bigPictureStyle.setSummaryText(message);

            try {
                // The literal text "null" counts as no image. Otherwise imageName is treated as a
                // URL and fetched on this worker thread.
                if (imageName != null && !imageName.equalsIgnoreCase("") && !imageName.equalsIgnoreCase("null")) {
                    Bitmap bitmapImage = BitmapFactory.decodeStream((InputStream) FirebasePerfUrlConnection.getContent(new URL(imageName)));
                    IconCompat pictureIcon = null;
                    if (bitmapImage != null) {
                        bigPictureStyle.bigPicture(bitmapImage);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent1 = new Intent();
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setClass(getApplicationContext(), SplashActivity.class);
            intent1.putExtra("fromGcm", true);

            PendingIntent contentIntent = null;
            // From API 31 a PendingIntent must declare its mutability. The fixed request code 0
            // with FLAG_UPDATE_CURRENT makes later notifications reuse one PendingIntent with
            // refreshed extras.
            if (Build.VERSION.SDK_INT >= 31){
                contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // From API 26 a notification needs a channel. Creating it again with the same id on
            // each run is allowed by the platform.
            if (Build.VERSION.SDK_INT >= 26){
                NotificationChannel notificationChannel = new NotificationChannel("Language app notification", "Speak Russian", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Speak Russian");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_action_bar));
                notificationChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "Language app notification");

            if (imageName != null && !imageName.equalsIgnoreCase("") && !imageName.equalsIgnoreCase("null")) {
                mBuilder.setSmallIcon(R.drawable.android_l_logo);
                mBuilder.setTicker("Speak Russian");
                mBuilder.setWhen(0L);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle("Speak Russian");

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);

                mBuilder.setStyle(bigTextStyle);
                mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.bg_action_bar));
                mBuilder.setContentIntent(contentIntent);
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                mBuilder.setContentText(message);
                // A builder keeps only the last style set, so this picture style replaces the
                // big-text style set just above. That is the only difference between the two
                // branches.
                mBuilder.setStyle(bigPictureStyle);
            }else {
                mBuilder.setSmallIcon(R.drawable.android_l_logo);
                mBuilder.setTicker("Speak Russian");
                mBuilder.setWhen(0L);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle("Speak Russian");

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);

                mBuilder.setStyle(bigTextStyle);
                mBuilder.setColor(getApplicationContext().getResources().getColor(R.color.bg_action_bar));
                mBuilder.setContentIntent(contentIntent);
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                mBuilder.setContentText(message);
            }

            Notification notification = mBuilder.build();
            notification.flags = 16;

            // The fixed id means each new notification replaces the previous one.
            mNotificationManager.notify(notificationId, notification);
        }

        try{
            // The topic switch happens only after a successful update. For example, stored topic
            // "3" and next topic "4" leave the device on "121.4" and "and.121.4" and store "4".
            if (success && nextReadyTopic != null && !nextReadyTopic.equalsIgnoreCase("")){
                String lastTopic = 121 + "." + sharedPreferences.getString("subscribed_topic", "1.0");
                // unsubscribe from the previous topics through the topic subscriber task
                FirebaseMessaging.getInstance().unsubscribeFromTopic(lastTopic);
                FirebaseMessaging.getInstance().unsubscribeFromTopic("and." + lastTopic);

                FirebaseMessaging.getInstance().subscribeToTopic(121 + "." + nextReadyTopic);
                FirebaseMessaging.getInstance().subscribeToTopic("and." + 121 + "." + nextReadyTopic);

                // The subscribe and unsubscribe calls return tasks that are not awaited, so the
                // new topic is saved before Firebase confirms the change.
                preferencesEditor.putString("subscribed_topic", nextReadyTopic).apply();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns whether the table exists and, when column is non-null, whether it has that column. A
     * null column checks the table alone, as the delete and image-change paths use it.
     */
    private static boolean isTableColumn(String table, String column) {
        // The table name is bound as a parameter and matched case-insensitively against the
        // schema, so no caller text reaches SQL until the table is known to exist.
        Cursor cursor = LanguageManager.database.rawQuery("select name from sqlite_master where type = 'table' and name = ? collate nocase", new String[]{table});
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
        } finally {
            cursor.close();
        }
        if (column == null) {
            return true;
        }
        // "limit 0" returns column metadata without reading rows. Embedded double quotes in the
        // table name are doubled so it stays one quoted identifier.
        cursor = LanguageManager.database.rawQuery("select * from \"" + table.replace("\"", "\"\"") + "\" limit 0", null);
        try {
            // getColumnIndex returns -1 when the column is absent, so the comparison gives false
            // for unknown columns.
            return cursor.getColumnIndex(column) >= 0;
        } finally {
            cursor.close();
        }
    }


}
