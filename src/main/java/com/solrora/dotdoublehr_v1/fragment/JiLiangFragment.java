/*
 * Shows an employee's calendar month with a paged list of production items for one chosen day,
 * loaded from the server. onCreateView reads the employee and anchor date, registers a broadcast
 * receiver and sends the first request before any calendar exists. The first reply, success or
 * failure, runs init() from mHandler to build the calendar header and the pull list. Day taps,
 * month arrows, pull refresh, load more and a MY_PIECEWORK broadcast each set workDay and
 * pageNumber and call getProduction_day_list. Every reply comes back to mHandler, which fills
 * pAdapter and the calendar data; calV, workDay, pageNumber, lastPage and flag are shared by all
 * these paths.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.Huizongshuju2Activity;
import com.solrora.dotdoublehr_v1.adapter.CalendarAdapter;
import com.solrora.dotdoublehr_v1.adapter.ProductionListAdapter1;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;

import java.util.List;

/**
 * Acts as its own click listener; init() attaches it to the two month arrows and the overtime
 * button, so onClick can only fire after init() has run.
 */
public class JiLiangFragment extends BaseFragment implements View.OnClickListener
{
    private View                  view;
    /**
     * Calendar adapter for the month now on screen, null until init(); each month switch replaces
     * it, so code that reads the shown year and month must read it after the switch.
     */
    private CalendarAdapter calV           = null;
    /**
     * Holds the calendar grid; between month switches it has one child, and during a switch
     * briefly two, the new grid at index 1 and the old one at index 0.
     */
    private ViewFlipper           flipper        = null;
    private MyGridView            gridView       = null;
    /**
     * Month offset from the anchor month year_c/month_c, handed to each new CalendarAdapter; the
     * next arrow adds one and the previous arrow subtracts one, while jumpYear stays 0 in this
     * class.
     */
    private int                   jumpMonth      = 0;
    private int                   jumpYear       = 0;
    /**
     * Anchor date parsed from appointDate; every CalendarAdapter is built from it plus the jump
     * offsets.
     */
    private int                   year_c         = 0;
    private int                   month_c        = 0;
    private int                   day_c          = 0;
    private TextView              tv_last_month;
    private TextView              tv_next_month;
    private TextView              tv_date;
    private TextView              tv_huizongshuju;
    private Button                bt_chakanjiaban;
    /**
     * Base index for inserting a new grid into the flipper; it stays 0 here, so a new grid always
     * goes in at index 1, next to the old one.
     */
    private int                   gvFlag         = 0;
    private MyListView            lv_piece;
    private ProductionListAdapter1 pAdapter;
    /**
     * Sent with every request and passed on to the summary activity.
     */
    private String                employeeSn     = "";
    /**
     * Still null when the fragment was not built through Instance; onCreateView uses that to
     * decide whether to read the arguments bundle.
     */
    private String                appointDate    = null;
    /**
     * 1 means the first page: mHandler clears the list before showing a page-1 reply and appends
     * any other page.
     */
    private int                   pageNumber     = 1;
    /**
     * Copied from the last successful reply; onLoadMore sends no request once it is true.
     */
    private boolean               lastPage       = false;
    /**
     * Day whose items the list shows, in "year-month-day" form; pull refresh and load more request
     * this day again.
     */
    private String                workDay        = "";
    private RelativeLayout        rl_list;
    private TextView              tv_line;
    private ScrollView            mScrollView;

    /**
     * Filled from the calendar just before the summary activity is opened.
     */
    private String month = "";
    private String year = "";

    /**
     * Set by ViewUtils.inject in onCreateView; its header carries the whole calendar and item list
     * built in init().
     */
    @ViewInject(R.id.ablv_refresh)
    private AbPullListView        ablv_refresh;

    /**
     * Shown instead of the scroll view while Constant.isProduction is false.
     */
    @ViewInject(R.id.tv_weikaitong)
    private TextView              tv_weikaitong;

    private boolean               isPrepared;
    /**
     * Set once init() has run. Every path that may be first (handler replies, month switches)
     * checks it, so init() runs only once for each view; onCreateView clears it.
     */
    private boolean               flag           = false;

