/*
 * Collects a deducted-pay leave request: the leave details arrive in the fragment arguments as an
 * AppPostVacateBean, the user types or picks a reason and attaches images, and the complete button
 * posts all of it with location and credentials. Attachments live in selectedDataLists, which the
 * broadcast receiver and the handler's delete case change and then redraw through refresh(), which
 * keeps an empty-string slot at the end while there are fewer than six entries. The same handler
 * takes the text-length updates and the server reply, and a successful reply opens LeaveActivity.
 * The receiver registered in onCreateView is unregistered in onDestroyView.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.activity.ChoosePostActivity;
import com.solrora.dotdoublehr_v1.activity.LeaveActivity;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateBean;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 扣薪请假
 * 
 */
public class KouxinqingjiaFragment extends BaseFragment {
	@ViewInject(R.id.rl_kouxinqingjia)
	private RelativeLayout rl_kouxinqingjia;
	@ViewInject(R.id.rl_days)
	private RelativeLayout rl_days;
	@ViewInject(R.id.rl_leavehours)
	private RelativeLayout rl_leavehours;
	@ViewInject(R.id.tv_days)
	private TextView tv_days;
	@ViewInject(R.id.tv_hours)
	private TextView tv_hours;
	@ViewInject(R.id.rl_cause)
	private RelativeLayout rl_cause;
	@ViewInject(R.id.tv_leaveVause)
	private TextView tv_leaveVause;
	@ViewInject(R.id.et_qingjiayuanyin)
	private EditText et_qingjiayuanyin;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@ViewInject(R.id.tv_jine)
	private TextView tv_jine;
	@ViewInject(R.id.iv_uploadImage)
	private ImageView iv_uploadImage;
	@ViewInject(R.id.gv_addImage2)
	private MyGridView gv_addImage;
	@ViewInject(R.id.tv_lengh)
	private TextView tv_lengh;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	@ViewInject(R.id.tv_zishu)
	private TextView tv_zishu;
	@ViewInject(R.id.bt_complete)
	private Button bt_complete;

	private int mDayLength;

	private String mId;

	/**
	 * Message code that the length watcher sends to mHandler, with the reason's current length as
	 * an Integer in msg.obj.
	 */
	private final int WHAT_CONTENT = 6666;

	// 显示附件图片的适配器
	private UploadImgAdapter pubishAdapter = null;
	// 选中的图片数据集
	private ArrayList<String> selectedDataLists = new ArrayList<String>();

	private String mType = null;
	// 请假多长
	private String mLengh = null;
	// 请假时间
	private String mTime = null;

	private int year = 0;
	private int month = 0;
	private int day = 0;

	/**
	 * Read back from the arguments; when it is 1, init() hides the hours row unless the bean has a
	 * positive hour count.
	 */
	private int type;
	private AppPostVacateBean postVacateBean;
	private AppVacateInfoBean appPaidLeave;

	// 比较时间的返回值
	private int compareResult = 0;
	private View view = null;
	private MyReceiver mMyReceiver = null;

	// 请假长度
	private static final int REQUEST_LENGH = 2;

	// 请假类型
	private static final int REQUEST_TYPE = 1;

	private static final int LEAVEREASON = 4;

	private int flag = 1;

