package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr.activity.BottomPopupActivity;
import com.solrora.dotdoublehr.activity.ChuqinActivity;
import com.solrora.dotdoublehr.activity.PersonalDataActivity;
import com.solrora.dotdoublehr.activity.RecordApprocalActivity;
import com.solrora.dotdoublehr.activity.Shujutong2Activity;
import com.solrora.dotdoublehr.adapter.AttendanceTwoAdapter;
import com.solrora.dotdoublehr.adapter.PieceOneAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppRecordChecksBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.entity.AppRecordChecksEntity;
import com.solrora.dotdoublehr.entity.AppRecordFastListEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PRecordFragment extends BaseFragment {
	@ViewInject(R.id.lv_piece_normal)
	private AbPullListView lv_piece_normal;// 普通模式
	@ViewInject(R.id.lv_piece_fast)
	private AbPullListView lv_piece_fast;// 快速模式
	@ViewInject(R.id.bt_fast)
	private Button bt_fast;// 快速模式
	
	@ViewInject(R.id.null_text)
	private TextView null_text;
	
	
	
	

	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;// 显示数据列表
	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	private AttendanceTwoAdapter mTwoAdapter;// 普通模式适配器
	private PieceOneAdapter mAdapter;// 快速适配器

	private List<AppRecordChecksBean> pList;

	private int REQUEST_CODE1 = 1;
	private View view = null;
	/**
	 * Selects which list is active. It is set by the constructor and flipped by the fast button,
	 * by the recordFast broadcast, and by an empty first fast page.
	 */
	private boolean isFast = false;// 是否快速模式(默认false)
	private boolean isAgreeAll = false;// 是否全部同意
	/**
	 * Counts successful fast-list responses. While it is still zero, switching to fast mode
	 * fetches page 1 of the fast list.
	 */
	private int num = 0;// 标记是否第一次进页面
	protected Resources resources;
	private long id;// 某一条数据id
	private String reason = null;
	private static final int REFUSE_CODE2 = 33333;// 拒绝理由
	/**
	 * pageNumber1 pages the normal list and pageNumber2 the fast list. Each is set back to 1
	 * before its list is rebuilt from scratch.
	 */
	private int pageNumber1 = 1;// 当前页
	private int pageNumber2 = 1;// 当前页

	/**
	 * 广播接收者(用于更新记录数据)
	 * */
	private MyReceiver myReceiver = null;

	public PRecordFragment() {
	}

	public PRecordFragment(boolean isfast) {
		this.isFast = isfast;
	}

	/**
	 * Clears the active list and refetches its first page without the loading text.
	 * Pull-to-refresh also runs this.
	 */
	public void update() {
		if (!isFast) {
			if (mTwoAdapter!=null) {
				mTwoAdapter.clear();
				// pList is cleared together with the adapter so that panduan() only sees rows from
				// the new load.
				pList.clear();
			}
			pageNumber1 = 1;
			recordCheckListNoDialog(false, pageNumber1 + "");
		} else {
			if (mAdapter!=null) {
				mAdapter.clear();
			}
			pageNumber2 = 1;
			recordCheckListNoDialog(true, pageNumber2 + "");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piece, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// init() must run first, because it creates the adapters and pList that update() uses.
		init();
		if (Constant.isRecord) {
			update();
		}
		registerBroadcast();
		return view;
	}

	private void init() {
		// When Constant.isRecord is false, pList and both adapters stay null. The mTwoAdapter null
		// checks elsewhere therefore also guard pList.
		if (Constant.isRecord) {
			pList = new ArrayList<>();
			null_text.setText("暂无记录列表~");
			mAdapter = new PieceOneAdapter(mContext, mHandler, 2);
			lv_piece_fast.setAdapter(mAdapter);
			mTwoAdapter = new AttendanceTwoAdapter(mContext, "record");
			lv_piece_normal.setAdapter(mTwoAdapter);
			// Both adapters are always attached, but only the active list gets the refresh and
			// load-more listener. Mode switches install it on the other list.
			if (!isFast) {
				initPullListView(lv_piece_normal);
			} else {
				initPullListView(lv_piece_fast);
			}
			lv_piece_normal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					AppRecordChecksBean production = (AppRecordChecksBean) lv_piece_normal
							.getItemAtPosition(position);
					if (!NoDoubleClickUtils.isDoubleClick()) {
						if (production.getStatus().equals("unconfirmed")) {
							Intent intent = new Intent(mContext,
									RecordApprocalActivity.class);
							intent.putExtra("record", production);
							startActivityForResult(intent, REQUEST_CODE1);
						} else if (production.getStatus().equals("agreed")
								|| production.getStatus().equals("refused")) {
							Intent intent;
							if (Constant.isProduction && Constant.isRecord) {
								intent = new Intent(mContext,
										PersonalDataActivity.class);
							} else if (!Constant.isProduction
									&& Constant.isRecord) {
								intent = new Intent(mContext,
										Shujutong2Activity.class);
							} else if (Constant.isProduction
									&& !Constant.isRecord) {
								intent = new Intent(mContext,
										ApprovalDataOneActivity.class);
							} else {
								intent = new Intent(mContext,
										ChuqinActivity.class);
							}
							intent.putExtra("type", 3);
							intent.putExtra("name", production.getName());
							intent.putExtra("id", production.getApplicantId());
							// Passes the first ten characters of the send date. A shorter value
							// throws StringIndexOutOfBoundsException.
							intent.putExtra("date", production.getSendDate()
									.substring(0, 10));
							startActivity(intent);
						}

					}
				}
			});
		} else {
			rl_data.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 256:// 快速列表
				AppRecordFastListEntity entity2 = (AppRecordFastListEntity) msg.obj;
				if (entity2 != null) {
					if (entity2.isSuccess()) {
						num++;
						List<AppRecordChecksBean> list = entity2
								.getAppCheckList().getAppChecks();
						if (list != null && list.size() > 0) {
							// Constant.recordids is only replaced when the page has rows.
							Constant.recordids = entity2.getAppCheckList()
									.getIds();
							mAdapter.setLocalList(list, true);
						}
						mContext.sendBroadcast(new Intent("MYAPPROVAL"));
					} else {
						// A failure state of -100 or -104 past the first page is reported as the
						// end of the list. Any other failure, or one on the first page, is
						// reported as no data.
						if ((entity2.getStates() == -100 || entity2.getStates() == -104)
								&& pageNumber2 > 1) {
							AppUtils.showToast(mContext, "到底了");
						} else {
							AppUtils.showToast(mContext, "未查询出数据");
						}
						if (pageNumber2 > 1) {
							pageNumber2--;
						}

					}
					// An empty first fast page falls back to normal mode. It clears the normal
					// rows, loads their page 1 with the loading text, and broadcasts the new mode.
					if (mAdapter.getSize() <= 0 && pageNumber2 == 1) {
						bt_fast.setVisibility(View.GONE);
						lv_piece_fast.setVisibility(View.GONE);
						lv_piece_normal.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						if (mTwoAdapter!=null) {
							pList.clear();
							mTwoAdapter.clear();
						}
						isFast = false;
						pageNumber1 = 1;
						recordCheckList(false, pageNumber1 + "");
						mContext.sendBroadcast(new Intent("RECORDFASE").putExtra("RecordFast", isFast));
					} else {

						bt_fast.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						lv_piece_normal.setVisibility(View.GONE);
						lv_piece_fast.setVisibility(View.VISIBLE);

					}
				}
				break;
			case 253:// 同意
				BaseEntity entity3 = (BaseEntity) msg.obj;
				if (entity3 != null) {
					AppUtils.showToast(mContext, entity3.getMsg());
					if (entity3.isSuccess()) {
						// After a successful agreement the fast list is rebuilt from page 1.
						mAdapter.clear();
						pageNumber2 = 1;
						recordCheckListNoDialog(true, pageNumber2 + "");
					}
				}
				break;
			case 257:// 普通模式
				AppRecordChecksEntity entity = (AppRecordChecksEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						List<AppRecordChecksBean> list = entity
								.getAppRecordChecks();
						// pList accumulates every normal page, so panduan() covers all loaded rows
						// and not only the latest page.
						if (list != null && list.size() > 0) {
							pList.addAll(list);
							mTwoAdapter.setLocalList(list, true);
						}
						mContext.sendBroadcast(new Intent("MYAPPROVAL"));
					} else {
						if ((entity.getStates() == -100 || entity.getStates() == -104)
								&& pageNumber1 > 1) {
							AppUtils.showToast(mContext, "到底了");
						} else {
							AppUtils.showToast(mContext, "未查询出数据");
						}
						if (pageNumber1 > 1) {
							pageNumber1--;
						}
					}
					// isAgreeAll is only ever set to true, by the update_record_data broadcast.
					// From then on, every normal-list response hides the fast button and announces
					// normal mode.
					if (isAgreeAll) {
						bt_fast.setVisibility(View.GONE);
						isFast = false;
						mContext.sendBroadcast(new Intent("RECORDFASE").putExtra(
								"RecordFast", isFast));
					}
					if (mTwoAdapter.getSize() <= 0 && pageNumber1 == 1) {
						bt_fast.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						lv_piece_normal.setVisibility(View.VISIBLE);
						lv_piece_fast.setVisibility(View.GONE);
					} else {
						// The fast button stays visible only while some loaded row is still
						// unconfirmed.
						if (panduan()) {
							bt_fast.setVisibility(View.GONE);
						} else {
							bt_fast.setVisibility(View.VISIBLE);
						}
						view_null.setVisibility(View.GONE);
						lv_piece_normal.setVisibility(View.VISIBLE);
						lv_piece_fast.setVisibility(View.GONE);

					}
				}
				break;
			case 999:// 点击拒绝后再点击弹出框拒绝按钮
				AppRecordChecksBean bean = (AppRecordChecksBean) msg.obj;
				// The id is kept in a field because the refusal is sent later, once
				// BottomPopupActivity returns a reason to onActivityResult.
				id = bean.getCheckId();
				Intent refuse = new Intent(mContext, BottomPopupActivity.class);
				refuse.putExtra("reasonType", "record");
				startActivityForResult(refuse, REFUSE_CODE2);
				break;

			default:
				break;
			}
		}
	};

	@OnClick({ R.id.bt_fast, R.id.tv_about_me })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_fast:

			if (!isFast) {
				isFast = true;
				initPullListView(lv_piece_fast);
				bt_fast.setBackground(mContext.getResources().getDrawable(
						R.drawable.qiehuanliebiao));
				lv_piece_fast.setVisibility(View.VISIBLE);
				lv_piece_normal.setVisibility(View.GONE);
				// The fast list is fetched here only until a fast response has succeeded. Later
				// switches reuse the rows already in mAdapter.
				if (num <= 0) {
					pageNumber2 = 1;
					if (mAdapter!=null) {
						mAdapter.clear();
					}
					recordCheckList(true, pageNumber2 + "");
				}
			} else {
				isFast = false;
				initPullListView(lv_piece_normal);
				bt_fast.setBackground(mContext.getResources().getDrawable(
						R.drawable.qiehuankuaisu));
				lv_piece_fast.setVisibility(View.GONE);
				lv_piece_normal.setVisibility(View.VISIBLE);
			}
			// Every toggle announces the resulting mode.
			mContext.sendBroadcast(new Intent("RECORDFASE").putExtra("RecordFast",
					isFast));
			break;
		}
	}

	/**
	 * 刷新列表
	 * */
	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);

		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));

		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
				// The refresh indicator stops right away, not when the response arrives.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The page counter is advanced before the request is made. A failed page sets it
				// back when its response arrives; an empty page still leaves it advanced, and
				// stopLoadMore runs without waiting for the response.
				if (!isFast) {
					pageNumber1++;
					recordCheckListNoDialog(false, pageNumber1 + "");
				} else {
					pageNumber2++;
					recordCheckListNoDialog(true, pageNumber2 + "");
				}
				listview.stopLoadMore();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE1) {
				Boolean isChanged = data.getExtras().getBoolean("isChanged");
				if (isChanged) {
					// 重新加载数据
					pageNumber1 = 1;
					if (mTwoAdapter!=null) {
						pList.clear();
						mTwoAdapter.clear();
					}
					// A changed record rebuilds the normal list from page 1, with the loading
					// text.
					recordCheckList(false, pageNumber1 + "");
				}
			}

			if (requestCode == REFUSE_CODE2) {
				AppRefuseReasonBean appBean = (AppRefuseReasonBean) data
						.getSerializableExtra("appBean");
				if (appBean != null) {
					reason = appBean.getName();
					if (reason != null) {
						// Nothing is sent when no reason bean came back or its name is null.
						refuseRecordApproval(id + "", reason);
					}
				}
			}
		}
	}

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("update_record_data");
		filter.addAction(Constant.recordFast);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
			myReceiver = null;
		}
	}

	/**
	 * Returns true when no row in pList is unconfirmed, which includes an empty pList. Null rows
	 * are skipped.
	 */
	public boolean panduan() {
		boolean isAgreeAll = true;
		for (AppRecordChecksBean production : pList) {
			if (production != null) {
				if (production.getStatus().equals("unconfirmed")) {
					isAgreeAll = false;
					break;
				}
			}
		}
		return isAgreeAll;
	}
	
	/*** 记录列表
	 * @param isFast     false 普通         true 快速
	 * @param pageNumber 当前页
	 */
	private void recordCheckList(boolean isFast, String pageNumber) {
		HttpResult result = new HttpResult(mContext, mHandler,
				"加载中...");
		if (isFast) {
			result.recordFastCheckList(Constant.access_token, Constant.sign,
					pageNumber);
		} else {
			result.recordCheckList(Constant.access_token, Constant.sign,
					pageNumber);
		}
		
	}
	
	/**
	 * Sends the same requests as recordCheckList but passes an empty message to HttpResult. In
	 * both cases the responses arrive on mHandler.
	 */
	private void recordCheckListNoDialog(boolean isFast, String pageNumber) {
		HttpResult result = new HttpResult(mContext, mHandler,
				"");
		if (isFast) {
			result.recordFastCheckList(Constant.access_token, Constant.sign,
					pageNumber);
		} else {
			result.recordCheckList(Constant.access_token, Constant.sign,
					pageNumber);
		}
		
	}
	/*** 拒绝
	 * @param id     考勤记录 ID
	 * @param reason 拒绝理由
	 */

	private void refuseRecordApproval(String id, String reason) {
		HttpResult result = new HttpResult(mContext, mHandler,
				"加载中...");
		result.refuseRecordApproval(Constant.sign, Constant.access_token, id,
				reason);
		
	}

	

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update_record_data".equals(intent.getAction())) {
				isAgreeAll = true;
				if (mTwoAdapter!=null) {
					pList.clear();
					mTwoAdapter.clear();
				}
				// Reloads the normal list from page 1, after dropping all loaded rows.
				pageNumber1 = 1;
				recordCheckList(false, pageNumber1 + "");
			} else if (Constant.recordFast.equals(intent.getAction())) {
				// Only switches the view back to normal mode. No data is fetched.
				isFast = false;
				initPullListView(lv_piece_normal);
				bt_fast.setBackground(mContext.getResources().getDrawable(
						R.drawable.qiehuankuaisu));
				lv_piece_fast.setVisibility(View.GONE);
				lv_piece_normal.setVisibility(View.VISIBLE);
			}
		}

	}

}
