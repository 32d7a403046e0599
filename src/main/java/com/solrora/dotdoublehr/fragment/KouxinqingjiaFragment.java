/*
 * Runs the salary-deducted leave request form: the user picks a leave type, a duration and a start
 * date with half-day choice, types a reason and may attach pictures, then submits. The three
 * choices come from WheeHolidayTypeActiviy screens opened for result, and onActivityResult stores
 * them in the m-prefixed fields and position fields. Network calls go through HttpResult and their
 * replies return as messages to mHandler, which drives the next step. If pictures are attached,
 * submission first uploads them and sends the leave request only after the upload reply gives an
 * image id. A successful submit opens LeaveActivity with the returned record.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solrora.dotdoublehr.activity.LeaveActivity;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppPaidLeave;
import com.solrora.dotdoublehr.bean.UrlsBean;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 扣薪请假的fragment
 */
public class KouxinqingjiaFragment extends BaseFragment {
	/**
	 * Request codes for the three picker screens; onActivityResult uses them to tell which
	 * selection came back.
	 */
	private static final int REQUEST_TYPE = 1;
	private static final int REQUEST_LENGH = 2;
	private static final int REQUEST_TIME = 3;
	@ViewInject(R.id.iv_uploadImage)
	private ImageView iv_uploadImage;
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	@ViewInject(R.id.tv_lengh)
	private TextView tv_lengh;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.gv_addImage2)
	private MyGridView gv_addImage;
	@ViewInject(R.id.bt_complete)
	private Button bt_complete;
	@ViewInject(R.id.rl_kouxinqingjia)
	private RelativeLayout rl_kouxinqingjia;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@ViewInject(R.id.et_qingjiayuanyin)
	private EditText et_qingjiayuanyin;
	@ViewInject(R.id.tv_zishu)
	private TextView tv_zishu;
	@ViewInject(R.id.rl_qingjialeixing)
	private RelativeLayout rl_qingjialeixing;
	@ViewInject(R.id.rl_qingjiashijian)
	private RelativeLayout rl_qingjiashijian;
	@ViewInject(R.id.rl_qingjiashichang)
	private RelativeLayout rl_qingjiashichang;
	private View view;
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Paths shown in the picture grid; an empty string is the add-picture slot, which refresh
	 * appends while the list has fewer than 6 entries.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	private String mType = null;
	private String mLengh = null;
	private String mTime = null;
	private AppPaidLeave appPaidLeave;
	private UrlsBean urls;
	private int year;
	private int month;
	private int day;
	private String date;
	/**
	 * Result of the last compare_date call; OnClick reads it to stop a start date that is earlier
	 * than today.
	 */
	private int i;
	private String mCause;
	/**
	 * Selection indexes returned by the pickers and sent back to them so they reopen on the
	 * previous choice; position5 also picks morning (0) or afternoon for the start time.
	 */
	private int position1;
	private int position2;
	private int position3;
	private int position4;
	private int position5;
	private int position6;
	/**
	 * Counts how many times a start time has been chosen and is passed to the time picker as
	 * "first".
	 */
	private int first;
	private String mId;
	/**
	 * Id from the image upload reply; it keeps the Java default 0 until an upload succeeds.
	 */
	private long imageId;
	private MyReceiver mMyReceiver;
	private double days;
	/**
	 * Message code MaxLengthWatcher posts to mHandler with the current reason length as an
	 * Integer.
	 */
	private final int WHAT_CONTENT = 6666;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_kouxinqingjia, null);
		mContext = getActivity();
		// Injection must come before init, because init uses the injected views and grid.
		ViewUtils.inject(this, view);
		// Registered here and unregistered in onDestroyView, so the pair follows the view's
		// lifetime.
		registerMyReceiver();
		init();
		return view;
	}

	private void init() {
		// Starts the grid with only the add-picture slot.
		refresh();
		et_qingjiayuanyin.addTextChangedListener(new MaxLengthWatcher(mContext,
				120, et_qingjiayuanyin, "请假原因不能超过120字", mHandler,
				WHAT_CONTENT));
		et_qingjiayuanyin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Looks at the character just before the cursor, the one just typed; typing an
				// emoji after "ab" checks index 2 and deletes it.
				int index = et_qingjiayuanyin.getSelectionStart() - 1;
				if (index >= 0) {
					char c = s.charAt(index);
					if (StringUtil.isEmojiCharacter(c)) {
						Editable edit = et_qingjiayuanyin.getText();
						edit.delete(index, index + 1);// 删除emoji输入
					}
				}
			}
		});
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		// Today's date without zero padding, e.g. month 3 and day 5 end in "-3-5"; the default
		// lenient parse in compare_date still reads it.
		date = year + "-" + month + "-" + day;
	}

	/**
	 * Parses both strings as yyyy-MM-dd and returns 1 when DATE1 is the same as or later than
	 * DATE2, 2 when it is earlier, and also stores that value in i.
	 */
	public int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() >= dt2.getTime()) {// 表示请假时间晚于现在的日期（起始时间不能早于当前时间）
				i = 1;
				return i;
			} else if (dt1.getTime() < dt2.getTime()) {
				i = 2;
				return i;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached only when parsing fails; i then keeps whatever the previous call left in it.
		return 0;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			UrlsEntity urlsEntity;
			AppPaidLeaveEntity aplEntity;
			switch (msg.what) {
			// Code 287 carries the picture upload reply; on success its id becomes imageId and the
			// leave request is sent with it.
			case 287:
				urlsEntity = (UrlsEntity) msg.obj;
				if (urlsEntity != null) {
					AppUtils.showToast(mContext, urlsEntity.getMsg());
					if (urlsEntity.isSuccess()) {
						urls = urlsEntity.getUrls();
						imageId = urls.getId();
						if (hasLocationValue(Constant.latitude)
								&& hasLocationValue(Constant.longitude)) {
							// Morning start (position5 0) is sent as isPm "false", any other
							// choice as "true".
							if (position5 == 0) {
								getDockPay(mId, mLengh, mTime, mCause,
										imageId, Constant.latitude + "",
										Constant.longitude + "",
										Constant.access_token + "",
										Constant.sign + "", "false");
							} else {
								getDockPay(mId, mLengh, mTime, mCause,
										imageId, Constant.latitude + "",
										Constant.longitude + "",
										Constant.access_token + "",
										Constant.sign + "", "true");
							}
						} else {
							AppUtils.showToast(mContext, "获取位置信息错误");
						}
					}
				}
				break;
			// Code 296 carries the submit reply; on success the returned record goes to
			// LeaveActivity with flag 6.
			case 296:
				aplEntity = (AppPaidLeaveEntity) msg.obj;
				if (aplEntity != null) {
					AppUtils.showToast(mContext, aplEntity.getMsg());
					if (aplEntity.isSuccess()) {
						appPaidLeave = aplEntity.getAppPaidLeave();
						Intent intent = new Intent(mContext,
								LeaveActivity.class);
						intent.putExtra("flag", 6);
						intent.putExtra("appPaidLeave", appPaidLeave);
						startActivity(intent);
					}
				}
				break;
			// Code 1000 removes the picture at arg1; for ["a","b",""] and arg1 0, the list becomes
			// ["b"] once the slot is dropped, and refresh makes it ["b",""].
			case 1000:
				int position = msg.arg1;
				selectedDataLists.remove(position);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh();
				break;
			case WHAT_CONTENT:
				int len_title = (Integer) msg.obj;
				// Shows the reason length reported by MaxLengthWatcher.
				tv_zishu.setText(len_title + "");
				break;
			case 5:
				// Code 5 carries the leave type list; the type picker opens only when the list has
				// entries, otherwise a toast says there are none.
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity) msg.obj;
				if (categoriesEntity != null) {
					if (categoriesEntity.isSuccess()) {
						if (categoriesEntity.getAppCategories() != null
								&& categoriesEntity.getAppCategories().size() > 0) {
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 101);
							intent.putExtra("position1", position1);
							startActivityForResult(intent, REQUEST_TYPE);
						} else {
							AppUtils.showToast(mContext, "暂无请假类型");
						}
					} else {
						AppUtils.showToast(mContext, "暂无请假类型");
					}
				}
				break;
			}
		}
	};

	@OnClick({ R.id.rl_qingjialeixing, R.id.rl_qingjiashijian,
			R.id.rl_qingjiashichang, R.id.bt_complete })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_qingjialeixing:// 请假类型
			// Guarded against double taps because each tap starts a network request.
			if (!NoDoubleClickUtils.isDoubleClick()) {
				categoryList("paidLeave");
			}
			break;
		case R.id.rl_qingjiashijian:// 请假时间
			// type 2 with vacuse 66 selects the start-time picker; the saved positions and first
			// restore its previous state.
			Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent.putExtra("type", 2);
			intent.putExtra("vacuse", 66);
			intent.putExtra("position2", position2);
			intent.putExtra("position3", position3);
			intent.putExtra("position4", position4);
			intent.putExtra("position5", position5);
			intent.putExtra("isPm", true);
			intent.putExtra("first", first);
			startActivityForResult(intent, REQUEST_TIME);
			break;
		case R.id.rl_qingjiashichang:// 请假时长
			Intent intent1 = new Intent(mContext, WheeHolidayTypeActiviy.class);
			// type 3 opens the duration picker, reusing the "position1" key with position6.
			intent1.putExtra("type", 3);
			intent1.putExtra("position1", position6);
			startActivityForResult(intent1, REQUEST_LENGH);
			break;
		case R.id.bt_complete:// 提交
			// Submitting requires Constant.hasParent; otherwise a toast asks the user to find a
			// superior first.
			if (!Constant.hasParent) {
				AppUtils.showToast(mContext, "请先找上级");
				return;
			}
			int length = 2;
			// Runs before the empty checks; when mTime is still null the parse fails inside
			// compare_date and is caught there.
			compare_date(mTime, date);
			mCause = et_qingjiayuanyin.getText().toString();
			if (StringUtil.isEmpty(mType)) {
				AppUtils.showToast(mContext, "请选择请假类型");
				return;
			} else if (StringUtil.isEmpty(mLengh)) {
				AppUtils.showToast(mContext, "请选择请假时长");
				return;
			} else if (StringUtil.isEmpty(mTime)) {
				AppUtils.showToast(mContext, "请选择起始时间");
				return;
			} else if (i == length) {
				AppUtils.showToast(mContext, "起始时间不能早于当前时间");
				return;
			} else if (StringUtil.isEmpty(mCause)) {
				AppUtils.showToast(mContext, "请输入请假原因");
				return;
			}
			// Above 1 means a real picture is present, since the list alone holds only the add
			// slot.
			if (selectedDataLists.size() > 1) {
				// 如果有图片，调用上次图片接口
				AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists);
			} else {
				// Without pictures the request goes straight out with the current imageId; the
				// same location check and half-day choice as in code 287 apply.
				if (hasLocationValue(Constant.latitude)
						&& hasLocationValue(Constant.longitude)) {
					if (position5 == 0) {
						getDockPay(mId, mLengh, mTime, mCause, imageId,
								Constant.latitude + "",
								Constant.longitude + "",
								Constant.access_token + "", Constant.sign + "",
								"false");
					} else {
						getDockPay(mId, mLengh, mTime, mCause, imageId,
								Constant.latitude + "",
								Constant.longitude + "",
								Constant.access_token + "", Constant.sign + "",
								"true");
					}
				} else {
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
			}
			break;
		}
	}

	private void refresh() {
		// Caps the grid: the add slot is only appended while there are fewer than 6 entries.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		// The adapter is rebuilt on every change and gets mHandler so it can post code 1000.
		pubishAdapter = new UploadImgAdapter(mContext, mHandler,
				selectedDataLists);
		gv_addImage.setAdapter(pubishAdapter);
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// High priority so this receiver comes early among ordered receivers of these actions.
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		filter.addAction("ISQUIT");
		// From API 33 the receiver is registered as not exported; earlier, senders must hold the
		// given permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Picture broadcasts are handled only while this fragment is visible; "ISQUIT" is
			// acted on only while it is not, and then finishes the host.
			if (getUserVisibleHint()) {
				if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
					String flag = intent.getStringExtra("FLAG");
					if (!StringUtil.isEmpty(flag)
							&& "IMGPATH".equals(flag)) {
						String picPath = intent.getStringExtra("IMGPATH");
						// The add slot is removed before appending so that refresh puts it back at
						// the end.
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						selectedDataLists.add(picPath);
						refresh();
					}

					if (!StringUtil.isEmpty(flag)
							&& "IMGPATHS".equals(flag)) {
						List<String> selectedDataList = intent
								.getStringArrayListExtra("selectedDataList");
						if (selectedDataList != null
								&& selectedDataList.size() > 0) {
							if (selectedDataLists.contains("")) {
								selectedDataLists.remove("");
							}
							for (String path : selectedDataList) {
								selectedDataLists.add(path);
							}
							refresh();
						}
					}
				}
			} else {
				if ("ISQUIT".equals(intent.getAction())) {
					mContext.finish();
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Restores mContext if the fragment becomes visible before it was set.
			if (mContext == null) {
				mContext = getActivity();
			}
		}
	}

	@Override
	public void onDestroyView() {
		if (mMyReceiver != null) {
			// mMyReceiver is non-null only once registerMyReceiver has run.
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers or results without data leave the current choices unchanged.
		if (resultCode == mContext.RESULT_OK && data != null) {
			if (requestCode == REQUEST_TYPE) {
				mType = data.getStringExtra("seletedItem");
				mId = data.getStringExtra("categoryId");
				position1 = data.getIntExtra("position1", 0);
				tv_type.setText(mType);
			} else if (requestCode == REQUEST_LENGH) {
				mLengh = data.getExtras().getString("seletedItem");
				position6 = data.getIntExtra("position1", 0);
				tv_lengh.setText(mLengh);
				// The label keeps the unit while the value sent drops it, e.g. "1.5天" becomes
				// "1.5".
				mLengh = mLengh.replaceAll("天", "");
			} else if (requestCode == REQUEST_TIME) {
				mTime = data.getExtras().getString("seletedItem");
				position2 = data.getIntExtra("position2", 0);
				position3 = data.getIntExtra("position3", 0);
				position4 = data.getIntExtra("position4", 0);
				position5 = data.getIntExtra("position5", 0);
				// Each accepted start time increments first, which the next time picker receives.
				first++;
				if (position5 == 0) {
					tv_time.setText(mTime + " " + "上午");
				} else {
					tv_time.setText(mTime + " " + "下午");
				}
			}
		}
	}

	/**
	 * Sends the leave request through HttpResult, which shows a loading message and replies to
	 * mHandler.
	 */
	private void getDockPay(String paidLeaveId, String mLengh, String beginDate,
			String reason, long imageTempId, String lat, String lng,
			String access_token, String sign, String isPm) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDockPay(paidLeaveId, mLengh, beginDate, reason,
				imageTempId, lat, lng, access_token, sign, isPm);
	}

	private void categoryList(String categoryType) {
		// Asks for the company's categories of the given type; the reply drives the code 5 branch.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(Constant.companyId, categoryType,
				Constant.sign);
	}

	/**
	 * True only when the value exists and its text form is not empty, as used for
	 * Constant.latitude and Constant.longitude.
	 */
	private static boolean hasLocationValue(Object value) {
		return value != null && !StringUtil.isEmpty(value.toString());
	}

}
