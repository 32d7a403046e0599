package com.solrora.dotdoublehr_v1.fragment;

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
import com.solrora.dotdoublehr.view.AwardRecordView;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.ResumeView;
import com.solrora.dotdoublehr.view.StudyResumeView;
import com.solrora.dotdoublehr_v1.activity.ERecordActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.adapter.ERecord1Adapter;
import com.solrora.dotdoublehr_v1.adapter.LanguageAdapter;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeWorkInfo;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.bean.AppLanguageBean;
import com.solrora.dotdoublehr_v1.bean.AppLanguageType;
import com.solrora.dotdoublehr_v1.bean.AppStudyResume;
import com.solrora.dotdoublehr_v1.bean.AppWorkResume;
import com.solrora.dotdoublehr_v1.bean.AppWorkResumeRecord;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeWorkInfoEntity;
import com.solrora.dotdoublehr_v1.entity.AppLanguageEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 入职资料第二个fragement
 */
public class ERecordSecondaryFragment2 extends BaseFragment
{

    private View view;
    /**
     * Option list adapter for the education choices; replaced by a new instance in setData, so
     * listeners must not keep a reference to an old one.
     */
    private ERecord1Adapter erAdapter1;
    /**
     * Adapter for the language grade list; it starts with an empty selection and setData refills
     * it from the saved languages.
     */
    private ERecord1Adapter erAdapter2;
    /**
     * Option list adapter for the computer grade choices, rebuilt in setData just like erAdapter1.
     */
    private ERecord1Adapter erAdapter3;
    /**
     * Rebuilt from scratch on each getDataJson call. The parameter of setData has the same name
     * and hides this field inside that method.
     */
    private AppEmployeeWorkInfo paramsBean;
    @ViewInject(R.id.rl_training)  // 教育经历
    private RelativeLayout rl_training;
    @ViewInject(R.id.rl_work_resume)  // 工作简历
    private RelativeLayout rl_work_resume;
    @ViewInject(R.id.rl_education)  // 学历
    private RelativeLayout rl_education;
    /**
     * Header that opens and closes ll_image_level and flips iv_arrow8. setView leaves its
     * clickable state unchanged, while setNoCheckingView makes it clickable.
     */
    @ViewInject(R.id.rl_level_book)
    private RelativeLayout rl_level_book;
    @ViewInject(R.id.rl_newcomer)   // 添加培训经历
    private RelativeLayout rl_newcomer;
    @ViewInject(R.id.rl_add_resume)  // 添加工作经历
    private RelativeLayout rl_add_resume;
    @ViewInject(R.id.rl_language)  // 外语
    private RelativeLayout rl_language;
    @ViewInject(R.id.rl_language_level)  // 语言等级
    private RelativeLayout rl_language_level;
    @ViewInject(R.id.rl_computer_level)  // 计算机等级
    private RelativeLayout rl_computer_level;
    @ViewInject(R.id.rl_skills_img)  // 技能证书
    private RelativeLayout rl_skills_img;
    /**
     * Opens WheeHolidayTypeActiviy with temp 2; the reply comes back as modifyinfo_success2 and
     * fills tv_work_date.
     */
    @ViewInject(R.id.rl_work_date)
    private RelativeLayout rl_work_date;
    /**
     * Opens WheeHolidayTypeActiviy with temp 1; the reply comes back as modifyinfo_success2 and
     * fills tv_work_time.
     */
    @ViewInject(R.id.rl_work_time)
    private RelativeLayout rl_work_time;
    @ViewInject(R.id.rl_awards)  // 奖惩记录
    private RelativeLayout rl_awards;
    @ViewInject(R.id.rl_new_awards)  // 添加奖惩记录
    private RelativeLayout rl_new_awards;
    @ViewInject(R.id.rl_certificate)  // 证书
    private RelativeLayout rl_certificate;
    @ViewInject(R.id.rl_computer_img)  // 计算机证书
    private RelativeLayout rl_computer_img;
    @ViewInject(R.id.rl_winning_img)  // 获奖证书
    private RelativeLayout rl_winning_img;
    /**
     * Holds the submit area. The EMPLOYEE_WORK reply shows it while the record is under review or
     * editable, and hides it when it is neither.
     */
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;
    /**
     * Enabled after a successful load and disabled when the load reports failure.
     */
    @ViewInject(R.id.rl_record_two)
    private RelativeLayout rl_record_two;
    /**
     * Each iv_arrow image switches between the shangjiantou drawable when its panel is open and
     * jiantouyouright when it is closed. The read-only image path sets youjiantou instead.
     */
    @ViewInject(R.id.iv_arrow)
    private ImageView iv_arrow;
    @ViewInject(R.id.iv_arrow2)
    private ImageView iv_arrow2;
    @ViewInject(R.id.iv_arrow3)
    private ImageView iv_arrow3;
    @ViewInject(R.id.iv_arrow4)
    private ImageView iv_arrow4;
    @ViewInject(R.id.iv_arrow5)
    private ImageView iv_arrow5;
    @ViewInject(R.id.iv_arrow7)
    private ImageView iv_arrow7;
    @ViewInject(R.id.iv_arrow8)
    private ImageView iv_arrow8;
    @ViewInject(R.id.iv_arrow9)  // 计算机等级
    private ImageView iv_arrow9;
    @ViewInject(R.id.iv_arrow10)  // 计算机图片
    private ImageView iv_arrow10;
    @ViewInject(R.id.iv_arrow11)  // 技能图片
    private ImageView iv_arrow11;
    @ViewInject(R.id.iv_arrow12)  // 奖惩记录
    private ImageView iv_arrow12;
    @ViewInject(R.id.iv_arrow13)  // 获奖图片
    private ImageView iv_arrow13;
    /**
     * Panel opened and closed by rl_certificate; it contains the first image grid
     * (selectedDataLists1).
     */
    @ViewInject(R.id.ll_image)
    private LinearLayout ll_image;
    @ViewInject(R.id.ll_education)
    private LinearLayout ll_education;  // 学历
    @ViewInject(R.id.ll_computer_level)  // 计算机等级
    private LinearLayout ll_computer_level;
    @ViewInject(R.id.ll_awards)
    private LinearLayout ll_awards;      // 奖惩记录
    @ViewInject(R.id.ll_awards_out)
    private LinearLayout ll_awards_out;  // 奖惩记录
    @ViewInject(R.id.ll_language)
    private LinearLayout ll_language;     // 外语
    @ViewInject(R.id.ll_language_level)
    private LinearLayout ll_language_level; // 语言等级
    /**
     * Panel opened and closed by rl_level_book.
     */
    @ViewInject(R.id.ll_image_level)
    private LinearLayout ll_image_level;
    @ViewInject(R.id.ll_image_skills)
    private LinearLayout ll_image_skills;   // 技术图片
    @ViewInject(R.id.ll_image_computer)
    private LinearLayout ll_image_computer; // 计算机图片
    @ViewInject(R.id.ll_image_winning)
    private LinearLayout ll_image_winning;   // 获奖图片
    /**
     * Outer panel for the study history, toggled by rl_training and opened by setData only while
     * the record is under review.
     */
    @ViewInject(R.id.ll_study_out)
    private LinearLayout ll_study_out;
    /**
     * Outer panel for the work history, toggled by rl_work_resume and opened by setData only while
     * the record is under review.
     */
    @ViewInject(R.id.ll_resume_out)
    private LinearLayout ll_resume_out;
    /**
     * Holds one child per StudyResumeView. The order of its children matches views2, and setData
     * clears both together.
     */
    @ViewInject(R.id.ll_study)
    private LinearLayout ll_study;
    /**
     * Holds one child per ResumeView. The order of its children matches views1, and setData clears
     * both together.
     */
    @ViewInject(R.id.ll_resume)
    private LinearLayout ll_resume;

    /**
     * Its items are AddressType1Bean objects; a click selects or clears the education choice.
     */
    @ViewInject(R.id.lv_education)
    private MyListView lv_education;
    @ViewInject(R.id.lv_computer_level)
    private MyListView lv_computer_level;
    @ViewInject(R.id.lv_language)
    private MyListView lv_language;
    @ViewInject(R.id.lv_language_level)
    private MyListView lv_language_level;

    /**
     * Shows the character count from the WHAT_CONTENT message, which only the self-assessment
     * watcher sends.
     */
    @ViewInject(R.id.tv_zishu)
    private TextView tv_zishu;
    /**
     * Filled from a modifyinfo_success2 broadcast whose temp is 1; the same text is kept in
     * startWorkDate for submission.
     */
    @ViewInject(R.id.tv_work_time)
    private TextView tv_work_time;
    /**
     * Filled from a modifyinfo_success2 broadcast whose temp is not 1; the same text is kept in
     * companyStartWorkDate.
     */
    @ViewInject(R.id.tv_work_date)
    private TextView tv_work_date;
    @ViewInject(R.id.tv_education)
    private TextView tv_education;
    @ViewInject(R.id.tv_computer_level)
    private TextView tv_computer_level;
    @ViewInject(R.id.tv_bgn_date)
    private TextView tv_bgn_date;
    @ViewInject(R.id.tv_end_date)
    private TextView tv_end_date;

    @ViewInject(R.id.et_interest)  // 特长
    private EditText et_interest;
    @ViewInject(R.id.et_position) // 期望岗位
    private EditText et_position;
    @ViewInject(R.id.et_assessment) // 自我评价
    private EditText et_assessment;

