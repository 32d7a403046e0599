/*
 * Robolectric tests that drive the personal-management screen (XinxitongActivity with flag 3)
 * against a scripted ApiServer. Each test registers the answers it needs, opens the record, taps a
 * tab label on E_RecordFragment to attach a secondary fragment, edits fields, and checks the
 * parameters of the request that follows. The find and personal helpers walk fragment managers to
 * reach GerenguanliFragment and its children. startedForResult drains the shadow's queue of
 * activities started for a result. An answer is registered before the tap or launch that fetches
 * it, because the pages request data as soon as they open.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ImageSelectActivity;
import com.solrora.dotdoublehr_v1.activity.XinxitongActivity;
import com.solrora.dotdoublehr_v1.activity.CategoryForEmActivity;
import com.solrora.dotdoublehr_v1.activity.ERecordActivity;
import com.solrora.dotdoublehr_v1.activity.ModifyInformationActivity;
import com.solrora.dotdoublehr_v1.activity.WorkDescribeActivity;
import com.solrora.dotdoublehr_v1.activity.WorkOverTimeViewActivity;
import com.solrora.dotdoublehr_v1.activity.NationalActivity;
import com.solrora.dotdoublehr_v1.activity.ResidentialAddressActivity;
import com.solrora.dotdoublehr_v1.fragment.E_RecordFragment;
import com.solrora.dotdoublehr_v1.fragment.ERecordSecondaryFragment1;
import com.solrora.dotdoublehr_v1.fragment.ERecordSecondaryFragment2;
import com.solrora.dotdoublehr_v1.fragment.ERecordSecondaryFragment3;
import com.solrora.dotdoublehr_v1.fragment.ERecordSecondaryFragment4;
import com.solrora.dotdoublehr_v1.fragment.GerenguanliFragment;
import com.solrora.dotdoublehr_v1.fragment.MarkManageFragment;
import com.solrora.dotdoublehr_v1.activity.MarkDetialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/** The electronic personnel record, the profile photo, the scores. */
public class PersonnelRecordTest extends AppTestBase {

    /**
     * Contact-page answer: a successful envelope whose list holds phone, e-mail, emergency contact
     * and a residential address with areaId 110101, with allowChange true and isChecking false.
     * The address test cuts this string at ",\"residentialAddress\"" and closes it with "}}",
     * which gives the same answer without an address.
     */
    static final String CONTACT = "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{\"phone\":\"13800138000\","
            + "\"email\":\"zhangming@example.com\",\"postalCode\":\"310000\",\"emergencyContact\":\"张丽\","
            + "\"emergencyContactNum\":\"13900139000\",\"allowChange\":true,\"isChecking\":false,\"fieldCode\":\"CONTACT\","
            + "\"residentialAddress\":{\"provice\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"文三路1号\","
            + "\"treePath\":\",11,1101,\",\"areaId\":110101}}}";

    /**
     * Base-information answer registered by personalState. Marry is 已婚 and nation is 汉族, the
     * values the marital and ethnicity tests wait to see before tapping. BASE is the fieldCode the
     * send of this page is expected to carry.
     */
    static final String EMPLOYEE = "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{\"no\":\"1001\",\"name\":\"张明\","
            + "\"sex\":\"男\",\"birth\":\"1990-05-01\",\"idNum\":\"330106199005010011\",\"department\":\"生产部\","
            + "\"post\":\"生产部主管\",\"marry\":\"已婚\",\"country\":\"中国\",\"nation\":\"汉族\",\"politicalStatus\":\"群众\","
            + "\"politicalstatusList\":[{\"name\":\"群众\"},{\"name\":\"党员\"}],\"contryList\":[{\"name\":\"中国\"}],"
            + "\"residenceAddress\":{\"provice\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"treePath\":\",11,1101,\","
            + "\"areaId\":110101},\"images\":\"\",\"imagesId\":\"\",\"isChecking\":false,\"allowChange\":true,\"fieldCode\":\"BASE\"}}";

