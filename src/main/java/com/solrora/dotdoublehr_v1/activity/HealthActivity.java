/*
 * Shows a static screen whose header comes from the title extra. The back button only finishes it.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class HealthActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    /**
     * Bound from the layout, but no code sets it, so it shows the layout's own text.
     */
    @AbIocView(id = R.id.tv_weikaitong)
    private TextView tv_weikaitong;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);

        init();
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        // When StringUtil.isNull accepts the title, the header keeps the text set in the layout.
        if (!StringUtil.isNull(title)) {
            tv_activity_title.setText(title);
        }
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
