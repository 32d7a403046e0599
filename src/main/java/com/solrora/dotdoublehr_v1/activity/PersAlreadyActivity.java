/*
 * Entry screen for approval-permission transfer. It sets its title and shows a "历史" link in the
 * header, then routes taps: back finishes, next opens ReplaceActivity, and the header link opens
 * PersTransferListActivity. Its handler accepts two message kinds, each carrying a paged result.
 * For each, the items go to the adapter and the result's last-page flag is stored in lastPage.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.PersTransferAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr_v1.http.HttpResult;

import java.util.List;

public class PersAlreadyActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;// 返回按钮
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题
	
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;// 下一步
	
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;// 历史记录
	
	@AbIocView(id = R.id.iv_head)
	private RoundImageView iv_head;// 头像
	
	@AbIocView(id = R.id.tv_name)
	private TextView tv_name;// 姓名

	@AbIocView(id = R.id.ll_already)
	private LinearLayout ll_already;
	
	/** Adapter 适配器 */
	private PersTransferAdapter myAdapter;
	/** 当前 页码 */
	private int pageNumber = 1;
	/** 是否是 最后一页 */
	private boolean lastPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persalredy);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("审批权限转移");
		// The header's right text view is made visible and relabelled so it serves as the history
		// entry point.
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("历史");
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			startActivity(new Intent(PersAlreadyActivity.this, ReplaceActivity.class));
			break;
		case R.id.tv_head_right:
			// Uses the base class's startActivity overload that takes a Class, instead of building
			// an Intent here as bt_next does.
			startActivity(PersTransferListActivity.class);
			break;
		}
	}
	
	private void getProduction_total(String date) {
		new HttpResult(mContext, mHandler, "加载中...");
	}

	private void getRecordTotal(String date) {
		new HttpResult(mContext, mHandler, "加载中...");
	}

	/**
	 * @category 请求获得计件汇总
	 * @param date
	 */
	private void getPieceSummary(String date) {
		// Requests the piece summary for the given date, and the reply is delivered to mHandler.
		new HttpResult(mContext, mHandler, "加载中...").getPieceSummary(date);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 打卡记录
			case 252:
				AppRecordDayDataEntity appRecordDayDataEntity = (AppRecordDayDataEntity) msg.obj;
				if (appRecordDayDataEntity == null)
					return;

				if (appRecordDayDataEntity.isSuccess()) {

					// lastPage comes from result.page, and the record item list is handed to the
					// adapter through setLocalList.
					lastPage = appRecordDayDataEntity.getResult().getPage()
							.getLastPage();
					List<AppRecordItemListBean> appRecordItemListBeans = appRecordDayDataEntity
							.getResult().getRecordItems();
					myAdapter.setLocalList(appRecordItemListBeans, true);
				}

				break;
			// 生产列表
			case 197:
				AppProductionListEntity entity = (AppProductionListEntity) msg.obj;
				// A null entity ends handling quietly, and an unsuccessful reply leaves both the
				// adapter and lastPage unchanged.
				if (entity == null)
					return;

				if (entity.isSuccess()) {
					lastPage = entity.getResult().getPage().getLastPage();
					List<AppProductionListBean> dayValueLists = entity
							.getResult().getProductionItems();
					myAdapter.setLocalList(dayValueLists, true);
				}

				break;
			}
		}
	};
}
