/*
 * Drives account registration through the app's screens: the login screen, the type screen, a
 * typed code number or a camera scan, the employee form, and the verification screen. The test
 * server answers each request along the way. A scan is simulated by opening the scan screen's
 * camera through its surface callback and feeding it one preview frame with a QR code drawn in.
 * Scan screens opened this way are kept in a static list and stopped after each test. The later
 * tests check that local input checks and server refusals stop the flow before the next screen
 * starts.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.EmployeeInformationActivity;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.NewRegisterActivity;
import com.solrora.dotdoublehr_v1.activity.RegisterActivity;
import com.solrora.dotdoublehr_v1.activity.RegisterTypeActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.ScanErrorActivity;
import com.solrora.dotdoublehr_v1.activity.VerificationActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.camera.CameraManager;
import com.solrora.dotdoublehr_v1.camera.CaptureActivityHandler;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;

import javax.imageio.ImageIO;

import server.ApiServer;

/** Registering a new account from a superior's or a department's QR code. */
public class RegistrationTest extends AppTestBase {

    /**
     * This ID number passes the form's own format check. The same number with a different last
     * character fails that check in the entries table further down.
     */
    static final String IDENT = "11010519491231002X";
    /**
     * Lookup answer for a superior's code (qrtype employeeInformation). Its employeeSn comes back
     * as parentEmployeeSn in the ident check and as employeeSn in the register request.
     */
    static final String SUPERIOR = "{\"success\":true,\"states\":1,\"msg\":\"查询成功\",\"appScanRegister\":{"
            + "\"qrtype\":\"employeeInformation\",\"employeeSn\":\"E2001\",\"employeeNo\":\"2001\",\"name\":\"李华\","
            + "\"postName\":\"车间主任\",\"registerNo\":\"R-77\",\"headImage\":\"\",\"appDepartments\":{\"name\":\"装配车间\"}}}";
    /**
     * Lookup answer for a department's code (qrtype companyDepartment). departmentId comes back in
     * the ident check, and departmentName and registerNo fill the department form.
     */
    static final String DEPARTMENT = "{\"success\":true,\"states\":1,\"msg\":\"查询成功\",\"appScanRegister\":{"
            + "\"qrtype\":\"companyDepartment\",\"departmentId\":\"31\",\"departmentName\":\"质检部\",\"registerNo\":\"R-31\"}}";

