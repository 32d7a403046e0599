/*
 * Builds a time-off request form: the user types working hours and a reason, picks start and end
 * times in WheeHolidayTypeActiviy, and the filled AppSetLeaveBean is handed to
 * SelectRecipientsActivity. The picker reports back through a "SetLeave" broadcast caught by
 * MyReceiver, and onActivityResult handles the same picks by request code; both store the chosen
 * text in mTime or endTime and keep the wheel positions so the picker reopens where the user left
 * it. Checks are split: a layout listener vets the hours field each time the soft keyboard is
 * closed, and the submit click requires all four inputs before sending.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.SelectRecipientsActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppSetLeaveBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 请假
 */
public class AppLeaveFragment extends BaseFragment {

	private View view;

	/**
	 * This is a message code, not a length: MaxLengthWatcher posts the typed count under this what
	 * value, and mHandler matches on it.
	 */
	private final int WHAT_CONTENT = 6666;//理由最多字数
	@ViewInject(R.id.et_cause)
	private EditText et_cause;
	@ViewInject(R.id.tv_number)
	private TextView tv_number;
	@ViewInject(R.id.rl_tiaoxiu)
	private RelativeLayout rl_tiaoxiu;//调休类型
	@ViewInject(R.id.rl_leave)
	private RelativeLayout rl_leave;
	@ViewInject(R.id.bt_sure)
	private Button bt_sure;
	@ViewInject(R.id.rl_tiaoxiushijian)
	private RelativeLayout rl_tiaoxiushijian;
	@ViewInject(R.id.rl_tiaoxiushichang)
	private RelativeLayout rl_tiaoxiushichang;
	@ViewInject(R.id.tv_length)
	private TextView tv_length;
	@ViewInject(R.id.et_start_leave)
	private EditText et_start_leave;//调休工时

	@ViewInject(R.id.tv_endtime)
	private TextView tv_endtime;
	@ViewInject(R.id.rl_endTime)
	private RelativeLayout rl_endTime;
	private int position1;//时间长度孙位置

	/**
	 * position2 to position4 keep the wheel positions of the last start-time pick and are sent
	 * back to the picker when it reopens; position6 to position8 do the same for the end time.
	 */
	private int position2;
	private int position3;
	private int position4;


	private int position6;
	private int position7;
	private int position8;

	/**
	 * Start time text from the picker; it stays empty until a pick arrives, which is what the
	 * submit check tests.
	 */
	private String mTime = "";
	/**
	 * Count of start-time and end-time picks, sent to the picker as the "first" extra; zero means
	 * that time has not been picked yet.
	 */
	private int first = 0;
	private int first1 = 0;
	private int type = 0;
	private String mLength;
	/**
	 * Built in onCreateView as year-month-day without zero padding, so one-digit months and days
	 * stay one digit.
	 */
	private String date = "";
	private int year = 0;
	private int month = 0;
	private int day = 0;
	private float mDay;
	private int mDayLength = 0;
	private String mStartTime = "";

	private AppSetLeaveBean appSetLeaveBean; //请假申请的单体对象
	private ViewTreeObserver vtb1;
	private String mReason = ""; //请假理由
	private String endTime = "";
	/**
	 * Request codes matched in onActivityResult, together with TIME_DAYS.
	 */
	private static final int REQUEST_LENGH = 2;
	private static final int REQUEST_ENDTIME = 4;//结束
	private final int TIME_DAYS = 8888;
	/**
	 * Written only by Instance.
	 */
	private int flag = 0;

	private MyReceiver myReceiver = null;
	private int compareResult = 0; //日期比较的结果值

