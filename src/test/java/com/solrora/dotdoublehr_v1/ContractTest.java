/*
 * Robolectric tests for the contract, agreement and housing-fund screens. openContract walks from
 * the shared center list to the contract list and then to ContractActivity, launching each screen
 * by hand from the intent the screen before it started. Signing draws a stroke on the pad in
 * HandWriteActivity. For a contract, a dialog then asks for an SMS code before agree is sent with
 * the signature as a file. The housing-fund transfer is sent without a code. The last test steps
 * the activity to destroy and checks that BaseApplication's activityList no longer holds it.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ContractActivity;
import com.solrora.dotdoublehr_v1.activity.ContractListActivity;
import com.solrora.dotdoublehr_v1.activity.FoundActivity;
import com.solrora.dotdoublehr_v1.activity.HandWriteActivity;
import com.solrora.dotdoublehr_v1.activity.SharedCenterActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import server.ApiServer;

/** Contracts and agreements read, refused or signed by hand; the housing-fund transfer. */
public class ContractTest extends AppTestBase {

    /**
     * One unsigned contract. Its relative path later becomes the page URL with a sign parameter
     * added. UNSIGN is shown as 未签订 and passed on as the status unconfirmed.
     */
    private static final String CONTRACTS = "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
            + "\"appContracts\":[{\"contractId\":\"C88\",\"name\":\"劳动合同\",\"path\":\"/contract/view.do?id=C88\","
            + "\"contractSignStatus\":\"UNSIGN\",\"contractStartTime\":\"2025-03-01\",\"contractExrTime\":\"2028-02-28\","
            + "\"scale\":0.5}]}}";

