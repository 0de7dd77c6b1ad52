/*
 * Runs once per process start to set up process-wide state before any activity starts. It gives
 * non-main processes their own WebView data directory, starts Firebase with a Firestore instance
 * that persists data offline plus a Storage handle, and applies the saved light or dark theme.
 * Static fields hold shared objects and flags for other code, and getPrefs and
 * getBillingClientLifecycle build their shared objects on first call. getInstance should only be
 * relied on after onCreate, since before that it makes an instance never attached to a context.
 */
package com.seltavik.ld.lang.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import com.seltavik.ld.lang.subscription.billing.NewBillingClientLifecycle;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;

import com.google.firebase.firestore.FirebaseFirestoreSettings;

import androidx.lifecycle.LifecycleObserver;

import androidx.multidex.MultiDex;

public class GlobalApplication extends Application implements LifecycleObserver {
	public static GlobalApplication instance;
	public static boolean isOfflineMode;
	public static boolean isSyncing;
	public static boolean isFirstLaunch;
	public static boolean isEnabled=true;
	public static SharedPreferences prefs;

	public static Activity currentActivity;

	public static FirebaseFirestore firestore;
	public static FirebaseStorage storage;

	public boolean isDarkMode = false;

	@Override
	public final void onCreate() {
		super.onCreate();

		instance = this;
		// Application.getProcessName and WebView.setDataDirectorySuffix exist from API 28 on, and
		// WebView refuses to share one data directory between processes, so each secondary process
		// gets its own process name as a suffix.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = Application.getProcessName();
			System.out.println("process name :- "+processName+" -- package name :- "+getPackageName());
			if (!getPackageName().equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}

		FirebaseApp.initializeApp(this);

		try {
			// The null check applies the persistence settings once; the catch absorbs the
			// exception Firestore throws when settings are changed after the instance is already
			// in use.
			if (firestore == null) {
				firestore = FirebaseFirestore.getInstance();
				FirebaseFirestoreSettings.Builder settingsBuilder = new FirebaseFirestoreSettings.Builder();
				settingsBuilder.setPersistenceEnabled(true);
				FirebaseFirestoreSettings settings = settingsBuilder.build();
				firestore.setFirestoreSettings(settings);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			if (storage == null) {
				storage = FirebaseStorage.getInstance();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		SharedPreferences preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();

		isDarkMode = preferences.getBoolean("is_dark_mode_enabled", false);
		boolean isSystemModeEnabled = preferences.getBoolean("is_theme_system_default",true);
		// When following the system theme is off, the stored dark flag picks night mode 2 or day
		// mode 1 and records the label under SYSTEMDEFAULT; otherwise the default night mode is
		// left alone.
		if(!isSystemModeEnabled){
			if (getInstance().isDarkMode) {
				edit.putString("SYSTEMDEFAULT", "DARKMODE");
				edit.apply();
				// set night mode programmatically (2 = night, 1 = day)
				AppCompatDelegate.setDefaultNightMode(2);
			} else {
				edit.putString("SYSTEMDEFAULT", "LIGHTMODE");
				edit.apply();
				AppCompatDelegate.setDefaultNightMode(1);
			}
		}else{
			edit.putString("SYSTEMDEFAULT", "SYSTEMDEFAULT");
			edit.apply();
		}

		// getPrefs opens the same file as above, so this resets migrate_in_main to false on every
		// process start.
		getPrefs(this).edit().putBoolean("migrate_in_main", false).apply();
	}

	
	@Override
	public final void attachBaseContext(Context base) {
	    super.attachBaseContext( base );
	    try {
	    	// Installing MultiDex here, before onCreate runs, loads the secondary dex files before
	    	// any class in them is touched.
	    	MultiDex.install(this);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public static GlobalApplication getInstance() {
		if(instance == null){
			instance = new GlobalApplication();
		}
		return instance;
	}


	public static SharedPreferences getPrefs(Context context)
    {
        // The first handle is cached; if the lookup throws, null is returned and retried on the
        // next call.
        if(prefs==null)
        	{
        		try {
    				prefs= context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
        	}
        return prefs;

    }

	public final NewBillingClientLifecycle getBillingClientLifecycle() {
		if (NewBillingClientLifecycle.instance == null) {
			synchronized (NewBillingClientLifecycle.class) {
				// The second check inside the lock stops two threads that both saw null from each
				// creating a billing lifecycle.
				if (NewBillingClientLifecycle.instance == null) {
					NewBillingClientLifecycle.instance = new NewBillingClientLifecycle(this);
				}
			}
		}
		return NewBillingClientLifecycle.instance;
	}
	
}
