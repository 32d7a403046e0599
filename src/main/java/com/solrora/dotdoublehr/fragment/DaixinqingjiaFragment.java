/*
 * Screen for filing a leave request: when it becomes visible it loads the leave list, and while
 * that succeeds the user can pick a leave type and start half-day in WheeHolidayTypeActiviy, enter
 * a day count, attach images and submit. Pickers report back through onActivityResult, network
 * replies arrive as numbered messages on mHandler, and image paths arrive by broadcast into
 * MyReceiver. A submit with attachments first uploads them and only sends the leave request once
 * the upload reply gives an image id; without attachments it submits directly with an empty image
 * id.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solrora.dotdoublehr.activity.LeaveActivity;
import com.solrora.dotdoublehr.activity.WebViewActivity;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.adapter.DaixinVauceAdapter;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppDirectionsUseBean;
import com.solrora.dotdoublehr.bean.AppLeaveListBean;
import com.solrora.dotdoublehr.bean.AppLeaveVacueCompleBean;
import com.solrora.dotdoublehr.entity.AppDirectionsUseEntity;
import com.solrora.dotdoublehr.entity.AppLeaveListEntity;
import com.solrora.dotdoublehr.entity.AppLeaveVacueCompleEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaixinqingjiaFragment extends BaseFragment {

	/**
	 * Request code for the leave-type picker; the LeaveActivity launched after a successful submit
	 * reuses it, so an OK result with data from there also goes through the leave-type branch of
	 * onActivityResult.
	 */
	private final int REQUEST_CODE =6666;
	private final int TIME_LENGH =8888;
	/**
	 * Request code for the start-time picker.
	 */
	private final int MY_TIME =9999;

	@ViewInject(R.id.tv_shiyongshuoming)
	private TextView tv_shiyongshuoming;
	@ViewInject(R.id.rl_qingjialeixing)
	private RelativeLayout rl_qingjialeixing;
	@ViewInject(R.id.tv_jine)
	private TextView tv_jine;
	@ViewInject(R.id.tv_jine1)
	private EditText tv_jine1;
	@ViewInject(R.id.tv_nianxiujia)
	private TextView tv_nianxiujia;
	@ViewInject(R.id.rl_qingjiashijian)
	private RelativeLayout rl_qingjiashijian;
	@ViewInject(R.id.tv_jine2)
	private TextView tv_jine2;
	@ViewInject(R.id.rl_qingjiashichang)
	private RelativeLayout rl_qingjiashichang;
	@ViewInject(R.id.gv_add_image)
	private MyGridView gv_add_image;
	@ViewInject(R.id.bt_complete)
	private Button bt_complete;
	@ViewInject(R.id.rl_yes)
	private RelativeLayout rl_yes;
	@ViewInject(R.id.rl_no)
	private RelativeLayout rl_no;
	@ViewInject(R.id.lv_vauce)
	private MyListView lv_vauce;
	@ViewInject(R.id.tv_vauce1)
	private TextView tv_vauce1;
	@ViewInject(R.id.iv_uploadImage1)
	private ImageView iv_uploadImage1;
	@ViewInject(R.id.ll_image)
	private LinearLayout ll_image;
	@ViewInject(R.id.rl_daixin)
	private RelativeLayout rl_daixin;
	
	Intent intent;
	//设置适配器
	private DaixinVauceAdapter myAdapter;
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Image paths to attach, with an empty string kept as an extra slot while there are fewer than
	 * six entries; every add and delete strips that slot first and refresh puts it back.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	private AppLeaveVacueCompleBean appLeaveCheck;

	/**
	 * Leave category id returned by the type picker; empty means no type chosen yet and blocks
	 * submit.
	 */
	private String mId="";
	private String startTime ="";
	private String days = "";
	/**
	 * Remaining days for the chosen type as returned by the picker; entered days are checked
	 * against it unless isInfinite is "true".
	 */
	private String mDays = "";
	private AppDirectionsUseBean appHelp;
	private List<AppLeaveListBean> appleaves;
	private View view = null;
	private double day1;
	private double day2;
	private double day3;
	private int year = 0;
    private int month =0;
    private int day = 0;
    /**
     * Today's date built without zero padding, for example a one-digit month gives "yyyy-M-d";
     * compare_date still parses it with its yyyy-MM-dd format.
     */
    private String date = ""; 
    private int i = 0;
    /**
     * Last picker selections, sent back into the picker so it reopens where the user left it.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    private int position4 = 0;
    /**
     * Half-day choice from the time picker: 0 is shown as morning and sent as isPm "false", any
     * other value as afternoon and "true".
     */
    private int position5 = 0;
    private MyReceiver mMyReceiver;
    /**
     * Number of completed start-time picks, passed to the picker on each launch.
     */
    private int first = 0;
    /**
     * String flag from the type picker, compared literally against "true" and "false"; with
     * "false" the day limit applies.
     */
    private String isInfinite = "";
    
    public static final int WHAT_DEL_MSG = 1000;
    
    /**
     * Set only by a successful leave-list reply; while false, submit and both pickers just show a
     * "nothing available" toast.
     */
    private boolean isCheck = false;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_daixinqingjia, null);
		mContext = getActivity();
		// Fills the @ViewInject fields and binds the @OnClick handler from the inflated view; this
		// must precede init, which uses lv_vauce and gv_add_image.
		ViewUtils.inject(this, view);
		
		//注册action广播
		registerMyReceiver();

		init();
		return view;
	}

	private void init() {
		myAdapter = new DaixinVauceAdapter(mContext);
		lv_vauce.setAdapter(myAdapter);
		// Seeds the empty image slot and attaches the upload grid adapter.
		refresh();
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH)+1;
		day = c.get(Calendar.DAY_OF_MONTH);
		date = year+"-"+month+"-"+day;
	}

	/**
	 * One handler for all bound clicks; submit and the time picker repeat the same day checks so
	 * that a bad entry is caught before the picker opens as well.
	 */
	@OnClick({ R.id.bt_complete,R.id.tv_shiyongshuoming,R.id.rl_qingjialeixing,R.id.tv_jine1,
		R.id.rl_qingjiashichang,R.id.rl_qingjiashijian})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_complete:
			if(isCheck){
				if(!Constant.hasParent){
					AppUtils.showToast(mContext, "请先找上级");
					return;
				}
				days = tv_jine1.getText().toString().trim();

				// Both values are parsed only when both strings are non-empty; otherwise day1,
				// day2 and day3 keep whatever they held before this click.
				if(!StringUtil.isEmpty(days) && !StringUtil.isEmpty(mDays)){
					day1 = Double.valueOf(days);
					day2 = Double.valueOf(mDays);
					// Remainder on half-day steps: 1.5 % 0.5 is 0 and passes, while 1.2 % 0.5 is
					// about 0.2 and is rejected below.
					day3 = day1 % 0.5;
				}
				if (StringUtil.isEmpty(mId)) {
					AppUtils.showToast(mContext, "请选择请假类型");
					return;
				}

				if (StringUtil.isEmpty(days)) {
					AppUtils.showToast(mContext, "请输入请假时长");
					return;
				}
				
				// Only a limited type (isInfinite "false") is capped: with 3 days left, entering 4
				// shows the overflow toast.
				if(day1 > day2 && isInfinite.equals("false")){
					AppUtils.showToast(mContext, "不能超过剩余时长");
					return;
				}
				
				if(day3 != 0){
					AppUtils.showToast(mContext, "输入的天数只能是0.5的倍数");
					return ;
				}
				//是否填写日期
				if(StringUtil.isEmpty(startTime)){
					AppUtils.showToast(mContext, "请选择起始时间");
					return;
				}
				// Only result 2 (start before today) blocks the submit; a start on today returns 1
				// and is accepted.
				if(compare_date(startTime, date) == 2){
					AppUtils.showToast(mContext, "起始时间不能早于当前时间");
					return;
				}
				// More than one entry means at least one real path besides the empty slot, so the
				// images are uploaded first and the submit continues in the 287 reply.
				if (selectedDataLists.size() > 1) {
					AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists);
				} else {

					if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
						AppUtils.showToast(mContext, "获取位置信息错误");
						return;
					}
					// Submits with no image id, mapping position5 to the isPm flag.
					if(position5 ==0){
						getLeaveVauceComple(mId,days +"",startTime,"","false");
					}else{
						getLeaveVauceComple(mId,days +"",startTime,"","true");
					}
					
				}
			
			}else{
				AppUtils.showToast(mContext, "暂无可休假");
			}
			break;
		case R.id.tv_shiyongshuoming:
			getDirectionsUse(Constant.sign, Constant.access_token);
			break;
		case R.id.rl_qingjialeixing:
			// NoDoubleClickUtils stops a quick second tap from opening the picker twice.
			if(isCheck){
				if(!NoDoubleClickUtils.isDoubleClick()){
					intent = new Intent(mContext,WheeHolidayTypeActiviy.class);
					intent.putExtra("type", 100);
					intent.putExtra("position1",position1);
					startActivityForResult(intent,REQUEST_CODE);
				}
			}else{
				AppUtils.showToast(mContext, "暂无可休假");
			}
			break;
		
		case R.id.tv_jine1:
			if(!isCheck){
				AppUtils.showToast(mContext, "暂无可休假");
			}
			break;
		case R.id.rl_qingjiashijian:
			if(!NoDoubleClickUtils.isDoubleClick()){
				if(isCheck){
					days = tv_jine1.getText().toString().trim();
					if (StringUtil.isEmpty(mDays)) {
						AppUtils.showToast(mContext, "请选择请假类型");
						return;
					}

					if (StringUtil.isEmpty(days)) {
						AppUtils.showToast(mContext, "请输入请假时长");
						return;
					}
					
					// mDays was checked non-empty above, so both parses run here; a non-numeric
					// entry in tv_jine1 would make Double.valueOf throw.
					day1 = Double.valueOf(days);
					day2 = Double.valueOf(mDays);
					if(day1 > day2 && isInfinite.equals("false")){
						AppUtils.showToast(mContext, "不能超过剩余时长");
						return;
					}
					
					// Opens the picker in start-time mode with every earlier selection and the
					// pick count, answering with MY_TIME.
					intent = new Intent(mContext,WheeHolidayTypeActiviy.class);
					intent.putExtra("type", 2);
					intent.putExtra("vacuse", 66);
					intent.putExtra("position2",position2);
					intent.putExtra("position3",position3);
					intent.putExtra("position4",position4);
					intent.putExtra("position5",position5);
					intent.putExtra("first",first);
					intent.putExtra("isPm", true);
					startActivityForResult(intent,MY_TIME);
				}else{
					AppUtils.showToast(mContext, "暂无可休假");
				}
			}
			break;
		}
	}

	//判断时间大小
	public int compare_date(String DATE1, String DATE2) {
        // Returns 1 when DATE1 is on or after DATE2, 2 when it is earlier, and 0 if either string
        // fails to parse; the result is also stored in field i.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() >= dt2.getTime()) {
            	i = 1;
                return i;
            } 
            else if (dt1.getTime() < dt2.getTime()) {
            	i = 2;
                return i;
            } 
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers or results without data leave all fields unchanged.
		if (resultCode == Activity.RESULT_OK && data != null) {
			
			switch (requestCode) {
			case REQUEST_CODE:
				String name = data.getStringExtra("seletedItem");
				mId = data.getStringExtra("categoryId");
				isInfinite = data.getStringExtra("isInfinite");
				position1 = data.getIntExtra("position1", 0);
				tv_jine.setText(name);
				mDays= data.getStringExtra("days");
				double mday = Double.valueOf(mDays);
				String dayString = null;
				// Whole counts are shown without a decimal: "3.0" becomes "3", while "2.5" leaves
				// dayString null and the raw "2.5" is shown.
				if(mday%1 == 0){
					 dayString = Integer.toString((int) mday);
				}
				
				// For an unlimited type the day box is cleared so the user types a count instead
				// of seeing a remaining balance.
				if (!StringUtil.isEmpty(dayString)) {
					if(isInfinite.equals("false")){
						tv_jine1.setText(dayString + "");
					}else if(isInfinite.equals("true")){
						tv_jine1.setText("");
					}
				}else{
					if(isInfinite.equals("false")){
						tv_jine1.setText(mDays);
					}else if(isInfinite.equals("true")){
						tv_jine1.setText("");
					}
				}
				
				break;
				
			case MY_TIME:
				// Each accepted time pick increments first, which the next picker launch receives.
				first++;
				 startTime = data.getStringExtra("seletedItem");
				 position2 = data.getIntExtra("position2", 0);
				 position3 = data.getIntExtra("position3", 0);
				 position4 = data.getIntExtra("position4", 0);
				 position5 = data.getIntExtra("position5", 0);
				 if(position5 ==0){
					 tv_jine2.setText(startTime + " " +"上午");
				 }else{
					 tv_jine2.setText(startTime + " " +"下午");
				 }
				break;
			}
			
		}
	}

	private void refresh() {
		
		// Adds the empty slot only below six entries, so six real images leave no slot; the
		// adapter is rebuilt each time rather than notified.
		if (selectedDataLists.size() < 6)
		{
			selectedDataLists.add("");
		}
		//重新创建适配器并刷新
		pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, "vacuse1");
		gv_add_image.setAdapter(pubishAdapter);
	}
	
	public void registerMyReceiver() {  
        mMyReceiver = new MyReceiver();  
        IntentFilter filter = new IntentFilter();  
        // High priority plus two actions: image paths to attach and a request to close the screen.
        filter.setPriority(1000);
        filter.addAction("ADD_MATERIAL_ACTIVE");
        filter.addAction("ISQUIT");
        // From API 33 the receiver is registered with the not-exported flag; on older versions it
        // is restricted by the app's own permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    } 

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_DEL_MSG://删除图片
					int position = msg.arg1;
					// Example: ["a","b",""] deleting 0 gives ["b",""], the slot is removed to give
					// ["b"], and refresh restores ["b",""].
					selectedDataLists.remove(position);
					if (selectedDataLists.contains(""))
					{
						selectedDataLists.remove("");
					}
					refresh();
					break;
	
				case 294://获取请假列表
					AppLeaveListEntity alEntity = (AppLeaveListEntity)msg.obj;
					if(alEntity != null){
						// A null list shows the empty panel, but isSuccess below still decides
						// isCheck and the final visibility.
						if(alEntity.getAppleaves() == null){
							rl_no.setVisibility(View.VISIBLE);
							rl_yes.setVisibility(View.GONE);
							lv_vauce.setVisibility(View.GONE);
						}
						if(alEntity.isSuccess()){
							isCheck = true;
							if(myAdapter != null){
								myAdapter.clear();
							}
							appleaves = alEntity.getAppleaves();
							myAdapter.setLocalList(alEntity.getAppleaves(), true);
							rl_no.setVisibility(View.GONE);
							rl_yes.setVisibility(View.VISIBLE);
							lv_vauce.setVisibility(View.VISIBLE);
							bt_complete.setBackgroundResource(R.drawable.anniu);
							tv_jine1.setEnabled(true);
						}else{
							isCheck = false;
							rl_no.setVisibility(View.VISIBLE);
							rl_yes.setVisibility(View.GONE);
							lv_vauce.setVisibility(View.GONE);
							bt_complete.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
							ll_image.setVisibility(View.GONE);
							tv_jine1.setEnabled(false);
							iv_uploadImage1.setVisibility(View.VISIBLE);
						}

					}
					break;

					case 288://请假
					AppLeaveVacueCompleEntity alvEntity = (AppLeaveVacueCompleEntity)msg.obj;
					if(alvEntity != null){	
						AppUtils.showToast(mContext, alvEntity.getMsg());
						if(alvEntity.isSuccess()){
							appLeaveCheck = alvEntity.getAppLeaveCheck();
							// The returned check bean is passed on to LeaveActivity with flag 5
							// after the server message is shown.
							intent = new Intent(mContext,LeaveActivity.class);
							intent.putExtra("flag", 5);
							intent.putExtra("appLeaveComple", appLeaveCheck);
							startActivityForResult(intent, REQUEST_CODE);
						}
					}
					break;

				

				case 287://check
					UrlsEntity urlsEntity = (UrlsEntity)msg.obj;
					if(urlsEntity != null){
						if(urlsEntity.isSuccess()){
							if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
								AppUtils.showToast(mContext, "获取位置信息错误");
								return;
							}
							// Upload succeeded: submit now with the uploaded image id, using the
							// same half-day mapping as the direct path.
							if(position5 ==0){
								getLeaveVauceComple(mId,days +"",startTime,"" + urlsEntity.getUrls().getId(),"false");
							}else{
								getLeaveVauceComple(mId,days +"",startTime,"" + urlsEntity.getUrls().getId(),"true");
							}
							
						}else{
							AppUtils.showToast(mContext, urlsEntity.getMsg());
						}
					}
					break;
	
					
				case 293://帮助说明
					AppDirectionsUseEntity adEntity = (AppDirectionsUseEntity)msg.obj;
					if(adEntity != null){	
						if(adEntity.isSuccess()){
							appHelp = adEntity.getAppHelp();
							// Opens the help page's path in WebViewActivity.
							intent = new Intent(mContext,WebViewActivity.class);
							intent.putExtra("title", appHelp.getTitle());
							intent.putExtra("id", appHelp.getId());
							intent.putExtra("title", appHelp.getTitle());
							intent.putExtra("URL",appHelp.getPath());
							startActivity(intent);
						}
					}
					break;

				}
		}
	};

	public class MyReceiver extends BroadcastReceiver {
        @Override  
        public void onReceive(Context context, Intent intent) {  
        	
                   // Image broadcasts are applied only while this fragment is the visible one, so
                   // attachments go to the page the user is on.
                   if(getUserVisibleHint()){
                	   String action = intent.getAction();
                	   if("ADD_MATERIAL_ACTIVE".equals(action)){
	                	   String flag = intent.getStringExtra("FLAG");
	                	   if(!StringUtil.isEmpty(flag)&&"IMGPATH".equals(flag)){
	                		   String picPath = intent.getStringExtra("IMGPATH");
	                		   // The empty slot is removed before appending so the new path is not
	                		   // placed after it; refresh then adds it back at the end if there is
	                		   // room.
	                		   if(selectedDataLists.contains("")){
	                			   selectedDataLists.remove("");
	                		   }
	                		   selectedDataLists.add(picPath);
	                		   refresh();
	           		        }
                	   
	           		       // A multi-select broadcast appends every path in order; an empty or
	           		       // missing list changes nothing.
	           		       if(!StringUtil.isEmpty(flag)&&"IMGPATHS".equals(flag)){
                		   List<String> selectedDataList = intent.getStringArrayListExtra("selectedDataList");
                		   if (selectedDataList != null) {  
                                if (selectedDataList.size() > 0) {  
		                            if(selectedDataLists.contains("")){
		                 			   selectedDataLists.remove("");
		                 			}
	                            	for(String path:selectedDataList){
	                            		selectedDataLists.add(path);
	                            	}
	                            	refresh();
                                }  
                            }  
                		   }
	           		   }
                   }
                   // The quit action is handled whatever the visibility and finishes the host
                   // mContext.
                   if ("ISQUIT".equals(intent.getAction())){
					mContext.finish();
				}
           }  
    } 
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// This can run before onCreateView, so mContext is filled from the activity; the leave
			// list is reloaded each time the page becomes visible.
			if (mContext == null) {
				mContext = getActivity();
			}
			getLeaveList();
		}
		
	}
	

	@Override
	public void onDestroyView() {
		if(mMyReceiver != null){
			// Unregisters on the same context used to register, so the receiver lives only as long
			// as the view.
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * 获取休假列表
	 */
	private void getLeaveList() {
		// The reply arrives on mHandler as message 294.
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.getLeaveList(Constant.access_token, Constant.sign);
	}
	
	private void getDirectionsUse(String sign, String access_token) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDirectionsUse(sign, access_token);
	}
	
	private void getLeaveVauceComple(String categoryId,String days,String beginDate,String imageTempId,String isPm) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// Location goes out as strings, together with the isInfinite flag from the last type pick
		// and the half-day flag.
		httpResult.getLeaveVauceComple(categoryId, days, beginDate,imageTempId, Constant.latitude+"",Constant.longitude+"", Constant.access_token, Constant.sign,isInfinite,isPm);
	}
	
}
