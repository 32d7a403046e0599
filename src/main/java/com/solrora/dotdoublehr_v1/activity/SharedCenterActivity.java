/*
 * One list screen serves four listings, chosen by the int "type" extra. init sets the title, the
 * empty text and a WagesAdapter mode for that type, then requests page 1. Type 4 also adds a
 * header row that opens FoundActivity. Pull-to-refresh, load-more and a CompanyFiles broadcast
 * carrying refresh=true all repeat the same per-type request dispatch, sharing pageNumber and
 * lastPage. Replies reach mHandler by request code, and each successful reply stores lastPage and
 * passes its items to the adapter. The empty view is then shown or hidden from the adapter size,
 * except for type 4.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyFilesEntity;
import com.solrora.dotdoublehr_v1.entity.AppContractEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

/**
 *  共享服务中心
 */
public class SharedCenterActivity extends MyBaseActivity implements View.OnClickListener {
  //返回键
    @AbIocView(id=R.id.iv_back,click="onClick")
    private ImageView iv_back;
    
    //listview
    @AbIocView(id=R.id.lv_files)
	private AbPullListView lv_files;
    //标题栏
    @AbIocView(id=R.id.tv_activity_title)
    private TextView tv_activity_title;
    
    @AbIocView(id=R.id.view_null)
	private LinearLayout view_null;
    @AbIocView(id=R.id.null_text)
	private TextView null_text;
    
    /**
     * Stays null when type is outside 1 to 4, because only those branches of init create it.
     */
    private WagesAdapter adapter;
    /**
     * Only created for type 4, as the tappable header row.
     */
    private RelativeLayout rl_found;
    
    //页数
    private int pageNumber = 1;
    /**
     * Copied from the page info of the latest successful reply. It gates onLoadMore and is never
     * reset by a refresh.
     */
    private boolean lastPage = false;
    
