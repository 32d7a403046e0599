/*
 * Lets the user compose a notice and send it either to their direct subordinates or to everyone
 * under them. The text is capped at 500 characters and shows a live count. Image paths sit in a
 * grid. A category is chosen on a picker screen. selectedDataLists is shared by the handler, the
 * broadcast receiver and refresh(). In that list a blank entry is the "add image" tile, and it is
 * removed before new paths are added so that refresh() can put it back at the end. Both send
 * buttons need a category name and non-empty content. The subordinate path hands off to a
 * recipient screen, while the send-to-all path posts the request itself and closes when the server
 * reports success.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：发消息
 */
public class SendMessageActivity extends MyBaseActivity {
	@AbIocView(id = R.id.et_message_content)
	private EditText et_message_content;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.send_message_category)
	private TextView send_message_category;
	@AbIocView(id = R.id.input_number)
	private TextView input_number;
	@AbIocView(id = R.id.mgv_add_good_img)
	private MyGridView mgv_add_good_img;
	@AbIocView(click = "mOnClick", id = R.id.ll_bottom)
	private LinearLayout ll_bottom;
	@AbIocView(click = "mOnClick", id = R.id.rl_send_category)
	private RelativeLayout rl_send_category;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.rl_message)
	private RelativeLayout rl_message;
	@AbIocView(click = "mOnClick", id = R.id.forwarding_lower_level)
	private Button forwarding_lower_level;
	@AbIocView(click = "mOnClick", id = R.id.forwarding_full)
	private Button forwarding_full;

	/**
	 * Handler code that MaxLengthWatcher is given for posting the current text length, which the
	 * handler shows in input_number.
	 */
	private final int WHAT_CONTENT = 6666;//消息内容 WHAT
	private UploadImgAdapter pubishAdapter = null;// 图片适配器
	private static final int MESSAGE_CATEGORY = 1001; // 消息类别信息返回码
	/**
	 * Image paths for the grid, plus a blank placeholder entry that refresh() appends while fewer
	 * than six entries are present.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	public static final int WHAT_DEL_MSG = 1000;// 删除图片
	private String messageName = "";
	private String messageId = "";
	private String messageContent = "";
	private MyReceiver mMyReceiver;
	private int choose = 0;//1是发送给下级 2是发送给下面的所有人
	/**
	 * Index of the last chosen category, as returned by the picker and sent back to it on the next
	 * launch.
	 */
	private int position1=0;

	/**
	 * handler用法
	 */
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// The picker opens with type 6 only when the server reports success and a
				// non-empty category list; any other outcome shows the same "no notice types"
				// toast.
				case HttpConstant.CATEGORY_LIST://通知类别列表
					AppCategoriesEntity appCategoriesEntity = (AppCategoriesEntity) msg.obj;

					if (appCategoriesEntity == null) {
						return;
					}

					if (appCategoriesEntity.isSuccess()) {
						if ( appCategoriesEntity.getAppCategories()!= null &&  appCategoriesEntity.getAppCategories().size() > 0) {
							Intent intent_SendMessage = new Intent(SendMessageActivity.this, WheeHolidayTypeActiviy.class);
							intent_SendMessage.putExtra("type",6);
							intent_SendMessage.putExtra("position1",position1);
							intent_SendMessage.putExtra("appTypeList", (Serializable) appCategoriesEntity.getAppCategories());
							startActivityForResult(intent_SendMessage, MESSAGE_CATEGORY);
						} else {
							AppUtils.showToast(mContext, "暂无通知类型");
						}
					} else {
						AppUtils.showToast(mContext, "暂无通知类型");
					}

					break;
				case  WHAT_DEL_MSG://删除
					// arg1 is the tile index from the adapter. Example: ["a","b",""] with index 0
					// becomes ["b",""], then the placeholder is dropped to give ["b"], and
					// refresh() restores ["b",""].
					int position = msg.arg1;

					selectedDataLists.remove(position);
					if(selectedDataLists.contains("")){
						selectedDataLists.remove("");
					}
					refresh();
					break;
				case  WHAT_CONTENT://监听输入框改变的值
					// msg.obj carries the length as an Integer, so a different type here would
					// throw a ClassCastException.
					int editStart = (Integer) msg.obj;
					input_number.setText(editStart+"");
					break;
				case HttpConstant.SEND_TO_ALL://发送消息
					BaseEntity baseEntity5 = (BaseEntity)msg.obj;
					if(baseEntity5==null){
						return;
					}
					// The server message is shown whether or not the send succeeded; only success
					// closes the screen.
					AppUtils.showToast(mContext,baseEntity5.getMsg());
					if(baseEntity5.isSuccess()){
						finish();
					}
					break;
				default:
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send);
		init();
		registerMyReceiver();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("发通知");
		// Sets the 500-character limit and tells the watcher where to report counts, which keeps
		// input_number in step with the text.
		et_message_content.addTextChangedListener(new MaxLengthWatcher(mContext, 500, et_message_content, "字数最多不能超过500字", mHandler, WHAT_CONTENT));//限制输入字数
		refresh();

	}

	/**
	 * Builds a new adapter on each call instead of updating the old one. Once the list holds six
	 * or more entries no placeholder is added, so the add tile disappears.
	 */
	private void refresh() {
		if(selectedDataLists.size()<6){
			selectedDataLists.add("");
		}
		pubishAdapter = new UploadImgAdapter(mContext, mHandler,selectedDataLists);
		mgv_add_good_img.setAdapter(pubishAdapter);

	}

	public class MyReceiver extends BroadcastReceiver {


		@Override
		public void onReceive(Context context, Intent intent) {
			// Handles one path (flag IMGPATH) or a list (flag IMGPATHS). In both cases the
			// placeholder is removed first so that new paths come before it after refresh().
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String flag = intent.getStringExtra("FLAG");
				if (!StringUtil.isEmpty(flag)) {
					if ("IMGPATH".equals(flag)) {
						String imgPath = intent.getStringExtra("IMGPATH");
						if(selectedDataLists.contains("")){
							selectedDataLists.remove("");
						}
						selectedDataLists.add(imgPath);
						refresh();

					}
				}
				if (!StringUtil.isEmpty(flag)) {
					if ("IMGPATHS".equals(flag)) {
						List<String> selectedDataList= intent.getStringArrayListExtra("selectedDataList");
						if(selectedDataList!=null&&selectedDataList.size()>0){

							if(selectedDataLists.contains("")){
								selectedDataLists.remove("");
							}
							for (String string:selectedDataList) {
								selectedDataLists.add(string);
							}
							refresh();
						}

					}
				}

			}

			// Any sender of the ISSENDQUIT action closes this screen.
			if ("ISSENDQUIT".equals(intent.getAction())) {
				finish();
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			finish();
			break;
			case R.id.rl_send_category:
				// Skips rapid repeat taps so that only one category request goes out.
				if (NoDoubleClickUtils.isDoubleClick()) {
					return;
				}
				categoryList("messageType");
				break;
			case R.id.forwarding_lower_level://转发给下级
				choose=1;
				messageContent = et_message_content.getText().toString().trim();
				// Both send buttons check in the same order: a subordinate count above zero, then
				// a chosen category, then non-empty trimmed content.
				if(Constant.childCount<=0){
					AppUtils.showToast(mContext, "您没有下级！");
				}else {
					if(StringUtil.isEmpty(messageName)){
						AppUtils.showToast(mContext, "请选择通知类别");
					}else {
						if(StringUtil.isEmpty(messageContent)){
							AppUtils.showToast(mContext, "请输入通知内容");
						}else {
							Intent intent=new Intent(SendMessageActivity.this, SelectRecipientsActivity.class);
							intent.putExtra("flag", 888);
							// Extras are keyed by name, so this put replaces the 888 stored just
							// above and the recipient screen reads flag as 1.
							intent.putExtra("flag", 1);//下级
							intent.putExtra("messageName",messageName);
							intent.putExtra("messageContent",messageContent);
							// The list is never null here, and while it holds fewer than six
							// entries it still contains the blank placeholder, so imageList is
							// attached with that entry.
							if(selectedDataLists!=null&&selectedDataLists.size()>0) {
								intent.putExtra("imageList", selectedDataLists);
							}
							startActivity(intent);
						}
					}
				}

				break;
			case R.id.forwarding_full://转发所有人
				choose=2;
				messageContent = et_message_content.getText().toString().trim();
				HashMap<String, String> par = new HashMap<String, String>();
				if(Constant.childCount<=0){
					AppUtils.showToast(mContext, "您没有下级！");
				}else {
					if (StringUtil.isEmpty(messageName)) {
						AppUtils.showToast(mContext, "请选择通知类别");
					} else {
						if (StringUtil.isEmpty(messageContent)) {
							AppUtils.showToast(mContext, "请输入通知内容");
						} else{
							try {
								par.put("sign", Constant.sign);
								par.put("access_token", Constant.access_token);
								// Content and title are URL-encoded as UTF-8 before the request.
								// The image list is passed as it stands, placeholder included.
								par.put("content", URLEncoder.encode(messageContent, "UTF-8"));
								par.put("title", URLEncoder.encode(messageName, "UTF-8"));
								//所有人
								AppUtils.SendMseToAll(mContext, HttpConstant.SEND_TO_ALL, new BaseEntity(), mHandler,par,selectedDataLists);
							}catch (Exception e){

							}
						}
					}
				}


				break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries data for the category request updates the chosen name, id
		// and position. A cancelled picker leaves the earlier choice unchanged.
		if(resultCode==RESULT_OK) {
			if(data!=null) {
				if (requestCode == MESSAGE_CATEGORY) {
					messageName = data.getStringExtra("seletedItem");
					send_message_category.setText(messageName);
					messageId=data.getStringExtra("categoryId");
					position1=data.getIntExtra("position1",0);
				}
			}
		}
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();

		// The receiver listens for image additions and the quit signal at the highest ordinary
		// priority.
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		filter.addAction("ISSENDQUIT");
		// From API 33 the not-exported flag keeps the receiver private. Older versions instead
		// require senders to hold the app-defined permission.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown so that no broadcast reaches a destroyed activity.
		if (mMyReceiver != null)
			unregisterReceiver(mMyReceiver);
		super.onDestroy();
	}
	/**
	 * 发送消息
	 *
	 * @param content
	 * @param type
	 */
	private void sendToAll(String content, String type) {
		// The response is delivered to mHandler, whose SEND_TO_ALL case shows the message and
		// closes on success.
		HttpResult hr = new HttpResult(mContext, mHandler, "加载中...");
		hr.sendToAll(Constant.sign, Constant.access_token, content, type);
	}
	private void categoryList(String type) {
		HttpResult hr = new HttpResult(mContext, mHandler, "加载中...");
		// The category list returns through mHandler, where the CATEGORY_LIST case opens the
		// picker.
		hr.categoryList(type, Constant.sign,"");
	}
}
