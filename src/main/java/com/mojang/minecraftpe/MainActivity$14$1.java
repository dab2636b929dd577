/*
 * Follows each page start in the login web view and reacts only to the launch URL. It splits that
 * URL's query into key=value pairs and collects the access token, client token, profile id and
 * profile name. If none is empty, they go to the activity's native login call. The dialog is then
 * cancelled and the activity's dialog and web view fields are set to null.
 */
package com.mojang.minecraftpe;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainActivity$14$1
extends WebViewClient {
    final MainActivity$14 loginTask;

    MainActivity$14$1(MainActivity$14 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load rather than letting the page continue.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        String baseURL = url;
        String params = "";
        // Splitting on the question mark uses only the first two pieces: base URL and query.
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
                // Pairs that do not split into exactly two parts are ignored. Examples are a bare
                // flag, an empty query, or a value holding another equals sign.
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
            // All four must be non-empty for the login data to be sent; a key seen twice keeps its
            // later value.
            if (!accessToken.isEmpty() && !clientId.isEmpty() && !profileId.isEmpty() && !profileName.isEmpty()) {
                loginTask.activity.nativeLoginData(accessToken, clientId, profileId, profileName);
            }
            // The dialog is closed even when some values were missing, so a failed or partial
            // login also ends here.
            loginTask.activity.mLoginDialog.cancel();
            loginTask.activity.mLoginDialog = null;
            loginTask.activity.mWebView = null;
        }
    }
}
