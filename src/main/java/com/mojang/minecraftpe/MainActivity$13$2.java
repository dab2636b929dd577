/*
 * Points the activity's existing web view at the account login page; the view must already exist
 * when this runs.
 */
package com.mojang.minecraftpe;

class MainActivity$13$2
implements Runnable {
    final MainActivity$14 loginTask;

    MainActivity$13$2(MainActivity$14 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void run() {
        loginTask.activity.mWebView.loadUrl("https://account.mojang.com/m/login?app=mcpe&version=0.7.4");
    }
}