    /** The personal management page of XinxitongActivity as the Apps tab opens it (flag 3: 电子档案). */
    XinxitongActivity openRecord() {
        // The login and the employee answer both come before launch, because the page asks for the
        // employee record when it opens.
        login();
        personalState(server);
        // The intent is built against the application context and carries flag 3, which opens the
        // personal-management page rather than another tab.
        XinxitongActivity activity = launch(XinxitongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinxitongActivity.class).putExtra("flag", 3));
        waitFor(() -> true);
        return activity;
    }

    /** The next activity started for a result of this type (the queue is shared by the whole app). */
    static Intent startedForResult(Activity activity, Class<?> type) {
        // A one-slot array, because the lambda can capture only effectively final locals yet must
        // hand the match out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the queue. Entries for other types are consumed and dropped, so no
            // later call sees them. When the queue empties, the condition returns false and is
            // polled again.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                // Matching goes by the component's class name, so the started intent must name an
                // explicit component.
                if (type.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The record that the 电子档案 page loads first. */
    static void personalState(ApiServer server) {
        // Static, taking the server as a parameter, so it primes whichever server it is given
        // rather than reading a field.
        server.answer("/app/member/electronic_files/find_employee_info.do", EMPLOYEE);
    }

    /**
     * Looks only at the parent's direct child fragments and returns the first instance of the
     * type. It fails with an AssertionError naming the type when none is attached, so callers use
     * it only after the tab tap that adds the page.
     */
    static <T> T find(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Same search one level up, among the activity's top-level fragments. E_RecordFragment and the
     * secondary pages are then found as children of the result.
     */
    static GerenguanliFragment personal(XinxitongActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GerenguanliFragment) {
                return (GerenguanliFragment) f;
            }
        }
        throw new AssertionError("no GerenguanliFragment");
    }

    @Test
    public void theContactPageIsEditedAndSentForReviewAndThePhotoIsUploaded() throws Exception {
        // Answered before opening, so the later tap on 通讯信息 finds its answer ready.
        server.answer("/app/member/electronic_files/find_communicate_info.do", CONTACT);
        XinxitongActivity activity = openRecord();
        assertEquals("个人管理", text(activity, R.id.tv_title));
        // Waiting for the employee request first means the record page has loaded before its child
        // fragments are searched.
        awaitRequest("/app/member/electronic_files/find_employee_info.do");
        GerenguanliFragment personal = personal(activity);
        View record = find(personal, E_RecordFragment.class).getView();
        clickText(record, "通讯信息");
        awaitRequest("/app/member/electronic_files/find_communicate_info.do");
        // The contact page is ERecordSecondaryFragment3, attached by the tap above.
        View contact = find(personal, ERecordSecondaryFragment3.class).getView();
        EditText email = contact.findViewById(R.id.et_email);
        // Waits for the loaded e-mail, so the edit below replaces the server's value instead of
        // racing it.
        waitFor(() -> "zhangming@example.com".equals(email.getText().toString()));
        email.setText("zm@example.cn");
        // bt_handle sends the page for review through info_approval.do. fieldCode names the page
        // and dataJson carries the form's fields.
        contact.findViewById(R.id.bt_handle).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/electronic_files/info_approval.do");
        assertEquals("CONTACT", sent.param("fieldCode"));
        assertTrue(sent.param("dataJson"), sent.param("dataJson").contains("\"email\":\"zm@example.cn\""));
        // The unchanged address from the load, areaId 110101, travels in the same dataJson as the
        // edited e-mail.
        assertTrue(sent.param("dataJson").contains("\"areaId\":110101"));
        waitFor(() -> WagesTest.dialogShows("您的申请已提交，请耐心等待！"));

        // the head photo: the picker's answer is uploaded, then set as the head image
        record.findViewById(R.id.iv_headImage).performClick();
        // The head-image tap starts ImageSelectActivity for a result, and startedForResult skips
        // any other launches queued before it.
        Intent pick = startedForResult(activity, ImageSelectActivity.class);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A real 8×8 JPEG is written so that the upload after the result has a file to send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answered before the result is delivered, because delivering it leads to the upload
        // request awaited next.
        server.answer("/app/common/upload_images.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"urls\":[\"http://img.example/head.jpg\"]}");
        // The path goes under head_image, the extra that ImageSelectActivity returns after its
        // crop in PhotosAndPickersTest.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("head_image", photo.getPath()));
        ApiServer.Request upload = awaitRequest("/app/common/upload_images.do");
        // One file is uploaded. The first URL of the upload answer then reaches
        // update_head_image.do as headImage.
        assertEquals(1, upload.files.size());
        assertEquals("http://img.example/head.jpg",
                awaitRequest("/app/member/employee/information/update_head_image.do").param("headImage"));
    }

    /** The work-history and other-information pages wire their rows by the numeric ids the code names. */
    @Test
    public void theWorkHistoryAndOtherPagesOpenTheirGroupsOnATap() {
        // A minimal resume answer with an empty languageList and no groups.
        server.answer("/app/member/electronic_files/find_resume_info.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{\"isChecking\":false,\"allowChange\":true,\"languageList\":[]}}");
        GerenguanliFragment personal = personal(openRecord());
        View record = find(personal, E_RecordFragment.class).getView();
        clickText(record, "工作履历");
        waitFor(() -> true);
        View history = find(personal, ERecordSecondaryFragment2.class).getView();
        // Tapping the education header row makes its ll_education body visible.
        history.findViewById(R.id.rl_education).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_education).getVisibility());
        // A failed answer for the life page: the checks below show its group rows still open on a
        // tap.
        server.answer("/app/member/electronic_files/find_life_info.do", "{\"success\":false,\"states\":0,\"msg\":\"\"}");
        clickText(record, "其他信息");
        awaitRequest("/app/member/electronic_files/find_life_info.do");
        View life = find(personal, ERecordSecondaryFragment4.class).getView();
        life.findViewById(R.id.rl_vision).performClick();
        assertEquals(View.VISIBLE, life.findViewById(R.id.ll_vision).getVisibility());
    }

    /** A loaded history with two jobs and one course takes a second course group on a tap. */
    @Test
    public void aStudyGroupIsAddedAfterALoadedHistoryWithMoreJobsThanCourses() {
        // One job string is used twice, giving two jobs against the single course below.
        String job = "{\"workBeginTime\":\"2012-07-01\",\"workEndTime\":\"2015-06-30\",\"workResumeCompany\":\"华东机械\","
                + "\"workResumeDepartment\":\"生产部\",\"workResumePost\":\"技术员\",\"workResumeWorkinfo\":\"设备维护\",\"workResumeRecord\":[]}";
        server.answer("/app/member/electronic_files/find_resume_info.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{"
                + "\"isChecking\":false,\"allowChange\":true,\"languageList\":[],\"workResume\":[" + job + "," + job + "],"
                + "\"studyResume\":[{\"studyResumeName\":\"浙江大学\",\"studyResumeMajor\":\"机械工程\","
                + "\"learnBeginTime\":\"2008-09-01\",\"learnEndTime\":\"2012-06-30\"}]}}");
        GerenguanliFragment personal = personal(openRecord());
        clickText(find(personal, E_RecordFragment.class).getView(), "工作履历");
        awaitRequest("/app/member/electronic_files/find_resume_info.do");
        View history = find(personal, ERecordSecondaryFragment2.class).getView();
        android.view.ViewGroup study = history.findViewById(R.id.ll_study);
        // Waits for the loaded rows: one course group in ll_study and two job groups in ll_resume.
        waitFor(() -> study.getChildCount() == 1
                && ((android.view.ViewGroup) history.findViewById(R.id.ll_resume)).getChildCount() == 2);
        // With 2 jobs against 1 course, the rl_newcomer tap still lands its new group in ll_study,
        // taking it from 1 child to 2.
        history.findViewById(R.id.rl_newcomer).performClick();
        assertEquals(2, study.getChildCount());
    }

    /** A history loaded with no awards takes a new award, and the award can then be edited. */
    @Test
    public void anAwardAddedToAHistoryWithoutAwardsCanBeEdited() {
        server.answer("/app/member/electronic_files/find_resume_info.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{\"isChecking\":false,\"allowChange\":true,\"languageList\":[]}}");
        XinxitongActivity activity = openRecord();
        GerenguanliFragment personal = personal(activity);
        clickText(find(personal, E_RecordFragment.class).getView(), "工作履历");
        awaitRequest("/app/member/electronic_files/find_resume_info.do");
        android.view.ViewGroup awards = find(personal, ERecordSecondaryFragment2.class).getView().findViewById(R.id.ll_awards);
        // rl_new_awards is looked up from the root view of the awards container, so it is found
        // wherever it sits on the page.
        awards.getRootView().findViewById(R.id.rl_new_awards).performClick();
        // The tap only records a start; launching ERecordActivity by hand with that intent runs
        // the add form.
        ERecordActivity add = launch(ERecordActivity.class, nextStarted(activity));
        ((android.widget.TextView) add.findViewById(R.id.tv_choose_time)).setText("2024-05");
        ((EditText) add.findViewById(R.id.et_content)).setText("年度优秀员工");
        // Confirming adds the first row to ll_awards. Tapping that row's ll_item opens the form
        // again, and confirming the edit changes the same row's tv_record_content.
        add.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> awards.getChildCount() == 1);
        awards.getChildAt(0).findViewById(R.id.ll_item).performClick();
        ERecordActivity edit = launch(ERecordActivity.class, nextStarted(activity));
        ((EditText) edit.findViewById(R.id.et_content)).setText("季度优秀员工");
        edit.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "季度优秀员工".equals(text(awards.getChildAt(0).findViewById(R.id.tv_record_content))));
    }

    /** After a refused send, a third course group picks its dates for itself, not for the second. */
    @Test
    public void aStudyGroupAddedAfterARefusedSendPicksItsOwnDates() {
        String course = "{\"studyResumeName\":\"浙江大学\",\"studyResumeMajor\":\"机械工程\",\"learnBeginTime\":\"2008-09\",\"learnEndTime\":\"2012-06\"}";
        server.answer("/app/member/electronic_files/find_resume_info.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{"
                + "\"isChecking\":false,\"allowChange\":true,\"languageList\":[],\"studyResume\":[" + course + "," + course + "],"
                + "\"workResume\":[{\"workBeginTime\":\"2012-07\",\"workEndTime\":\"2015-06\",\"workResumeCompany\":\"华东机械\","
                + "\"workResumeDepartment\":\"生产部\",\"workResumePost\":\"技术员\",\"workResumeWorkinfo\":\"设备维护\",\"workResumeRecord\":[]}]}}");
        // info_approval.do answers with a failure, so the send made from this page is refused.
        server.answer("/app/member/employee/electronic_files/info_approval.do", "{\"success\":false,\"states\":0,\"msg\":\"提交失败\"}");
        XinxitongActivity activity = openRecord();
        GerenguanliFragment personal = personal(activity);
        clickText(find(personal, E_RecordFragment.class).getView(), "工作履历");
        awaitRequest("/app/member/electronic_files/find_resume_info.do");
        View history = find(personal, ERecordSecondaryFragment2.class).getView();
        android.view.ViewGroup study = history.findViewById(R.id.ll_study);
        waitFor(() -> study.getChildCount() == 2);
        // After the refused send, the rl_newcomer tap still adds a group, a third one at index 2.
        history.findViewById(R.id.bt_handle).performClick();
        awaitRequest("/app/member/employee/electronic_files/info_approval.do");
        history.findViewById(R.id.rl_newcomer).performClick();
        assertEquals(3, study.getChildCount());
        // The begin-date tap of the new group must start the date screen with index 2, its own
        // position, not 1.
        study.getChildAt(2).findViewById(R.id.tv_bgn_time).performClick();
        assertEquals(2, nextStarted(activity).getIntExtra("index", -1));
    }

    @Test
    public void theScoreListOpensAPeriodsScores() {
        server.answer("/app/member/employee/information/score_list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appScoreList\":[{\"year\":\"2025\",\"month\":\"2\",\"quarter\":\"\",\"monthStr\":\"2025年2月\","
                + "\"total\":\"92\",\"totalScore\":\"92\"}]}");
        server.answer("/app/member/employee/information/score_view.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appScoreList\":{\"total\":\"92\",\"appScores\":[{\"name\":\"出勤\",\"score\":48},{\"name\":\"质量\",\"score\":44}]}}");
        XinxitongActivity activity = openRecord();
        GerenguanliFragment personal = personal(activity);
        clickText(personal.getView(), "评分管理");
        // The score list asks for page 1 when it opens.
        assertEquals("1", awaitRequest("/app/member/employee/information/score_list.do").param("pageNumber"));
        ListView list = find(personal, MarkManageFragment.class).getView().findViewById(R.id.lv_mark);
        // A row tap starts the detail screen with year and month as string extras, here "2025" and
        // "2".
        WagesTest.clickRow(list, "2025年2月");
        Intent intent = nextStarted(activity);
        assertEquals("2025", intent.getStringExtra("year"));
        assertEquals("2", intent.getStringExtra("month"));

        // Launched by hand from the captured intent. It sends the same year and month to
        // score_view.do.
        MarkDetialActivity detail = launch(MarkDetialActivity.class, intent);
        ApiServer.Request sent = awaitRequest("/app/member/employee/information/score_view.do");
        assertEquals("2025", sent.param("year"));
        assertEquals("2", sent.param("month"));
        ListView scores = detail.findViewById(R.id.lv_markdetail);
        waitFor(() -> findText(scores, "质量:") != null);
        // The label ends with a colon. The score sits in tv_score of the same row, reached through
        // the label's parent.
        assertEquals("44", text(((View) findText(scores, "质量:").getParent()).findViewById(R.id.tv_score)));
    }

    @Test
    public void theFieldChecksRejectABadIdNumberPhoneEmailOrBankCard() {
        login();
        // Each case holds the type extra as a string, the title, the input and the expected toast.
        // Types 6, 39, 41 and 48 select the ID-number, phone, e-mail and bank-card checks. The
        // last case shows that an empty input gets the empty-field message instead of the format
        // one.
        String[][] cases = {{"6", "身份证号", "33010619900501001X", "身份证格式不正确!"},
                {"39", "联系电话", "12345", "联系电话格式不正确!"},
                {"41", "电子邮箱", "zhangming@", "电子邮箱格式不正确!"},
                {"48", "银行卡号", "6222021001122334455", "银行卡号格式不正确!"},
                {"48", "银行卡号", "", "修改信息不能为空!"}};
        for (String[] c : cases) {
            ModifyInformationActivity modify = launch(ModifyInformationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ModifyInformationActivity.class).putExtra("type", Integer.parseInt(c[0])).putExtra("title", c[1]));
            ((EditText) modify.findViewById(R.id.et_information1)).setText(c[2]);
            modify.findViewById(R.id.tv_head_right).performClick();
            // The input is passed as the assertion message, so a failing case names itself.
            assertEquals(c[2], c[3], lastToast());
            // A rejected input leaves the screen open.
            assertTrue(!modify.isFinishing());
        }
        // A valid ID number with tv_data as the current value passes. The screen finishes and
        // broadcasts modifyinfo_success, carrying the new value under information.
        ModifyInformationActivity modify = launch(ModifyInformationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyInformationActivity.class).putExtra("type", 6).putExtra("title", "身份证号").putExtra("tv_data", "330106199005010011"));
        ((EditText) modify.findViewById(R.id.et_information1)).setText("330106199005010015");
        modify.findViewById(R.id.tv_head_right).performClick();
        assertTrue(modify.isFinishing());
        Intent saved = lastBroadcast("modifyinfo_success");
        assertEquals("330106199005010015", saved.getStringExtra("information"));

        // the contact page checks its phone and e-mail when the keyboard goes
        server.answer("/app/member/electronic_files/find_communicate_info.do", CONTACT);
        personalState(server);
        // Launched directly rather than through openRecord, since login already ran at the start
        // of this test.
        XinxitongActivity activity = launch(XinxitongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinxitongActivity.class).putExtra("flag", 3));
        GerenguanliFragment personal = personal(activity);
        clickText(find(personal, E_RecordFragment.class).getView(), "通讯信息");
        awaitRequest("/app/member/electronic_files/find_communicate_info.do");
        View contact = find(personal, ERecordSecondaryFragment3.class).getView();
        EditText phone = contact.findViewById(R.id.et_phone_num);
        waitFor(() -> PHONE.equals(phone.getText().toString()));
        phone.setText("2380013800");
        // Dispatching a global layout runs the page's check. A malformed phone raises a toast and
        // clears the field.
        contact.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("手机号格式不对", lastToast());
        assertEquals("", phone.getText().toString());
        EditText email = contact.findViewById(R.id.et_email);
        email.setText("zhangming.example.com");
        contact.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("电子邮箱格式不对", lastToast());
        assertEquals("", email.getText().toString());

        // the life page checks its wage card the same way, even when its record failed to load
        server.answer("/app/member/electronic_files/find_life_info.do", "{\"success\":false,\"states\":0,\"msg\":\"\"}");
        clickText(find(personal, E_RecordFragment.class).getView(), "其他信息");
        awaitRequest("/app/member/electronic_files/find_life_info.do");
        View life = find(personal, ERecordSecondaryFragment4.class).getView();
        EditText card = life.findViewById(R.id.et_wage_card);
        // Eight digits are refused and cleared on the life page, even though its record answer
        // failed.
        card.setText("62220210");
        life.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals("银行卡号格式不对", lastToast());
        assertEquals("", card.getText().toString());
    }

    @Test
    public void anEthnicityAndAnAddressArePickedIntoTheRecord() {
        XinxitongActivity activity = openRecord();
        awaitRequest("/app/member/electronic_files/find_employee_info.do");
        GerenguanliFragment personal = personal(activity);
        View basic = find(personal, ERecordSecondaryFragment1.class).getView();
        // Waits for the loaded ethnicity before tapping, so the picker is started with it.
        waitFor(() -> "汉族".equals(text(basic.findViewById(R.id.tv_national))));
        basic.findViewById(R.id.rl_national).performClick();
        // The current ethnicity goes to the picker as national.
        Intent nationIntent = nextStarted(activity);
        assertEquals("汉族", nationIntent.getStringExtra("national"));
        NationalActivity nation = launch(NationalActivity.class, nationIntent);
        ListView nations = nation.findViewById(R.id.lv_select);
        // Waits until the adapter is set and holds 56 entries.
        waitFor(() -> nations.getAdapter() != null && nations.getAdapter().getCount() == 56);
        WagesTest.clickRow(nations, "回族");
        // tv_head_right confirms the choice. It then shows on the basic page, and the send carries
        // nation 回族 under fieldCode BASE.
        nation.findViewById(R.id.tv_head_right).performClick();
        waitFor(() -> "回族".equals(text(basic.findViewById(R.id.tv_national))));
        basic.findViewById(R.id.bt_handle).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/electronic_files/info_approval.do");
        assertEquals("BASE", sent.param("fieldCode"));
        assertTrue(sent.param("dataJson"), sent.param("dataJson").contains("\"nation\":\"回族\""));

        // the contact page's home address, picked province › city › district
        server.answer("/app/member/electronic_files/find_communicate_info.do", CONTACT.substring(0, CONTACT.indexOf(",\"residentialAddress\"")) + "}}");
        clickText(find(personal, E_RecordFragment.class).getView(), "通讯信息");
        awaitRequest("/app/member/electronic_files/find_communicate_info.do");
        View contact = find(personal, ERecordSecondaryFragment3.class).getView();
        // Each level is answered just before the step that asks for it: provinces on open, cities
        // after the province tap (areaId 11), and districts after the city tap (areaId 1101).
        server.answer("/app/member/employee/common/find_area.do", area(11, "浙江省"));
        contact.findViewById(R.id.rl_provinces).performClick();
        ResidentialAddressActivity picker = launch(ResidentialAddressActivity.class, nextStarted(activity));
        awaitRequest("/app/member/employee/common/find_area.do");
        server.answer("/app/member/employee/common/find_area.do", area(1101, "杭州市"));
        WagesTest.clickRow(picker.findViewById(R.id.lv_province), "浙江省");
        assertEquals("11", awaitRequest("/app/member/employee/common/find_area.do").param("areaId"));
        server.answer("/app/member/employee/common/find_area.do", area(110106, "西湖区"));
        WagesTest.clickRow(picker.findViewById(R.id.lv_city), "杭州市");
        assertEquals("1101", awaitRequest("/app/member/employee/common/find_area.do").param("areaId"));
        WagesTest.clickRow(picker.findViewById(R.id.lv_county), "西湖区");
        picker.findViewById(R.id.tv_head_right).performClick();
        // The three picked names are joined without separators into tv_rovinces.
        waitFor(() -> "浙江省杭州市西湖区".equals(text(contact.findViewById(R.id.tv_rovinces))));
        contact.findViewById(R.id.bt_handle).performClick();
        // This is the second info_approval send in the test, after the basic page's. The last one
        // must carry the picked district's areaId 110106.
        waitFor(() -> server.requests("/app/member/employee/electronic_files/info_approval.do").size() == 2);
        assertTrue(server.lastRequest("/app/member/employee/electronic_files/info_approval.do").param("dataJson")
                .contains("\"areaId\":110106"));
    }

    /**
     * Builds a one-entry find_area.do answer with the id written as an unquoted JSON number. For
     * example, area(11, "浙江省") yields areaId 11.
     */
    private static String area(long id, String name) {
        return "{\"success\":true,\"states\":1,\"msg\":\"\",\"appAreaList\":[{\"areaId\":" + id + ",\"areaName\":\"" + name + "\"}]}";
    }

    @Test
    public void theRecordsHelperScreensOpenAndAnswer() {
        login();
        server.answer("/app/member/employee/option_category/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appCategories\":[{\"optionCategoryId\":7,\"name\":\"劳务派遣\"}]}");
        // Launched without extras, the screen asks for categoryType employee.
        CategoryForEmActivity category = launch(CategoryForEmActivity.class);
        assertEquals("employee", awaitRequest("/app/member/employee/option_category/list.do").param("categoryType"));
        // Tapping a category finishes the screen with RESULT_OK.
        WagesTest.clickRow(category.findViewById(R.id.mlv_category), "劳务派遣");
        assertTrue(category.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(category).getResultCode());

        WorkDescribeActivity describe = launch(WorkDescribeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WorkDescribeActivity.class).putExtra("index", 2).putExtra("content", "负责产线排班"));
        // input_number shows the character count of the passed content: 负责产线排班 has 6 characters.
        assertEquals("6", text(describe, R.id.input_number));
        describe.findViewById(R.id.tv_head_right).performClick();
        // Confirming broadcasts WORKDESCRIBE with the content and the caller's index, 2.
        Intent saved = lastBroadcast("WORKDESCRIBE");
        assertEquals("负责产线排班", saved.getStringExtra("content"));
        assertEquals(2, saved.getIntExtra("index", -1));

        WorkOverTimeViewActivity date = launch(WorkOverTimeViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WorkOverTimeViewActivity.class).putExtra("type", 1).putExtra("index", 3));
        // With type 1 and index 3, confirming broadcasts ERECORDDATE carrying index 3 back.
        date.findViewById(R.id.tv_ensure).performClick();
        assertEquals(3, lastBroadcast("ERECORDDATE").getIntExtra("index", -1));

        ERecordActivity award = launch(ERecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ERecordActivity.class).putExtra("type", 1).putExtra("flag", "1"));
        // Type 1 titles the form 获奖记录. Confirming with empty fields raises a toast and keeps the
        // form open.
        assertEquals("获奖记录", text(award, R.id.tv_activity_title));
        award.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入完整数据", lastToast());
        assertTrue(!award.isFinishing());
    }

    /**
     * Keeps broadcasts with the action and reduces them to the last one. get() throws
     * NoSuchElementException when none was sent, unlike the null-returning helper of the same name
     * in PhotosAndPickersTest.
     */
    private static Intent lastBroadcast(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).reduce((a, b) -> b).get();
    }

    /** Married, unmarried, then married again: the last option tapped is the one sent. */
    @Test
    public void theMaritalStatusSentIsTheLastOptionTapped() {
        XinxitongActivity activity = openRecord();
        awaitRequest("/app/member/electronic_files/find_employee_info.do");
        View basic = find(personal(activity), ERecordSecondaryFragment1.class).getView();
        waitFor(() -> "已婚".equals(text(basic.findViewById(R.id.tv_marriage))));
        // Three taps, rl_marr1, rl_marr2 and rl_marr1, must leave 已婚 both shown and sent in
        // dataJson.
        basic.findViewById(R.id.rl_marr1).performClick();
        basic.findViewById(R.id.rl_marr2).performClick();
        basic.findViewById(R.id.rl_marr1).performClick();
        assertEquals("已婚", text(basic.findViewById(R.id.tv_marriage)));
        basic.findViewById(R.id.bt_handle).performClick();
        String sent = awaitRequest("/app/member/employee/electronic_files/info_approval.do").param("dataJson");
        assertTrue(sent, sent.contains("\"marry\":\"已婚\""));
    }

    /** Car photos stored as ids are fetched and shown on the editable other-information page. */
    @Test
    public void storedCarPhotosShowOnTheEditablePage() {
        // carPic holds two ids joined by a comma, and they are sent unchanged as imgId to
        // get_pics.do.
        server.answer("/app/member/electronic_files/find_life_info.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":{"
                + "\"isChecking\":false,\"allowChange\":true,\"eye\":[],\"eyeList\":[],\"relationList\":[],\"carList\":[],"
                + "\"familyMember\":[],\"supplies\":[],\"suppliesList\":{},\"carInfo\":{\"carPic\":\"501,502\"}}}");
        server.answer("/app/member/common/get_pics.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appImages\":{\"images\":["
                + "{\"source\":\"http://img.example/car1.jpg\"},{\"source\":\"http://img.example/car2.jpg\"}]}}");
        GerenguanliFragment personal = personal(openRecord());
        clickText(find(personal, E_RecordFragment.class).getView(), "其他信息");
        assertEquals("501,502", awaitRequest("/app/member/common/get_pics.do").param("imgId"));
        android.widget.AdapterView<?> grid = find(personal, ERecordSecondaryFragment4.class).getView().findViewById(R.id.gv_add_image);
        // With two photos fetched, the grid's adapter reaches a count of 3.
        waitFor(() -> grid.getAdapter().getCount() == 3);
    }
}
