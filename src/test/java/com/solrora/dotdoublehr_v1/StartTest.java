/*
 * Checks the welcome screen's consent flow and where the splash leads, setting up each case by
 * writing the same SharedPreferences the tests read back. The consent flag lives under FIRST_TIME
 * in the "user" file, and on later runs a stored access token decides between the login and main
 * screens. Two seconds of main-looper time is idled each time so the delayed start of the next
 * screen happens.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.WelcomeActivity;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The privacy consent, then the splash leads on to the login or the main screen. */
public class StartTest extends AppTestBase {

    /**
     * Reads false when the key was never written, so a fresh run counts as not consented.
     */
    private static boolean consented() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getBoolean("FIRST_TIME", false);
    }

    @Test
    public void consentOnFirstRunLeadsToLogin() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.bg).getVisibility());
        // The consent text is the bundled asset page loaded into the WebView.
        assertEquals("file:///android_asset/index.html",
                shadowOf((android.webkit.WebView) welcome.findViewById(R.id.webview)).getLastLoadedUrl());

        welcome.findViewById(R.id.aggre).performClick();
        // Consent is stored at the tap itself, before the delay runs.
        assertTrue(consented());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // the first run of this version clears a stored login and opens the login screen
        assertTrue(welcome.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        // The first run also leaves newVersion true.
        assertEquals(Boolean.TRUE, SharedPreferencesUtil.getData(welcome, "newVersion", false));
    }

    @Test
    public void laterRunsOpenMainWithAStoredLoginOrLoginWithout() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is in place before the screen reads it.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("FIRST_TIME", true).commit();
        SharedPreferencesUtil.saveData(app, "newVersion", true);

        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // With consent already given, the consent background stays INVISIBLE.
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.bg).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // Only the stored access token changes between the two launches, and it turns the login
        // screen into the main screen.
        SharedPreferencesUtil.saveData(app, "access_token", "demo-access-token-0001");
        welcome = launch(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingShowsTheExitOrReadAgainDialog() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        welcome.findViewById(R.id.refuse).performClick();
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.bg).getVisibility());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(findText(root, "退出应用") != null);
        // Choosing to read again closes the dialog and shows the consent page again, without
        // storing consent.
        clickText(root, "再次查看");

        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.bg).getVisibility());
        assertFalse(consented());
    }
}
