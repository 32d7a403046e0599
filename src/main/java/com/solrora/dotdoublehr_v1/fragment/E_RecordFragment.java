/*
 * Shows an employee record screen: a round head image above four tabs, each tab owning a
 * FrameLayout that holds one secondary page fragment. init adds the four pages when none is
 * present yet, shows page 0 and registers a callback with the parent GerenguanliFragment that
 * redraws the head image from a given path. A tab click broadcasts an ER_RECORD intent and calls
 * changePage, which hides every container, shows the chosen one and grays its tab. A head image
 * click asks the parent fragment to pick an image, and onDestroyView clears the child fragment
 * manager by reflection.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.activity.ImageSelectActivity;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.lang.reflect.Field;

/**
 * 员工信息
 */
public class E_RecordFragment extends BaseFragment {
	@ViewInject(R.id.tv_jibenziliao)
	private TextView tv_jibenziliao;
	@ViewInject(R.id.tv_gongzuolvli)
	private TextView tv_gongzuolvli;
	@ViewInject(R.id.tv_tongxunxinxi)
	private TextView tv_tongxunxinxi;
	@ViewInject(R.id.tv_qitaxinxi)
	private TextView tv_qitaxinxi;

	@ViewInject(R.id.rl_jinru1)
	private RelativeLayout rl_jinru1;
	@ViewInject(R.id.iv_headImage)
	private RoundImageView iv_headImage;

	private ERecordSecondaryFragment1 fragment1;
	private ERecordSecondaryFragment2 fragment2;
	private ERecordSecondaryFragment3 fragment3;
	private ERecordSecondaryFragment4 fragment4;

	@ViewInject(R.id.fl_message1)
	private FrameLayout fl_content1;
	@ViewInject(R.id.fl_message2)
	private FrameLayout fl_content2;
	@ViewInject(R.id.fl_message3)
	private FrameLayout fl_content3;
	@ViewInject(R.id.fl_message4)
	private FrameLayout fl_content4;

	/**
	 * Holds only the transaction of the latest addPage call; each call replaces it.
	 */
	private FragmentTransaction transaction;

	/**
	 * Request code for the image picker. Since the parent fragment starts the activity, the result
	 * goes to the parent's onActivityResult, not to this fragment.
	 */
	private final int HEAD_IMAGE = 0x100;

	public E_RecordFragment() {

	}


