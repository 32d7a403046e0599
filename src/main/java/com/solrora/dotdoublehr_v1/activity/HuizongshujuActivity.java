/*
 * Lists an employee's summary data in one of two modes chosen by the intent's flag: 99 asks once
 * for a summary, and 66 loads paged record items into a pull-to-refresh list. Each request goes
 * through a fresh HttpResult, and replies arrive in mHandler keyed by msg.what. In mode 66,
 * pageNumber, lastPage and myAdapter are shared between the pull listener, the request method and
 * the handler. The listener moves pageNumber, while the handler updates lastPage from each reply
 * and feeds the items into myAdapter. Tapping a row opens RecordViewActivity only in mode 66.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.ParentAdapter;
import com.solrora.dotdoublehr_v1.adapter.PieceMonthAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr_v1.entity.PieceMonthEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.List;

public class HuizongshujuActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;	  
	@AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

	@AbIocView(id = R.id.ls_work_quantity)
	private AbPullListView ls_work_quantity;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	private ParentAdapter myAdapter;

	private String employeeSn = "";
	private int flag = -1;

	private int pageNumber = 1;
	private boolean lastPage = false;
	private String month = "";
	private String year="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huizongshuju);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("汇总数据");// title
		month = getIntent().getStringExtra("month");
		year=getIntent().getStringExtra("year");
		null_text.setText(R.string.no_huizong_list);
		employeeSn = getIntent().getStringExtra("employeeSn");
		flag = getIntent().getIntExtra("flag", -1);
		// Mode 66 wires the pull listener before the first request, so page 1 is asked for while
		// pageNumber is still 1.
		if (flag == 99) {// 汇总数据查询 列表
			getPieceSummary(employeeSn);
		} else if (flag == 66) {// 记录数据查询
			initPullListView(ls_work_quantity);
			getRecordTotal(pageNumber + "");
		}
		if (flag == 99) {
		} else if (flag == 66) {
			// myAdapter is created only in mode 66 and is set after the first request is sent; the
			// handler reads it when the record reply arrives.
			myAdapter = new ParentAdapter(mContext, 2);
			ls_work_quantity.setAdapter(myAdapter);
		}
		
		ls_work_quantity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppRecordItemListBean item = (AppRecordItemListBean) ls_work_quantity
						.getItemAtPosition(position);

				// Only mode 66 passes the row, as an AppRecordItemListBean, to RecordViewActivity
				// under the recordBean extra.
				if (flag == 66) {
					Intent i = new Intent(mContext, RecordViewActivity.class);
					i.putExtra("recordBean", item);
					mContext.startActivity(i);
				}
			}
		});
	}

	// 配置加载更多
	@Override
	protected void initPullListView(AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts from page 1 and empties the adapter first, so rows from
				// earlier pages are dropped before page 1 is asked for again.
				pageNumber = 1;

				if (myAdapter != null)
					myAdapter.clear();

				if (flag == 99) {
				} else if (flag == 66) {// 记录数据查询
					getRecordTotal(pageNumber + "");
				}
				// stopRefresh runs right after the request is sent, not when the reply arrives.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// pageNumber grows before lastPage is checked, so it also grows when only the
				// toast is shown. For example, after page 3 reports lastPage, a further pull sets
				// it to 4 without a request, and the next refresh resets it to 1.
				pageNumber++;
				if (!lastPage) {
					if (flag == 99) {
					} else if (flag == 66) {// 记录数据查询
						getRecordTotal(pageNumber + "");
					}
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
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
				if (temp1 == null) {
					return;
				}
				if (temp1.isSuccess()) {
					lastPage = temp1.getResult().getPage().getLastPage();
					List<AppProductionListBean> list = temp1.getResult()
							.getProductionItems();
					myAdapter.setLocalList(list, true);
				}
				AppUtils.showNoMessage(ls_work_quantity, view_null,
						myAdapter.getSize());
				break;
			case HttpConstant.PIECESUMMARY:// 计件月份总汇
				PieceMonthEntity temp2 = (PieceMonthEntity) msg.obj;
				if (temp2 == null) {
					return;
				}
				// A successful reply with a non-null result replaces the list's adapter with a new
				// PieceMonthAdapter. A failure or a null result leaves the list and the empty view
				// unchanged.
				if (temp2.isSuccess()) {

					if (temp2.getResult() != null) {
						PieceMonthAdapter adapter = new PieceMonthAdapter(
								mContext, temp2.getResult(), employeeSn);
						ls_work_quantity.setAdapter(adapter);
					}
				}
				break;
			case HttpConstant.RECORD_TOTAL:// 记录条目
				AppRecordDayDataEntity temp11 = (AppRecordDayDataEntity) msg.obj;
				if (temp11 == null) {
					return;
				}
				// A successful reply stores the server's lastPage, which gates onLoadMore, and
				// passes the page's items to myAdapter. The empty view is updated from the
				// adapter's size even after a failed reply.
				if (temp11.isSuccess()) {
					lastPage = temp11.getResult().getPage().getLastPage();
					List<AppRecordItemListBean> list = temp11.getResult()
							.getRecordItems();
					myAdapter.setLocalList(list, true);

				}
				AppUtils.showNoMessage(ls_work_quantity, view_null,
						myAdapter.getSize());
				break;
			}
		}
	};

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回按钮
			finish();
			break;
		}
	}

	// 计数详情列表
	private void getRecordTotal(String page) {
		HttpResult mHttpResult = new HttpResult(mContext, mHandler, "加载中...");
		mHttpResult.getRecordTotal(Constant.sign, Constant.access_token, year, month,
				employeeSn, page);
	}

	// 计件数据汇总
	private void getPieceSummary(String employeeSn) {
		HttpResult mHttpResult = new HttpResult(mContext, mHandler, "加载中...");
		
		mHttpResult.getPieceSummary(employeeSn);
	}


}
