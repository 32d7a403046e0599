/*
 * Robolectric tests of the photo sheet, album, head-photo crop, full-screen viewer and the form
 * pickers. Each screen is launched with the extras its caller passes and checked through its
 * result intent, broadcasts and toasts. Helpers grant runtime permissions, write real image files
 * under external storage, skip queued permission requests to reach the next started screen, and
 * reset the click guard before a tap. Permissions and files are set up before the screen that uses
 * them acts, because the album lists what is on storage and the camera is refused without
 * permission.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wheel.WheelPicker;
import com.solrora.dotdoublehr_v1.activity.AlbumActivity;
import com.solrora.dotdoublehr_v1.activity.BigImageActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePostActivity;
import com.solrora.dotdoublehr_v1.activity.ImageSelectActivity;
import com.solrora.dotdoublehr_v1.activity.UploadImgActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkTimeViewActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppDepartment1;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/** Photos and the pickers of the forms. */
public class PhotosAndPickersTest extends AppTestBase {

    /** Two tests open their screens without a login. */
    @Before
    public void imageLoaderAsAtTheStart() {
        initImageLoader();
    }

    private static void grant(String... permissions) {
        // Grants on the application's shadow, so the permissions hold for every activity launched
        // afterwards in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static File picture(String path) throws Exception {
        // Placed under the external storage root. Parent folders are created first so that ImageIO
        // can write the file.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The format follows the extension: .png writes PNG and anything else writes JPEG, always
        // a 40×30 RGB image.
        javax.imageio.ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    /** The last broadcast with this action. */
    private static Intent lastBroadcast(String action) {
        // Scans the whole list and keeps the last match. It returns null when no broadcast has the
        // action.
        waitFor(() -> true);
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    /** UploadImgActivity as a form's photo grid (UploadImgAdapter) opens it. */
    private static Intent photoSheet(int num) {
        // Extras as the form's photo grid passes them. TYPE ADD_IMG sends results out as an
        // ADD_MATERIAL_ACTIVE broadcast, flag and index come back in it, and num is the limit the
        // album shows and enforces.
        return new Intent(RuntimeEnvironment.getApplication(), UploadImgActivity.class)
                .putExtra("TYPE", "ADD_IMG").putExtra("flag", "leave").putExtra("IMG_NUM", 0)
                .putExtra("num", num).putExtra("index", 2).putExtra("tag", 0).putExtra("keys", "");
    }

    /** The next screen the activity started, past the permission requests it made on opening. */
    private static Intent nextScreen(Activity activity) {
        Intent next = nextStarted(activity);
        // Permission requests are queued as started activities with this action. The loop consumes
        // them until it reaches a real screen or null.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted(activity);
        }
        return next;
    }

    public static void click(View view) {
        // Resets the last-click time before each tap, so taps made in quick succession through
        // this helper start from a reset guard.
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
    }

    @Test
    public void photosTakenOrPickedComeBackToTheForm() throws Exception {
        // Camera and both storage permissions, plus a mounted storage state, before the sheet
        // opens.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UploadImgActivity sheet = launch(UploadImgActivity.class, photoSheet(3));
        click(sheet.findViewById(R.id.tv_take_capture));
        Intent camera = nextScreen(sheet);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output Uri. The picture is written at that Uri's last path
        // segment under storage, the path the broadcast must then report.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File taken = picture(output.getLastPathSegment());
        // RESULT_OK with no data: the sheet reports the output path it chose itself.
        shadowOf(sheet).receiveResult(camera, Activity.RESULT_OK, null);
        Intent photo = lastBroadcast("ADD_MATERIAL_ACTIVE");
        assertEquals("IMGPATH", photo.getStringExtra("FLAG"));
        assertEquals(taken.getPath(), photo.getStringExtra("IMGPATH"));
        assertEquals("leave", photo.getStringExtra("flag"));
        assertEquals(2, photo.getIntExtra("index", -1));
        assertTrue(sheet.isFinishing());

        // Two pictures, one JPEG and one PNG, so the album lists exactly 2.
        File first = picture("DCIM/Camera/IMG_001.jpg");
        picture("DCIM/Camera/IMG_002.png");
        UploadImgActivity again = launch(UploadImgActivity.class, photoSheet(3));
        click(again.findViewById(R.id.tv_alumb));
        Intent albumIntent = nextScreen(again);
        assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        // The sheet finishes as soon as it starts the album.
        assertTrue(again.isFinishing());
        AlbumActivity album = launch(AlbumActivity.class, albumIntent);
        GridView grid = album.findViewById(R.id.myGrid);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Adapter order is not assumed; the position of the JPEG is looked up among the two items.
        int at = ((List<?>) Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1))).indexOf(first.getPath());
        grid.getAdapter().getView(at, null, grid).findViewById(R.id.toggle_button).performClick();
        // The button shows selected over limit: 1 of num 3.
        assertEquals("完成(1/3)", text(album, R.id.ok_button));
        click(album.findViewById(R.id.ok_button));
        Intent picked = lastBroadcast("ADD_MATERIAL_ACTIVE");
        assertEquals("IMGPATHS", picked.getStringExtra("FLAG"));
        assertEquals(new ArrayList<>(Arrays.asList(first.getPath())), picked.getSerializableExtra("selectedDataList"));
        assertEquals("leave", picked.getStringExtra("flag"));
        assertTrue(album.isFinishing());
    }

    @Test
    public void photoPickedWithoutTheAddImgTypeIsHandedBackAsTheResult() throws Exception {
        // Launched without the ADD_IMG type, so the picked file's path comes back as the activity
        // result under KEY_PHOTO_PATH.
        UploadImgActivity sheet = launch(UploadImgActivity.class);
        click(sheet.findViewById(R.id.tv_alumb));
        Intent pick = nextScreen(sheet);
        File picked = picture("DCIM/Camera/IMG_301.jpg");
        shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(picked.getPath(), shadowOf(sheet).getResultIntent().getStringExtra(UploadImgActivity.KEY_PHOTO_PATH));
    }

    @Test
    public void headPhotoIsCroppedAndPhotosAreViewedFullScreen() throws Exception {
        // without the storage permission the camera is not opened
        UploadImgActivity denied = launch(UploadImgActivity.class, photoSheet(3));
        // No permission has been granted in this test, so the camera tap only toasts, and nothing
        // but permission requests is queued. nextScreen therefore returns null.
        click(denied.findViewById(R.id.tv_take_capture));
        assertEquals("请在设置中打开应用的存储权限", lastToast());
        assertNull(nextScreen(denied));

        // the album keeps to the form's limit
        picture("DCIM/Camera/IMG_101.jpg");
        picture("DCIM/Camera/IMG_102.jpg");
        // With num 1 and an empty dataList, the second toggle exceeds the limit. It is refused
        // with a toast, and the button stays at 1/1.
        AlbumActivity album = launch(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("TYPE", "ADD_IMG").putExtra("num", 1).putExtra("dataList", new ArrayList<String>()));
        GridView grid = album.findViewById(R.id.myGrid);
        waitFor(() -> grid.getAdapter().getCount() >= 2);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.toggle_button).performClick();
        assertEquals("上传图片最多只能选择1张", lastToast());
        assertEquals("完成(1/1)", text(album, R.id.ok_button));

        // head photo: picked from the album, cropped square, handed back as the result
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageSelectActivity head = launch(ImageSelectActivity.class);
        click(head.findViewById(R.id.tv_alumb));
        Intent pick = nextScreen(head);
        // The album tap starts ACTION_PICK. The picked result then starts a crop with outputX 200
        // and its own EXTRA_OUTPUT.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("DCIM/Camera/IMG_201.jpg"))));
        Intent crop = nextStarted(head);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(200, crop.getIntExtra("outputX", 0));
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        // The crop's output path is both the result under head_image and a head_image broadcast.
        assertEquals(cropped.getPath(), shadowOf(head).getResultIntent().getStringExtra("head_image"));
        assertEquals(cropped.getPath(), lastBroadcast("head_image").getStringExtra("head_image"));
        assertTrue(head.isFinishing());

        // any thumbnail opens the full-screen viewer at its place
        AppUtils.imageBrower(head, 1, new ArrayList<>(Arrays.asList("/img/1.jpg", "/img/2.jpg")));
        Intent big = nextStarted(head);
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        ViewPager pager = launch(BigImageActivity.class, big).findViewById(R.id.theme_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pickersHandTheChosenValueBack() {
        login();
        // a wheel filled from the server: the leave types a leave can be cancelled from (销假)
        server.answer("/app/member/employee/vacation/list.do", "{\"success\":true,\"states\":1,\"vacations\":["
                + "{\"vacationId\":\"71\",\"name\":\"年假\"},{\"vacationId\":\"72\",\"name\":\"事假\"}]}");
        // Type 104 loads the vacation types from vacation/list.do, and position1 0 is the first
        // selection.
        WheeHolidayTypeActiviy wheel = launch(WheeHolidayTypeActiviy.class,
                new Intent(RuntimeEnvironment.getApplication(), WheeHolidayTypeActiviy.class).putExtra("type", 104).putExtra("position1", 0));
        ApiServer.Request request = awaitRequest("/app/member/employee/vacation/list.do");
        assertEquals("demo-access-token-0001", request.param("access_token"));
        WheelPicker types = wheel.findViewById(R.id.wv_content2);
        // Moves the wheel to the second entry. Confirming hands back its name as seletedItem and
        // vacationId 72 as categoryId, which is also broadcast as LEAVEXIAO.
        types.setSelectedItemPosition(1);
        waitFor(() -> types.getCurrentItemPosition() == 1);
        wheel.findViewById(R.id.tv_ensure).performClick();
        Intent chosen = shadowOf(wheel).getResultIntent();
        assertEquals("事假", chosen.getStringExtra("seletedItem"));
        assertEquals("72", chosen.getStringExtra("categoryId"));
        assertEquals("72", lastBroadcast("LEAVEXIAO").getStringExtra("categoryId"));
        assertTrue(wheel.isFinishing());

        // a date and time around the day being corrected (考勤修正)
        WorkTimeViewActivity time = launch(WorkTimeViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WorkTimeViewActivity.class).putExtra("flag", 1).putExtra("mBeginTime", "2025-03-01").putExtra("flagindex", "begin"));
        ((WheelPicker) time.findViewById(R.id.wv_content2)).setSelectedItemPosition(0);
        ((WheelPicker) time.findViewById(R.id.wv_content3)).setSelectedItemPosition(0);
        ((WheelPicker) time.findViewById(R.id.wv_content4)).setSelectedItemPosition(8);
        ((WheelPicker) time.findViewById(R.id.wv_content5)).setSelectedItemPosition(30);
        // With begin day 2025-03-01, positions 0 and 0 on the second and third wheels and 8 and 30
        // on the fourth and fifth give 2025-02-28 08:30, a day before the begin day.
        time.findViewById(R.id.tv_ensure).performClick();
        assertEquals("2025-02-28 08:30", shadowOf(time).getResultIntent().getStringExtra("time"));
        assertEquals("begin", shadowOf(time).getResultIntent().getStringExtra("flagindex"));

        // a searchable list: the department of a post change (人事变更)
        server.answer("/app/member/employee/common/department_list.do", "{\"success\":true,\"states\":1,\"appDepartmentList\":["
                + "{\"departmentId\":\"11\",\"name\":\"生产部\"},{\"departmentId\":\"12\",\"name\":\"品质部\"}]}");
        ChoosePostActivity post = launch(ChoosePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoosePostActivity.class).putExtra("flag", 8));
        assertEquals("选择部门", text(post, R.id.tv_activity_title));
        awaitRequest("/app/member/employee/common/department_list.do");
        ListView list = post.findViewById(R.id.lv_search);
        // Header views come before the data in the adapter, so positions are offset by the header
        // count. The wait expects the headers, 2 departments and the footers.
        int first = list.getHeaderViewsCount();
        waitFor(() -> list.getAdapter().getCount() == first + 2 + list.getFooterViewsCount());
        assertEquals("品质部", text(list.getAdapter().getView(first + 1, null, list).findViewById(R.id.tv_post)));
        // Clicking position first + 1, the second department, returns it as the department extra
        // with id 12.
        list.performItemClick(list.getAdapter().getView(first + 1, null, list), first + 1, 0);
        AppDepartment1 department = (AppDepartment1) shadowOf(post).getResultIntent().getSerializableExtra("department");
        assertEquals("12", department.getDepartmentId());
        assertTrue(post.isFinishing());
    }

    @Test
    public void fullScreenViewerOpensWithoutItsImageList() {
        // mDatas is static, so clearing it here means the viewer opens with no list, and its pager
        // gets no adapter.
        BigImageActivity.mDatas = null;
        BigImageActivity big = launch(BigImageActivity.class);
        assertNull(((ViewPager) big.findViewById(R.id.theme_pager)).getAdapter());
    }

    @Test
    public void salaryGradeWheelHandsTheChosenGradeBack() {
        login();
        AppCategory first = new AppCategory();
        first.setName("一级");
        first.setOptionCategoryId(31L);
        AppCategory second = new AppCategory();
        second.setName("二级");
        second.setOptionCategoryId(32L);
        // Type 11 takes its options from appTypeList, and position1 1 selects the second, so
        // confirming returns 二级 with its id 32 as a string.
        WheeHolidayTypeActiviy grades = launch(WheeHolidayTypeActiviy.class,
                new Intent(RuntimeEnvironment.getApplication(), WheeHolidayTypeActiviy.class).putExtra("type", 11)
                        .putExtra("appTypeList", new ArrayList<>(Arrays.asList(first, second))).putExtra("position1", 1));
        grades.findViewById(R.id.tv_ensure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(grades).getResultCode());
        assertEquals("二级", shadowOf(grades).getResultIntent().getStringExtra("seletedItem"));
        assertEquals("32", shadowOf(grades).getResultIntent().getStringExtra("categoryId"));
        assertTrue(grades.isFinishing());
    }

    @Test
    public void timePickerWithoutABeginDayClosesWithoutATime() {
        login();
        // Without mBeginTime, confirming finishes with RESULT_CANCELED and no time.
        WorkTimeViewActivity time = launch(WorkTimeViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WorkTimeViewActivity.class).putExtra("flag", 1).putExtra("flagindex", "begin"));
        time.findViewById(R.id.tv_ensure).performClick();
        assertTrue(time.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(time).getResultCode());
    }

    @Test
    public void endTimeBeforeTheBeginTimeSnapsBackToNow() {
        WorkTimeViewActivity time = launch(WorkTimeViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WorkTimeViewActivity.class).putExtra("type", 1).putExtra("leave", 111).putExtra("beginTime", "2024-01-01 08:00"));
        WheelPicker years = time.findViewById(R.id.wv_content1);
        // Position 120 on the year wheel is reported as 2020年, before the 2024 begin time. The
        // wheel then returns to the current year at position year − 1900, so 2025 would be 125.
        years.setSelectedItemPosition(120);
        time.onItemSelected(years, "2020年", 120);
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1900, years.getCurrentItemPosition());
    }

    @Test
    public void pickerSearchesEmptyListsAndRefusals() {
        login();
        server.answer("/app/member/employee/common/department_list.do", "{\"success\":true,\"states\":1,\"appDepartmentList\":["
                + "{\"departmentId\":\"11\",\"name\":\"生产部\"}]}");
        ChoosePostActivity post = launch(ChoosePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoosePostActivity.class).putExtra("flag", 8));
        awaitRequest("/app/member/employee/common/department_list.do");
        // Re-answered with a refusal before typing. The search then sends name 品 as a second
        // request, and the refusal shows the empty view.
        server.answer("/app/member/employee/common/department_list.do", "{\"success\":false,\"states\":0,\"msg\":\"没有权限\"}");
        ((android.widget.EditText) post.findViewById(R.id.et_searchPost)).setText("品");
        waitFor(() -> server.requests("/app/member/employee/common/department_list.do").size() == 2);
        assertEquals("品", server.lastRequest("/app/member/employee/common/department_list.do").param("name"));
        waitFor(() -> post.findViewById(R.id.view_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索部门~", text(post, R.id.null_text));

        // leave reasons: an empty list shows the empty view
        server.answer("/app/member/employee/option_category/list.do", "{\"success\":true,\"states\":1,\"appCategories\":[]}");
        // Flag 9 lists leave reasons and asks with categoryType leaveCauseTemplate.
        ChoosePostActivity reasons = launch(ChoosePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoosePostActivity.class).putExtra("flag", 9));
        assertEquals("leaveCauseTemplate", awaitRequest("/app/member/employee/option_category/list.do").param("categoryType"));
        waitFor(() -> reasons.findViewById(R.id.view_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无请假理由", text(reasons, R.id.null_text));

        // the wheel without a type has nothing to show and closes
        WheeHolidayTypeActiviy nothing = launch(WheeHolidayTypeActiviy.class);
        // Without a type extra, the wheel has nothing to list, so it toasts and finishes.
        assertEquals("没有数据!!!", lastToast());
        assertTrue(nothing.isFinishing());

        // a fixed wheel: the half-hour lengths of overtime (type 8)
        WheeHolidayTypeActiviy hours = launch(WheeHolidayTypeActiviy.class,
                new Intent(RuntimeEnvironment.getApplication(), WheeHolidayTypeActiviy.class).putExtra("type", 8).putExtra("position1", 2));
        // Type 8 lists half-hour lengths. position1 2 gives 1.5小时, so index 0 is 0.5 hours. The
        // choice is both the result and a WORKOVERTIMEhOURS broadcast.
        hours.findViewById(R.id.tv_ensure).performClick();
        assertEquals("1.5小时", shadowOf(hours).getResultIntent().getStringExtra("seletedItem"));
        assertEquals("1.5小时", lastBroadcast("WORKOVERTIMEhOURS").getStringExtra("seletedItem"));
    }
}
