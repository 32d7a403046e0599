/*
 * Collects an overtime request (start time, hours, end time, shift nature, allowance and reason)
 * and hands it as an AppSetOverTimeBean to SelectRecipientsActivity. The launch flag picks the
 * form: 1 shows hours and end time, while 2 and 3 hide hours, end time and allowance. Start, hours
 * and end are kept in time2, time1 and time3, which are written by pickers, text watchers,
 * MyReceiver broadcasts and activity results. Shift natures are fetched through HttpResult, and
 * the reply reaches mHandler, which opens a chooser whose pick comes back in onActivityResult. On
 * submit, a flag-1 form whose real span exceeds the chosen hours first shows a confirm dialog, and
 * DialogUtils.DIALOG_SURE in mHandler then calls send().
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.SelectRecipientsActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppSetOverTimeBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 加班单
 */
public class SetOverTimeFragment extends BaseFragment {

	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	@ViewInject(R.id.tv_str_time)
	private TextView tv_str_time;
	/**
	 * An EditText, so its text can be typed or set by the hours picker or the TemporaryWork
	 * broadcast. Each change runs the watcher added in init.
	 */
	@ViewInject(R.id.tv_hours)
	private EditText tv_hours;
	@ViewInject(R.id.tv_endTime)
	private TextView tv_endTime;
	@ViewInject(R.id.rl_hours)
	private RelativeLayout rl_hours;
	@ViewInject(R.id.rl_endTime)
	private RelativeLayout rl_endTime;
	@ViewInject(R.id.tv_shiftNature)
	private TextView tv_shiftNature;
	@ViewInject(R.id.rl_allowance)
	private RelativeLayout rl_allowance;
	@ViewInject(R.id.et_allowance)
	private EditText et_allowance;
	@ViewInject(R.id.et_reason)
	private EditText et_reason;
	@ViewInject(R.id.bt_sure)
	private Button bt_sure;
	@ViewInject(R.id.rl_shiftNature)
	private RelativeLayout rl_shiftNature;
	/**
	 * Request code for the shift-nature chooser, matched again in onActivityResult.
	 */
	private static final int REQUEST_NATURE = 3;
	/**
	 * Scratch holder for the last formatted time from any picker or broadcast. It is shared by the
	 * start and end paths.
	 */
	private String mTime;
	private String shiftNature;
	/**
	 * Only position4 is read back: it goes to the chooser as the preselected row and is updated
	 * from the chooser's result or the shiftnature broadcast.
	 */
	private int position1 = 0;
	private int position2 = 0;
	private int position3 = 0;
	private int position4 = 0;
	/**
	 * Raw item from the TemporaryWork broadcast, still carrying its unit suffix.
	 */
	private String time = "";// 选择的加班时长
	private String mId = "";// 选择项ID
	/**
	 * Category id of the chosen shift nature, copied into the bean by send(). It stays null until
	 * a nature is picked.
	 */
	private String shiftId;
	/**
	 * 开始时间
	 **/
	private String time2 = "";
	/**
	 * 时长
	 **/
	private String time1 = "";
	/**
	 * 结束时间
	 **/
	private String time3 = "";
	private View view = null;
	/**
	 * mHandler maps 1 to "normal", 2 to "weekend" and 3 to "holiday" overtime. It defaults to 1
	 * when no argument overrides it.
	 */
	private int flag = 1;
	/**
	 * Last tag from a WORKTIME_OVER broadcast. It only takes effect when paired with the matching
	 * flag.
	 */
	private int tag = 0;

	@ViewInject(R.id.rl_startTime)
	private RelativeLayout rl_startTime;
	@ViewInject(R.id.rb_check)
	private CheckBox rb_check;
	@ViewInject(R.id.ll_danxuan)
	private LinearLayout ll_danxuan;

	/**
	 * Categories from the last successful shift-nature fetch, passed to the chooser as a
	 * Serializable extra.
	 */
	private List<AppCategory> listAppCategory = null;

