/*
 * Handles the download-complete broadcast. It looks up the download whose id is stored under
 * downloadId in shared preferences. If that download succeeded, it saves the local file path back
 * to the same preferences and starts a ZipExtractTask on that path. Other broadcast actions, and
 * downloads that are unknown or not successful, are ignored.
 */
package com.seltavik.ld.lang.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import app.sync.ZipExtractTask;

import java.io.File;

public class DownLoadComplteReciever extends BroadcastReceiver {
	public SharedPreferences preferences ;
	public SharedPreferences.Editor preferencesEditor;


	@Override
	public  void onReceive(Context context, Intent arg1) {
	String ZIPFile = null;
		
		preferences = context.getSharedPreferences(
				"com.seltavik.ld.lang.german.myPref",
				context.MODE_PRIVATE);

		if(arg1.getAction().equalsIgnoreCase("android.intent.action.DOWNLOAD_COMPLETE"))
		{

				DownloadManager  downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

				
				DownloadManager.Query query=new DownloadManager.Query();
				// If no id has been stored, the filter uses the default 0.
				query.setFilterById(preferences.getLong("downloadId",0));
				Cursor c=downloadManager.query(query);
				// An empty cursor means the id matched no download, so nothing more is done.
				if(c.moveToFirst()){
					int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					if(DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex))
					{
						 
						String downloadedPackageUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						
						// The column holds a file URI, and only its path part is used to build the
						// File.
						Uri fileUri = Uri.parse(downloadedPackageUriString);
						preferencesEditor = preferences.edit();
					    File f= new File(fileUri.getPath());
					    System.out.println("downloaded Path :- "+f.getAbsolutePath());
					    preferencesEditor.putString("downloadedFilePath",f.getAbsolutePath());
					    preferencesEditor.commit();
					    // commit writes the change before returning. The path is then read back
					    // from the preferences and handed to the extraction task.
					    ZIPFile = preferences.getString("downloadedFilePath", "");
					    new ZipExtractTask(context, ZIPFile).execute();
					}
				}
		}
	}
}
