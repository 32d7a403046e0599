/*
 * Tests the supervisor's side of attendance approval under Robolectric. A QR code is painted into
 * a fake camera preview frame, the scanner sends its text to the scan endpoint, and the server
 * answer set up in the test decides whether the approval screen or the error screen opens next.
 * The approval screen is also launched straight from an audit bean parsed by Gson, to cover
 * agreeing, refusing with a reason, recording the clock-in as late and the fingerprint gate. Each
 * server answer is registered before the launch or click that sends its request, and each test
 * sets the static fingerprint flag itself.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ListView;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.BottomPopupActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.ScanErrorActivity;
import com.solrora.dotdoublehr_v1.activity.WorkShiftActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.camera.CameraManager;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;

import java.lang.reflect.Field;

import server.ApiServer;

/** Scanning an employee's code and approving clock-in/out, overtime and fill-in requests. */
public class AttendanceApprovalTest extends AppTestBase {

    /**
     * Audit fixture for a late clock-in: minute and maxMinute are both 75, agreeBtn is true, and
     * refuseType is the category type the refusal sheet later asks the server for.
     */
    static final String LATE = "{\"auditId\":\"9001\",\"auditType\":\"AttendanceOpen\",\"title\":\"到岗\",\"minute\":\"75\","
            + "\"maxMinute\":\"75\",\"refuseType\":\"attendanceRefuse\",\"sendTime\":\"2025-03-03 08:45\","
            + "\"sendAddr\":\"上海市黄浦区人民大道200号\",\"agreeBtn\":true,"
            + "\"appEmployeeInfo\":{\"no\":\"1002\",\"name\":\"王芳\",\"sn\":\"E1002\",\"headImage\":\"\"}}";

    /**
     * Wraps the LATE audit in a successful scan reply of type audit; only the outer auditType
     * varies, so one fixture can route to the approval screen or fall through to the error screen.
     */
    static String scanAnswer(String auditType) {
        return "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"type\":\"audit\",\"auditType\":\""
                + auditType + "\",\"auditResult\":" + LATE + "}}";
    }

    /**
     * Reads a private field declared on the owner's own runtime class; getDeclaredField does not
     * search superclasses, so a field inherited from a parent would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens the scanner as the home page's 扫一扫 does and shows the camera a frame holding this QR text. */
    static ScanActivity scan(String text) throws Exception {
        // Registers a back-facing camera at index 0 with the shadow camera service, so the scanner
        // has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // CameraManager.get() hands back one shared manager; a driver left open by an earlier scan
        // is closed first so this scan opens the camera fresh.
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra("flag", 3).putExtra("tag", 1).putExtra("entrance", "HomePage");
        ScanActivity scan = launch(ScanActivity.class, intent);
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        // The surface callback is invoked by hand so the camera manager opens the camera and
        // records its preview size before the frame is built.
        scan.surfaceCreated(preview.getHolder());
        CameraManager manager = CameraManager.get();
        // The preview size is read from the manager itself, so the frame length and offsets below
        // match what its preview callback expects.
        int width = (Integer) field(manager, "previewWidth");
        int height = (Integer) field(manager, "previewHeight");
        // The code is drawn at half the shorter preview side and centred, e.g. a 640x480 preview
        // gives side 240, left 200 and top 120.
        int side = Math.min(width, height) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // The buffer has the YUV 4:2:0 length of width*height*3/2; only the first width*height
        // bytes, the luma plane, are drawn into, and the whole buffer starts at 0xff so the
        // background reads as white.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Each dark module becomes a luma byte of 0 at row top+y and column left+x of
                    // the luma plane.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        // Delivers the painted frame to the preview callback the scanner registered on the
        // shadowed camera, which starts decoding just as a real camera frame would.
        shadowOf((Camera) field(manager, "camera")).invokePreviewCallback(frame);
        return scan;
    }

