/*
 * Shows the company-file entry rows. Tapping contract, template or shared center opens
 * SharedCenterActivity with type 1, 2 or 3, and the last row opens FoundActivity. When a list
 * reply reports a contract, the handler shows the contract row and labels its status as
 * unconfirmed, agreed or, for any other value, rejected, each in its own color. The pull list's
 * refresh and load-more only change pageNumber and stop the indicator.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.FoundActivity;
import com.solrora.dotdoublehr_v1.activity.SharedCenterActivity;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppNewCompanfileBean;
import com.solrora.dotdoublehr_v1.entity.AppCompanyEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;

/**
 * 公司文件
 */
public class GongsiwenjiaFragment extends BaseFragment{

	@AbIocView(id = R.id.lv_files)
	private AbPullListView lv_files;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	private WagesAdapter adapter;//适配器
	
	@ViewInject(R.id.rl_contract)
	private RelativeLayout rl_contract;
	@ViewInject(R.id.rl_mobel)
	private RelativeLayout rl_mobel;
	@ViewInject(R.id.rl_center)
	private RelativeLayout rl_center;
	@ViewInject(R.id.rl_found)
	private RelativeLayout rl_found;
	private View view = null;
	/**
	 * Set back to 1 on pull-to-refresh and raised by one on each load-more.
	 */
	private int pageNumber = 1;
	
	@ViewInject(R.id.tv_contract_status)
	private TextView tv_contract_status;
	@ViewInject(R.id.tv_contract)
	private TextView tv_contract;
	@ViewInject(R.id.tv_mobel)
	private TextView tv_mobel;
	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	
	
	/**
	 * Keeps the contract part of the last successful list reply.
	 */
	private AppNewCompanfileBean contractBean;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gsfile, null);
		mContext = getActivity();
		// Injection has to come before init, which writes to null_text.
		ViewUtils.inject(this, view);
		init();
		
		return view;
	}
	
	private void init(){
		null_text.setText("暂无公司文件列表~");
	}
	
	@OnClick({R.id.rl_contract,R.id.rl_mobel,R.id.rl_center,R.id.rl_found})
	public void OnClick(View v){
		switch(v.getId()){
		case R.id.rl_contract://合同
			Intent intent0 = new Intent(mContext,SharedCenterActivity.class);
			// The type extra tells SharedCenterActivity which section to open: 1 contract, 2
			// template, 3 shared center.
			intent0.putExtra("type", 1);
			startActivity(intent0);
			break;
		case R.id.rl_mobel://项目模板
			Intent intent2 = new Intent(mContext,SharedCenterActivity.class);
			intent2.putExtra("type", 2);
			startActivity(intent2);
			break;
		case R.id.rl_center://共享中心
			Intent intent3 = new Intent(mContext,SharedCenterActivity.class);
			intent3.putExtra("type", 3);
			startActivity(intent3);
			break;
		case R.id.rl_found://大势智慧
			startActivity(new Intent(mContext,FoundActivity.class));
			break;
		}
	}
	
	@Override
	protected void lazyLoad() {
		
	}
	
	@Override
	protected void initPullListView(final AbPullListView listview) {
		// Both pull-down refresh and pull-up load-more are turned on.
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		//设置背景色、图片
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));		
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新
				pageNumber = 1;
				// 停止刷新
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				pageNumber++;
				// 停止加载更多
				listview.stopLoadMore();
			}
		});
	}
	
	/**
	 * 获取列表数据
	 */
	private void getList(String type){
    	// Asks for the "companyfile" list of the given type; the reply reaches mHandler.
    	new HttpResult(mContext,mHandler,"加载中...")
    	   .getList(Constant.sign, Constant.access_token,
    			    "companyfile",type);
    }
	
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.ZHENGCETONG_LIST://获取列表数据
				AppCompanyEntity AppCompanyEntity = (com.solrora.dotdoublehr_v1.entity.AppCompanyEntity) msg.obj;
				// A null reply object is ignored.
				if(AppCompanyEntity == null){
					return;
				}
				if(AppCompanyEntity.isSuccess()){
					// Without a contract object, the contract row and label are left as they were.
					if(AppCompanyEntity.getResult().getContract() == null)
						return;
					contractBean = AppCompanyEntity.getResult().getContract();
					//是否存在合同
					if(AppCompanyEntity.getResult().getContract().getHasContract()){
						rl_contract.setVisibility(View.VISIBLE);
						// The status is compared with the enum constant names, so a null status
						// throws NullPointerException here.
						if(contractBean.getContractStatus().equals(Constant.ContractStatus.unconfirmed.toString())){
							tv_contract_status.setText("未确认");
							tv_contract_status.setTextColor(mContext.getResources().getColor(R.color.text_donot));
							
						}else if(contractBean.getContractStatus().equals(Constant.ContractStatus.agreed.toString())){
							tv_contract_status.setText("已同意");
							tv_contract_status.setTextColor(mContext.getResources().getColor(R.color.text_agree));
						}else{
							tv_contract_status.setText("已拒绝");
							tv_contract_status.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
						}
					}
				}
				break;
			}
		}
		
	};

}
