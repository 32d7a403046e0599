/*
 * Shows the settings menu and routes each entry either straight to an activity or through a fetch
 * of the user's superior and subordinate info. Entries that need that info set type to 1, 2 or 3
 * and call getChildrenCount. The reply arrives on mHandler as what 152, which stores hasParent and
 * childrenCount and then chooses the screen from type. A fetch also runs when the view is created;
 * on first creation type is 0, so that reply only stores the values.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.JiemaActivity;
import com.solrora.dotdoublehr.activity.MyCardActivity;
import com.solrora.dotdoublehr.activity.PersonalSettingActivity;
import com.solrora.dotdoublehr.activity.ScanActivity;
import com.solrora.dotdoublehr.activity.SystemSettingActivity;
import com.solrora.dotdoublehr.activity.XuanzexiajiActivity;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;

public class SettingFragment extends BaseFragment {

	private View view = null;
	/**
	 * Selects what the 152 reply does: 0 does nothing, 1 scans for a superior, 2 chooses a
	 * subordinate, 3 decodes; it is not reset after use.
	 */
	private int type = 0;
	private int childrenCount;
	private boolean hasParent = false;
	@ViewInject(value = R.id.rl_jinru1)
	private RelativeLayout rl_jinru1;
	@ViewInject(value = R.id.rl_jinru2)
	private RelativeLayout rl_jinru2;
	@ViewInject(value = R.id.rl_jinru3)
	private RelativeLayout rl_jinru3;
	@ViewInject(value = R.id.rl_jinru4)
	private RelativeLayout rl_jinru4;
	@ViewInject(value = R.id.rl_jinru5)
	private RelativeLayout rl_jinru5;
	@ViewInject(value = R.id.rl_jinru6)
	private RelativeLayout rl_jinru6;

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_four, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		getChildrenCount();
	}

	@OnClick({ R.id.rl_jinru1, R.id.rl_jinru2, R.id.rl_jinru3, R.id.rl_jinru4,
			R.id.rl_jinru5, R.id.rl_jinru6 })
	public void OnClick(View v) {
		// One double-click guard covers every entry, and a rejected click does nothing.
		if(!NoDoubleClickUtils.isDoubleClick()){Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_jinru1:
			// Gated on the global Constant.isInCompany, not on the hasParent value fetched here.
			if (Constant.isInCompany) {
				intent = new Intent(mContext, MyCardActivity.class);
				startActivity(intent);
			} else {
				AppUtils.showToast(mContext, "请先找上级");
			}
			break;
		case R.id.rl_jinru2:
			type = 1;
			// When AppUtils.isCameraCanUse returns false, DialogUtils.openCamera is shown and no
			// fetch is made; otherwise the fetch reply decides whether the scanner opens.
			if(!AppUtils.isCameraCanUse()){
				DialogUtils.openCamera(mContext,mHandler,"");
			}else{
				getChildrenCount();
			}
			break;
		case R.id.rl_jinru3:
			if (Constant.isInCompany) {
				type = 2;
				getChildrenCount();
			} else {
				AppUtils.showToast(mContext, "请先找上级");
			}
			break;
		case R.id.rl_jinru4:
			if (Constant.isInCompany) {
				type = 3;
				getChildrenCount();
			} else {
				AppUtils.showToast(mContext, "请先找上级");
			}
			break;
		case R.id.rl_jinru5:// 个人设置

			intent = new Intent(mContext, PersonalSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_jinru6:// 系统设置
			intent = new Intent(mContext, SystemSettingActivity.class);
			startActivity(intent);
			break;
		}}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent intent = null;
			switch (msg.what) {
			case 152:// 获取下级个数
				AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				if (result != null) {
					if(result.isSuccess()){
						// Both values are refreshed on every successful reply, so the branches
						// below act on the latest server data.
						hasParent = result.getResult().getHasParent();
						childrenCount = result.getResult().getChildrenCount();
						if (type == 2) {// 点击选择下级
							// A count of 0 or less shows a toast instead of opening the
							// subordinate picker.
							if (childrenCount>0) {
								intent = new Intent(mContext,
										XuanzexiajiActivity.class);
								startActivity(intent);
							} else {
								AppUtils.showToast(mContext, "您没有下级");
							}

						} else if (type == 1) {// 点击扫一扫获取二维码
							// Scanning is offered only when the user has no superior, and it
							// passes flag 4 and type "setting" to ScanActivity.
							if (hasParent) {
								AppUtils.showToast(mContext, "您已存在上级");
							} else {
								intent = new Intent(mContext, ScanActivity.class);
								intent.putExtra("flag", 4);
								intent.putExtra("type", "setting");
								startActivity(intent);
							}
						} else if (type == 3) {// 解码
							// Decoding needs a superior; this check uses the fetched hasParent,
							// while the click itself checked Constant.isInCompany.
							if (hasParent) {
								intent = new Intent(mContext,
										JiemaActivity.class);
								startActivity(intent);
							} else {
								AppUtils.showToast(mContext, "请先找上级");
							}
						}
					}else{
						AppUtils.showToast(mContext, result.getMsg());
					}
					
			    }
			    
				break;
			}

		}

	};


	private void getChildrenCount() {
		// An empty loading message is passed to HttpResult, and the reply is handled in mHandler's
		// case 152.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "");
		httpResult.getHeadImage(Constant.sign, Constant.access_token);
	}
}