    /**
     * Expects appointDate as "year-month-day" with three dash-separated numeric parts; fewer parts
     * or non-numeric text make the parse throw here. workDay starts as the same day, so the first
     * request covers it. Both values are also kept in the arguments bundle, so a fragment the
     * system recreates through the no-argument constructor reads them back in onCreateView.
     */
    public static JiLiangFragment Instance(String employeeSn, String appointDate)
    {
        JiLiangFragment fragment = new JiLiangFragment();
        fragment.employeeSn = employeeSn;
        fragment.appointDate = appointDate;
        fragment.year_c = Integer.parseInt(appointDate.split("-")[0]);
        fragment.month_c = Integer.parseInt(appointDate.split("-")[1]);
        fragment.day_c = Integer.parseInt(appointDate.split("-")[2]);
        fragment.workDay = appointDate;
        Bundle args = new Bundle();
        args.putString("employeeSn", employeeSn);
        args.putString("appointDate", appointDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is used as the injection root below, so ablv_refresh and tv_weikaitong
        // come from this layout.
        view = inflater.inflate(R.layout.fragment_piecework, null);
        mContext = getActivity();
        // When Instance filled the fields on this same object they are kept; a recreated fragment
        // has a null appointDate and rebuilds the same fields from the arguments bundle, parsed
        // the same way.
        if (appointDate == null && getArguments() != null)
        {
            employeeSn = getArguments().getString("employeeSn");
            appointDate = getArguments().getString("appointDate");
            year_c = Integer.parseInt(appointDate.split("-")[0]);
            month_c = Integer.parseInt(appointDate.split("-")[1]);
            day_c = Integer.parseInt(appointDate.split("-")[2]);
            workDay = appointDate;
        }
        // Must run before init(), which uses ablv_refresh and tv_weikaitong.
        ViewUtils.inject(this, view);
        // A new view has no calendar header yet, so the first reply or month switch must run
        // init() again.
        flag = false;
        // A fresh receiver is registered for each view, and onDestroyView unregisters it.
        rigiterBroadcast();

        // 标志fragment已准备好
        isPrepared = true;
        pageNumber = 1;
        // Fires before init(); the calendar and list exist only once mHandler gets this reply,
        // whether it succeeds or fails.
        getProduction_day_list(workDay, pageNumber + "");
        return view;
    }

    /**
     * Builds the calendar header, the item list and the pull list for the current view and wires
     * their listeners; calling it twice would add a second header, so callers guard it with flag.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void init()
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The calendar, month arrows and item list sit in one header view added to the pull list,
        // so they scroll and refresh together.
        View headerView = inflater.inflate(R.layout.item_for_calendar, null);
        tv_last_month = (TextView) headerView.findViewById(R.id.tv_last_month);
        tv_next_month = (TextView) headerView.findViewById(R.id.tv_next_month);
        lv_piece = (MyListView) headerView.findViewById(R.id.lv_piece);
        tv_date = (TextView) headerView.findViewById(R.id.tv_date);
        tv_huizongshuju = (TextView) headerView.findViewById(R.id.tv_huizongshuju);
        bt_chakanjiaban = (Button) headerView.findViewById(R.id.bt_chakanjiaban);
        rl_list = (RelativeLayout) headerView.findViewById(R.id.rl_list);
        tv_line = (TextView) headerView.findViewById(R.id.tv_line);
        mScrollView = (ScrollView) headerView.findViewById(R.id.mScrollView);
        flipper = (ViewFlipper) headerView.findViewById(R.id.flipper);

        initPullListView(ablv_refresh);
        // The pull list's own rows are one fixed placeholder row; the real items live in lv_piece
        // inside the header.
        ablv_refresh.setAdapter(new BaseAdapter()
        {

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                return LayoutInflater.from(mContext).inflate(R.layout.item_for_nulldata, null);
            }

            @Override
            public long getItemId(int position)
            {
                return 0;
            }

            @Override
            public Object getItem(int position)
            {
                return null;
            }

            @Override
            public int getCount()
            {
                return 1;
            }
        });
        ablv_refresh.addHeaderView(headerView);
        // Both callbacks request workDay, so they follow whatever day was last tapped or switched
        // to.
        ablv_refresh.setAbOnListViewListener(new AbOnListViewListener()
        {
            @Override
            public void onRefresh()
            {
                pageNumber = 1;
                // pAdapter is created later in init(), so it can be null here.
                if (pAdapter != null)
                {
                    pAdapter.clear();
                }
                getProduction_day_list(workDay, pageNumber + "");
            }

            @Override
            public void onLoadMore()
            {
                // The page number goes up before the check; the reply is appended because
                // pageNumber is no longer 1.
                pageNumber = pageNumber + 1;

                if (!lastPage)
                {
                    getProduction_day_list(workDay, pageNumber + "");
                }
                else
                {
                    // No request is sent, so no reply would come to stop the footer spinner; it is
                    // stopped here.
                    ablv_refresh.stopLoadMore();
                    AppUtils.showToast(mContext, "到底了");
                }
            }
        });

        tv_last_month.setOnClickListener(this);
        tv_next_month.setOnClickListener(this);
        bt_chakanjiaban.setOnClickListener(this);

        // Clears the flipper so the first grid sits alone at index 0, which the month switches
        // rely on when they remove index 0.
        flipper.removeAllViews();
        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c, month_c, day_c, 1);
        addGridView();
        gridView.setAdapter(calV);
        flipper.addView(gridView, 0);

        // When the appointed day is not today, its cell is highlighted: day 1 sits at
        // getDayOfWeek(), so day d is at getDayOfWeek() + d - 1; with getDayOfWeek() at 3 and
        // day_c at 10, cell 12 is highlighted.
        if (!appointDate.equals(DateUtil.getDateString()))
        {
            calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
        }
        // Shown as "year-month"; the month switches and the receiver compare this text with
        // DateUtil's year and month to detect the current month, so both must be built the same
        // way.
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());

        pAdapter = new ProductionListAdapter1(mContext);
        lv_piece.setAdapter(pAdapter);

        // Same choice as the receiver makes on a MY_PIECEWORK broadcast: the calendar area when
        // the feature is on, tv_weikaitong when it is off.
        if (Constant.isProduction)
        {// 开通了绩效，展示
            mScrollView.setVisibility(View.VISIBLE);
            tv_weikaitong.setVisibility(View.GONE);
        }
        else
        {// 未开通绩效，不展示
            mScrollView.setVisibility(View.GONE);
            tv_weikaitong.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Turns on both pull-to-refresh and pull-up load more, with gray backgrounds and a circular
     * progress drawable on the header and footer.
     */
    @Override
    protected void initPullListView(AbPullListView mAbPullListView)
    {
        mAbPullListView.setPullRefreshEnable(true);// 下拉刷新
        mAbPullListView.setPullLoadEnable(true);// 上拉加载更多
        mAbPullListView.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        mAbPullListView.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        mAbPullListView.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        mAbPullListView.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
    }

    @Override
    protected void lazyLoad()
    {

    }

    /**
     * 添加GridView
     */
    @SuppressWarnings("deprecation")
    private void addGridView()
    {
        // Creates a new grid on each call and points gridView at it; callers then set the adapter
        // and add it to the flipper, so the old grid keeps its own adapter until removed.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 取得屏幕的宽度和高度
        Display display = mContext.getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();
        gridView = new MyGridView(mContext);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(50);
        gridView.setClipChildren(false);
        // Only a display of exactly 720 by 1280 gets the narrower 40 column width; every other
        // size keeps 50.
        if (displayWidth == 720 && displayHeight == 1280)
        {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER);
        gridView.setSelector(new ColorDrawable(0x00000000)); // 去除item默认的点击效果
        gridView.setVerticalSpacing(2); // 间距

        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                int startPos = calV.getStartPositon(); // 从哪天开始计算
                int endPos = calV.getEndPosition();
                // A tap is used only when startPos - 7 <= position <= endPos - 7; with startPos 3
                // and endPos 33, positions 0 to 26 are used and 27 onward are ignored.
                if (startPos <= position + 7 && position <= endPos - 7)
                {// 点击上个月或下个月的日历显示空
                    String scheduleDay = calV.getDateByClickItem(position); // 这一天的阳历
                    // The day number is the text before the first dot; the dot is escaped because
                    // split takes a regular expression.
                    String day = scheduleDay.split("\\.")[0];
                    String showYear = calV.getShowYear();
                    String showMonth = calV.getShowMonth();
                    // workDay and the paging state are reset before the request so that later
                    // refreshes and load-mores stay on the tapped day from page 1.
                    workDay = showYear + "-" + showMonth + "-" + day;
                    pageNumber = 1;
                    lastPage = false;
                    getProduction_day_list(showYear + "-" + showMonth + "-" + day, "1");
                    calV.updateTextView(position);
                }
            }

        });
        gridView.setLayoutParams(params);

    }

    /**
     * Builds the following month as a new grid, loads a day from it and slides it in; init() runs
     * first if no reply has arrived yet, since tv_date and flipper come from it.
     */
    private void enterNextMonth(int gvFlag)
    {
        // 显示下一月日记
        if (!flag)
        {
            init();
            flag = true;
        }
        addGridView(); // 添加一个gridView
        jumpMonth++; // 下一个月
        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c, month_c, day_c, 1);
        gridView.setAdapter(calV);
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
        // With gvFlag at 0 the new grid goes to index 1, after the grid now shown at index 0.
        flipper.addView(gridView, gvFlag + 1);

        pageNumber = 1;
        // Outside the current month the first of the month is highlighted at getDayOfWeek() and
        // requested; in the current month today is requested instead.
        if (!tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth()))
        {// 切换月份时默认选择第一个
            calV.updateTextView(calV.getDayOfWeek());
            getProduction_day_list(calV.getShowYear() + "-" + calV.getShowMonth() + "-01", "1");
            workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
        }
        else
        {// 回到本月时加载今天，与高亮的今天一致
            workDay = DateUtil.getDateString();
            getProduction_day_list(workDay, "1");
        }
        flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));
        // showNext moves from index 0 to the new grid at index 1; removing index 0 then drops the
        // old grid, leaving one child.
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    /**
     * Same steps as enterNextMonth one month back, with right-side animations.
     */
    private void enterPrevMonth(int gvFlag)
    {
        // 显示上一月日记
        if (!flag)
        {
            init();
            flag = true;
        }
        addGridView(); // 添加一个gridView
        jumpMonth--; // 上一个月

        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c, month_c, day_c, 1);
        gridView.setAdapter(calV);
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
        flipper.addView(gridView, gvFlag + 1);

        pageNumber = 1;
        if (!tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth()))
        {// 切换月份时默认选择第一个
            calV.updateTextView(calV.getDayOfWeek());
            getProduction_day_list(calV.getShowYear() + "-" + calV.getShowMonth() + "-01", "1");
            workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
        }
        else
        {// 回到本月时加载今天，与高亮的今天一致
            workDay = DateUtil.getDateString();
            getProduction_day_list(workDay, "1");
        }
        flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
        // From index 0 showPrevious wraps to the last child, which is the new grid at index 1;
        // removing index 0 then drops the old grid.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_last_month:
            enterPrevMonth(gvFlag);
            break;
        case R.id.tv_next_month:
            enterNextMonth(gvFlag);
            break;
        case R.id.bt_chakanjiaban:
            // The summary activity gets the employee and the year and month the calendar is now
            // showing.
            month = calV.getShowMonth();
            year = calV.getShowYear();
            Intent intent = new Intent(mContext, Huizongshuju2Activity.class);
            intent.putExtra("employeeSn", employeeSn);
            intent.putExtra("month", month);
            intent.putExtra("year", year);
            intent.putExtra("flag", 99);
            startActivity(intent);
            break;
        }
    }

    private MyReceiver myReceiver = null;

    /**
     * Listens on the activity context, which outlives this view, so onDestroyView must unregister
     * it; the high priority only affects ordered broadcasts.
     */
    private void rigiterBroadcast()
    {
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);

        intentFilter.addAction(Constant.MY_PIECEWORK);

        intentFilter.addAction(Constant.MY_MINE);// 我的

        mContext.registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Acts only on MY_PIECEWORK and only once init() has run, since it touches tv_date, calV and
     * mScrollView; other actions in the filter are received and ignored.
     */
    private class MyReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();// 获取动作
            if (Constant.MY_PIECEWORK.equals(action) && flag)
            {
                if (Constant.isProduction)
                {// 开通了绩效，展示
                    pageNumber = 1;
                    // In the current month it requests today, otherwise the first of the shown
                    // month, the same choice a month switch makes.
                    if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth()))
                    {// 当显示的日期和当前日期相同时
                        calV.updateTextView(-1);
                        workDay = DateUtil.getDateString();
                        getProduction_day_list(DateUtil.getDateString(), "1");
                    }
                    else
                    {// 切换月份
                        if (calV != null)
                        {
                            calV.updateTextView(calV.getDayOfWeek());
                            workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
                            getProduction_day_list(calV.getShowYear() + "-" + calV.getShowMonth() + "-01", "1");
                        }
                    }

                    mScrollView.setVisibility(View.VISIBLE);
                    tv_weikaitong.setVisibility(View.GONE);
                }
                else
                {// 未开通绩效，不展示
                    mScrollView.setVisibility(View.GONE);
                    tv_weikaitong.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        // Undoes the registration made in onCreateView for this view.
        if (myReceiver != null)
        {
            mContext.unregisterReceiver(myReceiver);
        }
        super.onDestroyView();
    }

    /**
     * The parameter is what gets sent; it does not change the workDay field, which callers set
     * themselves. Each call builds a new HttpResult that replies to mHandler with HTTP_FAIL or
     * PRODUCTION_DAY_LIST.
     */
    private void getProduction_day_list(String workDay, String pageNum)
    {
        new HttpResult(mContext, mHandler, "加载中...").getProduction_day_list(Constant.sign, Constant.access_token, workDay, employeeSn, pageNum);
    }

    /**
     * Runs every reply on the main thread; either reply kind runs init() first, so the calendar
     * and list exist before they are used.
     */
    private Handler mHandler = new Handler()
                                 {
                                     @Override
                                     public void handleMessage(Message msg)
                                     {
                                         switch (msg.what)
                                         {
                                         case HttpConstant.HTTP_FAIL:// 获取绩分失败

                                             // A failed first request still builds the calendar so
                                             // the user can switch days and retry; only the
                                             // spinners are stopped.
                                             if (!flag)
                                             {
                                                 init();
                                                 flag = true;
                                             }
                                             ablv_refresh.stopRefresh();
                                             ablv_refresh.stopLoadMore();
                                             break;

                                         case HttpConstant.PRODUCTION_DAY_LIST:// 获取绩分
                                             AppProductionListEntity entity = (AppProductionListEntity) msg.obj;
                                             if (!flag)
                                             {
                                                 init();
                                                 flag = true;
                                             }
                                             ablv_refresh.stopRefresh();
                                             ablv_refresh.stopLoadMore();
                                             // The spinners are already stopped, so a reply
                                             // without a body leaves the list and calendar as they
                                             // were.
                                             if (entity == null)
                                             {
                                                 return;
                                             }
                                             if (entity.isSuccess())
                                             {
                                                 ablv_refresh.stopRefresh();
                                                 ablv_refresh.stopLoadMore();
                                                 lastPage = entity.getResult().getPage().getLastPage();
                                                 List<AppProductionListBean> pieceItems = entity.getResult().getProductionItems();
                                                 if (entity.getResult() != null && entity.getResult().getDays() != null && entity.getResult().getDays().size() > 0)
                                                 {
                                                     // Calendar data changes only when the reply has at
                                                     // least one day, so an empty or missing list keeps
                                                     // the data already shown.
                                                     calV.setPieceData(entity.getResult().getDays());
                                                 }

                                                 if (pieceItems != null && pieceItems.size() > 0)
                                                 {
                                                     lv_piece.setVisibility(View.VISIBLE);
                                                     rl_list.setVisibility(View.VISIBLE);
                                                     tv_line.setVisibility(View.VISIBLE);
                                                     if (pAdapter != null && pageNumber == 1)
                                                     {
                                                         // Page 1 replaces the list; a load-more page is
                                                         // added below the items already shown.
                                                         pAdapter.clear();
                                                     }
                                                     pAdapter.setLocalList(pieceItems, true);
                                                 }
                                                 else if (pageNumber == 1)
                                                 {
                                                     // With no items on page 1, the list, its header row
                                                     // and the divider are hidden together; an empty
                                                     // later page keeps the items shown.
                                                     rl_list.setVisibility(View.GONE);
                                                     lv_piece.setVisibility(View.GONE);
                                                     tv_line.setVisibility(View.GONE);
                                                 }
                                             }
                                             else
                                             {
                                                 // When the server reports failure, the item list,
                                                 // its header row and divider are all hidden whatever
                                                 // the page.
                                                 lv_piece.setVisibility(View.GONE);
                                                 rl_list.setVisibility(View.GONE);
                                                 tv_line.setVisibility(View.GONE);
                                             }
                                             break;
                                         }
                                     };
                                 };
}
