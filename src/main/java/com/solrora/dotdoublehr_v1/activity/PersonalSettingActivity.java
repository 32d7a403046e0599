/*
 * Shows a settings screen whose rows open other screens: the back icon finishes it, and each row
 * starts its own activity. onCreate stores this instance in a static field before init, which
 * hides the exit button, shows the change-account row and interval, and loads a pending-change
 * flag from preferences that mOnClick consults. Rows with a click attribute route their taps to
 * mOnClick.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

public class PersonalSettingActivity extends MyBaseActivity{
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.bt_exit)
    private TextView bt_exit;
    @AbIocView(id = R.id.ll_interval)
    private LinearLayout ll_interval;


    @AbIocView(id = R.id.rl_changeaddress, click = "mOnClick")
    private RelativeLayout rl_changeaddress;

    @AbIocView(id = R.id.rl_gongzimima, click = "mOnClick")
    private RelativeLayout rl_gongzimima;


    @AbIocView(id = R.id.rl_denglumima, click = "mOnClick")
    private RelativeLayout rl_denglumima;

    @AbIocView(id = R.id.rl_changeaccount, click = "mOnClick")
    private RelativeLayout rl_changeaccount;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;





    /**
     * Holds the most recently created instance so closeActivity can finish it from outside this
     * class.
     */
    private static Activity mActivity;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalsetting);
        // Must be assigned before init, because init passes mActivity as the context for reading
        // preferences.
        mActivity = this;
        init();

    }

    /**
     * Does nothing if no instance has been created yet.
     */
    public static void closeActivity () {
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    @Override
    protected void init () {
        tv_activity_title.setText("个人设置");
        bt_exit.setVisibility(View.GONE);
        rl_changeaccount.setVisibility(View.VISIBLE);
        ll_interval.setVisibility(View.VISIBLE);
        // Defaults to false when nothing is stored, so the change-account row opens
        // ModifyAccountActivity until the flag is saved as true.
        Constant.modifyAccounting = (boolean)SharedPreferencesUtil.getData(mActivity,Constant.mModifyAccounting,false);
    }




    public void mOnClick (View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.rl_changeaccount: {
                // When a change is pending, only a toast saying it is under review appears and no
                // screen is opened.
                if (Constant.modifyAccounting) {
                    AppUtils.showToast(mContext, "正在审核中");
                } else {
                    startActivity(new Intent(this, ModifyAccountActivity.class));
                }
            }
            break;
            case R.id.rl_changeaddress: {
                startActivity(WorkAreaActivity.class);
            }
            break;

            case R.id.rl_denglumima: {
                Intent intent = new Intent(this, WagesPasswordActivity.class);
                // WagesPasswordActivity is shared by two rows, which are told apart by this type
                // extra: 2 for rl_denglumima.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
            case R.id.rl_gongzimima: {
                Intent intent = new Intent(this, WagesPasswordActivity.class);
                // Type 1 marks a launch from rl_gongzimima.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;

        }
    }




}
