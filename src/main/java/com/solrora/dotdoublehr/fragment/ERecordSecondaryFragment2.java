/*
 * Runs an employee record form with expandable sections for study history, work history,
 * education, languages, computer level, five certificate image grids, award records, two work
 * dates, interests and a self-evaluation. onCreateView binds the views, builds empty rows and
 * image grids, registers MyReceiver and asks the server for the saved record. Every network and
 * adapter reply lands in mHandler, which dispatches on msg.what: case 171 fills the form through
 * setData and calls setView to lock it when IsChecking is true. Picker screens report images,
 * dates, records and descriptions back by broadcast. Images are uploaded (case 287), their URLs
 * registered through setImagesUrl (case 217 returns an id), and submission serialises everything
 * with getDataJson. mIndex is the shared cursor that tells each reply which of the five image
 * groups it belongs to.
 */
package com.solrora.dotdoublehr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ERecordActivity;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.adapter.ERecord1Adapter;
import com.solrora.dotdoublehr.adapter.LanguageAdapter;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppEmployeeWorkInfo;
import com.solrora.dotdoublehr.bean.AppImage;
import com.solrora.dotdoublehr.bean.AppLanguageBean;
import com.solrora.dotdoublehr.bean.AppLanguageType;
import com.solrora.dotdoublehr.bean.AppStudyResume;
import com.solrora.dotdoublehr.bean.AppWorkResume;
import com.solrora.dotdoublehr.bean.AppWorkResumeRecord;
import com.solrora.dotdoublehr.entity.AppEmployeeWorkInfoEntity;
import com.solrora.dotdoublehr.entity.AppLanguageEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.AwardRecordView;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.ResumeView;
import com.solrora.dotdoublehr.view.StudyResumeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ERecordSecondaryFragment2 extends BaseFragment {

    @ViewInject(R.id.rl_new_awards)
    private RelativeLayout rl_new_awards;
    @ViewInject(R.id.rl_newcomer)
    private RelativeLayout rl_newcomer;
    /**
     * Root view inflated in onCreateView. It is also the view that ViewUtils.inject scans for the
     * annotated fields.
     */
    private View view;
    @ViewInject(R.id.bt_handle)
    private Button bt_handle;
    @ViewInject(R.id.et_interest)
    private EditText et_interest;
    @ViewInject(R.id.rl_computer_img)
    private RelativeLayout rl_computer_img;
    @ViewInject(R.id.rl_computer_level)
    private RelativeLayout rl_computer_level;
    @ViewInject(R.id.gv_add_image3)
    private MyGridView gv_add_image3;
    @ViewInject(R.id.iv_arrow10)
    private ImageView iv_arrow10;
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;
    @ViewInject(R.id.rl_winning_img)
    private RelativeLayout rl_winning_img;
    @ViewInject(R.id.gv_add_image5)
    private MyGridView gv_add_image5;
    @ViewInject(R.id.iv_arrow13)
    private ImageView iv_arrow13;
    @ViewInject(R.id.rl_skills_img)
    private RelativeLayout rl_skills_img;
    @ViewInject(R.id.gv_add_image4)
    private MyGridView gv_add_image4;
    @ViewInject(R.id.iv_arrow11)
    private ImageView iv_arrow11;
    @ViewInject(R.id.rl_awards)
    private RelativeLayout rl_awards;
    @ViewInject(R.id.rl_level_book)
    private RelativeLayout rl_level_book;
    @ViewInject(R.id.gv_add_image2)
    private MyGridView gv_add_image2;
    @ViewInject(R.id.iv_arrow8)
    private ImageView iv_arrow8;
    @ViewInject(R.id.lv_language_level)
    private MyListView lv_language_level;
    @ViewInject(R.id.iv_arrow7)
    private ImageView iv_arrow7;
    @ViewInject(R.id.rl_language_level)
    private RelativeLayout rl_language_level;
    @ViewInject(R.id.lv_language)
    private MyListView lv_language;
    @ViewInject(R.id.iv_arrow5)
    private ImageView iv_arrow5;
    @ViewInject(R.id.rl_language)
    private RelativeLayout rl_language;
    @ViewInject(R.id.lv_computer_level)
    private MyListView lv_computer_level;
    @ViewInject(R.id.tv_computer_level)
    private TextView tv_computer_level;
    @ViewInject(R.id.iv_arrow9)
    private ImageView iv_arrow9;
    @ViewInject(R.id.et_position)
    private EditText et_position;
    @ViewInject(R.id.lv_education)
    private MyListView lv_education;
    @ViewInject(R.id.tv_education)
    private TextView tv_education;
    @ViewInject(R.id.iv_arrow3)
    private ImageView iv_arrow3;
    @ViewInject(R.id.rl_education)
    private RelativeLayout rl_education;
    @ViewInject(R.id.iv_arrow2)
    private ImageView iv_arrow2;
    @ViewInject(R.id.iv_arrow)
    private ImageView iv_arrow;
    @ViewInject(R.id.rl_add_resume)
    private RelativeLayout rl_add_resume;
    @ViewInject(R.id.ll_resume_out)
    private LinearLayout ll_resume_out;
    @ViewInject(R.id.ll_resume)
    private LinearLayout ll_resume;
    @ViewInject(R.id.rl_work_resume)
    private RelativeLayout rl_work_resume;
    @ViewInject(R.id.ll_study_out)
    private LinearLayout ll_study_out;
    @ViewInject(R.id.ll_study)
    private LinearLayout ll_study;
    @ViewInject(R.id.ll_image_winning)
    private LinearLayout ll_image_winning;
    @ViewInject(R.id.ll_image_skills)
    private LinearLayout ll_image_skills;
    @ViewInject(R.id.ll_image_computer)
    private LinearLayout ll_image_computer;
    @ViewInject(R.id.ll_image_level)
    private LinearLayout ll_image_level;
    @ViewInject(R.id.ll_language_level)
    private LinearLayout ll_language_level;
    @ViewInject(R.id.ll_computer_level)
    private LinearLayout ll_computer_level;
    @ViewInject(R.id.ll_image)
    private LinearLayout ll_image;
    @ViewInject(R.id.ll_language)
    private LinearLayout ll_language;
    @ViewInject(R.id.ll_education)
    private LinearLayout ll_education;
    @ViewInject(R.id.tv_work_time)
    private TextView tv_work_time;
    @ViewInject(R.id.rl_work_time)
    private RelativeLayout rl_work_time;
    @ViewInject(R.id.tv_end_date)
    private TextView tv_end_date;
    @ViewInject(R.id.tv_bgn_date)
    private TextView tv_bgn_date;
    @ViewInject(R.id.rl_work_date)
    private RelativeLayout rl_work_date;
    @ViewInject(R.id.tv_work_date)
    private TextView tv_work_date;
    @ViewInject(R.id.et_assessment)
    private EditText et_assessment;
    /**
     * Shows the live character count of et_assessment, set from the WHAT_CONTENT case of mHandler.
     */
    @ViewInject(R.id.tv_zishu)
    private TextView tv_zishu;
    @ViewInject(R.id.ll_awards)
    private LinearLayout ll_awards;
    @ViewInject(R.id.ll_awards_out)
    private LinearLayout ll_awards_out;
    @ViewInject(R.id.iv_arrow12)
    private ImageView iv_arrow12;
    @ViewInject(R.id.iv_arrow4)
    private ImageView iv_arrow4;
    @ViewInject(R.id.gv_add_image1)
    private MyGridView gv_add_image1;
    @ViewInject(R.id.rl_certificate)
    private RelativeLayout rl_certificate;
    @ViewInject(R.id.iv_uploadImage1)
    private ImageView iv_uploadImage1;
    @ViewInject(R.id.iv_uploadImage2)
    private ImageView iv_uploadImage2;
    @ViewInject(R.id.iv_uploadImage3)
    private ImageView iv_uploadImage3;
    @ViewInject(R.id.iv_uploadImage4)
    private ImageView iv_uploadImage4;
    @ViewInject(R.id.iv_uploadImage5)
    private ImageView iv_uploadImage5;
    @ViewInject(R.id.rl_training)
    private RelativeLayout rl_training;
    /**
     * erAdapter1 backs the education list and erAdapter3 the computer-level list; both are
     * single-choice lists driven by the click listeners in init. erAdapter2 backs the
     * language-level list. setData recreates or refills all three from the server record.
     */
    private ERecord1Adapter erAdapter1;
    private ERecord1Adapter erAdapter2;
    private ERecord1Adapter erAdapter3;
    /**
     * Message code shared by the 120-character watcher on et_assessment and the matching case in
     * mHandler, which writes the reported length into tv_zishu.
     */
    private final int WHAT_CONTENT = 6666;
    /**
     * Five image groups share one layout of state, numbered 1 to 5 everywhere (mIndex, refresh,
     * the adapters' group argument). Group 1 is the certificate grid gv_add_image1, whose server
     * id goes out as the diploma field.
     */
    private UploadImgAdapter pubishAdapter1 = null;
    /**
     * Entries shown in grid 1. While fewer than 9 entries are held, refresh keeps exactly one
     * empty string at the end as the add-image placeholder.
     */
    private ArrayList<String> selectedDataLists1 = new ArrayList<String>();
    /**
     * URLs for group 1 as known on the server. The 287 case rebuilds it from
     * selectedDataLists1BeforeNet plus the upload response, then joins it into the string sent by
     * setImagesUrl.
     */
    private ArrayList<String> selectedDataLists1Net = new ArrayList<String>();
    /**
     * URLs split from the diploma string in the loaded record (case 171). Each upload result is
     * appended after these, so previously saved images are kept.
     */
    private List<String> selectedDataLists1BeforeNet = new ArrayList<String>();
    /**
     * Local paths added in this session and not yet confirmed. Every upload call sends the whole
     * list, and deletions remove the matching path from it.
     */
    private List<String> selectImage1 = new ArrayList<String>();
    /**
     * Groups 2 to 5 repeat the same four lists and adapter. Group 2 is language-grade images,
     * group 3 computer-grade images, group 4 skill images and group 5 award images, matching
     * imageId2 to imageId5 in getDataJson.
     */
    private UploadImgAdapter pubishAdapter2 = null;
    private ArrayList<String> selectedDataLists2 = new ArrayList<String>();
    private ArrayList<String> selectedDataLists2Net = new ArrayList<String>();
    private List<String> selectedDataLists2BeforeNet = new ArrayList<String>();
    private List<String> selectImage2 = new ArrayList<String>();
    private UploadImgAdapter pubishAdapter3 = null;
    private ArrayList<String> selectedDataLists3 = new ArrayList<String>();
    private ArrayList<String> selectedDataLists3Net = new ArrayList<String>();
    private List<String> selectedDataLists3BeforeNet = new ArrayList<String>();
    private List<String> selectImage3 = new ArrayList<String>();
    private UploadImgAdapter pubishAdapter4 = null;
    private ArrayList<String> selectedDataLists4 = new ArrayList<String>();
    private ArrayList<String> selectedDataLists4Net = new ArrayList<String>();
    private List<String> selectedDataLists4BeforeNet = new ArrayList<String>();
    private List<String> selectImage4 = new ArrayList<String>();
    private UploadImgAdapter pubishAdapter5 = null;
    private ArrayList<String> selectedDataLists5 = new ArrayList<String>();
    private ArrayList<String> selectedDataLists5Net = new ArrayList<String>();
    private List<String> selectedDataLists5BeforeNet = new ArrayList<String>();
    private List<String> selectImage5 = new ArrayList<String>();
    /**
     * Message code for a grid delete: arg1 is the position inside the group's list and arg2 is the
     * group number 1 to 5.
     */
    public static final int WHAT_DEL_MSG = 1000;
    /**
     * Rebuilt from scratch on every getDataJson call, so nothing from an earlier submit leaks into
     * the next one.
     */
    private AppEmployeeWorkInfo paramsBean = null;
    /**
     * views1 holds work-history rows (ResumeView), views2 study rows (StudyResumeView), views3
     * award rows and views4 language rows. Their order matches the child order of ll_resume,
     * ll_study, ll_awards and ll_language.
     */
    private List<ResumeView> views1 = new ArrayList<ResumeView>();
    private List<StudyResumeView> views2 = new ArrayList<StudyResumeView>();
    private List<AwardRecordView> views3 = new ArrayList<AwardRecordView>();
    private List<LanguageAdapter> views4 = new ArrayList<LanguageAdapter>();
    /**
     * Tag strings for award rows, kept at the same positions as views3, list3 and the children of
     * ll_awards. Edits and deletes find a row by searching this list for its tag.
     */
    private List<String> flags = new ArrayList<String>();
    /**
     * Counter used to make award tags unique. It is incremented before each use, so the first tag
     * is 2223, and it never counts down, so tags are not reused after a delete.
     */
    private int temp = 2222;
    /**
     * list1 holds study entries, list2 work entries and list3 award records. setData fills them
     * from the server and getDataJson rebuilds them from the row views.
     */
    private List<AppStudyResume> list1 = new ArrayList<AppStudyResume>();
    private List<AppWorkResume> list2 = new ArrayList<AppWorkResume>();
    private List<AppWorkResumeRecord> list3 = new ArrayList<AppWorkResumeRecord>();
    /**
     * Expanded state of each collapsible section. Each click in OnClick flips the flag, shows or
     * hides the section body and swaps the arrow image.
     */
    private boolean isShow1 = false;
    private boolean isShow2 = false;
    private boolean isShow3 = false;
    private boolean isShow4 = false;
    private boolean isShow5 = false;
    private boolean isShow6 = false;
    private boolean isShow7 = false;
    private boolean isShow8 = false;
    private boolean isShow9 = false;
    private boolean isShow10 = false;
    private boolean isShow11 = false;
    private boolean isShow12 = false;
    /**
     * Wheel positions passed to WheeHolidayTypeActiviy for both date pickers. No code in this
     * class assigns them, so they stay 0.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    /**
     * Currently chosen education and computer level. getDataJson sends them as chosen, and an
     * empty string means nothing is selected.
     */
    private String education = "";
    private String computer_level = "";
    /**
     * Dates picked through the modifyinfo_success2 broadcast: startWorkDate for the temp 1 picker
     * and companyStartWorkDate for the temp 2 picker.
     */
    private String startWorkDate = "";
    private String companyStartWorkDate = "";
    /**
     * The previous value picked in each single-choice list. The click listeners compare the new
     * pick with it to detect a second click on the same item.
     */
    private String education1 = "";
    private String computer_level1 = "";
    /**
     * Click counters used with the two previous values. An odd count after a repeated pick clears
     * the selection.
     */
    private int check1 = 0;
    private int check2 = 0;
    /**
     * Image group (1 to 5) that the last image broadcast or delete referred to. Cases 287 and 217
     * read it to decide which lists and which imageId to update, so a reply always applies to the
     * most recently touched group.
     */
    private int mIndex = 0;
    /**
     * Server ids of each group's image set. They come from case 217 or the loaded record, and
     * getDataJson sends them.
     */
    private String imageId1 = "";
    private String imageId2 = "";
    private String imageId3 = "";
    private String imageId4 = "";
    private String imageId5 = "";
    /**
     * Name of the last opened section among Education, Language and ComputerGrade. Case 219 only
     * rebuilds language rows when it equals Language.
     */
    private String flag = "";
    /**
     * Position of the newest study row (index1, in views2) and the newest work row (index2, in
     * views1), with -1 meaning none. isComplete and isComplete1 inspect only that newest row.
     */
    private int index1 = -1;
    private int index2 = -1;
    /**
     * Target of the last ERECORDDATE broadcast: 1 means a work row in views1, anything else a
     * study row in views2.
     */
    private int dflag = -1;
    /**
     * Row counts for study (number) and work (number2) groups. The add buttons refuse once a count
     * reaches 3.
     */
    private int number = 1;
    private int number2 = 1;
    /**
     * Review state from the loaded record. When true, setData builds read-only variants, setView
     * locks the controls and case 2000 ignores award deletions.
     */
    private boolean IsChecking = false;

    public ERecordSecondaryFragment2() {
        // Required empty public constructor
    }


    /**
     * Injection must precede init, because init reads the injected lists and grids. The receiver
     * registered here is unregistered in onDestroyView, so each created view gets a matching pair.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record_two, null);
        mContext = getActivity();
        ViewUtils.inject(this, view);
        init();
        registerMyReceiver();
        return view;
    }

    /**
     * Seeds each of the five grids with its placeholder, requests the saved record, then builds
     * one empty work row and one empty study row. The request is asynchronous, so its reply (case
     * 171) runs after this method and setData replaces these default rows when the record carries
     * lists.
     */
    private void init() {
        refresh(1);
        refresh(2);
        refresh(3);
        refresh(4);
        refresh(5);
        find_employee_work();

        list1 = new ArrayList<AppStudyResume>();
        list2 = new ArrayList<AppWorkResume>();
        list3 = new ArrayList<AppWorkResumeRecord>();
        // Built with the current selection, which is still empty here. setData recreates both
        // adapters once the record arrives.
        erAdapter1 = new ERecord1Adapter(mContext, 1, education);
        lv_education.setAdapter(erAdapter1);
        erAdapter3 = new ERecord1Adapter(mContext, 1, computer_level);
        lv_computer_level.setAdapter(erAdapter3);
        // index1 and index2 both go from -1 to 0, so each first row is created with index 0, its
        // position in its list.
        index1++;
        ResumeView rv = new ResumeView(mContext, index1);
        views1.add(rv);
        ll_resume.addView(rv.getView());
        index2++;
        StudyResumeView sv = new StudyResumeView(mContext, index2);
        views2.add(sv);
        ll_study.addView(sv.getView());

        // Toggles the education choice. The first pick of an item selects it and resets check1 to
        // 0. Picking the same item again raises check1 to 1, which is odd, so the selection and
        // label are cleared. education1 then becomes empty, so the next pick of that item selects
        // it again.
        lv_education.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressType1Bean address = (AddressType1Bean) lv_education.getItemAtPosition(position);
                education = address.getName();
                if (education1.equals(education)) {
                    check1 += 1;
                    if (check1 % 2 == 0) {
                        erAdapter1.checked(position);
                        tv_education.setText(education);
                    } else {
                        erAdapter1.checked(-1);
                        tv_education.setText("");
                        education = "";
                    }
                } else {
                    check1 = 0;
                    erAdapter1.checked(position);
                    tv_education.setText(education);
                }

                education1 = education;
            }
        });
        // Same toggle as the education list, using check2 and computer_level1: a repeated pick of
        // the selected level clears it, and any other level selects that level and resets the
        // counter.
        lv_computer_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressType1Bean address = (AddressType1Bean) lv_computer_level.getItemAtPosition(position);
                computer_level = address.getName();
                if (computer_level1.equals(computer_level)) {
                    check2 += 1;
                    if (check2 % 2 == 0) {
                        erAdapter3.checked(position);

                        tv_computer_level.setText(computer_level);
                    } else {
                        erAdapter3.checked(-1);
                        tv_computer_level.setText("");
                        computer_level = "";
                    }
                } else {
                    check2 = 0;
                    erAdapter3.checked(position);
                    tv_computer_level.setText(computer_level);
                }

                computer_level1 = computer_level;
            }
        });

        // Caps interests at 10 characters and the self-evaluation at 120. The toast texts say the
        // same limits. Only the second watcher passes WHAT_CONTENT, so tv_zishu tracks the
        // self-evaluation length only.
        et_interest.addTextChangedListener(new MaxLengthWatcher(mContext, 10, et_interest, "字数最多不能超过10字", mHandler, 00));
        et_assessment.addTextChangedListener(new MaxLengthWatcher(mContext, 120, et_assessment, "字数最多不能超过120字", mHandler, WHAT_CONTENT));
        // Mode 2 with no preselection. Its items come later from the language values of the loaded
        // record in setData.
        erAdapter2 = new ERecord1Adapter(mContext, 2, "");
        lv_language_level.setAdapter(erAdapter2);
    }

    ;

    @OnClick({2131297295, 2131297703, 2131297704, 2131296602, 2131297160, 2131297299, 2131297085, 2131297728,
            2131297304, 2131297309, 2131297314, 2131297318, 2131297322, 2131297327, 2131297332, 2131297337, 2131297343,
            2131297347, 2131297350, 2131297356, 2131297360, 2131297131, 2131297303})
    public void OnClick(View v) {
        // Each case compares the clicked view's id with an R.id constant. Most cases toggle a
        // collapsible section; the others add rows, submit, or open a picker activity.
        switch (v.getId()) {

            case R.id.bt_handle:// 提交
                // Submits only when the newest study row and the newest work row are both fully
                // filled. Passing false suppresses the per-row toasts, and a single dialog is
                // shown instead.
                if (isComplete(false) && isComplete1(false)) {
                    employee_work_submit(getDataJson());
                } else {
                    DialogUtils.ERecordToast2(mContext, mHandler, "");
                }
                break;
            case R.id.rl_newcomer://新增一组学习经历
                // The newest study row must be complete before another is added. Starting from the
                // single default row, number goes 1, 2, 3, and the third refused click shows the
                // at-most-3-groups toast.
                if (number < 3) {
                    if (isComplete(true)) {
                        index1++;
                        number++;
                        StudyResumeView sv = new StudyResumeView(mContext, index1);
                        views2.add(sv);
                        ll_study.addView(sv.getView());
                    }
                } else {
                    AppUtils.showToast(mContext, "您最多填写3组");
                }
                break;
            case R.id.rl_training:// 培训学习
                // Section toggle pattern: on first click the body becomes VISIBLE and the arrow
                // switches to shangjiantou; on the next click it returns to GONE with
                // jiantouyouright.
                if (!isShow1) {
                    iv_arrow.setImageResource(R.drawable.shangjiantou);
                    ll_study_out.setVisibility(View.VISIBLE);
                    isShow1 = true;
                } else {
                    iv_arrow.setImageResource(R.drawable.jiantouyouright);
                    ll_study_out.setVisibility(View.GONE);
                    isShow1 = false;
                }

                break;
            case R.id.rl_work_resume://工作经历
                if (!isShow2) {
                    iv_arrow2.setImageResource(R.drawable.shangjiantou);
                    ll_resume_out.setVisibility(View.VISIBLE);
                    isShow2 = true;
                } else {
                    iv_arrow2.setImageResource(R.drawable.jiantouyouright);
                    ll_resume_out.setVisibility(View.GONE);
                    isShow2 = false;
                }
                break;
            case R.id.rl_add_resume:
                // Same limit and completeness gate as the study rows, but counted with number2 and
                // checked with isComplete1 against the newest work row.
                if (number2 < 3) {
                    if (isComplete1(true)) {
                        index2++;
                        number2++;
                        ResumeView rv = new ResumeView(mContext, index2);
                        views1.add(rv);
                        ll_resume.addView(rv.getView());
                    }
                } else {
                    AppUtils.showToast(mContext, "您最多填写3组");
                }
                break;
            case R.id.rl_education:// 学历
                if (!isShow3) {
                    // Remembers that the education section was opened last. Only the Language
                    // value affects behaviour, in case 219.
                    flag = "Education";
                    iv_arrow3.setImageResource(R.drawable.shangjiantou);
                    ll_education.setVisibility(View.VISIBLE);
                    isShow3 = true;
                } else {
                    iv_arrow3.setImageResource(R.drawable.jiantouyouright);
                    ll_education.setVisibility(View.GONE);
                    isShow3 = false;
                }
                break;
            case R.id.rl_certificate:// 证书上传

                if (!isShow4) {
                    iv_arrow4.setImageResource(R.drawable.shangjiantou);
                    ll_image.setVisibility(View.VISIBLE);
                    isShow4 = true;
                } else {
                    iv_arrow4.setImageResource(R.drawable.jiantouyouright);
                    ll_image.setVisibility(View.GONE);
                    isShow4 = false;
                }
                break;
            case R.id.rl_language:// 语言能力
                if (!isShow5) {
                    flag = "Language";
                    iv_arrow5.setImageResource(R.drawable.shangjiantou);
                    ll_language.setVisibility(View.VISIBLE);
                    isShow5 = true;
                } else {
                    iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                    ll_language.setVisibility(View.GONE);
                    isShow5 = false;
                }
                break;
            case R.id.rl_language_level:// 语言等级
                if (!isShow6) {
                    iv_arrow7.setImageResource(R.drawable.shangjiantou);
                    ll_language_level.setVisibility(View.VISIBLE);
                    isShow6 = true;
                } else {
                    iv_arrow7.setImageResource(R.drawable.jiantouyouright);
                    ll_language_level.setVisibility(View.GONE);
                    isShow6 = false;
                }
                break;
            case R.id.rl_level_book:// 等级证书
                if (!isShow7) {
                    iv_arrow8.setImageResource(R.drawable.shangjiantou);
                    ll_image_level.setVisibility(View.VISIBLE);
                    isShow7 = true;
                } else {
                    iv_arrow8.setImageResource(R.drawable.jiantouyouright);
                    ll_image_level.setVisibility(View.GONE);
                    isShow7 = false;
                }
                break;
            case R.id.rl_computer_level:// 电脑等级
                if (!isShow8) {
                    flag = "ComputerGrade";
                    iv_arrow9.setImageResource(R.drawable.shangjiantou);
                    ll_computer_level.setVisibility(View.VISIBLE);
                    isShow8 = true;
                } else {
                    iv_arrow9.setImageResource(R.drawable.jiantouyouright);
                    ll_computer_level.setVisibility(View.GONE);
                    isShow8 = false;
                }
                break;
            case R.id.rl_computer_img:// 电脑证书
                if (!isShow12) {
                    iv_arrow10.setImageResource(R.drawable.shangjiantou);
                    ll_image_computer.setVisibility(View.VISIBLE);
                    isShow12 = true;
                } else {
                    iv_arrow10.setImageResource(R.drawable.jiantouyouright);
                    ll_image_computer.setVisibility(View.GONE);
                    isShow12 = false;
                }
                break;
            case R.id.rl_skills_img:// 技能证书
                if (!isShow9) {
                    iv_arrow11.setImageResource(R.drawable.shangjiantou);
                    ll_image_skills.setVisibility(View.VISIBLE);
                    isShow9 = true;
                } else {
                    iv_arrow11.setImageResource(R.drawable.jiantouyouright);
                    ll_image_skills.setVisibility(View.GONE);
                    isShow9 = false;
                }
                break;
            case R.id.rl_awards:// 奖惩记录
                if (!isShow10) {
                    iv_arrow12.setImageResource(R.drawable.shangjiantou);
                    ll_awards_out.setVisibility(View.VISIBLE);
                    isShow10 = true;
                } else {
                    iv_arrow12.setImageResource(R.drawable.jiantouyouright);
                    ll_awards_out.setVisibility(View.GONE);
                    isShow10 = false;
                }
                break;
            case R.id.rl_new_awards://添加奖惩记录
                // A fresh tag is made before each launch. The hortation branch of MyReceiver later
                // stores and searches award rows by this flag string.
                temp++;
                Intent intent = new Intent(mContext, ERecordActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("flag", temp + "");
                startActivity(intent);
                break;
            case R.id.rl_winning_img:// 获奖证书
                if (!isShow11) {
                    iv_arrow13.setImageResource(R.drawable.shangjiantou);
                    ll_image_winning.setVisibility(View.VISIBLE);
                    isShow11 = true;
                } else {
                    iv_arrow13.setImageResource(R.drawable.jiantouyouright);
                    ll_image_winning.setVisibility(View.GONE);
                    isShow11 = false;
                }
                break;

            case R.id.rl_work_time:// 开始工作时间
                // Opens the wheel picker in mode 16. The temp extra of 1 matches the
                // modifyinfo_success2 branch that writes tv_work_time and startWorkDate; the next
                // case sends 2 for the company start date.
                Intent intent1 = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent1.putExtra("position2", position1);
                intent1.putExtra("position3", position2);
                intent1.putExtra("position4", position3);
                intent1.putExtra("type", 16);
                intent1.putExtra("temp", 1);
                startActivity(intent1);
                break;
            case R.id.rl_work_date:// 来我公司工作的时间
                Intent intent2 = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent2.putExtra("position2", position1);
                intent2.putExtra("position3", position2);
                intent2.putExtra("position4", position3);
                intent2.putExtra("type", 16);
                intent2.putExtra("temp", 2);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Validates only the newest study row, views2 at index1, checking start date, end date, school
     * and major in that order. The first empty field stops the check, and a toast appears only
     * when prompt is true. If index1 is -1 the result is false without touching views2.
     */
    public boolean isComplete(boolean prompt) {
        boolean result = false;
        if (index1 != -1) {
            StudyResumeView view = views2.get(index1);
            String bgn_time = view.getStartDate();
            String end_time = view.getEndDate();
            String school = view.getSchoolName();
            String major = view.getMajor();

            if (StringUtil.isEmpty(bgn_time) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(end_time) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(school) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(major) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Work-row counterpart of isComplete: it reads views1 at index2 and requires start date, end
     * date, company, department, post and description, in that order, to be non-empty.
     */
    public boolean isComplete1(boolean prompt) {
        boolean result = false;
        if (index2 != -1) {
            ResumeView view = views1.get(index2);
            String bgn_time = view.getStartDate();
            String end_time = view.getEndDate();
            String company_name = view.getCompName();
            String et_department = view.getDepartment();
            String et_post = view.getPost();
            String et_description = view.getDesc();

            if (StringUtil.isEmpty(bgn_time) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(end_time) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(company_name) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(et_department) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(et_post) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else if (StringUtil.isEmpty(et_description) == true) {
                if (prompt) {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Rebuilds one image grid's adapter. While the list holds fewer than 9 entries, any existing
     * empty placeholder is removed and one is appended, so it always sits last: with "a","" the
     * result is again "a","". At 9 entries nothing is appended. The group number and negative code
     * go to UploadImgAdapter; the WHAT_DEL_MSG case reads a group number back from arg2.
     */
    private void refresh(int index) {
        if (index == 1) {
            if (selectedDataLists1.size() < 9) {
                if (selectedDataLists1.contains("")) {
                    selectedDataLists1.remove("");
                }
                selectedDataLists1.add("");
            }
            pubishAdapter1 = new UploadImgAdapter(mContext, mHandler, selectedDataLists1, -101, 1);
            gv_add_image1.setAdapter(pubishAdapter1);
        } else if (index == 2) {
            if (selectedDataLists2.size() < 9) {
                if (selectedDataLists2.contains("")) {
                    selectedDataLists2.remove("");
                }

                selectedDataLists2.add("");
            }

            pubishAdapter2 = new UploadImgAdapter(mContext, mHandler, selectedDataLists2, -102, 2);
            gv_add_image2.setAdapter(pubishAdapter2);
        } else if (index == 3) {
            if (selectedDataLists3.size() < 9) {
                if (selectedDataLists3.contains("")) {
                    selectedDataLists3.remove("");
                }
                selectedDataLists3.add("");
            }

            pubishAdapter3 = new UploadImgAdapter(mContext, mHandler, selectedDataLists3, -103, 3);
            gv_add_image3.setAdapter(pubishAdapter3);
        } else if (index == 4) {
            if (selectedDataLists4.size() < 9) {
                if (selectedDataLists4.contains("")) {
                    selectedDataLists4.remove("");
                }
                selectedDataLists4.add("");
            }

            pubishAdapter4 = new UploadImgAdapter(mContext, mHandler, selectedDataLists4, -104, 4);
            gv_add_image4.setAdapter(pubishAdapter4);
        } else if (index == 5) {
            if (selectedDataLists5.size() < 9) {
                if (selectedDataLists5.contains("")) {
                    selectedDataLists5.remove("");
                }
                selectedDataLists5.add("");
            }

            pubishAdapter5 = new UploadImgAdapter(mContext, mHandler, selectedDataLists5, -105, 5);
            gv_add_image5.setAdapter(pubishAdapter5);
        }
    }

    /**
     * Builds the submission bean from the live row views and fields and returns it as JSON. list1,
     * list2 and list3 are reassigned to fresh lists, and list3 is rebuilt from views3 in order, so
     * it stays aligned with views3 and flags.
     */
    private String getDataJson() {
        paramsBean = new AppEmployeeWorkInfo();
        list1 = new ArrayList<AppStudyResume>();
        list2 = new ArrayList<AppWorkResume>();
        list3 = new ArrayList<AppWorkResumeRecord>();
        for (int i = 0; i < views1.size(); i++) {
            AppWorkResume wResume = new AppWorkResume();
            if (StringUtil.isEmpty(views1.get(i).getStartDate()) == false) {
                wResume.setWorkBeginTime(views1.get(i).getStartDate());
            }
            if (StringUtil.isEmpty(views1.get(i).getEndDate()) == false) {
                wResume.setWorkEndTime(views1.get(i).getEndDate());
            }
            if (StringUtil.isEmpty(views1.get(i).getCompName()) == false) {
                wResume.setWorkResumeCompany(views1.get(i).getCompName());
            }
            if (StringUtil.isEmpty(views1.get(i).getDepartment()) == false) {
                wResume.setWorkResumeDepartment(views1.get(i).getDepartment());
            }
            if (StringUtil.isEmpty(views1.get(i).getPost()) == false) {
                wResume.setWorkResumePost(views1.get(i).getPost());
            }
            if (StringUtil.isEmpty(views1.get(i).getDesc()) == false) {
                wResume.setWorkResumeWorkinfo(views1.get(i).getDesc());
            }
            // Records attached to this work row, typically added through the rewards_and_penalties
            // broadcast, go with the row only when the list is non-empty.
            if (views1.get(i).getList().size() > 0 && views1.get(i).getList() != null) {
                wResume.setWorkResumeRecord(views1.get(i).getList());
            }

            // A work row is sent only when all six fields are filled; partly filled rows are
            // dropped silently. For example, a row missing only its department sets five fields on
            // wResume but is never added to list2.
            if (StringUtil.isEmpty(views1.get(i).getStartDate()) == false
                    && StringUtil.isEmpty(views1.get(i).getEndDate()) == false
                    && StringUtil.isEmpty(views1.get(i).getCompName()) == false
                    && StringUtil.isEmpty(views1.get(i).getDepartment()) == false
                    && StringUtil.isEmpty(views1.get(i).getPost()) == false
                    && StringUtil.isEmpty(views1.get(i).getDesc()) == false) {
                list2.add(wResume);
            }
        }
        // With no complete row the work-resume field is left unset on the bean rather than set to
        // an empty list. The study and award sections follow the same rule.
        if (list2 != null && list2.size() > 0) {
            paramsBean.setWorkResume(list2);
        }

        for (int i = 0; i < views2.size(); i++) {
            AppStudyResume studyResume = new AppStudyResume();

            if (StringUtil.isEmpty(views2.get(i).getStartDate()) == false) {
                studyResume.setLearnBeginTime(views2.get(i).getStartDate());
            }
            if (StringUtil.isEmpty(views2.get(i).getEndDate()) == false) {
                studyResume.setLearnEndTime(views2.get(i).getEndDate());
            }
            if (StringUtil.isEmpty(views2.get(i).getMajor()) == false) {
                studyResume.setStudyResumeMajor(views2.get(i).getMajor());
            }
            if (StringUtil.isEmpty(views2.get(i).getSchoolName()) == false) {
                studyResume.setStudyResumeName(views2.get(i).getSchoolName());
            }

            // Study rows follow the same all-or-nothing rule with four fields: start, end, major
            // and school.
            if (StringUtil.isEmpty(views2.get(i).getStartDate()) == false
                    && StringUtil.isEmpty(views2.get(i).getEndDate()) == false
                    && StringUtil.isEmpty(views2.get(i).getMajor()) == false
                    && StringUtil.isEmpty(views2.get(i).getSchoolName()) == false) {
                list1.add(studyResume);
            }

        }
        if (list1 != null && list1.size() > 0) {
            paramsBean.setStudyResume(list1);
        }

        // Award rows are not filtered; every row in views3 contributes its date and content.
        for (int i = 0; i < views3.size(); i++) {
            AppWorkResumeRecord record = new AppWorkResumeRecord();
            record.setDate(views3.get(i).getDate());
            record.setContent(views3.get(i).getContent());
            list3.add(record);
        }
        if (list3 != null && list3.size() > 0) {
            paramsBean.setAwards(list3);
        }
        // Sent as is, so a cleared selection goes out as an empty string. The same holds for
        // computer_level and the two dates below.
        paramsBean.setEducation(education);
        // The id from case 217 or the loaded record, not a URL list. Empty until one of those sets
        // it.
        paramsBean.setDiploma(imageId1);
        paramsBean.setPosition(et_position.getText().toString().trim());
        List<AppLanguageBean> list4 = new ArrayList<AppLanguageBean>();

        // Only language rows whose value is not null are sent. The check is isNull, unlike the
        // isEmpty checks used elsewhere.
        for (int i = 0; i < views4.size(); i++) {
            if (StringUtil.isNull(views4.get(i).getValue()) == false) {
                AppLanguageBean bean = new AppLanguageBean();
                bean.setName(views4.get(i).getName());
                bean.setValue(views4.get(i).getValue());
                list4.add(bean);
            }
        }
        if (list4 != null && list4.size() > 0) {
            paramsBean.setLanguage(list4);
        }
        paramsBean.setLanguageGradeImages(imageId2);
        paramsBean.setComputerGrade(computer_level);
        paramsBean.setComputerGradeImages(imageId3);
        paramsBean.setSkillImages(imageId4);
        paramsBean.setAwardsImags(imageId5);
        paramsBean.setStartWorkDate(startWorkDate);
        paramsBean.setCompanyStartWorkDate(companyStartWorkDate);
        paramsBean.setInterest(et_interest.getText().toString().trim());
        paramsBean.setSelfEvaluation(et_assessment.getText().toString().trim());
        return JsonUtils.toJson(paramsBean);
    }

    /**
     * 注册自定义广播
     */
    private MyReceiver mMyReceiver;

    /**
     * Listens for six custom actions from picker and editor screens. From Android 13 (TIRAMISU)
     * the receiver is registered with RECEIVER_NOT_EXPORTED so other apps cannot deliver to it.
     * Older releases instead require senders to hold the app's
     * DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
     */
    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("ADD_MATERIAL_ACTIVE");// 添加图片——添加了自定义广播地址
        filter.addAction("ERECORDDATE");// 添加工作经历日期选择——添加了自定义广播地址
        filter.addAction("hortation");// 添加奖励——添加了自定义广播地址
        filter.addAction("rewards_and_penalties");// 添加奖罚——添加了自定义广播地址
        filter.addAction("modifyinfo_success2");// 工作日期——添加了自定义广播地址
        filter.addAction("WORKDESCRIBE");// 工作描述广播

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);// 注册
        } else {
            mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);// 注册
        }
    }

    /**
     * Inner class, so it writes straight into the fragment's lists and views. Each branch is
     * selected by the intent action.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are acted on only while getUserVisibleHint() is true, so one delivered
            // while this page is not the one shown to the user changes nothing.
            if (getUserVisibleHint()) {
                // Image broadcasts carry FLAG, either IMGPATH for a single path or IMGPATHS for a
                // list, and index, the group number 1 to 5. index is stored in mIndex before
                // anything else, because the upload reply (case 287) uses it to find the group.
                if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
                    String flag = intent.getStringExtra("FLAG");// 标志名称

                    mIndex = intent.getIntExtra("index", -1);// 组名称
                    // Single-image path: the placeholder is removed, the path is appended to the
                    // grid list and the pending list, the whole pending list is uploaded, and
                    // refresh appends the placeholder again. An empty path triggers no upload but
                    // still refreshes the grid.
                    if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
                        String picPath = intent.getStringExtra("IMGPATH");
                        List<String> selectedDataList = new ArrayList<String>();
                        if (mIndex != -1) {
                            if (mIndex == 1) {
                                if (selectedDataLists1.contains("")) {
                                    selectedDataLists1.remove("");
                                }
                                if (!StringUtil.isEmpty(picPath)) {
                                    selectedDataLists1.add(picPath);
                                    selectedDataList.add(picPath);
                                    selectImage1.add(picPath);
                                }
                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage1, true);
                                }

                            } else if (mIndex == 2) {
                                if (selectedDataLists2.contains("")) {
                                    selectedDataLists2.remove("");
                                }
                                if (!StringUtil.isEmpty(picPath)) {
                                    selectedDataLists2.add(picPath);
                                    selectedDataList.add(picPath);
                                    selectImage2.add(picPath);
                                }
                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage2, true);
                                }
                            } else if (mIndex == 3) {
                                if (selectedDataLists3.contains("")) {
                                    selectedDataLists3.remove("");
                                }
                                if (!StringUtil.isEmpty(picPath)) {
                                    selectedDataList.add(picPath);
                                    selectedDataLists3.add(picPath);
                                    selectImage3.add(picPath);
                                }
                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage3, true);
                                }
                            } else if (mIndex == 4) {
                                if (selectedDataLists4.contains("")) {
                                    selectedDataLists4.remove("");
                                }
                                if (!StringUtil.isEmpty(picPath)) {
                                    selectedDataList.add(picPath);
                                    selectedDataLists4.add(picPath);
                                    selectImage4.add(picPath);
                                }
                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage4, true);
                                }
                            } else if (mIndex == 5) {
                                if (selectedDataLists5.contains("")) {
                                    selectedDataLists5.remove("");
                                }
                                if (!StringUtil.isEmpty(picPath)) {
                                    selectedDataList.add(picPath);
                                    selectedDataLists5.add(picPath);
                                    selectImage5.add(picPath);
                                }
                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage5, true);
                                }
                            }
                            refresh(mIndex);
                        }
                    }

                    // Multi-image path: the same steps for each path in the list. A null or empty
                    // list, or a missing index, leaves every group unchanged.
                    if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
                        List<String> selectedDataList = intent
                                .getStringArrayListExtra("selectedDataList");
                        if (selectedDataList != null && selectedDataList.size() > 0 && mIndex != -1) {

                            if (mIndex == 1) {
                                if (selectedDataLists1.contains("")) {
                                    selectedDataLists1.remove("");
                                }
                                for (String path : selectedDataList) {
                                    selectedDataLists1.add(path);
                                    selectImage1.add(path);
                                }

                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage1, true);
                                }
                            } else if (mIndex == 2) {
                                if (selectedDataLists2.contains("")) {
                                    selectedDataLists2.remove("");
                                }
                                for (String path : selectedDataList) {
                                    selectedDataLists2.add(path);
                                    selectImage2.add(path);
                                }

                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage2, true);
                                }
                            } else if (mIndex == 3) {
                                if (selectedDataLists3.contains("")) {
                                    selectedDataLists3.remove("");
                                }
                                for (String path : selectedDataList) {
                                    selectedDataLists3.add(path);
                                    selectImage3.add(path);
                                }

                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage3, true);
                                }
                            } else if (mIndex == 4) {
                                if (selectedDataLists4.contains("")) {
                                    selectedDataLists4.remove("");
                                }
                                for (String path : selectedDataList) {
                                    selectedDataLists4.add(path);
                                    selectImage4.add(path);
                                }

                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage4, true);
                                }
                            } else if (mIndex == 5) {
                                if (selectedDataLists5.contains("")) {
                                    selectedDataLists5.remove("");
                                }
                                for (String path : selectedDataList) {
                                    selectedDataLists5.add(path);
                                    selectImage5.add(path);
                                }

                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext,
                                            mHandler, selectImage5, true);
                                }
                            }

                            refresh(mIndex);
                        }
                    }
                } else if ("ERECORDDATE".equals(intent.getAction())) {// 工作经历日期选择
                    int mInext = intent.getIntExtra("index", 0);// 组名称
                    String dtype = intent.getStringExtra("dtype");// 开始或结束
                    date = intent.getStringExtra("date");// 日期
                    dflag = intent.getIntExtra("flag", 0);

                    if (dflag == 1) {
                        if (dtype.equals("start")) {
                            views1.get(mInext).setStartDate(date);
                        } else if (dtype.equals("end")) {
                            views1.get(mInext).setEndDate(date);
                        }
                    } else {
                        if (dtype.equals("start")) {
                            views2.get(mInext).setStartDate(date);
                        } else if (dtype.equals("end")) {
                            views2.get(mInext).setEndDate(date);
                        }
                    }
                } else if ("rewards_and_penalties".equals(intent.getAction())) {// 奖励广播
                    int mInext = intent.getIntExtra("index", 0);// 组名称
                    String flag = intent.getStringExtra("flag");
                    Boolean isEdit = intent.getBooleanExtra("isEdit", false);
                    AppWorkResumeRecord record = (AppWorkResumeRecord) intent
                            .getSerializableExtra("record");
                    if (isEdit) {
                        views1.get(mInext).editRecord(record, mInext, flag);
                    } else {
                        views1.get(mInext).addRecord(record, mInext, flag);
                    }
                } else if ("hortation".equals(intent.getAction())) {// 奖励广播
                    String flag = intent.getStringExtra("flag");
                    Boolean isEdit = intent.getBooleanExtra("isEdit", false);
                    AppWorkResumeRecord record = (AppWorkResumeRecord) intent
                            .getSerializableExtra("record");
                    if (isEdit) {
                        int i = 0;
                        for (i = 0; i < flags.size(); i++) {
                            if (flag.equals(flags.get(i))) {
                                break;
                            }
                        }
                        views3.get(i).setDate(record.getDate());
                        views3.get(i).setContent(record.getContent());
                        list3.get(i).setDate(record.getDate());
                        list3.get(i).setContent(record.getContent());
                    } else {
                        // mHandler and the tag are handed to the view; case 2000 of mHandler
                        // deletes a row by this same tag.
                        AwardRecordView aView = new AwardRecordView(mContext,
                                record, mHandler, -1, flag);
                        ll_awards_out.setVisibility(View.VISIBLE);
                        flags.add(flag);
                        ll_awards.addView(aView.getView());
                        views3.add(aView);
                        try {
                            list3.add(record);
                        } catch (Exception e) {
                        }
                    }
                } else if ("modifyinfo_success2".equals(intent.getAction())) {// 工作日期
                    int temp = intent.getIntExtra("temp", 0);
                    String date = intent.getStringExtra("date");
                    if (temp == 1) {
                        tv_work_time.setText(date);
                        startWorkDate = date;
                    } else {
                        tv_work_date.setText(date);
                        companyStartWorkDate = date;
                    }
                } else if ("WORKDESCRIBE".equals(intent.getAction())) {// 接受工作描述广播
                    String content = intent.getStringExtra("content");// 描述
                    int index = intent.getIntExtra("index", 0);// 组名称
                    views1.get(index).setDesc(content);
                }
            } else {
                if ("ISQUIT".equals(intent.getAction())) {
                    mContext.finish();
                }
            }
        }
    }

    ;

    /**
     * 反注册广播
     */
    @Override
    public void onDestroyView() {
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Central callback for HttpResult requests, AppUtils uploads, adapters, row views and dialogs,
     * dispatched on msg.what. It is created with the no-argument Handler constructor, so it is
     * tied to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reloads the record from the server.
                case -255:
                    find_employee_work();
                    break;
                // Deletes an award row by the tag in msg.obj, unless the form is under review. The
                // loop leaves i at the matching position; with flags 2223 and 2224 and obj 2224, i
                // is 1, and the same index is removed from flags, ll_awards, views3 and list3.
                case 2000:
                    if (IsChecking == false) {
                        int i = -1;
                        for (String s : flags) {
                            i++;
                            if (s.equals(msg.obj.toString())) {
                                break;
                            }
                        }
                        flags.remove(i);
                        ll_awards.removeViewAt(i);
                        views3.remove(i);
                        try {
                            list3.remove(i);
                        } catch (Exception e) {
                        }
                    }
                    break;

                case WHAT_CONTENT:
                    int len_title = (Integer) msg.obj;
                    tv_zishu.setText(len_title + "");
                    break;
                // Submits directly, without the completeness checks that the submit button
                // applies.
                case -252:// 提交信息
                    employee_work_submit(getDataJson());
                    break;

                // Upload result for group mIndex. The Net list is rebuilt each time as the URLs
                // loaded earlier plus every non-empty source in the response. For example, loaded
                // u1 and returned u2 and u3 give u1,u2,u3. The joined string is then registered
                // through setImagesUrl, whose reply (case 217) yields the group's id.
                case 287:// 上传图片返回结果
                    UrlsEntity urlsEntity = (UrlsEntity) msg.obj;
                    if (urlsEntity != null) {
                        if (urlsEntity.isSuccess()) {
                            if (mIndex == 1) {
                                if (selectedDataLists1Net != null) {
                                    selectedDataLists1Net.clear();
                                }
                                if (selectedDataLists1Net.contains("")) {
                                    selectedDataLists1Net.remove("");
                                }
                                if (selectedDataLists1BeforeNet != null
                                        && selectedDataLists1BeforeNet.size() > 0) {
                                    for (String strPath : selectedDataLists1BeforeNet) {
                                        selectedDataLists1Net.add(strPath);
                                    }
                                }
                                for (AppImage Img : urlsEntity.getUrls().getImages()) {
                                    if (StringUtil.isEmpty(Img.getSource()) == false) {
                                        selectedDataLists1Net.add(Img.getSource());
                                    }
                                }
                                String imgStr = getStr(selectedDataLists1Net);
                                if (!StringUtil.isEmpty(imgStr)) {
                                    setImagesUrl(imgStr);
                                }
                            } else if (mIndex == 2) {
                                if (selectedDataLists2Net != null) {
                                    selectedDataLists2Net.clear();
                                }
                                if (selectedDataLists2Net.contains("")) {
                                    selectedDataLists2Net.remove("");
                                }
                                if (selectedDataLists2BeforeNet != null
                                        && selectedDataLists2BeforeNet.size() > 0) {
                                    for (String strPath : selectedDataLists2BeforeNet) {
                                        selectedDataLists2Net.add(strPath);
                                    }
                                }
                                for (AppImage Img : urlsEntity.getUrls().getImages()) {
                                    if (StringUtil.isEmpty(Img.getSource()) == false) {
                                        selectedDataLists2Net.add(Img.getSource());
                                    }
                                }
                                String imgStr = getStr(selectedDataLists2Net);
                                if (!StringUtil.isEmpty(imgStr)) {
                                    setImagesUrl(imgStr);
                                }
                            } else if (mIndex == 3) {
                                if (selectedDataLists3Net != null) {
                                    selectedDataLists3Net.clear();
                                }
                                if (selectedDataLists3Net.contains("")) {
                                    selectedDataLists3Net.remove("");
                                }
                                if (selectedDataLists3BeforeNet != null
                                        && selectedDataLists3BeforeNet.size() > 0) {
                                    for (String strPath : selectedDataLists3BeforeNet) {
                                        selectedDataLists3Net.add(strPath);
                                    }
                                }
                                for (AppImage Img : urlsEntity.getUrls().getImages()) {
                                    if (StringUtil.isEmpty(Img.getSource()) == false) {
                                        selectedDataLists3Net.add(Img.getSource());
                                    }
                                }
                                String imgStr = getStr(selectedDataLists3Net);
                                if (!StringUtil.isEmpty(imgStr)) {
                                    setImagesUrl(imgStr);
                                }
                            } else if (mIndex == 4) {
                                if (selectedDataLists4Net != null) {
                                    selectedDataLists4Net.clear();
                                }
                                if (selectedDataLists4Net.contains("")) {
                                    selectedDataLists4Net.remove("");
                                }
                                if (selectedDataLists4BeforeNet != null
                                        && selectedDataLists4BeforeNet.size() > 0) {
                                    for (String strPath : selectedDataLists4BeforeNet) {
                                        selectedDataLists4Net.add(strPath);
                                    }
                                }
                                for (AppImage Img : urlsEntity.getUrls().getImages()) {
                                    if (StringUtil.isEmpty(Img.getSource()) == false) {
                                        selectedDataLists4Net.add(Img.getSource());
                                    }
                                }
                                String imgStr = getStr(selectedDataLists4Net);
                                if (!StringUtil.isEmpty(imgStr)) {
                                    setImagesUrl(imgStr);
                                }
                            } else if (mIndex == 5) {
                                if (selectedDataLists5Net != null) {
                                    selectedDataLists5Net.clear();
                                }
                                if (selectedDataLists5Net.contains("")) {
                                    selectedDataLists5Net.remove("");
                                }
                                if (selectedDataLists5BeforeNet != null
                                        && selectedDataLists5BeforeNet.size() > 0) {
                                    for (String strPath : selectedDataLists5BeforeNet) {
                                        selectedDataLists5Net.add(strPath);
                                    }
                                }
                                for (AppImage Img : urlsEntity.getUrls().getImages()) {
                                    if (StringUtil.isEmpty(Img.getSource()) == false) {
                                        selectedDataLists5Net.add(Img.getSource());
                                    }
                                }
                                String imgStr = getStr(selectedDataLists5Net);
                                if (!StringUtil.isEmpty(imgStr)) {
                                    setImagesUrl(imgStr);
                                }
                            }
                        }
                    }
                    break;
                // Submit result: the server message is always shown, and the approval dialog
                // appears only on success.
                case 156:// 提交信息
                    BaseEntity bEntity = (BaseEntity) msg.obj;
                    if (bEntity != null) {
                        AppUtils.showToast(mContext, bEntity.getMsg());
                        if (bEntity.isSuccess()) {
                            DialogUtils.showApproval(mContext, mHandler, "");
                        }
                    }
                    break;
                // Stores the registered image-set id for group mIndex, which getDataJson later
                // sends. Only a successful reply changes anything.
                case 217:// 图片id返回结果
                    UrlsEntity ImgEntity = (UrlsEntity) msg.obj;
                    if (ImgEntity != null) {
                        if (ImgEntity.isSuccess()) {
                            if (!StringUtil.isEmpty(ImgEntity.getUrls().getId() + "")) {
                                if (mIndex == 1) {
                                    imageId1 = ImgEntity.getUrls().getId() + "";
                                }
                                if (mIndex == 2) {
                                    imageId2 = ImgEntity.getUrls().getId() + "";
                                }
                                if (mIndex == 3) {
                                    imageId3 = ImgEntity.getUrls().getId() + "";
                                }
                                if (mIndex == 4) {
                                    imageId4 = ImgEntity.getUrls().getId() + "";
                                }
                                if (mIndex == 5) {
                                    imageId5 = ImgEntity.getUrls().getId() + "";
                                }
                            }
                        }
                    }
                    break;

                // Loaded record. IsChecking is assigned before setData because setData chooses
                // read-only row variants from it, and setView then locks the controls. The five
                // image groups are then restored one by one from their comma-separated URL strings
                // and ids.
                case 171:// 信息返回结果
                    AppEmployeeWorkInfoEntity workInfo = (AppEmployeeWorkInfoEntity) msg.obj;
                    if (workInfo != null) {
                        if (workInfo.isSuccess()) {
                            IsChecking = workInfo.getList().getIsChecking();
                            setData(workInfo.getList());
                            if (IsChecking) {
                                setView();
                            }
                            if (!StringUtil.isEmpty(workInfo.getList().getDiplomaId())) {
                                imageId1 = workInfo.getList().getDiplomaId();
                            }

                            // The comma string is split into sList; for example a,b gives two
                            // entries. Each entry is also remembered in BeforeNet, so later
                            // uploads keep these URLs in front of new ones.
                            if (!StringUtil.isEmpty(workInfo.getList().getDiploma())) {
                                ArrayList<String> sList = new ArrayList<String>();
                                String[] StrArray = workInfo.getList().getDiploma()
                                        .split(",");
                                for (int j = 0; j < StrArray.length; j++) {
                                    sList.add(StrArray[j]);
                                    selectedDataLists1BeforeNet.add(StrArray[j]);
                                }
                                selectedDataLists1Net = sList;
                                for (String strPath : selectedDataLists1Net) {
                                    selectedDataLists1.add(strPath);
                                }
                                if (selectedDataLists1Net.size() > 0
                                        && selectedDataLists1Net != null) {
                                    // Under review, the grid shows the Net list and the adapter is
                                    // built with the boolean variant instead of a group number.
                                    // The placeholder is still appended while the list holds fewer
                                    // than 9 entries.
                                    if (IsChecking) {
                                        ll_image.setVisibility(View.VISIBLE);
                                        iv_arrow4.setImageResource(R.drawable.shangjiantou);
                                        if (selectedDataLists1Net.contains("")) {
                                            selectedDataLists1Net.remove("");
                                        }
                                        if (selectedDataLists1Net.size() < 9) {
                                            selectedDataLists1Net.add("");
                                        }

                                        pubishAdapter1 = new UploadImgAdapter(
                                                mContext, mHandler,
                                                selectedDataLists1Net, -101, true);
                                        gv_add_image1.setAdapter(pubishAdapter1);
                                    } else {
                                        // Editable case: the display list is replaced by a copy of
                                        // sList, discarding the entries appended just above.
                                        // refresh then adds the placeholder, so the grid holds
                                        // exactly the loaded URLs.
                                        selectedDataLists1 = new ArrayList<String>(sList);
                                        refresh(1);
                                    }
                                } else {
                                    ll_image.setVisibility(View.GONE);
                                    iv_arrow4
                                            .setImageResource(R.drawable.jiantouyouright);
                                }
                            }
                            // Groups 2 to 5 repeat the group 1 steps with their own ids, URL
                            // strings, grids and arrows: language-grade, computer-grade, skill and
                            // award images.
                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getLanguageGradeImagesId())) {
                                imageId2 = workInfo.getList()
                                        .getLanguageGradeImagesId();
                            }
                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getLanguageGradeImages())) {
                                ArrayList<String> sList = new ArrayList<String>();
                                String[] StrArray = workInfo.getList()
                                        .getLanguageGradeImages().split(",");
                                for (int j = 0; j < StrArray.length; j++) {
                                    sList.add(StrArray[j]);
                                    selectedDataLists2BeforeNet.add(StrArray[j]);
                                }
                                selectedDataLists2Net = sList;
                                for (String strPath : selectedDataLists2Net) {
                                    selectedDataLists2.add(strPath);
                                }
                                if (selectedDataLists2Net.size() > 0
                                        && selectedDataLists2Net != null) {
                                    if (IsChecking) {
                                        iv_arrow8
                                                .setImageResource(R.drawable.shangjiantou);
                                        ll_image_level.setVisibility(View.VISIBLE);
                                        if (selectedDataLists2Net.size() < 9) {
                                            selectedDataLists2Net.add("");
                                        }
                                        pubishAdapter2 = new UploadImgAdapter(
                                                mContext, mHandler,
                                                selectedDataLists2Net, -102, true);
                                        gv_add_image2.setAdapter(pubishAdapter2);
                                    } else {
                                        selectedDataLists2 = new ArrayList<String>(sList);
                                        refresh(2);
                                    }
                                } else {
                                    ll_image_level.setVisibility(View.GONE);
                                    iv_arrow8
                                            .setImageResource(R.drawable.jiantouyouright);
                                }
                            }
                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getComputerGradeImagesId())) {
                                imageId3 = workInfo.getList()
                                        .getComputerGradeImagesId();
                            }

                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getComputerGradeImages())) {
                                ArrayList<String> sList = new ArrayList<String>();
                                String[] StrArray = workInfo.getList()
                                        .getComputerGradeImages().split(",");
                                for (int j = 0; j < StrArray.length; j++) {
                                    sList.add(StrArray[j]);
                                    selectedDataLists3BeforeNet.add(StrArray[j]);
                                }
                                selectedDataLists3Net = sList;
                                for (String strPath : selectedDataLists3Net) {
                                    selectedDataLists3.add(strPath);
                                }
                                if (selectedDataLists3Net.size() > 0
                                        && selectedDataLists3Net != null) {
                                    if (IsChecking) {
                                        iv_arrow10
                                                .setImageResource(R.drawable.shangjiantou);
                                        ll_image_computer.setVisibility(View.VISIBLE);
                                        if (selectedDataLists3Net.size() < 9) {
                                            selectedDataLists3Net.add("");
                                        }
                                        pubishAdapter3 = new UploadImgAdapter(
                                                mContext, mHandler,
                                                selectedDataLists3Net, -103, true);
                                        gv_add_image3.setAdapter(pubishAdapter3);
                                    } else {
                                        selectedDataLists3 = new ArrayList<String>(sList);
                                        refresh(3);
                                    }
                                } else {
                                    ll_image_computer.setVisibility(View.GONE);
                                    iv_arrow10
                                            .setImageResource(R.drawable.jiantouyouright);
                                }
                            }
                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getSkillImagesId())) {
                                imageId4 = workInfo.getList().getSkillImagesId();
                            }

                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getSkillImages())) {
                                ArrayList<String> sList = new ArrayList<String>();
                                String[] StrArray = workInfo.getList()
                                        .getSkillImages().split(",");
                                for (int j = 0; j < StrArray.length; j++) {
                                    sList.add(StrArray[j]);
                                    selectedDataLists4BeforeNet.add(StrArray[j]);
                                }
                                selectedDataLists4Net = sList;
                                for (String strPath : selectedDataLists4Net) {
                                    selectedDataLists4.add(strPath);
                                }
                                if (selectedDataLists4Net.size() > 0
                                        && selectedDataLists4Net != null) {
                                    if (IsChecking) {
                                        iv_arrow11
                                                .setImageResource(R.drawable.shangjiantou);
                                        ll_image_skills.setVisibility(View.VISIBLE);
                                        if (selectedDataLists4Net.size() < 9) {
                                            selectedDataLists4Net.add("");
                                        }
                                        pubishAdapter4 = new UploadImgAdapter(
                                                mContext, mHandler,
                                                selectedDataLists4Net, -104, true);
                                        gv_add_image4.setAdapter(pubishAdapter4);
                                    } else {
                                        selectedDataLists4 = new ArrayList<String>(sList);
                                        refresh(4);
                                    }
                                } else {
                                    ll_image_skills.setVisibility(View.GONE);
                                    iv_arrow11
                                            .setImageResource(R.drawable.jiantouyouright);
                                }
                            }
                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getAwardsImagsId())) {
                                imageId5 = workInfo.getList().getAwardsImagsId();
                            }

                            if (!StringUtil.isEmpty(workInfo.getList()
                                    .getAwardsImags())) {
                                ArrayList<String> sList = new ArrayList<String>();
                                String[] StrArray = workInfo.getList()
                                        .getAwardsImags().split(",");
                                for (int j = 0; j < StrArray.length; j++) {
                                    sList.add(StrArray[j]);
                                    selectedDataLists5BeforeNet.add(StrArray[j]);
                                }
                                selectedDataLists5Net = sList;
                                for (String strPath : selectedDataLists5Net) {
                                    selectedDataLists5.add(strPath);
                                }
                                if (selectedDataLists5Net.size() > 0
                                        && selectedDataLists5Net != null) {
                                    if (IsChecking) {
                                        ll_image_winning.setVisibility(View.VISIBLE);
                                        iv_arrow13
                                                .setImageResource(R.drawable.shangjiantou);
                                        if (selectedDataLists5Net.size() < 9) {
                                            selectedDataLists5Net.add("");
                                        }
                                        pubishAdapter5 = new UploadImgAdapter(
                                                mContext, mHandler,
                                                selectedDataLists5Net, -105, true);
                                        gv_add_image5.setAdapter(pubishAdapter5);
                                    } else {
                                        selectedDataLists5 = new ArrayList<String>(sList);
                                        refresh(5);
                                    }
                                } else {
                                    ll_image_winning.setVisibility(View.GONE);
                                    iv_arrow13
                                            .setImageResource(R.drawable.jiantouyouright);
                                }
                            }
                        }
                    }
                    break;

                // Removes the tapped image from group arg2. The path is also taken out of the
                // pending list, so it is not uploaded again, and the remaining pending images are
                // re-uploaded when any are left. With a,b and the placeholder, deleting position 0
                // leaves b, and refresh adds the placeholder back.
                case WHAT_DEL_MSG:// 删除图片响应
                    int position = msg.arg1;
                    mIndex = msg.arg2;
                    if (mIndex == 1) {
                        String path = selectedDataLists1.remove(position);
                        selectImage1.remove(path);
                        if (selectedDataLists1.contains("")) {
                            selectedDataLists1.remove("");
                        }
                        if (selectImage1.size() > 0) {
                            AppUtils.upLoadMoreImage(mContext, mHandler,
                                    selectImage1);
                        }

                    } else if (mIndex == 2) {
                        String path = selectedDataLists2.remove(position);
                        selectImage2.remove(path);
                        if (selectedDataLists2.contains("")) {
                            selectedDataLists2.remove("");
                        }
                        if (selectImage2.size() > 0) {
                            AppUtils.upLoadMoreImage(mContext, mHandler,
                                    selectImage2);
                        }
                    } else if (mIndex == 3) {
                        String path = selectedDataLists3.remove(position);
                        selectImage3.remove(path);
                        if (selectedDataLists3.contains("")) {
                            selectedDataLists3.remove("");
                        }
                        if (selectImage3.size() > 0) {
                            AppUtils.upLoadMoreImage(mContext, mHandler,
                                    selectImage3);
                        }
                    } else if (mIndex == 4) {
                        String path = selectedDataLists4.remove(position);
                        selectImage4.remove(path);
                        if (selectedDataLists4.contains("")) {
                            selectedDataLists4.remove("");
                        }
                        if (selectImage4.size() > 0) {
                            AppUtils.upLoadMoreImage(mContext, mHandler,
                                    selectImage4);
                        }
                    } else if (mIndex == 5) {
                        String path = selectedDataLists5.remove(position);
                        selectImage5.remove(path);
                        if (selectedDataLists5.contains("")) {
                            selectedDataLists5.remove("");
                        }
                        if (selectImage5.size() > 0) {
                            AppUtils.upLoadMoreImage(mContext, mHandler,
                                    selectImage5);
                        }
                    }
                    refresh(mIndex);
                    break;

                // Language attribute reply. Existing language rows are always cleared on success,
                // but new rows are built only when the language section was the last one opened
                // and the reply has entries. A failed reply shows the server message instead.
                case 219:// 请求编辑语言能力属性
                    AppLanguageEntity languageType = (AppLanguageEntity) msg.obj;
                    if (languageType != null) {
                        if (languageType.isSuccess()) {
                            ll_language.removeAllViews();
                            views4.clear();
                            if (flag.equals("Language")
                                    && languageType.getList().size() > 0) {
                                for (AppLanguageType lan : languageType.getList()) {
                                    LanguageAdapter view = new LanguageAdapter(mContext, 1,
                                            lan);
                                    views4.add(view);
                                    ll_language.addView(view.getView());
                                }
                            }
                        } else {
                            AppUtils.showToast(mContext, languageType.getMsg());
                        }
                    }
                    break;

            }

            ;
        }
    };

    /**
     * Loads a server record into the form. Each row container is cleared only when the matching
     * list is present, and the counters restart from -1 and 0 so the loops below renumber the
     * loaded rows from 0. Single-choice lists, language rows, text fields, dates and award rows
     * are rebuilt, choosing read-only variants when IsChecking is true.
     */
    protected void setData(AppEmployeeWorkInfo appEmployeeWorkInfo) {
        if (appEmployeeWorkInfo != null) {
            list1 = appEmployeeWorkInfo.getStudyResume();
            list2 = appEmployeeWorkInfo.getWorkResume();
            // A missing award list keeps the current list3, so its existing entries are
            // re-rendered below.
            list3 = appEmployeeWorkInfo.getAwards() != null ? appEmployeeWorkInfo.getAwards() : list3;

            if (list1 != null) {
                index1 = -1;
                number = 0;
                views2.clear();
                ll_study.removeAllViews();
            }
            if (list2 != null) {
                index2 = -1;
                number2 = 0;
                views1.clear();
                ll_resume.removeAllViews();
            }
            if (list3 != null) {
                views3.clear();
                flags.clear();
                ll_awards.removeAllViews();
            }

            if (StringUtil.isEmpty(appEmployeeWorkInfo.getEducation()) == false) {
                education = appEmployeeWorkInfo.getEducation();
                tv_education.setText(education);
            }
            if (StringUtil.isEmpty(appEmployeeWorkInfo.getComputerGrade()) == false) {
                computer_level = appEmployeeWorkInfo.getComputerGrade();
                tv_computer_level.setText(computer_level);
            }
            // Recreated with the loaded selection, then filled with the option lists sent in the
            // record.
            erAdapter1 = new ERecord1Adapter(mContext, 1, education);
            lv_education.setAdapter(erAdapter1);
            erAdapter3 = new ERecord1Adapter(mContext, 1, computer_level);
            lv_computer_level.setAdapter(erAdapter3);
            if (erAdapter1 != null) {
                erAdapter1.clear();
            }
            erAdapter1.setLocalList(appEmployeeWorkInfo.getEducationList(), true);
            if (erAdapter3 != null) {
                erAdapter3.clear();
            }
            erAdapter3.setLocalList(appEmployeeWorkInfo.getComputerGradeList(),
                    true);

            // One LanguageAdapter row is built per language type. When the record also has
            // language values, those are passed in, with the read-only variant under review. The
            // visibility calls inside the loop repeat on each pass, so the last type decides them.
            if (appEmployeeWorkInfo.getLanguageList().size() > 0) {
                ll_language.removeAllViews();
                views4.clear();
                for (AppLanguageType lan : appEmployeeWorkInfo.getLanguageList()) {
                    ll_language.setVisibility(View.GONE);
                    iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                    if (appEmployeeWorkInfo.getLanguage() != null && appEmployeeWorkInfo.getLanguage().size() > 0) {
                        if (IsChecking) {
                            ll_language.setVisibility(View.VISIBLE);
                            iv_arrow5.setImageResource(R.drawable.shangjiantou);
                            LanguageAdapter view = new LanguageAdapter(mContext, 1, lan, appEmployeeWorkInfo
                                    .getLanguage(), true);
                            views4.add(view);
                            ll_language.addView(view.getView());
                        } else {
                            LanguageAdapter view = new LanguageAdapter(mContext, 1, lan, appEmployeeWorkInfo
                                    .getLanguage());
                            views4.add(view);
                            ll_language.addView(view.getView());
                        }
                    } else {
                        LanguageAdapter view = new LanguageAdapter(mContext, 1, lan);
                        views4.add(view);
                        ll_language.addView(view.getView());
                    }
                }
            }

            // Assigned again without the emptiness check used above, so an empty server value
            // clears the education label here.
            education = appEmployeeWorkInfo.getEducation();
            tv_education.setText(education);
            et_position.setText(appEmployeeWorkInfo.getPosition());
            startWorkDate = appEmployeeWorkInfo.getStartWorkDate();
            tv_work_time.setText(startWorkDate);
            companyStartWorkDate = appEmployeeWorkInfo.getCompanyStartWorkDate();
            tv_work_date.setText(companyStartWorkDate);
            et_interest.setText(appEmployeeWorkInfo.getInterest());
            et_assessment.setText(appEmployeeWorkInfo.getSelfEvaluation());

            // Each loaded study entry advances index1 and number, but only entries with all four
            // fields filled produce a row.
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    index1++;
                    number++;
                    if (IsChecking) {
                        ll_study_out.setVisibility(View.VISIBLE);
                        iv_arrow.setImageResource(R.drawable.shangjiantou);
                    } else {
                        ll_study_out.setVisibility(View.GONE);
                        iv_arrow.setImageResource(R.drawable.jiantouyouright);
                    }

                    if (StringUtil.isEmpty(list1.get(i).getLearnBeginTime()) == false
                            && StringUtil.isEmpty(list1.get(i).getLearnEndTime()) == false
                            && StringUtil.isEmpty(list1.get(i).getStudyResumeName()) == false
                            && StringUtil.isEmpty(list1.get(i).getStudyResumeMajor()) == false) {
                        if (IsChecking) {
                            StudyResumeView view = new StudyResumeView(mContext, index1,
                                    true);
                            ll_study.addView(view.getView());
                            view.setStartDate(list1.get(i).getLearnBeginTime());
                            view.setEndDate(list1.get(i).getLearnEndTime());
                            view.setSchoolName(list1.get(i).getStudyResumeName());
                            view.setMajor(list1.get(i).getStudyResumeMajor());
                            views2.add(view);
                        } else {
                            StudyResumeView view = new StudyResumeView(mContext, index1);
                            ll_study.addView(view.getView());
                            view.setStartDate(list1.get(i).getLearnBeginTime());
                            view.setEndDate(list1.get(i).getLearnEndTime());
                            view.setSchoolName(list1.get(i).getStudyResumeName());
                            view.setMajor(list1.get(i).getStudyResumeMajor());
                            views2.add(view);
                        }
                    }
                }
            } else if (views2 == null || views2.size() <= 0) {
                if (IsChecking) {
                    ll_study_out.setVisibility(View.GONE);
                }
                index1++;
                number++;
                StudyResumeView sv = new StudyResumeView(mContext, index1);
                ll_study.addView(sv.getView());
                views2.add(sv);
            }
            // Every non-null work entry becomes a ResumeView built directly from the bean,
            // positioned by index2.
            if (list2 != null && list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {
                    index2++;
                    number2++;
                    if (IsChecking) {
                        ll_resume_out.setVisibility(View.VISIBLE);
                        iv_arrow2.setImageResource(R.drawable.shangjiantou);
                    } else {
                        ll_resume_out.setVisibility(View.GONE);
                        iv_arrow2.setImageResource(R.drawable.jiantouyouright);
                    }
                    if (list2.get(i) != null) {
                        if (IsChecking) {
                            ResumeView view = new ResumeView(mContext, list2.get(i),
                                    index2, true);
                            ll_resume.addView(view.getView());
                            views1.add(view);
                        } else {
                            ResumeView view = new ResumeView(mContext, list2.get(i),
                                    index2);
                            ll_resume.addView(view.getView());
                            views1.add(view);
                        }
                    }
                }
            } else if (views1 == null || views1.size() <= 0) {
                if (IsChecking) {
                    ll_resume_out.setVisibility(View.GONE);
                }
                index2++;
                number2++;
                ResumeView rv = new ResumeView(mContext, index2);
                views1.add(rv);
                ll_resume.addView(rv.getView());
            }

            // Each loaded award gets a new tag from temp, pushed to flags in the same order as
            // views3. Starting from 2222, two awards get 2223 and 2224.
            if (list3 != null) {
                for (int i = 0; i < list3.size(); i++) {
                    ll_awards_out.setVisibility(View.VISIBLE);
                    temp++;
                    flags.add(temp + "");
                    if (IsChecking) {
                        ll_awards_out.setVisibility(View.VISIBLE);
                        iv_arrow12.setImageResource(R.drawable.shangjiantou);
                        AwardRecordView view = new AwardRecordView(mContext,
                                list3.get(i), mHandler, -1, temp + "", true);
                        ll_awards.addView(view.getView());
                        views3.add(view);
                    } else {
                        ll_awards_out.setVisibility(View.GONE);
                        iv_arrow12.setImageResource(R.drawable.jiantouyouright);
                        AwardRecordView view = new AwardRecordView(mContext,
                                list3.get(i), mHandler, -1, temp + "");
                        ll_awards.addView(view.getView());
                        views3.add(view);
                    }
                }
            }
            if (erAdapter2 != null) {
                erAdapter2.clear();
            }
            // Language-level options come from the record's language values.
            erAdapter2.setLocalList(appEmployeeWorkInfo.getLanguage(), true);

            if (appEmployeeWorkInfo.getLanguage() != null
                    && appEmployeeWorkInfo.getLanguage().size() > 0) {
                if (IsChecking) {
                    ll_language_level.setVisibility(View.VISIBLE);
                    iv_arrow7.setImageResource(R.drawable.shangjiantou);
                } else {
                    ll_language_level.setVisibility(View.GONE);
                    iv_arrow7.setImageResource(R.drawable.jiantouyouright);
                }
            }
        }
    }

    ;

    /**
     * Read-only mode: the submit button is greyed, its text set to 审核中, and made unclickable;
     * every section header and add button stops reacting; and the text inputs are disabled.
     * Sections keep whatever visibility setData gave them, because their toggles can no longer be
     * clicked.
     */
    public void setView() {
        bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
        bt_handle.setText("审核中");
        bt_handle.setClickable(false);
        rl_training.setClickable(false);
        rl_work_resume.setClickable(false);
        rl_education.setClickable(false);
        rl_certificate.setClickable(false);
        rl_newcomer.setClickable(false);
        rl_add_resume.setClickable(false);
        et_position.setEnabled(false);
        rl_language.setClickable(false);
        rl_language_level.setClickable(false);
        rl_level_book.setClickable(false);
        rl_computer_level.setClickable(false);
        rl_computer_img.setClickable(false);
        rl_skills_img.setClickable(false);
        rl_awards.setClickable(false);
        rl_winning_img.setClickable(false);
        rl_work_time.setClickable(false);
        rl_work_date.setClickable(false);
        et_interest.setEnabled(false);
        et_assessment.setEnabled(false);
        rl_new_awards.setClickable(false);
    }

    ;

    /**
     * Joins the non-empty entries with commas and trims the final comma, so placeholders never
     * reach the server. For example, a, empty, b gives a,b, and a list with no real entries gives
     * an empty string.
     */
    private String getStr(List<String> paths) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < paths.size(); i++) {
            if (StringUtil.isEmpty(paths.get(i)) == false) {
                stringBuffer.append(paths.get(i) + ",");
            }
        }
        String imgStr = "";
        if (stringBuffer.length() > 0) {
            imgStr = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        return imgStr;
    }

    /**
     * 获取员工工作信息
     */
    private void find_employee_work() {
        // The progress text reads loading. The reply is processed in mHandler, where case 171
        // expects an AppEmployeeWorkInfoEntity.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.find_employee_work(Constant.sign,
                Constant.access_token);
    }

    /**
     * 提交员工工作信息
     */
    private void employee_work_submit(String dataJson) {
        // The JSON argument was built before this call, so clearing list1 and list2 does not
        // change what is sent. index1 and index2 are reset to the last row positions; with two
        // study rows, index1 becomes 1.
        list1.clear();
        list2.clear();
        index1 = views2.size() - 1;
        index2 = views1.size() - 1;
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.employee_work_submit(Constant.sign,
                Constant.access_token, dataJson);
    }

    /**
     * Last date received through the ERECORDDATE broadcast.
     */
    private String date;

    /**
     * 提交图片地址
     */
    private void setImagesUrl(String imageId) {
        // Registers a comma-joined URL string as one image set, with no progress text. The id in
        // the reply is stored by case 217 for group mIndex.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "");
        httpResult.setImagesUrl(Constant.sign,
                imageId);

    }
}
