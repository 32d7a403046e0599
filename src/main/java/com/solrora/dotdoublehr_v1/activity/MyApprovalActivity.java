/*
 * Hosts the "my approvals" screen: five fragments, one per approval category, in a ViewPager with
 * a tab label, a red pending-count badge and a sliding underline for each. Swiping or tapping a
 * tab ends in setPitchOn, which highlights that tab, shows or hides the header button and records
 * which bulk-approve request a successful fingerprint check should send. The header button asks
 * the visible fragment to run its deleteClick. Bulk-approve replies arrive on mHandler, which
 * shows the server message and broadcasts a refresh action. MyReceiver redraws the badges from the
 * counters in Constant when a "MYAPPROVAL" broadcast arrives.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.fragment.AttendanceOneFragment;
import com.solrora.dotdoublehr_v1.fragment.InformationFragment;
import com.solrora.dotdoublehr_v1.fragment.PRecordFragment;
import com.solrora.dotdoublehr_v1.fragment.PieceFragment;
import com.solrora.dotdoublehr_v1.fragment.VacateFragment;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked with AbIocView are bound by that library to the layout views with the given ids,
 * and clicks on them go to mOnClick, so they are usable once init runs after setContentView.
 */
public class MyApprovalActivity extends MyBaseActivity {
	/**
	 * Employee serial number taken from the launching intent; it is passed to every fragment and
	 * to each bulk-approve request.
	 */
	private String employeeSn;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	/**
	 * Last page reported by onPageSelected; onPageScrolled compares it with the scrolling page to
	 * work out which way the underline moves.
	 */
	private int currentIndex;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;// 下划线
	/**
	 * Screen width in pixels, set in initTabLine; each of the five tabs is one fifth of it.
	 */
	private int screenWidth;// 屏幕宽度

	@AbIocView(id = R.id.tv_attendance_red)
	private TextView tv_attendance_red;// 假勤红点

	@AbIocView(click = "mOnClick", id = R.id.tv_attendance)
	private TextView tv_attendance;// 假勤
	@AbIocView(click = "mOnClick", id = R.id.rl_attendance)
	private RelativeLayout rl_attendance;// 假勤

	@AbIocView(id = R.id.tv_vacate_red)
	private TextView tv_vacate_red;// 请假红点

	@AbIocView(click = "mOnClick", id = R.id.tv_vacate)
	private TextView tv_vacate;// 请假
	@AbIocView(click = "mOnClick", id = R.id.rl_vacate)
	private RelativeLayout rl_vacate;

	@AbIocView(id = R.id.tv_piece_red)
	private TextView tv_piece_red;// 薪过红点

	@AbIocView(click = "mOnClick", id = R.id.tv_piece)
	private TextView tv_piece;// 薪过
	@AbIocView(click = "mOnClick", id = R.id.rl_piece)
	private RelativeLayout rl_piece;// 薪过

	@AbIocView(id = R.id.tv_record_red)
	private TextView tv_record_red;// 入转调离红点

	@AbIocView(click = "mOnClick", id = R.id.tv_record)
	private TextView tv_record;// 入转调离
	@AbIocView(click = "mOnClick", id = R.id.rl_record)
	private RelativeLayout rl_record;

	@AbIocView(id = R.id.tv_information_red)
	private TextView tv_information_red;// 信息修改红点

	@AbIocView(click = "mOnClick", id = R.id.tv_information)
	private TextView tv_information;// 信息修改
	@AbIocView(click = "mOnClick", id = R.id.rl_information)
	private RelativeLayout rl_information;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;// 主界面多页面

	private FragmentPagerAdapter mPagerAdapter;
	/**
	 * Read by MyCallBack.onAuthenticationSucceeded to pick the request; setPitchOn updates it on
	 * pages 0, 2 and 3 only, so the leave and information pages keep the previous value.
	 */
	private int isAttendance = 1;// 批量同意的类型：1假勤，2薪过，3入转调离