    /** Taps the clickable part (ll_file) of the list row that shows this text. */
    private static void tapRow(ListView list, String label) {
        // Waits until a row shows the label, then builds that row from the adapter and clicks its
        // ll_file part.
        waitFor(() -> position(list, label) >= 0);
        int position = position(list, label);
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_file).performClick();
    }

    /** Draws a stroke on the signature pad. */
    private static void sign(View pad) {
        // One stroke: down at (10,10), a move to (80,40) 50 ms later, and up at (120,60) after 100
        // ms, all with meta state 0.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    /** The contract as ContractListActivity opens it. */
    private ContractActivity openContract() {
        // Type 1 opens the contract list of the shared center.
        server.answer("/app/member/employee/my_contract/list.do", CONTRACTS);
        SharedCenterActivity center = launch(SharedCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharedCenterActivity.class).putExtra("type", 1));
        awaitRequest("/app/member/employee/my_contract/list.do");
        assertEquals("我的合同", text(center, R.id.tv_activity_title));
        ListView list = center.findViewById(R.id.lv_files);
        // Waits for the status text, so the list rows are loaded before the tap.
        waitFor(() -> position(list, "未签订") >= 0);
        tapRow(list, "劳动合同");
        ContractListActivity contractList = launch(ContractListActivity.class, nextStarted(center));
        assertEquals("未签订", text(contractList, R.id.tv_state));
        assertEquals("2025-03-01至2028-02-28", text(contractList, R.id.tv_date1));
        contractList.findViewById(R.id.ll_contract).performClick();
        Intent intent = nextStarted(contractList);
        assertEquals("C88", intent.getStringExtra("contractId"));
        assertEquals("unconfirmed", intent.getStringExtra("status"));
        // The URL joins the contract path with a sign parameter.
        assertTrue(intent.getStringExtra(ContractActivity.HTTP_URL).contains("/contract/view.do?id=C88&sign="));
        return launch(ContractActivity.class, intent);
    }

    @Test
    public void theContractPageWithTheAccessTokenIsAskedForOverHttps() {
        login();
        ContractActivity contract = openContract();
        String url = shadowOf((WebView) contract.findViewById(R.id.webView1)).getLastLoadedUrl();
        // The page is loaded over https from the API base, with the contract path and the sign
        // parameter.
        assertTrue(url, url.startsWith("https://api.example/contract/view.do?id=C88&sign="));
    }

    @Test
    public void aContractIsReadAndSignedByHandAfterAnSmsCode() {
        login();
        ContractActivity contract = openContract();
        assertEquals("电子合同", text(contract, R.id.tv_activity_title));
        // The signature button reveals ll_button, which holds the agree and cancel buttons.
        contract.findViewById(R.id.bt_signature).performClick();
        assertEquals(View.VISIBLE, contract.findViewById(R.id.ll_button).getVisibility());
        contract.findViewById(R.id.bt_agress).performClick();
        Intent writeIntent = nextStarted(contract);
        // Type 1 marks a contract. The fund test expects type 3.
        assertEquals(1, writeIntent.getIntExtra("type", 0));

        HandWriteActivity write = launch(HandWriteActivity.class, writeIntent);
        sign(write.findViewById(R.id.view));
        write.findViewById(R.id.bt_sure).performClick();
        // The latest dialog is the code dialog that opens once a signature has been confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_code).performClick();
        ApiServer.Request code = awaitRequest("/app/common/send_code.do");
        assertEquals("CONTRACT", code.param("codeTypeSymbol"));
        // PHONE is the number the test account logged in with.
        assertEquals(PHONE, code.param("phone"));
        ((EditText) dialog.findViewById(R.id.et_text)).setText("123456");
        server.answer("/app/member/employee/my_contract/agree.do", "{\"success\":true,\"states\":1,\"msg\":\"签订成功\"}");
        dialog.findViewById(R.id.rl_sure).performClick();
        ApiServer.Request agree = awaitRequest("/app/member/employee/my_contract/agree.do");
        assertEquals("C88", agree.param("contractId"));
        assertEquals("123456", agree.param("code"));
        // Exactly one file goes with agree: the drawn signature, which is not empty.
        assertEquals(1, agree.files.size());
        assertTrue(agree.files.get(0).bytes.length > 0);
        awaitToast("签订成功");
        // After a successful signing, a dialog about the paper copy is shown.
        waitFor(() -> WagesTest.dialogShows("如需纸质合同请到共享服务中心领取!"));
    }

    @Test
    public void aSignatureAndACodeAreNeededAndARefusalAsksForTheCode() {
        login();
        ContractActivity contract = openContract();
        contract.findViewById(R.id.bt_signature).performClick();
        contract.findViewById(R.id.bt_agress).performClick();
        HandWriteActivity write = launch(HandWriteActivity.class, nextStarted(contract));
        // Confirming before drawing anything only shows a toast.
        write.findViewById(R.id.bt_sure).performClick();
        assertEquals("您没有签名~", lastToast());
        sign(write.findViewById(R.id.view));
        write.findViewById(R.id.bt_sure).performClick();
        // With an empty code, a toast is shown and no agree request is sent, which the null
        // lastRequest checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        assertEquals("请输入验证码", lastToast());
        assertNull(server.lastRequest("/app/member/employee/my_contract/agree.do"));

        // Cancelling opens a refusal dialog that also asks for the code.
        contract.findViewById(R.id.bt_cancel).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.et_text)).setText("654321");
        server.answer("/app/member/employee/my_contract/refuse.do", "{\"success\":false,\"states\":0,\"msg\":\"验证码错误\"}");
        refuse.findViewById(R.id.rl_sure).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/my_contract/refuse.do");
        assertEquals("C88", sent.param("contractId"));
        assertEquals("654321", sent.param("code"));
        awaitToast("验证码错误");
        // A refused answer keeps the contract screen open.
        assertTrue(!contract.isFinishing());
    }

    @Test
    public void theHousingFundTransferIsSignedWithoutACode() {
        login();
        server.answer("/app/member/employee/my_contract/list.do", CONTRACTS);
        server.answer("/app/member/employee/provident_fund.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appProvidentFund\":{\"title\":\"公积金转移确认书\",\"status\":\"unconfirm\",\"path\":\"/fund/view.do\","
                + "\"statusStr\":\"待确认\",\"modifyTime\":\"2025-03-03\",\"scale\":0.5}}");
        SharedCenterActivity center = launch(SharedCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharedCenterActivity.class).putExtra("type", 4));
        // Type 4 asks the same list endpoint with consAgreeType 1.
        assertEquals("1", awaitRequest("/app/member/employee/my_contract/list.do").param("consAgreeType"));
        center.findViewById(R.id.rl_found).performClick();
        FoundActivity found = launch(FoundActivity.class, nextStarted(center));
        awaitRequest("/app/member/employee/provident_fund.do");
        // The answer is applied after the request, so this polls until the title appears.
        waitFor(() -> "公积金转移确认书".equals(text(found, R.id.tv_found)));
        assertEquals("待确认", text(found, R.id.tv_status));
        found.findViewById(R.id.ll_found).performClick();
        Intent intent = nextStarted(found);
        assertEquals(3, intent.getIntExtra("type", 0));
        ContractActivity contract = launch(ContractActivity.class, intent);
        contract.findViewById(R.id.bt_signature).performClick();
        contract.findViewById(R.id.bt_agress).performClick();

        HandWriteActivity write = launch(HandWriteActivity.class, nextStarted(contract));
        sign(write.findViewById(R.id.view));
        // No code dialog appears here: confirming the signature sends the fund agree request
        // straight away.
        write.findViewById(R.id.bt_sure).performClick();
        ApiServer.Request agree = awaitRequest("/app/member/employee/provident_fund/agree.do");
        assertEquals(1, agree.files.size());
        waitFor(write::isFinishing);
        // After success, the pad and the contract screen both finish, and the found screen asks
        // for the fund again, which makes the second request.
        assertTrue(contract.isFinishing());
        waitFor(() -> server.requests("/app/member/employee/provident_fund.do").size() == 2);
    }

    @Test
    public void aContractLeftWithTheBackKeyIsLetGoByTheAppOnceDestroyed() throws Exception {
        login();
        // A controller builds a new ContractActivity from the same intent so that its lifecycle
        // can be stepped through to destroy.
        ActivityController<ContractActivity> controller = Robolectric.buildActivity(ContractActivity.class,
                openContract().getIntent()).setup();
        ContractActivity contract = controller.get();
        // The back key finishes the screen.
        contract.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(contract.isFinishing());
        controller.pause().stop().destroy();
        // activityList is private, so it is read by reflection from the application instance. Once
        // destroyed, the activity must no longer be in it.
        Field field = BaseApplication.class.getDeclaredField("activityList");
        field.setAccessible(true);
        assertFalse(((List<?>) field.get(BaseApplication.application)).contains(contract));
    }
}
