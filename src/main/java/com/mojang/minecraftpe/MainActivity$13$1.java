/*
 * Watches each page the login web view starts loading. When the launch URL begins, it pulls
 * session values from the query string and passes them to the activity's native login call if all
 * four are present. It then closes the login dialog and clears the activity's dialog and web view
 * fields. The activity is reached through the stored task reference.
 */
package com.mojang.minecraftpe;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainActivity$13$1
extends WebViewClient {
    final MainActivity$14 loginTask;

    MainActivity$13$1(MainActivity$14 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling refuses to proceed on any certificate error, so the page load stops instead
        // of continuing.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        String baseURL = url;
        String params = "";
        // Only the text between the first and second question mark becomes the query; anything
        // after a second one is ignored.
        if (url.contains("?")) {
            String[] parts = url.split("\\?", -1);
            baseURL = parts[0];
            params = parts[1];
        }
        String accessToken = "";
        String clientId = "";
        String profileId = "";
        String profileName = "";
        // The login page finishes by loading the launch URL with the session data in its query string
        if (baseURL.equals("https://account.mojang.com/m/launch")) {
            String[] parameters = params.split("&");
            for (String parameter : parameters) {
                String[] paramParts = parameter.split("=");
                // A pair such as x=1=2 splits into three parts and is skipped, so a value
                // containing an equals sign is dropped; an empty query gives one empty part,
                // skipped the same way.
                if (paramParts.length != 2) continue;
                if (paramParts[0].equals("accessToken")) {
                    accessToken = paramParts[1];
                    continue;
                }
                if (paramParts[0].equals("clientToken")) {
                    clientId = paramParts[1];
                    continue;
                }
                if (paramParts[0].equals("profileUuid")) {
                    profileId = paramParts[1];
                    continue;
                }
                if (paramParts[0].equals("profileName")) {
                    profileName = paramParts[1];
                    continue;
                }
            }
            // An empty string means the key never arrived, so the native call needs all four; a
            // repeated key keeps its last value.
            if (!accessToken.isEmpty() && !clientId.isEmpty() && !profileId.isEmpty() && !profileName.isEmpty()) {
                loginTask.activity.nativeLoginData(accessToken, clientId, profileId, profileName);
            }
            // This runs whether or not the data was passed on, so reaching the launch URL always
            // ends the dialog.
            loginTask.activity.mLoginDialog.cancel();
            loginTask.activity.mLoginDialog = null;
            loginTask.activity.mWebView = null;
        }
    }
}
