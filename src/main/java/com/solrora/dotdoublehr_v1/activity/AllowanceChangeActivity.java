/*
 * Shows the allowance-change screen; its refuse button opens AllwanceChangePopupActivity and the
 * back icon closes the screen.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class AllowanceChangeActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.bt_refuse)
    private Button bt_refuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allowance_change);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("津贴变更");
    }

    /**
     * Click handler wired by name in the AbIocView annotations above; the ids are routed through
     * one switch.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_refuse:
                startActivity(new Intent(AllowanceChangeActivity.this, AllwanceChangePopupActivity.class));
                break;
            default:
                break;
        }
    }
}
