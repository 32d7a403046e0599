/*
 * Hosts the app's four main tabs and routes notifications and server replies to other screens.
 * Each tab fragment is added once to its own FrameLayout, and switching tabs only changes which
 * frame is visible and which bottom icon looks selected. Push payloads saved in shared preferences
 * are read in init and again on a broadcast; they start HTTP lookups through HttpResult, and
 * mHandler turns the replies into detail screens. A location fix requested by a "companyshiftlist"
 * broadcast triggers the shift-list request, whose reply opens the shift chooser. Much of the
 * state is static in Constant (HOMEPAGE, isInCompany, isPUSH, message counts, location), so other
 * screens read and write it too.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr_v1.adapter.ClaAdapter;
import com.solrora.dotdoublehr_v1.adapter.ClassesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyShifts;
import com.solrora.dotdoublehr_v1.entity.AppMessageViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppUnReadMsgEntity;
import com.solrora.dotdoublehr_v1.entity.AppVersionEntity;
import com.solrora.dotdoublehr_v1.entity.PushEntity;
import com.solrora.dotdoublehr_v1.fragment.HomepageFragment;
import com.solrora.dotdoublehr_v1.fragment.MineFragment;
import com.solrora.dotdoublehr_v1.fragment.NewApplicationFragment;
import com.solrora.dotdoublehr_v1.fragment.SettingFragment;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BDLocationListener so that onReceiveLocation gets fixes from
 * BaseApplication.localClient, which init registers and onDestroy unregisters.
 */
public class MainActivity extends MyBaseActivity implements BDLocationListener {


    /**
     * The four frames below each hold exactly one fragment, added by addPage in tab order 0 to 3;
     * changePage shows one and hides the rest.
     */
    @AbIocView(id = R.id.fragement_one)
    private FrameLayout fragement_one;
    @AbIocView(id = R.id.fragement_two)
    private FrameLayout fragement_two;
    @AbIocView(id = R.id.fragement_three)
    private FrameLayout fragement_three;
    @AbIocView(id = R.id.fragement_four)
    private FrameLayout fragement_four;

    @AbIocView(id = R.id.main_bottom)
    private LinearLayout main_bottom;
    /**
     * Badge on the first tab; the "update_uncheckednum" broadcast shows it when
     * Constant.unCheckedNum is above zero.
     */
    @AbIocView(id = R.id.main_radio_one_count)
    private TextView main_radio_one_count;
    /**
     * Badge on the third tab, driven by redRadio and by reply code 151 in mHandler.
     */
    @AbIocView(id = R.id.main_radio_three_count)
    private TextView main_radio_three_count;

    /**
     * Each radio button and the RelativeLayout around it send clicks to mOnClick, which treats
     * both ids of a tab as the same case.
     */
    @AbIocView(click = "mOnClick", id = R.id.main_radio_one)
    private RadioButton main_radio_one;
    @AbIocView(click = "mOnClick", id = R.id.main_radio_two)
    private RadioButton main_radio_two;
    @AbIocView(click = "mOnClick", id = R.id.main_radio_three)
    private RadioButton main_radio_three;
    @AbIocView(click = "mOnClick", id = R.id.main_radio_four)
    private RadioButton main_radio_four;

    @AbIocView(click = "mOnClick", id = R.id.rl_radio_one)
    private RelativeLayout rl_radio_one;
    @AbIocView(click = "mOnClick", id = R.id.rl_radio_two)
    private RelativeLayout rl_radio_two;
    @AbIocView(click = "mOnClick", id = R.id.rl_radio_three)
    private RelativeLayout rl_radio_three;
    @AbIocView(click = "mOnClick", id = R.id.rl_radio_four)
    private RelativeLayout rl_radio_four;
    /**
     * Pager adapter over classViewpage; every method that changes classViewpage calls
     * notifyDataSetChanged on it.
     */
    private ClaAdapter claAdapter;
    private HomepageFragment homepageFragment = null;
    private NewApplicationFragment applianceFragment = null;
    private MineFragment mineFragment = null;
    private SettingFragment settingFragment = null;

    /**
     * Overwritten by every addPage call, so after init it refers to the last committed transaction
     * only.
     */
    private FragmentTransaction transaction;
    /**
     * Static handle used by close() so other code can finish this screen; set in onCreate after
     * init has run.
     */
    private static Activity activity;