	/**
	 * Stores type and the bean both in fields and in the arguments Bundle, so onCreateView can
	 * restore them when the framework re-creates the fragment without calling this method.
	 */
	public static KouxinqingjiaFragment Instance(int flag, int type,
			AppPostVacateBean postVacateBean) {
		KouxinqingjiaFragment fragment = new KouxinqingjiaFragment();
		fragment.flag = flag;
		fragment.type = type;
		fragment.postVacateBean = postVacateBean;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putSerializable("postVacateBean", postVacateBean);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_kouxinqingjia, null);
		mContext = getActivity();
		// Values from the arguments replace the fields, which covers a fragment re-created from
		// saved state.
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			postVacateBean = (AppPostVacateBean) getArguments().getSerializable("postVacateBean");
		}
		// Injection must run before init(), which writes to the annotated views; until then they
		// are null.
		ViewUtils.inject(this, view);
		registerMyReceiver();
		init();
		return view;

	}

	/** 页面初始化 **/
	private void init() {
		BaseApplication.getInstance().startLocation(mContext);

		if (postVacateBean != null) {
			if (postVacateBean.getDays() > 0) {
				tv_days.setText(postVacateBean.getDays() + "天");
			}

			// The row is shown first and hidden again only for type 1 when there is no positive
			// hour count, so for other types it stays visible even with zero hours.
			if (!StringUtil.isNull(postVacateBean.getHours() + "")) {
				rl_leavehours.setVisibility(View.VISIBLE);
				if (postVacateBean.getHours() > 0) {
					tv_hours.setText("共" + postVacateBean.getHours() + "小时");
				} else {
					if (type == 1) {
						rl_leavehours.setVisibility(View.GONE);
					}
				}
			} else {
				if (type == 1) {
					rl_leavehours.setVisibility(View.GONE);
				}
			}
		}
		refresh();
		// Passes the 300 limit, the warning text and WHAT_CONTENT, so mHandler can put the running
		// count into tv_zishu.
		et_qingjiayuanyin.addTextChangedListener(new MaxLengthWatcher(mContext,
				300, et_qingjiayuanyin, "请假原因不能超过300字", mHandler, WHAT_CONTENT));
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment; handles the length, delete
	 * and server-reply messages.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:
				int textLength = (Integer) msg.obj;
				tv_zishu.setText(textLength + "");
				break;
			case UploadImgAdapter.WHAT_DEL_MSG:// 删除当前的图片
				// currentItem is an int, so remove(int) deletes by position; the placeholder is
				// then dropped so refresh() re-adds exactly one. Example: [a, b, ""] with arg1 0
				// becomes [b, ""], then [b], then [b, ""].
				int currentItem = msg.arg1;
				selectedDataLists.remove(currentItem);
				if (selectedDataLists.contains(""))
					selectedDataLists.remove("");
				refresh();
				break;
			case HttpConstant.DOCK_PAY:
				// A null entity means no parsed reply. The message is shown for success and
				// failure alike, and only success opens LeaveActivity with flag 6 and the returned
				// vacation info.
				AppPaidLeaveEntity appPaidLeaveEntity = (AppPaidLeaveEntity) msg.obj;
				if (appPaidLeaveEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, appPaidLeaveEntity.getMsg());
				if(appPaidLeaveEntity.isSuccess()){
					appPaidLeave = appPaidLeaveEntity
					 .getAppVacationGlobal();
					Intent leaveIntent = new Intent(mContext, LeaveActivity.class);
					leaveIntent.putExtra("flag", 6);
					leaveIntent.putExtra("appPaidLeave", appPaidLeave);
					startActivity(leaveIntent);
				}
				break;
			}
		}
	};

	/**
	 * 
	 * @param oldTime
	 *            第一个日期 (yyyy-MM-dd)
	 * @param newTime
	 *            第二个日期 (yyyy-MM-dd)
	 * @return 1 ：oldTime不早于newTime compareResult = 1; 2 ：oldTime早于newTime
	 *         compareResult = 2; 0 ：解析错误
	 */
	public int compare_date(String oldTime, String newTime) {
		// Uses a new formatter on each call. Equal dates give 1 and a strictly earlier oldTime
		// gives 2. A parse failure, null input included, falls through to 0 and leaves
		// compareResult as it was.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = df.parse(oldTime);
			Date date2 = df.parse(newTime);
			if (date1.getTime() >= date2.getTime()) {
				compareResult = 1;
				return 1;
			} else if (date1.getTime() < date2.getTime()) {
				compareResult = 2;
				return 2;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	@OnClick({ R.id.rl_cause, R.id.iv_uploadImage, R.id.bt_complete, R.id.gv_addImage2 })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cause:
			// Started with startActivity, not for a result; this fragment fills the reason fields
			// only from the receiver's LEAVEREASON action.
			Intent selecIntent = new Intent(mContext, ChoosePostActivity.class);
			selecIntent.putExtra("flag", 9);
			startActivity(selecIntent);
			break;
		case R.id.bt_complete:
			// 定位
			BaseApplication.getInstance().startLocation(mContext);
			HashMap objectObjectHashMap = new HashMap();
			// Without Constant.hasParent only a toast is shown and nothing is sent.
			if (Constant.hasParent) {
				String reason = et_qingjiayuanyin.getText().toString();
				if (StringUtil.isEmpty(reason)) {
					AppUtils.showToast(mContext, "请输入请假原因");
					return;
				} else {
					try {

						if (postVacateBean != null) {
							String catetry = postVacateBean.getCategoryId();

							// A missing category is sent as an empty string rather than left out.
							if (catetry == null) {
								catetry = "";
							}
							objectObjectHashMap.put("categoryId", catetry);
							if (postVacateBean.getAppList() != null
									&& postVacateBean.getAppList().size() > 0) {
								// Each leave entry becomes indexed form keys. Two entries yield
								// leaves[0].day, leaves[0].dayType, leaves[1].day and
								// leaves[1].dayType, plus leaves[i].hours for each entry whose
								// hours pass the StringUtil.isNull check.
								for (int i = 0; i < postVacateBean.getAppList()
										.size(); i++) {

									objectObjectHashMap.put("leaves[" + i
											+ "].day", (postVacateBean
											.getAppList().get(i)).getDay());
									objectObjectHashMap.put("leaves[" + i
											+ "].dayType", (postVacateBean
											.getAppList().get(i)).getDayType());
									if (!StringUtil.isNull((postVacateBean
											.getAppList().get(i)).getHours())) {
										objectObjectHashMap.put("leaves[" + i
												+ "].hours", (postVacateBean
												.getAppList().get(i))
												.getHours());
									}
								}
							}
						}

						if (postVacateBean != null) {
							objectObjectHashMap.put("applyType",
									postVacateBean.getApplyType());
						}
						// Address and reason are URL-encoded as UTF-8 while lat and lng become
						// plain strings. Every Java platform supports UTF-8, so the catch below
						// never runs for these calls.
						objectObjectHashMap.put("address",
								URLEncoder.encode(Constant.address, "UTF-8"));
						objectObjectHashMap.put("lat", "" + Constant.latitude);
						objectObjectHashMap.put("lng",
								"" + Constant.longitude);
						objectObjectHashMap.put("reason",
								URLEncoder.encode(reason, "UTF-8"));
						objectObjectHashMap.put("access_token",
								Constant.access_token);
						objectObjectHashMap.put("sign", Constant.sign);
						// Hands over mHandler, whose DOCK_PAY case casts msg.obj to
						// AppPaidLeaveEntity, the type passed here, together with the attachment
						// paths.
						AppUtils.createWithVacate(mContext,
								HttpConstant.DOCK_PAY,
								new AppPaidLeaveEntity(), mHandler,
								objectObjectHashMap, selectedDataLists);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} else {
				AppUtils.showToast(mContext, "请先找上级");
			}

			break;
		default:
			break;
		}
	}

	// 刷新附件page
	private void refresh() {
		// Adds an empty-string slot while there are fewer than six entries; callers remove any old
		// slot first so only one remains. Example: two paths give [a, b, ""] and three grid cells,
		// and six paths get no slot.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		// A new adapter is built on each call instead of notifying the old one, so the grid shows
		// the list as it is now.
		pubishAdapter = new UploadImgAdapter(mContext, mHandler,
				selectedDataLists);
		gv_addImage.setAdapter(pubishAdapter);
	}

	@Override
	protected void lazyLoad() {
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only affects ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		filter.addAction("ISQUIT");
		filter.addAction("LEAVEREASON");
		// RECEIVER_NOT_EXPORTED exists only from Android 13 (TIRAMISU), so older releases use the
		// overload that guards the receiver with an app permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility hints can arrive before onCreateView, so mContext is also fetched here while
		// it is still null.
		if (isVisibleToUser && mContext == null) {
			mContext = getActivity();
		}
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView, so each view lifetime registers one receiver.
		if (mMyReceiver != null) {
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 4, the LEAVEREASON value, is skipped. Code 1 sets the type label and
		// category id, and code 2 sets the length.
		if (resultCode == Activity.RESULT_OK && data != null
				&& requestCode != 4) {
			if (requestCode == REQUEST_TYPE) {
				mType = data
						.getStringExtra("seletedItem");
				mId = data
						.getStringExtra("categoryId");
				tv_jine.setText(mType);
			} else if (requestCode == REQUEST_LENGH) {
				Bundle bundle = data.getExtras();
				mLengh = bundle.getString("seletedItem");// 读出数据
				// The label keeps the unit while mLengh keeps only the number: "3天" becomes "3".
				tv_lengh.setText(mLengh);
				// 去掉天这个字
				mLengh = mLengh.replaceAll("天", "");
			}
		}

	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Attachment broadcasts count only while this fragment is visible to the user; ISQUIT
			// and LEAVEREASON below are handled either way.
			if (getUserVisibleHint()) {
				// 上传附件
				if ("ADD_MATERIAL_ACTIVE".equals(intent
						.getAction())) {

					String flag = intent.getStringExtra("FLAG");
					if (!StringUtil.isEmpty(flag)
							&& "IMGPATH".equals(flag)) {
						String stringExtra = intent
								.getStringExtra("IMGPATH");
						// The slot is dropped first so the new path lands before the slot that
						// refresh() re-adds.
						if (selectedDataLists.contains(""))
							selectedDataLists.remove("");
						selectedDataLists.add(stringExtra);
						refresh();
						return;
					}
					if (!StringUtil.isEmpty(flag)
							&& "IMGPATHS".equals(flag)) {
						ArrayList<String> paths = intent
								.getStringArrayListExtra("selectedDataList");
						// A missing or empty list falls through without a refresh.
						if (paths != null && paths.size() > 0) {
							if (selectedDataLists.contains(""))
								selectedDataLists.remove("");
							for (String stringExtra : paths) {
								selectedDataLists.add(stringExtra);
							}
							refresh();
							return;
						}
					}
				}
			}

			if ("ISQUIT".equals(intent.getAction())) {
				mContext.finish();
			}
			if ("LEAVEREASON".equals(intent.getAction())) {

				Serializable appCategory = intent
						.getSerializableExtra("appCategory");
				if (appCategory != null) {
					// The category name goes into both the label and the editable reason,
					// replacing any typed text.
					AppCategory ac = (AppCategory) appCategory;
					tv_leaveVause.setText(ac.getName());
					et_qingjiayuanyin.setText(ac.getName());
				}
			}
		}

	}
}
