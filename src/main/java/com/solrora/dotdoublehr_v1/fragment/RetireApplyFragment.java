/*
 * Collects a resignation request (type, date, reason text and optional photos) and submits it over
 * HTTP, with every network reply and UI event arriving as a message on mHandler. Type, date and
 * reason choices come back through broadcasts handled by MyReceiver (the type can also come from
 * the parent fragment's callback) and land in shared fields that the submit path reads later.
 * Submitting validates the form, uploads photos first if any exist, asks for confirmation, then
 * looks up approvers. With zero or one approver, or a failed lookup, the request is created at
 * once; with more, AuditEmployeeActivity picks one and onActivityResult creates it. A successful
 * create opens the QR screen.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.activity.AuditEmployeeActivity;
import com.solrora.dotdoublehr_v1.activity.QuitQrActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.entity.AppQuitCheckEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 离职申请
 */
public class RetireApplyFragment extends BaseFragment {
	/**
	 * Handler code that removes the picture at msg.arg1 from selectedDataLists; it is public so
	 * code outside this class can post it to mHandler.
	 */
	public static final int WHAT_DEL_MSG = 1000;
	private final int REQUEST_CODE1 = 1;
	private final int REQUEST_CODE2 = 2;
	/**
	 * Handler code posted by MaxLengthWatcher with the current text length boxed in msg.obj.
	 */
	private final int WHAT_CONTENT = 6666;

	@ViewInject(R.id.view1)
	private View view1;
	@ViewInject(R.id.view2)
	private View view2;
	@ViewInject(R.id.tv_time2)
	private TextView tv_time2;
	@ViewInject(R.id.tv_time1)
	private TextView tv_time1;
	@ViewInject(R.id.ll_time1)
	private LinearLayout ll_time1;
	@ViewInject(R.id.ll_time2)
	private LinearLayout ll_time2;
	@ViewInject(R.id.tv_label1)
	private TextView tv_label1;
	@ViewInject(R.id.tv_label2)
	private TextView tv_label2;
	@ViewInject(R.id.tv_label3)
	private TextView tv_label3;
	@ViewInject(R.id.rl_waiceng)
	private LinearLayout rl_waiceng;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@ViewInject(R.id.bt_daicitui)
	private Button bt_daicitui;

	@ViewInject(R.id.ll_cituileixing)
	private LinearLayout ll_cituileixing;
	@ViewInject(R.id.ll_beicituiren)
	private LinearLayout ll_beicituiren;

	@ViewInject(R.id.tv_cituileixing)
	private TextView tv_cituileixing;
	@ViewInject(R.id.v_top)
	private View v_top;
	@ViewInject(R.id.et_cituiyuanyin)
	private EditText et_cituiyuanyin;
	@ViewInject(R.id.tv_zishu)
	private TextView tv_zishu;
	@ViewInject(R.id.rl_retire_reason)
	private RelativeLayout rl_retire_reason;

	@ViewInject(R.id.tv_reason_text)
	private TextView tv_reason_text;
	@ViewInject(R.id.tv_reason_arrow)
	private TextView tv_reason_arrow;