    /** Opens the screen that the given one started last, with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Fails if nothing was started or a different class was. The new screen is launched with
        // that same intent so it receives the extras its caller put in.
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from, next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return launch(to, next);
    }

    /** The login screen as the start leaves it, with the agreement ticked. */
    private LoginActivity loginScreen() {
        // Resets the application and marks the user as logged out so the login screen stays. It
        // then ticks the agreement box, which the enroll links require.
        BaseApplication.application.init();
        Constant.isLogin = false;
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.cb_protocol).performClick();
        return login;
    }

    /**
     * Scan screens that scan() has opened, kept so closeCameras can stop their capture handlers.
     * The list is static because the static helpers use it.
     */
    private static final java.util.List<ScanActivity> scanned = new java.util.ArrayList<>();

    /** Stops what scan() started, as the scan screen's onPause does. */
    static void closeCameras() {
        for (ScanActivity scan : scanned) {
            // getHandler is null for a screen whose surface never opened a camera, so only running
            // handlers are quit.
            if (scan.getHandler() != null) {
                ((CaptureActivityHandler) scan.getHandler()).quitSynchronously();
            }
        }
        scanned.clear();
        // The driver is closed and the camera info cleared, so the next scan() adds a fresh back
        // camera at index 0.
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Runs after every test so no camera or capture handler carries over into the next one.
     */
    @After
    public void closeCamera() {
        closeCameras();
    }

    /** Opens the camera of the scan screen (its surface made) and hands it a frame showing the QR code. */
    static void scan(ScanActivity scan, String text) throws Exception {
        scanned.add(scan);
        // Robolectric reports no cameras until one is added. A back-facing camera at id 0 gives
        // the screen a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Calling surfaceCreated directly makes the screen open the camera and start its capture
        // handler, as a real surface would.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        assertNotNull(scan.getHandler());
        // The opened Camera is read from CameraManager's private field to get its preview size and
        // to feed it the frame.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square half the shorter side. For example, a 640x480 preview
        // gives a side of 240.
        int w = size.width, h = size.height, side = Math.min(w, h) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // The buffer has YUV 4:2:0 size: w*h brightness bytes followed by half as many colour
        // bytes. At 640x480 that is 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Only the brightness plane is set to white (255). The colour bytes stay zero.
        java.util.Arrays.fill(frame, 0, w * h, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules are written as 0 into the brightness plane, offset to centre
                    // the square. At 640x480 with side 240, the code spans x 200 to 439 and y 120
                    // to 359.
                    frame[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the capture handler registered, so the screen
        // decodes it as if the camera had captured it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void registerFromASuperiorsCodeCreatesTheAccountAndLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_enroll).performClick();
        RegisterTypeActivity typeScreen = follow(login, RegisterTypeActivity.class);
        assertEquals("立即注册", text(typeScreen, R.id.tv_activity_title));

        // The answer is registered before the click so the lookup request finds it.
        server.answer("/app/scan/qs.do", SUPERIOR);
        type(typeScreen, R.id.et_number, "QR-2001");
        typeScreen.findViewById(R.id.btn_login).performClick();
        // A typed number travels to the lookup as qrcodeSn.
        assertEquals("QR-2001", awaitRequest("/app/scan/qs.do").param("qrcodeSn"));
        EmployeeInformationActivity info = follow(typeScreen, EmployeeInformationActivity.class);
        assertEquals("李华", text(info, R.id.tv_staffName));
        assertEquals("装配车间", text(info, R.id.tv_product_name));
        assertEquals("车间主任", text(info, R.id.tv_job_name));

        // the head photo comes back from the picker as a file path
        File photo = File.createTempFile("head", ".jpg");
        // A real JPEG is written so the file can be read as an image. The register request must
        // later carry it as its single file.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Permissions are granted first so clicking the head image can start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.iv_head).performClick();
        Intent picker = nextStarted(info);
        // The picker's result returns the file path under the head_image extra.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("head_image", photo.getPath()));

        server.answer("/app/common/check_ident.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"identStatus\":1}");
        type(info, R.id.et_employee_name, "王芳");
        type(info, R.id.et_card, IDENT);
        info.findViewById(R.id.bt_next).performClick();
        ApiServer.Request check = awaitRequest("/app/common/check_ident.do");
        assertEquals(IDENT, check.param("ident"));
        assertEquals("王芳", check.param("name"));
        // The superior's employeeSn from the lookup reaches the ident check as parentEmployeeSn.
        assertEquals("E2001", check.param("parentEmployeeSn"));
        VerificationActivity verify = follow(info, VerificationActivity.class);

        server.answer("/app/common/send_code.do", "{\"success\":true,\"states\":1,\"msg\":\"验证码已发送\"}");
        type(verify, R.id.ed_tel, "13900139000");
        verify.findViewById(R.id.bt_verification_code).performClick();
        ApiServer.Request sms = awaitRequest("/app/common/send_code.do");
        // codeTypeSymbol "register" marks the SMS code as one for registration.
        assertEquals("register", sms.param("codeTypeSymbol"));
        assertEquals("13900139000", sms.param("phone"));
        awaitToast("验证码已发送");

        server.answer("/app/register.do", "{\"success\":true,\"states\":1,\"msg\":\"注册成功\"}");
        type(verify, R.id.et_verification_code, "246810");
        type(verify, R.id.et_set_password, "wang_2025");
        type(verify, R.id.et_confirm_password, "wang_2025");
        verify.findViewById(R.id.complete).performClick();
        ApiServer.Request register = awaitRequest("/app/register.do");
        // The name is sent URL-encoded, so it is decoded before comparing.
        assertEquals("王芳", URLDecoder.decode(register.param("name"), "UTF-8"));
        assertEquals("13900139000", register.param("username"));
        // Plus signs in the encrypted password arrive as spaces after form decoding, so they are
        // restored before decrypting.
        assertEquals("wang_2025", decrypt(register.param("enPassword").replace(' ', '+')));
        assertEquals("246810", register.param("phoneCode"));
        assertEquals("E2001", register.param("employeeSn"));
        assertEquals(IDENT, register.param("ident"));
        assertEquals(1, register.files.size());
        assertTrue(register.files.get(0).bytes.length > 0);

        // the new account is logged in and the main screen opens
        ApiServer.Request signIn = awaitRequest("/app/login.do");
        assertEquals("13900139000", signIn.param("username"));
        assertEquals("wang_2025", decrypt(signIn.param("enPassword")));
        waitFor(verify::isFinishing);
        Intent main = nextStarted(verify);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token comes from the test server's login answer, which shows the login response was
        // applied.
        assertEquals("demo-access-token-0001", Constant.access_token);
        assertTrue(Constant.isLogin);
        // The earlier registration screens are finished as well, so going back does not return
        // into the flow.
        assertTrue(info.isFinishing());
        assertTrue(typeScreen.isFinishing());
    }

    @Test
    public void aScannedDepartmentCodeLeadsToTheFormAndAnExpiredCodeToTheErrorPage() throws Exception {
        LoginActivity login = loginScreen();
        // rl_enroll leads to the same type screen as tv_enroll.
        login.findViewById(R.id.rl_enroll).performClick();
        RegisterTypeActivity typeScreen = follow(login, RegisterTypeActivity.class);
        // The camera permission is granted first so the header button opens the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        typeScreen.findViewById(R.id.tv_head_right).performClick();
        ScanActivity scanScreen = follow(typeScreen, ScanActivity.class);
        assertEquals("立即注册", text(scanScreen, R.id.tv_activity_title));

        server.answer("/app/scan/card.do", DEPARTMENT);
        scan(scanScreen, "DEPT-31");
        // Scanned text goes to card.do as content, unlike a typed number, which goes to qs.do as
        // qrcodeSn.
        assertEquals("DEPT-31", awaitRequest("/app/scan/card.do").param("content"));
        RegisterActivity form = follow(scanScreen, RegisterActivity.class);
        assertTrue(scanScreen.isFinishing());
        assertEquals("质检部", text(form, R.id.tv_department_value));
        assertEquals("R-31", text(form, R.id.tv_registration_value));

        server.answer("/app/common/check_ident.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"identStatus\":1}");
        type(form, R.id.et_employee_name, "Lucy");
        type(form, R.id.et_card, IDENT);
        form.findViewById(R.id.bt_next).performClick();
        // A department form sends departmentId to the ident check instead of parentEmployeeSn.
        assertEquals("31", awaitRequest("/app/common/check_ident.do").param("departmentId"));
        VerificationActivity verify = follow(form, VerificationActivity.class);
        assertEquals("验证", text(verify, R.id.tv_activity_title));

        // a code the server no longer knows shows the error page
        server.answer("/app/scan/card.do", "{\"success\":false,\"states\":0,\"msg\":\"二维码已过期\"}");
        // The first scan screen's camera and handler are stopped so the second scan() opens a
        // fresh camera with new camera info.
        closeCameras();
        scanScreen = launch(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("flag", 1));
        scan(scanScreen, "OLD-1");
        // A refused scan shows the server's message as a toast and then opens the error page.
        awaitToast("二维码已过期");
        ScanErrorActivity error = follow(scanScreen, ScanErrorActivity.class);
        assertTrue(scanScreen.isFinishing());
        assertEquals("出现错误", text(error, R.id.tv_activity_title));
    }

    @Test
    public void theFormsOwnChecksAndTheServersAnswersStopTheRegistration() {
        LoginActivity login = loginScreen();
        // This second click unticks the box that loginScreen ticked, so the enroll link shows the
        // agreement toast and starts nothing.
        login.findViewById(R.id.cb_protocol).performClick();
        login.findViewById(R.id.tv_enroll).performClick();
        assertEquals("请先了解阅读并勾选同意点点人事使用服务及隐私协议", lastToast());
        assertNull(nextStarted(login));

        RegisterTypeActivity typeScreen = launch(RegisterTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterTypeActivity.class).putExtra("flag", 1));
        typeScreen.findViewById(R.id.btn_login).performClick();
        // An empty number is rejected locally with a toast before any request is made.
        assertEquals("请输入上级或部门二维码编号", lastToast());
        server.answer("/app/scan/qs.do", "{\"success\":false,\"states\":0,\"msg\":\"二维码不存在\"}");
        type(typeScreen, R.id.et_number, "NOPE");
        // Resets the double-click guard so this click, coming right after the last one, is not
        // ignored.
        NoDoubleClickUtils.initLastClickTime();
        typeScreen.findViewById(R.id.btn_login).performClick();
        awaitRequest("/app/scan/qs.do");
        awaitToast("二维码不存在");
        assertNull(nextStarted(typeScreen));

        // the older number screen that nothing starts leads on the same way
        NewRegisterActivity numberScreen = launch(NewRegisterActivity.class);
        NoDoubleClickUtils.initLastClickTime();
        numberScreen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入二维码编号", lastToast());
        server.answer("/app/scan/qs.do", DEPARTMENT);
        type(numberScreen, R.id.et_number, "DEPT-31");
        NoDoubleClickUtils.initLastClickTime();
        numberScreen.findViewById(R.id.btn_login).performClick();
        // Peeks at the next started activity without taking it, so follow can still read that
        // intent below.
        waitFor(() -> shadowOf(numberScreen).peekNextStartedActivity() != null);
        // lastRequest suffices here because the started screen already shows that the request came
        // back.
        assertEquals("DEPT-31", server.lastRequest("/app/scan/qs.do").param("qrcodeSn"));
        assertEquals("R-31", text(follow(numberScreen, RegisterActivity.class), R.id.tv_registration_value));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeInformationActivity.class)
                .putExtra("isRegister", true).putExtra("flag", 1);
        EmployeeInformationActivity info = launch(EmployeeInformationActivity.class, intent);
        // Each row holds a name, an ident and the expected toast. Together they check an empty
        // name, a name with a digit, an empty ident and a badly formed ident. All are rejected
        // before any request, as the null check after the loop confirms.
        String[][] entries = {{"", IDENT, "请输入员工姓名"}, {"王芳1", IDENT, "姓名最多输入10位字母与汉字"},
                {"王芳", "", "请输入身份证号"}, {"王芳", "110105194912310021", "身份证号格式错误"}};
        for (String[] entry : entries) {
            type(info, R.id.et_employee_name, entry[0]);
            type(info, R.id.et_card, entry[1]);
            info.findViewById(R.id.bt_next).performClick();
            assertEquals(entry[2], lastToast());
        }
        assertNull(server.lastRequest("/app/common/check_ident.do"));
        // identStatus 0 and 2 are refusals. Status 1 passes the check, but no head photo was
        // picked, so the form asks for one and starts nothing.
        String[][] answers = {{"0", "该身份证号不能注册"}, {"2", "该身份证号已被注册"}, {"1", "请上传头像"}};
        // The last entry left a valid name and a bad ident, so resetting the ident makes both
        // fields pass the local checks.
        type(info, R.id.et_card, IDENT);
        for (String[] answer : answers) {
            // Each answer replaces the previous one for the same path, so every click meets the
            // next status.
            server.answer("/app/common/check_ident.do", "{\"success\":true,\"states\":1,\"identStatus\":" + answer[0] + "}");
            info.findViewById(R.id.bt_next).performClick();
            awaitToast(answer[1]);
        }
        assertNull(nextStarted(info));
    }

    @Test
    public void theVerificationChecksItsEntriesAndShowsTheServersRefusal() {
        BaseApplication.application.init();
        // The bean carries the name and ident that the employee form would pass on.
        RegisterBean bean = new RegisterBean();
        bean.setName("王芳");
        bean.setIdent(IDENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class)
                .putExtra("registerBean", bean);
        VerificationActivity verify = launch(VerificationActivity.class, intent);
        // Each row holds the phone, code, password, confirmation and expected toast. They check,
        // in order, the phone, its format, the code, the password, its format, the confirmation,
        // the confirmation's format and whether the two passwords match.
        String[][] entries = {
                {"", "", "", "", "请输入手机号"}, {"1390013", "", "", "", "手机号格式不对"},
                {"13900139000", "", "", "", "请输入验证码"}, {"13900139000", "1234", "", "", "请输入密码"},
                {"13900139000", "1234", "abc", "", "密码格式为6-18位数字、字母和下划线"},
                {"13900139000", "1234", "abc123", "", "请确认密码"},
                {"13900139000", "1234", "abc123", "abc-123", "密码格式为6-18位数字、字母和下划线"},
                {"13900139000", "1234", "abc123", "abc124", "两次密码不一致"}};
        for (String[] entry : entries) {
            type(verify, R.id.ed_tel, entry[0]);
            type(verify, R.id.et_verification_code, entry[1]);
            type(verify, R.id.et_set_password, entry[2]);
            type(verify, R.id.et_confirm_password, entry[3]);
            verify.findViewById(R.id.complete).performClick();
            assertEquals(entry[4], lastToast());
        }
        assertNull(server.lastRequest("/app/register.do"));

        // With an empty phone, the code button shows the phone-null string and sends nothing.
        type(verify, R.id.ed_tel, "");
        verify.findViewById(R.id.bt_verification_code).performClick();
        assertEquals(verify.getString(R.string.str_phone_null), lastToast());
        assertNull(server.lastRequest("/app/common/send_code.do"));

        server.answer("/app/register.do", "{\"success\":false,\"states\":0,\"msg\":\"验证码错误\"}");
        // After the loop the fields hold code 1234, password abc123 and confirmation abc124.
        // Restoring the phone and matching the confirmation makes every entry pass, so the request
        // goes out.
        type(verify, R.id.ed_tel, "13900139000");
        type(verify, R.id.et_confirm_password, "abc123");
        verify.findViewById(R.id.complete).performClick();
        awaitRequest("/app/register.do");
        awaitToast("验证码错误");
        // A refused registration neither logs in nor closes the screen.
        assertNull(server.lastRequest("/app/login.do"));
        assertTrue(!verify.isFinishing());
    }
}
