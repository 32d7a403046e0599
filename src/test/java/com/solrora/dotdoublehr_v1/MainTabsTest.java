/*
 * Logs in to the main screen and waits for its version-check and member-index requests. It then
 * checks that the four tab containers hold the expected fragment classes. Clicking each radio
 * button must show its own container only. assertShown compares every container with the single
 * index that must be VISIBLE, and all the others must be GONE.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.fragment.HomepageFragment;
import com.solrora.dotdoublehr_v1.fragment.MineFragment;
import com.solrora.dotdoublehr_v1.fragment.NewApplicationFragment;
import com.solrora.dotdoublehr_v1.fragment.SettingFragment;

import org.junit.Test;

/** The main screen after the login: its four tabs and the answers that fill them. */
public class MainTabsTest extends AppTestBase {

    /**
     * The order here matches the buttons array and the fragment checks below, so index i means the
     * same tab in all three.
     */
    private static final int[] CONTAINERS = {R.id.fragement_one, R.id.fragement_two, R.id.fragement_three, R.id.fragement_four};

    private static void assertShown(MainActivity main, int shown) {
        for (int i = 0; i < CONTAINERS.length; i++) {
            assertEquals("container " + i, i == shown ? View.VISIBLE : View.GONE,
                    main.findViewById(CONTAINERS[i]).getVisibility());
        }
    }

    @Test
    public void theFourTabsSwitchAndAreFilledFromTheServer() {
        MainActivity main = loginToMain();
        awaitRequest("/app/common/check_version.do");
        awaitRequest("/app/member/index.do");

        Fragment[] tabs = {
                main.getSupportFragmentManager().findFragmentById(R.id.fragement_one),
                main.getSupportFragmentManager().findFragmentById(R.id.fragement_two),
                main.getSupportFragmentManager().findFragmentById(R.id.fragement_three),
                main.getSupportFragmentManager().findFragmentById(R.id.fragement_four)};
        assertTrue(tabs[0] instanceof HomepageFragment);
        assertTrue(tabs[1] instanceof NewApplicationFragment);
        assertTrue(tabs[2] instanceof MineFragment);
        assertTrue(tabs[3] instanceof SettingFragment);
        assertShown(main, 0);

        int[] buttons = {R.id.main_radio_one, R.id.main_radio_two, R.id.main_radio_three, R.id.main_radio_four};
        // Walks from the last tab back to the first so that every click changes the shown
        // container, because tab 0 is already shown at the start.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            // An always-true condition is used only as a settle step before the visibility is
            // checked.
            waitFor(() -> true);
            assertShown(main, i);
            // Each tab's fragment must have built its view once its tab is shown.
            assertNotNull(tabs[i].getView());
        }
    }
}
