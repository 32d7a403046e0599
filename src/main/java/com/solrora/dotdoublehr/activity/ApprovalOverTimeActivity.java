/*
 * Shows the overtime screen, setting only its title once the layout is inflated.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;

/**
 * 加班
 */

public class ApprovalOverTimeActivity extends MyBaseActivity
{
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    /**
     * Bound without a click handler, so tapping this icon does nothing here.
     */
    @AbIocView(id = R.id.iv_back)
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_overtime);
        init();
    }

    @Override
    protected void init()
    {
        tv_activity_title.setText("加班");
    }

}
