/*
 * Runs a piece-work entry form. Product name and unit are picked by fetching a category list and
 * then opening a picker activity with it, and the work time comes from its own activity. Because
 * both category requests answer with the same handler message, type records which picker the
 * pending request is for. Pickers are launched from the outermost parent fragment, and
 * onActivityResult writes each chosen value by request code. Image paths arrive by broadcast into
 * selectedDataLists; deletions arrive as WHAT_DEL_MSG on mHandler, which is handed to the image
 * adapter.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkTimeViewActivity;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetPieceFragment extends BaseFragment {

	private View view = null;
	/**
	 * Holds image paths plus one empty-string placeholder while there are fewer than six entries.
	 * Each add first strips the placeholder so that refresh can put it back at the end.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<>();// 底部添加图片栏目数据源
	private ArrayList<String> selectedData = new ArrayList<>();// 当前选择的图片
	private String flagindex = "";// 区分上传图片

	/**
	 * The three request codes must stay distinct, because onActivityResult tells results apart
	 * only by them.
	 */
	private static final int UNIT_REQUESTCODE = 6662; // 选计件单位
	private static final int PRODUCTION_REQUESTCODE = 6663; // 选产品名称
	private static final int WORKTIEM_REQUESTCODE = 6661; // 选时间
	/**
	 * Message code for a deleted image; arg1 carries the list position.
	 */
	private static final int WHAT_DEL_MSG = 1000;
	private MyReceiver myReceiver = null;

	@ViewInject(R.id.view_first)
	private View view_first;
	@ViewInject(R.id.mgv_add_good_img)
	private MyGridView mgv_add_good_img;
	@ViewInject(R.id.iv_head_right)
	private ImageView iv_head_right;
	@ViewInject(R.id.tv_activity_title)
	private TextView tv_activity_title;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.et_clientele)
	private EditText et_clientele;
	@ViewInject(R.id.tv_product_name)
	private TextView tv_product_name;
	@ViewInject(R.id.rl_product_name)
	private RelativeLayout rl_product_name;
	@ViewInject(R.id.input_money)
	private EditText input_money;
	@ViewInject(R.id.iv_product_number)
	private ImageView iv_product_number;
	@ViewInject(R.id.input_number)
	private EditText input_number;
	@ViewInject(R.id.choose_unit)
	private TextView choose_unit;
	@ViewInject(R.id.tv_worktime)
	private TextView tv_worktime;
	@ViewInject(R.id.et_work_number)
	private EditText et_work_number;
	@ViewInject(R.id.bt_next)
	private Button bt_next;
	@ViewInject(R.id.rl_clientele)
	private RelativeLayout rl_clientele;
	@ViewInject(R.id.rl_worktime)
	private RelativeLayout rl_worktime;
	@ViewInject(R.id.iv_delete)
	private ImageView iv_delete;
	@ViewInject(R.id.ll_content_view)
	private LinearLayout ll_content_view;

	/**
	 * Must be set before categoryList, because the shared CATEGORY_LIST reply reads it to choose
	 * which picker to open.
	 */
	private int type = -1;// 1、产品名称， 2、产品单位
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_setpiece, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// The image grid is filled before the receiver can deliver any paths.
		init();
		rigiterBroadcast();
		return view;
	}

	private void init() {
		refresh(0);
	}
	
	@OnClick({ R.id.choose_unit, R.id.iv_product_number, R.id.rl_worktime,R.id.rl_product_name, R.id.iv_delete, R.id.bt_next })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.choose_unit:
		case R.id.iv_product_number:
			// Both the unit text and its icon open the unit picker.
			type = 2;
			categoryList("productionUnit");
			break;
		case R.id.rl_worktime:
			Intent intent1 = new Intent(mContext, WorkTimeViewActivity.class);
			// Launched from the root fragment; the chosen time comes back under
			// WORKTIEM_REQUESTCODE.
			getRootFragment().startActivityForResult(intent1, WORKTIEM_REQUESTCODE);
			break;
		case R.id.rl_product_name:// 选择产品名称
			type = 1;
			categoryList("productionName");
			break;
		case R.id.iv_delete:
			
			break;
		case R.id.bt_next:
			// Only the double-click guard acts here.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			break;
		default:
			break;
		}
	}

	/** 底部图片刷新数据 */
	private void refresh(int gourpid) {
		// With four paths and no placeholder the list grows to five; with six or more, nothing is
		// added. A new adapter is built over the same list on every call.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		UploadImgAdapter gridImageAdapter = new UploadImgAdapter(flagindex, mContext, mHandler,
				selectedDataLists, true);
		mgv_add_good_img.setAdapter(gridImageAdapter);
	}

	@Override
	protected void lazyLoad() {

	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DEL_MSG:
				int position = msg.arg1;
				// remove(int) drops the entry at arg1, which may be the placeholder itself. Any
				// remaining placeholder is then removed so that refresh re-adds exactly one at the
				// end when there is room.
				selectedDataLists.remove(position);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh(0);
				break;
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity catesEntity = (AppCategoriesEntity) msg.obj;
				if (catesEntity == null) {
					return;
				}
				if (catesEntity.isSuccess()) {
					if (catesEntity.getAppCategories()!= null && catesEntity.getAppCategories().size() > 0) {
						// The picker activity gets the category list and a type code; if type is
						// still -1, nothing opens.
						if (type == 1) {
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 17); // 产品名称
							intent.putExtra("appTypeList", (Serializable) catesEntity.getAppCategories());
							getRootFragment().startActivityForResult(intent,PRODUCTION_REQUESTCODE);
						} else if(type == 2){
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 13);// 产品单位
							intent.putExtra("appTypeList", (Serializable) catesEntity.getAppCategories());
							getRootFragment().startActivityForResult(intent,UNIT_REQUESTCODE);
						}
					}else{
						// An empty or missing list shows the server message instead of opening a
						// picker.
						AppUtils.showToast(mContext, catesEntity.getMsg());
					}
				}else{
					AppUtils.showToast(mContext, catesEntity.getMsg());
				}
				break;

			}
		}
	};
	
	/**
	 * Climbs to the outermost parent fragment. It needs at least one parent, because the first
	 * getParentFragment() result is dereferenced immediately.
	 */
	private Fragment getRootFragment() {
		Fragment fragment = getParentFragment();
		while (fragment.getParentFragment() != null) {
			fragment = fragment.getParentFragment();
		}
		return fragment;
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction("ADD_MATERIAL_ACTIVE");
		intentFilter.addAction("GET_IMAGE_ACTIVE");
		// From API 33 the receiver is registered as not exported. Below that, only senders holding
		// the given permission are delivered, and the null handler means onReceive runs on the
		// main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String flag = intent.getStringExtra("FLAG");
				if (!StringUtil.isEmpty(flag)) {
					// For a single image, the placeholder is dropped, the path is appended and the
					// grid is rebuilt.
					if ("IMGPATH".equals(flag)) {// 单张图片添加
						String imagePath = intent.getStringExtra("IMGPATH");
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						selectedDataLists.add(imagePath);
						refresh(0);
					}
				}
				// Multi-select appends every path with no cap, so the list can pass six entries,
				// and refresh then adds no placeholder.
				if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {// 图片多选
					List<String> list = intent	.getStringArrayListExtra("selectedDataList");
					if (list != null && list.size() > 0) {
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						for (String string : list) {
							selectedDataLists.add(string);
						}
						refresh(0);
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Balances the registration made in onCreateView.
		if (myReceiver != null)
			mContext.unregisterReceiver(myReceiver);
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data leave the fields unchanged.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == PRODUCTION_REQUESTCODE) { // 选择产品
				AppCategory appType = (AppCategory) data.getSerializableExtra("appCategory");
				if (appType != null) {
					tv_product_name.setText(appType.getName());
				}
			} else if (requestCode == UNIT_REQUESTCODE) {// 选择产品单位
				AppCategory unitType = (AppCategory) data.getSerializableExtra("appCategory");
				if (unitType != null) {
					choose_unit.setText(unitType.getName());
				}
			} else if (requestCode == WORKTIEM_REQUESTCODE) {// 选择工作时间
				// The time is shown as returned, even when the extra is absent.
				String time = data.getStringExtra("time");
				tv_worktime.setText(time);
			}
		}
	}

	/** 分类查询 */
	private void categoryList(String code) {
		// The code selects productionName or productionUnit, and the reply comes back on mHandler
		// as CATEGORY_LIST.
		new HttpResult(mContext, mHandler, "加载中...").categoryList(code,
				Constant.sign, "");
	}
	
}
