/*
 * Lets a user score one person on a set of items for a year, a quarter or a month, then submit
 * those scores. init reads the target and the period from the Intent, builds the year popup and
 * the month and quarter button lists, and ends with ScoreType, which sends the first score request
 * for the period kind named in scoreType. Every reply comes back through mHandler, and each row
 * adapter is also handed mHandler. A score list reply rebuilds one MarkAdapter row per item inside
 * ll_mark and keeps those adapters in vList, and the MarkAdapter.EditText_Change branch recomputes
 * the running total from them. Picking a year, month or quarter changes the shared year, month and
 * quarter fields and sends the request again. The complete button checks the period and every row,
 * then submits the rows as JSON, and a successful submit broadcasts and closes the screen.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.MarkAdapter;
import com.solrora.dotdoublehr_v1.adapter.MarkDetailAdapter;
import com.solrora.dotdoublehr_v1.adapter.YearAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScore;
import com.solrora.dotdoublehr_v1.bean.AppScoreSubmit;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr_v1.entity.AppScoreListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 评分
 */
public class MarkActivity extends MyBaseActivity {

    /**
     * The period used by every request and by submission. init overwrites these defaults with
     * Intent extras, so they can become null when an extra is absent. scoreType is compared with
     * equals throughout, so it must be present. month holds two digits once init has trimmed it or
     * a month button has set it.
     */
    private String  year="", month="", quarter = "",scoreType="";

    /**
     * Quarter buttons in order, so index q-1 is quarter q. init fills it, and setBg and setBg2
     * read it.
     */
    private List<TextView> quarterList=new ArrayList<TextView>();
    /**
     * Month buttons in calendar order, so index m-1 is month m. setBg1 relies on this order.
     */
    private List<TextView> monthList=new ArrayList<TextView>();
    /**
     * Set on lv_mark, which every score reply branch hides in favour of the rows in ll_mark.
     */
    private MarkDetailAdapter adapter;


    /**
     * Year picker built once in initView and shown under choose_time when ll_choose_time is
     * tapped.
     */
    private PopupWindow pop;
    private View pop_view =null;
    /**
     * Years offered in the popup, newest first. A clicked list position is used as an index into
     * this list.
     */
    private List<String> sList;
    private ListView lv_year;


    /**
     * Items from the last successful score reply with a non-empty item list. getScoreItem builds
     * one row per entry. The field stays null until such a reply arrives.
     */
    private List<AppScore> appScoresList;
    /**
     * One MarkAdapter per row, in the same order as the views added to ll_mark. getScore() and the
     * complete button read each row's entered score from here.
     */
    private List<MarkAdapter> vList = new ArrayList<MarkAdapter>();

    /**
     * id is the target sent with every request and submission. name and img only fill the header.
     */
    private String id,name,img;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick",id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.iv_touxiang)
    private RoundImageView iv_touxiang;
    /**
     * Shows the sum computed by getScore() once every row has a score.
     */
    @AbIocView(id= R.id.tv_score)
    private TextView tv_score;
    @AbIocView(id = R.id.tv_beipingren)
    private TextView tv_beipingren;
    @AbIocView(id = R.id.ll_total)
    private  LinearLayout ll_total;
    @AbIocView(id = R.id.ll_mark)
    private  LinearLayout ll_mark;
    @AbIocView(id = R.id.ll_yuefen)
    private  LinearLayout ll_yuefen;
    @AbIocView(id = R.id.ll_jidu)
    private  LinearLayout ll_jidu;
    /**
     * Panel for the total sent by the server, shown only when the reply has no items.
     */
    @AbIocView(id = R.id.ll_tScore)
    private  LinearLayout ll_tScore;
    @AbIocView(id=R.id.lv_mark)
    private MyListView lv_mark;
    @AbIocView(click = "mOnClick",id= R.id.bt_complete)
    private Button bt_complete;


