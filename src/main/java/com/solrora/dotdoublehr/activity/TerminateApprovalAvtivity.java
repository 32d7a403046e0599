/*
 * Leave-cancellation approval screen: it sets the title, closes when the back icon is tapped, and
 * opens BottomPopupActivity when the refuse button is tapped. Both clicks are dispatched by view
 * id in onClick.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;

/**销假审批界面
 */
public class TerminateApprovalAvtivity extends MyBaseActivity implements View.OnClickListener{
    @AbIocView(id = R.id.bt_refuse)
    private Button bt_refuse;
    @AbIocView(id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminate_approval);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("销假审批");
    }

    @Override
    @OnClick({R.id.bt_refuse, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_refuse:
                //跳出的弹出框
                Intent intent = new Intent(this, BottomPopupActivity.class);
                this.startActivity(intent);
                break;
        }

    }
}
