package com.solrora.dotdoublehr_v1;

import static com.solrora.dotdoublehr_v1.RegistrationTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.ModifyAccountActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalSettingActivity;
import com.solrora.dotdoublehr_v1.activity.WagesPasswordActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.fragment.SettingFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Changing the login or wage password, resetting a forgotten one, changing the phone number. */
public class AccountTest extends AppTestBase {

    /**
     * Canned success for send_code.do, shared by the tests that expect a code to be sent. Its msg
     * is the toast they await.
     */
    private static final String SENT = "{\"success\":true,\"states\":1,\"msg\":\"验证码已发送\"}";

    /** Main › Settings tab › 个性设置. */
    private PersonalSettingActivity personalSettings() {
        // Logs in and opens MainActivity, then taps the settings tab's rl_jinru5 row. It returns
        // the personal settings screen that opens, after checking its title.
        MainActivity main = loginToMain();
        SettingFragment settings = SuperiorTest.settingsTab(this, main);
        SuperiorTest.tap(settings, R.id.rl_jinru5);
        PersonalSettingActivity personal = follow(main, PersonalSettingActivity.class);
        assertEquals("个人设置", text(personal, R.id.tv_activity_title));
        return personal;
    }

    private WagesPasswordActivity passwordScreen(int type) {
        // Opens the form directly with the given type extra, skipping the settings navigation. The
        // caller must log in first.
        return launch(WagesPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WagesPasswordActivity.class).putExtra("type", type));
    }

    private static void fill(WagesPasswordActivity screen, String code, int newId, String password, int confirmId, String confirm) {
        // The field ids are parameters because the wage form uses
        // et_newPasswrod/et_comfirmPasswrod while the login-password forms use the ids ending in
        // 1. Empty strings are typed too, so an earlier value never lingers into the next attempt.
        type(screen, R.id.et_yanzhengma, code);
        type(screen, newId, password);
        type(screen, confirmId, confirm);
        screen.findViewById(R.id.bt_sure).performClick();
    }

    @Test
    public void changingTheLoginPasswordSendsTheSmsCodeAndTheNewPassword() throws Exception {
        PersonalSettingActivity personal = personalSettings();
        personal.findViewById(R.id.rl_denglumima).performClick();
        WagesPasswordActivity screen = follow(personal, WagesPasswordActivity.class);
        assertEquals("修改登录密码", text(screen, R.id.tv_activity_title));
        // The phone comes from the logged-in account and cannot be edited in this flow.
        assertEquals(PHONE, text(screen, R.id.et_phoneNumber));
        assertFalse(screen.findViewById(R.id.et_phoneNumber).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_type2).getVisibility());

        // The answer is stubbed before the click so that the send_code request receives it.
        server.answer("/app/common/send_code.do", SENT);
        screen.findViewById(R.id.bt_yanzhengma).performClick();
        ApiServer.Request sms = awaitRequest("/app/common/send_code.do");
        // codeTypeSymbol tells the server which flow the code is for. The other flows send
        // forgetpassword and changePhone.
        assertEquals("updatePassword", sms.param("codeTypeSymbol"));
        assertEquals(PHONE, sms.param("phone"));
        awaitToast("验证码已发送");

        server.answer("/app/member/password/update_password.do", "{\"success\":true,\"states\":1,\"msg\":\"密码修改成功\"}");
        fill(screen, "135790", R.id.et_newPasswrod1, "new_pass1", R.id.et_comfirmPasswrod1, "new_pass1");
        ApiServer.Request change = awaitRequest("/app/member/password/update_password.do");
        assertEquals(PHONE, change.param("phoneNumber"));
        assertEquals("135790", change.param("phoneCode"));
        // The password is sent encrypted; decrypt reverses the AES/Base64 coding so the plain text
        // can be compared.
        assertEquals("new_pass1", decrypt(change.param("enPassword")));
        // The token expected from the demo account's login is attached to the change.
        assertEquals("demo-access-token-0001", change.param("access_token"));
        awaitToast("密码修改成功");
        // A successful change closes the form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWagePasswordIsSixCharactersAndBothEntriesMustMatch() throws Exception {
        login();
        WagesPasswordActivity screen = passwordScreen(1);
        assertEquals("修改工资密码", text(screen, R.id.tv_activity_title));
        int pw = R.id.et_newPasswrod, confirm = R.id.et_comfirmPasswrod;
        // Each fill fixes one more field, so the toasts follow the form's check order: code, new
        // password, six-digit format, then match.
        fill(screen, "", pw, "", confirm, "");
        assertEquals("请输入验证码", lastToast());
        fill(screen, "1357", pw, "", confirm, "");
        assertEquals("请输入新密码", lastToast());
        fill(screen, "1357", pw, "12345", confirm, "12345");
        assertEquals("密码格式为6位数字", lastToast());
        fill(screen, "1357", pw, "123456", confirm, "654321");
        assertEquals("两次密码不一致", lastToast());
        // None of the invalid entries reached the server.
        assertNull(server.lastRequest("/app/member/password/wage_password.do"));

        // A server refusal shows its msg and leaves the form open for another try.
        server.answer("/app/member/password/wage_password.do", "{\"success\":false,\"states\":0,\"msg\":\"验证码错误\"}");
        fill(screen, "1357", pw, "123456", confirm, "123456");
        ApiServer.Request request = awaitRequest("/app/member/password/wage_password.do");
        assertEquals("123456", decrypt(request.param("enSalaryPassword")));
        awaitToast("验证码错误");
        assertFalse(screen.isFinishing());

        // the login password: 6-18 letters, digits and underscores
        screen = passwordScreen(2);
        // Type 2 applies the login-password rule instead: "abc" is too short, and "abc-def" has a
        // hyphen, which is not a letter, digit or underscore.
        fill(screen, "1357", R.id.et_newPasswrod1, "abc", R.id.et_comfirmPasswrod1, "abc");
        assertEquals("密码格式为6-18位数字、字母和下划线", lastToast());
        fill(screen, "1357", R.id.et_newPasswrod1, "abc-def", R.id.et_comfirmPasswrod1, "abc-def");
        assertEquals("密码格式为6-18位数字、字母和下划线", lastToast());
        assertNull(server.lastRequest("/app/member/password/update_password.do"));
    }

    @Test
    public void aForgottenLoginPasswordIsResetFromTheLoginScreen() throws Exception {
        // Only the app is initialised and no one is logged in, so the phone number must be typed.
        BaseApplication.application.init();
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_forgot_password).performClick();
        WagesPasswordActivity screen = follow(login, WagesPasswordActivity.class);
        assertEquals("忘记登录密码", text(screen, R.id.tv_activity_title));
        screen.findViewById(R.id.bt_yanzhengma).performClick();
        assertEquals("请输入手机号", lastToast());
        // Without a phone number, no code request is sent.
        assertNull(server.lastRequest("/app/common/send_code.do"));

        type(screen, R.id.et_phoneNumber, "1380013");
        fill(screen, "2468", R.id.et_newPasswrod1, "reset_99", R.id.et_comfirmPasswrod1, "reset_99");
        // A 7-digit number also fails the phone format check on submit.
        assertEquals("手机号格式不对", lastToast());

        type(screen, R.id.et_phoneNumber, PHONE);
        screen.findViewById(R.id.bt_yanzhengma).performClick();
        // No send_code answer is stubbed here; the test only checks the request's code type.
        assertEquals("forgetpassword", awaitRequest("/app/common/send_code.do").param("codeTypeSymbol"));
        server.answer("/app/common/forget_password.do", "{\"success\":true,\"states\":1,\"msg\":\"密码已重置\"}");
        fill(screen, "2468", R.id.et_newPasswrod1, "reset_99", R.id.et_comfirmPasswrod1, "reset_99");
        ApiServer.Request reset = awaitRequest("/app/common/forget_password.do");
        assertEquals(PHONE, reset.param("phoneNumber"));
        assertEquals("2468", reset.param("phoneCode"));
        assertEquals("reset_99", decrypt(reset.param("enNewPassword")));
        awaitToast("密码已重置");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changingThePhoneNumberConfirmsThePasswordThenSendsTheNewNumber() throws Exception {
        PersonalSettingActivity personal = personalSettings();
        personal.findViewById(R.id.rl_changeaccount).performClick();
        ModifyAccountActivity modify = follow(personal, ModifyAccountActivity.class);
        // The current number is shown masked, keeping the first three and last four digits of
        // 13800138000.
        assertEquals("138****8000", text(modify, R.id.et_accout));

        // The token in this answer is expected back in the modify_account request, which ties the
        // change to the password check.
        server.answer("/app/member/employee/common/validate_account.do", "{\"success\":true,\"states\":1,\"token\":\"change-token-7\"}");
        type(modify, R.id.et_password, PASSWORD);
        modify.findViewById(R.id.bt_next).performClick();
        // The account password is confirmed first and sent encrypted like the other passwords.
        assertEquals(PASSWORD, decrypt(
                awaitRequest("/app/member/employee/common/validate_account.do").param("enPassword")));
        WagesPasswordActivity screen = follow(modify, WagesPasswordActivity.class);
        assertEquals("修改手机号", text(screen, R.id.tv_activity_title));
        assertEquals("新手机号:", text(screen, R.id.tv_user));

        server.answer("/app/common/send_code.do", SENT);
        type(screen, R.id.et_phoneNumber, "13700137000");
        screen.findViewById(R.id.bt_yanzhengma).performClick();
        ApiServer.Request sms = awaitRequest("/app/common/send_code.do");
        assertEquals("changePhone", sms.param("codeTypeSymbol"));
        assertEquals("13700137000", sms.param("phone"));

        server.answer("/app/member/employee/common/modify_account.do", "{\"success\":true,\"states\":1,\"msg\":\"已提交，正在审核中\"}");
        type(screen, R.id.et_yanzhengma, "8642");
        screen.findViewById(R.id.bt_sure).performClick();
        ApiServer.Request change = awaitRequest("/app/member/employee/common/modify_account.do");
        assertEquals("13700137000", change.param("phone"));
        assertEquals("8642", change.param("code"));
        assertEquals("change-token-7", change.param("token"));
        awaitToast("已提交，正在审核中");
        // Success closes the phone form and both screens that led to it.
        assertTrue(screen.isFinishing());
        assertTrue(modify.isFinishing());
        assertTrue(personal.isFinishing());
    }

    @Test
    public void aChangeUnderReviewOrAWrongPasswordStopsThePhoneChange() {
        login();
        // A saved pending-change flag makes the personal settings row show a toast and start
        // nothing.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), Constant.mModifyAccounting, true);
        PersonalSettingActivity personal = launch(PersonalSettingActivity.class);
        personal.findViewById(R.id.rl_changeaccount).performClick();
        assertEquals("正在审核中", lastToast());
        assertNull(nextStarted(personal));

        // Launched directly to test the password checks: an empty and a too-short password are
        // both stopped before any request.
        ModifyAccountActivity modify = launch(ModifyAccountActivity.class);
        modify.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入密码", lastToast());
        type(modify, R.id.et_password, "abc");
        modify.findViewById(R.id.bt_next).performClick();
        assertEquals("密码格式为6-18位数字、字母和下划线", lastToast());
        assertNull(server.lastRequest("/app/member/employee/common/validate_account.do"));

        // A refused password does reach the server, but its msg is shown and no next screen
        // starts.
        server.answer("/app/member/employee/common/validate_account.do", "{\"success\":false,\"states\":0,\"msg\":\"密码错误\"}");
        type(modify, R.id.et_password, "wrong99");
        modify.findViewById(R.id.bt_next).performClick();
        awaitRequest("/app/member/employee/common/validate_account.do");
        awaitToast("密码错误");
        assertNull(nextStarted(modify));

        // Type 4 with a token opens the phone-change form directly. Submitting requires a phone
        // number, then a code, before any modify_account request is sent.
        WagesPasswordActivity screen = launch(WagesPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WagesPasswordActivity.class).putExtra("type", 4).putExtra("token", "t"));
        screen.findViewById(R.id.bt_sure).performClick();
        assertEquals("请输入手机号", lastToast());
        type(screen, R.id.et_phoneNumber, "13700137000");
        screen.findViewById(R.id.bt_sure).performClick();
        assertEquals("请输入验证码", lastToast());
        assertNull(server.lastRequest("/app/member/employee/common/modify_account.do"));
    }
}
