/*
 * The README's example run, under Robolectric as the Android host. It launches MainActivity, opens
 * the login screen as the engine does, waits for the login page, then plays the sign-in service's
 * part (not rebuilt here) by starting the launch URL, with the values given as system properties,
 * on the web view's own client. The stand-in engine library prints what reaches it.
 */
package com.mojang.minecraftpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginExample {
    @Test
    public void run() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openLoginScreen();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.mLoginDialog;
        WebView webView = activity.mWebView;
        System.out.println("dialog showing: " + dialog.isShowing());
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        String launch = "https://account.mojang.com/m/launch?accessToken=" + System.getProperty("accessToken", "")
                + "&clientToken=" + System.getProperty("clientToken", "")
                + "&profileUuid=" + System.getProperty("profileUuid", "")
                + "&profileName=" + System.getProperty("profileName", "");
        System.out.println("service starts: " + launch);
        webView.getWebViewClient().onPageStarted(webView, launch, null);
        System.out.println("dialog showing: " + dialog.isShowing());
    }
}