	/**
	 * The same instances are in contentFragments, so the header button's deleteClick calls reach
	 * the fragments the pager shows.
	 */
	private AttendanceOneFragment fragment1;// 假勤
	private VacateFragment fragment2;// 请假
	private PieceFragment fragment3;// 薪过
	private PRecordFragment fragment4;// 入转调离
	private InformationFragment fragment5;// 信息修改
	private boolean isFast = false;
	private boolean productionIsFast = false;
	private boolean RecordFast = false;
	/**
	 * Set by a tab tap just before the page change so that setPitchOn(2) does not also send the
	 * swipe-time broadcast; setPitchOn clears it again.
	 */
	private boolean isPiece = false;
	private boolean isRecord = false;

	static final String DEFAULT_KEY_NAME = "default_key";
	private static final String KEY_NAME_NOT_INVALIDATED = "key_not_invalidated";// 是否失效
	private static final String SECRET_MESSAGE = "Very secret message";
	/**
	 * Page order here fixes the page indexes used in mOnClick, setPitchOn and ViewPagerImpl: 0
	 * attendance, 1 leave, 2 piece, 3 record, 4 information.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	private MyReceiver myReceiver = null;
	private static final String DIALOG_FRAGMENT_TAG = "myFragment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myapproval);

		// init must run after setContentView so the bound views exist.
		init();
		registerBroadcast();
	}

	@Override
	protected void init() {
		// Read before initMainPager, because every fragment is created with this value.
		employeeSn = getIntent().getStringExtra("employeeSn");
		// Badges are drawn once from the current Constant counters; later changes come in through
		// MyReceiver.
		UnApproval();

		initTabLine();
		tv_head_right.setText("批量删除");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_activity_title.setText("我的审批");
		initMainPager();
		viewpager_content.setAdapter(mPagerAdapter);
		// With five pages, a limit of five keeps every other page's fragment alive, so switching
		// tabs does not rebuild them.
		viewpager_content.setOffscreenPageLimit(5);
		viewpager_content.setCurrentItem(0);
		// setCurrentItem(0) is called before this listener is attached, so setPitchOn(0) is not
		// run for the first page at startup.
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());

	}

	/**
	 * The adapter serves the prebuilt list and creates nothing itself; getCount is always the list
	 * size, which is five.
	 */
	private void initMainPager() {
		fragment1 = AttendanceOneFragment.Instance(false, employeeSn);
		fragment2 = VacateFragment.Instance(employeeSn);
		fragment3 = PieceFragment.Instance(false, employeeSn);
		fragment4 = PRecordFragment.Instance(false, employeeSn);
		fragment5 = InformationFragment.Instance(employeeSn);

		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment4);
		contentFragments.add(fragment5);

		mPagerAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
	}

	/**
	 * Tab taps only move the pager; the highlighting and the isAttendance update come from
	 * onPageSelected calling setPitchOn.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// 假勤
		case R.id.rl_attendance:
		case R.id.tv_attendance:
			tv_head_right.setVisibility(View.VISIBLE);
			viewpager_content.setCurrentItem(0);
			break;
		// 请假
		case R.id.rl_vacate:
		case R.id.tv_vacate:
			tv_head_right.setVisibility(View.VISIBLE);
			viewpager_content.setCurrentItem(1);
			break;
		// 薪过
		case R.id.rl_piece:
		case R.id.tv_piece:
			// Flag and broadcast go out before setCurrentItem, so when setPitchOn(2) runs it sees
			// isPiece true and skips the pieceFast broadcast; a swipe to this page sends pieceFast
			// instead.
			isPiece = true;
			sendBroadcast(new Intent(Constant.pieceFast_one));

			// The header button is shown on the piece page only when Constant.isProduction is set,
			// matching the check in setPitchOn and the badge rule in UnApproval.
			if (Constant.isProduction) {
				tv_head_right.setVisibility(View.VISIBLE);
			} else {
				tv_head_right.setVisibility(View.GONE);
			}
			viewpager_content.setCurrentItem(2);
			break;
		// 入转调离
		case R.id.rl_record:
		case R.id.tv_record:
			isRecord = true;
			sendBroadcast(new Intent(Constant.recordFast_one));

			if (Constant.isRecord) {
				tv_head_right.setVisibility(View.VISIBLE);
			} else {
				tv_head_right.setVisibility(View.GONE);
			}
			viewpager_content.setCurrentItem(3);
			break;
		// 信息修改
		case R.id.rl_information:
		case R.id.tv_information:
			tv_head_right.setVisibility(View.VISIBLE);

			viewpager_content.setCurrentItem(4);
			break;
		// The header button acts on whichever page is current, so it works the same after a tap or
		// a swipe.
		case R.id.tv_head_right:
			if (viewpager_content.getCurrentItem() == 0) {// 假勤
				fragment1.deleteClick();
			} else if (viewpager_content.getCurrentItem() == 1) {// 请假
				fragment2.deleteClick();
			} else if (viewpager_content.getCurrentItem() == 2) {// 薪过
				fragment3.deleteClick();
			} else if (viewpager_content.getCurrentItem() == 3) {// 入转调离
				fragment4.deleteClick();
			} else if (viewpager_content.getCurrentItem() == 4) {// 信息修改
				fragment5.deleteClick();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Makes the underline exactly one tab wide; onPageScrolled then moves it by changing only its
	 * left margin.
	 */
	private void initTabLine() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// Integer division, for example 1080 / 5 = 216 pixels.
		lp.width = screenWidth / 5;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * Called from onPageSelected with the new page index; colours the selected label blue and the
	 * other four black. Any value other than 0 to 4 changes nothing.
	 */
	public void setPitchOn(int val) {
		// Page 0 always sends attendanceFast, whether it was reached by a tap or a swipe.
		if (val == 0) {// 假勤
			isPiece = false;
			isRecord = false;
			sendBroadcast(new Intent(Constant.attendanceFast));
			tv_attendance.setTextColor(getResources().getColor(
					R.color.text_blue));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_information.setTextColor(getResources().getColor(
					R.color.text_black));

			tv_head_right.setVisibility(View.VISIBLE);
			isAttendance = 1;
		} else if (val == 1) {// 请假
			isPiece = false;
			isRecord = false;
			tv_attendance.setTextColor(getResources()
					.getColor(R.color.text_black));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_blue));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_information.setTextColor(getResources().getColor(
					R.color.text_black));

			tv_head_right.setVisibility(View.VISIBLE);
		} else if (val == 2) {// 薪过
			// False here means the page was reached by a swipe, because a tap would have set
			// isPiece and already sent pieceFast_one.
			if (!isPiece) {
				sendBroadcast(new Intent(Constant.pieceFast));
			}
			isPiece = false;
			isRecord = false;
			tv_attendance.setTextColor(getResources()
					.getColor(R.color.text_black));
			tv_vacate
					.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_blue));
			tv_information.setTextColor(getResources().getColor(
					R.color.text_black));

			if (Constant.isProduction) {
				tv_head_right.setVisibility(View.VISIBLE);
			} else {
				tv_head_right.setVisibility(View.GONE);
			}
			isAttendance = 2;
		} else if (val == 3) {// 入转调离
			// Same tap-or-swipe rule as the piece page, using isRecord with recordFast and
			// recordFast_one.
			if (!isRecord) {
				sendBroadcast(new Intent(Constant.recordFast));
			}
			isPiece = false;
			isRecord = false;
			tv_attendance.setTextColor(getResources()
					.getColor(R.color.text_black));
			tv_vacate
					.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_blue));
			tv_information.setTextColor(getResources().getColor(
					R.color.text_black));

			// Shown only when Constant.isRecord is set, as in mOnClick and UnApproval.
			if (Constant.isRecord)
				tv_head_right.setVisibility(View.VISIBLE);
			else
				tv_head_right.setVisibility(View.GONE);
			isAttendance = 3;
		} else if (val == 4) {// 信息修改
			tv_head_right.setVisibility(View.VISIBLE);
			isPiece = false;
			isRecord = false;
			tv_attendance.setTextColor(getResources()
					.getColor(R.color.text_black));
			tv_vacate
					.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_information.setTextColor(getResources().getColor(
					R.color.text_blue));
		}
	}

	/**
	 * Listens for four actions; only "MYAPPROVAL" leads to a visible change, a badge refresh.
	 */
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The priority only affects ordering when these actions are sent as ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction("ATTENDANCEISFAST");
		filter.addAction("productionattendanceisfast");
		filter.addAction("RECORDFASE");
		filter.addAction("MYAPPROVAL");

		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Guarded because registerBroadcast may not have run if onCreate ended early;
		// unregistering happens before super.onDestroy.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Each badge is hidden at zero or below and shows the count otherwise, capped at "99": 5 shows
	 * "5", 150 shows "99".
	 */
	public void UnApproval() {
		if (Constant.unAttendanceNum > 0) {// 假勤
			tv_attendance_red.setVisibility(View.VISIBLE);
			if (Constant.unAttendanceNum > 99) {
				tv_attendance_red.setText("99");
			} else {
				tv_attendance_red.setText("" + Constant.unAttendanceNum);
			}
		} else {
			tv_attendance_red.setVisibility(View.GONE);
		}

		if (Constant.unAttendLeaveNum > 0) {// 请假
			tv_vacate_red.setVisibility(View.VISIBLE);
			if (Constant.unAttendLeaveNum > 99) {
				tv_vacate_red.setText("99");
			} else {
				tv_vacate_red.setText("" + Constant.unAttendLeaveNum);
			}
		} else {
			tv_vacate_red.setVisibility(View.GONE);
		}

		// The piece badge depends on the isProduction switch as well as its count, so with the
		// switch off it stays hidden even when unProductionNum is above zero.
		if (Constant.isProduction) {
			if (Constant.unProductionNum > 0) {// 薪过
				tv_piece_red.setVisibility(View.VISIBLE);
				if (Constant.unProductionNum > 99) {
					tv_piece_red.setText("99");
				} else {
					tv_piece_red.setText("" + Constant.unProductionNum);
				}
			} else {
				tv_piece_red.setVisibility(View.GONE);
			}
		} else {
			tv_piece_red.setVisibility(View.GONE);
		}

		if (Constant.unInfoNum > 0) {// 信息修改
			tv_information_red.setVisibility(View.VISIBLE);
			if (Constant.unInfoNum > 99) {
				tv_information_red.setText("99");
			} else {
				tv_information_red.setText("" + Constant.unInfoNum);
			}
		} else {
			tv_information_red.setVisibility(View.GONE);
		}

		// The record badge follows the same rule, using Constant.isRecord.
		if (Constant.isRecord) {
			if (Constant.unRecordNum > 0) {// 入转离调
				tv_record_red.setVisibility(View.VISIBLE);
				if (Constant.unRecordNum > 99) {
					tv_record_red.setText("99");
				} else {
					tv_record_red.setText("" + Constant.unRecordNum);
				}
			} else {
				tv_record_red.setVisibility(View.GONE);
			}
		} else {
			tv_record_red.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 批量同意假勤
	private void attendanceAgreeAll() {
		// Each bulk request reports back through mHandler with a loading text while it runs; the
		// reply's message code picks the case in handleMessage.
		new HttpResult(mContext, mHandler, "加载中...").attendanceAgreeAll(
				Constant.access_token, Constant.sign, employeeSn);
	}

	// 批量同意薪过
	private void productionAgreeAll() {
		new HttpResult(mContext, mHandler, "加载中...").productionAgreeAll(
				Constant.access_token, Constant.sign, employeeSn);
	}

	// 批量同意入转调离
	private void recordAgreeAll() {
		new HttpResult(mContext, mHandler, "加载中...").recordAgreeAll(
				Constant.access_token, Constant.sign, employeeSn);
	}

	/**
	 * Fingerprint callback whose success picks the bulk-approve request from isAttendance: 1
	 * attendance, 2 piece, 3 record. Any other value sends nothing; errors, failures and help
	 * messages are only logged.
	 */
	public class MyCallBack extends FingerprintManager.AuthenticationCallback {
		private static final String TAG = "MyCallBack";

		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {
			Log.d(TAG, "onAuthenticationError: " + errString);
		}

		@Override
		public void onAuthenticationFailed() {
			Log.d(TAG, "onAuthenticationFailed: 验证失败");
		}

		@Override
		public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
			Log.d(TAG, "onAuthenticationHelp: " + helpString);
		}

		@Override
		public void onAuthenticationSucceeded(
				FingerprintManager.AuthenticationResult result) {
			Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
			if (isAttendance == 1) {
				attendanceAgreeAll();
			} else if (isAttendance == 2) {
				productionAgreeAll();
			} else if (isAttendance == 3) {
				recordAgreeAll();
			}
		}
	}

	/**
	 * Receives the HttpResult replies. A null entity returns without a toast; otherwise the server
	 * message is shown, and only on success a refresh broadcast is sent for the matching category.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseEntity entity;
			switch (msg.what) {
			// 批量同意假勤
			case HttpConstant.ATTENDANCE_AGREE_ALL:
				entity = (BaseEntity) msg.obj;
				if (entity == null) {
					return;
				}
				AppUtils.showToast(mContext, entity.getMsg());
				if (entity.isSuccess()) {
					// Each category has its own refresh action: attendance, production or record.
					sendBroadcast(new Intent("update_attendance_data"));
				}
				break;
			case HttpConstant.PRODUCTION_AGREE_ALL:// 批量同意薪过
				entity = (BaseEntity) msg.obj;
				if (entity == null) {
					return;
				}
				AppUtils.showToast(mContext, entity.getMsg());
				if (entity.isSuccess()) {
					sendBroadcast(new Intent("update_production_data"));
				}
				break;
			case HttpConstant.RECORDONEKEY_AGREE:// 批量同意入转调离
				entity = (BaseEntity) msg.obj;
				if (entity == null) {
					return;
				}
				AppUtils.showToast(mContext, entity.getMsg());
				if (entity.isSuccess()) {
					sendBroadcast(new Intent("update_record_data"));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies the three flag extras on every action, using false when an extra is absent; only
	 * "MYAPPROVAL" triggers UnApproval.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			isFast = intent.getBooleanExtra("isFast", false);
			productionIsFast = intent.getBooleanExtra("productionIsFast", false);
			RecordFast = intent.getBooleanExtra("RecordFast", false);
			if ("MYAPPROVAL".equals(intent.getAction())) {
				UnApproval();
			}
			if ("ATTENDANCEISFAST".equals(intent.getAction())
					|| "productionattendanceisfast".equals(intent
							.getAction())) {
			} else if ("RECORDFASE".equals(intent.getAction())) {
			}
		}
	}

	/**
	 * Keeps the tab highlight and the underline in step with the pager, whether the page changed
	 * by a swipe or by setCurrentItem from a tab tap.
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0://假勤
				setPitchOn(0);
				break;
			case 1://请假
				setPitchOn(1);
				break;
			case 2:// 薪过
				setPitchOn(2);
				break;
			case 3:// 入转调离
				setPitchOn(3);
				break;
			case 4:// 信息修改
				setPitchOn(4);
				break;
			}
			// Updated after setPitchOn, so during setPitchOn currentIndex still holds the previous
			// page.
			currentIndex = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 下划线跟随页面滑动
			float tabWidth = (float) (screenWidth / 5.0);
			// Left margin = (position + offset) × tabWidth. With a 1080-pixel screen, tabWidth is
			// 216; dragging from page 1 toward page 2 at offset 0.5 gives 216 × 0.5 + 1 × 216 =
			// 324.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			// Dragging back from currentIndex 2, the pager reports position 1. At offset 0.25 this
			// gives 2 × 216 − 0.75 × 216 = 270, the same as (1 + 0.25) × 216. Other positions
			// leave the margin unchanged.
			if (currentIndex > arg0) {
				lp.leftMargin = (int) (currentIndex * tabWidth - (1.0f - arg1) * tabWidth);
			} else if (currentIndex == arg0) {
				lp.leftMargin = (int) (arg1 * tabWidth + currentIndex * tabWidth);
			}
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	}
}
