/*
 * Screen for dismissing an employee, opened with the employee's id, name and a type extra. Type 1
 * shows an editable form, while types 2 and 3 show an existing dismissal read-only with a fixed
 * status button. Clicks, network responses and image picks all meet in selectedDataLists and
 * mHandler: submitting checks the form, uploads images first when any were picked, and the upload
 * result then triggers the create request. Images arrive through a broadcast receiver registered
 * in onCreate and unregistered in onDestroy, and refresh keeps a trailing empty placeholder slot
 * while fewer than six entries exist. HttpResult calls are given mHandler, whose cases read the
 * entities that come back in msg.obj.
 */
package com.solrora.dotdoublehr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppImage;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppInfoCheckEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class RetireActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_beicituiren)
	private TextView tv_beicituiren;
	@AbIocView(id = R.id.ll_cituileixing, click = "mOnClick")
	private LinearLayout ll_cituileixing;
	@AbIocView(id = R.id.et_cituiyuanyin)
	private EditText et_cituiyuanyin;
	@AbIocView(id = R.id.ll_retire)
	private LinearLayout ll_retire;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;
	@AbIocView(id = R.id.bt_daicitui, click = "mOnClick")
	private Button bt_daicitui;
	@AbIocView(id = R.id.bt_fashangji, click = "mOnClick")
	private TextView bt_fashangji;
	@AbIocView(id = R.id.bt_farenshi, click = "mOnClick")
	private TextView bt_farenshi;
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;
	@AbIocView(id = R.id.tv_add)
	private TextView tv_add;
	@AbIocView(id = R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_cituileixing,click="mOnClick")
	private TextView tv_cituileixing;

	/**
	 * Request code for the dismissal-type picker; onActivityResult only reads the extras of
	 * results carrying this code.
	 */
	private int REQUEST_CODE1 = 1;
	private int REQUEST_CODE2 = 2;//暂不用
	
	private String name;
	private String id;
	private String result;
	private String categoryId;//辞退类型id
	private String time;//辞退时间
	private String reason;//申请原因
	private String imageTempId;//图片id
	private String isParent;//是否是上交给上级 true 是 false不是
	/**
	 * Index of the last chosen type, read from the picker result and sent back to it as the
	 * position1 extra on the next launch.
	 */
	private int position1;
	
	/**
	 * Values outside 1 to 3 match no branch in init, so the views keep their layout defaults.
	 */
	private int type=0;//选择申请类型 1新添加，2待辞退页面，3封号中页面
	
	/**
	 * Message code given to MaxLengthWatcher; the handler case with this code writes the Integer
	 * in msg.obj into tv_zishu.
	 */
	private final int WHAT_CONTENT=0x1A0A;
	
    
	private UploadImgAdapter pubishAdapter=null;
	/**
	 * Image paths or sources shown in the grid, shared by the adapter, the receiver, the delete
	 * message and submission; an empty string marks the add slot and is removed before real
	 * entries are appended.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	/**
	 * Public message code; when it arrives, the handler removes the entry at msg.arg1.
	 */
	public static final int WHAT_DEL_MSG = 1000;
	private MyReceiver mMyReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retire);
		init();
		registerMyReceiver();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		name = intent.getStringExtra("name");
		// Defaults to 1, the new-application layout, when the extra is absent.
		type=intent.getIntExtra("type", 1);
		tv_activity_title.setText("辞退");
		
		// Caps the reason at 120 characters; the message code passed here is the one whose handler
		// case updates the counter tv_zishu.
		et_cituiyuanyin.addTextChangedListener(new  MaxLengthWatcher(this, 120, et_cituiyuanyin,
				"辞退原因不能超过120字", mHandler, WHAT_CONTENT));
		et_cituiyuanyin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks only the character just before the cursor, the one most recently entered;
				// at cursor 0 the index is -1 and nothing is checked. Deleting it re-enters this
				// watcher, which then looks at the new preceding character.
				int index=et_cituiyuanyin.getSelectionStart()-1;
		        if (index>=0&&StringUtil.isEmojiCharacter(s.charAt(index))) {
		        	Editable edit = et_cituiyuanyin.getText();
					edit.delete(index, index+1);
		        }
			}
		});
		

		tv_beicituiren.setText(name);

		// Type 1 starts an empty form: refresh puts a single placeholder into the empty image
		// list, so the grid shows only the add tile.
		if (type==1) {
			
			refresh();
			ll_retire.setVisibility(View.VISIBLE);
			rl_bottom.setVisibility(View.GONE);
		} else if (type==2) {
			// Pending dismissal: the form section is hidden, the bottom bar is shown with a
			// non-clickable status button and the add label hidden, and the saved record is then
			// fetched by employee id.
			pubishAdapter = new UploadImgAdapter(mContext,mHandler,selectedDataLists);
			gv_add_image.setAdapter(pubishAdapter);
			
			ll_retire.setVisibility(View.GONE);
			rl_bottom.setVisibility(View.VISIBLE);
			tv_add.setVisibility(View.GONE);
			bt_daicitui.setText("待辞退");
			bt_daicitui.setClickable(false);
			bt_daicitui.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
			getDismiss_view(id);
		} else if (type==3) {
			pubishAdapter = new UploadImgAdapter(mContext,mHandler,selectedDataLists);
			gv_add_image.setAdapter(pubishAdapter);
			
			ll_retire.setVisibility(View.GONE);
			rl_bottom.setVisibility(View.VISIBLE);
			bt_daicitui.setText("封号中");
			bt_daicitui.setClickable(false);
			bt_daicitui.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
			getDismiss_view(id);
		}
		
	}
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back://返回
			finish();
			break;
		case R.id.ll_cituileixing: //选择辞退类型
			// Debounced so a quick second tap does not fire a second category request; the picker
			// opens from the WHAT_DismissType response, not here.
			if (!NoDoubleClickUtils.isDoubleClick()) {
				categoryList("dismiss");
			}
			break;
		case R.id.bt_fashangji://发送给上级
			// isParent picks the destination of the same create request; the two send buttons
			// differ only in this value.
			isParent="true";//true 是 false不是
			reason=et_cituiyuanyin.getText().toString().trim();
			// Checks run in order: type label, then trimmed reason. Each failure stops with a
			// toast before any request is sent.
			if (TextUtils.isEmpty(tv_cituileixing.getText().toString())) {
				AppUtils.showToast(mContext,  "请选择辞退类型");
				return;
			}
			if(TextUtils.isEmpty(reason)){
				AppUtils.showToast(mContext, "请输入辞退原因");
				return;
			}
			// In the new form the list carries the placeholder while under six entries, so a size
			// above 1 means at least one real image. For example, one picked image gives [path,
			// ""], size 2, and goes through upload; no image gives [""], size 1, and creates
			// directly with an empty image id.
			if (selectedDataLists.size()>1) {
				AppUtils.upLoadMoreImage(mContext, mHandler,selectedDataLists);
			} else {
				// Direct creation needs both coordinates to be non-empty as text; otherwise only a
				// location error toast is shown.
				if (!StringUtil.isEmpty(String
						.valueOf(Constant.latitude))&& !StringUtil.isEmpty(String
								.valueOf(Constant.longitude))) {
					
					getDismiss_create(id,categoryId, String
							.valueOf(Constant.latitude), String
							.valueOf(Constant.longitude),Constant.currentAddress,time,reason,"",isParent);
				} else {
					AppUtils.showToast(mContext, "获取位置信息错误");
					
				}
			}
			break;
		case R.id.bt_farenshi://发送人事
			isParent="false";//true 是 false不是
			reason=et_cituiyuanyin.getText().toString().trim();
			if (TextUtils.isEmpty(tv_cituileixing.getText().toString())) {
				AppUtils.showToast(mContext,  "请选择辞退类型");
				return;
			}
			if(TextUtils.isEmpty(reason)){
				AppUtils.showToast(mContext, "请输入辞退原因");
				return;
			}
			// Same flow as the superior button, differing only in isParent.
			if (selectedDataLists.size()>1) {
				AppUtils.upLoadMoreImage(mContext, mHandler,selectedDataLists);
			} else {
				if (!StringUtil.isEmpty(String
						.valueOf(Constant.latitude))&& !StringUtil.isEmpty(String
								.valueOf(Constant.longitude))) {
					getDismiss_create(id,categoryId, String
							.valueOf(Constant.latitude), String
							.valueOf(Constant.longitude),Constant.currentAddress,time,reason,"",isParent);
				} else {
					AppUtils.showToast(mContext, "获取位置信息错误");
					
				}
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled or data-less results leave the previous choice in
		// place.
		if (resultCode == -1 && data != null) {
			if (requestCode == REQUEST_CODE1) {
				// 文本框内容
				Bundle bundle = data.getExtras();
				result = bundle.getString("seletedItem");
				// categoryId is what the create request sends, while the label in tv_cituileixing
				// is what the submit validation checks.
				categoryId=data.getStringExtra("categoryId");
				tv_cituileixing.setText(result);
				position1 = bundle.getInt("position1");//辞退类型选项
			}
		}
	}

	/**
	 * Codes matched against msg.what in mHandler.
	 */
	private final int WHAT_APPROVAL=168;
	private final int WHAT_UPLOADING_ONE=287;
	private final int WHAT_DismissType=5;//辞退类型
	private final int  WHAT_DISSMISS_VIEW=164;
	private final int  WHAT_NOTIFY=-255;
	/**
	 * Loads the stored dismissal for an employee; the WHAT_DISSMISS_VIEW case fills the form from
	 * it.
	 */
	private void getDismiss_view(String employeeId){
		HttpResult httpResult=new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDismiss_view(Constant.sign,Constant.access_token,employeeId);
		
	}
	
	/**
	 * Sends the dismissal. imageTempId is empty when no images were uploaded, and the
	 * WHAT_APPROVAL case handles the reply.
	 */
	private void getDismiss_create(String employeeId,String categoryId,String lat,String lng,String address,String date,
			String reason,String imageTempId,String isToParent){
		HttpResult httpResult=new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getDismiss_create(Constant.sign,Constant.access_token,employeeId,categoryId, lat,
				lng,address,date, reason, imageTempId,isToParent);
		
	}
	
	/**
	 * Requests the company's categories of the given kind; the WHAT_DismissType case opens the
	 * picker if any exist.
	 */
	private void categoryList(String categoryType){
		HttpResult httpResult=new HttpResult(mContext,mHandler,"加载中...");
		httpResult.categoryList(Constant.companyId, categoryType, Constant.sign);
	}
	
	/**
	 * Created on the main thread during construction, so it uses that thread's looper and every
	 * case runs on the UI thread, where it may touch views and selectedDataLists.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case WHAT_UPLOADING_ONE:
				UrlsEntity urlsEntity = (UrlsEntity) msg.obj;
				if (urlsEntity != null) {
					if (urlsEntity.isSuccess()) {
						// The upload's id becomes the image id of the create call, which reuses
						// the reason and isParent stored when the send button was pressed.
						imageTempId=urlsEntity.getUrls().getId()+"";
						getDismiss_create(id,categoryId,String
								.valueOf(Constant.latitude), String
								.valueOf(Constant.longitude),Constant.currentAddress,
								time,reason,imageTempId,isParent);
					} else {
						AppUtils.showToast(mContext, urlsEntity.getMsg());
						return;
					}
				}
				break;

			case WHAT_CONTENT:
				// msg.obj must be an Integer for this cast.
				int len_content = (Integer) msg.obj;
				tv_zishu.setText("" + len_content);
				break;
				
			case WHAT_DISSMISS_VIEW://辞退信息
				AppInfoCheckEntity infoCheck = (AppInfoCheckEntity)msg.obj;
				if (infoCheck!=null) {
					if (infoCheck.isSuccess()) {
						tv_cituileixing.setText(infoCheck.getAppInfoCheck().getCategory());
						et_cituiyuanyin.setText(infoCheck.getAppInfoCheck().getReason());
						// The record is read-only: the reason field and the type row are disabled
						// once filled.
						et_cituiyuanyin.setEnabled(false);
						ll_cituileixing.setClickable(false);
						List<AppImage> images=infoCheck.getAppInfoCheck().getImages();
						// Server image sources are appended after whatever is already in the list,
						// and no placeholder is added.
						for (AppImage appImage : images) {
							selectedDataLists.add(appImage.getSource());
						}
						
						pubishAdapter = new UploadImgAdapter(mContext,mHandler,selectedDataLists);
						gv_add_image.setAdapter(pubishAdapter);
						
						
						
					}
				}
				break;
				
			case WHAT_DismissType://辞退类型
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity)msg.obj;
				if (categoriesEntity!=null) {
					if (categoriesEntity.isSuccess()) {
						// The returned categories are only checked for presence; the picker
						// screen, launched with type 10, lists them and returns the choice to
						// onActivityResult.
						if (categoriesEntity.getAppCategories()!=null&&categoriesEntity.getAppCategories().size()>0) {
							
							Intent intent1 = new Intent(mContext,WheeHolidayTypeActiviy.class);
							intent1.putExtra("type", 10);//辞退类型
							intent1.putExtra("position1",position1);
							startActivityForResult(intent1, REQUEST_CODE1);
						} else {
							AppUtils.showToast(mContext, "暂无辞退类型");
						}
					} else {
						AppUtils.showToast(mContext, "暂无辞退类型");
					}
				}
				
				break;
				
			// Broadcasts Constant.StaffList and then closes this screen.
			case WHAT_NOTIFY:
				
				sendBroadcast(new Intent(Constant.StaffList));
				finish();
				break;
				
			case WHAT_APPROVAL://申请成功后
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity!=null) {
					if (bEntity.isSuccess()) {
						// On success a dialog is shown with mHandler; on failure the server
						// message is toasted and the screen stays open.
						DialogUtils.showApproval(mContext, mHandler,"");
					} else  {
						AppUtils.showToast(mContext,bEntity.getMsg());
					}
				}
				break;
			case WHAT_DEL_MSG:
				// Example: [a, b, ""] with arg1 0 becomes [b, ""], the placeholder is dropped to
				// [b], and refresh re-adds it as [b, ""]. remove("") drops only the first empty
				// entry.
				int position = msg.arg1;
				selectedDataLists.remove(position);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh();
				
				break;
				
			default:
				break;
			}
		}

	};
	
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000); // 设置广播接收者的优先级为1000，提高优先级。
		filter.addAction("ADD_MATERIAL_ACTIVE");// 定义action
		// API 33 and above take the RECEIVER_NOT_EXPORTED flag. Older versions register with a
		// permission string from the app's Manifest class, so senders must hold that permission.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);// 注册接受者
		} else {
			registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);// 注册接受者
		}
	}

	/**
	 * Unregisters the receiver registered in onCreate; the null check skips this when registration
	 * never happened.
	 */
	protected void onDestroy() {
		if (mMyReceiver!=null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	};
	
	/**
	 * Caps the grid at six entries: below six, one empty placeholder is appended, so five images
	 * give six entries and six images get none. Callers remove an existing placeholder first, or a
	 * second one would be added. A new adapter is built each time rather than notifying the old
	 * one.
	 */
	private void refresh(){
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		pubishAdapter = new UploadImgAdapter(mContext,mHandler,selectedDataLists);
		gv_add_image.setAdapter(pubishAdapter);
	}
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// FLAG picks the payload: IMGPATH carries one path, and IMGPATHS carries the
			// selectedDataList string list, which is ignored when empty.
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String flag = intent.getStringExtra("FLAG");
				if (!StringUtil.isEmpty(flag)&&"IMGPATH".equals(flag)) {
					String picPath = intent.getStringExtra("IMGPATH");
					// The placeholder is removed before appending, so once refresh re-adds it the
					// new path sits before it.
					if (selectedDataLists.contains("")) {
						selectedDataLists.remove("");
					}
					selectedDataLists.add(picPath);
					refresh();
				} if (!StringUtil.isEmpty(flag)&&"IMGPATHS".equals(flag)) {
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

		}

	}
}
