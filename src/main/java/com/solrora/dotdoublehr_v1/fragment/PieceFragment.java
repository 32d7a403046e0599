/*
 * Lists production audit records for approval. The list supports pull-to-refresh and two paging
 * modes: the full list, or unconfirmed records only. Loading starts from broadcasts, not from view
 * creation. A click on a row either opens the approval screen for an unconfirmed record or opens
 * the employee's data for a processed one. A long press offers delete and, for agreed records, cc.
 * A batch delete mode lets processed rows be checked and deleted together. One Handler receives
 * the list, detail and delete replies. It keeps the page counters and lastPage flags per mode, and
 * it copies the unprocessed counts into static Constant fields.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.PieceApprovalActivity;
import com.solrora.dotdoublehr_v1.adapter.AttendanceTwoAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppUnAuditNumBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendancesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.PopupList;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的审批-薪过（计件数据）Fragment
 */
public class PieceFragment extends BaseFragment {
	/**
	 * Rebuilt on each long press. An item's index in this list is the position later passed to
	 * onPopupListClick, so delete is always 0 and cc is 1 only when it was added.
	 */
	private List<String> popupMenuItemList;
	private int popupHeight, popupWidth;
	private AttendanceTwoAdapter mTwoAdapter;

	private View view = null;
	@ViewInject(R.id.lv_piece_normal)
	private AbPullListView lv_piece_normal;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;
	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	/**
	 * Chooses the page counter and request that onLoadMore uses. The receiver sets it back to
	 * false on a page-switch broadcast or after a batch agree.
	 */
	private boolean isFast = false;
	private String employeeSn;

	private boolean isAgreeAll = false;
	/**
	 * The counter and lastPage flag numbered 1 belong to the full list; those numbered 2 belong to
	 * the unconfirmed-only list. Each lastPage flag is written from the page info in its own
	 * list's reply.
	 */
	private int pageNumber1 = 1;
	private int pageNumber2 = 1;
	private boolean lastPage1 = false;
	private boolean lastPage2 = false;

	@ViewInject(R.id.delete)
	private TextView deleteBtn;
	/**
	 * Batch-delete mode. deleteClick mirrors this flag into the adapter, and both click listeners
	 * check it.
	 */
	public boolean deleteFlag = false;

