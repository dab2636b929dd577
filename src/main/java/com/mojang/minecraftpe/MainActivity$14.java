/*
 * Builds the login screen: a web view with JavaScript enabled and the page-watching client
 * attached, shown in a cancelable dialog. The view first shows the activity's preloading HTML. A
 * one-thread scheduler then hands the task that loads the login page to the UI thread 500 ms
 * later, and shuts down once that task has run. The client closes the dialog and clears these
 * fields once the launch URL starts.
 */
package com.mojang.minecraftpe;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class MainActivity$14
implements Runnable {
    final MainActivity activity;

    MainActivity$14(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mWebView = new WebView(activity);
        activity.mWebView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before any load so its page-start callback sees every page,
        // including the launch URL.
        activity.mWebView.setWebViewClient(new MainActivity$14$1(this));
        activity.mWebView.loadDataWithBaseURL("", activity.preloadingHTML, "text/html", "UTF-8", "");
        // Show the preloading page first, then switch to the login page after a short delay
        ScheduledThreadPoolExecutor poolExec = new ScheduledThreadPoolExecutor(1);
        poolExec.schedule(() -> activity.runOnUiThread(new MainActivity$14$2(this)), 500L, TimeUnit.MILLISECONDS);
        poolExec.shutdown();
        activity.mLoginDialog = new Dialog(activity);
        activity.mLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.mLoginDialog.setContentView(activity.mWebView);
        activity.mLoginDialog.setCancelable(true);
        activity.mLoginDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.mLoginDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        activity.mLoginDialog.show();
        activity.mWebView.requestFocusFromTouch();
    }

}
