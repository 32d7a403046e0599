/*
 * Lets the user pick employees from a server list, either as copy recipients for an approval given
 * by auditId or, when flag is 6, as people to forward an assessment to. Selected employee sns live
 * in the shared static list Constant.employeeSns. A horizontal strip of chips mirrors that list,
 * and parallel LinkedLists match the layout's children by index. Searching re-requests the list,
 * and submit joins the sns with commas. Every reply lands in mHandler, which refills the list or,
 * after a successful submit, clears the shared list and closes screens chosen by flag.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.ChoosePeropleAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppNewEmployeeInfosBean;
import com.solrora.dotdoublehr_v1.entity.AppNewEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.LinkedList;

public class ChoosePeopleActivity extends MyBaseActivity implements ChoosePeropleAdapter.Callbacks {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;


    @AbIocView(click = "mOnClick", id = R.id.bt_submit)
    private TextView bt_submit;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView bt_back;
    @AbIocView(id = R.id.lv_staff)
    private AbPullListView lv_staff;


    @AbIocView(id = R.id.search_staff)
    private ListView search_staff;
    @AbIocView(id = R.id.horizontalScrollView)
    private HorizontalScrollView mHorizontalScrollView;

    @AbIocView(id = R.id.ll_list)
    private LinearLayout ll_list;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    @AbIocView(id = R.id.rl_hor)
    private RelativeLayout rl_hor;
    @AbIocView(id = R.id.lay)
    private LinearLayout layout;

    /**
     * Approval id from the intent. When present, it drives list loading, search and submit, and it
     * takes priority over flag 6.
     */
    private String auditId;
    /**
     * Index and number both go up for each added chip and down for each removed one; addContent
     * uses number to find the insert position.
     */
    private int Index = 0;
    private int number = 0;
    private ChoosePeropleAdapter adapter;
    /**
     * Parallel lists: entry k of each belongs to the chip at child k of layout. Adds and removals
     * must therefore touch every list at the same index.
     */
    private LinkedList<View> listViewData;
    private LinkedList<TextView> nameList;
    private LinkedList<TextView> delList;
    private LinkedList<RelativeLayout> layList;
    private LinkedList<RoundImageView> ivList;
    /**
     * Set from the flag intent extra, defaulting to 0. Values 1 to 5 pick the broadcast and the
     * screens to close after a successful copy submit. Value 6 switches the screen to assessment
     * forwarding.
     */
    private int flag = 0;
    private String assessmentId;
    @AbIocView(id = R.id.et_search)
    private EditText et_search;


    /**
     * Replies for loading and searching, copy submit and assessment forwarding all arrive here. A
     * null reply object is dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.OBTAIN_PEOPLE:
                case HttpConstant.GETASSESSMENTLIST:
                    AppNewEmployeeInfosEntity entity334 = (AppNewEmployeeInfosEntity) msg.obj;
                    if (entity334 == null) {
                        return;
                    }
                    // The server message is shown on both success and failure.
                    AppUtils.showToast(mContext, entity334.getMsg());
                    if (entity334.isSuccess()) {
                        lv_staff.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);

                        // Each reply builds a new adapter from the returned employees and replaces
                        // the old one. A search result therefore swaps the whole list rather than
                        // appending to it.
                        if(adapter!=null){
                            adapter.clear();
                        }
                        adapter = new ChoosePeropleAdapter(ChoosePeopleActivity.this, 2, "", ChoosePeopleActivity.this);
                        adapter.setLocalList(entity334.getAppEmployeeInfos(), true);
                        lv_staff.setAdapter(adapter);


                    } else {

                        // On failure the list is hidden and the empty view shows instead, with the
                        // text that init set.
                        lv_staff.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                    }
                    break;
                case HttpConstant.SENDPEOPLE:
                    BaseEntity entity335 = (BaseEntity) msg.obj;
                    if (entity335 == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entity335.getMsg());
                    if (entity335.isSuccess()) {
                        // Clearing the shared list before finishing keeps these picks from
                        // carrying over into the next time a chooser opens.
                        if (Constant.employeeSns != null) {
                            Constant.employeeSns.removeAll(Constant.employeeSns);
                        }
                        finish();
                        // flag 1 refreshes attendance and closes WorkShiftActivity. Values 2 to 5
                        // send updatalist with type leave, piece, record or info and close the
                        // matching screens; 5 closes six of them. Any other value only finishes
                        // this screen.
                        if (flag == 1) {
                            sendBroadcast(new Intent("updateattendancedata"));
                            WorkShiftActivity.closeActivity();
                        } else if (flag == 2) {
                            VacateApprovalActivity.closeActivity();
                            sendBroadcast(new Intent("updatalist").putExtra("type", "leave"));
                        } else if (flag == 3) {
                            sendBroadcast(new Intent("updatalist").putExtra("type", "piece"));
                            PieceApprovalActivity.closeActivity();
                        } else if (flag == 4) {
                            sendBroadcast(new Intent("updatalist").putExtra("type", "record"));
                            RecordApprocalActivity.closeActivity();
                        } else if (flag == 5) {
                            sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                            JobsChangeActivity.closeActivity();
                            InformationChangeActivity.closeActivity();
                            WageChangeActivity.closeActivity();
                            LeaveApplicationActivity.closeActivity();
                            DecodingApplicationActivity.closeActivity();
                            ResignApprovalActivity.closeActivity();
                        }
                    }
                    break;
//                    招聘管理转发
                case HttpConstant.ASSESSMENTFORWARD:
                    BaseEntity entities = (BaseEntity) msg.obj;
                    if (entities == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entities.getMsg());
                    if (entities.isSuccess()) {
                        if (Constant.employeeSns != null) {
                            Constant.employeeSns.removeAll(Constant.employeeSns);
                        }
                        finish();
                        // A successful forward also closes the recruitment screen. On failure the
                        // chooser stays open and keeps the selection.
                        RecruitManageActivity.closeActivity();

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);

        init();

    }


    @Override
    protected void init() {
        // Pull-to-refresh and load-more are both off; the list loads in one request and reloads
        // only through search.
        lv_staff.setPullLoadEnable(false);
        lv_staff.setPullRefreshEnable(false);
        auditId = getIntent().getStringExtra("auditId");
        flag = getIntent().getIntExtra("flag", flag);
        assessmentId = getIntent().getStringExtra("assessmentId");
        // Copy mode loads the list only when an auditId was passed, with isAll set to 1.
        // Forwarding mode loads by assessmentId with isAll set to 3.
        if (flag != 6) {
            tv_activity_title.setText("添加抄送人");
            null_text.setText("暂无抄送人列表~");
            if (!StringUtil.isNull(auditId)) {
                getObtainPeople(auditId, "1", "");
            }
        } else if (flag == 6) {
            tv_activity_title.setText("转发评价");
            null_text.setText("暂无转发评价人列表~");
            assessmentList(assessmentId, "3", "");
        }

        // The chip lists must exist before any item click can reach addContent.
        initCtrl();

        // A placeholder adapter so the list has one before the first reply arrives; mHandler later
        // replaces it with a loaded one.
        adapter = new ChoosePeropleAdapter(mContext, 2, "", this);
        lv_staff.setAdapter(adapter);
        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the employee selected and passes its sn to adapter.setData. The sn joins
                // the shared list and gets a chip only if it is not already there, so tapping one
                // employee twice adds one chip. If the shared list is null, no chip is made.
                rl_hor.setVisibility(View.VISIBLE);
                AppNewEmployeeInfosBean appBean = (AppNewEmployeeInfosBean) lv_staff.getItemAtPosition(i);
                if (!StringUtil.isNull(appBean.getSn())) {
                    adapter.setData(appBean.getSn());
                }
                appBean.setSelected(true);
                adapter.notifyDataSetChanged();
                if (Constant.employeeSns != null) {
                    if (!Constant.employeeSns.contains(appBean.getSn())) {
                        Constant.employeeSns.add(appBean.getSn());
                        addContent(appBean);
                    }
                }
                // Posted so the scroll runs after the new chip is laid out, bringing the
                // rightmost, newest chip into view.
                mHorizontalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHorizontalScrollView.fullScroll(mHorizontalScrollView.FOCUS_RIGHT);
                    }
                });
            }
        });

        et_search.addTextChangedListener(new EditChangedListener());

    }


    private void initCtrl() {
        listViewData = new LinkedList<View>();
        nameList = new LinkedList<TextView>();
        layList = new LinkedList<RelativeLayout>();
        ivList = new LinkedList<RoundImageView>();
        delList = new LinkedList<TextView>();
    }

    private void addContent(final AppNewEmployeeInfosBean appBean) {
        // number counts chips, so after the increment i is the count before this chip and the new
        // chip goes at the end. With two chips, number becomes 3 and i is 2 for every list and for
        // the layout.
        number++;
        Index = Index + 1;
        int i = number - 1;

        if (i >= 0) {
            final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_for_choose, null);
            final TextView tv_cancle = (TextView) view.findViewById(R.id.tv_staff_name);
            final RoundImageView iv_head = (RoundImageView) view.findViewById(R.id.iv_staff);
            nameList.add(i, tv_cancle);
            ivList.add(i, iv_head);
            final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            delList.add(i, tv_cancel);
            final RelativeLayout rl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
            layList.add(i, rl_choose);

            listViewData.add(view);
            // Both text views take the chip's index as their id when created; later removals do
            // not renumber them.
            tv_cancle.setId(i);
            tv_cancel.setId(i);
            if (!StringUtil.isEmpty(appBean.getSn())) {
                // The sn is stored on the name view's tag. A missing name or head image leaves the
                // inflated defaults in place.
                tv_cancle.setTag(appBean.getSn());
            }
            if (!StringUtil.isEmpty(appBean.getName())) {
                tv_cancle.setText(appBean.getName());
            }

            if (!StringUtil.isEmpty(appBean.getHeadImage())) {
                ImageManagerUtil.displayHead(iv_head, appBean.getHeadImage());
            }

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown during removal is caught and discarded.
                    try {
                    // current position of this entry; earlier removals shift the lists
                    int Id = listViewData.indexOf(view);
                    if (listViewData != null && listViewData.size() > 0) {
                        listViewData.remove(Id);
                    }
                    if (ivList != null && ivList.size() > 0) {
                        ivList.remove(Id);
                    }
                    if (nameList != null && nameList.size() > 0) {
                        nameList.remove(Id);
                    }
                    if (layList != null && layList.size() > 0) {
                        layList.remove(Id);
                    }
                    // Relies on layout holding only chips, in the same order as listViewData, so
                    // the same index removes this chip's view.
                    layout.removeViewAt(Id);
                    number--;
                    Index = Index - 1;
                    // Undoes the selection. It passes the sn to adapter.setData again, drops it
                    // from the shared list and clears the bean's selected state so the list row
                    // updates.
                    if (!StringUtil.isNull(appBean.getSn())) {
                        adapter.setData(appBean.getSn());
                    }
                    if (Constant.employeeSns != null) {
                        if (Constant.employeeSns.contains(appBean.getSn())) {
                            Constant.employeeSns.remove(appBean.getSn());
                        }
                    }
                    appBean.setSelected(false);

                    adapter.notifyDataSetChanged();

                    // The strip hides once the last chip is gone.
                    if (layList == null || layList.size() <= 0) {
                        rl_hor.setVisibility(View.GONE);
                    }
                    }catch (Exception e){}
                }
            });


            // Inserted at i, which equals the number of chips before this one, so chips appear in
            // tap order.
            layout.addView(view, i);
        }
    }


    /**
     * Wired up by the click attribute of the AbIocView annotations on the submit and back views.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The title-bar back button discards the selection, the same as the hardware back
                // key in onKeyDown.
                if (Constant.employeeSns != null) {
                    Constant.employeeSns.removeAll(Constant.employeeSns);
                }
                finish();
                break;


            case R.id.bt_submit:
                // Joins the selected sns and trims the trailing comma. For A1 and B2 the buffer
                // holds A1,B2, and snList becomes A1,B2.
                StringBuffer sb = new StringBuffer();
                if (Constant.employeeSns != null && Constant.employeeSns.size() > 0) {
                    for (int i = 0; i < Constant.employeeSns.size(); i++) {
                        sb.append(Constant.employeeSns.get(i) + ",");
                    }
                }
                String snList = "";
                if (sb.length() > 0) {
                    snList = sb.substring(0, sb.length() - 1);
                }
                if (!StringUtil.isNull(snList)) {
                    // An auditId sends copy recipients even when flag is 6; only without one does
                    // flag 6 forward the assessment. With neither, a non-empty submit does
                    // nothing.
                    if (!StringUtil.isNull(auditId)) {
                        sendPeople(auditId, snList);
                    } else if (flag == 6) {
                        assessmentForward(assessmentId, snList);
                    }
                } else {
                    // An empty selection only shows a prompt that matches the mode.
                    if (flag == 6) {
                        AppUtils.showToast(mContext, "请选择转发评价人");
                    } else {
                        AppUtils.showToast(mContext, "请选择抄送人");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the selection on the back key, then lets the default handling run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Constant.employeeSns != null) {
                Constant.employeeSns.removeAll(Constant.employeeSns);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void click(View view) {

    }


    /**
     * @方法描述：获得抄送人员
     */

    private void getObtainPeople(String auditId, String isAll, String name) {
        // Each request builds its own HttpResult bound to mHandler with a loading text. The name
        // argument filters the list and is empty for the full list.
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.getObtainPeople(auditId, isAll, name, "");
    }

    /**
     * @方法描述：提交抄送人员
     */
    private void sendPeople(String auditId, String sns) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.sendPeople(auditId, sns);
    }

    /**
     * @方法描述：转发评价
     */
    private void assessmentForward(String auditId, String sns) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.assessmentForward(auditId, sns);
    }

    /**
     * @方法描述：评价人接口
     */
    private void assessmentList(String assessmentId, String isAll, String name) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.assessmentList(assessmentId, isAll, name, "");
    }


    /**
     * Re-requests the list after every edit, with the whole current text as the name filter. It
     * uses the same mode choice and isAll values as init, so each keystroke starts one request.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtil.isNull(auditId)) {
                getObtainPeople(auditId, "1", s.toString());
            } else if (flag == 6) {
                assessmentList(assessmentId, "3", s.toString());
            }

        }
    }
}
