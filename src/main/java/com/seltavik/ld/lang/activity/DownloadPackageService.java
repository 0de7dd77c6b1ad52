/*
 * A started service that launches one background download for each start command. If the intent's
 * isImage extra is true, it runs LanguageWordDownloadTask. Otherwise it runs AudioPkgDownloadTask
 * for the intent's productId. Image downloads first record image_package_downloaded as true in
 * shared preferences. Binding is not supported.
 */
package com.seltavik.ld.lang.activity;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import app.sync.AudioPkgDownloadTask;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.LanguageWordDownloadTask;

public class DownloadPackageService extends Service {

	public boolean isImage = false;
	public String productId;
	public SharedPreferences.Editor preferencesEditor;
	public ArrayList messageKeys;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);

		HashMap hMap = new HashMap();
		messageKeys = new ArrayList();
		messageKeys.add("msgDownloadingStarts");
		preferencesEditor = getSharedPreferences("com.seltavik.ld.lang.german.myPref",0).edit();

		AppDatabase.getInstance(getApplicationContext()).getStringValues(messageKeys);
		// A missing extra defaults to false, so an intent without it takes the audio branch.
		isImage = intent.getBooleanExtra("isImage", false);
		productId = intent.getStringExtra("productId");

		if(isImage){
			// The flag is saved before the task is started, not after it finishes; apply writes it
			// asynchronously.
			preferencesEditor.putBoolean("image_package_downloaded",true).apply();
			new LanguageWordDownloadTask(this).execute();
		}else {
			// isUpdateOrOriginal also defaults to false, and productId is null if the extra is
			// absent.
			new AudioPkgDownloadTask(this,productId,intent.getBooleanExtra("isUpdateOrOriginal",false)).execute();
		}
		// If the process is killed, the system does not restart the service to redeliver this
		// intent.
		return Service.START_NOT_STICKY;
	}
}
