/*
 * Builds the resignation request screen, where the user picks a resignation type, types a reason
 * of up to 120 characters and attaches photos, and then opens QuitQrActivity with the resignation
 * QR code returned by the server. Each network reply and each adapter event arrives on mHandler,
 * keyed by msg.what, so a click only starts a request and the handler carries the flow forward.
 * Photos arrive through MyReceiver broadcasts and are kept in selectedDataLists, which also holds
 * one "" add-photo slot while it has fewer than six entries. With photos attached, submission
 * takes two steps: the photos are uploaded first, and then the QR code is created with the
 * returned image id.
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
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.QuitQrActivity;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppQuitCheckEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RetireApplyFragment  extends BaseFragment{
	private View view;
	@ViewInject(value = R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@ViewInject(value = R.id.tv_label1)
	private TextView tv_label1;
	@ViewInject(value = R.id.ll_cituileixing)
	private LinearLayout ll_cituileixing;
	@ViewInject(value = R.id.tv_cituileixing)
	private TextView tv_cituileixing;
	@ViewInject(value = R.id.v_top)
	private View v_top;
	@ViewInject(value = R.id.ll_beicituiren)
	private LinearLayout ll_beicituiren;
	@ViewInject(value = R.id.et_cituiyuanyin)
	private EditText et_cituiyuanyin;
	@ViewInject(value = R.id.tv_zishu)
	private TextView tv_zishu;
	@ViewInject(value = R.id.bt_daicitui)
	private Button bt_daicitui;
	@ViewInject(value = R.id.tv_label2)
	private TextView tv_label2;
	@ViewInject(value = R.id.gv_add_image)
	private MyGridView gv_add_image;
	@ViewInject(value = R.id.tv_label3)
	private TextView tv_label3;
	@ViewInject(value = R.id.rl_waiceng)
	private LinearLayout rl_waiceng;
	private final int REQUEST_CODE1 = 1;
	private final int REQUEST_CODE2 = 2;
	/**
	 * Index of the chosen type, passed to the picker as "position1"; only the parent's
	 * onRetireCategory callback sets it.
	 */
	private int position1;
	private MyReceiver mMyReceiver;
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Picked image paths plus, while there are fewer than six entries, one trailing "" placeholder
	 * that the grid shows as the add slot; refresh appends it, and each mutation removes it first
	 * so that only one placeholder exists.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	public static final int WHAT_DEL_MSG = 1000;
	private final int WHAT_CONTENT = 6666;
	/**
	 * Null until a type is picked, and only set through RetireCallBack.
	 */
	private String categoryId = null;
	/**
	 * Captured at click time because the upload reply in case 287 reuses it after the images
	 * finish uploading.
	 */
	private String reason = null;
	/**
	 * Index sent with the last ADD_MATERIAL_ACTIVE broadcast, or -1 when absent; the values 1–5
	 * and 100 make MyReceiver ignore the image.
	 */
	private int mIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_retire_one, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		// Registered once per view and unregistered in onDestroyView, which keeps the pair
		// balanced when the view is recreated.
		registerMyReceiver();
		return view;
	}

	private void init() {
		// List.remove(Object) drops only the first "", so refresh, which appends a placeholder,
		// does not leave two of them when the view is recreated and this instance still holds the
		// list.
		selectedDataLists.remove("");
		refresh();
		rl_bottom.setVisibility(View.VISIBLE);
		ll_beicituiren.setVisibility(View.GONE);
		v_top.setVisibility(View.GONE);
		rl_waiceng.setPadding(0, 0, 0, 0);
		tv_label1.setText("离职类型:");
		tv_label3.setText("离职原因:");
		bt_daicitui.setText("完成");
		// The cast requires this fragment to be a child of GerenguanliFragment; any other parent
		// throws ClassCastException here. The type chosen in the picker reaches this fragment only
		// through this callback.
		final GerenguanliFragment parentFragment = (GerenguanliFragment) getParentFragment();
		parentFragment.setRetireCallBack(new GerenguanliFragment.RetireCallBack() {
			
			@Override
			public void onRetireTime(String time) {
				
			}
			
			@Override
			public void onRetireCategory(String categoryId, String categoryName,
					int position1) {
				RetireApplyFragment.this.categoryId = categoryId;
				RetireApplyFragment.this.position1 = position1;
				tv_cituileixing.setText(categoryName);
			}
		});
		// The code 6666 equals WHAT_CONTENT, and that handler case writes the Integer in msg.obj
		// to the tv_zishu counter.
		et_cituiyuanyin.addTextChangedListener(new MaxLengthWatcher(mContext, 120, et_cituiyuanyin,
				"离职原因不能超过120字", mHandler, 6666));
		
		// 删除刚输入的表情字符
		et_cituiyuanyin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only the char just before the cursor is tested; at cursor 0, editStart is -1 and
				// nothing is checked. The delete fires afterTextChanged again, which then tests
				// the newly preceding char.
				int editStart = et_cituiyuanyin.getSelectionStart()-1;
				if(editStart>=0){
					char c = s.charAt(editStart);
					if(StringUtil.isEmojiCharacter(c)){
						Editable edit = et_cituiyuanyin.getText();
						edit.delete(editStart, editStart+1);
					}
				}
			}
		});
	}
	@OnClick({ R.id.ll_cituileixing, R.id.bt_daicitui })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.ll_cituileixing:
			if(!NoDoubleClickUtils.isDoubleClick()){
				categoryList("quit");// 获取离职类型列表
			}
			
			break;

		case R.id.bt_daicitui:
			reason = et_cituiyuanyin.getText().toString().trim();
			// The checks run in this order and stop at the first failure: a superior must exist, a
			// type must be chosen, and the trimmed reason must be non-empty.
			if(!Constant.hasParent){
				AppUtils.showToast(mContext, "请先找上级");
				return;
			}
			if(TextUtils.isEmpty(tv_cituileixing.getText().toString())){
				AppUtils.showToast(mContext, "请选择离职类型");
				return;
			}
			if(TextUtils.isEmpty(reason)){
				AppUtils.showToast(mContext, "请输入离职原因");
				return;
			}
			// A size above 1 means at least one real image, because with 0–5 images the list also
			// holds the "" slot, so one image gives a size of 2. The images are uploaded first,
			// and case 287 then requests the QR code.
			if(selectedDataLists.size()>1) {
				AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists);
			}else{
				// With no images, the QR code is requested directly with an empty image id, once
				// both coordinates are non-empty as strings.
				if(!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")){
					getQuit_create(categoryId, reason, "", "", Constant.latitude+"",  Constant.longitude+"", "");// 生成离职二维码
				}else{
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
			}
			break;
		}
	}

	/**
	 *  生成离职二维码
	 */
	private void getQuit_create(String categoryId, String reason, String date, String address, String lat, String lng, String imageTempId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.getQuit_create(Constant.sign, Constant.access_token, categoryId, reason, date,address, lat, lng, imageTempId);// 生成离职二维码

	}

	/**
	 * 获取离职类型列表
	 */
	private void categoryList(String categoryType) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.categoryList(Constant.companyId, categoryType,  Constant.sign);// 获取离职类型列表
	}
	

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent intent = null;
			switch (msg.what) {
			// Only the success flag and the non-emptiness of the list are checked; the picker
			// loads the types itself from type 9 and the current position1.
			case 5:// 离职类型列表
				AppCategoriesEntity categoriesEntity=(AppCategoriesEntity) msg.obj;
				if(categoriesEntity!=null){
					if(categoriesEntity.isSuccess()){
						if(categoriesEntity.getAppCategories()!=null&&categoriesEntity.getAppCategories().size()>0){
							intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 9);
							intent.putExtra("position1", position1);
							// Started from the parent fragment, so the REQUEST_CODE1 result goes
							// to the parent's onActivityResult and not to this fragment's.
							getParentFragment().startActivityForResult(intent, REQUEST_CODE1);
						}else{
							AppUtils.showToast(mContext, "暂无辞退类型");
						}
						
				    }else{
				    	AppUtils.showToast(mContext, "暂无辞退类型");
				    }
				    
				}
				break;
			case 287:// 图片上传
				UrlsEntity urlsEntity = (UrlsEntity) msg.obj;
				if (urlsEntity != null) {
					if(urlsEntity.isSuccess()){
						if(!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")){
							// The id of the uploaded images is passed as imageTempId, along with
							// the categoryId and reason saved at click time.
							getQuit_create(categoryId, reason, "", "", Constant.latitude+"",  Constant.longitude+"", urlsEntity.getUrls().getId()+"");// 生成离职二维码
						}else{
							AppUtils.showToast(mContext, "获取位置信息错误");
						}
					}else{
						AppUtils.showToast(mContext, urlsEntity.getMsg());
					}
					
			    }
				
				break;
			case WHAT_CONTENT:// EditText
				int len_title = (Integer) msg.obj;
				tv_zishu.setText(len_title + "");
				
				break;
			case 166:// 生成离职二维码
				AppQuitCheckEntity quitCheck=(AppQuitCheckEntity) msg.obj;
				if(quitCheck!=null){
					if(quitCheck.isSuccess()){
						Intent intent1 = new Intent(mContext, QuitQrActivity.class);
						intent1.putExtra("quitCheck", quitCheck.getAppQuitCheck());
						startActivity(intent1);
					}else{
						AppUtils.showToast(mContext, quitCheck.getMsg());
					}
				}
				break;
			case WHAT_DEL_MSG:// 删除图片
				// arg1 is the position in selectedDataLists to drop. For example, deleting 0 from
				// [a, b, ""] gives [b, ""]; the placeholder is then removed, leaving [b], and
				// refresh adds it back as [b, ""].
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
	private void refresh() {
		
		// Six entries is the cutoff for the add slot: 5 images become 5 plus "" for 6 entries,
		// while 6 images get no slot. A new adapter is set each time instead of notifying the old
		// one.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		
		pubishAdapter = new UploadImgAdapter(mContext,mHandler,selectedDataLists);
		gv_add_image.setAdapter(pubishAdapter);
	}
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		// On API 33 and above the receiver is registered as not exported; on older versions,
		// senders must instead hold the app's DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	/**
	 * 广播接收者，将界面的返回值返回到主界面
	 * 
	 */
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String flag = intent.getStringExtra("FLAG");
				mIndex = intent.getIntExtra("index", -1);// 点击自定义Adapter上传图片
				// A single picked image. An index of 1–5 or 100 leaves the list unchanged; any
				// other index removes the placeholder, appends the path, and lets refresh add the
				// slot back while there are fewer than six entries.
				if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
					String picPath = intent.getStringExtra("IMGPATH");
					if (mIndex == 1 || mIndex == 2 || mIndex == 3
							|| mIndex == 4 || mIndex == 5 || mIndex == 100) {
					} else {
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						selectedDataLists.add(picPath);
						refresh();
					}
				}

				// A batch of picked images, filtered by the same index rule; the paths are
				// appended in order, and a missing or empty list changes nothing.
				if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {

					List<String> selectedDataList = intent
							.getStringArrayListExtra("selectedDataList");
					if (selectedDataList != null && selectedDataList.size() > 0) {
						if (mIndex == 1 || mIndex == 2 || mIndex == 3
								|| mIndex == 4 || mIndex == 5 || mIndex == 100) {
						} else {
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
	@Override
	public void onDestroyView() {
		// Unregistering before super matches the registration in onCreateView, so each view holds
		// at most one receiver.
		if(mMyReceiver!=null){
			mContext.unregisterReceiver(mMyReceiver);
		}
		
		super.onDestroyView();
		try {
		    // Clears the support Fragment's private mChildFragmentManager by reflection, so the
		    // old child manager is not kept after the view is gone; if the field is absent, the
		    // exception is rethrown as a RuntimeException.
		    Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
		    childFragmentManager.setAccessible(true);
		    childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
		    throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
		    throw new RuntimeException(e);
		}
	}
}
