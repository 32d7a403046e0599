/*
 * Edits and submits an employee's life record: bank card, height, weight, vision level, a growable
 * list of family members, supplies, and vehicle details with a grid of car photos. onCreateView
 * injects the views and init requests the saved record; the reply reaches mHandler, where setData
 * fills the form and, when the record is pending approval, setView locks it. Family rows live in
 * parallel registries indexed by position and counted by number, with the layout's own row at
 * index 0 and rows from addContent after it. Picked photo paths and chosen dates arrive by
 * broadcast through MyReceiver, and image replies are joined with getStr and stored through
 * setImagesUrl. Submitting serializes the form with getDataJson and posts it with the current
 * coordinates.
 */
package com.solrora.dotdoublehr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.adapter.ERecordChooseAdapter;
import com.solrora.dotdoublehr.adapter.SuppliesAdapter;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppCarInfoBean;
import com.solrora.dotdoublehr.bean.AppEmployeeOtherInfo;
import com.solrora.dotdoublehr.bean.AppFamilyInfoBean;
import com.solrora.dotdoublehr.bean.AppImage;
import com.solrora.dotdoublehr.bean.AppLifeInfoBean;
import com.solrora.dotdoublehr.bean.AppSuppliesBean;
import com.solrora.dotdoublehr.entity.AppLifeInfoEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseFragment, which supplies mContext; onCreateView assigns it before init, the receiver
 * or any request uses it, so nothing here may run before the view is created.
 */
public class ERecordSecondaryFragment4 extends BaseFragment {

    /**
     * Message code the photo grid's delete action must use; mHandler's case 1000 removes the photo
     * at msg.arg1.
     */
    public static final int WHAT_DEL_MSG = 1000;

    @ViewInject(R.id.bt_handle)
    private Button bt_handle;// 提交申请

    @ViewInject(R.id.gv_add_image)
    private MyGridView gv_add_image;

    @ViewInject(R.id.et_height)
    private EditText et_height;// 身高

    @ViewInject(R.id.et_weight)
    private EditText et_weight;// 体重

    @ViewInject(R.id.et_wage_bank)
    private EditText et_wage_bank;// 开户行

    @ViewInject(R.id.et_wage_card)
    private EditText et_wage_card;// 工资卡卡号

    @ViewInject(R.id.iv_arrow)
    private ImageView iv_arrow;

    @ViewInject(R.id.iv_arrow_car)
    private ImageView iv_arrow_car;// 车辆信息图片

    @ViewInject(R.id.iv_arrow_relation)
    private ImageView iv_arrow_relation;

    @ViewInject(R.id.ll_car_brand)
    private LinearLayout ll_car_brand;

    @ViewInject(R.id.ll_car_info)
    private LinearLayout ll_car_info;

    @ViewInject(R.id.lv_car_brand)
    private MyListView lv_car_brand;

    @ViewInject(R.id.ll_content_view)
    private LinearLayout ll_content_view;

    @ViewInject(R.id.ll_image)
    private LinearLayout ll_image;

    @ViewInject(R.id.ll_vision)
    private LinearLayout ll_vision;

    @ViewInject(R.id.lv_vision)
    private MyListView lv_vision;

    @ViewInject(R.id.ll_relation)
    private LinearLayout ll_relation;

    @ViewInject(R.id.ll_supplies)
    private LinearLayout ll_supplies;

    @ViewInject(R.id.lv_supplies)
    private MyListView lv_supplies;

    @ViewInject(R.id.lv_relation)
    private MyListView lv_relation;

    @ViewInject(R.id.rl_age)
    private RelativeLayout rl_age;

    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;

    @ViewInject(R.id.rl_car)
    private RelativeLayout rl_car;

    @ViewInject(R.id.rl_driving_licence)
    private RelativeLayout rl_driving_licence;// 驾驶证有效期

    @ViewInject(R.id.rl_engine_num)
    private RelativeLayout rl_engine_num;

    @ViewInject(R.id.rl_car_num)
    private RelativeLayout rl_car_num;

    @ViewInject(R.id.rl_car_info)
    private RelativeLayout rl_car_info;

    @ViewInject(R.id.rl_expire_time)
    private RelativeLayout rl_expire_time;// 保险到期时间

    @ViewInject(R.id.rl_family)
    private RelativeLayout rl_family;

    @ViewInject(R.id.ll_family_info)
    private View ll_family_info;// 家庭信息字段总容器

    @ViewInject(R.id.rl_image)
    private RelativeLayout rl_image;

    @ViewInject(R.id.rl_insurance)
    private RelativeLayout rl_insurance;

    @ViewInject(R.id.rl_model)
    private RelativeLayout rl_model;

    @ViewInject(R.id.rl_name)
    private RelativeLayout rl_name;

    @ViewInject(R.id.rl_newcomer)
    private RelativeLayout rl_newcomer;

    @ViewInject(R.id.rl_record_four)
    private RelativeLayout rl_record_four;

    @ViewInject(R.id.rl_register_time)
    private RelativeLayout rl_register_time;

    @ViewInject(R.id.rl_relation)
    private RelativeLayout rl_relation;

    @ViewInject(R.id.rl_supplies)
    private RelativeLayout rl_supplies;

    @ViewInject(R.id.rl_vision)
    private RelativeLayout rl_vision;

    @ViewInject(R.id.rl_year_careful)
    private RelativeLayout rl_year_careful;

    @ViewInject(R.id.tv_age)
    private EditText tv_age;

    @ViewInject(R.id.tv_car_brand)
    private TextView tv_car_brand;

    @ViewInject(R.id.tv_car_num)
    private EditText tv_car_num;

    @ViewInject(R.id.tv_driving_licence)
    private TextView tv_driving_licence;// 驾驶证有效期

    @ViewInject(R.id.tv_engine_num)
    private EditText tv_engine_num;

    @ViewInject(R.id.tv_expire_time)
    private TextView tv_expire_time;// 保险到期时间

    @ViewInject(R.id.tv_frame_num)
    private EditText tv_frame_num;

    @ViewInject(R.id.tv_ins_company)
    private EditText tv_ins_company;

    @ViewInject(R.id.tv_insurance_time)
    private TextView tv_insurance_time;

    @ViewInject(R.id.tv_line)
    private TextView tv_line;

    @ViewInject(R.id.tv_model)
    private EditText tv_model;

    @ViewInject(R.id.tv_name)
    private EditText tv_name;

    @ViewInject(R.id.tv_register_time)
    private TextView tv_register_time;

    @ViewInject(R.id.tv_relation)
    private TextView tv_relation;// 与本人关系

    @ViewInject(R.id.tv_vision_level)
    private TextView tv_vision_level;

    @ViewInject(R.id.tv_year_careful)
    private TextView tv_year_careful;// 年检有效期

    @ViewInject(R.id.iv_arrow2)
    private ImageView iv_arrow2;

    @ViewInject(R.id.iv_arrow3)
    private ImageView iv_arrow3;

    @ViewInject(R.id.iv_arrow4)
    private ImageView iv_arrow4;

    @ViewInject(R.id.iv_arrow5)
    private ImageView iv_arrow5;

    @ViewInject(R.id.iv_arrow6)
    private ImageView iv_arrow6;

    /**
     * Replaced rather than updated whenever the grid's list changes: refresh(100) and the
     * pending-approval branch of message 249 each build a new UploadImgAdapter.
     */
    private UploadImgAdapter pubishAdapter = null;// 车辆信息适配器
    /**
     * Backing list of the editable photo grid: local and server paths, followed by one
     * empty-string entry while fewer than nine entries are held; refresh(100) keeps that entry
     * last.
     */
    private ArrayList<String> selectedDataLists = new ArrayList<>();// 车辆信息照片