	private View view = null;
	private boolean isPrepared;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_erecord, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Set after injection so lazyLoad can tell the views exist.
		isPrepared = true;
		lazyLoad();
		init();
		return view;
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || isVisible) {
			return;
		}
	}

	private void init() {
		// The shared head image path is loaded only when it is non-empty; otherwise nothing is
		// loaded here.
		if (!StringUtil.isEmpty(Constant.HeadImage)) {
			ImageManagerUtil.displayHead(iv_headImage, Constant.HeadImage);
		}
		fragment1 = new ERecordSecondaryFragment1();
		fragment2 = new ERecordSecondaryFragment2();
		fragment3 = new ERecordSecondaryFragment3();
		fragment4 = new ERecordSecondaryFragment4();
		// Pages 0 to 3 go into fl_message1 to fl_message4 in that order. changePage uses the same
		// indexes. After a recreation the manager has already restored the four pages, so they
		// are not added again.
		if (getFragmentManager().findFragmentById(R.id.fl_message1) == null) {
			addPage(0, fragment1);
			addPage(1, fragment2);
			addPage(2, fragment3);
			addPage(3, fragment4);
		}
		// Page 0 is selected first. The cast below requires the parent to be a
		// GerenguanliFragment; a null or other parent fails at this point.
		changePage(0);

		((GerenguanliFragment) getParentFragment())
				.setLoadImageCallBack(new GerenguanliFragment.LoadImageCallBack() {

					// Called by the parent with a new image path, which is shown through the same
					// displayHead call used at start.
					@Override
					public void onImageUrl(String imagePath) {
						ImageManagerUtil.displayHead(iv_headImage, imagePath);
					}
				});
	}

	/**
	 * Resets all four containers to GONE. changePage relies on this so that at most one stays
	 * visible.
	 */
	private void initButtom() {
		fl_content1.setVisibility(View.GONE);
		fl_content2.setVisibility(View.GONE);
		fl_content3.setVisibility(View.GONE);
		fl_content4.setVisibility(View.GONE);
	}

	// 将Page页面加入到容器中
	private void addPage(int position, Fragment fragment) {
		// Each page is a separate transaction added to the parent's child back stack. Back does
		// not pop that stack; it closes the screen. A position outside 0 to 3 still commits an
		// empty entry.
		transaction = getFragmentManager().beginTransaction();
		if (position == 0) {
			transaction.add(R.id.fl_message1, fragment);
		} else if (position == 1) {
			transaction.add(R.id.fl_message2, fragment);
		} else if (position == 2) {
			transaction.add(R.id.fl_message3, fragment);
		} else if (position == 3) {
			transaction.add(R.id.fl_message4, fragment);
		}
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * For example, changePage(2) hides all containers, shows fl_message3 and grays tv_tongxunxinxi
	 * while the other three tabs turn white. A position outside 0 to 3 leaves every container
	 * hidden and the tab colors unchanged.
	 */
	private void changePage(int position) {

		initButtom();

		switch (position) {
		case 0:
			fl_content1.setVisibility(View.VISIBLE);
			tv_jibenziliao.setBackgroundResource(R.color.bg_gray);
			tv_gongzuolvli.setBackgroundResource(R.color.white);
			tv_tongxunxinxi.setBackgroundResource(R.color.white);
			tv_qitaxinxi.setBackgroundResource(R.color.white);
			break;
		case 1:
			fl_content2.setVisibility(View.VISIBLE);
			tv_jibenziliao.setBackgroundResource(R.color.white);
			tv_gongzuolvli.setBackgroundResource(R.color.bg_gray);
			tv_tongxunxinxi.setBackgroundResource(R.color.white);
			tv_qitaxinxi.setBackgroundResource(R.color.white);
			break;
		case 2:
			fl_content3.setVisibility(View.VISIBLE);
			tv_jibenziliao.setBackgroundResource(R.color.white);
			tv_gongzuolvli.setBackgroundResource(R.color.white);
			tv_tongxunxinxi.setBackgroundResource(R.color.bg_gray);
			tv_qitaxinxi.setBackgroundResource(R.color.white);
			break;
		case 3:
			fl_content4.setVisibility(View.VISIBLE);
			tv_jibenziliao.setBackgroundResource(R.color.white);
			tv_gongzuolvli.setBackgroundResource(R.color.white);
			tv_tongxunxinxi.setBackgroundResource(R.color.white);
			tv_qitaxinxi.setBackgroundResource(R.color.bg_gray);
			break;
		}
	}

	@OnClick({ R.id.tv_jibenziliao, R.id.tv_gongzuolvli,
			R.id.tv_tongxunxinxi, R.id.tv_qitaxinxi, R.id.iv_headImage })
	public void OnClick(View view) {
		switch (view.getId()) {

		case R.id.iv_headImage:
			Intent intent = new Intent(mContext, ImageSelectActivity.class);
			// Started through the parent fragment, so HEAD_IMAGE is handled there rather than
			// here.
			getParentFragment().startActivityForResult(intent, HEAD_IMAGE);
			break;
		case R.id.tv_jibenziliao:
			// The broadcast tag is the page index plus one: this tab sends 1 and shows page 0. The
			// broadcast goes out before the page switches.
			mContext.sendBroadcast(new Intent("ER_RECORD").putExtra("tag", 1));
			changePage(0);
			break;
		case R.id.tv_gongzuolvli:
			mContext.sendBroadcast(new Intent("ER_RECORD").putExtra("tag", 2));
			changePage(1);
			break;
		case R.id.tv_tongxunxinxi:
			mContext.sendBroadcast(new Intent("ER_RECORD").putExtra("tag", 3));
			changePage(2);
			break;
		case R.id.tv_qitaxinxi:
			mContext.sendBroadcast(new Intent("ER_RECORD").putExtra("tag", 4));
			changePage(3);
			break;
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 头像图片结果
			case 152:
				AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				if (result == null) {
					return;
				}
				if (result.isSuccess()) {
					ImageManagerUtil.displayHead(iv_headImage, result
							.getResult().getHeadImage());
				} else {
					AppUtils.showToast(E_RecordFragment.this.mContext, result.getMsg());
				}
				break;
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the support Fragment's private child manager after the view is torn down. A later
		// getChildFragmentManager call then builds a fresh one rather than reusing the old,
		// detached one.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			// If the field is absent or not writable, the reflection error is rethrown unchecked,
			// so view teardown fails.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

}
