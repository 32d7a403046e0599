/*
 * Shows a list of subordinate employees or score entries whose tap behaviour depends on a type
 * string, and for two types lets the user pick several rows and confirm them together. The type
 * and params come from the factory through the arguments bundle and are read back in onCreateView,
 * and then init builds the adapter and tap handling. Each onStart asks HttpResult to load the
 * list, and mHandler takes the response, fills the adapter and shows or hides the bottom bar.
 * Selection is kept by employeeSn in the static snList, which row taps, select-all, confirm and
 * the ClearStaffList broadcast all read or change.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ChangeTeamActivity;
import com.solrora.dotdoublehr_v1.activity.MarkActivity;
import com.solrora.dotdoublehr_v1.activity.NoAttendanceActivity;
import com.solrora.dotdoublehr_v1.activity.PostChangeActivity;
import com.solrora.dotdoublehr_v1.activity.RepairAttenActivity;
import com.solrora.dotdoublehr_v1.activity.RetireActivity;
import com.solrora.dotdoublehr_v1.activity.WagesChangeActivity1;
import com.solrora.dotdoublehr_v1.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppInformationEmployee;
import com.solrora.dotdoublehr_v1.bean.AppNewScoreListBean;
import com.solrora.dotdoublehr_v1.entity.AppInfEmployeeListEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewScoreListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MarkFragment extends BaseFragment {


    private int flag = 0;
    private View view = null;
    @ViewInject(R.id.ls_xiaji)
    private AbPullListView ls_xiaji;
    private XiajiGuanliAdapter adapter;
    @ViewInject(R.id.view_null)
    private LinearLayout view_null;
    @ViewInject(R.id.null_text)
    private TextView null_text;
    /**
     * Decides which item class the list holds, what a row tap opens, and the empty-list text. It
     * is compared against the Constant.StaffList_Type names through toString.
     */
    private String type = "";

    /**
     * Passed unchanged to getEmployee_list2 together with type.
     */
    private String params = "";
    /**
     * Holds the last non-empty score type taken from a response. An empty value in a later
     * response does not overwrite it, and it is forwarded to MarkActivity only when
     * StringUtil.isNull says it is set.
     */
    private String scoreType;

    @ViewInject(R.id.ll_bottom) private LinearLayout ll_bottom;
    @ViewInject(R.id.ll_select_all) private LinearLayout ll_select_all;
    @ViewInject(R.id.tv_select_all) private TextView tv_select_all;  //全选
    @ViewInject(R.id.tv_fill)private TextView tv_fill;  //填，修
    @ViewInject(R.id.ll_sure) private LinearLayout ll_sure;   //确定
    /**
     * Rows of the last successful non-score response, and null until one arrives. Select-all
     * copies its serials, confirm maps serials back to ids, names and images through it, and its
     * size is compared with snList to decide the select-all state.
     */
    private List<AppInformationEmployee> appEmployeeList;
    /**
     * Static, so it is shared by every instance of this fragment. It holds the employeeSn of each
     * selected row, and a fill-type or BIZ_ENTITY instance replaces it with a new empty list whenever init runs.
     */
    public static ArrayList<String> snList;   //选中员工的 employeeSn 集合
    /**
     * Mirrors the select-all icon: danxuan1 when true, danxuan2 when false.
     */
    private Boolean isSelectAll=false;
    private MyReceiver myReceiver = null;


    /**
     * Sets only flag and attaches no arguments bundle, so onCreateView keeps type and params at
     * their field initial values.
     */
    public static MarkFragment Instance(int flag) {

        MarkFragment that = new MarkFragment();
        that.flag = flag;
        return that;
    }

    /**
     * Stores the values both in fields and in the arguments bundle, so an instance rebuilt through
     * the no-argument constructor still gets type and params back in onCreateView.
     */
    public static MarkFragment Instance(String type,String params) {

        MarkFragment that = new MarkFragment();
        that.type = type;
        that.params = params;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("params", params);
        that.setArguments(args);
        return that;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        view = inflater.inflate(R.layout.fragment_mark, null);
        mContext = getActivity();
        // When arguments exist they replace the field values. For the string factory both hold the
        // same values.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            params = getArguments().getString("params");
        }
        // Injection must come before init and before any handler runs, because those use the
        // @ViewInject fields. Registration needs mContext, which is assigned just above.
        ViewUtils.inject(this, view);
        rigiterBroadcast();

        init();

        return view;
    }

    /**
     * Sets up the list and its tap handler for the current type and sets the empty text. For fill
     * and BIZ_ENTITY it also starts a new empty snList. Because that list is static, any selection
     * held for another instance is dropped here.
     */
    private void init() {

        initPullListView(ls_xiaji);
        adapter = new XiajiGuanliAdapter(mContext,type);
        ls_xiaji.setAdapter(adapter);
        ls_xiaji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AppInformationEmployee staff = null;
                AppNewScoreListBean scores = null;
                // In score mode the adapter holds AppNewScoreListBean items, and otherwise
                // AppInformationEmployee. The cast must match what mHandler put into the adapter
                // for this type.
                if(!Constant.StaffList_Type.score.toString().equals(type)){
                    staff = (AppInformationEmployee) ls_xiaji.getItemAtPosition(position);
                }else{
                    scores = (AppNewScoreListBean) ls_xiaji.getItemAtPosition(position);
                }

                if(Constant.StaffList_Type.score.toString().equals(type)){
                    Intent intent = new Intent(mContext, MarkActivity.class);
                    intent.putExtra("id", scores.getEmployeeId());
                    intent.putExtra("name", scores.getName());
                    intent.putExtra("img",scores.getHeadImage());
                    if(!StringUtil.isNull(scoreType)){
                        intent.putExtra("scoreType",scoreType);
                    }
                    // A missing score date means the row has not been scored yet, so the current
                    // year, the year concatenated with the month, and the quarter come from
                    // DateUtil. Otherwise the row's own period is passed on.
                    if(StringUtil.isNull(scores.getScoreDate())){//未评分
                        intent.putExtra("scoreMonth",DateUtil.getYear()+DateUtil.getMonth());
                        intent.putExtra("scoreYear",DateUtil.getYear());
                        intent.putExtra("scoreQuarter",DateUtil.getQuarter());
                    }else{//已经评分
                        intent.putExtra("scoreMonth",scores.getScoreMonth());
                        intent.putExtra("scoreYear",scores.getScoreYear());
                        intent.putExtra("scoreQuarter",scores.getScoreQuarter());
                    }
                    startActivity(intent);
                }else  if(Constant.StaffList_Type.dismiss.toString().equals(type)){
                    Intent intent = new Intent(mContext, RetireActivity.class);

                    // Status 0 opens RetireActivity with type 1 and status 1 opens it with type 2.
                    // Status 2 and any other value start nothing.
                    if(staff.getDismissStatus() == 0){
                        intent.putExtra("type", 1);
                        intent.putExtra("id", staff.getId()+"");
                        intent.putExtra("name", staff.getName());
                        startActivity(intent);
                    }else if(staff.getDismissStatus() == 1){
                        intent.putExtra("type", 2);
                        intent.putExtra("id", staff.getId()+"");
                        intent.putExtra("name", staff.getName());
                        startActivity(intent);
                    }else if(staff.getDismissStatus() == 2){

                    }
                }else if(Constant.StaffList_Type.salary.toString().equals(type)){
                    Intent intent = new Intent(mContext, WagesChangeActivity1.class);
                    intent.putExtra("id", staff.getId()+"");
                    intent.putExtra("salary", staff.getSalaryStr());
                    if(!StringUtil.isNull(staff.getEmployeeSn())){
                        intent.putExtra("employeeSnStr", staff.getEmployeeSn());
                    }
                    startActivity(intent);
                }else if(Constant.StaffList_Type.personnel.toString().equals(type)){
                    Intent intent = new Intent(mContext, PostChangeActivity.class);
                    intent.putExtra("id", staff.getId()+"");
                    intent.putExtra("post", staff.getPostName());
                    intent.putExtra("department", staff.getDepartmentName());
                    if(!StringUtil.isNull(staff.getPostId())){
                        intent.putExtra("postId", staff.getPostId());
                    }
                    if(!StringUtil.isNull(staff.getEmployeeSn())){
                        intent.putExtra("employeeSnStr", staff.getEmployeeSn());
                    }
                    startActivity(intent);
                }else if(Constant.StaffList_Type.fill.toString().equals(type)) {   //补考勤

                    // A tap toggles the row's serial, and because add happens only when the serial
                    // is absent, one tap never adds a duplicate. Select-all is then recomputed by
                    // comparing sizes. For example, with 3 rows and 2 selected, tapping the third
                    // gives 3 == 3, so isSelectAll becomes true and the icon becomes danxuan1.
                    if (snList.contains(staff.getEmployeeSn())) {
                        snList.remove(staff.getEmployeeSn());
                    } else {
                        snList.add(staff.getEmployeeSn());
                    }
                    if(snList.size()==appEmployeeList.size()){
                        isSelectAll=true;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    }else{
                        isSelectAll=false;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    }
                    // Asks the adapter to redraw its rows after the selection change.
                    adapter.notifyDataSetChanged();
                }else if(Constant.StaffList_Type.BIZ_ENTITY.toString().equals(type)) {   //修改经营体
                    if(snList.contains(staff.getEmployeeSn())){
                        snList.remove(staff.getEmployeeSn());
                    }else{
                        snList.add(staff.getEmployeeSn());
                    }
                    if(snList.size()==appEmployeeList.size()){
                        isSelectAll=true;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    }else{
                        isSelectAll=false;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    }
                    adapter.notifyDataSetChanged();
                }else if(Constant.StaffList_Type.noAttend.toString().equals(type)){   //未提交考勤
                    Intent intent = new Intent(mContext, NoAttendanceActivity.class);
                    // The report id is sent here, not the employee id.
                    intent.putExtra("id", staff.getReportId());
                    startActivity(intent);
                }
            }
        });
        // Only these five types set an empty text. BIZ_ENTITY creates its list further down
        // without setting text, and noAttend keeps the layout's text.
        if(Constant.StaffList_Type.score.toString().equals(type)){
            null_text.setText("暂无评分列表~");
        }else if(Constant.StaffList_Type.dismiss.toString().equals(type)){
            null_text.setText("暂无辞退列表~");
        }else if(Constant.StaffList_Type.salary.toString().equals(type)){
            null_text.setText("暂无薪资变更列表~");
        }else if(Constant.StaffList_Type.personnel.toString().equals(type)){
            null_text.setText("暂无人员变更列表~");
        }else if(Constant.StaffList_Type.fill.toString().equals(type)){
            null_text.setText("暂无补考勤列表~");
            snList = new ArrayList<>();
        }else if(Constant.StaffList_Type.BIZ_ENTITY.toString().equals(type)){
            // The business-unit page selects into the same list, so it starts one too.
            snList = new ArrayList<>();
        }
    }
    /**
     * xUtils binds these three views to this method. Taps that NoDoubleClickUtils flags as
     * repeated are ignored.
     */
    @OnClick({R.id.tv_select_all,R.id.ll_sure,R.id.ll_select_all})
    public void OnClick(View v){
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }else{
            switch (v.getId()){
                case R.id.tv_select_all:	//全选
                case R.id.ll_select_all:	//全选
                    // If everything is selected, the list is cleared. Otherwise it is cleared
                    // first and then refilled with every row's serial, so serials that were
                    // already selected are not added a second time.
                    if(isSelectAll){
                        snList.clear();
                        isSelectAll=false;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    }else{
                        snList.clear();
                        for(AppInformationEmployee employee:appEmployeeList){
                            snList.add(employee.getEmployeeSn())  ;
                        }
                        isSelectAll=true;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.ll_sure:	//确定
                    // Confirming needs at least one selection. Otherwise a toast is shown and
                    // nothing else happens.
                    if(snList.size()>0) {
                        String employeeName = "";
                        String headImage = "";
                        ArrayList<String> selectList = new ArrayList<>();   //选中的员工id集合
                        // Each row is checked against the first selected serial, which supplies
                        // the name and head image (if several rows match, the last one wins), and
                        // against every selected serial to collect ids in row order. Example: rows
                        // A (id 7, sn "a") and B (id 9, sn "b") with snList ["b","a"] give
                        // selectList ["7","9"] and B's name and image.
                        for (AppInformationEmployee employee : appEmployeeList) {
                            if (snList.get(0).equals(employee.getEmployeeSn())) {
                                employeeName = employee.getName();
                                headImage = employee.getHeadImage();
                            }
                            for (String sn : snList) {    //选中的id集合
                                if(sn.equals(employee.getEmployeeSn())){
                                    selectList.add(employee.getId()+"");
                                }
                            }
                        }
                        // Fill passes the serial list itself plus the first selection's name and
                        // image. Every other type goes to the else branch and sends the ids
                        // comma-joined, for example "7,9". The bottom bar holding this button is
                        // shown only for fill and BIZ_ENTITY.
                        if(Constant.StaffList_Type.fill.toString().equals(type)) {   //去补卡页面
                            Intent intent = new Intent(mContext, RepairAttenActivity.class);
                            intent.putExtra("employeeName", employeeName);
                            intent.putExtra("headImage", headImage);
                            intent.putExtra("snList", snList);
                            startActivity(intent);
                        }else{    //修改经营体
                            Intent intent = new Intent(mContext, ChangeTeamActivity.class);
                            intent.putExtra("ids", StringUtils.join(selectList,","));
                            startActivity(intent);
                        }
                    }else{
                        AppUtils.showToast(mContext, "请选择下级员工");
                        return;
                    }

                    break;
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * The list reloads every time the fragment starts, so returning from any activity opened above
     * brings fresh data. mContext is reassigned if it is still null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mContext == null) {
            mContext = getActivity();
        }
        getEmployee_list1();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Created as a field with the no-argument Handler constructor, so it dispatches on the looper
     * of the thread that constructs the fragment. It receives the responses of the HttpResult
     * calls made below.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.INFORMATION_EMPLOYEE_LIST:

                    AppInfEmployeeListEntity employeeListEntity=(AppInfEmployeeListEntity) msg.obj;
                    // A null result returns before showNoMessage, so the list and empty view stay
                    // as they were.
                    if(employeeListEntity==null){
                        return;
                    }
                    if(employeeListEntity.isSuccess()){
                        if(!StringUtil.isEmpty(employeeListEntity.getAppResult().getScoreType())){
                            scoreType=employeeListEntity.getAppResult().getScoreType();
                        }
                        if(adapter!=null){
                            adapter.clear();
                        }
                        // Score mode reads the score list from the same response. Other types
                        // store the employee list and show the bottom bar only for fill or
                        // BIZ_ENTITY with at least one row, labelled by type.
                        if(Constant.StaffList_Type.score.toString().equals(type)) {
                            adapter.setLocalList(employeeListEntity.getAppResult().getEmployeeScoreList(), true);
                        }else{
                            appEmployeeList = employeeListEntity.getAppResult().getAppEmployeeList();
                            adapter.setLocalList(appEmployeeList, true);
                            if ((Constant.StaffList_Type.fill.toString().equals(type)|| Constant.StaffList_Type.BIZ_ENTITY.toString().equals(type))&&appEmployeeList.size() > 0) {
                                ll_bottom.setVisibility(View.VISIBLE);
                                if(Constant.StaffList_Type.fill.toString().equals(type)){
                                    tv_fill.setText("批量/补考勤");
                                }else{
                                    tv_fill.setText("批量/修改经营体");
                                }
                            }else{
                                ll_bottom.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Toggles between the list and the empty view by adapter size. This also runs
                    // after an unsuccessful response, in which case the adapter still holds its
                    // earlier rows because clear is reached only on success.
                    AppUtils.showNoMessage(ls_xiaji, view_null, adapter.getSize());
                    break;
                // Handled like the employee case, except that the empty view is hidden first, and
                // neither appEmployeeList nor the bottom bar is touched.
                case HttpConstant.SCORTLIST:
                    AppNewScoreListEntity scoreListEntity=(AppNewScoreListEntity) msg.obj;
                    if(scoreListEntity==null){
                        return;
                    }
                    if(scoreListEntity.isSuccess()){
                        view_null.setVisibility(View.GONE);
                        if(!StringUtil.isEmpty(scoreListEntity.getResult().getScoreType())){
                            scoreType=scoreListEntity.getResult().getScoreType();
                        }
                        if(adapter!=null){
                            adapter.clear();
                        }
                        adapter.setLocalList(scoreListEntity.getResult().getEmployeeScoreList(), true);
                    }
                    AppUtils.showNoMessage(ls_xiaji, view_null, adapter.getSize());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Left empty; loading happens in onStart and in the broadcast receiver instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPullListView(final AbPullListView listview) {
        // Pull-to-refresh and load-more are both off. The listener below stops either one at once
        // if it starts anyway.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.getHeaderView().setBackgroundColor(
                mContext.getResources().getColor(R.color.bg_gray));
        listview.getHeaderView()
                .setHeaderProgressBarDrawable(
                        mContext.getResources().getDrawable(
                                R.drawable.progress_circular));
        listview.getFooterView()
                .setFooterProgressBarDrawable(
                        mContext.getResources().getDrawable(
                                R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(
                mContext.getResources().getColor(R.color.bg_gray));
        listview.setAbOnListViewListener(new AbOnListViewListener() {
            @Override
            public void onRefresh() {
                listview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                listview.stopLoadMore();
            }
        });

    }

    /**
     * Registers one receiver for five actions on mContext, the host activity. isSwitch has no
     * branch in MyReceiver, so it causes nothing.
     */
    private void rigiterBroadcast(){
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter(Constant.isSwitch);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(Constant.StaffList);
        intentFilter.addAction(Constant.SCROES);//刷新人员打分
        intentFilter.addAction("recruitment");//刷新员工列表
        intentFilter.addAction(Constant.ClearStaffList);//清除数据
        mContext.registerReceiver(myReceiver, intentFilter);
    }
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless getUserVisibleHint is true. StaffList, SCROES and
            // "recruitment" reload the list, and ClearStaffList empties the static selection and
            // resets the select-all state and icon.
            if(getUserVisibleHint()) {
                if(Constant.StaffList.equals(intent.getAction())){
                    getEmployee_list1();
                }else  if(Constant.SCROES.equals(intent.getAction())){//刷新人员打分
                    getEmployee_list1();
                }else  if("recruitment".equals(intent.getAction())){//刷新员工列表
                    getEmployee_list1();
                }else  if(Constant.ClearStaffList.equals(intent.getAction())){//清除已选员工
                    snList.clear();
                    isSelectAll=false;
                    tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Unregisters the receiver that onCreateView registered, pairing one registration with each
     * view creation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(myReceiver !=null){
            mContext.unregisterReceiver(myReceiver);
        }
    }

    //获取员工
    private void getEmployee_list1() {
        // Sends sign, access token, type and params. mHandler's INFORMATION_EMPLOYEE_LIST case
        // handles the response.
        new HttpResult(mContext, mHandler, "加载中...").getEmployee_list2(
                Constant.sign, Constant.access_token, type, params);
    }

    //获取评分列表
    private void getScoreList() {
        new HttpResult(mContext, mHandler, "加载中...").getScoreList();
    }
}
