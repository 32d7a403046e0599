/*
 * Submits a leave cancellation (销假) for a leave record the user picks, along with a typed reason
 * and the current coordinates. HttpResult sends each network call and returns the reply to
 * mHandler. The TERMINATE_TYPE reply sets isCheck, which gates both the record picker and submit.
 * A picked record arrives through onActivityResult or a LEAVEXIAO broadcast. Both paths fill the
 * same fields (record, recordId, appBean, isWorkTime), and submit reads those fields. The
 * broadcast receiver is registered in onCreateView and unregistered in onDestroyView.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LeaveActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppVacationGlobalBean;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr_v1.entity.AppTerminateEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * @ClassName: XiaojiaFragment.java
 */
public class XiaojiaFragment extends BaseFragment {
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_beginTime)
    private TextView tv_beginTime;
    @ViewInject(R.id.tv_days)
    private TextView tv_days;
    @ViewInject(R.id.tv_workTime)
    private TextView tv_workTime;
    @ViewInject(R.id.tv_zishu)
    private TextView tv_zishu;
    @ViewInject(R.id.et_xiaojiayuanyin)
    private EditText et_xiaojiayuanyin;
    @ViewInject(R.id.rl_record)
    private RelativeLayout rl_record;
    @ViewInject(R.id.rl_jinru1)
    private RelativeLayout rl_jinru1;
    @ViewInject(R.id.bt_comple)
    private Button bt_comple;
    @ViewInject(R.id.rl_xioajia)
    private RelativeLayout rl_xioajia;
    @ViewInject(R.id.ll_workTime)
    private RelativeLayout ll_workTime;

    /**
     * Message code used with MaxLengthWatcher; the mHandler case for it reads msg.obj as an
     * Integer and writes it into the counter tv_zishu.
     */
    private final int WHAT_CONTENT = 6666;// 内容
    /**
     * Request code for the record picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final int REQUEST_CODE_ONE = 10000;
    private String now;
    private Intent intent;

    private List<AppVacationGlobalBean> appLeaveCheck;
    /**
     * True only after a non-null type reply whose vacation list is non-null and which reports
     * success; while false, both the record row and submit just show 暂无请假记录.
     */
    private boolean isCheck = false;
    private MyReceiver mMyReceiver;
    private String mCause;
    private AppVacationGlobalBean appBean;
    /**
     * Display text of the chosen record; empty until a pick arrives, and submit refuses to send
     * while it is empty.
     */
    private String record = "";// 销假记录
    private int position1 = 0;
    private View view = null;
    /**
     * Id of the chosen record, passed unchanged to getSickLeave.
     */
    private String recordId;
    /**
     * Set when the chosen record carries working hours; only then does submit require tv_workTime
     * to be non-empty.
     */
    private boolean isWorkTime = false;
    /**
     * Defaults to 2, the only value for which init loads leave records itself.
     */
    private int flag = 2;

    /**
     * Stores flag both in the field and in the arguments Bundle; onCreateView reads the Bundle
     * copy, which Android keeps when it recreates the fragment, whereas the field would fall back
     * to 2.
     */
    public static XiaojiaFragment Instance(int flag) {
        XiaojiaFragment f = new XiaojiaFragment();
        f.flag = flag;
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_xiaojia, null);
        mContext = getActivity();
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        // Injection must run before init, which attaches a watcher to et_xiaojiayuanyin.
        ViewUtils.inject(this, view);
        init();
        // Registered once per created view; onDestroyView unregisters it.
        registerMyReceiver();
        return view;
    }

    /**
     * @Title: init
     * @Description:初始化界面
     */
    private void init() {
        // Location is started here and again on every submit; the submit request sends
        // Constant.latitude and Constant.longitude.
        BaseApplication.getInstance().startLocation(mContext);
        // With flag 2, records load at creation; setUserVisibleHint also reloads them whenever the
        // page becomes visible.
        if (flag == 2) {
            getTerminateType();
        }
        // Caps the reason at 120 characters and gives the watcher mHandler and WHAT_CONTENT, the
        // case that updates the tv_zishu counter.
        et_xiaojiayuanyin.addTextChangedListener(new MaxLengthWatcher(
                mContext, 120, et_xiaojiayuanyin, "销假原因不能超过120字",
                mHandler, WHAT_CONTENT));
    }

    @OnClick({ R.id.rl_record, R.id.bt_comple })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_record:
                // The picker opens only when records exist; it receives type 104 and position1,
                // which stays 0 in this class, and answers through onActivityResult under
                // REQUEST_CODE_ONE.
                if (isCheck) {
                    intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                    intent.putExtra("type", 104);
                    intent.putExtra("position1", position1);
                    startActivityForResult(intent, REQUEST_CODE_ONE);
                } else {
                    AppUtils.showToast(mContext, "暂无请假记录");
                }

                break;

            case R.id.bt_comple:// 提交销假
                BaseApplication.getInstance().startLocation(mContext);
                // Checks run in a fixed order and the first failure only shows a toast: superior
                // present, records loaded, record chosen, hours shown when isWorkTime, reason
                // non-empty, coordinates non-empty as strings. Example: a chosen record with an
                // empty reason shows 请输入销假原因 and sends nothing.
                if (!Constant.hasParent) {
                    AppUtils.showToast(mContext, "请先找上级");
                }else if (isCheck) {
                    mCause = et_xiaojiayuanyin.getText().toString();
                    if (StringUtil.isEmpty(record)) {
                        AppUtils.showToast(mContext, "请选择请假记录");
                    } else if(StringUtil.isEmpty(tv_workTime.getText().toString().trim())&&isWorkTime){
                        AppUtils.showToast(mContext, "请输入销假工时");
                    }else if (StringUtil.isEmpty(mCause)) {
                        AppUtils.showToast(mContext, "请输入销假原因");
                    } else {
                        // Coordinates are tested in the same string form that getSickLeave sends.
                        if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
                            AppUtils.showToast(mContext,"获取位置信息错误");
                        }else{
                            getSickLeave(recordId);
                        }


                    }
                } else {
                    AppUtils.showToast(mContext, "暂无请假记录");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous selection untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_ONE) {
                record = data.getStringExtra("seletedItem");
                recordId = data.getStringExtra("categoryId");
                // appBean is dereferenced immediately, so an OK result must carry one.
                appBean = (AppVacationGlobalBean) data
                        .getSerializableExtra("appBean");
                tv_days.setText(appBean.getName());
                tv_beginTime.setText(appBean.getBeginDate() + "~"
                        + appBean.getEndDate());
                // The text is set before the null test; when no hours exist, the row holding it is
                // hidden instead.
                tv_workTime.setText(appBean.getWorkingHours() + "小时");
                if (!StringUtil.isNull(appBean.getWorkingHours())) {
                    isWorkTime = true;
                    ll_workTime.setVisibility(View.VISIBLE);
                } else {
                    isWorkTime = false;
                    ll_workTime.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that creates the
     * fragment; the length watcher and both requests in this class post to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CONTENT:
                    int len = (Integer) msg.obj;
                    tv_zishu.setText("" + len);
                    break;
                case HttpConstant.TERMINATE_COMPLE:// 提交销假结果
                    AppPaidLeaveEntity entity3 = (AppPaidLeaveEntity) msg.obj;
                    // A null reply ends handling without any message to the user.
                    if (entity3 == null)
                        return;
                    if (!entity3.isSuccess()) {
                        AppUtils.showToast(mContext, entity3.getMsg());
                    } else {
                        // On success the returned record goes to LeaveActivity with flag 2; this
                        // fragment keeps its own fields as they were.
                        intent = new Intent(mContext, LeaveActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("appSickLeave",
                                entity3.getAppVacationGlobal());
                        startActivity(intent);
                    }
                    break;
                case HttpConstant.TERMINATE_TYPE:// 销假种类
                    AppTerminateEntity entity = (AppTerminateEntity) msg.obj;
                    if (entity != null) {
                        // The server message is shown for every non-null reply, whether or not it
                        // succeeded.
                        AppUtils.showToast(mContext, entity.getMsg());
                        // This block runs before the success check below, and a reply with no
                        // vacations ends with the row and button disabled.
                        if (entity.getVacations() == null) {
                            isCheck = false;
                            rl_record.setClickable(false);
                            et_xiaojiayuanyin.setEnabled(false);
                            bt_comple.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
                            AppUtils.showToast(mContext, "暂无请假记录");
                        } else if (entity.isSuccess()) {
                            isCheck = true;
                            rl_record.setClickable(true);
                            et_xiaojiayuanyin.setEnabled(true);
                            appLeaveCheck = entity.getVacations();
                            bt_comple.setBackgroundResource(R.drawable.anniu);
                        } else {
                            // On failure isCheck is false and the record row and reason field
                            // are disabled. Submit therefore stops at the isCheck test.
                            isCheck = false;
                            rl_record.setClickable(false);
                            et_xiaojiayuanyin.setEnabled(false);
                            bt_comple.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads records each time the page is shown, but only while attached; mContext is filled
        // here because this callback can come before onCreateView.
        if (isVisibleToUser && getActivity() != null) {
            if (mContext == null) {
                mContext = getActivity();
            }
            getTerminateType();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ISQUIT closes the host activity.
            if ("ISQUIT".equals(intent.getAction())) {
                mContext.finish();
            } else if ("LEAVEXIAO".equals(intent.getAction())) {
                // LEAVEXIAO carries the same extras as the picker result and updates the same
                // fields, so submit treats both sources alike.
                record = intent.getStringExtra("seletedItem");
                recordId = intent.getStringExtra("categoryId");
                appBean = (AppVacationGlobalBean) intent
                        .getSerializableExtra("appBean");
                tv_days.setText(appBean.getName());
                tv_beginTime.setText(appBean.getBeginDate() + "~"
                        + appBean.getEndDate());
                tv_workTime.setText(appBean.getWorkingHours() + "小时");
                if (!StringUtil.isNull(appBean.getWorkingHours())) {
                    isWorkTime = true;
                    ll_workTime.setVisibility(View.VISIBLE);
                } else {
                    isWorkTime = false;
                    ll_workTime.setVisibility(View.GONE);
                }
            }

        }
    }

    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 only affects ordered broadcasts of these actions.
        filter.setPriority(1000);
        filter.addAction("ISQUIT");
        filter.addAction("LEAVEXIAO");
        // From Android 13 the receiver is flagged not exported; before that, only senders holding
        // the app's DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    @Override
    public void onDestroyView() {
        System.out.println("onDestroyView()");
        // Unregisters through the same mContext that registered the receiver in onCreateView.
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * @Title: getTerminateType
     * @Description:获取销假种类
     */
    private void getTerminateType() {
        // The TERMINATE_TYPE case handles the reply, setting isCheck and enabling or disabling the
        // record row and reason field.
        new HttpResult(mContext, mHandler, "加载中...").getTerminateType(
                Constant.access_token, Constant.sign);
    }

    /**
     * @param recordId
     * @Title: getSickLeave
     * @Description:提交销假
     */

    private void getSickLeave(String recordId) {
        // Sends the record id, reason and both coordinates as strings, with the session token and
        // sign; the TERMINATE_COMPLE case handles the reply.
        new HttpResult(mContext, mHandler, "加载中...").getSickLeave(
                recordId, mCause, Constant.latitude + "",
                Constant.longitude + "", Constant.access_token, Constant.sign);
    }

}