	// 显示理由已输入的字数
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_CONTENT) {
				// The watcher must post an Integer in obj, or this cast throws.
				int count = (Integer) msg.obj;
				tv_number.setText("" + count);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so the container's layout params are not applied to the root.
		view = inflater.inflate(R.layout.fragment_leave, null);
		mContext = getActivity();
		// Injection must come before init, because init and judge use the injected views.
		ViewUtils.inject(this, view);
		init();
		// The receiver lives from here until onDestroyView unregisters it.
		rigiterBroadcast();
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get the calendar month.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		date = year + "-" + month + "-" + day;
		return view;

	}

	/**
	 * Sets flag straight on the new instance's field.
	 */
	public static AppLeaveFragment Instance(int flag) {
		AppLeaveFragment appLeaveFragment = new AppLeaveFragment();
		appLeaveFragment.flag = flag;
		return appLeaveFragment;
	}

	private void init() {
		// Caps the reason at 120 characters, shows the given message when that is exceeded, and
		// posts the running count to mHandler under WHAT_CONTENT.
		et_cause.addTextChangedListener(new MaxLengthWatcher(mContext,
				120, et_cause, "请假原因不能超过120字", mHandler, WHAT_CONTENT));
		judge();

		StringUtil.inputDotLimit(mContext, et_start_leave, 1);

	}

	@Override
	protected void lazyLoad() {

	}

	@OnClick({R.id.rl_tiaoxiushichang, R.id.rl_tiaoxiushijian, R.id.bt_sure, R.id.rl_endTime})
	public void OnClick(View view) {
		Intent intent;
		switch (view.getId()) {


			case R.id.rl_endTime:
				intent = new Intent(mContext,
						WheeHolidayTypeActiviy.class);
				// mTiao is echoed back in the "SetLeave" broadcast, where 2 routes the pick into
				// the end-time fields.
				intent.putExtra("type", 22);
				intent.putExtra("position2", position6);
				intent.putExtra("position3", position7);
				intent.putExtra("position4", position8);
				intent.putExtra("first", first1);
				intent.putExtra("mTiao", 2);
				startActivity(intent);
				break;
			case R.id.bt_sure: //发送申请：

				// A second tap within the guard's window is dropped before any work is done.
				if (NoDoubleClickUtils.isDoubleClick()) {
					return;
				}

				// 开启定位
				BaseApplication.getInstance().startLocation(mContext);
				// 创建请假的对象
				AppSetLeaveBean appSetLeaveBean = new AppSetLeaveBean();
				mReason = et_cause.getText().toString().trim();
				mLength = et_start_leave.getText().toString().trim();

				// Checks run in a fixed order: hours, start time, end time, reason; the first one
				// missing shows its toast and ends the click.
				if(StringUtil.isEmpty(mLength)){
					AppUtils.showToast(mContext, "请输入调休工时");
					return ;
				}
				if(StringUtil.isEmpty(mTime)){
					AppUtils.showToast(mContext, "请选择开始时间");
					return ;
				}
				if(StringUtil.isEmpty(endTime)){
					AppUtils.showToast(mContext, "请选择结束时间");
					return ;
				}
				if(StringUtil.isEmpty(et_cause.getText().toString().trim())){
					AppUtils.showToast(mContext, "请输入调休原因");
					return ;
				}

				appSetLeaveBean.setBeginDate(mTime);
				appSetLeaveBean.setEndDate(endTime);
				appSetLeaveBean.setReason(mReason);
				appSetLeaveBean.setWorkingHours(mLength);

				if(!StringUtil.isEmpty(Constant.latitude+"") && !StringUtil.isEmpty(Constant.longitude+"")){

					intent = new Intent(mContext,
							SelectRecipientsActivity.class);
					intent.putExtra("flag", 3);
					// The bean must be Serializable or Parcelable for this putExtra overload to
					// compile.
					intent.putExtra("appSetLeaveBean", appSetLeaveBean);
					startActivity(intent);
				}else{
					AppUtils.showToast(mContext, "获取位置信息错误");
				}

				break;

			case R.id.rl_tiaoxiushijian:

				intent = new Intent(mContext,
						WheeHolidayTypeActiviy.class);
				// mTiao 1 makes the broadcast reply fill the start-time fields.
				intent.putExtra("type", 22);
				intent.putExtra("position2", position2);
				intent.putExtra("position3", position3);
				intent.putExtra("position4", position4);
				intent.putExtra("mTiao", 1);
				intent.putExtra("first", first);
				startActivity(intent);
				break;
				default:
					break;
		}
	}


	//软键盘监听
	public void judge() {
		// The listener runs on every layout pass of rl_leave, not only on keyboard changes, and
		// stays attached for the life of the view.
		rl_leave.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {


				Rect r = new Rect();
				//获取屏幕的可视区域
				rl_leave.getWindowVisibleDisplayFrame(r);

				//获取屏幕的高
				int screenHeight = rl_leave.getRootView().getHeight();

				//键盘高度
				int heightDifference = screenHeight - r.bottom;
				// A gap over 100 pixels between the root height and the visible bottom is treated
				// as the keyboard being open, and no check is made then.
				if (heightDifference > 100) {

				} else {
					if (!StringUtil.isEmpty(et_start_leave.getText().toString().trim())) {

						try{

							// Example: "0.3" is below 0.5, so the field is cleared; the next parse
							// then reads an empty string and throws, which the catch swallows.
							// "1.25" % 0.5 is 0.25, so it is cleared; "1.5" passes both tests.
							if (Double.parseDouble(et_start_leave.getText().toString().trim()) < 0.5) {
								AppUtils.showToast(mContext, "输入的请假工时最低为0.5小时");
								et_start_leave.setText("");
							}
							if (Double.parseDouble(et_start_leave.getText().toString().trim()) % 0.5 !=0) {
								AppUtils.showToast(mContext, "输入的工时只能是0.5的倍数");
								et_start_leave.setText("");
							}
						}catch (Exception e){

						}
					}

				}
			}
		});
	}



	private  class  MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "SetLeave" action is handled; mTiao 1 fills the start time, 2 fills the end
			// time, and any other value is ignored.
			String action=intent.getAction();
			if("SetLeave".equals(action)){
				int mTiao = intent.getIntExtra("mTiao",0);
				if(mTiao == 1){
					first++;// 点击
					position2 = intent.getIntExtra("position2", 0);
					position3 = intent.getIntExtra("position3", 0);
					position4 = intent.getIntExtra("position4", 0);
					mTime = intent.getStringExtra("seletedItem");// 时间
					tv_length.setText(mTime);
				}else if(mTiao == 2){
					first1++;// 点击
					position6 = intent.getIntExtra("position2", 0);
					position7 = intent.getIntExtra("position3", 0);
					position8 = intent.getIntExtra("position4", 0);
					endTime = intent.getStringExtra("seletedItem");// 时间
					tv_endtime.setText(endTime);
				}


			}
		}
	}


	private void rigiterBroadcast(){


		myReceiver = new MyReceiver();
		IntentFilter intentFilter=new IntentFilter();
		// Priority only affects ordered broadcasts; for normal ones all matching receivers get the
		// intent.
		intentFilter.setPriority(1000);
		intentFilter.addAction("SetLeave");
		// Registered on the host context, so it must be unregistered with that same context in
		// onDestroyView.
		mContext.registerReceiver(myReceiver,intentFilter);

	}
	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * 时间比较
	 *
	 * @param length
	 * @param starttime
	 * @param endTime
	 * @return
	 */
	public boolean getDate(String length, String starttime, String endTime) {
		long year;
		long time;
		try {
			// Hours are turned into milliseconds, e.g. "8" gives 28,800,000; a decimal such as
			// "1.5" fails Long.parseLong and the method returns false.
			year = Long.parseLong(length) * 60L * 60L * 1000L;

			//转化时间戳
			long time1 = AppUtils.dateToStamp_one(starttime + " 00:00");
			long time2 = AppUtils.dateToStamp_one(endTime + " 00:00");
			// The span counts the end day in full: both stamps are midnight, so one day is added,
			// and a same-day range gives 86,400,000 ms, which covers "8" hours and returns true.
			time = time2 + 86400000L - time1;
			if (time >= year) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks change nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			// Same handling as the mTiao 1 branch of MyReceiver.
			case REQUEST_LENGH:

				Bundle bundle = data.getExtras();
				first++;// 点击
				position2 = data.getIntExtra("position2", 0);
				position3 = data.getIntExtra("position3", 0);
				position4 = data.getIntExtra("position4", 0);
				mTime = bundle.getString("seletedItem");// 时间
				tv_length.setText(mTime);
				break;

			case TIME_DAYS: // 请假天数

				// The picker returns a zero-based index, so index 2 writes "3天" into the hours
				// field while mDay keeps the raw index 2.
				int seletedItem = data.getIntExtra("seletedItem", 0);
				position1 = data.getIntExtra("position1", 0);
				mDayLength = seletedItem + 1;
				mDay = Float.valueOf(seletedItem);
				et_start_leave.setText(mDayLength + "天");
				break;


			case REQUEST_ENDTIME:

				// Same handling as the mTiao 2 branch of MyReceiver.
				first1++;// 点击
				Bundle bundle1 = data.getExtras();

				position6 = data.getIntExtra("position2", 0);
				position7 = data.getIntExtra("position3", 0);
				position8 = data.getIntExtra("position4", 0);
				endTime = bundle1.getString("seletedItem");// 时间
				tv_endtime.setText(endTime);
				break;


		}
	}

	/**
	 * Parses both strings as yyyy-MM-dd and returns 1 when DATE1 is the same as or later than
	 * DATE2, 2 when earlier, and 0 if either fails to parse; compareResult is updated only on the
	 * first two outcomes.
	 */
	public int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() >= dt2.getTime()) {
				compareResult = 1;
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				compareResult = 2;
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}


}
