/*
 * One Robolectric run with no assertions that walks the start-up screens and prints their visible
 * text to standard output. Each next screen is built from the intent the previous one started, and
 * the main looper is idled for fixed times between steps so delayed work lands before printing.
 * print and collect walk a view tree depth-first and write one line for each visible TextView with
 * non-empty text.
 */
package com.solrora.dotdoublehr_v1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import server.ApiServer;

/**
 * The program's start, as README shows it (not a test; run with
 * {@code mvn -B -q test -Dtest=StartExample}): the API stand-in answers with stubs/server/demo.json,
 * WelcomeActivity starts under the manifest's Application, the privacy page is agreed to, the demo
 * account logs in, and what each screen shows is printed, down to the four tabs of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        System.out.println("API stand-in at " + server.start());
        // The answers file is a relative path, so it resolves against the working directory and
        // the run must start in the project root.
        server.loadAnswers(new File("stubs/server/demo.json"));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print("WelcomeActivity (privacy page)", welcome.getWindow().getDecorView());
        welcome.findViewById(R.id.aggre).performClick();
        // Two seconds of main-looper time lets the delayed move from the welcome screen to the
        // login screen happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo123");
        // The protocol box is ticked before the login tap.
        login.findViewById(R.id.cb_protocol).performClick();
        print("LoginActivity", login.getWindow().getDecorView());
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes only after its request is answered, so the next started intent is read
        // after that.
        AppTestBase.waitFor(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        AppTestBase.waitFor(() -> server.lastRequest("/app/member/index.do") != null);
        // tabs, pages and names are parallel arrays matched by index and must keep the same
        // length, since the loop runs to tabs.length.
        int[] tabs = {R.id.main_radio_one, R.id.main_radio_two, R.id.main_radio_three, R.id.main_radio_four};
        int[] pages = {R.id.fragement_one, R.id.fragement_two, R.id.fragement_three, R.id.fragement_four};
        String[] names = {"Home", "Apps", "Mine", "Settings"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Half a second of looper time lets the tab's fragment fill before its text is
            // collected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            print("MainActivity, tab " + names[i], main.findViewById(pages[i]));
        }
        server.stop();
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen + " ==");
        StringBuilder line = new StringBuilder();
        // trim drops the two-space indent of the first line and the final newline.
        collect(root, line);
        System.out.println(line.toString().trim());
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text inside hidden
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their labels and typed text are printed too.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines inside a text become spaces, so each view prints as a single line.
                out.append("  ").append(text.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
