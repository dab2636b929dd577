/*
 * The game's activity, holding what its login screen uses: the dialog and web view that
 * MainActivity$14 builds, the page shown while the login page loads, and the engine's native call
 * that receives the session values. The engine calls openLoginScreen to start the login.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

public class MainActivity
extends Activity {
    static {
        System.loadLibrary("engine");
    }

    Dialog mLoginDialog;
    WebView mWebView;
    String preloadingHTML = "<html><body><p>Loading the login page...</p></body></html>";

    native void nativeLoginData(String accessToken, String clientId, String profileId, String profileName);

    public void openLoginScreen() {
        runOnUiThread(new MainActivity$14(this));
    }
}
