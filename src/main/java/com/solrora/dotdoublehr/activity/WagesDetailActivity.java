/*
 * Shows one salary record's itemised lines and total, fetched by the SalaryId extra when the page
 * opens. init starts the request, and mHandler fills the list from the reply or shows the empty
 * view when the reply reports failure.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.WagesAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppSalaryInfo;
import com.solrora.dotdoublehr.bean.DataBean;
import com.solrora.dotdoublehr.entity.AppSalarysDetail;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

import java.util.List;

/**
 * 工资明细页面
 */
public class WagesDetailActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_total)
	private TextView tv_total;

	@AbIocView(id = R.id.lv_wages_detail)
	private ListView lv_wages_detail;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	/**
	 * Id from the launching Intent, passed unchanged to the request.
	 */
	private String SalaryId = null;
	
	/**
	 * Stays null until a successful reply, so the failure path then counts 0 items.
	 */
	private WagesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wages_detail);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("工资明细");
		null_text.setText("暂无工资明细列表~");
		SalaryId = getIntent().getStringExtra("SalaryId");
		getAppSalaryInfo(SalaryId);
	}

	/**
	 * Only the back icon is bound to this method here, so any click closes the page.
	 */
	public void mOnClick(View v) {
		this.finish();
	}
	
	
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to getAppSalaryInfo; the server message is toasted on every non-null reply,
			// success or not, and a null reply does nothing.
			case 191:
				AppSalarysDetail entity = (AppSalarysDetail)msg.obj;
				if(entity!=null){
					AppUtils.showToast(mContext, entity.getMsg());
				if(entity.isSuccess()){
					AppSalaryInfo appSalaryInfo =  entity.getAppSalaryInfo();
					List<DataBean> datas= appSalaryInfo.getData();
					Log.d("datas", datas.size()+"");
					// Each success builds a new adapter from the returned rows; the total string
					// gets 元 appended, e.g. "8000.00" shows as "8000.00元".
					adapter = new WagesAdapter(mContext,6);
					adapter.setLocalList(datas, true);
					lv_wages_detail.setAdapter(adapter);
					tv_total.setText(appSalaryInfo.getTotalStr()+"元");
				}else{
					// Passes 0 as the item count when no adapter exists yet.
					AppUtils.showNoMessage(lv_wages_detail, view_null, adapter == null ? 0 : adapter.getSize());
				}
				}
				break;
			}
			
		};
	};
	
	/**
	 * The reply arrives on mHandler as message code 191.
	 */
	private void getAppSalaryInfo(String id) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAppSalaryInfo(Constant.sign,Constant.access_token,id);
	}

}
