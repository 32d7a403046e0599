/*
 * Shows one message handed over as a serialized AppMessageViewBean: title, date and sender,
 * optional approver and copy lines, the text, and an image carousel that advances on its own. The
 * integer "resend" extra decides which action buttons appear. Forwarding either posts the text
 * straight to AppUtils.SendMseToAll or passes it to SelectRecipientsActivity. The retry button
 * starts a location fix, and onReceiveLocation then submits the attendance approval. Server
 * replies come back to mHandler keyed by what, and a receiver for "ISSENDQUIT" plus the location
 * listener are registered at creation and released in onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr_v1.adapter.RollImageViewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppMessageViewBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.MessageDetailEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends MyBaseActivity implements
		BDLocationListener {

	public static final String HTTP_TITLE = "title";
	public static final String HTTP_URL = "URL";

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;

	/**
	 * Delay in milliseconds between automatic carousel steps, used both for the first scheduled
	 * step and for each rescheduled one.
	 */
	private final int ADING_TIME = 2000;// 循环播放时间
	/**
	 * Message id from the intent; getAgreeAttendance receives it as its last (state) argument.
	 */
	private String id = "";
	/**
	 * Defaults to -1 when the extra is absent, which falls to the branch in init that hides every
	 * action button.
	 */
	public int isResend = 0;

	// 轮询
	@AbIocView(id = R.id.rl_view)
	private RelativeLayout rl_view;
	@AbIocView(id = R.id.myviewPager)
	private MyViewPager myviewPager;
	@AbIocView(id = R.id.lineDots)
	private LinearLayout lineDots;// 下标
	/**
	 * Page index worked out by viewHandler before it moves the pager.
	 */
	private int currIndex = 0;// 当前页
	/**
	 * One dot per entry of imgPathList, in the same order, so onPageSelected can reach a dot by
	 * page position.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();// 点
	/**
	 * Filled from appBean.getImages(); while it stays empty, initViewPager builds nothing and no
	 * timed step is ever posted.
	 */
	private ArrayList<String> imgPathList = new ArrayList<String>();

	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;// 公告内容
	private ArrayList<String> selectedDataLists;
	private String messageContent;
	@AbIocView(id = R.id.rl_button)
	private LinearLayout rl_button;
	@AbIocView(click = "mOnClick", id = R.id.bt_forwarding_full)
	private Button bt_forwarding_full;
	@AbIocView(click = "mOnClick", id = R.id.bt_forwarding_lower_level)
	private Button bt_forwarding_lower_level;
	@AbIocView(click = "mOnClick", id = R.id.bt_again)
	private Button bt_again;

	private MyReceiver mMyReceiver;
	private String auditId;// 审批ID
	/**
	 * Filled only when appBean carries an audit id; it is the attendance id sent with the approval
	 * request.
	 */
	private String checkId;// 审核id 用于考勤同意
	/**
	 * Holds the most recently created instance so the static closeActivity can finish it from
	 * another screen.
	 */
	private static Activity mActivity;
	private AppMessageViewBean appBean;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		BaseApplication.getInstance().add(MessageDetailsActivity.this);
		mActivity = MessageDetailsActivity.this;
		// init writes into the layout's view fields, so it has to run after setContentView.
		init();
		registerMyReceiver();
	}
	@AbIocView(id = R.id.tv_date)
	private TextView tv_date;
	@AbIocView(id = R.id.tv_content)
	private TextView tv_content;
	@AbIocView(id = R.id.tv_copy)
	private TextView tv_copy;
	@AbIocView(id = R.id.tv_approval)
	private TextView tv_approval;
	/**
	 * Does nothing when no instance has been created yet.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}

	}

	@Override
	protected void init() {
		// Lets this screen receive the fix started by the retry button; onDestroy removes the
		// listener again.
		BaseApplication.localClient.registerLocationListener(this);
		id = getIntent().getStringExtra("id");
		isResend = getIntent().getIntExtra("resend", -1);
		auditId = getIntent().getStringExtra("auditId");
		appBean = (AppMessageViewBean) getIntent()
				.getSerializableExtra("appBean");
		if (appBean != null) {
			if (!StringUtil.isNull(appBean.getAuditId())) {
				checkId = appBean.getAuditId() + "";
			}
			messageContent = appBean.getContent();
		}
		// 666 shows only the retry button and 888 shows only the forwarding row. 111 shows the
		// retry button relabelled "填写意见", which opens FeedBackActivity, and any other value hides
		// both.
		if (isResend == 666) {
			rl_button.setVisibility(View.GONE);
			bt_again.setVisibility(View.VISIBLE);
		} else if (isResend == 888) {
			rl_button.setVisibility(View.VISIBLE);
			bt_again.setVisibility(View.GONE);
		} else if (isResend == 111) {
			rl_button.setVisibility(View.GONE);
			bt_again.setVisibility(View.VISIBLE);
			bt_again.setText("填写意见");
		} else {
			rl_button.setVisibility(View.GONE);
			bt_again.setVisibility(View.GONE);
		}
		if(appBean != null){
			tv_head_name.setText(appBean.getTitle());
			tv_date.setText(appBean.getDate() + "  " + appBean.getSendName());
			if(!StringUtil.isNull(appBean.getApprover())){
				tv_approval.setVisibility(View.VISIBLE);
				tv_approval.setText("审批人:" + appBean.getApprover());
			}else{
				tv_approval.setVisibility(View.GONE);
			}
			if (!StringUtil.isNull(appBean.getContent())) {
				// Two tabs indent the first line; empty content leaves the view's layout text
				// unchanged.
				tv_content.setText("\t\t" + appBean.getContent());
			} 
			if(!StringUtil.isNull(appBean.getCopyMan())){
				tv_copy.setVisibility(View.VISIBLE);
				tv_copy.setText("抄送人:" + appBean.getCopyMan());
			}else{
				tv_copy.setVisibility(View.GONE);
			}
			// With no images the carousel container is hidden, and the empty list then makes
			// initViewPager skip its setup.
			if(appBean.getImages() != null && appBean.getImages().size() > 0){
				for (String img : appBean.getImages()) {
					imgPathList.add(img);
				}
			}else{
				rl_view.setVisibility(View.GONE);
			}
		}

		initViewPager();
	}

	/**
	 * 初始化轮询广告
	 */
	private void initViewPager() {
		// Rebuilds the dot row from scratch, focusing the first dot, then attaches the adapter and
		// page listener and queues the first timed step. For example, 3 images give 3 dots with
		// dot 0 focused and a step to page 1 after ADING_TIME.
		if (imgPathList != null && imgPathList.size() > 0) {
			imageViews.clear();
			lineDots.removeAllViews();
			// 初始化点
			for (int i = 0; i < imgPathList.size(); i++) {
				ImageView dot = new ImageView(mContext);
				if (i == 0) {
					dot.setImageResource(R.drawable.dot_focused);
				} else {
					dot.setImageResource(R.drawable.dot_normal);
				}
				dot.setPadding(5, 0, 5, 0);
				dot.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// 把点加入点容器中
				lineDots.addView(dot);
				// 把点加入点集合
				imageViews.add(dot);
			}
			// A single image turns swiping off; viewHandler also refuses to advance unless there
			// are at least two images.
			if (imgPathList.size() <= 1) {
				myviewPager.setSwiped(false);
			} else {
				myviewPager.setSwiped(true);
			}
			myviewPager.setAdapter(new RollImageViewAdapter(mContext,
					imgPathList, 1));
			myviewPager.setOnPageChangeListener(new GuidePageChangeListener());
			myviewPager.setCurrentItem(0);
			// Starts the loop: each handled what=2 message queues the next one.
			viewHandler.sendEmptyMessageDelayed(2,
					ADING_TIME);
		}
	}

	/**
	 * Bound through the AbIocView click attributes to the back arrow and the three action buttons.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// onKeyDown sends the same "REFRESH" broadcast, so the back arrow and the hardware
			// back key notify listeners alike.
			sendBroadcast(new Intent("REFRESH"));
			finish();
			break;
		case R.id.bt_forwarding_full:// 全员转发
			HashMap<String, String> map = new HashMap<String, String>();
			// A child count of zero or less stops here with a toast, and nothing is sent.
			if (Constant.childCount <= 0) {
				AppUtils.showToast(mContext, "您没有下级！");
				return;
			}
			// Empty content sends nothing. The text and the fixed title are URL-encoded as UTF-8,
			// and the reply arrives in mHandler as HttpConstant.SEND_TO_ALL.
			if (!StringUtil.isEmpty(messageContent)) {
				try {
					map.put("sign", Constant.sign);
					map.put("access_token", Constant.access_token);
					map.put("content", URLEncoder.encode(messageContent, "UTF-8"));
					map.put("title", URLEncoder.encode("消息转发", "UTF-8"));
					AppUtils.SendMseToAll(mContext, HttpConstant.SEND_TO_ALL, new BaseEntity(), mHandler, map, selectedDataLists);
				} catch (Exception e) {
				}
			}
			break;
		case R.id.bt_forwarding_lower_level:
			if (Constant.childCount <= 0) {
				AppUtils.showToast(mContext, "您没有下级！");
				return;
			}
			// Flag 1 and the message text go to the recipient picker, which does the forwarding
			// from there.
			Intent it = new Intent(MessageDetailsActivity.this,
					SelectRecipientsActivity.class);
			it.putExtra("messageName", "消息转发");
			it.putExtra("flag", 1);
			it.putExtra("messageContent", messageContent);
			startActivity(it);
			break;
		case R.id.bt_again:
			// mLocation = 1 tells the next location fix to submit the approval. The button stays
			// disabled until mHandler gets AGREE_ATTENDANCE or HTTP_FAIL.
			if (isResend == 666) {
				mLocation = 1;
				BaseApplication.getInstance().startLocation(mContext);
				bt_again.setEnabled(false);
			}
			else if(isResend == 111){
				Intent intents = new Intent(MessageDetailsActivity.this, FeedBackActivity.class);
				intents.putExtra("auditId", auditId);
				startActivity(intents);
			}
			break;
		default:
			break;
		}
	}

	// ViewPager改变监听事件
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 1 is ViewPager dragging and 2 is settling. Dragging posts what=1, whose
			// handling clears any queued step and pauses autoplay; settling queues a fresh step.
			switch (state) {
			case 1:
				viewHandler.sendEmptyMessage(1);
				break;
			case 2:
				viewHandler.sendEmptyMessageDelayed(2,
						ADING_TIME);
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * 更新下标点
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageViews.size(); i++) {
				// Taking position modulo the dot count keeps the index inside the dot list even if
				// the adapter reports more pages than images.
				if (i == position % imageViews.size()) {
					imageViews.get(i).setImageResource(R.drawable.dot_focused);
				} else {
					imageViews.get(i).setImageResource(R.drawable.dot_normal);
				}
			}
		}
	}

	private final Handler viewHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Clearing queued steps first keeps only one timed step pending, so drag, settle and
			// timer posts can't pile up into several loops.
			if (viewHandler.hasMessages(2)) {
				viewHandler.removeMessages(2);// 防止消息列队中还存在未处理的消息。不去除会导致滑动有问题。
			}
			if (msg.what == 2 && imgPathList.size() > 1) {
				currIndex = myviewPager.getCurrentItem();
				currIndex++;
				// Wraps to the start: with 3 images, page 2 becomes 3, which equals the size, so
				// it resets to 0.
				if (currIndex == imgPathList.size()) {// 循环
					currIndex = 0;
				}
				myviewPager.setCurrentItem(currIndex);
				viewHandler.sendEmptyMessageDelayed(2,
						ADING_TIME);
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onReceiveLocation(BDLocation location) {
		Constant.latitude = location.getLatitude();
		Constant.longitude = location.getLongitude();
		Constant.address = location.getAddress().address;
		if (!StringUtil.isEmpty(Constant.address)) {
			Constant.address = Constant.address.replace("中国", "");
		} else {
			Constant.address = "定位失败";
		}
		if (mLocation == 1) {
			if (!StringUtil.isEmpty(Constant.latitude + "")
					&& !StringUtil.isEmpty(Constant.longitude + "")) {
				// The audit id goes as the attendance id and the message id as the state.
				getAgreeAttendance("" + checkId, id);
			} else {
				AppUtils.showToast(mContext, "获取位置信息错误");
			}
		}
		BaseApplication.getInstance().stopLocation();
		mLocation = 0;
	}

	/**
	 * 1 only between a retry tap and the next fix; 0 otherwise.
	 */
	private int mLocation = 0;
	/**
	 * Receives request results by what; a null result object ends handling early.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseEntity baseEntity = null;
			AppAttendanceEntity aae = null;
			switch (msg.what) {
				// 全员转发
			case HttpConstant.SEND_TO_ALL:
				baseEntity = (BaseEntity) msg.obj;
				if (baseEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity.getMsg());
				if (baseEntity.isSuccess()) {
					finish();
				}
				break;
				// 签到
			case HttpConstant.AGREE_ATTENDANCE:
				// Re-enabled before the null check, so the retry button can be used again even
				// when no result object came back.
				bt_again.setEnabled(true);
				aae = (AppAttendanceEntity) msg.obj;
				if (aae == null) {
					return;
				}
				AppUtils.showToast(mContext, aae.getMsg());
				if (aae.isSuccess()) {
					finish();
					sendBroadcast(new Intent(Constant.BackToHomePage));
				}
				break;
			case HttpConstant.HTTP_FAIL:// 请求失败
				bt_again.setEnabled(true);
				break;
				// 消息已读
			case 180:
				MessageDetailEntity mde = (MessageDetailEntity) msg.obj;
				if (mde == null) {
					return;
				}
				if (mde.isSuccess()) {
					sendBroadcast(new Intent(Constant.NOTREADMES));
					Intent mIntent = new Intent();  
					mIntent.putExtra("isRead", true);  
					// 设置结果，并进行传送  
					MessageDetailsActivity.this.setResult(RESULT_OK, mIntent); 
				} else {
					AppUtils.showToast(mContext, mde.getMsg());
				}
				break;
			case 283:
				BaseEntity baseEntity1 = (BaseEntity) msg.obj;
				if (baseEntity1 == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity1.getMsg());
				if (baseEntity1.isSuccess()) {
					// MyReceiver catches this same action, so a success also finishes this screen.
					sendBroadcast(new Intent("ISSENDQUIT"));
				}
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends REFRESH, then lets default handling process the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendBroadcast(new Intent("REFRESH"));
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取审核签到
	 */
	private void getAgreeAttendance(String attendanceId, String state) {
		// Sends the shared sign and token with the current coordinates as text; the reply comes
		// back to mHandler.
		new HttpResult(mContext, mHandler, "加载中...").getAgreeAttendance(
				Constant.sign, Constant.access_token, attendanceId,
				Constant.latitude + "", Constant.longitude + "", state);
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("ISSENDQUIT");
		registerReceiver(mMyReceiver, filter);
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ISSENDQUIT".equals(intent.getAction())) {
				finish();
			}
		}
	}

	/**
	 * The receiver and the location listener are removed, and all viewHandler messages are
	 * dropped. Otherwise the carousel loop would keep posting to a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		BaseApplication.localClient.unRegisterLocationListener(this);
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