	/**
	 * flag is also kept in the arguments, so a fragment rebuilt by the system keeps it.
	 */
	public static SetOverTimeFragment Instance(int flag) {

		SetOverTimeFragment setOverTimeFragment = new SetOverTimeFragment();
		setOverTimeFragment.flag = flag;
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		setOverTimeFragment.setArguments(args);
		return setOverTimeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout params are not applied
		// against the container.
		view = inflater.inflate(R.layout.fragment_workovertime_one, null);
		mContext = getActivity();
		if (getArguments() != null) {
			// The argument wins over the field, with the field's current value as fallback, so a
			// fragment rebuilt without Instance still defaults to 1.
			flag = getArguments().getInt("flag", flag);
		}
		// Injection must precede init(), which writes to the injected views. The receiver
		// registered here is unregistered in onDestroyView.
		ViewUtils.inject(this, view);
		init();
		rigiterBroadcast();
		return view;
	}

	/**
	 * Nothing is deferred; all setup happens in onCreateView.
	 */
	@Override
	protected void lazyLoad() {

	}

	private void init() {

		// The start time defaults to now at minute precision, in the same pattern every picker and
		// parse in this class uses.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		mTime = formatter.format(new Date());
		tv_str_time.setText(mTime);
		time2 = mTime;
		// Flags 2 and 3 collect only a start time, so the hours, end and allowance rows are
		// hidden. Flag 1 hides just the allowance and shows ll_danxuan.
		if (flag == 2 || flag == 3) {
			rl_hours.setVisibility(View.GONE);
			rl_endTime.setVisibility(View.GONE);
			rl_allowance.setVisibility(View.GONE);
		} else if (flag == 1) {
			rl_allowance.setVisibility(View.GONE);
			ll_danxuan.setVisibility(View.VISIBLE);
		}

		StringUtil.inputDotLimit(mContext, et_allowance, 2);
		bt_sure.setText("选择下级");

		et_allowance.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!StringUtil.isNull(s.toString())) {
					try {
						// Amounts above 10000 clear the field. Text that doesn't parse, such as a
						// lone ".", is silently kept.
						if (Double.parseDouble(s.toString()) > 10000) {
							AppUtils.showToast(mContext, "输入的金额超过上限");
							et_allowance.setText("");
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		tv_hours.addTextChangedListener(new TextWatcher() {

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
				// Empty hours set time1 to "0". Otherwise unparseable text counts as 0, and the
				// value is kept with one decimal, so "2" becomes "2.0".
				if (StringUtils.isEmpty(tv_hours.getText())) {
					time1 = "0";
				} else {
					double conut = 0;
					try {
						conut = Double.valueOf(tv_hours.getText().toString());
					} catch (Exception e) {
					}
					String num = String.format("%.1f", conut);
					time1 = num;

					// 有开始时间时按时长推算结束时间
					if (!tv_str_time.getText().equals("请选择开始时间")) {
						SimpleDateFormat format1 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date2 = null;
						try {
							date2 = format1.parse(tv_str_time.getText()
									.toString());

						} catch (ParseException e) {
							e.printStackTrace();
						}
						Date endDate = new Date((long) (date2.getTime()
								+ conut * 60 * 60 * 1000));
						String endTime = format1.format(endDate);
						tv_endTime.setText(endTime);
						time3 = endTime;
					}
				}
			}
		});
	}

	/**
	 * xUtils binds this one method to the five views listed and dispatches on the view id.
	 */
	@OnClick({ R.id.rl_endTime, R.id.rl_startTime, R.id.rl_hours,
			R.id.rl_shiftNature, R.id.bt_sure })
	public void OnClick(View v) {
		Calendar cal = null;
		switch (v.getId()) {
		case R.id.rl_startTime:
			// The picker opens at the shown start time, or at now when the placeholder shows. A
			// parse failure leaves cal at now, since getInstance starts there.
			cal = Calendar.getInstance();
			if (tv_str_time.getText().equals("请选择开始时间")) {
				cal.setTime(new Date());
			} else {
				SimpleDateFormat format1 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				Date date2;
				try {
					date2 = format1.parse(tv_str_time.getText().toString());
					cal.setTime(date2);
				} catch (ParseException e) {
				}
			}
			// setType shows year through minute with no seconds, matching the minute-level text
			// format.
			new TimePickerBuilder(mContext, new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					mTime = formatter.format(date);
					tv_str_time.setText(mTime);
					time2 = mTime;
					// Choosing a new start recomputes the end from the current hours, the same way
					// the hours watcher does.
					if (!StringUtils.isEmpty(tv_hours.getText())) {
						double conut = 0;
						try {
							conut = Double.valueOf(tv_hours.getText()
									.toString());
						} catch (Exception e) {
						}
						Date endDate = new Date((long) (date.getTime()
								+ conut * 60 * 60 * 1000));
						String endTime = formatter.format(endDate);
						tv_endTime.setText(endTime);
						time3 = endTime;
					}
				}
			}).setCancelText("取消").setSubmitText("确认").setContentTextSize(16)
					.setTitleSize(18).setTitleText("开始时间")
					.setOutSideCancelable(false).isCyclic(false)
					.setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))
					.setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title)) // 确定按钮文字颜色
					.setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))
					.setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable)) // 标题背景颜色
					.setBgColor(mContext.getResources().getColor(R.color.white))// 滚轮背景颜色
					.setLabel("年", "月", "日", "时", "分", "秒")
					.setType(new boolean[] { true, true, true, true, true, false })
					.isCenterLabel(false).isDialog(false).setLineSpacingMultiplier(2.2f).setDate(cal).build().show();
			break;
		case R.id.rl_hours:
			// Offers 2, 3 and 4 hours. The current text "3" maps to "3小时" at index 1, and text
			// that isn't in the list gives -1, clamped to 0.
			final List<String> list = new ArrayList<String>();
			for (int i = 2; i < 5; i++) {
				list.add(i + "小时");
			}
			int index = 0;
			String selectstr = tv_hours.getText().toString();
			if (!selectstr.equals("请选择加班时长"))
				index = list.indexOf(selectstr + "小时");
			if (index < 0)
				index = 0;
			OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					// The unit is stripped, but setText then fires the hours watcher
					// synchronously, which rewrites time1 as "3.0" and sets the end before this
					// listener recomputes it.
					time1 = list.get(options1).replaceAll("小时", "");
					tv_hours.setText(time1);
					if (!tv_str_time.getText().equals("请选择开始时间")) {
						SimpleDateFormat format1 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date2 = null;
						try {
							date2 = format1.parse(tv_str_time.getText()
									.toString());

						} catch (ParseException e) {
							e.printStackTrace();
						}
						Date endDate = new Date(
								(long) (date2.getTime()
										+ Double.valueOf(tv_hours
												.getText().toString()) * 60
												* 60 * 1000));
						String endTime = format1.format(endDate);
						tv_endTime.setText(endTime);
						time3 = endTime;
					}
				}
			}).setSubmitText(getString(R.string.sure)).setCancelText("取消")
					.setTitleText("加班时长").setSubCalSize(16).setTitleColor(Color.BLACK) // 设置标题颜色
					.setSubmitColor(Color.BLACK)// 确定按钮文字颜色
					.setCancelColor(Color.BLACK)// 取消按钮文字颜色
					.setTitleBgColor(getResources().getColor(R.color.color_btn_disable))// 标题背景颜色
					.setBgColor(getResources().getColor(R.color.white))// 滚轮背景颜色
					.setContentTextSize(15)
					.setDividerColor(getResources().getColor(R.color.color_172))
					.isCenterLabel(false).setOutSideCancelable(false).isDialog(false)
					.setSelectOptions(index).setLineSpacingMultiplier(2.4f).isRestoreItem(true)
					.build();
			pickerView.setPicker(list);
			pickerView.show();
			break;
		case R.id.rl_shiftNature:
			// The list comes back asynchronously to mHandler under HttpConstant.CATEGORY_LIST.
			categoryList("shiftNature");
			break;
		case R.id.rl_endTime:
			// The end picker is seeded like the start picker. Choosing an end changes neither
			// time1 nor the hours text.
			cal = Calendar.getInstance();
			if (tv_endTime.getText().equals("请选择结束时间")) {
				cal.setTime(new Date());
			} else {
				SimpleDateFormat format1 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				Date date2;
				try {
					date2 = format1.parse(tv_endTime.getText().toString());
					cal.setTime(date2);
				} catch (ParseException e) {
				}
			}
			new TimePickerBuilder(mContext, new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					mTime = formatter.format(date);
					tv_endTime.setText(mTime);
					time3 = mTime;
				}
			}).setCancelText("取消").setSubmitText("确认").setContentTextSize(16)
					.setTitleSize(18).setTitleText("结束时间")
					.setOutSideCancelable(false).isCyclic(false)
					.setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))
					.setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title)) // 确定按钮文字颜色
					.setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))
					.setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable)) // 标题背景颜色
					.setBgColor(mContext.getResources().getColor(R.color.white))// 滚轮背景颜色
					.setLabel("年", "月", "日", "时", "分", "秒")
					.setType(new boolean[] { true, true, true, true, true, false })
					.isCenterLabel(false).isDialog(false).setLineSpacingMultiplier(2.2f).setDate(cal).build().show();
			break;
		case R.id.bt_sure:
			// Repeated taps within NoDoubleClickUtils' window are dropped, so the recipient screen
			// isn't opened twice.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			if (StringUtil.isEmpty(tv_str_time.getText().toString())
					|| tv_str_time.getText().toString().equals("请选择开始时间")) {
				AppUtils.showToast(mContext, "请选择开始时间");
				return;
			}
			// An empty end text blocks every flag, but the end placeholder only blocks flag 1,
			// whose form shows the end row.
			if (StringUtil.isEmpty(tv_endTime.getText().toString())
					|| (tv_endTime.getText().toString().equals("请选择结束时间") && flag == 1)) {
				AppUtils.showToast(mContext, "请选择结束时间");
				return;
			}
			if (StringUtil.isEmpty(tv_hours.getText().toString()) && flag == 1) {
				AppUtils.showToast(mContext, "请选择加班时长");
				return;
			}
			// A shift nature is required for all flags, and its placeholder text counts as unset.
			if (StringUtil.isEmpty(tv_shiftNature.getText().toString())
					|| tv_shiftNature.getText().toString().equals("请选择班次性质")) {
				AppUtils.showToast(mContext, "请选择班次性质");
				return;
			}
			// The reason must be 1 to 120 characters. The length check uses String.length, so each
			// char counts as one.
			if (StringUtil.isEmpty(et_reason.getText().toString())) {
				AppUtils.showToast(mContext, "请输入加班理由(不超过120字)");
				return;
			} else if (et_reason.getText().toString().length() > 120) {
				AppUtils.showToast(mContext, "加班理由不超过120字");
				return;
			}
			// Only flag 1 goes on to the duration check and send(). Other flags end after
			// validation.
			if (flag == 1) {
				double tempTime = Double.parseDouble(time1);
				// The result is used as seconds: it is divided by 3600 for hours and compared
				// against hours × 3600.
				long selectTime = AppDateUtil.timeSub2(time2, time3);
				double chaTime = (double) selectTime / 3600;
				DecimalFormat df1 = new DecimalFormat("#.0");
				// 实际时长比所选时长多出半小时以上时需确认
				if ((double) selectTime > (tempTime + 0.5) * 60 * 60) {
					String msg = "  当前选择的加班开始时间为" + time2 + ",结束时间为"
							+ time3 + ",实际加班时长为" + df1.format(chaTime)
							+ "小时,与选择的加班时长存在差异,是否确认?";
					// The dialog gets mHandler, and its DIALOG_SURE case calls send().
					DialogUtils.showOverWork(mContext, mHandler, msg);
					return;
				}
				send();
			}
			break;
		default:
			break;
		}
	}

	private void send() {
		// Begin and end come from the displayed texts, while hours come from time1 as last written
		// by the watcher, picker or broadcast.
		AppSetOverTimeBean appOverBean = new AppSetOverTimeBean();
		appOverBean.setBeginTime(tv_str_time.getText().toString());

		appOverBean.setEndTime(tv_endTime.getText().toString());
		appOverBean.setTempOvertime(time1);
		appOverBean.setReason(et_reason.getText().toString());
		appOverBean.setShiftNatureId(shiftId);
		// The checkbox state travels as the string "true" or "false".
		String userName = rb_check.isChecked() ? "true" : "false";
		appOverBean.setIsOffAdd(userName);

		String allowanceStr = et_allowance.getText().toString().trim();
		// The allowance is only set when something was entered, so an empty field leaves the
		// bean's value untouched.
		if (!StringUtil.isNull(allowanceStr)) {
			appOverBean.setAllowance(allowanceStr);
		}
		Intent intent = new Intent(mContext, SelectRecipientsActivity.class);
		intent.putExtra("flag", 2);
		intent.putExtra("appOverBean", appOverBean);
		startActivity(intent);
	}

	/**
	 * Receives replies from HttpResult and the dialog's confirm message on the main thread, so the
	 * views can be updated directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 13 and 263 are handled alike. On success, WorkShiftCodeActivity opens with the
			// overtime type derived from flag; otherwise the server message is shown.
			case 13:
			case 263:
				AppAttendanceEntity entityOverWork = (AppAttendanceEntity) msg.obj;
				if (entityOverWork == null) {
					return;
				}
				if (entityOverWork.isSuccess()) {
					Intent intent = new Intent(mContext,
							WorkShiftCodeActivity.class);
					intent.putExtra("type", "overtime");

					if (flag == 1) {
						intent.putExtra("overtimeType", "normal");
					} else if (flag == 2) {
						intent.putExtra("overtimeType", "weekend");
					} else if (flag == 3) {
						intent.putExtra("overtimeType", "holiday");
					}
					intent.putExtra("appAttendance",
							entityOverWork.getAppAttendance());

					startActivity(intent);
				} else {
					AppUtils.showToast(mContext, entityOverWork.getMsg());
				}
				break;
			// A non-empty list opens the chooser as type 23 with the previous row preselected. An
			// empty list only shows a toast.
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity entity = (AppCategoriesEntity) msg.obj;
				if (entity == null) {
					return;
				}
				if (entity.isSuccess()) {

					if (entity.getAppCategories() != null
							&& entity.getAppCategories().size() > 0) {
						listAppCategory = entity.getAppCategories();
						Intent intent = new Intent(mContext,
								WheeHolidayTypeActiviy.class);
						intent.putExtra("type", 23);
						intent.putExtra("position1", position4);
						intent.putExtra("appTypeList",
								(Serializable) listAppCategory);
						// The pick returns through onActivityResult under REQUEST_NATURE.
						startActivityForResult(intent, REQUEST_NATURE);
					} else {
						AppUtils.showToast(mContext, "暂无班次性质");
					}

				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;

			case DialogUtils.DIALOG_SURE:
				// 确认时长差异后提交
				send();
				break;
			default:
				break;
			}
		}
	};

	private MyReceiver myReceiver = null;

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only affects ordering when these actions are sent as ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction("WORKTIME_OVER");
		filter.addAction("TemporaryWork");
		filter.addAction("shiftnature");
		// Registered on the host activity, so it keeps receiving until onDestroyView unregisters
		// it.
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			// Without this, the receiver would outlive the view and still write to its destroyed
			// widgets.
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser returns no data, so the previous shift nature is kept.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case REQUEST_NATURE:
				// The extras use the same keys as the shiftnature broadcast, so both paths fill
				// the same fields.
				shiftNature = data.getStringExtra("seletedItem");
				shiftId = data.getStringExtra("categoryId");
				position4 = data.getIntExtra("position1", 0);
				tv_shiftNature.setText(shiftNature);
				break;
			}
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Tags 1 to 3 set the start only when they equal flag. Tag 4 sets the end only for
			// flag 1, and other combinations are ignored.
			if ("WORKTIME_OVER".equals(intent.getAction())) {
				tag = intent.getIntExtra("tag", 0);
				if (tag == 1 && flag == 1) {
					mTime = intent.getStringExtra("time");
					time2 = mTime;
					tv_str_time.setText(mTime);
				} else if (tag == 2 && flag == 2) {
					mTime = intent.getStringExtra("time");
					tv_str_time.setText(mTime);
					time2 = mTime;
				} else if (tag == 3 && flag == 3) {
					mTime = intent.getStringExtra("time");
					tv_str_time.setText(mTime);
					time2 = mTime;
				} else if (tag == 4 && flag == 1) {
					mTime = intent.getStringExtra("time");
					tv_endTime.setText(mTime);
					time3 = mTime;
				}
			} else if ("TemporaryWork".equals(intent.getAction())) {
				time = intent.getStringExtra("seletedItem");
				mId = intent.getStringExtra("categoryId");
				position1 = intent.getIntExtra("position1", 0);
				tv_hours.setText(time);
				if (!StringUtil.isEmpty(time)) {
					time1 = time.replaceAll("小时", "");
				}
			} else if ("shiftnature".equals(intent.getAction())) {
				// 班次性质
				shiftNature = intent.getStringExtra("seletedItem");
				shiftId = intent.getStringExtra("categoryId");
				position4 = intent.getIntExtra("position1", 0);
				tv_shiftNature.setText(shiftNature);
			}
		}
	}

	/**
	 * HttpResult shows the loading text and posts its reply to mHandler under
	 * HttpConstant.CATEGORY_LIST, using Constant.sign and an empty last argument.
	 */
	private void categoryList(String category) {

		new HttpResult(mContext, mHandler, "加载中...").categoryList(category,
				Constant.sign, "");

	}
}
