/*
 * Shows the signed-in user's post name and duties fetched from the server. init sets the title and
 * empty-state text, then requests the data; mHandler fills the name and content and hides the
 * empty view once a result arrives, or shows the empty view when the request fails.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppPostDescEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 岗位职责
 */
public class PostDescActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_name)
    private TextView tv_name;
    @AbIocView(id = R.id.tv_content)
    private TextView tv_content;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postdesc);


        init();
    }


    @Override
    protected void init() {
        tv_activity_title.setText("岗位职责");
        null_text.setText("暂无岗位职责~");
        getPostDesc();

    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 获取我的岗位职责
     */
    private void getPostDesc() {
        // The reply is handled in mHandler's GETPOSTDESC case.
        new HttpResult(mContext, mHandler, "加载中...").getPostDesc();
    }

    /**
     * 处理我的岗位职责
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.GETPOSTDESC:
                    AppPostDescEntity entity = (AppPostDescEntity) msg.obj;
                    // A null reply leaves the screen unchanged.
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // The empty view is hidden only when a result object exists; each field is
                        // set only when non-empty, so layout defaults stay otherwise.
                        if (entity.getResult() != null) {
                            if (!StringUtil.isNull(entity.getResult().getPositionDesc())) {
                                // A leading tab indents the first line of the duties text.
                                tv_content.setText("\t" + entity.getResult().getPositionDesc());
                            }
                            if (!StringUtil.isNull(entity.getResult().getName())) {
                                tv_name.setText(entity.getResult().getName());
                            }
                            view_null.setVisibility(View.GONE);
                        }
                    } else {
                        view_null.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
}
