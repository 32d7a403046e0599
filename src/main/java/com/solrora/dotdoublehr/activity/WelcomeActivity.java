/*
 * Acts as the splash screen: it initializes the push SDK, asks the server for the app version, and
 * then routes to the main or login screen. The version result reaching handler either opens an
 * update dialog through DialogUtils or schedules message 2000 after SLEEP_TIME. Message 2000 loads
 * the saved session from SharedPreferencesUtil into Constant and picks the next screen. A receiver
 * registered in onCreate and removed in onDestroy opens a screen chosen by the stored push
 * payload's appCmd.
 */
package com.solrora.dotdoublehr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ab.view.ioc.AbIocView;
import com.igexin.sdk.PushManager;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppVersionEntity;
import com.solrora.dotdoublehr.entity.PushEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.SharedPreferencesUtil;

public class WelcomeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_guide_imgage)
	private ImageView iv_guide_imgage;
	/**
	 * Delay in milliseconds, 2 seconds, before message 2000 moves on to the next screen.
	 */
	private static final int SLEEP_TIME = 2000;
	/**
	 * Set from the version response and opened by message -255, so it stays empty unless a version
	 * object was returned.
	 */
	private String downLoadUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// Registered before init starts the version request, so push broadcasts are caught while
		// the splash is showing.
		registerBroadcast();
		init();
	}

	@Override
	protected void init() {

		PushManager.getInstance().initialize(this.getApplicationContext());
		commonCheckVersion(AppUtils.getVersionCode(mContext) + "");
	}

	/****
	 * 检查版本
	 * 
	 * @param updateId
	 *            ：客户端版本号
	 */
	private void commonCheckVersion(String updateId) {
		HttpResult httpResult = new HttpResult(mContext, handler, "加载中...");// 初始化一个看结果的类
		httpResult.checkVersion(updateId);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 150:// 检查版本结果
				AppVersionEntity appVersionEntity = (AppVersionEntity) msg.obj;
				// When msg.obj is null nothing is scheduled, so the screen does not move on by
				// itself.
				if (appVersionEntity != null) {
					if (appVersionEntity.isSuccess()) {
						if (appVersionEntity.getAppVersion() != null) {
							downLoadUrl = appVersionEntity.getAppVersion().getDownloadUrl();
							// Both dialogs receive handler, and messages -255 and -254 below open
							// the download or continue to the next screen.
							if (appVersionEntity.getAppVersion().getUpdateInstall()) {// 判断是否为强制更新
								DialogUtils.UpLoad(mContext, handler, "发现有新版本，需要更新");
							} else {
								DialogUtils.showUpdate(mContext, handler, "发现新版本", "确定要更新吗?");
							}
						} else {// 跳转下个界面
							handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
						}
					} else {
						handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);// 跳转下个界面
					}

				}
				break;
			// Codes -2, -5, -6 and -254 all schedule the same delayed 2000 message, so the app
			// still goes on to the next screen.
			case -2:
				handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
				break;
			case -5:
				handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
				break;
			case -6:
				handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
				break;
			case 2000:
				Constant.hasParent = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.HASPARENT, false);
				Constant.access_token = (String) SharedPreferencesUtil.getData(WelcomeActivity.this, "access_token", "");
				Constant.isRegister = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREGISTER, false);
				// Main is chosen only with a saved token and either hasParent or a false
				// isRegister. For example, a saved token with isRegister true and hasParent false
				// goes to login.
				if (!TextUtils.isEmpty(Constant.access_token) && (Constant.hasParent || !Constant.isRegister)) {
					Constant.isLogin = true;
					Constant.PhoneNumber = (String) SharedPreferencesUtil.getData(mContext, Constant.USERNAME, "");
					Constant.companyId = (String) SharedPreferencesUtil.getData(mContext, Constant.COMPANY_ID, "");
					Constant.Name = (String) SharedPreferencesUtil.getData(mContext, Constant.NAME, "");
					Constant.isThisPhone = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ThisPhone, false);
					Constant.hasParent = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.HASPARENT, false);
					Constant.isRegister = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREGISTER, false);
					startActivity(MainActivity.class);
					finish();
				} else {
					startActivity(LoginActivity.class);
					finish();
				}

				break;
			case -255:
				// Opens the download URL in whatever app handles ACTION_VIEW and closes the
				// splash.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(downLoadUrl));
				startActivity(intent);
				finish();
				break;
			case -254:
				handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
				break;
			default:
				break;
			}
		}
	};

	/****
	 * 广播
	 */
	private MyReceiver myReceiver = null;

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The filter is given priority 1000 before the action is added.
		filter.setPriority(1000);
		filter.addAction(Constant.PUSH_ACTIVE);
		registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// The null check matches registerBroadcast having set myReceiver, so unregistering only
		// happens for a receiver that was created.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent receivedIntent) {
			if (Constant.PUSH_ACTIVE.equals(receivedIntent.getAction())) {

				// The payload is read from the "revierData" preference, not from the received
				// intent, and parsed into a PushEntity.
				String revierData = (String) SharedPreferencesUtil.getData(mContext, "revierData", "");
				PushEntity entity = JsonUtils.toObject(revierData, PushEntity.class);
				if (entity != null) {
					String appCmd = entity.getAppCmd();
					// Any appCmd other than the three handled values does nothing.
					if ("toMessageView".equals(appCmd)) {// 消息详情
						startActivity(new Intent(mContext, WebViewActivity.class).putExtra("URL", Constant.MessageUrl).putExtra("title", "消息详情"));
					} else if ("toCompanyFile".equals(appCmd)) {// 政策通文件
						Intent intent = new Intent(mContext, ZhengcetongActivity.class);
						intent.putExtra("flag", 1);
						startActivity(intent);
					} else if ("toMessageList".equals(appCmd)) {// 更多消息
						Intent intent = new Intent(mContext, MessageActivity.class);
						startActivity(intent);
					}

				}
			}
		}
	};

}
