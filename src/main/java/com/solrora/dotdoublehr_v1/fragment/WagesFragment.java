/*
 * Keeps the salary screen's data panel hidden behind a six-digit password until the server accepts
 * it. Once six digits are typed, the entry is AES-encrypted, saved to shared preferences and sent
 * through HttpResult, whose reply arrives on mHandler; a success sets isShow and swaps the
 * verification panel for rl_datalist. A broadcast receiver registered with the view locks the
 * screen again on some actions and reveals the data panel on others. onStart reapplies the
 * unlocked state when both Constant.isWages and isShow hold, and the two data rows open
 * TreatmentListActivity with a type extra.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.PasswordInputView;
import com.solrora.dotdoublehr_v1.activity.TreatmentListActivity;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AESUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

/**
* @ClassName: WagesFragment
* @Description: 薪资福利fragment
*
*/
public class WagesFragment extends BaseFragment{
    private View view;
    @ViewInject(R.id.rl_datalist)
    private RelativeLayout rl_datalist;
    @ViewInject(R.id.ll_yanzheng)
    private LinearLayout ll_yanzheng;
    @ViewInject(R.id.passwordInputView)
    private PasswordInputView passwordInputView;
    @ViewInject(R.id.rl_wages)
    private RelativeLayout rl_wages;
    @ViewInject(R.id.rl_reward)
	private RelativeLayout rl_reward;
    // 标志位，标志已经初始化完成
    private boolean isPrepared;
    /**
     * Encrypted form of the most recent six-digit entry; if encryptECB throws, the exception is
     * dropped and the previous value is saved and sent instead.
     */
    private String password = "";
    /**
     * Becomes true only after the server confirms a password; a lock broadcast sets it back to
     * false, and onStart reads it to decide whether to show the data again.
     */
    private boolean isShow = false;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wages, null);
        mContext = getActivity();
        // Injection must come before registering the receiver and before init, since both of them
        // touch the injected views.
        ViewUtils.inject(this, view);
        rigiterBroadcast();
        // isPrepared is raised before lazyLoad is called, so the guard there then depends only on
        // isVisible.
        isPrepared = true;
        lazyLoad();
        init();
        return view;
    }

    /*
    * Description:这里的是预加载的方法
    * @see com.solrora.dotdoublehr_v1.base.BaseFragment#lazyLoad()
    */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    private void init() {
        ll_yanzheng.setVisibility(View.VISIBLE);
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Work starts only when the entry reaches exactly six characters; shorter input is
            // ignored, and the box is not cleared here, so a rejected code stays until it is
            // edited or a lock broadcast empties it.
            @Override
            public void afterTextChanged(Editable s) {
                // 输入满6位后加密并校验密码
                if (s.length() == 6){
                    try {
                        password = AESUtil.encryptECB("AES_KEY_16_BYTES",passwordInputView.getText().toString().trim());
                    } catch (Exception e) {
                    }
                    // Saved under "wagepassword" before the server answers, so the stored value is
                    // the last attempt even when verification fails.
                    SharedPreferencesUtil.saveData(mContext,"wagepassword",password);
                    verificationPassword(password);
                    //隐藏键盘
                    InputMethodManager im = (InputMethodManager)mContext.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method reports itself active,
                    // using the window token of the view that currently has focus.
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(mContext.getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Constant.isWages is set outside this class; both it and isShow must be true for the list
        // to be shown again, otherwise the visibility left by earlier events stays as it is.
        if (Constant.isWages && isShow){
            ll_yanzheng.setVisibility(View.GONE);
            rl_datalist.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @OnClick({R.id.rl_wages,R.id.rl_reward})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wages: //工资
                // A tap that isDoubleClick flags is dropped, so a quick repeat does not start a
                // second activity.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The wages row passes type 1, and the reward row below passes type 2 to the same
                // activity.
                startActivity(new Intent(mContext,TreatmentListActivity.class).putExtra("type",1));
                break;
            case R.id.rl_reward: //奖励
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                startActivity(new Intent(mContext,TreatmentListActivity.class).putExtra("type",2));
                break;
        }
    }

    private MyReceiver myReceiver = null;
    private void rigiterBroadcast() {

        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only orders delivery of ordered broadcasts; normal sends reach all receivers
        // regardless.
        filter.setPriority(1000);
        filter.addAction("WAGES");
        filter.addAction(Constant.HomePage);
        filter.addAction(Constant.Mine);
        filter.addAction(Constant.MY_MINE);
        filter.addAction("WAGESVISIBLE");
        // From API 33 the registration takes an export flag; with RECEIVER_NOT_EXPORTED only
        // broadcasts sent from within this app reach the receiver, while older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(myReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so each created view holds one
        // registration; without this the activity would keep the receiver and its references to
        // destroyed views.
        if (null != myReceiver){
            mContext.unregisterReceiver(myReceiver);
        }
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "WAGES", HomePage and MY_MINE relock the screen: the entry is emptied, the
            // verification panel returns and isShow is cleared. The remaining registered actions,
            // Constant.Mine and "WAGESVISIBLE", reach the else branch and reveal the data panel
            // without changing isShow.
            if ("WAGES".equals(intent.getAction())
                    || Constant.HomePage.equals(intent.getAction())
                    || Constant.MY_MINE.equals(intent.getAction())){
                passwordInputView.setText("");
                ll_yanzheng.setVisibility(View.VISIBLE);
                rl_datalist.setVisibility(View.GONE);
                isShow = false;
            }else {
                ll_yanzheng.setVisibility(View.GONE);
                rl_datalist.setVisibility(View.VISIBLE);
            }
        }
    }

    //密码校验结果处理
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only the password-check reply is handled. A null payload is ignored, success unlocks
            // the screen, and failure shows the server message in a toast while leaving the
            // verification panel up.
            if (msg.what == HttpConstant.VERRIFICATION_PASSWORD){ //密码校验
                BaseEntity mEntity = (BaseEntity) msg.obj;
                if (mEntity == null){
                    return;
                }
                if (mEntity.isSuccess()){
                    isShow = true;
                    rl_datalist.setVisibility(View.VISIBLE);
                    ll_yanzheng.setVisibility(View.GONE);
                }else{
                    AppUtils.showToast(mContext, mEntity.getMsg());
                }
            }
        }
    };

    /**
     * @Title: verificationPassword
     * @Description:校验工资密码
     * @return void
     */
    private void verificationPassword(String password) {
        // The loading text is passed together with the handler; the result comes back as a Message
        // on mHandler rather than as a return value.
        HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
        httpResult.verificationPassword(password);
    }

}
