/*
 * Loads the account login page into the activity's current web view, which the dialog-building
 * task creates before scheduling this.
 */
package com.mojang.minecraftpe;

class MainActivity$14$2
implements Runnable {
    final MainActivity$14 loginTask;

    MainActivity$14$2(MainActivity$14 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void run() {
        loginTask.activity.mWebView.loadUrl("https://account.mojang.com/m/login?app=mcpe&version=0.7.4");
    }
}
