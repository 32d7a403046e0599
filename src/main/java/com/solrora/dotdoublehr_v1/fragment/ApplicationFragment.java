/*
 * Shows the application tab: it hides the back arrow, sets the bar title, and starts one activity
 * per tapped row. Each row maps directly to an activity; the fourth row passes flag 1, and the
 * fifth opens only when Constant.childCount is above zero, otherwise it shows a toast. Beyond the
 * injected views, no state is kept.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.HealthActivity;
import com.solrora.dotdoublehr_v1.activity.JiaqitongActivity;
import com.solrora.dotdoublehr_v1.activity.PointWorldActivity;
import com.solrora.dotdoublehr_v1.activity.ShujutongActivity;
import com.solrora.dotdoublehr_v1.activity.XinxitongActivity;
import com.solrora.dotdoublehr_v1.activity.ZhengcetongActivity;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

public class ApplicationFragment extends BaseFragment {

    private View view = null;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.rl_jinru1)
    private RelativeLayout rl_jinru1;
    @ViewInject(R.id.rl_jinru2)
    private RelativeLayout rl_jinru2;
    @ViewInject(R.id.rl_jinru3)
    private RelativeLayout rl_jinru3;
    @ViewInject(R.id.rl_jinru4)
    private RelativeLayout rl_jinru4;
    @ViewInject(R.id.rl_jinru5)
    private RelativeLayout rl_jinru5;
    @ViewInject(R.id.tv_activity_title)
    private TextView tv_activity_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        view = inflater.inflate(R.layout.fragment_two, null);
        mContext = getActivity();
        // Injection must run before init, which uses iv_back and tv_activity_title.
        ViewUtils.inject(this, view);

        init();
        return view;
    }


    @Override
    protected void lazyLoad() {

    }

    private void init() {
        // The back arrow is hidden on this tab.
        iv_back.setVisibility(View.GONE);
        tv_activity_title.setText("应用");
    }


    /**
     * rl_jinru6 is bound by the annotation alone; there is no injected field for it.
     */
    @OnClick({R.id.rl_jinru1, R.id.rl_jinru2, R.id.rl_jinru3, R.id.rl_jinru4, R.id.rl_jinru5, R.id.rl_jinru6})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.rl_jinru1:
                startActivity(new Intent(mContext, JiaqitongActivity.class));
                break;
            case R.id.rl_jinru2:
                startActivity(new Intent(mContext, XinxitongActivity.class));
                break;
            case R.id.rl_jinru3:
                startActivity(new Intent(mContext, HealthActivity.class));
                break;
            case R.id.rl_jinru4:
                intent = new Intent(mContext, ZhengcetongActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.rl_jinru5:

                // Zero or a negative count both count as having no subordinates.
                if (Constant.childCount <= 0) {
                    AppUtils.showToast(mContext, "您没有下级");
                } else {
                    startActivity(new Intent(mContext, ShujutongActivity.class));
                }

                break;
            case R.id.rl_jinru6:
                startActivity(new Intent(mContext, PointWorldActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
