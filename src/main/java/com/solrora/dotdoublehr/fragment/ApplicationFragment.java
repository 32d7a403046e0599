/*
 * Shows the application menu page. It inflates fragment_two, binds its views through xUtils
 * injection, hides the back arrow and sets the title, then sends taps on six entry rows to
 * separate activities. The data entry row opens only when the static Constant flags show that the
 * user has subordinates.
 */
package com.solrora.dotdoublehr.fragment;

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
import com.solrora.dotdoublehr.activity.HealthActivity;
import com.solrora.dotdoublehr.activity.JiaqitongActivity;
import com.solrora.dotdoublehr.activity.ServiceActivity;
import com.solrora.dotdoublehr.activity.ShujutongActivity;
import com.solrora.dotdoublehr.activity.XinxitongActivity;
import com.solrora.dotdoublehr.activity.ZhengcetongActivity;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

/**
 * 应用
 */
public class ApplicationFragment extends BaseFragment {

	@ViewInject(R.id.rl_jinru1)
	private RelativeLayout rl_jinru1;// 加企通

	@ViewInject(R.id.rl_jinru2)
	private RelativeLayout rl_jinru2;// 信息通

	@ViewInject(R.id.rl_jinru3)
	private RelativeLayout rl_jinru3;// 健康通

	@ViewInject(R.id.rl_jinru4)
	private RelativeLayout rl_jinru4;// 政策通

	@ViewInject(R.id.rl_jinru5)
	private RelativeLayout rl_jinru5;// 数据通

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;

	@ViewInject(R.id.tv_activity_title)
	private TextView tv_activity_title;

	/**
	 * Root view inflated in onCreateView; injection reads the annotated fields from it.
	 */
	private View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_two, null);
		mContext = getActivity();
		// Injection must come before init, because iv_back and tv_activity_title stay null until
		// ViewUtils fills them from the inflated view.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		iv_back.setVisibility(View.GONE);
		tv_activity_title.setText("应用");
	}

	/**
	 * rl_jinru6 has no injected field, but the click binding looks up each id in the inflated
	 * view, so that row still reaches this method.
	 */
	@OnClick({ R.id.rl_jinru1, R.id.rl_jinru2, R.id.rl_jinru3, R.id.rl_jinru4,
			R.id.rl_jinru5, R.id.rl_jinru6 })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_jinru1:
			// 加企通
			Intent intent = new Intent(mContext, JiaqitongActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_jinru2:
			// 信息通
			intent = new Intent(mContext, XinxitongActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_jinru3:
			// 健康通
			intent = new Intent(mContext, HealthActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_jinru4:
			// 政策通
			intent = new Intent(mContext, ZhengcetongActivity.class);
			// Of these entries, only the policy one passes an extra, the int "flag" set to 1, to
			// the opened activity.
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;
		case R.id.rl_jinru5:
			// 数据通
			if (Constant.hasParent && Constant.childCount > 0) {
				intent = new Intent(mContext, ShujutongActivity.class);
				startActivity(intent);
			} else {
				AppUtils.showToast(mContext,"您没有下级");
			}
			break;
		case R.id.rl_jinru6:
			// 服务通
			intent = new Intent(mContext, ServiceActivity.class);
			startActivity(intent);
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