    /**
     * Rebuilt on each successful upload reply (message 287) as the earlier server paths plus the
     * returned sources, then joined by getStr for setImagesUrl; while pending approval it also
     * backs the grid directly.
     */
    private ArrayList<String> selectedDataLists1Net = new ArrayList<>();

    /**
     * Paths split from the loaded record's carPic; deleting a photo removes its path here so later
     * joins leave it out.
     */
    private List<String> selectedDataLists1BeforeNet = new ArrayList<String>();

    /**
     * Local paths picked since the view was created; every new pick appends here and the whole
     * list is handed to AppUtils.upLoadMoreImage again, so earlier picks go along with each new
     * one.
     */
    private List<String> selectImage = new ArrayList<String>();// 待上传

    /**
     * Created in registerMyReceiver and unregistered in onDestroyView, which checks for null
     * first.
     */
    private MyReceiver mMyReceiver;// 注册广播

    /**
     * Last age parsed by the static row's watcher; stays 0 until a number is typed.
     */
    private int ages = 0;// 当前年龄;

    /**
     * Shared by the age watchers of every row added by addContent, so it holds whichever row
     * parsed last.
     */
    private int ages1 = 0;// 当前年龄;

    private View view = null;

    private AppEmployeeOtherInfo paramsBean = null;

    /**
     * Open state of each collapsible section, flipped in OnClick; a true value goes with the
     * up-arrow icon and a visible section.
     */
    private boolean isShow1 = false;
    private boolean isShow2 = false;
    private boolean isShow3 = false;
    private boolean isShow4 = false;
    private boolean isShow5 = false;
    private boolean isShow6 = false;
    private boolean isShow7 = false;
    private boolean isShow8 = false;

    /**
     * Open state of the relation list in added family rows; addContent resets it to false, and
     * every added row's header listener reads and flips this one shared field.
     */
    private boolean Rlation = false;

    /**
     * mAdapter1 serves lv_vision, mAdapter2 lv_car_brand and mAdapter3 lv_relation; setData
     * replaces all three once the record loads, and opening an added row's relation list reassigns
     * mAdapter3 to that row's list.
     */
    private ERecordChooseAdapter mAdapter1;
    private ERecordChooseAdapter mAdapter2;
    private ERecordChooseAdapter mAdapter3;

    private int flag = 0;

    /**
     * Index extra of the last ADD_MATERIAL_ACTIVE broadcast; only 100, the index refresh and the
     * grid adapter are built with, is accepted.
     */
    private int mIndex = -1;

    /**
     * Parallel per-row registries: position 0 holds the layout's own family row and position i the
     * i-th row added by addContent, so one index addresses the same row in each list. isComplete
     * and getDataJson read the rows through listViewData.
     */
    private LinkedList<View> listViewData;
    private LinkedList<EditText> nameList;
    private LinkedList<EditText> ageList;
    private LinkedList<TextView> relationList;
    private LinkedList<LinearLayout> layoutList;
    private LinkedList<MyListView> myViewList;

    /**
     * Count of family rows, starting at 1 for the static row, so number - 1 is the index of the
     * last row; addContent raises it before inserting and deleteContent lowers it after removing.
     */
    private int number = 1;// 做为添加和删除的标记

    private boolean isFirst = true;

    /**
     * True when the loaded record reports it is pending approval; it locks the form through
     * setView and makes addContent build its rows disabled.
     */
    private boolean isChecking = false;

    private AppSuppliesBean appSupBean;

    private AppFamilyInfoBean faInfoBean;

    private AppLifeInfoBean appBean = null;

    private String imageId = "";

    /**
     * Car picture id sent as carPic by getDataJson; set from the loaded record's carPicId and from
     * the id in a message 217 reply.
     */
    private String carImg = "";

    /**
     * vision, car and relation are the current selections handed to new adapters; vision1, car1
     * and relation2 remember the previous tap in each list so a second tap on the same row clears
     * it.
     */
    private String vision = "";

    private String car = "";

    private String relation = "";

    /**
     * relation1 and relation3 play the same two roles for added family rows and are shared by all
     * of them; addContent resets both to empty.
     */
    private String relation1 = "";

    private String vision1 = "";

    private String relation2 = "";

    private String relation3 = "";

    private String car1 = "";

    private LinkedList<ArrayList<String>> selectedData;

    /**
     * Tap counters behind the select/clear toggles of the vision, relation, car brand and
     * added-row relation lists; see the vision listener in init for a trace.
     */
    private int check1 = 0;

    private int check2 = 0;

    private int check3 = 0;

    private int check4 = 0;

    private StringBuffer sb = new StringBuffer();

    private String imgStr = "";

    /**
     * Last record loaded by message 249; added rows take their relation options from its relation
     * list when their list is opened.
     */
    private AppLifeInfoBean lifeBean = new AppLifeInfoBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, then ViewUtils.inject binds the @ViewInject fields and the
        // @OnClick handler; injection must come before init because init and initCtrl read the
        // injected views.
        view = inflater.inflate(R.layout.fragment_record_four, null);
        mContext = getActivity();
        ViewUtils.inject(this, view);
        init();
        registerMyReceiver();
        return view;

    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ERecordSecondaryFragment4() {
    }

