package com.solrora.dotdoublehr_v1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.ApiServer;

/**
 * Shared set-up of the tests: the API stand-in answering with stubs/server/demo.json, the demo
 * account's login through the real LoginActivity, and a bounded wait for answers that arrive on
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "demo123";

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // app statics live on across the tests of one sandbox: a click of the last test must not
        // count as the first half of a double click
        NoDoubleClickUtils.initLastClickTime();
        server = new ApiServer();
        server.start();
        server.loadAnswers(new File("stubs/server/demo.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the request to the path has reached the stand-in and its answer is handled. */
    protected ApiServer.Request awaitRequest(String path) {
        waitFor(() -> server.lastRequest(path) != null);
        settle();
        return server.lastRequest(path);
    }

    /** Gives an answer already on its way 300 ms to reach the main looper, idling it meanwhile. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The toast shown last, or null. */
    public static String lastToast() {
        waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that the given one started last (and consumes it from the queue). */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The state a login leaves: the image loader that WelcomeActivity sets up, the location
     * permission the home page asks for granted, the privacy consent given and the app
     * initialised, then the demo account logged in through LoginActivity against the stand-in.
     * Returns the started MainActivity intent.
     */
    protected Intent login() {
        initImageLoader();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseApplication.application.init();
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.cb_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        awaitRequest("/app/login.do");
        waitFor(login::isFinishing);
        Intent main = nextStarted(login);
        if (main == null || !MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            throw new AssertionError("login did not open MainActivity: " + main + ", toast " + lastToast());
        }
        return main;
    }

    /** The image loader as WelcomeActivity sets it up at the start. */
    public static void initImageLoader() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /** Logs in and opens the main screen as the login does. */
    protected MainActivity loginToMain() {
        return launch(MainActivity.class, login());
    }

    /** Clicks the first view under root that shows this text. */
    public static void clickText(View root, String label) {
        View view = findText(root, label);
        if (view == null) {
            throw new AssertionError("no view shows " + label);
        }
        view.performClick();
    }

    public static View findText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** An intent that opens this screen. */
    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The screen the activity starts next, once it has started one. */
    public static Intent awaitNextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    /** Clicks a view guarded by NoDoubleClickUtils and runs what the click posted. */
    public static void click(View view) {
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        waitFor(() -> true);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The adapter position (headers counted) of the list row that shows this text, or -1. */
    public static int position(ListView list, String label) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (findText(list.getAdapter().getView(i, null, list), label) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Passwords travel AES/ECB encrypted, Base64 coded, with the key HttpResult names. */
    public static String decrypt(String sent) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), "UTF-8");
    }
}