    @Test
    public void scannedAttendanceCodeOpensItsApproval() throws Exception {
        login();
        server.answer("/app/member/employee/scan/v2.do", scanAnswer("AttendanceOpen"));
        ScanActivity scan = scan("ATT-9001");
        ApiServer.Request sent = awaitRequest("/app/member/employee/scan/v2.do");
        // The decoded QR text has to reach the server unchanged as the content parameter.
        assertEquals("ATT-9001", sent.param("content"));
        waitFor(scan::isFinishing);
        // The scanner finishes itself and hands the audit on as the Serializable "info" extra,
        // which the approval screen reads.
        Intent next = nextStarted(scan);
        assertEquals(WorkShiftActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", ((AppAuditResultBean) next.getSerializableExtra("info")).getAuditId());
        scan.finish();
    }

    /**
     * Gson turns the audit JSON into the bean the approval screen expects; the literal "null"
     * parses to a null bean, which approvalOpensWithoutAnAudit relies on.
     */
    static Intent approval(String json) {
        return new Intent(RuntimeEnvironment.getApplication(), WorkShiftActivity.class)
                .putExtra("info", new Gson().fromJson(json, AppAuditResultBean.class));
    }

    @Test
    public void superiorAgreesToALateClockIn() {
        login();
        // With the fingerprint flag off, tapping agree sends the agree request straight away.
        Constant.isFingerprint = false;
        WorkShiftActivity shift = launch(WorkShiftActivity.class, approval(LATE));
        assertEquals("王芳", text(shift, R.id.tv_information_name));
        // The 75 late minutes are shown as hours and minutes: 75 = 60 + 15, giving 1 hour 15
        // minutes.
        assertEquals("1小时15分钟", text(shift, R.id.lateTime));
        server.answer("/app/member/employee/audit/agree.do", "{\"success\":true,\"states\":1,\"msg\":\"已同意\"}");
        shift.findViewById(R.id.bt_sure).performClick();
        assertEquals("9001", awaitRequest("/app/member/employee/audit/agree.do").param("auditId"));
        awaitToast("已同意");
        assertTrue(shift.isFinishing());
    }

    @Test
    public void approvalOpensWithoutAnAudit() {
        login();
        WorkShiftActivity shift = launch(WorkShiftActivity.class, approval("null"));
        assertEquals("", text(shift, R.id.tv_information_name));
    }

    @Test
    public void scanRoutesUnknownExpiredAndRefusedCodesToTheErrorScreen() throws Exception {
        login();
        // Three routes to the error screen: an auditType the scanner does not handle, a result of
        // type companyLogin, which shows the expired-code text, and success false. A null expected
        // text means the overdue label is not checked for that case.
        String[][] cases = {
                {scanAnswer("SomethingElse"), null},
                {"{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"type\":\"companyLogin\"}}", "此二维码已过期"},
                {"{\"success\":false,\"states\":0,\"msg\":\"二维码无效\"}", null}};
        for (String[] c : cases) {
            server.answer("/app/member/employee/scan/v2.do", c[0]);
            ScanActivity scan = scan("CODE");
            waitFor(scan::isFinishing);
            Intent next = nextStarted(scan);
            assertEquals(ScanErrorActivity.class.getName(), next.getComponent().getClassName());
            ScanErrorActivity error = launch(ScanErrorActivity.class, next);
            assertEquals("出现错误", text(error, R.id.tv_activity_title));
            if (c[1] != null) {
                assertEquals(c[1], text(error, R.id.tv_overdue));
            }
            scan.finish();
        }
        // The third case leaves the server's own message as the last toast.
        assertEquals("二维码无效", lastToast());
    }

    @Test
    public void refusingWithAReasonOrRecordingLateGoThroughTheReasonSheet() {
        login();
        Constant.isFingerprint = false;
        server.answer("/app/member/employee/option_category/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appCategories\":[{\"categoryId\":\"R1\",\"name\":\"未按时到岗\"},{\"categoryId\":\"R2\",\"name\":\"地点不符\"}]}");
        server.answer("/app/member/employee/audit/refuse.do", "{\"success\":false,\"states\":0,\"msg\":\"该申请已处理\"}");
        WorkShiftActivity shift = launch(WorkShiftActivity.class, approval(LATE));

        // refuse with the second reason of the server's list: the server refuses, the screen stays
        shift.findViewById(R.id.bt_refuse).performClick();
        // The refuse button opens the reason sheet with the audit type; the test launches the
        // sheet itself from that intent.
        Intent toSheet = nextStarted(shift);
        assertEquals("AttendanceOpen", toSheet.getStringExtra("type"));
        BottomPopupActivity sheet = launch(BottomPopupActivity.class, toSheet);
        // The sheet asks the server for reasons of the audit's refuseType category.
        assertEquals("attendanceRefuse", awaitRequest("/app/member/employee/option_category/list.do").param("categoryType"));
        assertEquals("记为迟到", text(sheet, R.id.tv_cotent));
        ListView reasons = sheet.findViewById(R.id.lv_approval);
        // Clicking position 1 picks the second reason from the server's list, which is then sent
        // as the refusal reason.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 0);
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not route an activity result back to its caller, so the sheet's result
        // is handed to the approval screen by hand.
        shadowOf(shift).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        ApiServer.Request refused = awaitRequest("/app/member/employee/audit/refuse.do");
        assertEquals("9001", refused.param("auditId"));
        assertEquals("地点不符", refused.param("reason"));
        awaitToast("该申请已处理");
        // The server refused, so its message is toasted and the approval screen stays open for
        // another try.
        assertTrue(!shift.isFinishing());

        // record as late with 30 of the 75 minutes
        shift.findViewById(R.id.bt_refuse).performClick();
        toSheet = nextStarted(shift);
        sheet = launch(BottomPopupActivity.class, toSheet);
        // The record-as-late row opens a minutes dialog; 30 of the 75 minutes is entered and
        // confirmed before the sheet itself is confirmed.
        sheet.findViewById(R.id.ll_early).performClick();
        android.app.Dialog minutes = ShadowDialog.getLatestDialog();
        ((EditText) minutes.findViewById(R.id.et_content)).setText("30");
        minutes.findViewById(R.id.rl_sure).performClick();
        waitFor(() -> true);
        sheet.findViewById(R.id.tv_confirm).performClick();
        shadowOf(shift).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        ApiServer.Request late = awaitRequest("/app/member/employee/audit/write.do");
        assertEquals("9001", late.param("auditId"));
        assertEquals("30", late.param("minute"));
        // Recording as late goes to the write endpoint with the entered minutes, and the screen
        // then closes.
        assertTrue(shift.isFinishing());
    }

    @Test
    public void agreeingWaitsForTheFingerprintWhenTheUserTurnedItOn() {
        login();
        // The flag is static and shared by every test, so the finally block puts it back to false
        // whatever happens here.
        Constant.isFingerprint = true;
        try {
            WorkShiftActivity shift = launch(WorkShiftActivity.class, approval(LATE));
            ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) shift.getSystemService(Context.KEYGUARD_SERVICE));
            ShadowFingerprintManager fingerprint = Shadow.extract(shift.getSystemService(Context.FINGERPRINT_SERVICE));

            // Checks run in order: first a secure lock screen, then at least one enrolled
            // fingerprint; each missing piece stops the agree with its own toast.
            keyguard.setIsKeyguardSecure(false);
            shift.findViewById(R.id.bt_sure).performClick();
            assertEquals("请在设置界面开启密码锁屏功能", lastToast());
            keyguard.setIsKeyguardSecure(true);
            fingerprint.setHasEnrolledFingerprints(false);
            shift.findViewById(R.id.bt_sure).performClick();
            assertEquals("您还没有录入指纹, 请在设置界面录入至少一个指纹", lastToast());

            fingerprint.setHasEnrolledFingerprints(true);
            shift.findViewById(R.id.bt_sure).performClick();
            // A failed scan only toasts; no agree request may reach the server until
            // authentication succeeds.
            fingerprint.authenticationFails();
            assertEquals("指纹验证失败", lastToast());
            assertEquals(null, server.lastRequest("/app/member/employee/audit/agree.do"));
            fingerprint.authenticationSucceeds();
            assertEquals("9001", awaitRequest("/app/member/employee/audit/agree.do").param("auditId"));
            waitFor(shift::isFinishing);
        } finally {
            Constant.isFingerprint = false;
        }
    }
}
