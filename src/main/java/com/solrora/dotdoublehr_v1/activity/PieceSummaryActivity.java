/*
 * Shows a paged summary for one product, filtered by year, month, employee, product name, category
 * and type. init reads the filter from the intent's childBean and employeeSn extras, fills the
 * header views and asks for the first page. Pull-to-refresh goes back to page 1 and clears the
 * adapter; load-more moves to the next page unless the last reply flagged the last page. Each
 * reply arrives in mHandler as a PRODUCTION_TOTAL message, which stores lastPage and then either
 * shows the placeholder or flattens the items into rows through getDatas. The filter fields, the
 * inherited pageNumber and lastPage are the state shared by the requests and the handler.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.PieceSummaryAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppPieceChildBean;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.bean.SubitemsBean;
import com.solrora.dotdoublehr_v1.bean.SummaryDataBean;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PieceSummaryActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick") private ImageView iv_back;
	@AbIocView(id = R.id.tv_name) private TextView tv_name;
	@AbIocView(id = R.id.tv_hours) private TextView tv_hours;
	@AbIocView(id = R.id.tv_h) private TextView tv_h;
	@AbIocView(id = R.id.ls_piece) private AbPullListView ls_piece;

	@AbIocView(id = R.id.rl_show)private RelativeLayout rl_show;
  @AbIocView(id = R.id.tv_show)private TextView tv_show;

	private PieceSummaryAdapter mAdapter;
	private AppPieceChildBean childBean;
	/**
	 * The filter fields start as empty strings and are sent with every request. They keep that
	 * value when childBean is absent.
	 */
	private String month = "";// 月
	private String year = "";// 年
	/**
	 * Assigned from getStringExtra, so it becomes null when the caller passes no employeeSn extra.
	 */
	private String employeeSn = "";// 按员工做筛选条件
	private String productName = ""; // 按产品名称做筛选条件
	private String category = ""; // 按类别做筛选条件
	private String type = ""; // 按核算类型做筛选条件
	/**
	 * Set from every successful reply and read only by onLoadMore.
	 */
	private boolean lastPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_summary);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("汇总数据");
		// When no childBean is passed, year, month and productName stay empty and the header views
		// keep their layout text.
		childBean=(AppPieceChildBean) getIntent().getSerializableExtra("childBean");
		employeeSn=getIntent().getStringExtra("employeeSn");
		if (childBean!=null){
			year=childBean.getYear();
			month=childBean.getMonth();
			productName=childBean.getProductName();
			tv_name.setText(childBean.getProductName());
			tv_hours.setText(childBean.getQuantity());
			tv_h.setText(childBean.getUnit());
			// category and type are replaced only when StringUtil.isNull reports the bean's value
			// as present; otherwise they keep their empty default.
			if (!StringUtil.isNull(childBean.getCategory())){
				category=childBean.getCategory();
			}
			if (!StringUtil.isNull(childBean.getType())){
				type=childBean.getType();
			}
		}
		// 等待框数据
		getProduction_total(pageNumber + "");
		initPullListView(ls_piece);
		mAdapter = new PieceSummaryAdapter(mContext, 1);
		ls_piece.setAdapter(mAdapter);
	}
	@Override
	protected void initPullListView(final AbPullListView listview) {
		// 设置监听器
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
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
				// Resetting to page 1 and clearing the rows before the request makes the reply
				// replace the list instead of appending to it.
				pageNumber = 1;
				if (mAdapter != null) {
					mAdapter.clear();
				}
				getProduction_total(pageNumber + "");
				// The spinner is stopped right after the request is sent, not when the reply
				// arrives.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The page counter rises before lastPage is checked, so it rises even when no
				// request is sent. For example, if page 3 was flagged last, further pulls move it
				// to 4, 5 and so on until a refresh sets it back to 1.
				pageNumber++;
				if (!lastPage) {
					getProduction_total(pageNumber + "");
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}

	}

  /** 汇总数据 */
	private void getProduction_total(String currPage) {
		// Sends the current page as a string together with all filter fields and the shared sign
		// and token from Constant. The reply comes back to mHandler.
		new HttpResult(mContext,mHandler,"加载中...").getProduction_total(Constant.sign, Constant.access_token, year, month, employeeSn, currPage, productName, category, type);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.PRODUCTION_TOTAL:
				AppProductionListEntity entity = (AppProductionListEntity) msg.obj;
				// A null reply is ignored, so the views keep whatever they showed before.
				if (entity == null) {
					break;
				}
				if (entity.isSuccess()) {
					// On success the code assumes that getResult and its page are present.
					lastPage = entity.getResult().getPage().getLastPage();
					List<AppProductionListBean> result = entity.getResult().getProductionItems();
					// An empty first page hides the whole list and shows the placeholder. An empty
					// load-more page keeps the rows already shown.
					if (result==null||result.size()<=0){
						if (pageNumber > 1) {
							break;
						}
						ls_piece.setVisibility(View.GONE);
						rl_show.setVisibility(View.VISIBLE);
						tv_show.setText("暂无数据汇总数据~");
					}else {
						ls_piece.setVisibility(View.VISIBLE);
						rl_show.setVisibility(View.GONE);
						getDatas(result);
					}

				} else {
					// A failed reply shows the same placeholder as an empty first page and hides
					// the list, even when earlier pages had already loaded rows.
					ls_piece.setVisibility(View.GONE);
					rl_show.setVisibility(View.VISIBLE);
					tv_show.setText("暂无数据汇总数据~");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Flattens the reply into one row per subitem. Each row copies its parent item's workTime and
	 * type plus the subitem's own quantity and amount. For example, items with 3 and 1 subitems
	 * give 4 rows, and an item with an empty subitem list adds none.
	 */
	public void getDatas(List<AppProductionListBean> result) {
		List<SummaryDataBean> sumaryList = new ArrayList<SummaryDataBean>();
		for (AppProductionListBean item : result) {
			for (SubitemsBean subitemsBean : item.getSubitems()) {
				SummaryDataBean mSummaryDataBean = new SummaryDataBean();
				mSummaryDataBean.setWorkTime(item.getWorkTime());
				mSummaryDataBean.setType(item.getType());
				mSummaryDataBean.setQuantity(subitemsBean.getQuantity());
				mSummaryDataBean.setAmount(subitemsBean.getAmount());
				sumaryList.add(mSummaryDataBean);
			}
		}
		mAdapter.setLocalList(sumaryList, true);
	}
}