    /**
     * Built once in initData from pop_view; popDismiss sets it to null, after which dismissPop
     * does nothing.
     */
    private PopupWindow pop;
    private View pop_view = null;
    private List<View> classViewpage = null;
    private TextView tv_left, tv_right;
    private ClassesAdapter adapter1, oneAdapter;
    private MyViewPager vp_class;
    /**
     * Counts the shift pages built with flag true; ViewPagerImpl takes times - 1 as the index of
     * the last page and does nothing when times is 1. Reset to 0 whenever the popup is closed.
     */
    private int times = 0;
    private List<MyGridView> listGridView;
    /**
     * Set to 1 only by the "companyshiftlist" broadcast, so that the next location fix requests
     * the shift list; every fix resets it to 0.
     */
    private int mLocation = 0;
    private View view_empty;
    /**
     * Shifts from the last successful shift-list reply; the pager code cuts it into slices of
     * four, and both popup-closing methods drop it.
     */
    private List<AppCompanyShift> shiftList;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Storage permissions named together in one array.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int SLEEP_TIME = 2000;
    /**
     * Copy of the "NoJump" intent extra; while true, push commands neither open screens nor start
     * lookups, both in init and in the receiver.
     */
    private boolean isNoJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init and changePage touch the frames and
        // bottom buttons of this layout.
        setContentView(R.layout.activity_main);
        init();
        activity = this;
        registerBroadcast();

    }

    @Override
    protected void init() {

        // Registered before anything can start a location request, so that the first fix already
        // reaches onReceiveLocation.
        BaseApplication.localClient.registerLocationListener(this);
        // initView must come before initData: initData wraps pop_view, which initView inflates,
        // and would fail on a null view if run first.
        initMainPager();
        initView();
        initData();

        // Sets the third-tab badge from the static message counts as they are now.
        redRadio();

        // This local shadows the field set on the next line; both read the same extra, so they
        // always agree.
        boolean isNoJump = getIntent().getBooleanExtra("NoJump", false);
        boolean isChange = getIntent().getBooleanExtra("isChange", false);
        this.isNoJump = getIntent().getBooleanExtra("NoJump", false);
        // isChange opens the applications tab (index 1) in place of the home tab that
        // initMainPager selected.
        if (isChange) {
            changePage(1);
        }

        // Push data stored under "revierData" is acted on only while Constant.isPUSH is set;
        // onDestroy clears both, so a payload runs only during the life of one MainActivity.
        String jsonData = (String) SharedPreferencesUtil.getData(mContext, "revierData", "");
        if (!StringUtil.isNull(jsonData) && Constant.isPUSH) {
            PushEntity pushEntity = JsonUtils.toObject(jsonData, PushEntity.class);
            // This return leaves init early, so an unparsable payload also skips the version check
            // below.
            if (null == pushEntity) return;
            String appCmd = pushEntity.getAppCmd();
            String msgId = pushEntity.getMsgId();
            // Message-type commands open the single message through getMessageView when msgId is
            // present, else the message list; only "toNewNotification" is matched ignoring case.
            if ("toMessageList".equals(appCmd) || "toMessageView".equals(appCmd) || "toCompanyFile".equals(appCmd) || "toNewNotification".equalsIgnoreCase(appCmd)) {
                if (!isNoJump) {
                    if (!StringUtil.isNull(msgId)) {
                        getMessageView(msgId);
                    } else {
                        Intent intent = new Intent(this, MessageActivity.class);
                        startActivity(intent);
                    }
                }
            }
            if ("newsList".equals(appCmd)) {
                if (!isNoJump) {
                    Intent intent = new Intent(this, DiandianNewsActivity.class);
                    startActivity(intent);
                }
            }
            // Here an audit push always opens the approval list; the PUSH_ACTIVE_TOMAIN branch of
            // the receiver sends it instead to a detail view by audit group.
            if ("toAudit".equalsIgnoreCase(appCmd)) {
                if (!isNoJump) {
                    Intent intent = new Intent(this, MyApprovalActivity.class);
                    startActivity(intent);
                }
            }
        }
        // The numeric version code is sent as a string; the reply comes back on handler as
        // CHECK_VERSION.
        int versionCode = AppUtils.getVersionCode(mContext);
        commonCheckVersion(String.valueOf(versionCode));
    }

    private void commonCheckVersion(String versionName) {
        new HttpResult(mContext, handler, "加载中...").checkVersion(versionName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseApplication.application.startLocation();
    }

    /**
     * Switches tabs from the bottom bar. Only the home tab sets Constant.HOMEPAGE to true. Tabs
     * two and three open only when Constant.isInCompany is true; otherwise a toast is shown and
     * the current tab stays. Every tab sends its broadcast before changePage, so receivers hear of
     * the switch first.
     */
    public void mOnClick(View v) {
        // Used only by the fourth tab's case.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_radio_one:
            case R.id.main_radio_one:
                Constant.HOMEPAGE = true;
                // Receivers of Constant.HomePage get Receive set to false before the home tab is
                // shown.
                sendBroadcast(new Intent(Constant.HomePage).putExtra("Receive", false));
                changePage(0);
                break;
            case R.id.rl_radio_two:
            case R.id.main_radio_two:
                Constant.HOMEPAGE = false;
                if (Constant.isInCompany) {
                    Intent intent2 = new Intent();
                    // Broadcast with action "WAGES" and isApplication set to true, sent before the
                    // applications tab is shown.
                    intent2.setAction("WAGES");
                    intent2.putExtra("isApplication", true);
                    sendBroadcast(intent2);
                    changePage(1);
                } else {
                    AppUtils.showToast(mContext, "请先找上级");
                }
                break;
            case R.id.rl_radio_three:
            case R.id.main_radio_three:
                Constant.HOMEPAGE = false;
                if (Constant.isInCompany) {
                    sendBroadcast(new Intent(Constant.MY_MINE));
                    changePage(2);
                } else {
                    AppUtils.showToast(mContext, "请先找上级");
                }
                break;
            case R.id.rl_radio_four:
            case R.id.main_radio_four:
                Constant.HOMEPAGE = false;
                // The settings tab uses action "WAGES1" with isSetting set to true and needs no
                // company check.
                intent.setAction("WAGES1");
                intent.putExtra("isSetting", true);
                sendBroadcast(intent);
                changePage(3);
                break;
        }
    }

    /**
     * Does nothing until onCreate has stored the activity; after that it finishes the most
     * recently created MainActivity.
     */
    public static void close() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * All four fragments stay attached for the activity's life, so switching tabs keeps their
     * state and does not recreate them. The final changePage(0) makes home the starting tab.
     */
    private void initMainPager() {
        homepageFragment = new HomepageFragment();
        applianceFragment = new NewApplicationFragment();
        mineFragment = new MineFragment();
        settingFragment = new SettingFragment();
        addPage(0, homepageFragment);
        addPage(1, applianceFragment);
        addPage(2, mineFragment);
        addPage(3, settingFragment);
        changePage(0);
    }

    /**
     * initButtom first hides every frame and resets every icon, and then one frame and its
     * selected icon are turned on. For changePage(2), frames one, two and four become GONE, frame
     * three becomes VISIBLE and the third button gets the wode2 icon. A position outside 0 to 3
     * leaves all frames hidden.
     */
    private void changePage(int position) {
        initButtom();
        if (position == 0) {
            fragement_one.setVisibility(View.VISIBLE);
            main_radio_one.setBackgroundResource(R.drawable.shouyexuanz);
        } else if (position == 1) {
            fragement_two.setVisibility(View.VISIBLE);
            main_radio_two.setBackgroundResource(R.drawable.yingyong2);
        } else if (position == 2) {
            fragement_three.setVisibility(View.VISIBLE);
            main_radio_three.setBackgroundResource(R.drawable.wode2);
        } else if (position == 3) {
            fragement_four.setVisibility(View.VISIBLE);
            main_radio_four.setBackgroundResource(R.drawable.shezhi2);
        }
    }

    /**
     * Commits one transaction per fragment and puts each on the back stack, so init leaves four
     * entries there. A position outside 0 to 3 commits a transaction that adds nothing.
     */
    private void addPage(int position, Fragment fragment) {
        transaction = this.getSupportFragmentManager().beginTransaction();
        if (position == 0) {
            transaction.add(R.id.fragement_one, fragment);
        } else if (position == 1) {
            transaction.add(R.id.fragement_two, fragment);
        } else if (position == 2) {
            transaction.add(R.id.fragement_three, fragment);
        } else if (position == 3) {
            transaction.add(R.id.fragement_four, fragment);
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds the shift popup's content. The pager starts with no pages; setClassData,
     * initClassView or addClassView fill classViewpage later. The four labels jump to a tab and
     * close the popup, and the empty area closes it. The two ClassesAdapter fields are shared
     * instances: oneAdapter is used by addClassView and adapter1 by ViewPagerImpl.
     */
    private void initView() {
        listGridView = new ArrayList<MyGridView>();
        pop_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_classes, null);
        tv_left = (TextView) pop_view.findViewById(R.id.tv_left);
        tv_right = (TextView) pop_view.findViewById(R.id.tv_right);
        // Page changes on this pager run ViewPagerImpl, which rebinds the grids around the page
        // being shown.
        vp_class = (MyViewPager) pop_view.findViewById(R.id.vp_class);
        classViewpage = new ArrayList<View>();
        claAdapter = new ClaAdapter(MainActivity.this, classViewpage);
        if (claAdapter != null) {
            claAdapter.notifyDataSetChanged();
        }
        vp_class.setAdapter(claAdapter);
        vp_class.setOnPageChangeListener(new ViewPagerImpl());
        TextView tv_label1 = (TextView) pop_view.findViewById(R.id.tv_label1);
        TextView tv_label2 = (TextView) pop_view.findViewById(R.id.tv_label2);
        TextView tv_label3 = (TextView) pop_view.findViewById(R.id.tv_label3);
        TextView tv_label4 = (TextView) pop_view.findViewById(R.id.tv_label4);
        tv_label1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changePage(0);
                dismissPop();
            }
        });
        tv_label2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changePage(1);
                dismissPop();
            }
        });
        tv_label3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changePage(2);
                dismissPop();
            }
        });
        tv_label4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changePage(3);
                dismissPop();
            }
        });
        view_empty = pop_view.findViewById(R.id.view_empty);
        view_empty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        oneAdapter = new ClassesAdapter(mContext);
        adapter1 = new ClassesAdapter(mContext);
    }

    // Refills the grids around the selected page with slices of the shift list, four shifts per page
    private class ViewPagerImpl implements ViewPager.OnPageChangeListener {
        /**
         * Slices of four shifts go to the selected grid and its neighbours, indexed in
         * listGridView the same way as the pages. For example, with 10 shifts and times equal to
         * 3, selecting page 2 (the last) gives page 2 shifts 6 to 9 and page 1 shifts 2 to 5. The
         * last page reuses the field adapter1, so its list is replaced on each visit; the other
         * branches make new adapters.
         */
        @Override
        public void onPageSelected(int position) {
            // With a single page there is nothing around it to rebind.
            if (times == 1) {
                return;
            }
            int currentPage = times - 1;
            // Any exception, such as an index past the end of shiftList or a null shiftList after
            // the popup closed, is swallowed here; grids already rebound before it keep their new
            // data.
            try {
                List<AppCompanyShift> list = null;
                // Last page: it gets the final four shifts, and the page before it gets the four
                // shifts before those, or the first four when there are fewer than eight.
                if (position == currentPage) {
                    list = new ArrayList<AppCompanyShift>(shiftList.subList(shiftList.size() - 4, shiftList.size()));
                    adapter1.setList(list);
                    MyGridView gridView = listGridView.get(position);
                    gridView.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();

                    if (shiftList != null && shiftList.size() >= 8) {
                        list = new ArrayList<AppCompanyShift>(shiftList.subList(
                                shiftList.size() - 8, shiftList.size() - 4));
                        ClassesAdapter adapter = new ClassesAdapter(mContext, list);
                        MyGridView gridView2 = listGridView.get(position - 1);
                        gridView2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {

                        list = new ArrayList<AppCompanyShift>(shiftList.subList(0, 4));
                        ClassesAdapter adapter = new ClassesAdapter(mContext, list);
                        MyGridView gridView2 = listGridView.get(position - 1);
                        gridView2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (position == 0) {
                    list = new ArrayList<AppCompanyShift>(shiftList.subList(0, 4));
                    ClassesAdapter adapter = new ClassesAdapter(mContext, list);
                    MyGridView gridView = listGridView.get(position);
                    gridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    list = new ArrayList<AppCompanyShift>(shiftList.subList(4, 8));
                    ClassesAdapter adapter1 = new ClassesAdapter(mContext, list);
                    MyGridView gridView2 = listGridView.get(position + 1);
                    gridView2.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                } else if (position == 1) {
                    list = new ArrayList<AppCompanyShift>(shiftList.subList(0, 4));
                    ClassesAdapter adapter = new ClassesAdapter(mContext, list);
                    adapter.setList(list);
                    MyGridView gridView = listGridView.get(position - 1);
                    gridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    if (shiftList != null && shiftList.size() >= 8) {
                        list = new ArrayList<AppCompanyShift>(shiftList.subList(4, 8));
                        ClassesAdapter adapter1 = new ClassesAdapter(mContext, list);
                        MyGridView gridView2 = listGridView.get(position);
                        gridView2.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();
                    } else {

                        list = new ArrayList<AppCompanyShift>(shiftList.subList(
                                shiftList.size() - 4, shiftList.size()));
                        ClassesAdapter adapter1 = new ClassesAdapter(mContext, list);
                        MyGridView gridView2 = listGridView.get(position);
                        gridView2.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();
                    }

                    list = new ArrayList<AppCompanyShift>(shiftList.subList(
                            shiftList.size() - 3, shiftList.size()));
                    ClassesAdapter adapter1 = new ClassesAdapter(mContext, list);
                    adapter1.setList(list);
                    MyGridView gridView2 = listGridView.get(position + 1);
                    gridView2.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                } else {
                    list = new ArrayList<AppCompanyShift>(shiftList.subList(position * 4 - 4, position * 4));
                    ClassesAdapter adapter = new ClassesAdapter(mContext, list);
                    MyGridView gridView = listGridView.get(position - 1);
                    gridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    list = new ArrayList<AppCompanyShift>(shiftList.subList(position * 4, position * 4 + 4));
                    ClassesAdapter adapter1 = new ClassesAdapter(mContext, list);
                    MyGridView gridView2 = listGridView.get(position);
                    gridView2.setAdapter(adapter1);

                    list = new ArrayList<AppCompanyShift>(shiftList.subList(position * 4 + 4, position * 4 + 8));
                    ClassesAdapter adapter2 = new ClassesAdapter(mContext, list);
                    MyGridView gridView3 = listGridView.get(position + 1);
                    gridView3.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Prints each scroll state to standard output; nothing else reacts to it.
            System.out.println("state" + state);
        }

    }

    @SuppressWarnings("deprecation")
    private void initData() {
        // Lets the popup content take focus and key events while in touch mode.
        pop_view.setFocusableInTouchMode(true);
        pop = new PopupWindow(pop_view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Cuts the list into groups of four and builds one pager page per group. For 10 shifts, pages
     * are built at i = 3 (shifts 0 to 3) and i = 7 (4 to 7), and the remainder 8 and 9 makes a
     * third page after the loop. A null or empty list, or a null classViewpage, returns without
     * touching the pages. listGridView is not cleared here, so new grids are added after any left
     * from before.
     */
    private void setClassData(List<AppCompanyShift> list, boolean flag) {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (classViewpage == null) {
            return;
        }
        classViewpage.clear();

        if (classViewpage != null) {
            classViewpage.clear();
        }

        List<AppCompanyShift> showList = null;
        for (int i = 0; i < list.size(); i++) {
            int count = i % 4;

            // A new group starts at every index that is a multiple of four, so each page owns its
            // own list.
            if (count == 0) {
                showList = new ArrayList<AppCompanyShift>();

            }

            showList.add(list.get(i));

            if (count == 3) {
                initClassView(showList, flag);
            }

        }
        // Only a partial last group still needs a page; a full last group was built when count
        // reached 3.
        if (list.size() % 4 != 0) {
            initClassView(showList, flag);

        }

    }

    /**
     * Adds one page that shows up to four shifts. When flag is true the page is counted in times.
     * Grids and views are appended to listGridView and classViewpage together, so the same index
     * refers to the same page, which ViewPagerImpl relies on. The shifts are copied into a new
     * list before they go to a fresh adapter.
     */
    private void initClassView(List<AppCompanyShift> showList, boolean flag) {

        if (flag) {
            times++;
        }

        View view = LayoutInflater.from(this).inflate(
                R.layout.fragment_classbutton, null);
        MyGridView gridView = (MyGridView) view
                .findViewById(R.id.gv_home_classify);
        List<AppCompanyShift> listsmall = new ArrayList<AppCompanyShift>(showList);
        ClassesAdapter adapter = new ClassesAdapter(mContext);
        adapter.setList(listsmall);
        gridView.setAdapter(adapter);
        listGridView.add(gridView);
        classViewpage.add(view);
        claAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces every page in the pager with one page bound to the shared oneAdapter. Because the
     * adapter is shared, each call changes the list of every grid still using it. listGridView is
     * not cleared, so the grid is appended after any older ones.
     */
    private void addClassView(List<AppCompanyShift> showList, boolean flag) {
        if (flag) {
            times++;
        }
        if (classViewpage != null) {
            classViewpage.clear();
        }

        View view = LayoutInflater.from(this).inflate(
                R.layout.fragment_classbutton, null);
        MyGridView gridView = (MyGridView) view
                .findViewById(R.id.gv_home_classify);
        List<AppCompanyShift> listsmall = new ArrayList<AppCompanyShift>(showList);

        oneAdapter.setList(listsmall);
        gridView.setAdapter(oneAdapter);
        listGridView.add(gridView);
        classViewpage.add(view);
        claAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the popup but keeps the PopupWindow for reuse. It resets the page count, grids, pages
     * and shift list, so the next set of pages starts from index 0.
     */
    private void dismissPop() {
        if (pop != null) {
            pop.dismiss();
            times = 0;
            // Removing the list's own elements from itself empties it.
            listGridView.removeAll(listGridView);
            classViewpage.clear();
            if (shiftList != null) {
                shiftList = null;
            }
        }

    }

    /**
     * Runs only while the popup is showing; unlike dismissPop it also drops the PopupWindow
     * itself, and only init builds a new one.
     */
    private void popDismiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            times = 0;
            listGridView.removeAll(listGridView);
            classViewpage.clear();
            pop = null;
            if (shiftList != null) {
                shiftList = null;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppUtils.exitApp(MainActivity.this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        popDismiss();
        return super.onTouchEvent(event);
    }

    /**
     * Hides all four frames and gives every button its unselected icon; changePage calls this
     * first so that exactly one tab ends up shown.
     */
    private void initButtom() {
        fragement_one.setVisibility(View.GONE);
        fragement_two.setVisibility(View.GONE);
        fragement_three.setVisibility(View.GONE);
        fragement_four.setVisibility(View.GONE);
        main_radio_one.setBackgroundResource(R.drawable.shouye);
        main_radio_two.setBackgroundResource(R.drawable.yingyong);
        main_radio_three.setBackgroundResource(R.drawable.wode);
        main_radio_four.setBackgroundResource(R.drawable.shezhi);
    }

    /**
     * Stays null until registerBroadcast runs; onDestroy checks it before unregistering.
     */
    private MyReceiver myReceiver = null;

    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are handled while the
     * activity is in the background too. The priority of 1000 only affects the order among
     * receivers of ordered broadcasts.
     */
    private void registerBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("companyshiftlist");
        filter.addAction("update_uncheckednum");
        filter.addAction(Constant.NewMessage);
        filter.addAction(Constant.PUSH_ACTIVE_TOMAIN);
        filter.addAction(Constant.PupShift);
        filter.addAction("REFRESHRED");
        filter.addAction("APPLICATION");
        registerReceiver(myReceiver, filter);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("companyshiftlist".equals(intent.getAction())) {
                // The flag makes the coming location fix call companyShiftList in
                // onReceiveLocation.
                mLocation = 1;
                BaseApplication.getInstance().startLocation(mContext);
            } else if ("update_uncheckednum".equals(intent.getAction())) {
                if (Constant.unCheckedNum <= 0) {
                    main_radio_one_count.setVisibility(View.GONE);
                } else {
                    main_radio_one_count.setVisibility(View.VISIBLE);
                }
            } else if (Constant.NewMessage.equals(intent.getAction()) || "REFRESHRED".equals(intent.getAction())) {
                redRadio();
            } else if (Constant.PupShift.equals(intent.getAction())) {
                dismissPop();
            } else if ("APPLICATION".equals(intent.getAction()) && Constant.isInCompany) {
                changePage(1);
                Constant.HOMEPAGE = false;
            } else if ("APPLICATION".equals(intent.getAction()) && !Constant.isInCompany) {
                AppUtils.showToast(mContext, "请先找上级");
            } else if (Constant.PUSH_ACTIVE_TOMAIN.equals(intent.getAction())) {
                // Reads the same saved payload and isPUSH flag as init, so a push that arrives
                // while this screen exists is handled here.
                String jsonData = (String) SharedPreferencesUtil.getData(mContext, "revierData", "");
                if (!StringUtil.isNull(jsonData) && Constant.isPUSH) {
                    PushEntity pushEntity = JsonUtils.toObject(jsonData, PushEntity.class);
                    // This return ends only this broadcast's handling.
                    if (null == pushEntity) return;
                    String appCmd = pushEntity.getAppCmd();
                    String msgId = pushEntity.getMsgId();
                    String auditGroup = pushEntity.getAuditGroup();
                    if ("toMessageList".equals(appCmd) || "toMessageView".equals(appCmd) || "toCompanyFile".equals(appCmd) || "toNewNotification".equalsIgnoreCase(appCmd)) {
                        if (!isNoJump) {
                            if (!StringUtil.isNull(msgId)) {
                                getMessageView(msgId);
                            } else {
                                Intent messageIntent = new Intent(MainActivity.this, MessageActivity.class);
                                startActivity(messageIntent);
                            }
                        }
                    }
                    if ("newsList".equals(appCmd)) {
                        if (!isNoJump) {
                            Intent intent2 = new Intent(MainActivity.this, DiandianNewsActivity.class);
                            startActivity(intent2);
                        }
                    }
                    if ("toAudit".equalsIgnoreCase(appCmd)) {
                        if (!isNoJump) {
                            // With both an id and a group, the id is used as the audit id for the
                            // lookup that matches the group: attendance, leave, production, record
                            // or info. Any other group opens nothing. When either value is
                            // missing, the approval list is opened instead.
                            if (!StringUtil.isNull(msgId) && !StringUtil.isNull(auditGroup)) {
                                if (auditGroup.equals("attendance")) {
                                    getAttendanceView(msgId);
                                } else if (auditGroup.equals("leave")) {
                                    getVacateView(msgId);
                                } else if (auditGroup.equals("production")) {
                                    getPieceView(msgId);
                                } else if (auditGroup.equals("record")) {
                                    getRecordView(msgId);
                                } else if (auditGroup.equals("info")) {
                                    infoCheckView(msgId);
                                }
                            } else {
                                Intent intent2 = new Intent(MainActivity.this, MyApprovalActivity.class);
                                startActivity(intent2);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Constant.latitude = location.getLatitude();
        Constant.longitude = location.getLongitude();
        Constant.address = location.getAddress().address;
        if (!StringUtil.isEmpty(Constant.address)) {
            Constant.address = Constant.address.replace("中国", "");
        } else {
            Constant.address = "定位失败";
        }
        if (mLocation == 1) {
            companyShiftList();
        }
        BaseApplication.getInstance().stopLocation();
        mLocation = 0;
    }

    @Override
    protected void onDestroy() {
        BaseApplication.localClient.unRegisterLocationListener(this);
        SharedPreferencesUtil.saveData(mContext, "revierData", "");
        Constant.isPUSH = false;
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private void redRadio() {
        if (Constant.companyMsgNum + Constant.systemMsgNum > 0) {
            main_radio_three_count.setVisibility(View.VISIBLE);
        } else {
            main_radio_three_count.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the detail screen for an audit result by its audit type and always passes the bean
     * as "infoBean". JobsChangeActivity is used twice: type 2 for post changes and type 1 for
     * department or plan changes. SalaryChange, Quit and Decode are matched ignoring case, the
     * rest exactly. A null bean or an unknown type opens nothing.
     */
    protected void startActivityMethod(AppAuditResultBean appBean) {
        if (null == appBean) return;
        if ("CompanyPostChange".equals(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, JobsChangeActivity.class);
            intent.putExtra("infoBean", appBean);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if ("infoChange".equals(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, InformationChangeActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        } else if ("SalaryChange".equalsIgnoreCase(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, WageChangeActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        } else if ("Quit".equalsIgnoreCase(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, LeaveApplicationActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        } else if ("Decode".equalsIgnoreCase(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, DecodingApplicationActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        } else if ("Dismiss".equals(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, ResignApprovalActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        } else if ("DepartmentChange".equals(appBean.getAuditType()) || "planChange".equals(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, JobsChangeActivity.class);
            intent.putExtra("infoBean", appBean);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if ("changeApplyRange".equals(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, WorkAreaAppActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        } else if ("shiftPlan".equals(appBean.getAuditType())) {
            Intent intent = new Intent(mContext, ClassesApprovalActivity.class);
            intent.putExtra("infoBean", appBean);
            startActivity(intent);
        }
    }

    private void companyShiftList() {
        // mHandler accepts a COMPANY_SHIFT_LIST reply only while this static marker ends with
        // "MainActivity", so if another screen changes Constant.isInvoking before the reply
        // arrives, the reply is ignored here.
        Constant.isInvoking = "MainActivity";
        new HttpResult(mContext, mHandler, "加载中...")
                .companyShiftList(Constant.access_token, Constant.sign);
    }

    /**
     * Handles the version check and the confirmation from the update dialog. A dialog appears
     * whenever the reply succeeds and carries an appVersion; this code itself compares no version
     * numbers. The dialogs receive this handler, which is how DIALOG_SURE gets back here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.CHECK_VERSION:
                    AppVersionEntity versionBean = (AppVersionEntity) msg.obj;
                    if (null == versionBean) return;
                    if (!versionBean.isSuccess()) return;
                    if (null == versionBean.getAppVersion()) return;
                    // Stored before either dialog is shown, so a later confirmation opens the
                    // address from this reply.
                    downLoadUrl = versionBean.getAppVersion().getDownloadUrl();
                    // getUpdateInstall chooses between the two dialogs: UpLoad when it is true,
                    // and otherwise showUpdate, which also asks the user to confirm.
                    if (versionBean.getAppVersion().getUpdateInstall()) {
                        DialogUtils.UpLoad(mContext, handler, "发现有新版本,请前往各自商城更新");
                    } else {
                        DialogUtils.showUpdate(mContext, handler, "发现新版本,请前往各自商城更新", "确定要更新吗?");
                    }
                    break;
                case DialogUtils.DIALOG_SURE:
                    // Sent back by the update dialog: open the download page
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downLoadUrl));
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Initial download address, used until a CHECK_VERSION reply replaces it.
     */
    private String downLoadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.solrora.dotdoublehr";
    /**
     * Receives every reply started through HttpResult in this class except the version check,
     * keyed by HttpConstant codes. Each case checks that the reply object is non-null and
     * successful before opening a screen. Most failures end quietly, while some show the server's
     * message as a toast.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.COMPANY_SHIFT_LIST:
                    // Replies are ignored unless companyShiftList set the marker for this
                    // activity.
                    if (Constant.isInvoking.endsWith("MainActivity")) {
                        AppCompanyShifts companyObj = (AppCompanyShifts) msg.obj;
                        if (null == companyObj) return;
                        if (companyObj.isSuccess()) {
                            if (null == companyObj.getAppCompanyShifts()) return;
                            // An empty shift list ends here without any message, and the chooser
                            // is not opened.
                            if (companyObj.getAppCompanyShifts().size() <= 0) return;
                            shiftList = new ArrayList<AppCompanyShift>(companyObj.getAppCompanyShifts());
                            Intent intent = new Intent(MainActivity.this, ChooseClassActivity.class);
                            // The shifts go to ChooseClassActivity as Gson JSON under "param",
                            // started for a result with request code 1000.
                            intent.putExtra("param", new Gson().toJson(shiftList));
                            startActivityForResult(intent, 1000);
                            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                        } else {
                            AppUtils.showToast(MainActivity.this, companyObj.getMsg());
                        }
                    }
                    break;
                case 151:
                    // Code 151 sets the third-tab badge from the counts in the reply, not from
                    // Constant as redRadio does; a failed reply shows its message as a toast.
                    AppUnReadMsgEntity unReadObj = (AppUnReadMsgEntity) msg.obj;
                    if (null == unReadObj) return;
                    if (unReadObj.isSuccess()) {
                        if ((unReadObj.getAppUnReadMsg().getCompanyMsgNum() +
                                unReadObj.getAppUnReadMsg().getSystemMsgNum()) > 0) {
                            main_radio_three_count.setVisibility(View.VISIBLE);
                        } else {
                            main_radio_three_count.setVisibility(View.GONE);
                        }
                    } else {
                        AppUtils.showToast(mContext, unReadObj.getMsg());
                    }
                    break;
                case HttpConstant.GETVACATEVIEW:
                    // Leave details go to VacateApprovalActivity as "appBean"; a failed reply
                    // opens nothing.
                    AppAttendanceViewEntity vacateObj = (AppAttendanceViewEntity) msg.obj;
                    if (null == vacateObj) return;
                    if (vacateObj.isSuccess()) {
                        Intent vacateIntent = new Intent(mContext, VacateApprovalActivity.class);
                        vacateIntent.putExtra("appBean", vacateObj.getAuditResult());
                        startActivity(vacateIntent);
                    }
                    break;
                case HttpConstant.INFO_CHECK_VIEW:
                    // A successful info reply goes through startActivityMethod, which picks the
                    // screen by audit type; a failed one shows the server's message.
                    AppAttendanceViewEntity attendanceObj = (AppAttendanceViewEntity) msg.obj;
                    if (null == attendanceObj) return;
                    if (attendanceObj.isSuccess()) {
                        startActivityMethod(attendanceObj.getAuditResult());
                    } else {
                        AppUtils.showToast(mContext, attendanceObj.getMsg());
                    }
                    break;
                case HttpConstant.PIECEVIEW:
                    // Production details go to PieceApprovalActivity as "production"; a failure or
                    // a missing result ends quietly.
                    AppAttendanceViewEntity attencheckObj = (AppAttendanceViewEntity) msg.obj;
                    if (null == attencheckObj) return;
                    if (!attencheckObj.isSuccess()) return;
                    if (null == attencheckObj.getAuditResult()) return;
                    Intent intent1 = new Intent(mContext, PieceApprovalActivity.class);
                    intent1.putExtra("production", attencheckObj.getAuditResult());
                    startActivity(intent1);
                    break;

                case HttpConstant.LOOKNEWMSG:
                    // The audit id is stored in Constant.messageId even when no screen opens. The
                    // message type sets the "resend" extra: 666 for "auditRefuse", 888 for
                    // "normal", 111 for "jobRemark" (which also passes "auditId"), and 999 for
                    // anything else. A null or empty type opens nothing.
                    AppMessageViewEntity viewEntity = (AppMessageViewEntity) msg.obj;
                    if (null == viewEntity) return;
                    if (viewEntity.isSuccess()) {
                        Constant.messageId = viewEntity.getMessageReceiver().getAuditId();
                        if (StringUtil.isNull(viewEntity.getMessageReceiver().getMessageType())) return;
                        if (!StringUtil.isNull(viewEntity.getMessageReceiver().getMessageType())) {
                            Intent intent2 = new Intent(MainActivity.this, MessageDetailsActivity.class);
                            if (StringUtil.isNull(viewEntity.getMessageReceiver().getMessageType()))
                                return;
                            if (viewEntity.getMessageReceiver().getMessageType().equals("auditRefuse")) {
                                intent2.putExtra("resend", 666);
                            } else if (viewEntity.getMessageReceiver().getMessageType().equals("normal")) {
                                intent2.putExtra("resend", 888);
                            } else if (viewEntity.getMessageReceiver().getMessageType().equals("jobRemark")) {
                                intent2.putExtra("resend", 111);
                                intent2.putExtra("auditId", viewEntity.getMessageReceiver().getAuditId());
                            } else {
                                intent2.putExtra("resend", 999);
                            }

                            intent2.putExtra("id", viewEntity.getMessageReceiver().getMsgId());
                            intent2.putExtra("appBean", viewEntity.getMessageReceiver());
                            startActivity(intent2);
                        }
                    }
                    break;
                case HttpConstant.GETATTENDANCEVIEW:
                    // Attendance details go to WorkShiftActivity as "AppAttendancesBean".
                    AppAttendanceViewEntity appBean8 = (AppAttendanceViewEntity) msg.obj;
                    if (appBean8 == null) {
                        return;
                    }
                    if (appBean8.isSuccess()) {
                        if (null == appBean8.getAuditResult()) return;
                        Intent intent2 = new Intent(mContext, WorkShiftActivity.class);
                        intent2.putExtra("AppAttendancesBean", appBean8.getAuditResult());
                        startActivity(intent2);

                    }
                    break;
                case HttpConstant.RECORDVIEW:
                    // Record details go to RecordApprocalActivity as "record"; a failure or a
                    // missing result ends quietly.
                    AppAttendanceViewEntity recordEntity = (AppAttendanceViewEntity) msg.obj;
                    if (null == recordEntity) return;
                    if (!recordEntity.isSuccess()) return;
                    if (null == recordEntity.getAuditResult()) return;
                    Intent intent2 = new Intent(mContext, RecordApprocalActivity.class);
                    intent2.putExtra("record", recordEntity.getAuditResult());
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The argument order differs between these lookups: this one passes sign and token before the
     * message id, while the audit lookups below pass the id first, except infoCheckView, which
     * passes it last. Every reply arrives on mHandler.
     */
    private void getMessageView(String msgId) {
        new HttpResult(mContext, mHandler, "加载中...").getMessageView(
                Constant.sign, Constant.access_token, msgId);
    }

    /**
     * Reply arrives as GETATTENDANCEVIEW.
     */
    private void getAttendanceView(String auditId) {
        new HttpResult(mContext, mHandler, "加载中...").getAttendanceView(
                auditId, Constant.access_token, Constant.sign);
    }

    /**
     * Reply arrives as GETVACATEVIEW.
     */
    private void getVacateView(String auditId) {
        new HttpResult(mContext, mHandler, "加载中...").getVacateView(auditId,
                Constant.access_token, Constant.sign);
    }

    /**
     * Reply arrives as PIECEVIEW.
     */
    private void getPieceView(String auditId) {
        new HttpResult(mContext, mHandler, "加载中...").getPieceView(auditId,
                Constant.access_token, Constant.sign);
    }

    /**
     * Reply arrives as RECORDVIEW.
     */
    private void getRecordView(String auditId) {
        new HttpResult(mContext, mHandler, "加载中...").getRecordView(auditId,
                Constant.access_token, Constant.sign);
    }

    /**
     * Reply arrives as INFO_CHECK_VIEW and is routed by audit type in startActivityMethod.
     */
    private void infoCheckView(String auditId) {
        new HttpResult(mContext, mHandler, "加载中...").infoCheckView(
                Constant.access_token, Constant.sign, auditId);
    }

}
