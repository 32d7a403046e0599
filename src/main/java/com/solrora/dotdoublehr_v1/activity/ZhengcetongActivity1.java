/*
 * Shows one policy document list in a single frame, with the title and type chosen by the intent
 * extra "flag": 0, 1 or 2 pick "CompanyFile", "EmployeeHandbook" or "RulesAndRegulations" for
 * Zhengcetong2Fragment.Instance. init reuses any fragment the manager already holds in fl_company1
 * and adds a new one only when none is there. It then sets frame visibility through changePage.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.Zhengcetong2Fragment;

public class ZhengcetongActivity1 extends MyBaseActivity{
	
	@AbIocView(id = R.id.ll_first)
	private LinearLayout ll_first;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.fl_company1)
	private FrameLayout fl_company1;
	@AbIocView(id = R.id.fl_company2)
	private FrameLayout fl_company2;
	@AbIocView(id = R.id.fl_company3)
	private FrameLayout fl_company3;
	
	private Zhengcetong2Fragment fragment1;
	private Zhengcetong2Fragment fragment2;
	private Zhengcetong2Fragment fragment3;
	private FragmentTransaction transaction;
	
	private int flag=0;
	/**
	 * Stays null for a flag outside 0 to 2, and in that case the title is left unchanged.
	 */
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengcetong);
		init();
	}
	@Override
	protected void init() {
		flag=getIntent().getIntExtra("flag", 0);
		
		BaseApplication.getInstance().closeExistActivity(WelcomeActivity.class);
		if (flag==0){
			tv_activity_title.setText("公司文件");
			type="CompanyFile";
		}else if (flag==1){
			tv_activity_title.setText("员工手册");
			type="EmployeeHandbook";
		}else if (flag==2){
			tv_activity_title.setText("规章制度");
			type="RulesAndRegulations";
		}
		// After the activity is recreated, the fragment manager already holds the fragment in
		// fl_company1, so this lookup avoids adding a second copy. The cast needs that fragment to
		// be a Zhengcetong2Fragment.
		fragment1 =(Zhengcetong2Fragment) getSupportFragmentManager().findFragmentById(R.id.fl_company1);
		if (fragment1==null){
			fragment1 =Zhengcetong2Fragment.Instance(type);
			addPage(0,fragment1);
		}
		changePage(flag);
		
	}
	
	/**
	 * page picks the container: 0 is fl_company1, 1 is fl_company2 and 2 is fl_company3. Any other
	 * value commits an empty transaction.
	 */
	private void addPage(int page,Fragment fragment){
		transaction = getSupportFragmentManager().beginTransaction();
		if (page==0) transaction.add(R.id.fl_company1,fragment);
		else if (page==1) transaction.add(R.id.fl_company2,fragment);
		else if (page==2) transaction.add(R.id.fl_company3,fragment);
		
		// This add is not put on the back stack, so the system back key closes the activity, as
		// iv_back does by calling finish().
		transaction.commit();
	}

		
	public void mOnClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}
	
		private void initButtom(){
			fl_company1.setVisibility(View.VISIBLE);
			fl_company2.setVisibility(View.GONE);
			fl_company3.setVisibility(View.GONE);
		}
		/**
		 * initButtom first resets the frames so only fl_company1 is visible, then the frame for
		 * page is shown too. So flag 1 leaves fl_company1 and fl_company2 both visible, while the
		 * fragment sits in fl_company1.
		 */
		private void changePage(int page){
			initButtom();
			switch(page){
				case 0:
					fl_company1.setVisibility(View.VISIBLE);
					break;
				case 1:
					fl_company2.setVisibility(View.VISIBLE);
					break;
				case 2:
					fl_company3.setVisibility(View.VISIBLE);
					break;
			}
			
		}
	}
