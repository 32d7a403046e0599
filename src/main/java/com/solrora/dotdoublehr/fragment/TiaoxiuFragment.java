/*
 * Shows the user's remaining compensatory leave as a scale and sends requests to bank leave or
 * take leave. Each time the fragment becomes visible, it asks HttpResult for the balance. The
 * reply arrives on mHandler, which stores it in days and calls setData to draw colored blocks and
 * slide the indicator. Two picker rows open WheeHolidayTypeActiviy, and their results fill
 * mStartTime (the chosen length) and mTime (the chosen date). The two buttons check those fields
 * and Constant state, record the action in type, and send the request; on a successful reply the
 * handler opens CunjiaActivity with the same values.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.CunjiaActivity;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppLeaveCompleteEntity;
import com.solrora.dotdoublehr.entity.AppRemainDaysEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.BaseUtil;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TiaoxiuFragment extends BaseFragment {
	@ViewInject(R.id.tv_start) 
	private TextView tv_start;
	@ViewInject(R.id.tv_length) 
	private TextView tv_length;
	@ViewInject(R.id.tv_cunjia) 
	private TextView tv_cunjia;
	@ViewInject(R.id.tv_qujia) 
	private TextView tv_qujia;
	@ViewInject(R.id.rl_tiaoxiushijian) 
	private RelativeLayout rl_tiaoxiushijian;
	@ViewInject(R.id.rl_tiaoxiushichang) 
	private RelativeLayout rl_tiaoxiushichang;
	@ViewInject(R.id.fl_kedu) 
	private FrameLayout fl_kedu;
	@ViewInject(R.id.iv_kedu) 
	private TextView iv_kedu;
	@ViewInject(R.id.ll_kedu) 
	private LinearLayout ll_kedu1;
	private ViewTreeObserver vtb1;
	/**
	 * Holds the length chosen in the REQUEST_TIME picker, with the trailing day character removed.
	 * It stays null until a pick returns, and while null both buttons stop at a toast.
	 */
	private String mStartTime = null;
	/**
	 * Holds the date chosen in the REQUEST_LENGH picker; the take button compares it with date
	 * before sending.
	 */
	private String mTime = null;
	/**
	 * One twenty-fourth of the screen width, so the up to twelve blocks on each side of the center
	 * fill the width.
	 */
	private int moveWidth = 0;
	private double days = 0;
	private int year = 0;
	private int month = 0;
	private int day = 0;
	/**
	 * Today as year-month-day without zero padding, built once in onCreateView; compare_date
	 * parses it back.
	 */
	private String date = null;
	private int compareResult = 0;
	/**
	 * Set to 1 by the bank button and 2 by the take button; the handler reads it to choose the
	 * CunjiaActivity extras.
	 */
	private int type = 0;
	private View view = null;
	/**
	 * Picker indices passed to and from the picker so it can reopen on the previous choice;
	 * position5 of 0 means morning, and any other value means afternoon.
	 */
	private int position1 = 0;
	private int position2 = 0;
	private int position3 = 0;
	private int position4 = 0;
	private int position5 = 0;
	/**
	 * Counts how many date results have returned; it is sent to the picker each time it opens.
	 */
	private int first = 0;
	private int myDays = 0;
	private FrameLayout.LayoutParams layoutParams;
	private int leftMargen = 0;
	/**
	 * The indicator's background from the layout, kept so a positive balance can restore it after
	 * a negative one set the red resource.
	 */
	private Drawable keduBackground;
	private static final int REQUEST_CODE = 1;
	private static final int REQUEST_LENGH = 2;
	private static final int REQUEST_TIME = 3;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tiaoxiu, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		keduBackground = iv_kedu.getBackground();
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		date = year + "-" + month + "-" + day;
		return view;
	}

	/**
	 * Redraws the scale from days. A nonzero balance is rounded away from zero, so any fraction
	 * counts as a whole block and myDays is never 0 here. For example, 2.5 gives 3 and -2.5 gives
	 * -3, each capped at 12 blocks of moveWidth.
	 */
	protected void setData() {
		if (days != 0) {
			int width = BaseUtil.getWidth(mContext);
			moveWidth = width / 24;
			if (ll_kedu1 != null) {
				ll_kedu1.removeAllViews();
			}
			if (days > 0) {
				myDays = (int) Math.ceil(days);
			} else {
				myDays = (int) Math.floor(days);
			}
			if (myDays > 0) {
				if (myDays >= 12) {
					myDays = 12;
				}
				// With a 1080 pixel width, moveWidth is 45 and positive blocks start at the center
				// margin of 540.
				leftMargen = width / 2;
				iv_kedu.setBackgroundDrawable(keduBackground);
				for (double i = 0; i < myDays; i++) {
					ImageView imageView = new ImageView(mContext);
					imageView.setPadding(1, 0, 0, 0);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							moveWidth, ViewGroup.LayoutParams.MATCH_PARENT);
					imageView.setLayoutParams(params);
					imageView.setImageResource(R.drawable.lamsexiaokuai);
					ll_kedu1.addView(imageView);
					// Each pass builds the same params with the center margin; only the last one
					// is applied below.
					layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(leftMargen, 0, 0, 0);
				}
			} else {
				if (myDays <= -12) {
					myDays = -12;
				}
				iv_kedu.setBackgroundResource(R.drawable.shengyutianshu2);
				for (int i = 0; i < Math.abs(myDays); i++) {
					ImageView imageView = new ImageView(mContext);
					imageView.setPadding(1, 0, 0, 0);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							moveWidth, ViewGroup.LayoutParams.MATCH_PARENT);
					imageView.setLayoutParams(params);
					imageView.setImageResource(R.drawable.hongsexiaokuai);
					ll_kedu1.addView(imageView);
				}
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				// Negative blocks are placed so they end at the center. For -3 at width 1080 the
				// margin is 45 × 9 = 405, and three blocks reach 540.
				leftMargen = moveWidth * (myDays + 12);
				layoutParams.setMargins(leftMargen, 0, 0, 0);
			}
			ll_kedu1.setLayoutParams(layoutParams);
			vtb1 = ll_kedu1.getViewTreeObserver();
			// The animation waits for a layout pass so the newly added blocks are measured; the
			// listener removes itself so it fires once per setData.
			vtb1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					// The indicator moves at most 11 steps, one fewer than the 12 drawn blocks,
					// and this writes the myDays field itself.
					if (myDays > 0) {
						if (myDays >= 12) {
							myDays = 11;
						}
					} else if(myDays < 0){
						if (myDays <= -12) {
							myDays = -11;
						}
					}
					// Shifts the indicator moveWidth per day, right for a positive balance and
					// left for a negative one, e.g. 3 × 45 = 135 pixels; setFillAfter keeps it at
					// the end position.
					Animation translateAnimation = new TranslateAnimation(0, moveWidth * myDays, 0, 0);
					translateAnimation.setDuration(2000);
					translateAnimation.setInterpolator(mContext, android.R.anim.accelerate_decelerate_interpolator);
					translateAnimation.setFillAfter(true);
					iv_kedu.startAnimation(translateAnimation);
					ll_kedu1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
		} else {
			// A zero balance removes all blocks and clears the animation, so the indicator returns
			// to its laid-out position.
			if (ll_kedu1 != null) {
				ll_kedu1.removeAllViews();
			}
			iv_kedu.clearAnimation();
		}
	}

	@OnClick({R.id.rl_tiaoxiushijian, R.id.rl_tiaoxiushichang, R.id.tv_qujia,
			R.id.tv_cunjia })
	public void OnClick(View v) {
		// The picker rows pass their stored indices so the picker can show the previous selection.
		// The buttons check in order: superior known, length chosen, date chosen. They stop at the
		// first failed check with a toast.
		switch (v.getId()) {
		case R.id.rl_tiaoxiushijian:
			Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent.putExtra("type", REQUEST_LENGH);
			intent.putExtra("position2", position2);
			intent.putExtra("position3", position3);
			intent.putExtra("position4", position4);
			intent.putExtra("position5", position5);
			intent.putExtra("isPm", true);
			intent.putExtra("first", first);
			startActivityForResult(intent, REQUEST_LENGH);
			break;
		case R.id.rl_tiaoxiushichang:
			Intent intent1 = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent1.putExtra("type", REQUEST_TIME);
			intent1.putExtra("position1", position1);
			startActivityForResult(intent1, REQUEST_TIME);
			break;
		case R.id.tv_qujia:
			type = 2;
			if (!Constant.hasParent) {
				AppUtils.showToast(mContext, "请先找上级");
				break;
			}
			if (mStartTime == null) {
				Toast.makeText(mContext, "请选择调休时长", Toast.LENGTH_SHORT).show();
				break;
			} else {
				if (mTime == null) {
					Toast.makeText(mContext, "请选择起始时间", Toast.LENGTH_SHORT)
							.show();
					break;
				} else {
					if (mStartTime != null && mTime != null) {
						// compare_date stores its outcome in compareResult, which is read next: a
						// date of today or later gives 1, and an earlier date gives 2.
						compare_date(mTime, date);
						if (compareResult == 1) {
							// Latitude and longitude are turned into strings before the emptiness
							// check.
							if (!StringUtil.isEmpty("" + Constant.latitude)
									&& !StringUtil.isEmpty(""
											+ Constant.longitude)) {
								// A position5 of 0 (morning) sends "false" as isPm, and any other
								// value sends "true".
								if (position5 == 0) {
									getPaidLeave(mStartTime, mTime, false, ""
											+ Constant.latitude, ""
											+ Constant.longitude, ""
											+ Constant.access_token, ""
											+ Constant.sign, "false");
								} else {
									getPaidLeave(mStartTime, mTime, false, ""
											+ Constant.latitude, ""
											+ Constant.longitude, ""
											+ Constant.access_token, ""
											+ Constant.sign, "true");
								}
							} else {
								AppUtils.showToast(mContext, "获取位置信息错误");
							}
						} else if (compareResult == 2) {
							AppUtils.showToast(mContext, "起始时间不能早于当前时间");
						}
					}
				}
			}
			break;
		// Banking leave skips the date comparison and sends an empty isPm value.
		case R.id.tv_cunjia:
			type = 1;
			if (!Constant.hasParent) {
				AppUtils.showToast(mContext, "请先找上级");
				break;
			}
			if (mStartTime == null) {
				Toast.makeText(mContext, "请选择调休时长", Toast.LENGTH_SHORT).show();
				break;
			} else {
				if (mTime == null) {
					Toast.makeText(mContext, "请选择起始时间", Toast.LENGTH_SHORT)
							.show();
					break;
				} else {
					if (mStartTime != null && mTime != null) {
						if (!StringUtil.isEmpty("" + Constant.latitude)
								&& !StringUtil
										.isEmpty("" + Constant.longitude)) {
							getPaidLeave(mStartTime, mTime, true, ""
									+ Constant.latitude, ""
									+ Constant.longitude, ""
									+ Constant.access_token, ""
									+ Constant.sign, "");
						} else {
							AppUtils.showToast(mContext, "获取位置信息错误");
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Refetches the balance every time the fragment becomes visible. mContext is filled from
		// the activity here because this callback may run before onCreateView.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (mContext == null) {
				mContext = getActivity();
			}
			getRemainDays();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK leave every picked value as it was.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_TIME) {
				Bundle bundle = data.getExtras();
				position1 = data.getIntExtra("position1", 0);
				mStartTime = bundle.getString("seletedItem");
				tv_start.setText(mStartTime);
				// The label keeps the day character while the stored value drops it, e.g. "1.5天"
				// is shown as is and becomes "1.5" for the request.
				mStartTime = mStartTime.replaceAll("天", "");
			} else if (requestCode == REQUEST_LENGH) {
				Bundle bundle = data.getExtras();
				first++;
				position2 = data.getIntExtra("position2", 0);
				position3 = data.getIntExtra("position3", 0);
				position4 = data.getIntExtra("position4", 0);
				position5 = data.getIntExtra("position5", 0);
				mTime = bundle.getString("seletedItem");
				// A position5 of 0 labels the date as morning, and any other value labels it as
				// afternoon, matching the isPm value sent later.
				if (position5 == 0) {
					tv_length.setText(mTime + " " + "上午");
				} else {
					tv_length.setText(mTime + " " + "下午");
				}
			}
		}
	}

	// 对比时间大小
	public int compare_date(String DATE1, String DATE2) {
		// Parses both strings as yyyy-MM-dd and compares their milliseconds; a single-digit month
		// or day still parses because numeric fields accept fewer digits. Returns 1 when DATE1 is
		// on or after DATE2 and 2 when it is earlier. On a parse failure it returns 0 and leaves
		// compareResult unchanged.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() >= dt2.getTime()) {
				compareResult = 1;
				return compareResult;
			} else if (dt1.getTime() < dt2.getTime()) {
				compareResult = 2;
				return compareResult;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取剩余调休天数
	 */
	private void getRemainDays() {
		// The reply arrives on mHandler in the case that casts to AppRemainDaysEntity.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getRemainDays(Constant.access_token, Constant.sign);
	}

	/**
	 * 提交调休请求（存假或取假）
	 */
	private void getPaidLeave(String days, String beginDate, Boolean isAdd,
			String lat, String lng, String access_token, String sign,
			String isPm) {
		// The reply arrives on mHandler as an AppLeaveCompleteEntity, and the current type decides
		// what follows.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getPaidLeave(days, beginDate, isAdd, lat, lng, access_token,
				sign, isPm);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dispatches HttpResult replies by what: one case carries the balance, the other the
			// leave result. Null entities are ignored, and failures show the server's message.
			switch (msg.what) {
			case 289:
				AppRemainDaysEntity bsEntity = (AppRemainDaysEntity) msg.obj;
				if (bsEntity != null) {
					if (bsEntity.isSuccess()) {
						if (bsEntity.getAppOff() != null) {
							// A null balance leaves days and the scale unchanged. Zero is shown as
							// "0天" rather than the double's "0.0天".
							days = bsEntity.getAppOff().doubleValue();
							if(days == 0){
							  iv_kedu.setText("0天");
								}else{
							iv_kedu.setText(days +"天");}
							setData();
						}
					} else {
						AppUtils.showToast(mContext, bsEntity.getMsg());
					}
				}
				break;
			case 299:
				AppLeaveCompleteEntity acEntity = (AppLeaveCompleteEntity) msg.obj;
				if (acEntity != null) {
					if (acEntity.isSuccess()) {
						// A banked result opens CunjiaActivity with flag 1 and "add". A taken
						// result uses flag 2, "mul" and the morning/afternoon flag.
						if (type == 1) {
							Intent intent = new Intent(mContext,CunjiaActivity.class);
							intent.putExtra("flag", 1);
							intent.putExtra("type", "add");
							intent.putExtra("mStartTime", mStartTime);
							intent.putExtra("mTime", mTime);
							startActivity(intent);
						}  else if (type == 2) {
							Intent intent = new Intent(mContext,CunjiaActivity.class);
							intent.putExtra("flag", 2);
							intent.putExtra("type", "mul");
							intent.putExtra("mStartTime", mStartTime);
							intent.putExtra("mTime", mTime);
							if (position5 == 0) {
								intent.putExtra("isPm", false);
							} else {
								intent.putExtra("isPm", true);
							}
							startActivity(intent);
						}
					} else {
						AppUtils.showToast(mContext, acEntity.getMsg());
					}
				}
				break;
			}
		}
	};
}
