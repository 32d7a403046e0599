/*
 * Shows a summary screen that, only when started with flag 99, asks the server for an employee's
 * summary data and lists it. The intent supplies month, year, employeeSn and flag, and init stores
 * them before starting the request through HttpResult. HttpResult reports back by posting to
 * mHandler, which picks its branch by msg.what. The PIECESUMMARY branch builds a
 * PieceMonthAdapter1 for the list or shows the empty view instead. Any other flag value sends no
 * request and leaves the list as laid out.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.ParentAdapter;
import com.solrora.dotdoublehr_v1.adapter.PieceMonthAdapter1;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr_v1.entity.PieceMonthEntity1;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;

import java.util.List;

public class Huizongshuju2Activity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;	  
	@AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

	@AbIocView(id = R.id.ls_work_quantity)
	private MyListView ls_work_quantity;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	private ParentAdapter myAdapter;

	/**
	 * Read from the intent in init and passed both to the request and to each PieceMonthAdapter1;
	 * getStringExtra gives null when the extra is absent.
	 */
	private String employeeSn = "";
	/**
	 * Stays -1 unless the intent carries flag; only 99 triggers a request.
	 */
	private int flag = -1;

	private int pageNumber = 1;
	private boolean lastPage = false;
	private String month = "";
	private String year="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huizongshuju2);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("汇总数据");// title
		month = getIntent().getStringExtra("month");
		year=getIntent().getStringExtra("year");
		// The empty-view text is set before the request goes out, so it is already in place if the
		// reply turns out empty.
		null_text.setText(R.string.no_huizong_list);
		employeeSn = getIntent().getStringExtra("employeeSn");
		flag = getIntent().getIntExtra("flag", -1);
		if (flag == 99) {// 计件汇总
			getPieceSummary(employeeSn);
		} 
		
	}

	/**
	 * 获取记录总汇 结果
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 197:
				AppProductionListEntity temp1 = (AppProductionListEntity) msg.obj;
				// A null reply returns early and leaves both views as they were.
				if (temp1 == null) {
					return;
				}
				// For this code and 252 alike, a successful reply stores the page's lastPage flag
				// and hands its items to myAdapter. AppUtils.showNoMessage then receives the list,
				// the empty view and the adapter's size, even after a failed reply.
				if (temp1.isSuccess()) {
					lastPage = temp1.getResult().getPage().getLastPage();
					List<AppProductionListBean> list = temp1.getResult()
							.getProductionItems();
					myAdapter.setLocalList(list, true);
				}
				AppUtils.showNoMessage(ls_work_quantity, view_null,
						myAdapter.getSize());
				break;
			case 252:// 记录条目
				AppRecordDayDataEntity temp11 = (AppRecordDayDataEntity) msg.obj;
				if (temp11 == null) {
					return;
				}
				if (temp11.isSuccess()) {
					lastPage = temp11.getResult().getPage().getLastPage();
					List<AppRecordItemListBean> list = temp11.getResult()
							.getRecordItems();
					myAdapter.setLocalList(list, true);
				}
				AppUtils.showNoMessage(ls_work_quantity, view_null,
						myAdapter.getSize());
				break;
			case HttpConstant.PIECESUMMARY:// 计件月份总汇
				PieceMonthEntity1 temp2 = (PieceMonthEntity1) msg.obj;
				if (temp2 == null) {
					return;
				}
				// There are three outcomes. Success with at least one entry shows the list with a
				// new PieceMonthAdapter1. Success with a null or empty result shows view_null and
				// hides the list, and a failed reply does the same.
				if (temp2.isSuccess()) {
					view_null.setVisibility(View.GONE);
					ls_work_quantity.setVisibility(View.VISIBLE);
					if (temp2.getResult() != null
							&& temp2.getResult().size() > 0) {
						PieceMonthAdapter1 adapter = new PieceMonthAdapter1(
								mContext, temp2.getResult(), employeeSn);
						ls_work_quantity.setAdapter(adapter);
					} else {
						view_null.setVisibility(View.VISIBLE);
						ls_work_quantity.setVisibility(View.GONE);
					}
				} else {
					view_null.setVisibility(View.VISIBLE);
					ls_work_quantity.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	public void mOnClick(View v) {
      finish();
	}

	// 计件数据汇总
	private void getPieceSummary(String employeeSn) {
		HttpResult mHttpResult = new HttpResult(mContext, mHandler, "加载中...");
		
		mHttpResult.getPieceSummary(employeeSn);
	}

}