    private void init() {
        // Order matters: initCtrl records the static row before anything reads the registries,
        // refresh(100) puts the grid in place, getLifeInfo requests the record whose reply
        // replaces the three adapters built below with empty selections, and jude attaches the
        // keyboard check.
        initCtrl();// 初始化不定长容器列表
        refresh(100);
        getLifeInfo();// 获取家庭与医疗信息
        jude();// 软键盘的隐藏

        mAdapter1 = new ERecordChooseAdapter(mContext, 7, vision);// 视力
        lv_vision.setAdapter(mAdapter1);
        mAdapter3 = new ERecordChooseAdapter(mContext, 10, relation);// 与本人关系
        lv_relation.setAdapter(mAdapter3);
        mAdapter2 = new ERecordChooseAdapter(mContext, 8, car);// 车辆
        lv_car_brand.setAdapter(mAdapter2);

        // A tap selects a row and a second tap on the same row clears it. Trace: tapping "A" with
        // vision1 empty takes the else branch, resets check1 to 0, marks A and sets vision1 to A;
        // tapping A again raises check1 to 1, odd, so the mark, the text and vision are cleared
        // and vision1 becomes empty, which sends the next tap back to the else branch.
        lv_vision.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                AddressType1Bean address = (AddressType1Bean) lv_vision.getItemAtPosition(position);
                vision = address.getName();
                if (vision1.equals(vision)) {
                    check1++;
                    if (check1 % 2 == 0) {
                        mAdapter1.checked(position);
                        tv_vision_level.setText(vision);
                    } else {
                        mAdapter1.checked(-1);
                        tv_vision_level.setText("");
                        vision = "";
                    }
                } else {
                    check1 = 0;
                    mAdapter1.checked(position);
                    tv_vision_level.setText(vision);
                }
                vision1 = vision;
            }
        });

        // Same select/clear toggle as the vision list, using relation2 and check2; the adapter is
        // read from the list on each tap because setData installs a new one there.
        lv_relation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                AddressType1Bean address = (AddressType1Bean) lv_relation.getItemAtPosition(position);
                relation = address.getName();
                ERecordChooseAdapter relationAdapter = (ERecordChooseAdapter) lv_relation.getAdapter();
                if (relation2.equals(relation)) {
                    check2++;
                    if (check2 % 2 == 0) {
                        relationAdapter.checked(position);
                        tv_relation.setText(relation);
                    } else {
                        relationAdapter.checked(-1);
                        tv_relation.setText("");
                        relation = "";
                    }
                } else {
                    check2 = 0;
                    relationAdapter.checked(position);
                    tv_relation.setText(relation);
                }
                relation2 = relation;
            }
        });

        // Same toggle for the car brand list with car1 and check3; the name shown in tv_car_brand
        // is what getDataJson sends as the car brand.
        lv_car_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                AddressType1Bean address = (AddressType1Bean) lv_car_brand.getItemAtPosition(position);
                car = address.getName();
                if (car1.equals(car)) {
                    check3++;
                    if (check3 % 2 == 0) {
                        mAdapter2.checked(position);
                        tv_car_brand.setText(car);
                    } else {
                        mAdapter2.checked(-1);
                        tv_car_brand.setText("");
                        car = "";
                    }
                } else {
                    check3 = 0;
                    mAdapter2.checked(position);
                    tv_car_brand.setText(car);
                }
                car1 = car;
            }
        });

        tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name failing StringUtil.isPassword5 is toasted and cleared; the setText("")
                // re-enters this watcher with empty text, which the isEmpty test lets through
                // without a second toast, and an exception from the check leaves the text as
                // typed.
                if (!StringUtil.isEmpty(s.toString().trim())) {
                    try {
                        if (!StringUtil.isPassword5(s.toString().trim())) {
                            AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
                            tv_name.setText("");
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        // 监听年龄
        tv_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts 0 to 120: typing 130 parses, fails the range test and clears the field,
                // while 45 stays. The untrimmed text is parsed, so input that does not parse, such
                // as " 45", throws, is caught and stays as typed.
                if (!StringUtil.isEmpty(s.toString().trim())) {
                    try {
                        ages = Integer.parseInt(s.toString());
                        if (ages > 120 || ages < 0) {
                            AppUtils.showToast(mContext, "请输入正确年龄");
                            tv_age.setText("");
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of height, and of weight below, runs StringUtil.inputDotLimit on the
                // field itself with a limit argument of 1.
                StringUtil.inputDotLimit(mContext, et_height, 1);
            }
        });

        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                StringUtil.inputDotLimit(mContext, et_weight, 1);
            }
        });
    }

    // 监听软件盘的隐藏
    public void jude() {
        // The listener is added once and runs on every layout pass of the root layout, including
        // passes caused by typing, so the card check below repeats whenever a layout settles with
        // the keyboard down.
        rl_record_four.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rl_record_four.getWindowVisibleDisplayFrame(r);
                        // heightDiff is how far the visible frame stops short of the root view's
                        // bottom: with a 1920-pixel root and no keyboard r.bottom is 1920, giving
                        // 0, and the check runs; with a keyboard covering 800 pixels r.bottom is
                        // 1120, giving 800, and the check is skipped.
                        int heightDiff = rl_record_four.getRootView().getHeight() - r.bottom;

                        // 软键盘已收起时校验银行卡号
                        if (heightDiff <= 100) {
                            // A card number that StringUtil.isBankcard rejects is cleared here, so
                            // getDataJson, which copies the field as it stands, never sends it.
                            if (!StringUtil.isEmpty(et_wage_card.getText().toString().trim())) {
                                if (!StringUtil.isBankcard(et_wage_card.getText().toString()
                                        .trim())) {
                                    AppUtils.showToast(mContext, "银行卡号格式不对");
                                    et_wage_card.setText("");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 点击相应部分监听
     *
     * @param v
     */
    @OnClick({R.id.bt_handle, R.id.rl_vision, R.id.rl_supplies, R.id.rl_family, R.id.rl_newcomer, R.id.rl_car_info, R.id.rl_car,R.id.rl_register_time,R.id.rl_insurance,R.id.rl_expire_time,R.id.rl_year_careful,R.id.rl_driving_licence,R.id.rl_image,R.id.rl_relation})
    public void OnClick(View v) {
        // Handles every view listed in the @OnClick annotation, bound by ViewUtils.inject; each
        // case toggles a section, adds a family row, opens a date chooser or submits.
        switch (v.getId()) {
            case R.id.bt_handle:// 点击提交审核
                // Submit checks only the last family row; when it is incomplete a dialog is shown
                // with mHandler instead of sending, and mHandler's case -252 runs the same
                // coordinate check and send as the else branch.
                if (!isComplete(false)) {
                    DialogUtils.ERecordToast(mContext, mHandler, "");
                } else {
                    if (!StringUtil.isEmpty(Constant.latitude + "")
                            && !StringUtil.isEmpty(Constant.longitude + "")) {
                        sendLifeInfo(getDataJson());
                    } else {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    }
                }
                break;
            case R.id.rl_vision:
                // Each section toggle swaps the arrow between the up icon and the right icon along
                // with the section's visibility and keeps its isShow flag in step; the sections
                // below follow the same pattern with their own flag.
                if (!isShow1) {
                    flag = 1;
                    iv_arrow.setImageResource(R.drawable.shangjiantou);
                    ll_vision.setVisibility(View.VISIBLE);
                    isShow1 = true;
                } else {
                    iv_arrow.setImageResource(R.drawable.jiantouyouright);
                    ll_vision.setVisibility(View.GONE);
                    isShow1 = false;
                }
                break;
            case R.id.rl_supplies:
                if (!isShow2) {
                    flag = 5;
                    iv_arrow2.setImageResource(R.drawable.shangjiantou);
                    ll_supplies.setVisibility(View.VISIBLE);
                    isShow2 = true;
                } else {
                    iv_arrow2.setImageResource(R.drawable.jiantouyouright);
                    ll_supplies.setVisibility(View.GONE);
                    isShow2 = false;
                }
                break;
            case R.id.rl_family:
                // The family toggle shows or hides the rows container and the add-row control
                // together, so rows can only be added while the rows are visible.
                if (!isShow3) {
                    iv_arrow3.setImageResource(R.drawable.shangjiantou);
                    ll_content_view.setVisibility(View.VISIBLE);
                    rl_newcomer.setVisibility(View.VISIBLE);
                    isShow3 = true;
                } else {
                    iv_arrow3.setImageResource(R.drawable.jiantouyouright);
                    ll_content_view.setVisibility(View.GONE);
                    rl_newcomer.setVisibility(View.GONE);
                    isShow3 = false;
                }
                break;
            case R.id.rl_newcomer:
                // Adds a row only when the current last row is complete; faInfoBean is passed as
                // prefill, and addContent skips prefilling when it is null.
                addContent(faInfoBean);
                break;
            case R.id.rl_car_info:
                if (!isShow4) {
                    iv_arrow4.setImageResource(R.drawable.shangjiantou);
                    ll_car_info.setVisibility(View.VISIBLE);
                    isShow4 = true;
                } else {
                    iv_arrow4.setImageResource(R.drawable.jiantouyouright);
                    ll_car_info.setVisibility(View.GONE);
                    isShow4 = false;
                }
                break;
            case R.id.rl_car:
                // Unlike the other sections, flag is set to 3 before the open test, so closing the
                // car list also sets it.
                flag = 3;
                if (!isShow5) {
                    iv_arrow5.setImageResource(R.drawable.shangjiantou);
                    ll_car_brand.setVisibility(View.VISIBLE);
                    isShow5 = true;
                } else {
                    iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                    ll_car_brand.setVisibility(View.GONE);
                    isShow5 = false;
                }
                break;
            case R.id.rl_register_time:
                // Each date row opens the same chooser activity with type 103 and a what code from
                // 1 to 5; MyReceiver writes a returned value into the field matching that code: 1
                // register time, 2 insurance start, 3 insurance expiry, 4 annual inspection, 5
                // driving licence.
                Intent intent1 = new Intent(mContext,WheeHolidayTypeActiviy.class);
                intent1.putExtra("type",103);
                intent1.putExtra("what",1);
                startActivity(intent1);
                break;
            case R.id.rl_insurance:
                Intent intent2 = new Intent(mContext,WheeHolidayTypeActiviy.class);
                intent2.putExtra("type",103);
                intent2.putExtra("what",2);
                startActivity(intent2);
                break;
            case R.id.rl_expire_time:
                Intent intent3 = new Intent(mContext,WheeHolidayTypeActiviy.class);
                intent3.putExtra("type",103);
                intent3.putExtra("what",3);
                startActivity(intent3);
                break;
            case R.id.rl_year_careful:
                Intent intent4 = new Intent(mContext,WheeHolidayTypeActiviy.class);
                intent4.putExtra("type",103);
                intent4.putExtra("what",4);
                startActivity(intent4);
                break;
            case R.id.rl_driving_licence:
                Intent intent5 = new Intent(mContext,WheeHolidayTypeActiviy.class);
                intent5.putExtra("type",103);
                intent5.putExtra("what",5);
                startActivity(intent5);
                break;
            case R.id.rl_image:
                if (!isShow6) {
                    iv_arrow_car.setImageResource(R.drawable.shangjiantou);
                    ll_image.setVisibility(View.VISIBLE);
                    isShow6 = true;
                } else {
                    iv_arrow_car.setImageResource(R.drawable.jiantouyouright);
                    ll_image.setVisibility(View.GONE);
                    isShow6 = false;
                }
                break;
            case R.id.rl_relation:
                // Opens the static row's relation list; rows added later carry their own header
                // listener set in addContent.
                if (!isShow7) {
                    flag = 4;
                    iv_arrow_relation.setImageResource(R.drawable.shangjiantou);
                    ll_relation.setVisibility(View.VISIBLE);
                    isShow7 = true;
                } else {
                    iv_arrow_relation.setImageResource(R.drawable.jiantouyouright);
                    ll_relation.setVisibility(View.GONE);
                    isShow7 = false;
                }
                break;

        }
    }

    /**
     * 初始化各容器 ，保持新增部分有个config
     */
    private void initCtrl() {
        // Rebuilds the registries with the layout's own family row at index 0, matching number
        // starting at 1; layoutList and myViewList receive only this first row's views.
        listViewData = new LinkedList<View>();
        nameList = new LinkedList<EditText>();
        ageList = new LinkedList<EditText>();
        relationList = new LinkedList<TextView>();
        layoutList = new LinkedList<LinearLayout>();
        myViewList = new LinkedList<MyListView>();

        // 数据源中依次加入holder与数据的关系
        listViewData.add(ll_family_info);
        nameList.add(tv_name);
        ageList.add(tv_age);
        relationList.add(tv_relation);
        layoutList.add(ll_relation);
        myViewList.add(lv_relation);
    }

    /**
     * 数据的判断否是完善
     *
     * @param apt 是否toast信息
     * @return 最后一项家庭成员信息是否完整
     */
    public boolean isComplete(boolean apt) {
        View view;
        TextView tv_relation;
        EditText tv_name;
        EditText tv_age;
        // Reads the three fields inside the last row's view by id rather than from the registries,
        // and the locals shadow the fields of the same names; for the static row the view is
        // ll_family_info, so its own fields are found. A missing relation, name or age each
        // returns false, with the toast only when apt is true.
        int Iindex = number - 1;
        view = listViewData.get(Iindex);
        tv_relation = (TextView) view.findViewById(R.id.tv_relation);
        tv_name = (EditText) view.findViewById(R.id.tv_name);
        tv_age = (EditText) view.findViewById(R.id.tv_age);
        if (TextUtils.isEmpty(tv_relation.getText().toString().trim())) {
            if (apt) {
                AppUtils.showToast(mContext, "请输入完整信息后添加");
            }
            return false;
        } else if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
            if (apt) {
                AppUtils.showToast(mContext, "请输入完整信息后添加");
            }
            return false;
        } else if (TextUtils.isEmpty(tv_age.getText().toString().trim())) {
            if (apt) {
                AppUtils.showToast(mContext, "请输入完整信息后添加");
            }
            return false;
        }
        return true;
    }

    /**
     * Removes the last added family row from four registries and from ll_content_view at index
     * number - 1, then lowers number; with number at 1 nothing happens, so the static row stays.
     * Child indices of ll_content_view must match registry indices, which addContent keeps by
     * inserting at the same index.
     */
    private void deleteContent() {
        int layoutIndex;
        if (number != 1) {
            layoutIndex = number - 1;
            if (layoutIndex >= 0) {
                if (listViewData != null && listViewData.size() > 0)
                    listViewData.remove(layoutIndex);
                if (nameList != null && nameList.size() > 0)
                    nameList.remove(layoutIndex);
                if (ageList != null && ageList.size() > 0)
                    ageList.remove(layoutIndex);
                if (relationList != null && relationList.size() > 0)
                    relationList.remove(layoutIndex);
                ll_content_view.removeViewAt(layoutIndex);
                number--;
            }
        }
    }

    /**
     * Appends one family row after the last, provided the current last row is complete; otherwise
     * it toasts and returns with nothing changed. Trace with number 1: number becomes 2, RIindex
     * is 1, and the inflated view goes to index 1 of the registries and of ll_content_view.
     */
    private void addContent(AppFamilyInfoBean faInfo) {
        if (!isComplete(true))
            return;
        number++;
        AppFamilyInfoBean familyInfo = new AppFamilyInfoBean();
        familyInfo = faInfo;
        // The shared relation state is reset so the new row's relation list starts closed with no
        // remembered pick.
        relation1 = "";
        relation3 = "";
        Rlation = false;
        int RIindex = number - 1;
        if (RIindex >= 0) {
            View itemVIew = LayoutInflater.from(mContext).inflate(R.layout.item_for_family, null);
            final RelativeLayout rl_relation = (RelativeLayout) itemVIew
                    .findViewById(R.id.rl_relation);
            final TextView tv_relation = (TextView) itemVIew.findViewById(R.id.tv_relation);
            relationList.add(RIindex, tv_relation);
            final LinearLayout ll_relation = (LinearLayout) itemVIew
                    .findViewById(R.id.ll_relation);
            final MyListView lv_relation = (MyListView) itemVIew.findViewById(R.id.lv_relation);
            RelativeLayout layout = (RelativeLayout) itemVIew.findViewById(R.id.rl_name);
            final EditText tv_name = (EditText) itemVIew.findViewById(R.id.tv_name);
            nameList.add(RIindex, tv_name);
            RelativeLayout layout1 = (RelativeLayout) itemVIew.findViewById(R.id.rl_age);
            final EditText tv_age = (EditText) itemVIew.findViewById(R.id.tv_age);
            ageList.add(RIindex, tv_age);
            final ImageView iv_arrow_relation = (ImageView) itemVIew
                    .findViewById(R.id.iv_arrow_relation);
            // Rows created while the record is pending approval are built locked, matching what
            // setView does to the static row.
            if (isChecking) {
                rl_relation.setClickable(false);
                rl_relation.setEnabled(false);
                tv_name.setEnabled(false);
                tv_age.setEnabled(false);
                ll_relation.setVisibility(View.GONE);
            }
            // listViewData is appended rather than inserted at RIindex; the two agree because
            // RIindex equals its size before the add.
            listViewData.add(itemVIew);
            // When faInfo has any of name, age or relation set, only the non-empty ones are
            // written into the new row, and a prefilled relation seeds relation1.
            if (familyInfo != null) {
                if (familyInfo.getFamilyName() != null || familyInfo.getFamilyAge() != null
                        || familyInfo.getFamilyRelation() != null) {
                    if (!StringUtil.isEmpty(familyInfo.getFamilyName())) {
                        tv_name.setText(familyInfo.getFamilyName());
                    }
                    if (!StringUtil.isEmpty(familyInfo.getFamilyAge())) {
                        tv_age.setText(familyInfo.getFamilyAge());
                    }
                    if (!StringUtil.isEmpty(familyInfo.getFamilyRelation())) {
                        tv_relation.setText(familyInfo.getFamilyRelation());
                        relation1 = familyInfo.getFamilyRelation();
                    }
                }
            }
            // Opening rebuilds this row's relation adapter each time, seeded with the row's
            // current text and the options from lifeBean, and stores it in mAdapter3, the field
            // the static row's list also uses.
            rl_relation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Rlation) {
                        flag = 4;
                        if (!StringUtil.isEmpty(tv_relation.getText().toString().trim())) {
                            relation1 = tv_relation.getText().toString().trim();
                        }
                        iv_arrow_relation.setImageResource(R.drawable.shangjiantou);
                        ll_relation.setVisibility(View.VISIBLE);
                        mAdapter3 = new ERecordChooseAdapter(mContext, 10, relation1);// 与本人关系
                        lv_relation.setAdapter(mAdapter3);
                        mAdapter3.setLocalList(lifeBean.getRelationList(), true);
                        Rlation = true;
                    } else {
                        iv_arrow_relation.setImageResource(R.drawable.jiantouyouright);
                        ll_relation.setVisibility(View.GONE);
                        Rlation = false;
                    }
                }
            });
            // Same select/clear toggle as the static relation list, using relation1, relation3 and
            // check4, which all added rows share; a tap in one row is compared with the last pick
            // made in any added row.
            lv_relation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    AddressType1Bean address = (AddressType1Bean) lv_relation.getItemAtPosition(position);
                    relation1 = address.getName();
                    ERecordChooseAdapter relationAdapter = (ERecordChooseAdapter) lv_relation.getAdapter();
                    if (relation3.equals(relation1)) {
                        check4++;
                        if (check4 % 2 == 0) {
                            relationAdapter.checked(position);
                            tv_relation.setText(relation1);
                        } else {
                            relationAdapter.checked(-1);
                            tv_relation.setText("");
                            relation1 = "";
                        }
                    } else {
                        check4 = 0;
                        relationAdapter.checked(position);
                        tv_relation.setText(relation1);
                    }
                    relation3 = relation1;
                }
            });
            ll_content_view.addView(itemVIew, RIindex);
            // Same 0 to 120 age rule as the static row, storing the parsed value in ages1.
            tv_age.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!StringUtil.isEmpty(s.toString().trim())) {
                        try {
                            ages1 = Integer.parseInt(s.toString());
                            if (ages1 > 120 || ages1 < 0) {
                                AppUtils.showToast(mContext, "请输入正确年龄");
                                tv_age.setText("");
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
            // Same isPassword5 name rule as the static row, clearing only this row's name.
            tv_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!StringUtil.isEmpty(s.toString().trim())) {
                        try {
                            if (!StringUtil.isPassword5(s.toString().trim())) {
                                AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
                                tv_name.setText("");
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }

    }

    private String getDataJson() {
        // Builds a fresh AppLifeInfoBean on each call and returns it as JSON: bank, card, height,
        // weight and vision are copied from the fields, family rows are read from listViewData,
        // supplies from views4, and car fields only when non-empty.
        appBean = new AppLifeInfoBean();
        List<AppFamilyInfoBean> listBean = new ArrayList<AppFamilyInfoBean>();
        View view;
        AppFamilyInfoBean faBean;
        AppCarInfoBean carBean = new AppCarInfoBean();
        List<AppSuppliesBean> supList = new ArrayList<>();
        appBean.setBank(et_wage_bank.getText().toString().trim());
        appBean.setCradNum(et_wage_card.getText().toString().trim());
        appBean.setHeight(et_height.getText().toString().trim());
        appBean.setWeight(et_weight.getText().toString().trim());
        appBean.setEye(tv_vision_level.getText().toString().trim());
        String relation, name, age;
        for (int i = 0; i < listViewData.size(); i++) {
            faBean = new AppFamilyInfoBean();
            view = listViewData.get(i);
            TextView tv_relation = (TextView) view.findViewById(R.id.tv_relation);
            EditText tv_name = (EditText) view.findViewById(R.id.tv_name);
            EditText tv_age = (EditText) view.findViewById(R.id.tv_age);
            relation = tv_relation.getText().toString().trim();
            name = tv_name.getText().toString().trim();
            age = tv_age.getText().toString().trim();
            // A name failing isPassword5, or making it throw, is left unset, which keeps the whole
            // row out of the list below.
            if (!StringUtil.isEmpty(name)) {
                try {
                    if (StringUtil.isPassword5(name)) {
                        faBean.setFamilyName(name);
                    }
                } catch (Exception e) {
                }
            }
            if (!StringUtil.isEmpty(age)) {
                faBean.setFamilyAge(age);
            }
            if (!StringUtil.isEmpty(relation)) {
                faBean.setFamilyRelation(relation);
            }
            // A row is sent only when name, age and relation are all set; a row with a name and
            // age but no relation is dropped without a message.
            if (faBean != null) {
                if (faBean.getFamilyName() != null && faBean.getFamilyAge() != null
                        && faBean.getFamilyRelation() != null) {
                    listBean.add(faBean);
                }
            }
        }
        // Supplies are read from the views built by setData; entries whose value StringUtil.isNull
        // reports are skipped, and the list is attached only when at least one remains.
        for (int c = 0; c < views4.size(); c++) {
            if (!StringUtil.isNull(views4.get(c).getValue())) {
                AppSuppliesBean appSupBean = new AppSuppliesBean();
                appSupBean.setName(views4.get(c).getName());
                appSupBean.setValue(views4.get(c).getValue());
                supList.add(appSupBean);
            }
        }
        if (supList.size() > 0 && supList != null)
            appBean.setSupplies(supList);
        if (!StringUtil.isEmpty(tv_car_brand.getText().toString().trim())) {// 车辆品牌
            carBean.setCarBrand(tv_car_brand.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_model.getText().toString().trim())) {// 车辆型号
            carBean.setCarModel(tv_model.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_register_time.getText().toString().trim())) {// 初次登记时间
            carBean.setCarSinDate(tv_register_time.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_car_num.getText().toString().trim())) {// 车牌号
            carBean.setCarNum(tv_car_num.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_engine_num.getText().toString().trim())) {// 发动机号
            carBean.setEngineNum(tv_engine_num.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_frame_num.getText().toString().trim())) {// 车架号
            carBean.setCarBodyNum(tv_frame_num.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_expire_time.getText().toString().trim())) {// 保险到期时间
            carBean.setCarSafeEndDate(tv_expire_time.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_insurance_time.getText().toString().trim())) {// 投保时间
            carBean.setCarSafeBeginDate(tv_insurance_time.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_ins_company.getText().toString().trim())) {// 保险公司
            carBean.setCarSafeCompany(tv_ins_company.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_year_careful.getText().toString().trim())) {// 车辆年检有效期
            carBean.setCarCheckEndDate(tv_year_careful.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_driving_licence.getText().toString().trim())) {// 驾驶证效期
            carBean.setCarDriverCheckEndDate(tv_driving_licence.getText().toString().trim());
        }
        // carImg holds an id, filled from carPicId on load or from the id in a message 217 reply.
        if (!StringUtil.isEmpty(carImg)) {
            carBean.setCarPic(carImg);
        }
        appBean.setFamilyMember(listBean);
        // The car bean is attached only when at least one of the fields tested here was set, so an
        // untouched car section adds no carInfo to the JSON.
        if (carBean != null) {
            if (carBean.getCarBodyNum() != null || carBean.getCarBrand() != null
                    || carBean.getCarCheckEndDate() != null
                    || carBean.getCarDriverCheckEndDate() != null
                    || carBean.getCarModel() != null || carBean.getCarNum() != null
                    || carBean.getCarPic() != null || carBean.getCarSafeBeginDate() != null
                    || carBean.getCarSafeCompany() != null || carBean.getCarSafeEndDate() != null
                    || carBean.getCarSinDate() != null) {
                appBean.setCarInfo(carBean);
            }
        }
        return JsonUtils.toJson(appBean);
    }

    /**
     * 初始化车辆信息图片
     *
     * @param index
     */
    private void refresh(int index) {
        // Only index 100 is handled. Below nine entries the empty-string entry is moved to the
        // end: ["a","","b"] becomes ["a","b",""]; at nine entries or more the list is left as it
        // is. A new adapter is then given the list and set on the grid.
        if (index == 100) {
            if (selectedDataLists.size() < 9) {
                if (selectedDataLists.contains("")) {
                    selectedDataLists.remove("");
                }
                selectedDataLists.add("");
            }

            pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, -109, 100);
            gv_add_image.setAdapter(pubishAdapter);
        }
    }

    /**
     * 注册广播等
     */
    public void registerMyReceiver() {
        // Registered on mContext rather than on the fragment, so it stays active until
        // onDestroyView; the priority of 1000 only affects ordered broadcasts.
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // All four actions are sent within the app. RECEIVER_NOT_EXPORTED exists from API 33 and
        // keeps other apps from delivering them; older platforms take this app's own permission.
        filter.setPriority(1000);
        filter.addAction("ADD_MATERIAL_ACTIVE");
        filter.addAction("modifyinfo_success4");
        filter.addAction("modifyinfo_success1");
        filter.addAction("SUPPLIES");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    @Override
    public void onDestroyView() {
        // Each view creation registers a new receiver in onCreateView, and this call pairs with it
        // before the parent teardown runs.
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * 广播接收
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are acted on only while getUserVisibleHint reports the fragment visible,
            // so only the visible page applies picked photos and dates.
            if (getUserVisibleHint()) {
                if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
                    String flag = intent.getStringExtra("FLAG");
                    // mIndex is read before the flag test and must equal 100, the index refresh
                    // and the grid adapter use; the default of -1 skips the single-path branch and
                    // returns from the batch branch.
                    mIndex = intent.getIntExtra("index", -1);
                    if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
                        String picPath = intent.getStringExtra("IMGPATH");
                        List<String> selectedImg = new ArrayList<String>();
                        if (mIndex != -1) {
                            if (!(mIndex == 100)) {
                                return;
                            }
                            // The empty-string entry is removed first so the new path lands before
                            // it, and refresh(100) puts the entry back at the end.
                            if (selectedDataLists.contains("")) {
                                selectedDataLists.remove("");
                            }
                            if (!StringUtil.isEmpty(picPath)) {
                                selectedDataLists.add(picPath);
                                selectedImg.add(picPath);
                                selectImage.add(picPath);
                            }

                            // All paths in selectImage, not only the new one, are handed to
                            // AppUtils.upLoadMoreImage with the extra true argument.
                            if (selectImage.size() > 0) {
                                AppUtils.upLoadMoreImage(mContext, mHandler, selectImage, true);
                            }
                            refresh(100);
                        }
                    }
                    if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
                        // Batch pick: each path is appended to the grid list and to selectImage,
                        // then the same upload call and refresh follow.
                        List<String> selectedDataList = intent
                                .getStringArrayListExtra("selectedDataList");
                        if (selectedDataList != null && selectedDataList.size() > 0) {
                            if (!(mIndex == 100))
                                return;
                            if (selectedDataLists.contains("")) {
                                selectedDataLists.remove("");
                            }
                            for (String path : selectedDataList) {
                                selectedDataLists.add(path);
                                selectImage.add(path);
                            }
                            if (selectImage.size() > 0) {
                                AppUtils.upLoadMoreImage(mContext, mHandler, selectImage, true);
                            }
                            refresh(100);
                        }
                    }

                } else if ("modifyinfo_success4".equals(intent.getAction())) {// 时间
                    // what selects the target date field using the codes OnClick puts on its
                    // intents; an empty value or any other code changes nothing.
                    String information = intent.getStringExtra("information");
                    int isWhat = intent.getIntExtra("what",-1);
                    if (!StringUtil.isEmpty(information)) {
                        if(isWhat == 1){
                            tv_register_time.setText(information);
                        }else if(isWhat == 2){
                            tv_insurance_time.setText(information);
                        }else if(isWhat == 3){
                            tv_expire_time.setText(information);
                        }else if(isWhat == 4){
                            tv_year_careful.setText(information);
                        }else if(isWhat == 5){
                            tv_driving_licence.setText(information);
                        }
                    }
                }else if("modifyinfo_success1".equals(intent.getAction())){
                    // This action fills only the register time, and only for what 1.
                    String information = intent.getStringExtra("information");
                    int isWhat = intent.getIntExtra("what",-1);
                    if (!StringUtil.isEmpty(information)) {
                        if(isWhat == 1){
                            tv_register_time.setText(information);
                        }
                    }
                }else if("SUPPLIES".equals(intent.getAction())){

                }
            } else {
                if ("ISQUIT".equals(intent.getAction())) {
                    mContext.finish();
                }
            }
        }
    }

    /**
     * 处理主线程消息
     */

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Network replies and grid actions are dispatched by msg.what; the cast in each case
            // fixes the payload type its sender must attach.
            switch (msg.what) {
                case -255: // 更新界面
                    // -255 reloads the record from the server.
                    getLifeInfo();
                    break;
                // -252 runs the same coordinate check and send as the submit button's complete
                // case.
                case -252:
                    if (!StringUtil.isEmpty(Constant.latitude + "")
                            && !StringUtil.isEmpty(Constant.longitude + "")) {
                        sendLifeInfo(getDataJson());
                    } else {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    }
                    break;
                case 217:
                    // 217 carries an UrlsEntity; on success its urls id, turned into a string,
                    // becomes carImg for the next getDataJson.
                    UrlsEntity imgEntity = (UrlsEntity) msg.obj;
                    if (imgEntity != null) {
                        if (imgEntity.isSuccess()) {
                            if (!StringUtil.isEmpty(imgEntity.getUrls().getId() + "")) {
                                carImg = imgEntity.getUrls().getId() + "";
                            }
                        }
                    }
                    break;
                case 248:
                    // 248 is the submit reply: its message is toasted whenever the entity is
                    // present, and a success also opens the approval dialog.
                    BaseEntity asEntity = (BaseEntity) msg.obj;
                    if (asEntity != null) {
                        AppUtils.showToast(mContext, asEntity.getMsg());
                        if (asEntity.isSuccess()) {
                            DialogUtils.showApproval(mContext, mHandler, "");
                        }
                    }
                    break;
                case 1000:// 删除照片
                    // arg1 is a position in selectedDataLists. Trace: with the grid at
                    // ["s1","l1",""], position 1 removes "l1" from the grid, selectImage and the
                    // server list; the empty-string entry is dropped, pending uploads are re-sent
                    // if any remain, otherwise the server list is stored again from
                    // selectedDataLists1BeforeNet, and refresh(100) re-adds the entry.
                    int position = msg.arg1;

                    // 按路径移除，两个列表的下标并不一一对应
                    String removedPath = selectedDataLists.remove(position);
                    selectImage.remove(removedPath);
                    selectedDataLists1BeforeNet.remove(removedPath);
                    if (selectedDataLists.contains("")) {
                        selectedDataLists.remove("");
                    }
                    if (selectImage.size() > 0) {
                        AppUtils.upLoadMoreImage(mContext, mHandler, selectImage);
                    } else {
                        setImagesUrl(getStr(selectedDataLists1BeforeNet));
                    }
                    refresh(100);
                    break;
                case 287:// 获取图片成功
                    // 287 carries the upload reply: selectedDataLists1Net is rebuilt as the
                    // earlier server paths followed by each non-empty returned source, so ["s1"]
                    // with sources ["n1","n2"] gives "s1,n1,n2" for setImagesUrl; a failed reply
                    // is only toasted.
                    UrlsEntity urlsEntity = (UrlsEntity) msg.obj;
                    if (urlsEntity != null) {
                        if (urlsEntity.isSuccess()) {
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
                                if (!StringUtil.isEmpty(Img.getSource())) {
                                    selectedDataLists1Net.add(Img.getSource());
                                }
                            }
                            String imgStr = getStr(selectedDataLists1Net);
                            if (!StringUtil.isEmpty(imgStr)) {
                                setImagesUrl(imgStr);
                            }
                        } else {
                            AppUtils.showToast(mContext, urlsEntity.getMsg());
                        }
                    }
                    break;
                case 249:// 获取家庭与职业信息
                    // 249 carries the saved record. Its bean becomes lifeBean and fills the form
                    // through setData; isChecking is taken from it before setData runs, so the
                    // rows setData adds come out locked.
                    AppLifeInfoEntity alEntity = (AppLifeInfoEntity) msg.obj;
                    if (alEntity != null) {
                        if (alEntity.isSuccess()) {
                            AppLifeInfoBean infoBean = alEntity.getList();
                            lifeBean = alEntity.getList();
                            if (infoBean != null) {
                                isChecking = infoBean.getIsChecking();
                                setData(infoBean);
                                // 设置为不可编辑，和提交审核状态不可点击
                                if (isChecking) {
                                    setView();
                                }
                                AppCarInfoBean carInfo = infoBean.getCarInfo();// 车辆信息
                                // 如果carImg不为空，存在车辆信息照片
                                if (carInfo != null && !StringUtil.isEmpty(carInfo.getCarPicId())) {
                                    carImg = carInfo.getCarPicId();
                                }
                            }
                            if (infoBean != null && infoBean.getCarInfo() != null) {
                                if (!StringUtil.isEmpty(infoBean.getCarInfo().getCarPic())) {
                                    ArrayList<String> sList = new ArrayList<>();
                                    // carPic is comma-separated: "p1,p2" becomes ["p1","p2"] in
                                    // both selectedDataLists1BeforeNet and selectedDataLists1Net,
                                    // and both paths are appended to the grid list.
                                    selectedDataLists1BeforeNet.clear();
                                    String[] StrArray = infoBean.getCarInfo().getCarPic().split(",");
                                    for (int j = 0; j < StrArray.length; j++) {
                                        sList.add(StrArray[j]);
                                        selectedDataLists1BeforeNet.add(StrArray[j]);
                                    }
                                    selectedDataLists1Net = sList;
                                    for (String strPath : selectedDataLists1Net) {
                                        selectedDataLists.add(strPath);
                                    }
                                    if (selectedDataLists1Net.size() > 0
                                            && selectedDataLists1Net != null) {
                                        // While pending approval, the grid shows
                                        // selectedDataLists1Net through the adapter constructor
                                        // taking true, with an empty-string entry added below nine
                                        // entries; otherwise the grid list is replaced by a copy
                                        // of the server paths and refresh(100) gives
                                        // ["p1","p2",""].
                                        if (isChecking) {
                                            if (selectedDataLists1Net.contains("")) {
                                                selectedDataLists1Net.remove("");
                                            }
                                            ll_image.setVisibility(View.VISIBLE);
                                            iv_arrow_car.setImageResource(R.drawable.shangjiantou);
                                            if (selectedDataLists1Net.size() < 9) {
                                                selectedDataLists1Net.add("");
                                            }
                                            pubishAdapter = new UploadImgAdapter(mContext, mHandler,
                                                    selectedDataLists1Net, -109, true);
                                            gv_add_image.setAdapter(pubishAdapter);
                                        } else {
                                            selectedDataLists = new ArrayList<>(sList);
                                            refresh(100);
                                        }
                                    } else {
                                        ll_image.setVisibility(View.GONE);
                                        iv_arrow_car.setImageResource(R.drawable.jiantouyouright);
                                    }


                                }
                            }
                            // The reply's message is toasted on every successful load.
                            AppUtils.showToast(mContext, alEntity.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Fills the whole form from a loaded record: it drops a trailing incomplete added row, copies
     * the plain fields, seeds vision, car and relation so the new adapters start with the saved
     * choices, loads each adapter's options, rebuilds the supplies views, then the family rows and
     * car fields. isChecking must already be set, as it decides which sections open and whether
     * added rows are locked.
     */
    protected void setData(AppLifeInfoBean list) {
        if (list != null) {
            // Only the last row is tested and deleteContent leaves the static row in place, so at
            // most one added row is removed here.
            if (!isComplete(false)) {
                deleteContent();
            }
            et_wage_bank.setText(list.getBank());
            et_wage_card.setText(list.getCradNum());
            et_height.setText(list.getHeight());
            et_weight.setText(list.getWeight());
            tv_vision_level.setText(list.getEye());
            if (!StringUtil.isEmpty(list.getEye())) {
                vision = list.getEye();
            }
            if (list.getCarInfo() != null && !StringUtil.isEmpty(list.getCarInfo().getCarBrand())) {
                car = list.getCarInfo().getCarBrand();
            }
            if (list.getFamilyMember() != null && list.getFamilyMember().size() > 0
                    && !StringUtil.isEmpty(list.getFamilyMember().get(0).getFamilyRelation())) {
                relation = list.getFamilyMember().get(0).getFamilyRelation();
            }
            mAdapter1 = new ERecordChooseAdapter(mContext, 7, vision);// 视力
            lv_vision.setAdapter(mAdapter1);
            mAdapter3 = new ERecordChooseAdapter(mContext, 10, relation);// 与本人关系
            lv_relation.setAdapter(mAdapter3);
            mAdapter2 = new ERecordChooseAdapter(mContext, 8, car);// 车辆
            lv_car_brand.setAdapter(mAdapter2);

            mAdapter1.setLocalList(list.getEyeList(), true);
            mAdapter2.setLocalList(list.getCarList(), true);
            mAdapter3.setLocalList(list.getRelationList(), true);
            isFirst = false;
            List<SuppliesAdapter> CadreViews = null;
            // The supplies area is rebuilt on each load, and views4 is cleared with it because
            // getDataJson reads values from these views. Each key of suppliesList gets one
            // SuppliesAdapter: with saved supplies it also receives them, plus true when pending
            // approval; without saved supplies it gets only the key and its options.
            ll_supplies.removeAllViews();
            views4.clear();
            Map<String, List<String>> suppliesList = list.getSuppliesList();
            if (suppliesList != null && suppliesList.size() > 0) {
                CadreViews = new ArrayList<>();
                for (String key : suppliesList.keySet()) {
                    List<String> vals = suppliesList.get(key);
                    if (list.getSupplies() != null && list.getSupplies().size() > 0) {
                        if (isChecking) {
                            ll_supplies.setVisibility(View.VISIBLE);
                            iv_arrow2.setImageResource(R.drawable.shangjiantou);
                            SuppliesAdapter view = new SuppliesAdapter(mContext, 1, key, vals,
                                    list.getSupplies(), true);
                            views4.add(view);
                            ll_supplies.addView(view.getView());
                        } else {
                            SuppliesAdapter view = new SuppliesAdapter(mContext, 1, key, vals,
                                    list.getSupplies());
                            views4.add(view);
                            ll_supplies.addView(view.getView());
                        }
                    } else {
                        SuppliesAdapter view = new SuppliesAdapter(mContext, 1, key, vals);
                        views4.add(view);
                        ll_supplies.addView(view.getView());
                    }
                }
            }

            if (list.getFamilyMember() != null && list.getFamilyMember().size() > 0) {
                // Removes every added row before rebuilding: with number 3 the loop runs twice,
                // leaving the static row. Member 0 fills the static row and each later member goes
                // through addContent, which checks the row before it, so a member missing name,
                // age or relation stops each later member, each refused with a toast.
                for (int index = number; index > 1; index--) {
                    deleteContent();
                }
                if (isChecking) {
                    ll_content_view.setVisibility(View.VISIBLE);
                    rl_newcomer.setVisibility(View.VISIBLE);
                    iv_arrow3.setImageResource(R.drawable.shangjiantou);
                }
                int size = list.getFamilyMember().size();
                for (int index = 0; index < size; index++) {
                    if (index == 0) {
                        tv_name.setText(list.getFamilyMember().get(0).getFamilyName());
                        tv_age.setText(list.getFamilyMember().get(0).getFamilyAge());
                        tv_relation.setText(list.getFamilyMember().get(0).getFamilyRelation());
                    } else {
                        AppFamilyInfoBean infoBean = new AppFamilyInfoBean();
                        infoBean = list.getFamilyMember().get(index);
                        addContent(infoBean);
                    }
                }
            }
            // The car section opens when pending approval only if at least one tested car field is
            // present, and each view is then set only from a non-empty value.
            if (list.getCarInfo() != null) {
                if (list.getCarInfo().getCarBodyNum() != null
                        || list.getCarInfo().getCarBrand() != null
                        || list.getCarInfo().getCarCheckEndDate() != null
                        || list.getCarInfo().getCarDriverCheckEndDate() != null
                        || list.getCarInfo().getCarModel() != null
                        || list.getCarInfo().getCarNum() != null
                        || list.getCarInfo().getCarPic() != null
                        || list.getCarInfo().getCarSafeBeginDate() != null
                        || list.getCarInfo().getCarSafeCompany() != null
                        || list.getCarInfo().getCarSafeEndDate() != null
                        || list.getCarInfo().getCarSinDate() != null) {
                    if (isChecking) {
                        ll_car_info.setVisibility(View.VISIBLE);
                        iv_arrow4.setImageResource(R.drawable.shangjiantou);
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarBrand())) {// 车辆品牌
                        tv_car_brand.setText(list.getCarInfo().getCarBrand());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarModel())) {// 品牌型号
                        tv_model.setText(list.getCarInfo().getCarModel());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarSinDate())) {// 初次登记日期
                        tv_register_time.setText(list.getCarInfo().getCarSinDate());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarNum())) {// 车牌号
                        tv_car_num.setText(list.getCarInfo().getCarNum());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getEngineNum())) {// 发动机号
                        tv_engine_num.setText(list.getCarInfo().getEngineNum());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarSafeBeginDate())) {// 投保时间
                        tv_insurance_time.setText(list.getCarInfo().getCarSafeBeginDate());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarSafeCompany())) {// 保险公司
                        tv_ins_company.setText(list.getCarInfo().getCarSafeCompany());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarBodyNum())) {// 车架号
                        tv_frame_num.setText(list.getCarInfo().getCarBodyNum());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarSafeEndDate())) {// 保险到期时间
                        tv_expire_time.setText(list.getCarInfo().getCarSafeEndDate());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarCheckEndDate())) {// 车辆年检效期
                        tv_year_careful.setText(list.getCarInfo().getCarCheckEndDate());
                    }
                    if (!StringUtil.isEmpty(list.getCarInfo().getCarDriverCheckEndDate())) {// 驾驶证效期
                        tv_driving_licence.setText(list.getCarInfo().getCarDriverCheckEndDate());
                    }
                }
            }
        }
    }

    /**
     * SuppliesAdapter views currently shown in ll_supplies; setData fills it and getDataJson reads
     * each one's name and value.
     */
    private List<SuppliesAdapter> views4 = new ArrayList<>();

    // 设置View界面
    public void setView() {
        // Locks the form for a record pending approval: broadcasts NOONCLICK, turns the submit
        // button into a disabled label, closes the relation, car brand and vision lists, and
        // disables the fields and section headers of the static layout; rows added afterwards are
        // locked by addContent.
        mContext.sendBroadcast(new Intent("NOONCLICK"));
        bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
        bt_handle.setText("审核中");
        bt_handle.setEnabled(false);
        ll_relation.setVisibility(View.GONE);
        ll_car_brand.setVisibility(View.GONE);
        et_wage_bank.setEnabled(false);
        et_wage_card.setEnabled(false);
        et_height.setEnabled(false);
        et_weight.setEnabled(false);
        rl_vision.setClickable(false);
        rl_family.setClickable(false);
        rl_supplies.setClickable(false);
        rl_newcomer.setClickable(false);
        rl_relation.setClickable(false);
        rl_expire_time.setClickable(false);
        rl_year_careful.setClickable(false);
        tv_name.setEnabled(false);
        tv_age.setEnabled(false);
        rl_car.setClickable(false);
        tv_model.setEnabled(false);
        tv_car_num.setEnabled(false);
        rl_model.setClickable(false);
        rl_car_info.setClickable(false);
        rl_register_time.setClickable(false);
        rl_car_num.setClickable(false);
        tv_engine_num.setEnabled(false);
        rl_insurance.setClickable(false);
        tv_ins_company.setEnabled(false);
        tv_expire_time.setEnabled(false);
        rl_driving_licence.setClickable(false);
        tv_year_careful.setEnabled(false);
        tv_driving_licence.setEnabled(false);
        rl_image.setClickable(false);
        tv_frame_num.setEnabled(false);
        ll_image.setClickable(false);
        lv_supplies.setEnabled(false);
        ll_vision.setVisibility(View.GONE);
    }

    // 将非空路径用逗号拼接
    private String getStr(List<String> paths) {
        // Joins non-empty entries with commas and drops the final comma: ["a","","b"] gives "a,b",
        // and a list with no non-empty entry gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < paths.size(); i++) {
            if (!StringUtil.isEmpty(paths.get(i))) {
                stringBuffer.append(paths.get(i) + ",");
            }
        }
        String imgStr = "";
        if (stringBuffer.length() > 0) {
            imgStr = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        return imgStr;
    }

    // 获取家庭与医疗信息
    private void getLifeInfo() {
        // Called from init and from message -255; each request builds a new HttpResult with
        // mHandler and a loading text.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getLifeInfo(Constant.sign, Constant.access_token);
    }

    // 提交审核
    private void sendLifeInfo(String dateJson) {
        // Sends the JSON from getDataJson with the token, the sign and both coordinates turned
        // into strings.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.sendLifeInfo(dateJson, Constant.access_token, Constant.sign, Constant.latitude + "", Constant.longitude + "");
    }

    /**
     * 获取网络服务器上的图片
     *
     * @param imgId
     */
    private void getImages(String imgId) {
        // Requests images by id through a new HttpResult with mHandler and no loading text.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "");
        httpResult.getImages(imgId);
    }

    /**
     * 设置网络服务器上的图片
     */
    private void setImagesUrl(String imageId) {
        // Stores a comma-joined list from getStr under Constant.sign; called after an upload reply
        // and after a delete that leaves nothing pending.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "");
        httpResult.setImagesUrl(Constant.sign, imageId);
    }
}
