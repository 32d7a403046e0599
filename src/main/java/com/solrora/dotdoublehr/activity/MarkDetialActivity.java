/*
 * Shows the score breakdown for one id and period. init reads id, year, month and quarter from the
 * launching intent, sends the score request through HttpResult and then attaches an empty
 * MarkDetailAdapter to the list. mHandler receives replies on the main thread: a 176 reply either
 * fills the list or, when it has no rows, hides the list and shows the reply's total instead; a
 * failed 176 reply falls back to the empty view. A 152 reply only records scoreType.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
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
import com.solrora.dotdoublehr.adapter.MarkDetailAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppScore;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.entity.AppScoreListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

import java.util.List;

public class MarkDetialActivity extends MyBaseActivity {
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.lv_markdetail)
	private ListView lv_markdetail;

	
	@AbIocView(id = R.id.tv_score)
	private TextView tv_score;
	@AbIocView(id = R.id.rl_total)
	private RelativeLayout rl_total;
	@AbIocView(id = R.id.tv_total_score)
	private TextView tv_total_score;

	
	
	private MarkDetailAdapter adapter;
	private String id;
	/**附加条件*/
	private String month = "";
	private String year = "";
	private String quarter = "";
	/**
	 * Set only by a successful 152 reply.
	 */
	private String scoreType = "";
	private String totalScore = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_markdetial);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("评分详情");
		// Hidden at start; only the failure branch of the 176 case can bring it back, through
		// AppUtils.showNoMessage.
		view_null.setVisibility(View.GONE);
		null_text.setText("暂无评分详情~");
		id = getIntent().getStringExtra("id");
		year = getIntent().getStringExtra("year");
		month = getIntent().getStringExtra("month");
		quarter = getIntent().getStringExtra("quarter");
		// The request is sent before the adapter below exists; the 176 case calls adapter methods,
		// so the adapter must be assigned before that reply is handled.
		getScore(id, year, month, quarter);
		adapter = new MarkDetailAdapter(this);
		lv_markdetail.setAdapter(adapter);
	}
	
	public void mOnClick(View v){
		finish();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 152://头像评分分类
				AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				if(null != result){
					if (result.isSuccess()) {
						scoreType = result.getResult().getScoreType();
					} else {
						AppUtils.showToast(mContext, result.getMsg());
					}
				}
				break;

			case 176:
				AppScoreListEntity appScoreListEntity = (AppScoreListEntity) msg.obj;
				if(null != appScoreListEntity){
					// The server message is toasted for success and failure alike.
					AppUtils.showToast(mContext, appScoreListEntity.getMsg());
					if (appScoreListEntity.isSuccess()) {
						view_null.setVisibility(View.GONE);
						List<AppScore> appScores = appScoreListEntity.
								getAppScoreList().getAppScores();
						// A null or empty list switches to the total-score layout. For example, a
						// successful reply with zero rows hides lv_markdetail and writes
						// getTotal() into tv_total_score.
						if(appScores != null && appScores.size() != 0){
							adapter.setLocalList(appScores, true);
							rl_total.setVisibility(View.GONE);
							lv_markdetail.setVisibility(View.VISIBLE);
						}else{
							rl_total.setVisibility(View.VISIBLE);
							lv_markdetail.setVisibility(View.GONE);
							tv_total_score.setText(appScoreListEntity.getAppScoreList().getTotal());
						}
					} else {
						// Passes the adapter's current row count along with the list and empty
						// view, so the outcome depends on what was already loaded.
						AppUtils.showNoMessage(lv_markdetail, view_null, adapter.getSize());
					}
			      }
				
				break;

			default:
				break;
			}
		};
	  };
	private void getScore(String id, String year, String month, String quarter){
		// The reply is delivered to mHandler; the string is the loading text shown while waiting.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getScore(Constant.sign, Constant.access_token, id, year, month, quarter);
	}
 
}