    @AbIocView(click = "mOnClick",id=R.id.tv_yue1)
    private TextView tv_yue1;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue2)
    private TextView tv_yue2;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue3)
    private TextView tv_yue3;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue4)
    private TextView tv_yue4;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue5)
    private TextView tv_yue5;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue6)
    private TextView tv_yue6;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue7)
    private TextView tv_yue7;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue8)
    private TextView tv_yue8;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue9)
    private TextView tv_yue9;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue10)
    private TextView tv_yue10;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue11)
    private TextView tv_yue11;
    @AbIocView(click = "mOnClick",id=R.id.tv_yue12)
    private TextView tv_yue12;

    @AbIocView(click = "mOnClick",id=R.id.tv_jidu1)
    private TextView tv_jidu1;
    @AbIocView(click = "mOnClick",id=R.id.tv_jidu2)
    private TextView tv_jidu2;
    @AbIocView(click = "mOnClick",id=R.id.tv_jidu3)
    private TextView tv_jidu3;
    @AbIocView(click = "mOnClick",id=R.id.tv_jidu4)
    private TextView tv_jidu4;

    /**
     * Tapping this opens the year popup. choose_time inside it shows the chosen year.
     */
    @AbIocView(id = R.id.ll_choose_time,click = "mOnClick")
    private LinearLayout ll_choose_time;
    /**
     * Arrow that points down while the popup is open and right once it closes or a year is picked.
     */
    @AbIocView(id= R.id.iv_jiantou)
    private ImageView iv_jiantou;

    @AbIocView(id=R.id.choose_time)
    private TextView choose_time;
    /**
     * 获取当前年
     */
    private int cYear;
    /**
     * Adapter of lv_year. Its updateText is called with the clicked position.
     */
    private YearAdapter yAdapter;

    /**  * 是否选定了相关的时间 后面的数字代表在 想要的表中的第几个  */

    private boolean check1 = false;
    /**
     * Each flag marks its month button as the current choice. A tap on a month whose flag is
     * already set sends nothing, and every month tap clears the other eleven flags. All flags
     * start false, so the first tap on the month highlighted from the Intent still reloads.
     */
    private boolean check2 = false;
    private boolean check3 = false;
    private boolean check4 = false;
    private boolean check5 = false;
    private boolean check6 = false;
    private boolean check7 = false;
    private boolean check8 = false;
    private boolean check9 = false;
    private boolean check10 = false;
    private boolean check11 = false;
    private boolean check12 = false;

    /**
     * 选择的季度  是否添加了背景图  进行点击切换背景效果
     */
    private boolean quarter1 = false;
    /**
     * Quarter counterparts of the month flags, with the same tap and clear rules across the four
     * quarter buttons.
     */
    private boolean quarter2 = false;
    private boolean quarter3 = false;
    private boolean quarter4 = false;

    /**
     * Receives every network reply: each HttpResult in this class is built with this handler.
     * msg.what selects the branch and msg.obj carries the parsed entity. A null entity ends that
     * branch without any change.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                //分值个数评分项信息获取
                case 5 :
                    // On a successful reply with at least one category, this branch only removes
                    // the existing rows and their adapters. No new rows are built here.
                    AppCategoriesEntity AppCategories_entity=(AppCategoriesEntity) msg.obj;//返回的数据
                    if (AppCategories_entity == null){
                        break;
                    }
                    if (AppCategories_entity.isSuccess()){
                        if (AppCategories_entity.getAppCategories() != null && AppCategories_entity.getAppCategories().size() >0){
                            if (vList != null){
                                vList.clear();
                                ll_mark.removeAllViews();
                            }
                        }
                    }
                    break;
                //获取总积分
                case HttpConstant.SCORE_VIEW:
                    // Score list reply. The server message is shown before success is checked, so
                    // a failed request is reported too.
                    AppScoreListEntity AppScoreList_entity=(AppScoreListEntity) msg.obj;
                    if (AppScoreList_entity == null){
                        break;
                    }
                    AppUtils.showToast(mContext,AppScoreList_entity.getMsg());
                    if (AppScoreList_entity.isSuccess()){
                        // Stored in the field so getScoreItem can read it. A non-empty list leads
                        // to editable rows. Otherwise only the server total, if any, is shown and
                        // the rows are cleared.
                        appScoresList = AppScoreList_entity.getAppScoreList().getAppScores();//评分项条目
                        if (AppScoreList_entity.getAppScoreList().getAppScores() != null && AppScoreList_entity.getAppScoreList().getAppScores().size() > 0){
                            // With items present, the submit button gets its style and is enabled,
                            // the row container replaces lv_mark, and both total panels stay
                            // hidden until getScore() finds every row filled.
                            bt_complete.setBackgroundResource(R.drawable.anniu);
                            bt_complete.setClickable(true);
                            ll_mark.setVisibility(View.VISIBLE);
                            lv_mark.setVisibility(View.GONE);
                            ll_tScore.setVisibility(View.GONE);//总积分
                            ll_total.setVisibility(View.GONE);//百分制总积分
                            getScoreItem();
                            ll_tScore.setVisibility(View.GONE);
                        }else{
                            // No items: a non-empty total from the server is shown in ll_tScore.
                            // An empty one hides both total panels.
                            if (!(StringUtil.isNull(AppScoreList_entity.getAppScoreList().getTotal()))){
                                ll_tScore.setVisibility(View.VISIBLE);//总积分
                                tv_totalscore.setText(AppScoreList_entity.getAppScoreList().getTotal());
                            }else{
                                ll_tScore.setVisibility(View.GONE);//总积分
                                ll_total.setVisibility(View.GONE);//百分制总积分
                            }                            if (vList != null){//清空
                                vList.clear();
                                ll_mark.removeAllViews();
                            }

                            bt_complete.setBackgroundResource(R.drawable.anniu);
                            bt_complete.setClickable(true);
                            ll_mark.setVisibility(View.VISIBLE);
                            lv_mark.setVisibility(View.GONE);
                        }

                    }else{
                        // A failed reply still enables the button and shows ll_mark. Any rows from
                        // an earlier reply are left in place.
                        bt_complete.setBackgroundResource(R.drawable.anniu);
                        bt_complete.setClickable(true);
                        ll_mark.setVisibility(View.VISIBLE);
                        lv_mark.setVisibility(View.GONE);
                        ll_tScore.setVisibility(View.GONE);
                    }
                    break;
                case HttpConstant.SCORE_SUBMIT:
                    // Submit reply. On success, the broadcast with action Constant.SCROES is sent
                    // before finish, so listeners hear of the new scores. On failure the screen
                    // stays open and shows the server message.
                    BaseEntity me = (BaseEntity) msg.obj;
                    if (me == null){
                        break;
                    }
                    if (me.isSuccess()){
                        AppUtils.showToast(mContext, me.getMsg());
                        sendBroadcast(new Intent(Constant.SCROES));
                        finish();
                    }else{
                        AppUtils.showToast(mContext,me.getMsg());
                    }
                    break;
                case 152 :
                    // Reply that carries the score type. It replaces scoreType and repeats the
                    // request and button highlighting that ScoreType() performs for month, quarter
                    // or year.
                    AppHeadImageEntity head = (AppHeadImageEntity) msg.obj;
                    if (head == null)
                        break;
                    if (head.isSuccess()){
                        scoreType = head.getResult().getScoreType();//年、月、季
                        if (scoreType.equals("month")){
                            getScore(id, year, year +month, "");

                            ll_yuefen.setVisibility(View.VISIBLE);
                            ll_jidu.setVisibility(View.GONE);
                            setBg1(month);

                        }   else if (scoreType.equals("quarter")){
                            ll_jidu.setVisibility(View.VISIBLE);
                            getScore(id,year,"",quarter);

                            setBg2(quarter);
                        }else if(scoreType.equals("year")){
                            ll_jidu.setVisibility(View.GONE);
                            getScore(id, year, "", "");
                        }
                    }
                    break;
                // A message with this MarkAdapter constant makes the handler recompute the total
                // from the current rows.
                case MarkAdapter.EditText_Change:
                    getScore();
                    break;


                default:
                    break;
            }
        }
    };

    @AbIocView(id = R.id.tv_totalscore)
    private TextView tv_totalscore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init writes to the layout's views, so it runs only after setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        init();
    }

    @Override
    protected void init() {

        // Reads the Intent extras, fills the header, builds the popup and the button lists, then
        // sends the first request through ScoreType. The button lists must be filled before
        // ScoreType, because setBg1 and setBg2 index into them.
        scoreType=getIntent().getStringExtra("scoreType");

        // Bounds the year list that initView builds a few lines below.
        cYear = Calendar.getInstance().get(Calendar.YEAR);// 获取当前年

        id = getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");

        year = getIntent().getStringExtra("scoreYear");
        month =  getIntent().getStringExtra("scoreMonth");
        quarter = getIntent().getStringExtra("scoreQuarter");
        // Keeps only the last two characters, so a six-character value ending in 05 becomes 05. A
        // one-character value makes substring throw, and the empty catch leaves month unchanged.
        if (!(StringUtil.isNull(month))){
            try {
                month = month.substring(month.length()-2, month.length());
            }catch (Exception e){

            }
        }
        choose_time.setText(year+"年");
        tv_activity_title.setText("评分");
        initView();
        // The header picture is loaded only when an image path was passed.
        if (!StringUtil.isEmpty(img)){
            ImageManagerUtil.displayHead(iv_touxiang, img);
        }
        adapter = new MarkDetailAdapter(this);
        lv_mark.setAdapter(adapter);

        tv_beipingren.setText(name);

        // Order matters: position i stands for quarter i+1 here and month i+1 below.
        quarterList.add(tv_jidu1);
        quarterList.add(tv_jidu2);
        quarterList.add(tv_jidu3);
        quarterList.add(tv_jidu4);

        monthList.add(tv_yue1);
        monthList.add(tv_yue2);
        monthList.add(tv_yue3);
        monthList.add(tv_yue4);
        monthList.add(tv_yue5);
        monthList.add(tv_yue6);
        monthList.add(tv_yue7);
        monthList.add(tv_yue8);
        monthList.add(tv_yue9);
        monthList.add(tv_yue10);
        monthList.add(tv_yue11);
        monthList.add(tv_yue12);
        // Sends the first request. It needs scoreType, id, year and the filled button lists from
        // the steps above.
        ScoreType();
    }
    public void initView() {
        // Builds the year popup: a focusable window whose content view closes it on focus loss,
        // plus a list whose click sets year and reloads.
        pop_view = LayoutInflater.from(mContext).inflate(R.layout.view_popup, null);
        pop_view.setFocusableInTouchMode(true);
        // The last argument makes the window focusable, so it takes input focus when shown.
        pop = new PopupWindow(pop_view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        pop.getContentView().setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus turns the arrow back to the right and closes the window, the same
                // state a year pick leaves.
                if (!hasFocus) {
                    iv_jiantou.setBackgroundResource(R.drawable.jiantou_you);// 影藏弹出框的时候箭头朝右
                    pop.dismiss();
                }
            }
        });
        pop.setFocusable(true);
        // The popup is given a background drawable. On older platform versions, a popup without
        // one does not close on a touch outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());

        lv_year = (ListView) pop_view.findViewById(R.id.lv_year);
        sList = new ArrayList<String>();
        // Years run from cYear downward and the loop stops before 2014, so the oldest entry is
        // 2015 and a current year of 2015 gives one entry.
        for (int i = cYear; i > 2014; i--) {
            sList.add(i + "");
        }
        yAdapter = new YearAdapter(this);
        lv_year.setAdapter(yAdapter);
        lv_year.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // arg2 is the clicked position and indexes sList directly. year is changed before
                // the popup closes and before the new request, which then uses it.
                iv_jiantou.setBackgroundResource(R.drawable.jiantou_you);// 选中后箭头朝右
                yAdapter.updateText(arg2);
                Log.i("arg2--->", arg2 + "");
                choose_time.setText(sList.get(arg2) + "年");
                year = sList.get(arg2);
                dismissPop();

                // Only the year changes. Month requests reuse the month already chosen, and the
                // else branch, which covers quarter and any other type, reuses the current
                // quarter.
                if(scoreType.equals("year")){
                    getScore(id, year, "", "");
                }else if(scoreType.equals("month")){
                    // A month above 999999 (seven or more digits) is sent as it is. Any other
                    // value gets the year prepended, so "05" becomes the year followed by "05".
                    // A null or empty month takes the year+month branch. Any other must be numeric,
                    // because Integer.valueOf throws on non-digit text.
                    if (!TextUtils.isEmpty(month) && Integer.valueOf(month)>999999){
                        getScore(id, year, month, "");
                    }else{
                        getScore(id, year, year+month, "");
                    }

                }else{
                    getScore(id,year,"",quarter);
                }
            }
        });

    }

    private void dismissPop() {
        // Guard for calls made before initView has built the popup.
        if (pop != null){
            pop.dismiss();
        }
    }

    public void ScoreType(){
        // Sends the request for the period kind and shows the matching button row. Month requests
        // pass the year followed by the two-digit month, quarter requests pass only the quarter,
        // and year requests pass neither. A type other than these three sends nothing.
        if (scoreType.equals("month")){
            getScore(id, year, year +month, "");

            ll_yuefen.setVisibility(View.VISIBLE);
            ll_jidu.setVisibility(View.GONE);
            // Highlights the month that came from the Intent. setBg1 parses month, so it has to be
            // digits here.
            setBg1(month);

        }else if (scoreType.equals("quarter")){
            ll_jidu.setVisibility(View.VISIBLE);
            getScore(id,year,"",quarter);

            setBg2(quarter);
        }else if(scoreType.equals("year")){
            ll_jidu.setVisibility(View.GONE);
            getScore(id, year, "", "");
        }
    }




    /**
     * Click handler named in the click attribute of the annotated views. It dispatches on the view
     * id.
     */
    public void mOnClick(View v) {


        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choose_time:
                // The arrow turns down before the popup opens under the year label.
                iv_jiantou.setBackgroundResource(R.drawable.jiantou_xia);// 弹出时箭头朝下
                pop.showAsDropDown(choose_time, 0, 0);
                pop.update();
                break;
            case R.id.bt_complete:
                // This local list shadows the field of the same name. The field holds server
                // items, while this list collects the entries to submit.
                List<AppScoreSubmit> appScoresList = new ArrayList<AppScoreSubmit>();
                boolean checkInputFlag = true;
                // The period is checked first: every type needs a non-empty year plus its month or
                // quarter. Any other type leaves the flag true and goes straight to the rows.
                if (scoreType.equals("month")){
                    if (StringUtil.isNull(year)){
                        checkInputFlag = false;
                        AppUtils.showToast(this, "请选择年份");
                    }else if(StringUtil.isNull(month)){
                        checkInputFlag = false;
                        AppUtils.showToast(this, "请选择月份");
                    }else{
                        checkInputFlag = true;
                    }
                }else  if(scoreType.equals("quarter")){
                    if (StringUtil.isNull(year)){
                        checkInputFlag = false;
                        AppUtils.showToast(this, "请选择年份");
                    }else if(StringUtil.isNull(quarter)){
                        checkInputFlag = false;
                        AppUtils.showToast(this, "请选择季度");
                    }else{
                        checkInputFlag = true;
                    }
                }else  if(scoreType.equals("year")){
                    if (StringUtil.isNull(year)){
                        checkInputFlag = false;
                        AppUtils.showToast(this, "请选择年份");
                    }else{
                        checkInputFlag = true;
                    }
                }
                if (checkInputFlag == true){
                    // Stops at the first row with a blank or negative score and names that row's
                    // category in a toast. Integer.valueOf throws on non-digit text, so each row
                    // must hold a plain integer. Zero passes. With no rows, an empty list is
                    // serialized and submitted.
                    for (int i = 0; i < vList.size(); i++) {
                        if (TextUtils.isEmpty(vList.get(i).getScore())) {
                            AppUtils.showToast(this,"请给" + vList.get(i).getCategoriyName() + "评分");
                            checkInputFlag = false;
                            break;
                        }else if(Integer.valueOf(vList.get(i).getScore())<0){
                            checkInputFlag = false;
                            AppUtils.showToast(this, vList.get(i).getCategoriyName()+"请输入大于0的整数");
                            break;
                        }
                        // Each valid row becomes a name and value pair, with the name taken from
                        // the row's category.
                        AppScoreSubmit appScoreSubmit = new AppScoreSubmit();
                        appScoreSubmit.setName(vList.get(i).getCategory().getName());
                        appScoreSubmit.setValue(Integer.valueOf(vList.get(i).getScore()));
                        appScoresList.add(appScoreSubmit);

                    }
                    if (checkInputFlag == true){
                        // Sent only when both the period and every row passed their checks.
                        Score_submit(id, JsonUtils.toJson(appScoresList));
                    }
                }
                break;
            case R.id.tv_yue5:
                // Every month button follows this pattern. If its month is not already selected,
                // it resets all month backgrounds, highlights itself, stores its two-digit value
                // and reloads with the year followed by that value. Afterwards the other flags are
                // cleared, so only this month counts as selected.
                if (!check5){
                    tv_yue5.setClickable(true);
                    setBg(monthList);
                    tv_yue5.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "05";

                    getScore(id,year,year+month,"");
                    check5 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;

                break;
            case R.id.tv_yue6:
                if (!check6){
                    tv_yue6.setClickable(true);
                    setBg(monthList);
                    tv_yue6.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "06";

                    getScore(id,year,year+month,"");
                    check6 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue7:
                if (!check7){
                    tv_yue7.setClickable(true);
                    setBg(monthList);
                    tv_yue7.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "07";
                    getScore(id,year,year+month,"");
                    check7 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue8:
                if (!check8){
                    tv_yue8.setClickable(true);
                    setBg(monthList);
                    tv_yue8.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "08";
                    getScore(id,year,year+month,"");
                    check8 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue9:
                if (!check9){
                    tv_yue9.setClickable(true);
                    setBg(monthList);
                    tv_yue9.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "09";
                    getScore(id,year,year+month,"");
                    check9 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue10:
                if (!check10){
                    tv_yue10.setClickable(true);
                    setBg(monthList);
                    tv_yue10.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "10";
                    getScore(id,year,year+month,"");
                    check10 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue11:
                if (!check11){
                    tv_yue11.setClickable(true);
                    setBg(monthList);
                    tv_yue11.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "11";
                    getScore(id,year,year+month,"");
                    check11 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check12 = false;
                break;
            case R.id.tv_yue12:
                if (!check12){
                    tv_yue12.setClickable(true);
                    setBg(monthList);
                    tv_yue12.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "12";
                    getScore(id,year,year+month,"");
                    check12 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                break;
            case R.id.tv_yue1:
                if (!check1){
                    tv_yue1.setClickable(true);
                    setBg(monthList);
                    tv_yue1.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "01";
                    getScore(id,year,year+month,"");
                    check1 = true;
                }
                check2 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue2:
                if (!check2){
                    tv_yue2.setClickable(true);
                    setBg(monthList);
                    tv_yue2.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "02";
                    getScore(id,year,year+month,"");
                    check2 = true;
                }
                check1 = false;
                check3 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue3:
                if (!check3){
                    tv_yue3.setClickable(true);
                    setBg(monthList);
                    tv_yue3.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "03";
                    getScore(id,year,year+month,"");
                    check3 = true;
                }
                check1 = false;
                check2 = false;
                check4 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_yue4:
                if (!check4){
                    tv_yue4.setClickable(true);
                    setBg(monthList);
                    tv_yue4.setBackgroundResource(R.drawable.tv_jidu_bg2);

                    month = "04";
                    getScore(id,year,year+month,"");
                    check4 = true;
                }
                check1 = false;
                check2 = false;
                check3 = false;
                check5 = false;
                check6 = false;
                check7 = false;
                check8 = false;
                check9 = false;
                check10 = false;
                check11 = false;
                check12 = false;
                break;
            case R.id.tv_jidu1:
                // Quarter buttons follow the month pattern, but the request passes an empty month
                // and the quarter digit.
                if (!quarter1){
                    setBg(quarterList);
                    tv_jidu1.setBackgroundResource(R.drawable.tv_jidu_bg2);
                    quarter = "1";
                    getScore(id,year,"","1");
                    quarter1 = true;
                }
                quarter2 = false;
                quarter3 = false;
                quarter4 = false;
                break;
            case R.id.tv_jidu2:
                if (!quarter2){
                    setBg(quarterList);

                    tv_jidu2.setBackgroundResource(R.drawable.tv_jidu_bg2);
                    quarter = "2";
                    getScore(id,year,"","2");
                    quarter2 = true;
                }
                quarter1 = false;
                quarter3 = false;
                quarter4 = false;
                break;
            case R.id.tv_jidu3:
                if (!quarter3){
                    setBg(quarterList);

                    tv_jidu3.setBackgroundResource(R.drawable.tv_jidu_bg2);
                    quarter = "3";
                    getScore(id,year,"","3");
                    quarter3 = true;
                }
                quarter1 = false;
                quarter2 = false;
                quarter4 = false;
                break;
            case R.id.tv_jidu4:
                if (!quarter4){
                    setBg(quarterList);

                    tv_jidu4.setBackgroundResource(R.drawable.tv_jidu_bg2);
                    quarter = "4";
                    getScore(id,year,"","4");
                    quarter4 = true;
                }
                quarter1 = false;
                quarter3 = false;
                quarter2 = false;
                break;
            default:
                break;
        }
    }


    public void setBg(List<TextView> list){
        // Resets every button in the list to the unselected background. Callers then highlight the
        // chosen button.
        for (int i=0;i<list.size();i++){
            list.get(i).setBackgroundResource(R.drawable.tv_jidu_bg1);
        }
    }

    public void setBg1(String month){
        // Converts a one-based month to a list index, so 05 gives 4, the fifth button. parseInt
        // throws on empty or non-digit text, and get throws for values outside 1 to 12.
        int m = 1;
        if (month != null){
            m = Integer.parseInt(month)-1;
        }
        monthList.get(m).setBackgroundResource(R.drawable.tv_jidu_bg2);
    }

    public void setBg2(String quarter){
        // Quarter version of setBg1: 3 gives index 2, and valid input runs from 1 to 4.
        int m = 1;
        if (quarter != null){
            m = Integer.parseInt(quarter)-1;
        }
        quarterList.get(m).setBackgroundResource(R.drawable.tv_jidu_bg2);
    }


    //获取分数
    public void getScore(){
        // it counts blank rows and total adds up the rest. The total panel appears only when no
        // row is blank. For example, 3, 5 and 2 show 10, while 3, 5 and a blank hide the panel.
        // parseInt throws on non-digit text.
        int it = 0;
        int total = 0;
        for (int i = 0; i < vList.size(); i++) {
            if (StringUtil.isNull(vList.get(i).getScore())) {
                it += 1;
            }else {
                total += Integer.parseInt(vList.get(i).getScore());
            }
        }
        if (it == 0) {
            ll_total.setVisibility(View.VISIBLE);
            tv_score.setText(total+"");
        } else {
            ll_total.setVisibility(View.GONE);
        }
    }

    private void getScoreItem(){
        // Drops the old adapters and views first so repeated replies don't pile up. Each new row
        // then goes into vList and ll_mark in the same order.
        if (vList != null){//清空
            vList.clear();
            ll_mark.removeAllViews();
        }
        if (appScoresList != null){
            for (AppScore as : appScoresList) {
                MarkAdapter ma = new MarkAdapter(MarkActivity.this,as,mHandler);
                View view = ma.getView();
                // A score of -1 marks an unscored item and leaves the field blank. Any other
                // value, including 0, is prefilled as text, so 7 becomes the text 7.
                ma.setScore((as.getScore()!=-1)?as.getScore()+"":"");
                vList.add(ma);
                ll_mark.addView(view);
            }
        }
    }


    /**
     * 评分提交
     */
    private void Score_submit(final String id,String jsonList){
        // The reply arrives in the handler's SCORE_SUBMIT branch. The month argument is the year
        // followed by month unless month is above 999999, and year and quarter are sent alongside
        // in every case.
        HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
        if (!TextUtils.isEmpty(month) && Integer.valueOf(month)>999999){
            httpResult.Score_submit(Constant.sign,Constant.access_token,id,jsonList,month,year,quarter);
        }else{
            httpResult.Score_submit(Constant.sign,Constant.access_token,id,jsonList,year+month,year,quarter);
        }
    }






    /**
     * 获取分数
     *
     * @param targetId
     * @param scoreYear
     * @param scoreMonth
     * @param scoreQuarter
     */
    private void getScore(String targetId, String scoreYear, String scoreMonth, String scoreQuarter){
        // Each call builds a new HttpResult tied to mHandler, and the reply comes back to the
        // handler. Callers pass empty strings for the parts of the period they don't use.
        HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
        httpResult.getScore( Constant.sign, Constant.access_token,targetId, scoreYear, scoreMonth, scoreQuarter);
    }
}
