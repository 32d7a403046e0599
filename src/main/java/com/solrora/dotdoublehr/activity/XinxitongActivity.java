/*
 * Holds two fragments in two stacked containers and switches between them with a pair of tab-like
 * text buttons. init reuses fragments the fragment manager restored into those containers, or
 * creates and adds new ones. It then shows the first page. changePage hides both containers
 * through initButtom, shows one and swaps the tab colours and backgrounds so the active tab stands
 * out.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.fragment.GerenguanliFragment;
import com.solrora.dotdoublehr.fragment.MyMessageFragment;

public class XinxitongActivity extends MyBaseActivity {
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	 private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_xiajiguanli)
	 private TextView tv_xiajiguanli;
	@AbIocView(click = "mOnClick", id = R.id.tv_gerenshezhi)
	 private TextView tv_gerenshezhi;
	@AbIocView(id = R.id.fl_xiajiguanli)
	 private FrameLayout fl_xiajiguanli;
	@AbIocView(id = R.id.fl_gerenguanli)
	 private FrameLayout fl_gerenguanli;
	private FragmentTransaction transaction;
	private MyMessageFragment fragment1;
	private GerenguanliFragment fragment2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xinxitong);
		init();
	}
	@Override
	protected void init() {
		// After recreation the fragment manager has already reattached fragments to their
		// container ids; reusing them keeps a second copy from being added on top.
		Fragment restored1 = getSupportFragmentManager().findFragmentById(R.id.fl_xiajiguanli);
		Fragment restored2 = getSupportFragmentManager().findFragmentById(R.id.fl_gerenguanli);
		if (restored1 instanceof MyMessageFragment) {
			fragment1 = (MyMessageFragment) restored1;
		} else {
			fragment1 = new MyMessageFragment(2);
			addPage(0, fragment1);
		}
		if (restored2 instanceof GerenguanliFragment) {
			fragment2 = (GerenguanliFragment) restored2;
		} else {
			fragment2 = new GerenguanliFragment();
			addPage(1, fragment2);
		}
		// Always opens on the first page, including after recreation.
		changePage(0);
	}
	
	/**
	 * Index 0 targets fl_xiajiguanli and 1 targets fl_gerenguanli; any other index commits an
	 * empty transaction. The transaction field is replaced on every call.
	 */
	private void addPage(int index, Fragment fragment) {
		this.transaction = getSupportFragmentManager().beginTransaction();
		if (index == 0) {
			this.transaction.add(R.id.fl_xiajiguanli, fragment);
		} else if (index == 1) {
			this.transaction.add(R.id.fl_gerenguanli, fragment);
		}
		// The adds stay off the back stack, so system back leaves the activity directly.
		this.transaction.commit();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_xiajiguanli:
			changePage(0);
			break;
		case R.id.tv_gerenshezhi:
			changePage(1);
			break;
		}
	}
	
	/**
	 * Both containers are hidden first so that changePage leaves exactly one visible.
	 */
	private void initButtom() {
		fl_xiajiguanli.setVisibility(View.GONE);
		fl_gerenguanli.setVisibility(View.GONE);
	}
	/**
	 * Index 0 and 1 each show their container and restyle both tabs; any other index leaves both
	 * containers hidden.
	 */
	private void changePage(int index) {
		initButtom();
		switch (index) {
		case 0:
			fl_xiajiguanli.setVisibility(View.VISIBLE);
			tv_xiajiguanli.setTextColor(getResources().getColor(R.color.bg_head));
			tv_xiajiguanli.setBackgroundResource(R.drawable.radiobutton_bk1);
			tv_gerenshezhi.setTextColor(getResources().getColor(R.color.white));
			tv_gerenshezhi.setBackgroundResource(R.drawable.radiobutton_bk6);
			break;
		case 1:
			fl_gerenguanli.setVisibility(View.VISIBLE);
			tv_xiajiguanli.setTextColor(getResources().getColor(R.color.white));
			tv_xiajiguanli.setBackgroundResource(R.drawable.radiobutton_bk2);
			tv_gerenshezhi.setTextColor(getResources().getColor(R.color.bg_head));
			tv_gerenshezhi.setBackgroundResource(R.drawable.radiobutton_bk5);
			break;
		}
	}

}