	/**
	 * employeeSn is kept both in a field and in the arguments Bundle, so onCreateView can restore
	 * it when the fragment is recreated. isFast is only set on the field.
	 */
	public static PieceFragment Instance(boolean isFast, String employeeSn) {
		PieceFragment fragment = new PieceFragment();
		fragment.isFast = isFast;
		fragment.employeeSn = employeeSn;
		Bundle args = new Bundle();
		args.putString("employeeSn", employeeSn);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 批量删除开关
	 */
	public void deleteClick() {
		deleteFlag = !deleteFlag;
		// Copying the flag into the adapter lets the rows draw their checked state. changeListView
		// then redraws the rows and sets the button's visibility.
		mTwoAdapter.deleteFlag = deleteFlag;
		changeListView();
	}

	public void changeListView() {
		if (deleteFlag) {
			deleteBtn.setVisibility(View.VISIBLE);
		} else {
			deleteBtn.setVisibility(View.GONE);
		}
		// The delete button is hidden whenever the adapter is empty, even in delete mode.
		if (mTwoAdapter.getAlObjects().size() == 0) {
			deleteBtn.setVisibility(View.GONE);
		}
		mTwoAdapter.notifyDataSetChanged();
	}

	public void deleteComplete(View v) {
		List<String> idList = new ArrayList<String>();
		// Cast through a raw List, because the adapter's list is typed differently. Every element
		// is taken to be an AppAttendanceCheckBean.
		List<AppAttendanceCheckBean> ll = (List<AppAttendanceCheckBean>) (List) mTwoAdapter.getAlObjects();
		for (AppAttendanceCheckBean bean : ll) {
			if (bean.checked) {
				idList.add(bean.getTaskId());
			}
		}
		// The checked task ids are joined with commas, for example "a,b", and sent with an empty
		// audit id.
		delAuditList("", StringUtils.join(idList, ","));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piece, null);
		mContext = getActivity();
		if (getArguments() != null) {
			// The argument value replaces the field, which matters when the system has recreated
			// the fragment without going through Instance.
			employeeSn = getArguments().getString("employeeSn");
		}
		ViewUtils.inject(this, view);
		init();
		// 列表在切到本页（pieceFast广播）时加载
		registerBroadcast();

		// The delete button is only wired up when the production feature is on, the same condition
		// under which init creates mTwoAdapter.
		if (Constant.isProduction) {
			changeListView();
			deleteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteComplete(v);
				}
			});
		}
		return view;
	}

	private void init() {
		// 未开通计件功能时只显示提示
		if (Constant.isProduction) {
			null_text.setText("暂无薪过列表~");
			// The adapter is only created in this branch, so code that reads mTwoAdapter without a
			// null check needs the production feature to be on.
			mTwoAdapter = new AttendanceTwoAdapter(mContext, "piece");
			lv_piece_normal.setAdapter(mTwoAdapter);
			initPullListView(lv_piece_normal);

			lv_piece_normal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) (lv_piece_normal.getItemAtPosition(position));
					// The double-click guard runs before any state change, so a rapid second tap
					// toggles nothing and opens nothing.
					if (NoDoubleClickUtils.isDoubleClick()) {
						return;
					}
					// 删除模式下只勾选，未处理的不能删除
					if (deleteFlag) {
						// Unconfirmed records can't be checked in delete mode, so they never end
						// up in a batch delete.
						if (appBean.getAuditStatus().equals("unconfirmed")) {
							return;
						}
						appBean.checked = !appBean.checked;
						mTwoAdapter.notifyDataSetChanged();
						return;
					}
					if (appBean.getAuditStatus().equals("unconfirmed")) {// 未处理：打开审批
						getPieceView(appBean.getAuditId());
					} else if (appBean.getAuditStatus().equals("agreed")
							|| appBean.getAuditStatus().equals("refused")) {// 已同意/已拒绝：查看该员工的数据
						Intent intent;
						// Constant.isRecord chooses the target screen and the type code it
						// receives: 2 for the personal data screen, 3 for the approval data
						// screen.
						if (Constant.isRecord) {
							intent = new Intent(mContext, PersonalDataActivity.class);
							intent.putExtra("type", 2);
						} else {
							intent = new Intent(mContext, ApprovalDataOneActivity.class);
							intent.putExtra("type", 3);
						}
						intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
						intent.putExtra("employeeSn", appBean.getAppEmployeeInfo().getSn());
						// Passes the first ten characters of sendTime. A shorter string makes
						// substring throw.
						intent.putExtra("date", appBean.getSendTime().substring(0, 10));
						startActivity(intent);
					}
				}
			});
		} else {
			rl_data.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}

		// Registered even when the production feature is off. Returning true consumes the long
		// press, so no item click follows it.
		lv_piece_normal.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
				final AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) (lv_piece_normal.getItemAtPosition(position));
				// In delete mode a long press does nothing, so the menu can't start a second
				// delete while rows are being checked.
				if (deleteFlag) {
					return true;
				}
				// Only processed records get the menu. Long-pressing an unconfirmed row shows
				// nothing.
				if ((appBean != null) && !appBean.getAuditStatus().equals("unconfirmed")) {
					view.setSelected(true);
					popupMenuItemList = new ArrayList<>();
					popupMenuItemList.add("删除");
					if (Constant.StatusType.agreed.toString().equals(appBean.getAuditStatus())) {
						popupMenuItemList.add("抄送");
					}

					int[] location = new int[2];
					view.getLocationOnScreen(location);

					// 在条目上方居中显示操作选项
					PopupList popupList = new PopupList(view.getContext());
					popupWidth = popupList.mPopupWindowWidth;
					popupHeight = popupList.mPopupWindowHeight;
					// Centers the popup over the row and places it just above the row. For
					// example, a row at x=0 that is 1080 wide, with a popup 300 wide, gives x = 0
					// + 540 - 150 = 390, and y is the row's top minus the popup height.
					popupList.showPopupListWindow(view, position, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1]
									- popupHeight, popupMenuItemList,
							new PopupList.PopupListListener() {
								@Override
								public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
									return true;
								}

								@Override
								public void onPopupListClick(View contextView, int contextPosition, int position) {
									// position is the index into popupMenuItemList, not the list
									// row. The row is reached through the captured appBean.
									if (position == 0) {// 删除
										delAuditList(appBean.getAuditId(), appBean.getTaskId());
									} else if (position == 1) {// 抄送
										Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
										intent.putExtra("auditId", appBean.getAuditId());
										intent.putExtra("flag", 3);
										mContext.startActivity(intent);
									}
								}
							});
				}
				return true;
			}
		});
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		super.initPullListView(listview);
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The mode's counter advances before its lastPage flag is checked. When that flag
				// is set, only the end toast appears and no request is sent.
				if (!isFast) {
					pageNumber1++;
					if (!lastPage1) {
						productionCheckList(false, pageNumber1 + "");
					} else {
						AppUtils.showToast(mContext, "到底了");
					}
				} else {
					pageNumber2++;
					if (!lastPage2) {
						productionCheckList(true, pageNumber2 + "");
					} else {
						AppUtils.showToast(mContext, "到底了");
					}
				}
				// As with refresh, the load-more indicator stops as soon as the request is issued.
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * Always reloads page 1 of the full list, whatever isFast is. pageNumber2 is not reset here.
	 */
	public void update() {
		if (mTwoAdapter != null) {
			mTwoAdapter.clear();
		}
		pageNumber1 = 1;
		productionCheckList(false, pageNumber1 + "");
	}

	private MyReceiver myReceiver = null;

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update_production_data".equals(intent.getAction())) {// 批量同意后刷新
				// Setting this flag makes the next list reply broadcast the fast-mode state once,
				// after the reload below completes.
				isAgreeAll = true;
				pageNumber1 = 1;
				if (mTwoAdapter != null) {
					mTwoAdapter.clear();
				}
				productionCheckList(false, pageNumber1 + "");
			} else if (Constant.pieceFast.equals(intent.getAction())
					|| Constant.pieceFast_one.equals(intent.getAction())) {// 切到本页
				// A page-switch broadcast returns to the full-list mode. The list is only loaded
				// when the production feature is on, since the adapter exists only then.
				isFast = false;
				lv_piece_normal.setVisibility(View.VISIBLE);
				if (Constant.isProduction) {
					update();
				}
			} else if ("updatalist".equals(intent.getAction())) {
				String str = intent.getStringExtra("type");
				// Only an updatalist broadcast whose type extra is piece reloads this list. Other
				// types are ignored.
				if (!StringUtil.isNull(str) && str.equals("piece")) {
					update();
				}
			}
		}
	}

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The priority only orders this receiver among receivers of an ordered broadcast.
		filter.setPriority(1000);
		filter.addAction("update_production_data");// 更新薪过列表
		filter.addAction(Constant.pieceFast);
		filter.addAction(Constant.pieceFast_one);
		filter.addAction("updatalist");
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			// Unregisters from the same mContext that registerReceiver used, before the base class
			// tears down the view.
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HttpConstant.PRODUCTION_CHECK_LIST:// 薪过列表
				case HttpConstant.PRODUCTION_CHECK_FAST_LIST: {// 未处理薪过列表
					AppAttendancesEntity entity = (AppAttendancesEntity) msg.obj;
					if (entity == null) {
						return;
					}
					// Picks the counter for the list this reply belongs to. It is used later for
					// the end-of-data toast and the empty-view test.
					int pageNumber = msg.what == HttpConstant.PRODUCTION_CHECK_LIST ? pageNumber1 : pageNumber2;
					if (entity.isSuccess()) {
						List<AppAttendanceCheckBean> list = entity.getMyAuditList().getAudits();
						if (msg.what == HttpConstant.PRODUCTION_CHECK_LIST) {
							lastPage1 = entity.getMyAuditList().getPage().getLastPage();
						} else {
							lastPage2 = entity.getMyAuditList().getPage().getLastPage();
						}
						if (list != null && list.size() > 0) {
							// Pages are appended to the adapter. changeListView then recomputes
							// the delete button, since the list may have gone from empty to
							// non-empty.
							mTwoAdapter.setLocalList(list, false);
							changeListView();
						}
						// 工具栏未处理数量刷新
						if (entity.getMyAuditList().getUnAuditNum() != null) {
							AppUnAuditNumBean unNumBean = entity.getMyAuditList().getUnAuditNum();
							Constant.unAttendanceNum = unNumBean.getUnAttendanceNum();
							Constant.unAttendLeaveNum = unNumBean.getUnAttendLeaveNum();
							Constant.unProductionNum = unNumBean.getUnProductionNum();
							Constant.unRecordNum = unNumBean.getUnRecordNum();
							Constant.unInfoNum = unNumBean.getUnInfoNum();
						}
						mContext.sendBroadcast(new Intent("MYAPPROVAL"));
					} else {
						// States -100 and -104 beyond page 1 mean no more data. On page 1, or for
						// any other state, the no-data toast is shown instead.
						if ((entity.getStates() == -100 || entity.getStates() == -104) && pageNumber > 1) {
							AppUtils.showToast(mContext, "到底了");
						} else {
							AppUtils.showToast(mContext, "未查询出数据");
						}
					}
					// One-shot: the flag is cleared here, so only the reply to the reload started
					// by the batch-agree broadcast sends productionattendanceisfast.
					if (isAgreeAll) {
						isAgreeAll = false;
						isFast = false;
						mContext.sendBroadcast(new Intent("productionattendanceisfast")
								.putExtra("productionIsFast", isFast));
					}
					// The empty view needs both an empty adapter and page 1. For example, an empty
					// page 3 reply leaves it hidden.
					if (mTwoAdapter.getSize() <= 0 && pageNumber == 1) {
						view_null.setVisibility(View.VISIBLE);
					} else {
						view_null.setVisibility(View.GONE);
					}
					lv_piece_normal.setVisibility(View.VISIBLE);
				}
				break;
				case HttpConstant.PIECEVIEW:// 薪过详情
					AppAttendanceViewEntity viewEntity = (AppAttendanceViewEntity) msg.obj;
					if (viewEntity == null) {
						return;
					}
					// The approval screen only opens when the reply is successful and has an audit
					// result. A failure shows the server's message.
					if (viewEntity.isSuccess()) {
						if (viewEntity.getAuditResult() != null) {
							Intent intent = new Intent(mContext, PieceApprovalActivity.class);
							intent.putExtra("production", viewEntity.getAuditResult());
							startActivity(intent);
						}
					} else {
						AppUtils.showToast(mContext, viewEntity.getMsg());
					}
					break;
				case HttpConstant.DELAUDIT:// 删除
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (baseEntity == null) {
						return;
					}
					// The server message is shown for both success and failure. Only a success
					// leaves delete mode and reloads the list.
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						// Delete mode is turned off through deleteClick, so the adapter's flag and
						// the button stay in sync before update() refills the list.
						if (deleteFlag) {
							deleteClick();
						}
						update();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 薪过列表；fast为true时只查未处理的
	 */
	private void productionCheckList(boolean fast, String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// The fast request filters on unconfirmed. The normal one passes an empty status, and both
		// send the current employeeSn.
		if (fast) {
			httpResult.productionFastCheckList(Constant.access_token,
					Constant.sign, pageNumber, "production", "unconfirmed", employeeSn);
		} else {
			httpResult.productionCheckList(Constant.access_token,
					Constant.sign, pageNumber, "production", "", employeeSn);
		}
	}

	/*
	 * 删除（异步）
	 */
	private void delAuditList(String auditId, String taskId) {
		// A single delete from the menu passes both the audit id and the task id. A batch delete
		// passes an empty audit id and comma-joined task ids.
		new HttpResult(mContext, mHandler, "加载中...").delAuditList(auditId, taskId);
	}

	private void getPieceView(String auditId) {
		new HttpResult(mContext, mHandler, "加载中...").getPieceView(
				auditId, Constant.access_token, Constant.sign);
	}
}
