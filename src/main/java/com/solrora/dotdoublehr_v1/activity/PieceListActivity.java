/*
 * Lists the production items of one piece record and lets the user edit, add, delete and submit
 * them. Items come either from a bean passed in the intent under "appBean" or from the server,
 * when "isRefult" is set, using the production id stored in shared preferences. Edits and
 * additions open ChooseContactActivity for a result. The complete button starts a location
 * request, and the location callback sends the submission. Every network reply reaches mHandler,
 * which keeps Constant.productionId and the stored "productionId" preference in step and clears
 * both once the list is empty.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.adapter.RecordListAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppNewPieceBean;
import com.solrora.dotdoublehr_v1.bean.AppPieceItemBean;
import com.solrora.dotdoublehr_v1.bean.AppPieceListBean;
import com.solrora.dotdoublehr_v1.entity.AppPieceEntity;
import com.solrora.dotdoublehr_v1.entity.AppPieceListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class PieceListActivity extends MyBaseActivity implements BDLocationListener{
	
	/**
	 * Request code for both the edit and add screens; onActivityResult handles only this code.
	 */
	private static final int REQUEST_CODE = 1000;
	
	@AbIocView(id = R.id.msl_news)
	private MySwipeList msl_news;
	private RecordListAdapter mAdapter = null;
	
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_head_right)
	private ImageView iv_head_right;
	/**
	 * Read from the "isRefult" extra; when true, the list is loaded from the server instead of the
	 * intent.
	 */
	private boolean isRefult = false;
	
	@AbIocView(click = "mOnClick", id = R.id.bt_complete)
	private Button bt_complete;
	/**
	 * Bean passed in the intent; it is the list source when flag is 2.
	 */
	private AppNewPieceBean appProduction;
	/**
	 * Bean from the server list reply; it is the list source when flag is 1.
	 */
	private AppNewPieceBean appProBean;
	Intent intent;
	/**
	 * Id of the item whose delete request is pending, kept as text so the delete reply can find
	 * that item in the source list.
	 */
	private String productionItemId = "";
	/**
	 * Source of the shown list: 0 none, 1 server, 2 intent bean; deletion uses this to pick the
	 * list to change.
	 */
	private int flag =0;
	/**
	 * Set to 1 only by the complete button, so only a location fix requested there leads to a
	 * submission.
	 */
	private int mLocation = 0;
	
	/**
	 * Piece kind passed on to the add screen: 1 single, 2 multiterm, 3 mixture, first taken from
	 * the "flag" extra and later from the server reply.
	 */
	private int type;
	private String categoryId;
	private String categoryName;
	private String pieceType;
	private MyReceiver myReceiver = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		// The receiver is registered before init so an "ISSENDQUIT" broadcast can clear the list
		// from the start; onDestroy unregisters it.
		rigiterBroadcast();
		init();
	}

	@Override
	protected void init() {
		// Registers this activity on the shared location client; onDestroy removes it again.
		BaseApplication.localClient.registerLocationListener(this);
		BaseApplication.getInstance().closeExistActivity(MessageActivity.class);
        
		initPullListView(msl_news);
		tv_activity_title.setText("数据");
		null_text.setText("暂无数据列表~");
		type = getIntent().getIntExtra("flag", 0);
		iv_head_right.setVisibility(View.VISIBLE);
		
		appProduction = (AppNewPieceBean) getIntent().getSerializableExtra("appBean");
		if(appProduction != null){
			// Reads the category from the first item, so a passed bean needs at least one item
			// here.
			categoryId = appProduction.getProductionItems().get(0).getCategoryId();
			categoryName = appProduction.getProductionItems().get(0).getCategoryName();
		}
		mAdapter = new RecordListAdapter(this, msl_news.getRightViewWidth());
		isRefult = getIntent().getBooleanExtra("isRefult", false);
		// When both sources are present the server request still goes out, but flag ends as 2
		// because the intent block below runs afterwards.
		if(isRefult){
			flag = 1;
			Constant.productionId = (String) SharedPreferencesUtil.getData(mContext, "productionId", "");
			getPieceListView(Constant.productionId);
		}
		if(appProduction != null){
			flag = 2;
			if(!StringUtil.isNull(appProduction.getProductionId())){
            	Constant.productionId = appProduction.getProductionId();
            	SharedPreferencesUtil.saveData(mContext, "productionId", appProduction.getProductionId());

			}
			if(appProduction.getProductionItems() != null){
				mAdapter.setLocalList(appProduction.getProductionItems(), true);
				msl_news.setVisibility(View.VISIBLE);
				view_null.setVisibility(View.GONE);
			}
		}else{
			msl_news.setVisibility(View.GONE);
			view_null.setVisibility(View.VISIBLE);
		}
		msl_news.setAdapter(mAdapter);
		msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				AppPieceItemBean bean = (AppPieceItemBean) msl_news.getItemAtPosition(position);
				intent = new Intent(PieceListActivity.this,ChooseContactActivity.class);						
				intent.putExtra("isEdit", true);
				intent.putExtra("appBean", bean);
				if(bean!= null){
					intent.putExtra("categoryId",bean.getCategoryId());
				}
				if(bean!= null){
					if(!StringUtil.isNull(bean.getType())){
						// Maps the item's type text to the same 1/2/3 codes as the type field,
						// ignoring case; any other text sends no "flag" extra.
						if(bean.getType().equalsIgnoreCase("single")){
							intent.putExtra("flag", 1);
						}else if(bean.getType().equalsIgnoreCase("multiterm")){
							intent.putExtra("flag", 2);
						}else if(bean.getType().equalsIgnoreCase("mixture")){
							intent.putExtra("flag", 3);
						}
					}
				}
				startActivityForResult(intent, REQUEST_CODE);	
			}
		});
		
		mAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {			
			@Override
			public void onRightItemClick(View v, int position) {
				if (v.getId() == R.id.item_right_delete){					
					// Looks the item up through the adapter position given by the swipe view, then
					// sends the delete request for its id.
					AppPieceItemBean bean = (AppPieceItemBean) mAdapter.getItem(position);
					productionItemId = bean.getProductionItemId()+"";
					deletePieceItem(bean.getProductionItemId() + "");
				}
			}
		});
	}
	public void mOnClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			Constant.isNoLogin = true;
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("NoJump", true);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_head_right:
			intent = new Intent(this,ChooseContactActivity.class);
			intent.putExtra("isEdit", false);
			intent.putExtra("noCheck", 1);
			// Passes the current piece kind and the category taken from the first item, so new
			// items join the same category.
			intent.putExtra("flag", type);
			intent.putExtra("categoryId", categoryId);
			intent.putExtra("categoryName", categoryName);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.bt_complete:
			// the submission is sent once the location arrives
			mLocation = 1;
			BaseApplication.getInstance().startLocation(mContext);
			break;
		default:
			break;
		}
	}
	@Override
	public void onReceiveLocation(BDLocation location) {	
		// Stores the fix in shared Constant fields that other screens may read.
		Constant.latitude = location.getLatitude();
		Constant.longitude = location.getLongitude();
		Constant.address = location.getAddress().address;
		if(!StringUtil.isEmpty(Constant.address)){
			// Removes that country-name substring from the address; an empty address is replaced
			// with a failure text.
			Constant.address = Constant.address.replace("中国", "");
		}else{
			Constant.address = "定位失败";
		}
		if (mLocation == 1) {			
			Constant.productionId = (String) SharedPreferencesUtil.getData(mContext, "productionId", "");
			sendPieceAppval(Constant.productionId);
		}
		// Location is stopped after every fix and mLocation is reset, so a later fix does not
		// submit again.
		BaseApplication.getInstance().stopLocation();
		mLocation = 0;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to MainActivity with "NoJump" and marks isNoLogin, like the back icon, and
		// also closes any open MessageActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Constant.isNoLogin = true;
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("NoJump", true);
			startActivity(intent);
			BaseApplication.getInstance().closeExistActivity(MessageActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void initPullListView(MySwipeList lv) {
		// Pull to refresh and load more are both off and their callbacks are empty, so the list
		// changes only through mHandler or update.
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
		lv.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		lv.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));

		lv.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));

		lv.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));

		lv.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
			}
		});

	}
	@Override
	public void update() {
		// Resets paging and empties the adapter; it is used after a child screen returns OK and
		// when the quit broadcast arrives.
		pageNumber = 1;
		if (null != mAdapter) {	
			mAdapter.clear();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries data clears the list; a cancel leaves it as it is.
		if (resultCode == Activity.RESULT_OK&& data != null) {
			switch (requestCode) {
			case REQUEST_CODE:
				update();
				break;
			default:
				break;
			}
		}
	}
	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority matters only for ordered broadcasts, where this receiver is given a high rank.
		filter.setPriority(1000);
		filter.addAction("ISSENDQUIT");
		registerReceiver(myReceiver, filter);
	}
	
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("ISSENDQUIT".equals(action)) 
				update();
		}
	}
	
	
	@Override
	public void onDestroy() {
		if(myReceiver != null){
			unregisterReceiver(myReceiver);
		}
		BaseApplication.localClient.unRegisterLocationListener(this);
		super.onDestroy();
	}
	
	private void deletePieceItem(String productionItemId){
		// Each request gets a new HttpResult that posts its reply to mHandler, where the message's
		// what code picks the branch.
		new HttpResult(mContext, mHandler, "加载中...").deletePieceItem(productionItemId);
	}
	private void getPieceListView(String prouctionId){
		new HttpResult(mContext, mHandler, "加载中...").getPieceListView(prouctionId);
	}
	
	private void sendPieceAppval(String productionId) {
		new HttpResult(mContext, mHandler, "加载中...").sendPieceAppval(productionId);
	}
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// piece list result: open the piece code screen
			case HttpConstant.PIECENEWAPPROVAL:
				AppPieceListEntity pBean = (AppPieceListEntity) msg.obj;
				if(pBean == null){
					break;
				}
				
				if(pBean.isSuccess()){
					AppPieceListBean appProductionBean = pBean.getResult();
					
					// On success opens the piece code screen with the returned list and type 1.
					startActivity((new Intent(mContext, PieceworkCodeActivity1.class)).putExtra("appProduction", appProductionBean).putExtra("type", 1));
				}
				break;
			// production detail result
			case HttpConstant.GETPIECELIST:
				AppPieceEntity aBean = (AppPieceEntity) msg.obj;
				if(aBean == null){
					// A null reply leaves the view untouched.
					return;
				}
				if (aBean.isSuccess()) {
					msl_news.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);	
					bt_complete.setVisibility(View.VISIBLE);
					appProBean = aBean.getAppProduction();
					if(appProBean != null){
						if(appProBean.getProductionItems() != null && appProBean.getProductionItems().size() > 0){
						
							if(!StringUtil.isNull(appProBean.getProductionItems().get(0).getType())){
								pieceType = appProBean.getProductionItems().get(0).getType();
							}
							categoryId = appProBean.getProductionItems().get(0).getCategoryId();
							categoryName = appProBean.getProductionItems().get(0).getCategoryName();
						}
					}
					// pieceType keeps its previous value when the reply has no items or no type,
					// so type may stay unchanged.
					if(!StringUtil.isNull(pieceType)){
						if(pieceType.equalsIgnoreCase("single")){
							type = 1;
						}else if(pieceType.equalsIgnoreCase("multiterm")){
							type = 2;
						}else if(pieceType.equalsIgnoreCase("mixture")){
							type = 3;
						}
						
					}
					// The server's id becomes the current production and is saved so later loads
					// and the submission use it.
					if (appProBean != null && !StringUtil.isNull(appProBean.getProductionId())) {
						Constant.productionId = appProBean.getProductionId()	;
						SharedPreferencesUtil.saveData(mContext, "productionId", appProBean.getProductionId());
					}
					
					if (appProBean != null) {
						mAdapter.setLocalList(appProBean.getProductionItems(), true);
					}
				} 
				// An empty list, whether the reply succeeded or not, hides the list and button and
				// clears the saved production id.
				if (mAdapter.getSize() <= 0 ) {	
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
					bt_complete.setVisibility(View.GONE);
					Constant.productionId = "";
					SharedPreferencesUtil.saveData(mContext, "productionId", "");
				}
				if (aBean.isSuccess() == false && mAdapter.getSize() <= 0 ) {
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);	
					bt_complete.setVisibility(View.GONE);
					Constant.productionId = "";
					SharedPreferencesUtil.saveData(mContext, "productionId", "");
				}
				break;
			// item delete result
			case HttpConstant.DELETEPIECELIST:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if(bEntity == null){
					return;
				}
				
				if(bEntity.isSuccess()){
					AppUtils.showToast(mContext, bEntity.getMsg());
					// Removes the deleted item from the list the adapter was filled from, chosen
					// by flag, then refills the adapter; ids are compared as text, for example id
					// 42 matches "42".
					if(appProduction != null  && flag == 2 ){
						try {
							for(AppPieceItemBean bBean : appProduction.getProductionItems()){
								if((bBean.getProductionItemId()+"").equals(productionItemId)){
									appProduction.getProductionItems().remove(bBean);
									mAdapter.clear();
									mAdapter.setLocalList(appProduction.getProductionItems(), true);
								}
							}
						} catch (Exception e) {
						    
						}
						// Saves the production id again so a later reload or submission still
						// points at this record.
						if(!StringUtil.isNull(appProduction.getProductionId())){
							Constant.productionId = appProduction.getProductionId();
							SharedPreferencesUtil.saveData(mContext, "productionId", appProduction.getProductionId());
						}
					}else if(appProBean != null  && flag == 1){
						try{
							for(AppPieceItemBean bBean : appProBean.getProductionItems()){
								if((bBean.getProductionItemId()+"").equals(productionItemId)){
									appProBean.getProductionItems().remove(bBean);
									mAdapter.clear();
									mAdapter.setLocalList(appProBean.getProductionItems(), true);
								}
							}
						} catch (Exception e) {
							
						}
						if(!StringUtil.isNull(appProBean.getProductionId())){
							Constant.productionId = appProBean.getProductionId();
							SharedPreferencesUtil.saveData(mContext, "productionId", appProBean.getProductionId());
						}
					}
					// When the last item is deleted, the record is cleared and MainActivity is
					// opened with "NoJump".
					if (mAdapter.getSize() <= 0 ) {	
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);	
						bt_complete.setVisibility(View.GONE);
						Constant.productionId = "";
						SharedPreferencesUtil.saveData(mContext, "productionId", "");
						Constant.isNoLogin = true;
						startActivity((new Intent(PieceListActivity.this, MainActivity.class)).putExtra("NoJump", true));
					}
				}
				// Also runs when the delete failed, so an already empty list still shows the empty
				// view and clears the stored id.
				if (mAdapter.getSize() <= 0 ) {	
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);	
					bt_complete.setVisibility(View.GONE);
					Constant.productionId = "";
					SharedPreferencesUtil.saveData(mContext, "productionId", "");
				}
				break;
			default:
				break;
			}
		}
	};
}
