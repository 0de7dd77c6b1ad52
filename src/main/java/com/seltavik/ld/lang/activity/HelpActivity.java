package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.sync.AppDatabase;

public class HelpActivity extends ActionBarHomeActivity {

    public WebView webView;
    public WebSettings webSettings;
    public String filePath = "";
    public String extractionPath = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because window features must be
        // requested before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar customerToolbar = findViewById(R.id.custom_toolbar); // Attaching the layout to the toolbar
        setupToolbar(getIntent().getStringExtra("helpPageName") ,customerToolbar );

        try {
            // A logging failure is printed and ignored, so the help page still loads.
            AppDatabase.getInstance(this).logEvent("Help Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = (WebView) findViewById(R.id.webview_help);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        SharedPreferences prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        extractionPath = prefs.getString("extractionPath", "");
        System.out.println("disclaimer path :- "+extractionPath+getIntent().getStringExtra("helpFileName"));
        filePath = extractionPath + getIntent().getStringExtra("helpFileName");
        webView.loadUrl("file://" + filePath);



    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart(){
        super.onStart();
    }

    @Override
    public final void onStop(){
        super.onStop();
    }

}
