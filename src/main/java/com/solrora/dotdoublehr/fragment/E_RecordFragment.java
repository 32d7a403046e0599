/*
 * Shows an employee record screen as four child pages in stacked frames, switched by four tab
 * labels, with a round head image on top. init adds the pages to the child fragment manager, shows
 * the first one, and registers with the parent GerenguanliFragment so that an uploaded head image
 * URL is drawn at once; it then fetches the current head image over HTTP. Tapping the head image
 * asks the parent to open an image picker, and the parent receives the result, uploads it and
 * calls back here. onDestroyView resets the child manager, and init checks that on the next view
 * build.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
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
import com.solrora.dotdoublehr.activity.ImageSelectActivity;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

import java.lang.reflect.Field;

public class E_RecordFragment extends BaseFragment {
	@ViewInject(R.id.rl_jinru1)
	private RelativeLayout rl_jinru1;
	@ViewInject(R.id.iv_headImage)
	private RoundImageView iv_headImage;
	// btn
	@ViewInject(R.id.tv_jibenziliao)
	private TextView tv_jibenziliao;
	@ViewInject(R.id.tv_gongzuolvli)
	private TextView tv_gongzuolvli;
	@ViewInject(R.id.tv_tongxunxinxi)
	private TextView tv_tongxunxinxi;
	@ViewInject(R.id.tv_qitaxinxi)
	private TextView tv_qitaxinxi;
	// content
	@ViewInject(R.id.fl_message1)
	private FrameLayout fl_content1;
	@ViewInject(R.id.fl_message2)
	private FrameLayout fl_content2;
	@ViewInject(R.id.fl_message3)
	private FrameLayout fl_content3;
	@ViewInject(R.id.fl_message4)
	private FrameLayout fl_content4;
	/**
	 * Set only when init builds the pages; when the child manager already holds restored pages
	 * these keep their earlier values.
	 */
	private ERecordSecondaryFragment1 fragment1;
	private ERecordSecondaryFragment2 fragment2;
	private ERecordSecondaryFragment3 fragment3;
	private ERecordSecondaryFragment4 fragment4;
	private FragmentTransaction transaction;
	private View view = null;
	/**
	 * Request code for the picker. It must equal GerenguanliFragment.HEAD_IMAGE, because the
	 * result goes to that parent's onActivityResult and is matched there.
	 */
	private final int HEAD_IMAGE = 256;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_erecord, null);
		mContext = getActivity();
		// Injection must come before init, which uses the annotated views and relies on the click
		// handler being bound.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	/**
	 * 初始化
	 */
	private void init() {
		// onDestroyView drops the child manager, so a rebuilt view starts with an empty one. After a
		// recreation the manager has already restored the four pages, so they are not added again.
		if (getChildFragmentManager().findFragmentById(R.id.fl_message1) == null) {
			fragment1 = new ERecordSecondaryFragment1();
			fragment2 = new ERecordSecondaryFragment2();
			fragment3 = new ERecordSecondaryFragment3();
			fragment4 = new ERecordSecondaryFragment4();
			addPage(0, fragment1);
			addPage(1, fragment2);
			addPage(2, fragment3);
			addPage(3, fragment4);
		}
		// Runs on every view build, so a rebuilt view always opens on the first page with its tab
		// grayed.
		changePage(0);
		
		// This fragment must be hosted as a child of GerenguanliFragment, or the cast throws. The
		// parent keeps a single LoadImageCallBack slot, so this replaces any earlier listener.
		GerenguanliFragment fragment = (GerenguanliFragment) getParentFragment();
		fragment.setLoadImageCallBack(new GerenguanliFragment.LoadImageCallBack() {
			
			@Override
			public void onImageUrl(String headImg_url) {
				ImageManagerUtil.displayHead(iv_headImage, headImg_url);
			}
		});
		// The result comes back through mHandler, not as a return value.
		getHeadImage();
	}
	/**
	 * 隐藏所有内容页
	 */
	private void initButtom() {
		// changePage calls this first, so that afterwards only the chosen frame is visible.
		fl_content1.setVisibility(View.GONE);
		fl_content2.setVisibility(View.GONE);
		fl_content3.setVisibility(View.GONE);
		fl_content4.setVisibility(View.GONE);
	}

	/**
	 * 把fragment添加到对应序号的内容页
	 */
	private void addPage(int index, Fragment fragment) {
		// Each page gets its own committed transaction. Commit is asynchronous, so the pages
		// attach after init returns, while the frames' visibility is already set by then.
		transaction = getChildFragmentManager().beginTransaction();
		if (index == 0) {// 第一个添加的Fragment
			transaction.add(R.id.fl_message1, fragment);
		} else if (index == 1) {// 第二个添加的Fragment
			transaction.add(R.id.fl_message2, fragment);
		} else if (index == 2) {// 第三个添加的Fragment
			transaction.add(R.id.fl_message3, fragment);
		} else if (index == 3) {// 第四个添加的Fragment
			transaction.add(R.id.fl_message4, fragment);
		}
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 切换页面按钮
	 */
	private void changePage(int index) {
		// An index outside 0 to 3 leaves all four frames hidden and the tab backgrounds unchanged.
		initButtom();
		switch (index) {// 选择按钮时切换不同页面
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

	// 点击
	@OnClick({ R.id.tv_jibenziliao, R.id.tv_gongzuolvli, R.id.tv_tongxunxinxi, R.id.tv_qitaxinxi ,R.id.iv_headImage})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_headImage:
			// The picker is started from the parent fragment so that
			// GerenguanliFragment.onActivityResult receives the chosen image and uploads it.
			getParentFragment().startActivityForResult(new Intent(mContext, ImageSelectActivity.class), HEAD_IMAGE);
			break;
		case R.id.tv_jibenziliao:
			changePage(0);
			break;
		case R.id.tv_gongzuolvli:
			changePage(1);
			break;
		case R.id.tv_tongxunxinxi:
			changePage(2);
			break;
		case R.id.tv_qitaxinxi:
			changePage(3);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Clears the support Fragment's private child manager, so the next
			// getChildFragmentManager call creates a new, empty one; init's check depends on this.
			// A failed field lookup or access is rethrown as an unchecked exception.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
//////////////////////////////////////////////////////////////////////////////////////////////////////////数据访问
	/**获取头像**/
	private void getHeadImage() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getHeadImage(Constant.sign, Constant.access_token); 
	}
	@SuppressLint("HandlerLeak")
	 private Handler mHandler = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {
		    switch(msg.what){
			   // A message with what 152 is expected to carry an AppHeadImageEntity in obj. A null
			   // result is ignored, and a failed one shows its message as a toast.
			   case 152:
			   {
				   AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				   if(result!= null) {
						if(result.isSuccess()) {
							ImageManagerUtil.displayHead(iv_headImage,result.getResult().getHeadImage());
						}else {
							AppUtils.showToast(mContext, result.getMsg());  
						}
					}
			   }
			   break;
		     }
		   }
	};
}
