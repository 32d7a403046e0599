/*
 * Shows one leave-related form chosen by the launching intent, instead of a swipeable set. init
 * reads the "flag", "type" and "appPostBean" extras and sets the title from flag, using the bean's
 * vacation name for flags 0 and 1 when it has one. It then builds four fragments with these
 * values, attaches each to its own FrameLayout and makes only the container for flag visible.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateBean;
import com.solrora.dotdoublehr_v1.fragment.DaixinqingjiaFragment;
import com.solrora.dotdoublehr_v1.fragment.KouxinqingjiaFragment;
import com.solrora.dotdoublehr_v1.fragment.TiaoxiuFragment;
import com.solrora.dotdoublehr_v1.fragment.XiaojiaFragment;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 假期通
 */
public class JiaqitongActivity1 extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_daixinqingjia, click = "mOnClick")
	private TextView tv_daixinqingjia;
	@AbIocView(id = R.id.tv_kouxinqingjia, click = "mOnClick")
	private TextView tv_kouxinqingjia;
	@AbIocView(id = R.id.tv_xiaojia, click = "mOnClick")
	private TextView tv_xiaojia;// 销假
	@AbIocView(id = R.id.tv_tiaoxiu, click = "mOnClick")
	private TextView tv_tiaoxiu;// 调休
	
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;//没用
	
	@AbIocView(id = R.id.fl_fragment1)
	private FrameLayout fl_fragment1;
	@AbIocView(id = R.id.fl_fragment2)
	private FrameLayout fl_fragment2;
	@AbIocView(id = R.id.fl_fragment3)
	private FrameLayout fl_fragment3;
	@AbIocView(id = R.id.fl_fragment4)
	private FrameLayout fl_fragment4;

	private DaixinqingjiaFragment fragment1;
	private KouxinqingjiaFragment fragment2;
	private XiaojiaFragment fragment3;// 销假
	private TiaoxiuFragment fragment4;// 调休

	/**
	 * Holds the transaction most recently started by addPage; each call replaces it and commits it
	 * at once.
	 */
	private FragmentTransaction transaction;

	private int flag = 0;// 决定标题和显示的页面
	/**
	 * Passed only to the second fragment, together with appPostBean.
	 */
	private int type = 0;
	/**
	 * May be null when the intent has no bean, so it is checked before its vacation name is read.
	 */
	private AppPostVacateBean appPostBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaqitong);
		init();
	}

	@Override
	protected void init() {		
		flag = getIntent().getIntExtra("flag", 0);
		type = getIntent().getIntExtra("type", 0);
		appPostBean = (AppPostVacateBean) getIntent().getSerializableExtra("appPostBean");
		// 0,1 请假(有假期名称时用其作标题) 2 销假 3 调休
		if (flag==0) {
			tv_activity_title.setText("请假");
			if (appPostBean!=null&&!StringUtil.isNull(appPostBean.getVacateName())) {
				tv_activity_title.setText(appPostBean.getVacateName());
			}
		} else if (flag==1) {
			tv_activity_title.setText("请假");
			if (appPostBean!=null&&!StringUtil.isNull(appPostBean.getVacateName())) {
				tv_activity_title.setText(appPostBean.getVacateName());
			}
		} else if (flag==2) {
			tv_activity_title.setText("销假");
		} else if (flag==3) {
			tv_activity_title.setText("调休");
		}
		
		// Every fragment gets flag, so it knows which mode the screen was opened in.
		fragment1 = DaixinqingjiaFragment.Instance(flag);
		fragment2 = KouxinqingjiaFragment.Instance(flag, type, appPostBean);
		fragment3 = XiaojiaFragment.Instance(flag);// 销假
		fragment4 = TiaoxiuFragment.Instance(flag);// 调休
		
		// All four fragments are attached up front, each into its own container. changePage only
		// toggles which container is visible. After a recreation the fragment manager has already
		// restored the four pages, so they are not added again.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment1) == null) {
			addPage(0, fragment1);
			addPage(1, fragment2);
			addPage(2, fragment3);
			addPage(3, fragment4);
		}
		// Uses the same codes as the title: flag 0 to 3 shows containers 1 to 4.
		changePage(flag);
	}

	/**
	 * 切换时换坐标
	 */
	@Override
	protected void onRestart() {
		// Starts location again each time the activity comes back from the stopped state.
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	}

	/**
	 * Maps page index 0 to 3 onto containers fl_fragment1 to fl_fragment4; any other index commits
	 * an empty transaction.
	 */
	private void addPage(int id, Fragment fragment) {
		transaction = getSupportFragmentManager().beginTransaction();
		if (id == 0) {
			transaction.add(R.id.fl_fragment1, fragment);
		} else if (id == 1) {
			transaction.add(R.id.fl_fragment2, fragment);
		} else if (id == 2) {
			transaction.add(R.id.fl_fragment3, fragment);
		} else if (id == 3) {
			transaction.add(R.id.fl_fragment4, fragment);
		}
		// The adds stay off the back stack, so the system back key closes the activity, as iv_back
		// does by calling finish().
		transaction.commit();
	}

	/**
	 * changePage calls this first, so at most one container is left visible.
	 */
	private void initButtom() {
		fl_fragment1.setVisibility(View.GONE);
		fl_fragment2.setVisibility(View.GONE);
		fl_fragment3.setVisibility(View.GONE);
		fl_fragment4.setVisibility(View.GONE);
	}

	/**
	 * An id outside 0 to 3 leaves every container hidden.
	 */
	private void changePage(int id) {
		initButtom();
		switch (id) {
		case 0:
			fl_fragment1.setVisibility(View.VISIBLE);
			break;
		case 1:			
			fl_fragment2.setVisibility(View.VISIBLE);
			break;
		case 2:
			fl_fragment3.setVisibility(View.VISIBLE);
			break;
		case 3:
			fl_fragment4.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the back icon does anything; the tab labels are bound here too but fall through with no
	 * action.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
	}

	
}
