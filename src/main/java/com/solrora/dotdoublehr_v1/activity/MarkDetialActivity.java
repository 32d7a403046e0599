/*
 * Shows the score details for one record picked by id, year, month and quarter, all read from the
 * launching intent. init sends the score request, and mHandler turns the reply into one of three
 * views: the list of score items, a total-only panel when the item list is empty, or the
 * empty-state view on failure.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.MarkDetailAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScore;
import com.solrora.dotdoublehr_v1.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr_v1.entity.AppScoreListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.List;

public class MarkDetialActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_score)
	private TextView tv_score;
	@AbIocView(id = R.id.rl_total)
	private RelativeLayout rl_total;
	@AbIocView(id = R.id.tv_total_score)
	private TextView tv_total_score;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.iv_back,click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.lv_markdetail)
	private ListView lv_markdetail;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	/**
	 * Lists the score items; it is given rows only when a successful reply has a non-empty item
	 * list.
	 */
	private MarkDetailAdapter adapter;
	private String id;
	private String month = "";
	private String year = "";
	private String quarter = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_markdetial);
		init();
	}

	/*
	 * 初始化
	 */
	@Override
	protected void init() {
		tv_activity_title.setText("评分详情");
		// The empty-state view starts hidden and reappears only through the failure branch of
		// mHandler.
		view_null.setVisibility(View.GONE);
		null_text.setText(R.string.no_pingfen_detail);
		id = getIntent().getStringExtra("id");
		year = getIntent().getStringExtra("year");
		month = getIntent().getStringExtra("month");
		quarter = getIntent().getStringExtra("quarter");
		getScore(id, year, month, quarter);
		adapter = new MarkDetailAdapter(this);
		lv_markdetail.setAdapter(adapter);
	}

	/*
	 * 点击事件
	 */

	public void mOnClick(View view) {
		// Every click routed here closes the screen; the back icon is the only view bound to it.
		finish();
	}

	/*
	 * 联网获取数据
	 */
	private void getScore(String id, String year, String month, String quarter) {
		new HttpResult(mContext, mHandler,"加载中...").getScore(Constant.sign, Constant.access_token, id,
				year, month, quarter);
	}

	/*
	 * 刷新数据
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// For this result type only a failure is acted on, by showing its message as a toast.
			case 152:
				AppHeadImageEntity appheadimage = (AppHeadImageEntity) msg.obj;
				if (appheadimage == null) {
					return;
				}
				if (!appheadimage.isSuccess()) {
					
					AppUtils.showToast(mContext, appheadimage.getMsg());
				}
				break;
			case HttpConstant.SCORE_VIEW:
				AppScoreListEntity appScoreListEntity = (AppScoreListEntity) msg.obj;

				if (appScoreListEntity == null) {
					return;
				}
				// The reply's message is shown as a toast whether or not the request succeeded.
				AppUtils.showToast(mContext, appScoreListEntity.getMsg());
				if (appScoreListEntity.isSuccess()) {
					view_null.setVisibility(View.GONE);
					List<AppScore> appScores = appScoreListEntity
							.getAppScoreList().getAppScores();
					// A successful reply without items shows the total score panel in place of the
					// list.
					if (appScores == null || appScores.size() == 0) {
						rl_total.setVisibility(View.VISIBLE);
						lv_markdetail.setVisibility(View.GONE);
						tv_total_score.setText(appScoreListEntity
								.getAppScoreList().getTotal());
					} else {
						// With items present the list replaces the total panel.
						adapter.setLocalList(appScores, true);
						rl_total.setVisibility(View.GONE);
						lv_markdetail.setVisibility(View.VISIBLE);
					}

				} else {
					// On failure the empty-state decision is passed to AppUtils.showNoMessage
					// along with the adapter's current item count.
					AppUtils.showNoMessage(lv_markdetail, view_null,
							adapter.getSize());
				}
				break;

			default:
				break;
			}
		}
	};
}
