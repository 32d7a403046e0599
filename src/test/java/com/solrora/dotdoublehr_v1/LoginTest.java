/*
 * Checks the login screen against the test's API server in three ways. A good account must send
 * the phone number and the encrypted password, and must leave the token both in Constant and in
 * shared preferences. Bad input must be stopped by the screen's own checks before any request is
 * sent. A refusal from the server must show the server's message and leave the user on the screen.
 * open() calls the application's init before every launch, and fill() resets the double-click
 * guard so each click in one test is handled.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;

import server.ApiServer;

/** Logging in with phone number and password. */
public class LoginTest extends AppTestBase {

    private LoginActivity open() {
        BaseApplication.application.init();
        return launch(LoginActivity.class);
    }

    private void fill(LoginActivity login, String phone, String password) {
        // Clearing the last click time keeps NoDoubleClickUtils from treating the next
        // performClick as a repeat of the one before it in the same test.
        NoDoubleClickUtils.initLastClickTime();
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void goodAccountStoresTheSessionAndOpensMain() throws Exception {
        login();
        ApiServer.Request request = server.lastRequest("/app/login.do");
        assertEquals(PHONE, request.param("username"));
        // The password travels only in encrypted form under enPassword, so decrypt is applied
        // before comparing it with the plain value.
        assertEquals(PASSWORD, decrypt(request.param("enPassword")));
        assertEquals("demo-access-token-0001", Constant.access_token);
        // The "" fallback makes a missing stored token fail the comparison instead of returning
        // null.
        assertEquals("demo-access-token-0001",
                SharedPreferencesUtil.getData(BaseApplication.application, "access_token", ""));
        assertTrue(Constant.isLogin);
    }

    @Test
    public void theCodesOwnChecksStopAnEmptyOrMalformedEntry() {
        LoginActivity login = open();
        // Each step fills one more field, so each expected toast shows which check comes first:
        // empty account, then malformed phone ("12345" fails), then empty password, then the
        // unticked agreement box.
        fill(login, "", "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号", lastToast());

        fill(login, "12345", "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号格式不对", lastToast());

        fill(login, PHONE, "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", lastToast());

        fill(login, PHONE, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请先了解阅读并勾选同意点点人事使用服务及隐私协议", lastToast());
        // None of the four refused clicks may have reached the server.
        assertNull(server.lastRequest("/app/login.do"));
    }

    @Test
    public void theServersRefusalIsShown() {
        // The canned refusal is registered before the screen opens, so it is ready when the click
        // sends the request.
        server.answer("/app/login.do", "{\"success\":false,\"states\":0,\"msg\":\"账号或密码错误\"}");
        LoginActivity login = open();
        fill(login, PHONE, "wrong99");
        // Ticking the agreement box clears the last local check, so this click goes out to the
        // server.
        login.findViewById(R.id.cb_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(awaitRequest("/app/login.do"));
        awaitToast("账号或密码错误");
        // After a refusal the activity stays open and starts no other screen.
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }
}