	@ViewInject(R.id.gv_add_image)
	private MyGridView gv_add_image;

	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Chosen image paths plus, while there are fewer than six entries, one empty-string
	 * placeholder that refresh appends at the end; with zero photos the list is [""], so size()
	 * alone overstates the photo count by one.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	private MyReceiver mMyReceiver;
	/**
	 * Written both by the parent fragment's callback and by the POSTLEAVE broadcast; the later of
	 * the two wins.
	 */
	private String categoryId = null;// 离职类型的id
	private String resignationDate;// 离职时间
	private String reason = null;
	private View view = null;
	/**
	 * Index of the current type choice, sent back to the picker as "position1" so it can show the
	 * previous selection.
	 */
	private int position1 = 0;
	private int position2 = 0;// 离职原因选中位置
	/**
	 * True only while an upload started by the submit button is pending; the UPLOAD_IMAGE branch
	 * then clears it and shows the confirm dialog.
	 */
	private boolean submitAfterUpload = false;
	/**
	 * Index extra from the last ADD_MATERIAL_ACTIVE broadcast; values 1 to 5 and 100 make the
	 * receiver ignore the image.
	 */
	private int mIndex = -1;
	private int selectType = 1;// 1离职类型，2离职原因
	/**
	 * Id from the latest successful upload, sent with the create request; stays "" when nothing
	 * was uploaded.
	 */
	private String imageTempId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_retire_one, null);
		mContext = getActivity();
		// Injection has to run before init, since init dereferences the injected views.
		ViewUtils.inject(this, view);
		init();
		// Paired with the unregister call in onDestroyView.
		registerMyReceiver();
		return view;
	}

	private void init() {
		tv_reason_arrow.setVisibility(View.VISIBLE);
		BaseApplication.getInstance().startLocation(mContext);// 开始定位
		// The list is a field that outlives the view, so an old placeholder is dropped before
		// refresh adds a fresh one; otherwise each recreated view would stack another "".
		selectedDataLists.remove("");
		refresh();
		rl_bottom.setVisibility(View.VISIBLE);
		ll_beicituiren.setVisibility(View.GONE);
		v_top.setVisibility(View.GONE);
		ll_time1.setVisibility(View.VISIBLE);
		ll_time2.setVisibility(View.VISIBLE);
		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.VISIBLE);
		Calendar c = Calendar.getInstance();
		int mMonth = c.get(Calendar.MONTH);// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar months are zero-based, so month index 2 becomes "03" and day 5 becomes "05",
		// giving yyyy-MM-dd.
		String monthStr = mMonth + 1 < 10 ? "0" + (mMonth + 1) : mMonth + 1 + "";
		String dayStr = mDay < 10 ? "0" + mDay : mDay + "";
		String time = mYear + "-" + monthStr + "-" + dayStr;
		tv_time1.setText(time);
		rl_waiceng.setPadding(0, 0, 0, 0);
		tv_label1.setText("离职类型:");
		tv_label3.setText("离职原因:");
		bt_daicitui.setText("完成");
		// Requires the parent to be a GerenguanliFragment; any other parent throws
		// ClassCastException, and no parent at all throws NullPointerException.
		GerenguanliFragment  parentFragment = (GerenguanliFragment) getParentFragment();
		parentFragment.setRetireCallBack(new GerenguanliFragment.RetireCallBack() {
			
			// Ignores the time; tv_time2 is only written by the SetLeave branch of MyReceiver.
			@Override
			public void onRetireTime(String time) {
				
				
				
			}
			@Override
			public void onRetireCategory(String appQuitCategory , String  seletedItem, int position1) {
				categoryId = appQuitCategory;
				RetireApplyFragment.this.position1 = position1;
				tv_cituileixing.setText(seletedItem);
				
				
			}
		});
		// Caps the reason at 120 characters and reports each length change to mHandler as
		// WHAT_CONTENT, which updates tv_zishu.
		et_cituiyuanyin.addTextChangedListener(new MaxLengthWatcher(mContext,120, et_cituiyuanyin, "离职原因不能超过120字",
				mHandler, WHAT_CONTENT));
		// The field stays read-only until the "其他" entry is picked in the reason list.
		et_cituiyuanyin.setEnabled(false);
		
		
	}

	@OnClick({ R.id.ll_time2, R.id.ll_cituileixing ,R.id.rl_retire_reason,
		 R.id.bt_daicitui})
	public void OnClick(View v) {
		switch (v.getId()) {
		// *************************离职*********************
		case R.id.rl_retire_reason:// 申请离职原因
			if(NoDoubleClickUtils.isDoubleClick()){
    			return;
    		}
			// Must be set before the request, because the CATEGORY_LIST branch reads it to decide
			// which picker to open.
			selectType = 2;
			categoryList("applyQuitReason");
			
			break;
		case R.id.ll_cituileixing:// 离职类型
			if(NoDoubleClickUtils.isDoubleClick()){
    			return;
    		}
			selectType = 1;
			categoryList("quit");
			
			break;
		

		case R.id.ll_time2:// 选择时间离职
			Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent.putExtra("type", 22);
			startActivity(intent);
			break;
		


		// *************************离职*********************
		case R.id.bt_daicitui: {
			// Restarts location so fresher coordinates are available for the create request.
			BaseApplication.getInstance().startLocation(mContext);

			reason = et_cituiyuanyin.getText().toString().trim();
			resignationDate = tv_time2.getText().toString();
			// Validation runs in order: type, date, then reason; the first empty field shows its
			// toast and stops the submit.
			if (Constant.hasParent) {
				
				
				if (TextUtils.isEmpty(tv_cituileixing.getText().toString())) {
					AppUtils.showToast(mContext, "请选择离职类型");
					return;
				}
				if (StringUtil.isNull(tv_time2.getText().toString())) {
					AppUtils.showToast(mContext, "请选择离职日期");
					return;
				}

				if (TextUtils.isEmpty(reason)) {
					AppUtils.showToast(mContext, "请输入离职原因");
					return;
				}

				// Because of the placeholder, one photo gives [path, ""] with size 2, so the
				// upload runs first and the dialog waits for its reply; no photos gives [""] with
				// size 1 and goes straight to the dialog.
				if (selectedDataLists.size() > 1) {// 有图片先传图片在传数据
					submitAfterUpload = true;
					AppUtils.upLoadMoreImage(mContext, mHandler,
							selectedDataLists);
				} else {
					if(StringUtil.isEmpty(""+Constant.latitude)||StringUtil.isEmpty(""+Constant.longitude)){
    							AppUtils.showToast(mContext, "获取位置信息错误");
    							return;
    						}
					// Choosing yes posts DIALOG_YES to mHandler, which starts the approver lookup.
					DialogUtils.showApply(mContext, mHandler, "确定要今天离职吗？");

				}
			} else {
				AppUtils.showToast(mContext, "请先找上级");
				return;
			}

			break;
		}
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			case WHAT_DEL_MSG:// 删除图片

				int poss = msg.arg1;
				// After removing the item and any placeholder, refresh re-appends a single
				// placeholder, keeping it last.
				selectedDataLists.remove(poss);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh();
				break;
			

			case WHAT_CONTENT:// 输入内容监听

				int len = (Integer) msg.obj;
				tv_zishu.setText(len + "");
				
				break;

		

			

			case HttpConstant.UPLOAD_IMAGE:// 返回图片的实体
				// Uploads also start from MyReceiver when photos are added; submitAfterUpload is
				// false then, so only imageTempId is updated and no dialog appears.
				UrlsEntity uploadEntity = (UrlsEntity) msg.obj;
				if (uploadEntity == null) {
					return;
				}
				if (uploadEntity.isSuccess()) {
					// Each successful upload overwrites the id, so only the latest upload's id is
					// sent.
					imageTempId = uploadEntity.getUrls().getId()+"";
					if (submitAfterUpload) {
						submitAfterUpload = false;
						DialogUtils.showApply(mContext, mHandler, "确定要今天离职吗？");
					}
				} else {
					submitAfterUpload = false;
					AppUtils.showToast(mContext, uploadEntity.getMsg());
				}
				break;

			// Reply to the lookup started by DIALOG_YES.
			case HttpConstant.OBTAIN_PEOPLE:// 申请离职返回

				AppNewEmployeeInfosEntity applyQuitFirstValidateEntity = (AppNewEmployeeInfosEntity) msg.obj;
				if (applyQuitFirstValidateEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, applyQuitFirstValidateEntity.getMsg());
				if (applyQuitFirstValidateEntity.isSuccess()) {

					// Zero or one candidate needs no choice, so the request is created directly
					// with an empty remark.
					if (applyQuitFirstValidateEntity.getAppEmployeeInfos() == null || applyQuitFirstValidateEntity.getAppEmployeeInfos().size()==0|| applyQuitFirstValidateEntity.getAppEmployeeInfos().size()==1) {
						
						getQuit_create(categoryId , reason , "", Constant.latitude+"" , Constant.longitude+"" ,imageTempId,resignationDate);
					}else{
						
						Intent intent2 = new Intent(mContext,
								AuditEmployeeActivity.class);
						intent2.putExtra("param", new Gson()
								.toJson(applyQuitFirstValidateEntity));
					// Request code 1000 matches the check in onActivityResult.
					startActivityForResult(intent2, 1000);

						
					}
				} else {

					// A failed lookup still goes on to create the request without a chosen
					// employee.
					getQuit_create(categoryId , reason , "",	Constant.latitude + "" ,  Constant.longitude + ""  , imageTempId,resignationDate);
				}
				break;
			
			case HttpConstant.CATEGORY_LIST:// 获取分类列表
				AppCategoriesEntity noticeCategoriesEntity = (AppCategoriesEntity) msg.obj;
				if (noticeCategoriesEntity == null) {
					return;
				}
				if (noticeCategoriesEntity.isSuccess()) {
					if (noticeCategoriesEntity.getAppCategories() != null
							&& noticeCategoriesEntity.getAppCategories().size()>0) {
						if(selectType==1){
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 9);
							intent.putExtra("position1", position1);
							intent.putExtra("appTypeList", (Serializable) noticeCategoriesEntity
									.getAppCategories());
							startActivity(intent);
						} else if (selectType == 2) {
							Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 34);
							intent.putExtra("position1", position2);
							//补一个其他的类型
							AppCategory appCategory = new AppCategory();
							appCategory.setOptionCategoryId(-1L);
							appCategory.setName("其他");
							// "其他" is inserted at index 0 of the received list, which is why
							// POSTLEAVEREASON treats position 0 as free-text input.
							noticeCategoriesEntity.getAppCategories().add(0, appCategory);
							intent.putExtra("appTypeList",(Serializable) noticeCategoriesEntity.getAppCategories());
							startActivity(intent);
						}
						
					} else {
						AppUtils.showToast(mContext, "暂无数据");
					}

				} else {
					AppUtils.showToast(mContext, "暂无数据");
				}

				break;

			// Both create paths (direct and after choosing an employee) end here.
			case HttpConstant.QUIT_CREATE:// 离职二维码
				AppQuitCheckEntity quitCheckEntity = (AppQuitCheckEntity) msg.obj;
				if (quitCheckEntity == null) {
					return;
				}
				if (quitCheckEntity.isSuccess()) {
					Intent qrIntent = new Intent(mContext, QuitQrActivity.class);
					qrIntent.putExtra("quitCheck", quitCheckEntity.getAppQuitCheck());
					startActivity(qrIntent);
				} else {
					AppUtils.showToast(mContext, quitCheckEntity.getMsg());
				}
				break;

			case DialogUtils.DIALOG_YES:// 获取人员
				new HttpResult(mContext, mHandler, "加载中...").getObtainPeople("", "4", "", "");
				break;
			
			}
		};
	};

	/**
	 * 申请离职
	 */
	private void getQuit_create(String categoryId,String reason,String remark,String latitude,
			String longitude,String ImageTempId,String resignationDate) {
		// Sign, token and address come from shared Constant state rather than parameters.
		new HttpResult(mContext, mHandler, "加载中...").getQuit_create(Constant.sign,Constant.access_token, categoryId,
				reason, remark, Constant.address, latitude, longitude,
				ImageTempId, resignationDate);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		// Only result code 100 from request 1000 carries the chosen employee id in the "data"
		// extra; any other result leaves the request uncreated.
		if (requestCode == 1000 && resultCode == 100) {// 指定离职人

			String employeeId = data.getStringExtra("data");
			new HttpResult(mContext, mHandler, "加载中...").getQuit_create1(Constant.sign,Constant.access_token, categoryId,
					reason, "", Constant.address, Constant.latitude + "",
					Constant.longitude + "", imageTempId,
					resignationDate, employeeId);

		}
		
	}

	/** 获取分类列表 */

	private void categoryList(String type) {
		// type is "quit" for resignation types or "applyQuitReason" for reasons; the reply is
		// handled in the CATEGORY_LIST branch.
		new HttpResult(mContext, mHandler, "加载中...").categoryList(type,Constant.sign,"");

	}

	/****
	 * 刷新界面
	 */
	private void refresh() {

		// Five photos plus the placeholder make six entries; with six photos no placeholder is
		// added. A new adapter is built on every call.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		pubishAdapter = new UploadImgAdapter(mContext, mHandler,
				selectedDataLists);
		gv_add_image.setAdapter(pubishAdapter);
		

	}

	/**
	 * 注册广播
	 */
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);// 设置优先级
		intentFilter.addAction("ADD_MATERIAL_ACTIVE");
		intentFilter.addAction("POSTLEAVE");
		intentFilter.addAction("POSTLEAVEREASON");
		intentFilter.addAction("SetLeave");
		// Android 13 and later take the not-exported flag; older versions rely on the permission
		// argument, so only senders holding that permission are delivered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mMyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mMyReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String methodName = intent.getStringExtra("FLAG");
				mIndex = intent.getIntExtra("index", -1);
				if (!StringUtil.isEmpty(methodName)
						&& "IMGPATH".equals(methodName)) {
					String materialResponse = intent.getStringExtra("IMGPATH");
					// These indexes are skipped; every other index, including the default -1, adds
					// the image.
					if (mIndex == 1 || mIndex == 2 || mIndex == 3
							|| mIndex == 4 || mIndex == 5 || mIndex == 100) {
					} else {
						// The placeholder is taken out before appending so refresh can put it back
						// at the end.
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						selectedDataLists.add(materialResponse);

						refresh();
						// The true flag marks an upload started by adding photos;
						// submitAfterUpload stays false, so the reply only stores the id.
						AppUtils.upLoadMoreImage(mContext, mHandler,selectedDataLists ,true);

					}

				}
				if (!StringUtil.isEmpty(methodName)
						&& "IMGPATHS".equals(methodName)) {
					// Batch variant: all paths in the "selectedDataList" extra are appended, then
					// uploaded together.
					List<String> imgPath = intent
							.getStringArrayListExtra("selectedDataList");
					if (imgPath != null && imgPath.size() > 0) {
						if (mIndex == 1 || mIndex == 2 || mIndex == 3
								|| mIndex == 4 || mIndex == 5 || mIndex == 100) {

						} else {

							if (selectedDataLists.contains("")) {
								selectedDataLists.remove("");
							}
							for (String string : imgPath) {
								selectedDataLists.add(string);
							}

							refresh();
							AppUtils.upLoadMoreImage(mContext, mHandler,selectedDataLists , true);

						}
					}

				}
				
				

			} else if ("POSTLEAVE".equals(intent.getAction())) {
				String seletedItem = intent.getStringExtra("seletedItem");
				// Keeps the picker index and id in step with the label shown.
				position1 = intent.getIntExtra("position1", 0);
				categoryId = intent.getStringExtra("categoryId");
				tv_cituileixing.setText(seletedItem);

			} else if ("SetLeave".equals(intent.getAction())) {
				String seletedItem = intent.getStringExtra("seletedItem");// 日期
				tv_time2.setText(seletedItem);

			} else if ("POSTLEAVEREASON".equals(intent.getAction())) {

				reason = intent.getStringExtra("seletedItem");// 原因
				position2 = intent.getIntExtra("position1", 0);
				et_cituiyuanyin.setText(reason);
				// Position 0 is the "其他" entry, so the field is cleared and opened for typing; any
				// other position shows the fixed reason and locks the field.
				if (position2 == 0) {
					et_cituiyuanyin.setEnabled(true);
					et_cituiyuanyin.setText("");
					tv_reason_text.setText("其他");
					et_cituiyuanyin.setHint("请输入其他原因");
				}else{
					et_cituiyuanyin.setEnabled(false);
					et_cituiyuanyin.setHint("");
					tv_reason_text.setText(reason);
				}
				
				
			}

		}
	}

	@Override
	public void onDestroyView() {
		// 卸载广播
		if (mMyReceiver != null) {
			// Must run against the same context used in registerMyReceiver.
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();

		// 利用反射清空mChildFragmentManager
		try {
			// Clears the framework's private child-manager field after the view is destroyed; if
			// the field is missing or inaccessible, the RuntimeException crashes the app.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Left empty; all setup happens in onCreateView.
	 */
	@Override
	protected void lazyLoad() {
		
	}
}