    /**
     * Submit button. Its label, background and clickable state are set by setView,
     * setNoCheckingView and the failed-load branch.
     */
    @ViewInject(R.id.bt_handle)
    private Button bt_handle;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so there is one live
     * registration per created view.
     */
    private MyReceiver mMyReceiver;
    /**
     * Message code that the self-assessment MaxLengthWatcher is given; mHandler handles it by
     * showing msg.obj as the count.
     */
    private final int WHAT_CONTENT = 6666;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so nothing is attached here; the framework attaches the
        // returned view.
        view = inflater.inflate(R.layout.fragment_record_two, null);
        // Must be set before inject and init, because init creates adapters and views with it. The
        // receiver later calls mContext.finish(), so it holds the host Activity.
        mContext = getActivity();
        // Injection has to run before init, which reads the injected views straight away.
        ViewUtils.inject(this, view);
        // Builds the empty form before any data arrives. Loaded data replaces it later through
        // setData.
        init();
        // Registered last, so broadcasts handled by the receiver always find the views and lists
        // already created.
        registerMyReceiver();
        return view;
    }

    /**
     * Returns early unless the fragment is prepared and not yet visible. isPrepared is never set
     * in this class, so the guard always returns.
     */
    @Override
    protected void lazyLoad()
    {
        if (!isPrepared || isVisible)
        {
            return;
        }
    }

    /**
     * Order matters: the five grids get adapters with their "+" placeholder first, then the option
     * adapters, then one blank work row and one blank study row, so the add buttons and isComplete
     * have a row to inspect.
     */
    private void init()
    {
        // refresh(n) gives grid n an adapter and appends the "" add-slot, because each list starts
        // empty.
        refresh(1);
        refresh(2);
        refresh(3);
        refresh(4);
        refresh(5);
        // Fresh lists, so a later submit collects only rows entered on this screen.
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        // The current education value is passed as the preselected name; it is "" at this point.
        erAdapter1 = new ERecord1Adapter(mContext, 1, education);
        lv_education.setAdapter(erAdapter1);
        erAdapter3 = new ERecord1Adapter(mContext, 1, computer_level);
        lv_computer_level.setAdapter(erAdapter3);

        // index1 goes from -1 to 0 here, though the row created is a ResumeView stored in views1;
        // isComplete later reads views2.get(index1), which works because each list now holds
        // exactly one row.
        index1 += 1;
        ResumeView view = new ResumeView(mContext, index1);
        views1.add(view);
        ll_resume.addView(view.getView());

        // index2 goes from -1 to 0 alongside the first StudyResumeView. employee_work_submit later
        // resets both indexes from the list sizes.
        index2 += 1;
        StudyResumeView view1 = new StudyResumeView(mContext, index2);
        views2.add(view1);
        ll_study.addView(view1.getView());

        // A repeat click on the selected item clears it. Example: click A gives check1 0 and
        // selects A; click A again gives check1 1 (odd), which clears the text and sets education
        // to ""; a third click sees education1 as "", takes the else branch and selects A again.
        lv_education.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The adapter's items are AddressType1Bean, so the cast takes the display name
                // from the tapped row.
                AddressType1Bean addressType1Bean = (AddressType1Bean) lv_education.getItemAtPosition(position);
                education = addressType1Bean.getName();

                // education1 holds the name from the previous click. Comparing against it decides
                // whether this click repeats that selection.
                if (education1.equals(education))
                {
                    // Counts repeat clicks. Odd counts clear the selection and even counts restore
                    // it.
                    check1 += 1;
                    if (check1 % 2 == 0)
                    {
                        erAdapter1.checked(position);
                        tv_education.setText(education);
                    } else
                    {
                        erAdapter1.checked(-1);
                        tv_education.setText("");
                        education = "";
                    }
                } else
                {
                    // A different item resets the parity counter, so the next repeat click on it
                    // clears it.
                    check1 = 0;
                    erAdapter1.checked(position);
                    tv_education.setText(education);
                }
                // Recorded after either branch, so a clear stores "" and the next click on any
                // item selects it.
                education1 = education;
            }
        });

        // Same toggle rule as the education list, using check2 and computer_level1 and the
        // computer_level field.
        lv_computer_level.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                AddressType1Bean addressType1Bean = (AddressType1Bean) lv_computer_level.getItemAtPosition(position);
                computer_level = addressType1Bean.getName();
                // computer_level1 starts as "", so the first click on any item takes the select
                // branch.
                if (computer_level1.equals(computer_level))
                {
                    check2 += 1;
                    if (check2 % 2 == 0)
                    {
                        erAdapter3.checked(position);
                        tv_computer_level.setText(computer_level);
                    } else
                    {
                        erAdapter3.checked(-1);
                        tv_computer_level.setText("");
                        computer_level = "";
                    }
                } else
                {
                    check2 = 0;
                    erAdapter3.checked(position);
                    tv_computer_level.setText(computer_level);
                }
                computer_level1 = computer_level;
            }
        });

        // Limits the interest field to 10 characters. Its message code is 0, and mHandler has no
        // case for 0, so it never updates tv_zishu.
        et_interest.addTextChangedListener(new MaxLengthWatcher(mContext, 10, et_interest, "字数最多不能超过10字", mHandler, 0));  // 兴趣爱好
        // 自我评价
        MaxLengthWatcher watcher = new MaxLengthWatcher(mContext, 120, et_assessment, "字数最多不能超过120字", mHandler,
                WHAT_CONTENT);
        // Limits the self-assessment to 120 characters. Its messages go to mHandler with
        // WHAT_CONTENT, which shows the Integer in msg.obj as the count.
        et_assessment.addTextChangedListener(watcher);

        // Starts with an empty selection. setData later clears it and loads the saved language
        // entries.
        erAdapter2 = new ERecord1Adapter(mContext, 2, "");
        lv_language_level.setAdapter(erAdapter2);

    }

    /**
     * xUtils wires every listed view id to this method, and the switch picks the behaviour by id.
     * Most cases open or close one panel; others add rows, open editors or submit.
     */
    @OnClick({R.id.rl_training, 2131232325, 2131232455, 2131232047, R.id.rl_newcomer, R.id.rl_work_resume, R.id.rl_education, R.id.rl_certificate,
            R.id.rl_language, R.id.rl_language_level, R.id.rl_level_book, R.id.rl_computer_level, R.id.rl_computer_img, R.id.rl_skills_img, R.id.rl_awards, R.id.rl_new_awards, R.id.rl_winning_img,
            R.id.rl_work_time, R.id.rl_work_date, R.id.bt_handle, R.id.rl_add_resume})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
        // Both checks run with flag false, which compares the start and end months and sets
        // isSubmit or isSubmit1 but shows no "missing field" toast. Both are computed before the
        // if, so neither date flag is skipped.
        case R.id.bt_handle:
        {
            // 点击提交之前判断角标不为-1,且list不为空
            boolean isStudyComplete = isComplete(false);
            // Assigned on its own line so the work row check runs even when the study check
            // already failed, keeping isSubmit1 current.
            boolean isResumeComplete = isComplete1(false);

            // Completeness depends only on the required fields being filled. A row with start
            // after end still counts as complete, and it is submitted after the compare_date toast
            // has shown.
            if (isStudyComplete && isResumeComplete)
            {
                employee_work_submit(getDataJson());
            } else
            {
                // A row was complete enough to compare but its dates are reversed, so the date
                // toast is shown again instead of the generic dialog.
                if (isSubmit || isSubmit1)
                {
                    AppUtils.showToast(mContext, "开始时间不能大于结束时间");
                } else
                {
                    // Required fields are missing. mHandler is given to the dialog, and the
                    // handler's DIALOG_YES case submits getDataJson and DIALOG_SURE reloads.
                    DialogUtils.ERecordToast2(mContext, mHandler, "");
                }
            }
            break;
        }
        // Each panel has its own isShow flag, and the flag decides which way a click goes. setData
        // changes panel visibility without updating these flags, so after a load one click may
        // seem to do nothing.
        case R.id.rl_training:   // 教育经历
        {
            if (!isShow1)
            {
                iv_arrow.setImageResource(R.drawable.shangjiantou);
                ll_study_out.setVisibility(View.VISIBLE);
                isShow1 = true;
            } else
            {
                iv_arrow.setImageResource(R.drawable.jiantouyouright);
                ll_study_out.setVisibility(View.GONE);
                isShow1 = false;
            }
            break;
        }

        case R.id.rl_work_resume:     // 工作简历
        {
            if (!isShow2)
            {
                iv_arrow2.setImageResource(R.drawable.shangjiantou);
                ll_resume_out.setVisibility(View.VISIBLE);
                isShow2 = true;
            } else
            {
                iv_arrow2.setImageResource(R.drawable.jiantouyouright);
                ll_resume_out.setVisibility(View.GONE);
                isShow2 = false;
            }
            break;
        }

        // Opening the education panel also records its name in flag; only the 219 handler case
        // reads flag, and it checks for "Language".
        case R.id.rl_education:    // 学历
        {
            if (!isShow3)
            {
                // Replaces whatever panel name was stored before; the value is not cleared when
                // the panel closes.
                flag = "Education";
                iv_arrow3.setImageResource(R.drawable.shangjiantou);
                ll_education.setVisibility(View.VISIBLE);
                isShow3 = true;
            } else
            {
                iv_arrow3.setImageResource(R.drawable.jiantouyouright);
                ll_education.setVisibility(View.GONE);
                isShow3 = false;
            }
            break;
        }

        case R.id.rl_certificate:
        {
            if (!isShow4)
            {
                iv_arrow4.setImageResource(R.drawable.shangjiantou);
                ll_image.setVisibility(View.VISIBLE);
                isShow4 = true;
            } else
            {
                iv_arrow4.setImageResource(R.drawable.jiantouyouright);
                ll_image.setVisibility(View.GONE);
                isShow4 = false;
            }
            break;
        }

        // The 219 reply fills ll_language only while flag equals "Language", so opening this panel
        // last is what allows that reply to rebuild it.
        case R.id.rl_language:    // 外语
        {
            if (!isShow5)
            {
                flag = "Language";
                iv_arrow5.setImageResource(R.drawable.shangjiantou);
                ll_language.setVisibility(View.VISIBLE);
                isShow5 = true;
            } else
            {
                iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                ll_language.setVisibility(View.GONE);
                isShow5 = false;
            }
            break;
        }

        case R.id.rl_language_level:   // 语言等级
        {
            if (!isShow6)
            {
                iv_arrow7.setImageResource(R.drawable.shangjiantou);
                ll_language_level.setVisibility(View.VISIBLE);
                isShow6 = true;
            } else
            {
                iv_arrow7.setImageResource(R.drawable.jiantouyouright);
                ll_language_level.setVisibility(View.GONE);
                isShow6 = false;
            }
            break;
        }

        case R.id.rl_level_book:
        {
            if (!isShow7)
            {
                iv_arrow8.setImageResource(R.drawable.shangjiantou);
                ll_image_level.setVisibility(View.VISIBLE);
                isShow7 = true;
            } else
            {
                iv_arrow8.setImageResource(R.drawable.jiantouyouright);
                ll_image_level.setVisibility(View.GONE);
                isShow7 = false;
            }
            break;
        }
        // Sets flag to "ComputerGrade", so a 219 reply arriving after this does not fill the
        // language list.
        case R.id.rl_computer_level:  // 计算机等级
        {
            if (!isShow8)
            {
                flag = "ComputerGrade";
                iv_arrow9.setImageResource(R.drawable.shangjiantou);
                ll_computer_level.setVisibility(View.VISIBLE);
                isShow8 = true;
            } else
            {
                iv_arrow9.setImageResource(R.drawable.jiantouyouright);
                ll_computer_level.setVisibility(View.GONE);
                isShow8 = false;
            }
            break;
        }
        // The flag numbers do not follow the panel order: isShow12 belongs to the computer images,
        // isShow9 to the skills and isShow11 to the award images.
        case R.id.rl_computer_img:  // 计算机证书
        {
            if (!isShow12)
            {
                iv_arrow10.setImageResource(R.drawable.shangjiantou);
                ll_image_computer.setVisibility(View.VISIBLE);
                isShow12 = true;
            } else
            {
                iv_arrow10.setImageResource(R.drawable.jiantouyouright);
                ll_image_computer.setVisibility(View.GONE);
                isShow12 = false;
            }
            break;
        }
        case R.id.rl_skills_img:   // 技能证书
        {
            if (!isShow9)
            {
                iv_arrow11.setImageResource(R.drawable.shangjiantou);
                ll_image_skills.setVisibility(View.VISIBLE);
                isShow9 = true;
            } else
            {
                iv_arrow11.setImageResource(R.drawable.jiantouyouright);
                ll_image_skills.setVisibility(View.GONE);
                isShow9 = false;
            }
            break;
        }
        case R.id.rl_awards:      // 奖惩记录
        {
            if (!isShow10)
            {
                iv_arrow12.setImageResource(R.drawable.shangjiantou);
                ll_awards_out.setVisibility(View.VISIBLE);
                isShow10 = true;
            } else
            {
                iv_arrow12.setImageResource(R.drawable.jiantouyouright);
                ll_awards_out.setVisibility(View.GONE);
                isShow10 = false;
            }
            break;
        }
        case R.id.rl_winning_img:   // 获奖证书
        {
            if (!isShow11)
            {
                iv_arrow13.setImageResource(R.drawable.shangjiantou);
                ll_image_winning.setVisibility(View.VISIBLE);
                isShow11 = true;
            } else
            {
                iv_arrow13.setImageResource(R.drawable.jiantouyouright);
                ll_image_winning.setVisibility(View.GONE);
                isShow11 = false;
            }
            break;
        }

        // number counts study rows, up to 3. It starts at 1 for the blank row from init, so two
        // adds are allowed (2, then 3) and the third press shows the limit toast.
        case R.id.rl_newcomer:   // 添加培训经历
        {
            if (number < 3)
            {
                // flag true shows "please complete" toasts and skips the date comparison. The
                // newest row must be filled before another is added.
                if (isComplete(true))
                {
                    // Moves index1 to the new last row, so the next isComplete(true) checks the
                    // row just added.
                    index1 += 1;
                    number++;
                    StudyResumeView view = new StudyResumeView(mContext, index1);
                    views2.add(view);
                    ll_study.addView(view.getView());
                }
            } else
            {
                AppUtils.showToast(mContext, "您最多填写3组");
            }
            break;
        }
        // Same rule for work rows, using number2, index2 and views1, also capped at 3.
        case R.id.rl_add_resume: //添加工作经历
        {
            if (number2 < 3)
            {
                // isComplete1(true) needs the newest work row's dates, company, department, post
                // and description all filled.
                if (isComplete1(true))
                {
                    index2 += 1;
                    number2++;
                    ResumeView view = new ResumeView(mContext, index2);
                    views1.add(view);
                    ll_resume.addView(view.getView());
                }
            } else
            {
                AppUtils.showToast(mContext, "您最多填写3组");
            }
            break;
        }

        case R.id.rl_new_awards:  // 添加奖惩记录
        {
            // temp makes a new key for each launch. It starts at 2222, so the first launch sends
            // "2223", unless setData has already raised it once per loaded award.
            temp += 1;
            Intent it = new Intent(mContext, ERecordActivity.class);
            it.putExtra("type", 1);
            // The key comes back in the hortation broadcast's flag extra and is stored in flags to
            // find this record when it is edited or deleted.
            it.putExtra("flag", temp + "");
            startActivity(it);
            break;
        }
        // position1 to position3 are sent as the picker's starting positions. No shown code
        // changes them, so they stay 0.
        case R.id.rl_work_time:
        {
            Intent it = new Intent(mContext, WheeHolidayTypeActiviy.class);
            it.putExtra("position2", position1);
            it.putExtra("position3", position2);
            it.putExtra("position4", position3);
            it.putExtra("type", 16);
            // temp 1 makes the modifyinfo_success2 reply go to the work-time branch of the
            // receiver.
            it.putExtra("temp", 1);
            startActivity(it);
            break;
        }
        case R.id.rl_work_date:
        {
            Intent it = new Intent(mContext, WheeHolidayTypeActiviy.class);
            it.putExtra("position2", position1);
            it.putExtra("position3", position2);
            it.putExtra("position4", position3);
            it.putExtra("type", 16);
            // Any temp other than 1 makes the reply fill tv_work_date and companyStartWorkDate.
            it.putExtra("temp", 2);
            startActivity(it);
            break;
        }
        }
    }

    /**
     * Counter for award keys, raised by both the add button and setData so keys never repeat
     * within this fragment.
     */
    private int temp = 2222;// 奖惩记录
    /**
     * Click parity counters for the education and computer grade toggles.
     */
    private int check1 = 0, check2 = 0;
    /**
     * Sent as picker extras and never changed in the shown code.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;

    /**
     * Work rows in screen order. The ERECORDDATE (flag 1), rewards_and_penalties and WORKDESCRIBE
     * broadcasts reach a row through its index in this list.
     */
    private List<ResumeView> views1 = new ArrayList<>();
    /**
     * Study rows in screen order, parallel to ll_study's children. isComplete reads the entry at
     * index1.
     */
    private List<StudyResumeView> views2 = new ArrayList<>();
    /**
     * Award views. views3, flags and ll_awards' children share one index: adding appends to all
     * three, and deleting removes the same position from each.
     */
    private List<AwardRecordView> views3 = new ArrayList<>();
    /**
     * Filled by setData from the server and rebuilt by getDataJson; employee_work_submit clears it
     * after the JSON has been made.
     */
    private List<AppStudyResume> list1 = new ArrayList<>();
    private List<AppWorkResume> list2 = new ArrayList<>();
    /**
     * Award records. The server load, the hortation broadcast and the delete case each change it;
     * when its length differs from views3 the try blocks let the view updates still go through.
     */
    private List<AppWorkResumeRecord> list3 = new ArrayList<>();
    /**
     * One LanguageAdapter per language type. getDataJson reads name and value from each to build
     * the language list.
     */
    private List<LanguageAdapter> views4 = new ArrayList<>();
    /**
     * Award keys in the same order as views3. Lookups walk the list until a key equals the
     * incoming flag string.
     */
    private List<String> flags = new ArrayList<>();

    /**
     * Open state for each collapsible panel, false at start because every panel begins closed.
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

    // 比较时间开始和结束时间
    public int compare_date(String starTime, String endTime)
    {
        // Month precision only. Example: start "2020-05" and end "2019-12" gives 1; equal months
        // give 2; text that fails to parse is caught and gives 0, which callers treat the same as
        // dates in order. SimpleDateFormat is lenient by default, so "2020-13" becomes January
        // 2021.
        DateFormat df = new SimpleDateFormat("yyyy-MM");
        try
        {
            Date dt1 = df.parse(starTime);
            Date dt2 = df.parse(endTime);
            if (dt1.getTime() > dt2.getTime())
            {
                return compareResult = 1;
            } else if (dt1.getTime() <= dt2.getTime())
            {
                return compareResult = 2;
            } else
            {
                return 0;
            }
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    // 教育经历 学校名称 专业 开始时间 结束时间
    public boolean isComplete(boolean flag)
    {
        // Checks only the study row at index1, the newest one, not every row. index1 is -1 only
        // before any row exists, and then the row counts as incomplete.
        if (index1 == -1)
        {
            return false;
        } else
        {
            StudyResumeView view = views2.get(index1);

            String time1 = view.getStartDate();
            String time2 = view.getEndDate();

            String name = view.getSchoolName();
            String major = view.getMajor();

            // The dates are compared only on submit (flag false) and only when both are present.
            // isSubmit keeps the result for OnClick to choose its message.
            if (!StringUtil.isNull(time1) && !StringUtil.isNull(time2) && !flag)
            {
                int result = compare_date(time1, time2);
                if (result == 1)
                {
                    AppUtils.showToast(mContext, "开始时间不能大于结束时间");
                    isSubmit = true;
                } else
                {
                    isSubmit = false;
                }
            }

            // Fields are checked in order: start, end, school, major. The first empty one returns
            // false, and a toast is shown only when flag is true.
            if (StringUtil.isEmpty(time1))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;  //数据有一个为空则跳过
            } else if (StringUtil.isEmpty(time2))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(name))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(major))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            }

            return true;
        }
    }

    // 工作经验 开始时间 结束时间 公司 部门 职位 工作内容 工作记录
    public boolean isComplete1(boolean flag)
    {
        // Mirrors isComplete for the newest work row (views1 at index2), sets isSubmit1, and needs
        // six fields: start, end, company, department, post and description.
        if (index2 == -1)
        {
            return false;
        } else
        {
            ResumeView view = views1.get(index2);

            String time1 = view.getStartDate();
            String time2 = view.getEndDate();

            String company = view.getCompName();
            String depart = view.getDepartment();
            String post = view.getPost();
            String content = view.getDesc();

            // As in isComplete, the date order is checked only on submit and never changes the
            // return value.
            if (!StringUtil.isNull(time1) && !StringUtil.isNull(time2) && !flag)
            {
                int result = compare_date(time1, time2);
                if (result == 1)
                {
                    AppUtils.showToast(mContext, "开始时间不能大于结束时间");
                    isSubmit1 = true;
                } else
                {
                    isSubmit1 = false;
                }
            }

            if (StringUtil.isEmpty(time1))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(time2))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(company))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(depart))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(post))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            } else if (StringUtil.isEmpty(content))
            {
                if (flag)
                {
                    AppUtils.showToast(mContext, "请输入完整信息后添加");
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Grid 1's entries, with grids 1 to 5 matching mIndex and refresh's flag. A trailing "" is the
     * add-slot placeholder that refresh keeps while there are fewer than 9 entries.
     */
    private ArrayList<String> selectedDataLists1 = new ArrayList<>();     // 证书图片
    private ArrayList<String> selectedDataLists1Net = new ArrayList<>(); // 证书图片
    private List<String> selectedDataLists1BeforeNet = new ArrayList<>();

    private ArrayList<String> selectedDataLists2 = new ArrayList<>();     // 外语图片
    private ArrayList<String> selectedDataLists2Net = new ArrayList<>(); // 外语图片
    private List<String> selectedDataLists2BeforeNet = new ArrayList<>();

    private ArrayList<String> selectedDataLists3 = new ArrayList<>();     // 计算机图片
    private ArrayList<String> selectedDataLists3Net = new ArrayList<>(); // 计算机图片
    private List<String> selectedDataLists3BeforeNet = new ArrayList<>();

    private ArrayList<String> selectedDataLists4 = new ArrayList<>();     // 技能证书
    private ArrayList<String> selectedDataLists4Net = new ArrayList<>(); // 技能证书
    private List<String> selectedDataLists4BeforeNet = new ArrayList<>();

    private ArrayList<String> selectedDataLists5 = new ArrayList<>();     // 获奖图片
    private ArrayList<String> selectedDataLists5Net = new ArrayList<>(); // 获奖图片
    private List<String> selectedDataLists5BeforeNet = new ArrayList<>();

    /**
     * Row counts checked against the limit of 3 by the add buttons. They start at 1 for init's
     * blank rows, and setData resets them to 0 before counting server entries.
     */
    private int number = 1;
    private int number2 = 1;

    /**
     * Both are sent as they are in getDataJson; a cleared toggle leaves "".
     */
    private String education = ""; // 学历
    private String computer_level = ""; // 计算机等级
    /**
     * Message code for deleting an image: arg1 is the image position and arg2 the grid number (1
     * to 5).
     */
    public static final int WHAT_DEL_MSG = 1000;
    /**
     * Last ERECORDDATE values. dflag 1 sends the date to a work row, and any other value sends it
     * to a study row.
     */
    private String date;
    private int dflag = -1;
    /**
     * Index of the newest row, or -1 when none exists. setData moves them once per server entry,
     * and employee_work_submit resets them to size minus one.
     */
    private int index1 = -1;
    private int index2 = -1;
    /**
     * Whether the last submit-time comparison found a start month after the end month, for study
     * rows and work rows.
     */
    private boolean isSubmit = false;
    private boolean isSubmit1 = false;
    private int compareResult = 0;
    /**
     * Set only from the EMPLOYEE_WORK reply. Editing is enabled only when allowChange is true and
     * IsChecking is false, both here and in the grid adapters' isShow.
     */
    private boolean IsChecking = false;//是否在审核中
    private boolean allowChange = false;//是否能修改表单
    /**
     * Names from the previous list click, used by the toggle logic to spot a repeat.
     */
    private String education1 = "";
    private String computer_level1 = "";
    private String startWorkDate = "";          // 工作年限
    private String companyStartWorkDate = "";   // 入职时间
    /**
     * Taken from the load reply and passed back unchanged with employee_work_submit.
     */
    private String fieldCode = "";             // 标识
    /**
     * Grid (1 to 5) that the next upload reply is applied to. A pick broadcast or a delete message
     * sets it, so a second pick before the first reply arrives sends both results to the later
     * grid.
     */
    private int mIndex = 0;                     // 标识第几个adapter显示删除

    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the fragment.
     * Server replies, dialog buttons, row views, watchers and grid adapters all post here, which
     * keeps updates to the shared lists in sequence.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            // Reloads the record from the server; the reply comes back through the EMPLOYEE_WORK
            // case.
            case DialogUtils.DIALOG_SURE:  // 重新查询员工信息
            {
                find_employee_work();
                break;
            }

            // Builds the JSON again from the current views and submits it, with no completeness
            // check.
            case DialogUtils.DIALOG_YES:  // 重新提交员工信息
            {
                employee_work_submit(getDataJson());
                break;
            }

            // msg.obj is the key of the award to delete. j is raised before each comparison, so a
            // match on the first key gives 0, and that one index is removed from flags, ll_awards,
            // views3 and, if present, list3. Nothing is deleted while under review.
            case 2000:  // 删除奖惩记录
            {
                if (!IsChecking)
                {
                    int j = -1;
                    for (String s : flags)
                    {
                        j++;
                        if (s.equals(msg.obj.toString()))
                        {
                            break;
                        }
                    }
                    flags.remove(j);
                    ll_awards.removeViewAt(j);
                    views3.remove(j);
                    try
                    {
                        list3.remove(j);
                    } catch (Exception e)
                    {
                    }
                }
                break;
            }

            // Reply to find_employee_work. A null entity ends handling with nothing changed.
            case HttpConstant.EMPLOYEE_WORK:  // 查询员工信息
            {
                AppEmployeeWorkInfoEntity entity = (AppEmployeeWorkInfoEntity) msg.obj;
                if (entity == null)
                {
                    return;
                }

                boolean isSuccess = entity.isSuccess();
                if (isSuccess)
                {
                    rl_record_two.setEnabled(true);
                    bt_handle.setClickable(true);

                    // The flags are read before setData because setData uses IsChecking to choose
                    // read-only row views and to open or close panels.
                    IsChecking = entity.getList().getIsChecking();
                    allowChange = entity.getList().isAllowChange();
                    fieldCode = entity.getList().getFieldCode();
                    setData(entity.getList());
                    // Under review: read-only with the bottom bar shown. Editable:
                    // setNoCheckingView. Neither: read-only with the bottom bar hidden.
                    if (IsChecking)
                    {
                        setView();
                        rl_bottom.setVisibility(View.VISIBLE);
                    } else if (allowChange)
                    {
                        setNoCheckingView();
                        rl_bottom.setVisibility(View.VISIBLE);
                    } else
                    {
                        setView();
                        rl_bottom.setVisibility(View.GONE);
                    }

                    // 学历证图片
                    ArrayList<String> materialLists1 = new ArrayList<>();
                    // Each image field is a comma-separated string and is used only if it contains
                    // "http"; for example three addresses joined by commas give three entries, and
                    // a value without "http" leaves the grid empty.
                    if (!StringUtil.isEmpty(entity.getList().getDiploma()) && entity.getList().getDiploma().contains("http"))
                    {
                        String[] str1 = entity.getList().getDiploma().split(",");
                        for (int i = 0; i < str1.length; i++)
                        {
                            materialLists1.add(str1[i]);
                        }
                    }
                    // A new list replaces the old one, so adapters built earlier keep the old list
                    // until refresh or the read-only branch below sets a new adapter.
                    selectedDataLists1 = materialLists1;

                    // 语言等级图片
                    ArrayList<String> materialLists2 = new ArrayList<>();
                    if (!StringUtil.isEmpty(entity.getList().getLanguageGradeImages()) && entity.getList().getLanguageGradeImages().contains("http"))
                    {
                        String[] str2 = entity.getList().getLanguageGradeImages().split(",");
                        for (int i = 0; i < str2.length; i++)
                        {
                            materialLists2.add(str2[i]);
                        }
                    }
                    selectedDataLists2 = materialLists2;

                    // 计算机等级图片
                    ArrayList<String> materialLists4 = new ArrayList<>();
                    if (!StringUtil.isEmpty(entity.getList().getComputerGradeImages()) && entity.getList().getComputerGradeImages().contains("http"))
                    {
                        String[] str2 = entity.getList().getComputerGradeImages().split(",");
                        for (int i = 0; i < str2.length; i++)
                        {
                            materialLists4.add(str2[i]);
                        }
                    }
                    selectedDataLists3 = materialLists4;

                    // 技能证书图片
                    ArrayList<String> materialLists6 = new ArrayList<>();
                    if (!StringUtil.isEmpty(entity.getList().getSkillImages()) && entity.getList().getSkillImages().contains("http"))
                    {
                        String[] str3 = entity.getList().getSkillImages().split(",");
                        for (int i = 0; i < str3.length; i++)
                        {
                            materialLists6.add(str3[i]);
                        }
                    }
                    selectedDataLists4 = materialLists6;

                    // 获奖图片
                    ArrayList<String> materialLists8 = new ArrayList<>();
                    if (!StringUtil.isEmpty(entity.getList().getAwardsImags()) && entity.getList().getAwardsImags().contains("http"))
                    {
                        String[] str3 = entity.getList().getAwardsImags().split(",");
                        for (int i = 0; i < str3.length; i++)
                        {
                            materialLists8.add(str3[i]);
                        }
                    }
                    selectedDataLists5 = materialLists8;

                    // Editable forms go through refresh, which adds the "" placeholder and sets
                    // isShow. Otherwise each grid gets the read-only adapter with no placeholder
                    // and the arrow switches to youjiantou.
                    if (allowChange && !IsChecking)
                    {
                        refresh(1);
                        refresh(2);
                        refresh(3);
                        refresh(4);
                        refresh(5);
                    } else
                    {
                        iv_arrow4.setImageResource(R.drawable.youjiantou);
                        pubishAdapter1 = new UploadImgAdapter(mContext, mHandler, selectedDataLists1, 9, true);
                        gv_add_image1.setAdapter(pubishAdapter1);

                        iv_arrow8.setImageResource(R.drawable.youjiantou);
                        pubishAdapter2 = new UploadImgAdapter(mContext, mHandler, selectedDataLists2, 9, true);
                        gv_add_image2.setAdapter(pubishAdapter2);

                        iv_arrow10.setImageResource(R.drawable.youjiantou);
                        pubishAdapter3 = new UploadImgAdapter(mContext, mHandler, selectedDataLists3, 9, true);
                        gv_add_image3.setAdapter(pubishAdapter3);

                        iv_arrow11.setImageResource(R.drawable.youjiantou);
                        pubishAdapter4 = new UploadImgAdapter(mContext, mHandler, selectedDataLists4, 9, true);
                        gv_add_image4.setAdapter(pubishAdapter4);

                        iv_arrow13.setImageResource(R.drawable.youjiantou);
                        pubishAdapter5 = new UploadImgAdapter(mContext, mHandler, selectedDataLists5, 9, true);
                        gv_add_image5.setAdapter(pubishAdapter5);
                    }
                } else
                {
                    // Failed load: the page is disabled and the submit button keeps its label but
                    // cannot be tapped.
                    rl_record_two.setEnabled(false);
                    rl_record_two.setClickable(false);

                    setView();
                    bt_handle.setText("确认修改，发送审核");
                    bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
                    bt_handle.setClickable(false);
                }

                break;
            }
            // Submit reply. The server message is always shown, and the approval dialog only on
            // success.
            case HttpConstant.EMPLOYEE_WORK_SUBMIT:  // 提交员工信息
            {
                BaseEntity entity = (BaseEntity) msg.obj;
                if (entity == null)
                {
                    return;
                }
                AppUtils.showToast(mContext, entity.getMsg());
                // 是否成功
                boolean isSuccess = entity.isSuccess();
                if (isSuccess)
                {
                    DialogUtils.showApproval(mContext, mHandler, "");
                }
                break;
            }

            // Stores the uploaded image id in the imageId field for the grid in mIndex; values of
            // mIndex outside 1 to 5 change nothing.
            case HttpConstant.GETIMAGEURL:   // 单张图片上传
            {
                UrlsEntity entity = (UrlsEntity) msg.obj;
                if (entity == null)
                {
                    return;
                }
                if (entity.isSuccess() && !StringUtil.isEmpty(entity.getUrls().getId() + ""))
                {
                    if (mIndex == 1)
                    {
                        imageId1 = entity.getUrls().getId() + "";
                    }
                    if (mIndex == 2)
                    {
                        imageId2 = entity.getUrls().getId() + "";
                    }
                    if (mIndex == 3)
                    {
                        imageId3 = entity.getUrls().getId() + "";
                    }
                    if (mIndex == 4)
                    {
                        imageId4 = entity.getUrls().getId() + "";
                    }
                    if (mIndex == 5)
                    {
                        imageId5 = entity.getUrls().getId() + "";
                    }
                }
                break;
            }
            // Upload reply. The "" placeholder is removed first so new URLs follow the old ones,
            // then refresh adds it back at the end. Example: [u1, ""] plus returned [u2] becomes
            // [u1, u2, ""]. Images with an empty source are skipped.
            case HttpConstant.UPLOAD_IMAGE:  // 多张图片上传结果
            {
                UrlsEntity entity = (UrlsEntity) msg.obj;
                if (entity == null)
                {
                    return;
                }
                if (entity.isSuccess())
                {
                    if (mIndex == 1)
                    {
                        if (selectedDataLists1.contains(""))
                        {
                            selectedDataLists1.remove("");
                        }
                        List<AppImage> images = entity.getUrls().getImages();
                        for (AppImage appImage : images)
                        {
                            if (!StringUtil.isEmpty(appImage.getSource()))
                            {
                                selectedDataLists1.add(appImage.getSource());
                            }
                        }
                    } else if (mIndex == 2)
                    {
                        if (selectedDataLists2.contains(""))
                        {
                            selectedDataLists2.remove("");
                        }
                        List<AppImage> images = entity.getUrls().getImages();
                        for (AppImage appImage : images)
                        {
                            if (!StringUtil.isEmpty(appImage.getSource()))
                            {
                                selectedDataLists2.add(appImage.getSource());
                            }
                        }
                    } else if (mIndex == 3)
                    {
                        if (selectedDataLists3.contains(""))
                        {
                            selectedDataLists3.remove("");
                        }
                        List<AppImage> images = entity.getUrls().getImages();
                        for (AppImage appImage : images)
                        {
                            if (!StringUtil.isEmpty(appImage.getSource()))
                            {
                                selectedDataLists3.add(appImage.getSource());
                            }
                        }
                    } else if (mIndex == 4)
                    {
                        if (selectedDataLists4.contains(""))
                        {
                            selectedDataLists4.remove("");
                        }
                        List<AppImage> images = entity.getUrls().getImages();
                        for (AppImage appImage : images)
                        {
                            if (!StringUtil.isEmpty(appImage.getSource()))
                            {
                                selectedDataLists4.add(appImage.getSource());
                            }
                        }
                    } else if (mIndex == 5)
                    {
                        if (selectedDataLists5.contains(""))
                        {
                            selectedDataLists5.remove("");
                        }
                        List<AppImage> images = entity.getUrls().getImages();
                        for (AppImage appImage : images)
                        {
                            if (!StringUtil.isEmpty(appImage.getSource()))
                            {
                                selectedDataLists5.add(appImage.getSource());
                            }
                        }
                    }
                    refresh(mIndex);
                }
                break;
            }

            // Reply listing language types. The old views and adapters are always cleared on
            // success, but they are rebuilt only when flag is "Language" and the list is not
            // empty.
            case 219:  // 外语
            {
                AppLanguageEntity entity = (AppLanguageEntity) msg.obj;
                if (entity == null)
                {
                    return;
                }
                if (entity.isSuccess())
                {
                    ll_language.removeAllViews();
                    views4.clear();
                    if (flag.equals("Language") && entity.getList().size() > 0)
                    {
                        for (AppLanguageType appLanguageType : entity.getList())
                        {
                            LanguageAdapter adapter = new LanguageAdapter(mContext, 1, appLanguageType);
                            views4.add(adapter);
                            ll_language.addView(adapter.getView());
                        }
                    }
                } else
                {
                    AppUtils.showToast(mContext, entity.getMsg());
                }
                break;
            }
            // msg.obj is an Integer count from the self-assessment watcher.
            case WHAT_CONTENT:  // 字数
            {
                int num = (Integer) msg.obj;
                tv_zishu.setText(num + "");
                break;
            }

            // Removes the "" placeholder first; it is always last, so the positions of real images
            // do not move. remove(int) then deletes by position. Example: [u1, u2, ""] with arg1 0
            // gives [u2], and refresh makes it [u2, ""].
            case WHAT_DEL_MSG:  // 删除图片
            {
                int arg1 = msg.arg1;
                mIndex = msg.arg2;
                if (mIndex == 1)
                {
                    if (selectedDataLists1.contains(""))
                    {
                        selectedDataLists1.remove("");
                    }
                    selectedDataLists1.remove(arg1);
                } else if (mIndex == 2)
                {
                    if (selectedDataLists2.contains(""))
                    {
                        selectedDataLists2.remove("");
                    }
                    selectedDataLists2.remove(arg1);
                } else if (mIndex == 3)
                {
                    if (selectedDataLists3.contains(""))
                    {
                        selectedDataLists3.remove("");
                    }
                    selectedDataLists3.remove(arg1);
                } else if (mIndex == 4)
                {
                    if (selectedDataLists4.contains(""))
                    {
                        selectedDataLists4.remove("");
                    }
                    selectedDataLists4.remove(arg1);
                } else if (mIndex == 5)
                {
                    if (selectedDataLists5.contains(""))
                    {
                        selectedDataLists5.remove("");
                    }
                    selectedDataLists5.remove(arg1);
                }
                refresh(mIndex);
                break;
            }
            }
        }
    };

    private String getStr(List<String> materialLists)
    {
        // Joins the non-empty entries with commas and cuts the trailing comma. Example: ["a", "",
        // "b"] gives "a,b"; an empty list or all-empty entries give "".
        StringBuffer sf = new StringBuffer();
        for (int i = 0; i < materialLists.size(); i++)
        {
            if (!StringUtil.isEmpty(materialLists.get(i)))
            {
                sf.append(materialLists.get(i) + ",");
            }
        }
        String strs = "";
        if (sf.length() > 0)
        {
            strs = sf.substring(0, sf.length() - 1);
        } else
        {
            strs = "";
        }
        return strs;
    }

    private List<String> selectImage1 = new ArrayList<>();
    private List<String> selectImage2 = new ArrayList<>();
    private List<String> selectImage3 = new ArrayList<>();
    private List<String> selectImage4 = new ArrayList<>();
    private List<String> selectImage5 = new ArrayList<>();

    private String imageId1 = "";     // 学历证图片Id
    private String imageId2 = "";     // 语言等级图片Id
    private String imageId3 = "";     // 计算机等级图片Id
    private String imageId4 = "";     // 技能证书Id
    private String imageId5 = "";     // 获奖图片id

    private void find_employee_work()
    {
        // The fragment's mHandler is given to HttpResult, so the reply is handled on the main
        // thread by the EMPLOYEE_WORK case.
        new HttpResult(mContext, mHandler, "加载中...").find_employee_work(Constant.sign, Constant.access_token);
    }

    private void employee_work_submit(String datas)
    {
        // The JSON argument was built before this call, so clearing these lists does not change
        // what is sent.
        list1.clear();
        list2.clear();

        // Points index1 at the last study row and index2 at the last work row. Example: two study
        // rows give index1 = 1, matching views2.get(index1) in isComplete.
        index1 = views2.size() - 1;
        index2 = views1.size() - 1;
        new HttpResult(mContext, mHandler, "加载中...").employee_work_submit(Constant.sign, Constant.access_token,
                datas, fieldCode);
    }

    private void setImagesUrl(String ids)
    {
        new HttpResult(mContext, mHandler, "").setImagesUrl(Constant.sign, ids);
    }

    private void getImages(String id)
    {
        new HttpResult(mContext, mHandler, "").getImages(id);
    }

    /**
     * A new adapter is made on each refresh; the grid always shows the newest one.
     */
    private UploadImgAdapter pubishAdapter1 = null;
    private UploadImgAdapter pubishAdapter2 = null;
    @ViewInject(R.id.gv_add_image1)
    private MyGridView gv_add_image1;
    @ViewInject(R.id.gv_add_image2)
    private MyGridView gv_add_image2;
    @ViewInject(R.id.gv_add_image3)
    private MyGridView gv_add_image3;
    @ViewInject(R.id.gv_add_image4)
    private MyGridView gv_add_image4;
    @ViewInject(R.id.gv_add_image5)
    private MyGridView gv_add_image5;
    private UploadImgAdapter pubishAdapter3 = null;
    private UploadImgAdapter pubishAdapter4 = null;
    private UploadImgAdapter pubishAdapter5 = null;

    /**
     * Gives grid n (1 to 5) a new adapter with at most one "" placeholder, placed at the end,
     * while the list holds fewer than 9 entries. Example: [u1] becomes [u1, ""]; [u1, ""] stays
     * the same after the placeholder is removed and added again; nine real URLs get no
     * placeholder. Any other n does nothing.
     */
    private void refresh(int flag)
    {
        if (flag == 1)
        {
            // The size includes any existing placeholder, so eight images plus "" (size 9) keep
            // the placeholder where it is.
            if (selectedDataLists1.size() < 9)
            {
                if (selectedDataLists1.contains(""))
                {
                    selectedDataLists1.remove("");
                }
                selectedDataLists1.add("");
            }
            // The last argument tells the adapter which grid it serves, so its delete messages
            // carry the right arg2 for WHAT_DEL_MSG.
            pubishAdapter1 = new UploadImgAdapter(mContext, mHandler, selectedDataLists1, 9, 1);
            // The add and delete controls are active only when the record is editable and not
            // under review.
            pubishAdapter1.isShow = (allowChange && !IsChecking);
            gv_add_image1.setAdapter(pubishAdapter1);
        } else if (flag == 2)
        {
            if (selectedDataLists2.size() < 9)
            {
                if (selectedDataLists2.contains(""))
                {
                    selectedDataLists2.remove("");
                }
                selectedDataLists2.add("");
            }
            pubishAdapter2 = new UploadImgAdapter(mContext, mHandler, selectedDataLists2, 9, 2);
            pubishAdapter2.isShow = (allowChange && !IsChecking);
            gv_add_image2.setAdapter(pubishAdapter2);
        } else if (flag == 3)
        {
            if (selectedDataLists3.size() < 9)
            {
                if (selectedDataLists3.contains(""))
                {
                    selectedDataLists3.remove("");
                }
                selectedDataLists3.add("");
            }
            pubishAdapter3 = new UploadImgAdapter(mContext, mHandler, selectedDataLists3, 9, 3);
            pubishAdapter3.isShow = (allowChange && !IsChecking);
            gv_add_image3.setAdapter(pubishAdapter3);
        } else if (flag == 4)
        {
            if (selectedDataLists4.size() < 9)
            {
                if (selectedDataLists4.contains(""))
                {
                    selectedDataLists4.remove("");
                }
                selectedDataLists4.add("");
            }
            pubishAdapter4 = new UploadImgAdapter(mContext, mHandler, selectedDataLists4, 9, 4);
            pubishAdapter4.isShow = (allowChange && !IsChecking);
            gv_add_image4.setAdapter(pubishAdapter4);
        } else if (flag == 5)
        {
            if (selectedDataLists5.size() < 9)
            {
                if (selectedDataLists5.contains(""))
                {
                    selectedDataLists5.remove("");
                }
                selectedDataLists5.add("");
            }
            pubishAdapter5 = new UploadImgAdapter(mContext, mHandler, selectedDataLists5, 9, 5);
            pubishAdapter5.isShow = (allowChange && !IsChecking);
            gv_add_image5.setAdapter(pubishAdapter5);
        }
    }

    // 组装提交的表单数据
    private String getDataJson()
    {
        // Each call starts with a new bean and new lists, so repeated submits never carry over
        // earlier results.
        paramsBean = new AppEmployeeWorkInfo();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();

        // 工作经历
        for (int i = 0; i < views1.size(); i++)
        {
            // A work row is sent only when all six fields are filled. Partly filled rows are
            // dropped without a message, while their filled fields are still copied onto the
            // unused object.
            ResumeView resumeView = views1.get(i);
            AppWorkResume workResume = new AppWorkResume();
            if (!StringUtil.isEmpty(resumeView.getStartDate()))
            {
                workResume.setWorkBeginTime(resumeView.getStartDate());
            }
            if (!StringUtil.isEmpty(resumeView.getEndDate()))
            {
                workResume.setWorkEndTime(resumeView.getEndDate());
            }
            if (!StringUtil.isEmpty(resumeView.getCompName()))
            {
                workResume.setWorkResumeCompany(resumeView.getCompName());
            }
            if (!StringUtil.isEmpty(resumeView.getDepartment()))
            {
                workResume.setWorkResumeDepartment(resumeView.getDepartment());
            }
            if (!StringUtil.isEmpty(resumeView.getPost()))
            {
                workResume.setWorkResumePost(resumeView.getPost());
            }
            if (!StringUtil.isEmpty(resumeView.getDesc()))
            {
                workResume.setWorkResumeWorkinfo(resumeView.getDesc());
            }
            // The row's reward and penalty records are attached only when it has some.
            if (resumeView.getList().size() > 0 && resumeView.getList() != null)
            {
                workResume.setWorkResumeRecord(resumeView.getList());
            }
            if (!StringUtil.isEmpty(resumeView.getStartDate()) && !StringUtil.isEmpty(resumeView.getEndDate())
                    && !StringUtil.isEmpty(resumeView.getCompName())
                    && !StringUtil.isEmpty(resumeView.getDepartment())
                    && !StringUtil.isEmpty(resumeView.getPost()) && !StringUtil.isEmpty(resumeView.getDesc()))
            {
                list2.add(workResume);
            }
        }
        if (list2 != null && list2.size() > 0)
        {
            paramsBean.setWorkResume(list2);
        }

        // 教育经历
        for (int i = 0; i < views2.size(); i++)
        {
            // A study row is sent only when start, end, major and school are all present.
            StudyResumeView studyView = views2.get(i);
            AppStudyResume studyResume = new AppStudyResume();
            if (!StringUtil.isEmpty(studyView.getStartDate()))
            {
                studyResume.setLearnBeginTime(studyView.getStartDate());
            }
            if (!StringUtil.isEmpty(studyView.getEndDate()))
            {
                studyResume.setLearnEndTime(studyView.getEndDate());
            }
            if (!StringUtil.isEmpty(studyView.getMajor()))
            {
                studyResume.setStudyResumeMajor(studyView.getMajor());
            }
            if (!StringUtil.isEmpty(studyView.getSchoolName()))
            {
                studyResume.setStudyResumeName(studyView.getSchoolName());
            }
            if (!StringUtil.isEmpty(studyView.getStartDate()) && !StringUtil.isEmpty(studyView.getEndDate())
                    && !StringUtil.isEmpty(studyView.getMajor())
                    && !StringUtil.isEmpty(studyView.getSchoolName()))
            {
                list1.add(studyResume);
            }
        }
        if (list1 != null && list1.size() > 0)
        {
            paramsBean.setStudyResume(list1);
        }

        // 奖惩记录
        for (int i = 0; i < views3.size(); i++)
        {
            // Every award view is sent as it is, with no field check.
            AppWorkResumeRecord record = new AppWorkResumeRecord();
            record.setDate(views3.get(i).getDate());
            record.setContent(views3.get(i).getContent());
            list3.add(record);
        }
        if (list3 != null && list3.size() > 0)
        {
            paramsBean.setAwards(list3);
        }

        // May be "" after the user clears the selection; it is sent as it is.
        paramsBean.setEducation(education);
        // Works on a copy, so removing the placeholder does not change the grid's list. The grid
        // keeps at most one "", so one remove is enough.
        ArrayList<String> diplomaList = new ArrayList<>();
        diplomaList.addAll(selectedDataLists1);
        if (diplomaList.contains(""))
        {
            diplomaList.remove("");
        }
        // Commons Lang join gives "" for an empty list and "a,b" for two URLs, the same comma
        // format the load path splits.
        paramsBean.setDiploma(StringUtils.join(diplomaList, ","));
        paramsBean.setPosition(et_position.getText().toString().trim());

        // 外语
        List<AppLanguageBean> languageList = new ArrayList<>();
        for (int i = 0; i < views4.size(); i++)
        {
            // Only languages whose adapter holds a value are sent.
            if (!StringUtil.isNull(views4.get(i).getValue()))
            {
                AppLanguageBean languageBean = new AppLanguageBean();
                languageBean.setName(views4.get(i).getName());
                languageBean.setValue(views4.get(i).getValue());
                languageList.add(languageBean);
            }
        }
        if (languageList.size() > 0)
        {
            paramsBean.setLanguage(languageList);
        }

        ArrayList<String> languageImages = new ArrayList<>();
        languageImages.addAll(selectedDataLists2);
        if (languageImages.contains(""))
        {
            languageImages.remove("");
        }
        paramsBean.setLanguageGradeImages(StringUtils.join(languageImages, ","));
        paramsBean.setComputerGrade(computer_level);

        ArrayList<String> computerImages = new ArrayList<>();
        computerImages.addAll(selectedDataLists3);
        if (computerImages.contains(""))
        {
            computerImages.remove("");
        }
        paramsBean.setComputerGradeImages(StringUtils.join(computerImages, ","));

        ArrayList<String> skillImages = new ArrayList<>();
        skillImages.addAll(selectedDataLists4);
        if (skillImages.contains(""))
        {
            skillImages.remove("");
        }
        paramsBean.setSkillImages(StringUtils.join(skillImages, ","));

        ArrayList<String> awardsImages = new ArrayList<>();
        awardsImages.addAll(selectedDataLists5);
        if (awardsImages.contains(""))
        {
            awardsImages.remove("");
        }
        paramsBean.setAwardsImags(StringUtils.join(awardsImages, ","));

        // These come from the picker broadcasts or from setData.
        paramsBean.setStartWorkDate(startWorkDate);
        paramsBean.setCompanyStartWorkDate(companyStartWorkDate);
        paramsBean.setInterest(et_interest.getText().toString().trim());
        paramsBean.setSelfEvaluation(et_assessment.getText().toString().trim());
        return JsonUtils.toJson(paramsBean);
    }

    /**
     * Name of the option panel opened most recently, written by the header clicks and read only by
     * the 219 case.
     */
    private String flag = "";

    /**
     * Handles replies from the activities this fragment starts and from image pickers. Every
     * action is ignored unless this page is currently the visible one.
     */
    public class MyReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // With several pages registered for the same actions, this check keeps a broadcast
            // from changing a hidden page.
            if (getUserVisibleHint())
            {
                int tag = intent.getIntExtra("tag", 0);
                // Reloads only for tag 2; other tags are for other pages.
                if ("ER_RECORD".equals(intent.getAction()) && tag == 2)
                {
                    find_employee_work();
                } else if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction()))
                {
                    // The index extra sets mIndex before the upload starts, so the UPLOAD_IMAGE
                    // reply appends to that grid. A missing index gives -1 and nothing is
                    // uploaded.
                    String flag = intent.getStringExtra("FLAG");
                    mIndex = intent.getIntExtra("index", -1);
                    if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag))
                    {
                        String imgPath = intent.getStringExtra("IMGPATH");
                        List<String> selectedDataLists = new ArrayList<>();
                        // The upload call is the same for every grid, so only the 1-to-5 range
                        // check changes behaviour. Empty paths are skipped.
                        if (mIndex != -1)
                        {
                            // 证书图片
                            if (mIndex == 1)
                            {
                                if (!StringUtil.isEmpty(imgPath))
                                {
                                    selectedDataLists.add(imgPath);
                                }
                                if (selectedDataLists.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists, true);
                                }
                            } else if (mIndex == 2)
                            {
                                if (!StringUtil.isEmpty(imgPath))
                                {
                                    selectedDataLists.add(imgPath);
                                }
                                if (selectedDataLists.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists, true);
                                }
                            } else if (mIndex == 3)
                            {
                                if (!StringUtil.isEmpty(imgPath))
                                {
                                    selectedDataLists.add(imgPath);
                                }
                                if (selectedDataLists.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists, true);
                                }
                            } else if (mIndex == 4)
                            {
                                if (!StringUtil.isEmpty(imgPath))
                                {
                                    selectedDataLists.add(imgPath);
                                }
                                if (selectedDataLists.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists, true);
                                }
                            } else if (mIndex == 5)
                            {
                                if (!StringUtil.isEmpty(imgPath))
                                {
                                    selectedDataLists.add(imgPath);
                                }
                                if (selectedDataLists.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists, true);
                                }
                            }
                            // Redraws at once with the old entries; the new URLs appear when the
                            // upload reply reaches the handler.
                            refresh(mIndex);
                        }
                    }
                    if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag))
                    {
                        List<String> selectedDataList = intent.getStringArrayListExtra("selectedDataList");
                        // A multi-select needs a non-empty list and a known grid; otherwise
                        // nothing is uploaded or redrawn.
                        if (selectedDataList != null && selectedDataList.size() > 0 && mIndex != -1)
                        {
                            if (mIndex == 1)
                            {
                                if (selectedDataList.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataList, true);
                                }
                            } else if (mIndex == 2)
                            {
                                if (selectedDataList.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataList, true);
                                }
                            } else if (mIndex == 3)
                            {
                                if (selectedDataList.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataList, true);
                                }
                            } else if (mIndex == 4)
                            {
                                if (selectedDataList.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataList, true);
                                }
                            } else if (mIndex == 5)
                            {
                                if (selectedDataList.size() > 0)
                                {
                                    // 上传图片
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataList, true);
                                }
                            }
                            refresh(mIndex);
                        }
                    }
                } else if ("ERECORDDATE".equals(intent.getAction()))
                {
                    // A missing index extra falls back to 0, so the date goes to the first row.
                    int index = intent.getIntExtra("index", 0);
                    String type = intent.getStringExtra("dtype");
                    date = intent.getStringExtra("date");
                    dflag = intent.getIntExtra("flag", 0);
                    // dflag 1 means a work row date; any other value means a study row. dtype
                    // "start" or "end" picks the field, and any other dtype is ignored.
                    if (dflag == 1)
                    {
                        if (type.equals("start"))
                        {
                            views1.get(index).setStartDate(date);
                        } else if (type.equals("end"))
                        {
                            views1.get(index).setEndDate(date);
                        }
                    } else
                    {
                        if (type.equals("start"))
                        {
                            views2.get(index).setStartDate(date);
                        } else if (type.equals("end"))
                        {
                            views2.get(index).setEndDate(date);
                        }
                    }
                } else if ("rewards_and_penalties".equals(intent.getAction()))
                {
                    // Adds or edits a reward or penalty record inside the work row at index. The
                    // flag string tells ResumeView which of its records to update.
                    int index = intent.getIntExtra("index", 0);
                    String flag = intent.getStringExtra("flag");
                    Boolean isResumeEdit = intent.getBooleanExtra("isEdit", false);
                    AppWorkResumeRecord workResumeRecord = (AppWorkResumeRecord) intent.getSerializableExtra("record");
                    if (isResumeEdit)
                    {
                        views1.get(index).editRecord(workResumeRecord, index, flag);
                    } else
                    {
                        views1.get(index).addRecord(workResumeRecord, index, flag);
                    }
                } else if ("hortation".equals(intent.getAction()))
                {
                    // Award records for the page: the flag key identifies the record, and isEdit
                    // chooses between updating it and adding it.
                    String flag = intent.getStringExtra("flag");
                    Boolean isEdit = intent.getBooleanExtra("isEdit", false);
                    AppWorkResumeRecord record = (AppWorkResumeRecord) intent.getSerializableExtra("record");
                    if (isEdit)
                    {
                        int index = 0;
                        // Walks flags until the key matches; the same index is used in views3 and
                        // list3, which stay in that order.
                        while (index < flags.size() && !flag.equals(flags.get(index)))
                        {
                            index++;
                        }
                        views3.get(index).setDate(record.getDate());
                        views3.get(index).setContent(record.getContent());
                        list3.get(index).setDate(record.getDate());
                        list3.get(index).setContent(record.getContent());
                    } else
                    {
                        // A new view is appended to ll_awards, views3 and flags in step, and the
                        // award panel is opened so it can be seen.
                        AwardRecordView view = new AwardRecordView(mContext, record, mHandler, -1, flag);
                        ll_awards_out.setVisibility(View.VISIBLE);
                        flags.add(flag);
                        ll_awards.addView(view.getView());
                        views3.add(view);
                        // Any exception from list3.add is swallowed, after the view and key have
                        // already been added.
                        try
                        {
                            list3.add(record);
                        } catch (Exception e)
                        {
                        }
                    }
                } else if ("modifyinfo_success2".equals(intent.getAction()))
                {
                    int temp = intent.getIntExtra("temp", 0);
                    String fields = intent.getStringExtra("date");
                    // The temp extra matches the value the rl_work_time (1) and rl_work_date (2)
                    // clicks sent to the picker.
                    if (temp == 1)
                    {
                        tv_work_time.setText(fields);
                        startWorkDate = fields;
                    } else
                    {
                        tv_work_date.setText(fields);
                        companyStartWorkDate = fields;
                    }

                } else if ("WORKDESCRIBE".equals(intent.getAction()))
                {
                    String desc = intent.getStringExtra("content");
                    int index = intent.getIntExtra("index", 0);
                    // The description is written back into the work row at index, which the row's
                    // own editor chose.
                    views1.get(index).setDesc(desc);
                }
            } else {
                // While the page is hidden, ISQUIT is the only action handled; it finishes the
                // host activity.
                if ("ISQUIT".equals(intent.getAction()))
                {
                    mContext.finish();
                }

            }

        }
    }

    public void registerMyReceiver()
    {
        // A new receiver is registered with each created view; onDestroyView removes it.
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority matters only for ordered broadcasts, where this receiver is called before
        // receivers with lower priority.
        filter.setPriority(1000);
        filter.addAction("ADD_MATERIAL_ACTIVE");
        filter.addAction("ERECORDDATE");
        filter.addAction("hortation"); // 添加记录 奖惩记录
        filter.addAction("rewards_and_penalties"); // 添加记录 工作经历
        filter.addAction("modifyinfo_success2");
        filter.addAction("WORKDESCRIBE");
        filter.addAction("ER_RECORD");
        // Android 13 and later require the exported flag; RECEIVER_NOT_EXPORTED restricts delivery
        // to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else
        {
            // On older versions, only senders holding the permission defined in this app's
            // Manifest class can reach this receiver.
            mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    @Override
    public void onDestroyView()
    {
        // The receiver is registered on the activity context, so it has to be removed here or it
        // would stay registered after the view is gone.
        if (mMyReceiver != null)
        {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Never assigned in this class, so it stays false.
     */
    private boolean isPrepared;

    /**
     * Rebuilds the form from a loaded record. When the server sends a list, the matching rows,
     * counters and container views are cleared first, so reloading never adds to old rows. Option
     * adapters, languages, basic fields, study rows, work rows, awards and language grades follow
     * in that order.
     */
    protected void setData(AppEmployeeWorkInfo paramsBean)
    {
        if (paramsBean == null)
        {
            return;
        }
        list1 = paramsBean.getStudyResume();
        list2 = paramsBean.getWorkResume();
        // A missing awards list keeps the current list3, which is never null, so award views and
        // keys are always cleared below.
        list3 = paramsBean.getAwards() != null ? paramsBean.getAwards() : list3;

        // A null study list keeps the existing rows. An empty list clears them, and the branch
        // below adds one blank row.
        if (list1 != null)
        {
            index1 = -1;
            number = 0;
            views2.clear();
            ll_study.removeAllViews();
        }
        if (list2 != null)
        {
            index2 = -1;
            number2 = 0;
            views1.clear();
            ll_resume.removeAllViews();
        }
        if (list3 != null)
        {
            views3.clear();
            flags.clear();
            ll_awards.removeAllViews();
        }

        // Sets the preselected name that the new education adapter uses below.
        if (!StringUtil.isEmpty(paramsBean.getEducation()))
        {
            education = paramsBean.getEducation();
            tv_education.setText(education);
        }
        if (!StringUtil.isEmpty(paramsBean.getComputerGrade()))
        {
            computer_level = paramsBean.getComputerGrade();
            tv_computer_level.setText(computer_level);
        }

        // 学历
        erAdapter1 = new ERecord1Adapter(mContext, 1, education);
        // New adapters are made so the preselected value matches the loaded record.
        lv_education.setAdapter(erAdapter1);
        // 计算机等级
        erAdapter3 = new ERecord1Adapter(mContext, 1, computer_level);
        lv_computer_level.setAdapter(erAdapter3);

        if (erAdapter1 != null)
        {
            erAdapter1.clear();
        }
        // The server's option list replaces the adapter contents; the true argument is handled by
        // ERecord1Adapter.
        erAdapter1.setLocalList(paramsBean.getEducationList(), true);

        if (erAdapter3 != null)
        {
            erAdapter3.clear();
        }
        erAdapter3.setLocalList(paramsBean.getComputerGradeList(), true);

        // 外语
        if (paramsBean.getLanguageList().size() > 0)
        {
            // One LanguageAdapter per language type; saved values are passed so earlier answers
            // show as selected.
            ll_language.removeAllViews();
            views4.clear();
            for (AppLanguageType appLanguageType : paramsBean.getLanguageList())
            {
                // Runs on every pass, so the panel is closed again and reopened only when a saved
                // value exists and the record is under review.
                ll_language.setVisibility(View.GONE);
                iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                if (paramsBean.getLanguage() != null && paramsBean.getLanguage().size() > 0)
                {
                    // Under review, the adapter is built with the extra true argument and the
                    // panel is opened to show the saved answers.
                    if (IsChecking)
                    {
                        ll_language.setVisibility(View.VISIBLE);
                        iv_arrow5.setImageResource(R.drawable.shangjiantou);
                        LanguageAdapter adapter = new LanguageAdapter(mContext, 1, appLanguageType,
                                paramsBean.getLanguage(), true);
                        views4.add(adapter);
                        ll_language.addView(adapter.getView());
                    } else
                    {
                        LanguageAdapter adapter = new LanguageAdapter(mContext, 1, appLanguageType,
                                paramsBean.getLanguage());
                        views4.add(adapter);
                        ll_language.addView(adapter.getView());
                    }
                } else
                {
                    LanguageAdapter adapter = new LanguageAdapter(mContext, 1, appLanguageType);
                    views4.add(adapter);
                    ll_language.addView(adapter.getView());
                }
            }

        }

        // 基本信息
        education = paramsBean.getEducation();
        // Sets education again without a check, so an empty server value clears the preselection
        // made above.
        tv_education.setText(education);
        et_position.setText(paramsBean.getPosition());
        startWorkDate = paramsBean.getStartWorkDate();
        tv_work_time.setText(startWorkDate);
        companyStartWorkDate = paramsBean.getCompanyStartWorkDate();
        tv_work_date.setText(companyStartWorkDate);
        et_interest.setText(paramsBean.getInterest());
        et_assessment.setText(paramsBean.getSelfEvaluation());

        // 教育经历
        if (list1 != null && list1.size() > 0)
        {
            // index1 and number move for every server entry, including entries skipped below, so
            // they count entries rather than rows shown.
            for (int i = 0; i < list1.size(); i++)
            {
                index1++;
                number++;

                if (IsChecking)
                {
                    ll_study_out.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.shangjiantou);
                } else
                {
                    ll_study_out.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.jiantouyouright);
                }

                // An entry missing any of start, end, school or major gets no row.
                if (StringUtil.isEmpty(list1.get(i).getLearnBeginTime()) ||
                        StringUtil.isEmpty(list1.get(i).getLearnEndTime()) ||
                        StringUtil.isEmpty(list1.get(i).getStudyResumeName()) ||
                        StringUtil.isEmpty(list1.get(i).getStudyResumeMajor()))
                {
                    continue;
                } else
                {
                    // Under review, rows are built with the extra true argument; otherwise they
                    // are built as plain editable rows.
                    if (IsChecking)
                    {
                        StudyResumeView view = new StudyResumeView(mContext, index1, true);
                        ll_study.addView(view.getView());
                        view.setStartDate(list1.get(i).getLearnBeginTime());
                        view.setEndDate(list1.get(i).getLearnEndTime());
                        view.setSchoolName(list1.get(i).getStudyResumeName());
                        view.setMajor(list1.get(i).getStudyResumeMajor());
                        views2.add(view);
                    } else
                    {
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
        } else if (views2 == null || views2.size() <= 0)
        {
            // No saved study entries and no rows left: one blank row is added so the add button
            // and isComplete have a row to check.
            if (IsChecking)
            {
                ll_study_out.setVisibility(View.GONE);
            }
            index1++;
            number++;
            StudyResumeView view = new StudyResumeView(mContext, index1);
            ll_study.addView(view.getView());
            views2.add(view);
        }

        // 工作经历
        if (list2 != null && list2.size() > 0)
        {
            // Like the study loop, index2 and number2 advance for every entry, including null
            // entries that are skipped.
            for (int i = 0; i < list2.size(); i++)
            {
                index2++;
                number2++;
                if (IsChecking)
                {
                    ll_resume_out.setVisibility(View.VISIBLE);
                    iv_arrow2.setImageResource(R.drawable.shangjiantou);
                } else
                {
                    ll_resume_out.setVisibility(View.GONE);
                    iv_arrow2.setImageResource(R.drawable.jiantouyouright);
                }
                // ResumeView builds itself from the saved record, so no field check is made here.
                if (list2.get(i) != null)
                {
                    if (IsChecking)
                    {
                        ResumeView view = new ResumeView(mContext, list2.get(i), index2, true);
                        ll_resume.addView(view.getView());
                        views1.add(view);
                    } else
                    {
                        ResumeView view = new ResumeView(mContext, list2.get(i), index2);
                        ll_resume.addView(view.getView());
                        views1.add(view);
                    }
                }
            }
        } else if (views1 == null || views1.size() <= 0)
        {
            // No saved work entries and no rows left: one blank row is added, as init does.
            if (IsChecking)
            {
                ll_resume_out.setVisibility(View.GONE);
            }
            index2++;
            number2++;
            ResumeView view = new ResumeView(mContext, index2);
            views1.add(view);
            ll_resume.addView(view.getView());
        }

        // 奖惩记录
        if (list3 != null)
        {
            // Each loaded award gets a new key from temp, so keys from a load never clash with
            // keys from the add button.
            for (int i = 0; i < list3.size(); i++)
            {
                ll_awards_out.setVisibility(View.VISIBLE);
                // Raising temp before building the key keeps flags and the view's key equal, for
                // example "2223" for the first award after startup.
                temp += 1;
                flags.add(temp + "");
                if (IsChecking)
                {
                    ll_awards_out.setVisibility(View.VISIBLE);
                    iv_arrow12.setImageResource(R.drawable.shangjiantou);
                    AwardRecordView view = new AwardRecordView(mContext, list3.get(i), mHandler, -1, temp + "", true);
                    ll_awards.addView(view.getView());
                    views3.add(view);
                } else
                {
                    ll_awards_out.setVisibility(View.GONE);
                    iv_arrow12.setImageResource(R.drawable.jiantouyouright);
                    AwardRecordView view = new AwardRecordView(mContext, list3.get(i), mHandler, -1, temp + "");
                    ll_awards.addView(view.getView());
                    views3.add(view);
                }
            }
        }

        // 语言等级
        if (erAdapter2 != null)
        {
            // The saved language entries become the language grade list; the panel opens only when
            // the record is under review and there are entries to show.
            erAdapter2.clear();
        }
        erAdapter2.setLocalList(paramsBean.getLanguage(), true);
        if (paramsBean.getLanguage() != null && paramsBean.getLanguage().size() > 0)
        {
            if (IsChecking)
            {
                ll_language_level.setVisibility(View.VISIBLE);
                iv_arrow7.setImageResource(R.drawable.shangjiantou);
            } else
            {
                ll_language_level.setVisibility(View.GONE);
                iv_arrow7.setImageResource(R.drawable.jiantouyouright);
            }
        }
    }

    /**
     * Read-only mode. Submitting, adding rows, option panels and date pickers are blocked, and the
     * open option lists are hidden. The four image headers stay clickable so uploaded images can
     * still be viewed. rl_level_book is not changed here.
     */
    public void setView()
    {
        bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
        bt_handle.setText("审核中");
        bt_handle.setClickable(false);
        rl_training.setClickable(false);  //教育经历
        rl_work_resume.setClickable(false);
        rl_education.setClickable(false);
        rl_certificate.setClickable(true);
        rl_newcomer.setClickable(false);
        rl_add_resume.setClickable(false);
        et_position.setEnabled(false);
        rl_language.setClickable(false);
        rl_language_level.setClickable(false);
        rl_computer_level.setClickable(false);
        rl_computer_img.setClickable(true);
        rl_skills_img.setClickable(true);
        rl_awards.setClickable(false);
        rl_winning_img.setClickable(true);
        rl_work_time.setClickable(false);
        rl_work_date.setClickable(false);
        et_interest.setEnabled(false);
        et_assessment.setEnabled(false);
        rl_new_awards.setClickable(false);

        // The option lists may have been left open by header clicks, and their headers cannot be
        // tapped now, so they are hidden.
        ll_education.setVisibility(View.GONE);
        ll_computer_level.setVisibility(View.GONE);
    }

    /**
     * Editable mode, the reverse of setView. It enables every header and field, including
     * rl_level_book, and sets the submit button to send the changes for review.
     */
    public void setNoCheckingView()
    {
        bt_handle.setBackgroundResource(R.drawable.zhuanfaxiaji);
        bt_handle.setText("确认修改，发送审核");
        bt_handle.setClickable(true);

        rl_training.setClickable(true);  //教育经历
        rl_work_resume.setClickable(true);
        rl_education.setClickable(true);
        rl_certificate.setClickable(true);
        rl_newcomer.setClickable(true);
        rl_add_resume.setClickable(true);
        et_position.setEnabled(true);
        rl_language.setClickable(true);
        rl_language_level.setClickable(true);
        rl_level_book.setClickable(true);
        rl_computer_level.setClickable(true);
        rl_computer_img.setClickable(true);
        rl_skills_img.setClickable(true);
        rl_awards.setClickable(true);
        rl_winning_img.setClickable(true);
        rl_work_time.setClickable(true);
        rl_work_date.setClickable(true);
        et_interest.setEnabled(true);
        et_assessment.setEnabled(true);
        rl_new_awards.setClickable(true);
    }
}
