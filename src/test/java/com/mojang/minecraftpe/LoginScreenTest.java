/*
 * Tests the login screen under Robolectric through a subclass of MainActivity that records engine
 * calls instead of reaching the native library. Setup opens the screen, lets the delayed
 * login-page load post to the main looper, and runs it. Tests then drive the web view's client
 * directly with page starts and a certificate error. Each test checks what reached the recorded
 * engine call, or whether the dialog and both activity fields were cleared.
 */
package com.mojang.minecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * Prefix of the launch URL; tests append their own query strings to it.
     */
    static final String LAUNCH = "https://account.mojang.com/m/launch?";

    /** Records what the login hands to the engine instead of reaching the native library. */
    public static class RecordingActivity extends MainActivity {
        /**
         * One entry per engine call, holding the four values in parameter order.
         */
        final List<List<String>> logins = new ArrayList<>();

        @Override
        void nativeLoginData(String accessToken, String clientId, String profileId, String profileName) {
            logins.add(Arrays.asList(accessToken, clientId, profileId, profileName));
        }
    }

    RecordingActivity activity;
    Dialog dialog;
    WebView webView;
    String urlBeforeUiThreadRuns;

    @Before
    public void openLoginScreen() throws InterruptedException {
        activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        activity.openLoginScreen();
        // Runs the runnable posted by openLoginScreen, so the dialog and web view fields are set
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = activity.mLoginDialog;
        webView = activity.mWebView;
        // Wait for the delayed login-page load to reach the UI thread, then run it, so no test
        // leaves it pending for the next one.
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        // Read before idling, so it shows whether the delayed load ran off the UI thread.
        urlBeforeUiThreadRuns = shadowOf(webView).getLastLoadedUrl();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the client's onPageStarted directly, as a real page navigation would.
     */
    void startPage(String url) {
        webView.getWebViewClient().onPageStarted(webView, url, null);
    }

    /**
     * A closed screen means the dialog is dismissed and both activity fields are null.
     */
    void assertClosed() {
        assertFalse(dialog.isShowing());
        assertNull(activity.mLoginDialog);
        assertNull(activity.mWebView);
    }

    @Test
    public void opensDialogWithPreloadingPageThenLoginPage() {
        assertTrue(dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), webView.getRootView());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity.preloadingHTML, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // The delayed load waits for the UI thread rather than running on the scheduler's thread.
        assertNull(urlBeforeUiThreadRuns);
        assertEquals("https://account.mojang.com/m/login?app=mcpe&version=0.7.4", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void launchUrlWithAllFourValuesReachesEngineAndCloses() {
        // With accessToken given twice, the expected call carries "a", so the later value wins;
        // the extra newuser parameter is ignored.
        startPage(LAUNCH + "accessToken=old&clientToken=c&newuser=true&profileUuid=p&profileName=n&accessToken=a");
        assertEquals(List.of(List.of("a", "c", "p", "n")), activity.logins);
        assertClosed();
    }

    @Test
    public void launchUrlWithMissingOrBrokenValueClosesWithoutLogin() {
        // A value containing a second '=' counts as broken: the dialog still closes, but the
        // engine gets nothing.
        startPage(LAUNCH + "accessToken=a&clientToken=c&profileUuid=p&profileName=x=y");
        assertTrue(activity.logins.isEmpty());
        assertClosed();
    }

    @Test
    public void otherPagesChangeNothing() {
        // The same four values on a non-launch URL neither log in nor close.
        startPage("https://account.mojang.com/m/login?accessToken=a&clientToken=c&profileUuid=p&profileName=n");
        assertTrue(activity.logins.isEmpty());
        assertTrue(dialog.isShowing());
        assertSame(dialog, activity.mLoginDialog);
        assertSame(webView, activity.mWebView);
    }

    @Test
    public void certificateErrorCancelsLoad() {
        // An array so the anonymous handler can record that cancel was called.
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        webView.getWebViewClient().onReceivedSslError(webView, handler, null);
        assertTrue(cancelled[0]);
    }
}