    //分类 1：我的合同     2 : 合同模板     3 : 共享服务中心     4 : 电子协议
    private int type = 0;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_ceter);
		
		init();
		registerBroadcast();
	}
	
	@Override
	protected void init() {
		
		// A missing extra gives 0. That matches no branch, so no request is made and only the pull
		// listeners are installed.
		type = getIntent().getIntExtra("type", 0);
		
		if(type==1){
			tv_activity_title.setText("我的合同");
			null_text.setText("暂无合同列表~");
			adapter = new WagesAdapter(mContext, 9);	//合同列表
			lv_files.setAdapter(adapter);
			
			getContractList(""+pageNumber);
		}else if(type==2){
			tv_activity_title.setText("合同模板");
			null_text.setText("暂无合同模板列表~");
			adapter = new WagesAdapter(mContext, 10);	//合同模板列表
			lv_files.setAdapter(adapter);
			
			getContractTemplate("" + pageNumber);
		}else if(type==3){
			tv_activity_title.setText("共享服务中心");
			null_text.setText("暂无共享服务中心列表~");
			adapter = new WagesAdapter(mContext, 8);	//共享服务中心列表
			lv_files.setAdapter(adapter);
			
			getCompanyNotices(""+pageNumber);
		}else if(type==4){
			tv_activity_title.setText("电子协议");
			null_text.setText("暂无电子协议列表~");
			
			// The header is added before setAdapter, which older ListView versions require for
			// header views.
			View view = LayoutInflater.from(mContext).inflate(R.layout.layout_head_found, null);
			rl_found = (RelativeLayout) view.findViewById(R.id.rl_found);
			rl_found.setOnClickListener(this);
			lv_files.addHeaderView(view);
			adapter = new WagesAdapter(mContext,12); //电子协议
			lv_files.setAdapter(adapter);
			rl_found.setVisibility(View.VISIBLE);
			
			// Type 4 uses the two-argument overload, passing "1" as the misContract value.
			getContractList(""+pageNumber,"1");	//电子协议
		}
		
		// Runs for every type, so refresh and load-more listeners exist even when no adapter was
		// set.
		initPullListView(lv_files);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.rl_found:
			startActivity(new Intent(mContext,FoundActivity.class));
			break;

		default:
			break;
		}
	}
	
	private AbOnListViewListener abOnListViewListener = new AbOnListViewListener() {
		
		@Override
		public void onRefresh() {
			
			// Paging restarts at 1 and the adapter is emptied, so the first-page reply replaces
			// the old rows.
			pageNumber = 1;
			
			if(adapter != null){
				adapter.clear();
			}

			if(type==1){
				getContractList(""+pageNumber);
			}else if(type==2){
				getContractTemplate(""+pageNumber);
			}else if(type==3){
				getCompanyNotices(""+pageNumber);
			}else if(type==4){
				getContractList(""+pageNumber,"1");
			}
			
			// Called right after the request call returns. The list itself is filled later, when
			// the reply reaches mHandler.
			lv_files.stopRefresh();
		}
		
		@Override
		public void onLoadMore() {
			
			// Increments even when no request follows. For example, after page 3 arrives with
			// lastPage true, a pull makes pageNumber 4 and only shows the toast, until a refresh
			// resets it to 1.
			pageNumber++;
			if(!lastPage){
				if(type==1){
					getContractList(""+pageNumber);
				}else if(type==2){
					getContractTemplate(""+pageNumber);
				}else if(type==3){
					getCompanyNotices(""+pageNumber);
				}else if(type==4){
					getContractList(""+pageNumber,"1");
				}
			}else{
				AppUtils.showToast(mContext, "到底了");
			}
			lv_files.stopLoadMore();
		}
	};
	
	/**
	 * Both actions are registered, but onReceive only acts on Constant.CompanyFiles.
	 */
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		// 接受
		filter.addAction("CONTRACTREFULT");
		filter.addAction(Constant.CompanyFiles);
		mContext.registerReceiver(myReceiver, filter);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The receiver was registered on mContext in onCreate and is removed from the same context
		// here.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}


	
	@Override
	protected void initPullListView(AbPullListView listview) {
		
		// Both pull directions are enabled; what they load depends on abOnListViewListener and
		// type.
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		
		listview.setAbOnListViewListener(abOnListViewListener);
		
	}
	
	private MyReceiver myReceiver = null;
		
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The page resets to 1 and the cleared list is reloaded from the first page.
			if(Constant.CompanyFiles.equals(intent.getAction())){	//刷新一下
				// A CompanyFiles broadcast without refresh=true is ignored.
				if(intent.getBooleanExtra("refresh", false)){
					pageNumber = 1;
					if(adapter != null){
						adapter.clear();
					}
					if(type==1){
						getContractList(""+pageNumber);
					}else if(type==2){
						getContractTemplate(""+pageNumber);
					}else if(type==3){
						getCompanyNotices(""+pageNumber);
					}else if(type==4){
						getContractList(""+pageNumber,"1");
					}
				}
			}
		}
		
	}
	
	/**
	 * 查询共享服务中心
	 */
	private void getCompanyNotices(String pager) {
		// Requests the "Share" category. The reply is expected under ZHENGCETONG_LIST.
		new HttpResult(mContext, mHandler,"加载中...").getCompanyNotices(Constant.sign,
				Constant.access_token,"Share",pager);
	}
	
	/**
	 * 合同列表
	 */
	private void getContractList(String pager) {
		// The single-argument form is used for type 1; the two-argument form below adds the
		// misContract filter for type 4.
		new HttpResult(mContext, mHandler,"加载中...").getContractList(pager);
	}
	/**
	 * 合同列表
	 */
	private void getContractList(String pager,String misContract) {
		new HttpResult(mContext, mHandler,"加载中...").getContractList(pager,misContract);
	}
	
	/**
	 * 合同模板列表
	 */
	private void getContractTemplate(String pager) {
		new HttpResult(mContext, mHandler,"加载中...").getContractTemplate(pager);
	}
	
	/**
	 * Each case casts msg.obj to the entity type of its request, and a null obj ends handling with
	 * no UI change.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			
			switch (msg.what) {
			
			// 共享服务中心
			case HttpConstant.ZHENGCETONG_LIST:
				
				// Any type can receive this reply: lastPage and visibility are updated for all,
				// but rows are added only for type 3.
				AppCompanyFilesEntity entity2 = (AppCompanyFilesEntity) msg.obj;
	
				if (entity2 == null) {
					return;
				}
				
				if(entity2.isSuccess()){
					
					lv_files.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					
					// A later reply of any kind overwrites this, so lastPage reflects whichever
					// request finished last.
					lastPage = entity2.getResult().getPage().getLastPage();
					
					if(type==3){
						adapter.setLocalList(entity2.getResult().getAppCompanyPolicies(), true);
					}
				}else{
					lv_files.setVisibility(View.GONE);
					AppUtils.showToast(mContext, entity2.getMsg());
				}
				//设置无数据和网络错误界面
				AppUtils.showNoMessage(lv_files, view_null, adapter.getSize());
				
				break;
			// 合同列表
			case HttpConstant.MY_CONTRACT:
				
				// Unlike the other cases, rows from this reply are added whatever the current type
				// is.
				AppContractEntity entity = (AppContractEntity) msg.obj;
	
				if (entity== null) {
					return;
				}
				
				if(entity.isSuccess()){
					
					lv_files.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					
					lastPage = entity.getResult().getPage().getLastPage();
					
					adapter.setLocalList(entity.getResult().getAppContracts(), true);
					
				}else{
					// For type 4 the list stays visible on failure, so the FoundActivity header
					// row remains on screen.
					if(type!=4){
						lv_files.setVisibility(View.GONE);
					}
				}
				// Type 4 never switches to the empty view here, which keeps its header row
				// reachable with zero contracts.
				if(type!=4){
					//设置无数据和网络错误界面
					AppUtils.showNoMessage(lv_files, view_null, adapter.getSize());
					
				}
				
				break;
			// Message code 312 carries an AppCompanyFilesEntity whose contracts are shown only for
			// types 1 and 4.
			case 312:	//电子协议
				
				AppCompanyFilesEntity entity5 = (AppCompanyFilesEntity) msg.obj;
	
				if (entity5== null) {
					return;
				}
				
				if(entity5.isSuccess()){
					
					lv_files.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					
					lastPage = entity5.getResult().getPage().getLastPage();
					
					// Other types still take lastPage from this reply, even though no rows are
					// added.
					if(type==1 || type==4){
						adapter.setLocalList(entity5.getResult().getAppContracts(), true);
					}
				}else if(type!=4){
					
					lv_files.setVisibility(View.GONE);
					 
				}
				if(type!=4){
					//设置无数据和网络错误界面
					AppUtils.showNoMessage(lv_files, view_null, adapter.getSize());
				}
				
				break;
			// 合同模板
			case HttpConstant.GETCONTRACTTEMPLATE:
				
				// The template reply fills the list only for type 2. A failure hides the list for
				// any type.
				AppCompanyFilesEntity entity3 = (AppCompanyFilesEntity) msg.obj;
	
				if (entity3== null) {
					return;
				}
				
				if(entity3.isSuccess()){
					
					lv_files.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					
					lastPage = entity3.getResult().getPage().getLastPage();
					
					if(type==2){
						adapter.setLocalList(entity3.getResult().getAppContractTemplats(), true);
					}
				}else{
					lv_files.setVisibility(View.GONE);
				}
				//设置无数据和网络错误界面
				AppUtils.showNoMessage(lv_files, view_null, adapter.getSize());
				
				break;

			default:
				break;
			}
			
		}
	};
	
	
	
	
	
	
}
