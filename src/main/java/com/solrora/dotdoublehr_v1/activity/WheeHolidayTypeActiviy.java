/*
 * A full-screen picker screen that shows one to three wheels, fills them according to the integer
 * "type" extra, and hands the chosen value back to whoever opened it. init reads the launch extras
 * and fills the wheels in one of three ways: from fixed label lists, from generated number or date
 * ranges, or from serialized lists passed in. For some types it instead starts a request, and
 * mHandler fills the wheel when the answer arrives. onItemSelected keeps dependent wheels in step,
 * such as the day count for the chosen month or the products of the chosen category. On confirm,
 * onClick turns the current wheel positions into a result Intent, a broadcast or both, chosen by
 * the same type, and closes through mAnim.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wheel.WheelPicker;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppChildrenCategory;
import com.solrora.dotdoublehr_v1.bean.AppCotegoryBean;
import com.solrora.dotdoublehr_v1.bean.AppDepartment1;
import com.solrora.dotdoublehr_v1.bean.AppPaidLeaveNEwBean;
import com.solrora.dotdoublehr_v1.bean.AppProductBean;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;
import com.solrora.dotdoublehr_v1.bean.AppVacationGlobalBean;
import com.solrora.dotdoublehr_v1.bean.AppWageChangeCategories;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppDepartmentListEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveNewEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanDayEntity;
import com.solrora.dotdoublehr_v1.entity.AppTerminateEntity;
import com.solrora.dotdoublehr_v1.entity.AppWagesCategoriesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 滚轮选择页，根据 type 显示不同的选择内容并返回选中的值
 */
public class WheeHolidayTypeActiviy extends MyBaseActivity implements View.OnClickListener, WheelPicker.OnItemSelectedListener{
	public static final int RESULT_CODE = 1;
	 @AbIocView(id = R.id.tv_ensure)
	 private TextView tv_ensure;
	 @AbIocView(id = R.id.tv_cancel)
	 private TextView tv_cancel;
	 /** 类别* */
	 @AbIocView(id = R.id.wv_content2)
	 private WheelPicker wv_content2;
	 @AbIocView(id = R.id.wv_content1)
	 private WheelPicker wv_content1;
	 @AbIocView(id = R.id.wv_content3)
	 private WheelPicker wv_content3;
	 @AbIocView(id = R.id.wv_content4)
	 private WheelPicker wv_content4;
	 /**
	  * The area around the wheels. The annotation routes its clicks to onClick, which closes the
	  * picker without setting any result.
	  */
	 @AbIocView(id = R.id.empty_view, click = "onClick")
	 private View empty_view;
	 /**
	  * The one switch for both halves of the screen: init uses it to decide what the wheels show,
	  * and onClick uses it to decide which lists to index and what to send back. A type with no
	  * branch in init leaves the wheels as the layout has them, and in onClick it falls to
	  * default, which just closes.
	  */
	 private int type = 0;// 0 什么也没有
	 /**
	  * Not read here. It is copied unchanged into the broadcasts for types 14 and 103.
	  */
	 private int what = 0;
	 /**
	  * Echoed back untouched in the results for types 17, 199, 13 and 66 and in the type 31
	  * broadcast, so the caller can tell which of its fields asked.
	  */
	 private String flagindex = null;
	 private List<String> list1;// 年
	 private List<String> list2;// 月
	 private List<String> list3;// 日
	 /**
	  * Day labels rebuilt by onItemSelected each time the year or month wheel moves, sized by
	  * getDaysOfMonth.
	  */
	 private List<String> dList;// 每月天数
	 
	 /**
	  * 1-based current month, unlike cMonth below, which is 0-based so it can be used directly as
	  * a month-wheel index. Type 32 uses this value as the first month it offers.
	  */
	 private int month;
	 /**
	  * Assigned only in the type 2 and type 22 branches of init, where it is set to cYear.
	  */
	 private int year;
	 private int days;
	 private int cDay;
	 private int cYear;
	 /**
	  * Labels for the fixed or generated single-wheel types. onClick reads it back with the
	  * wheel's current position, so entry n must be the label shown at wheel index n.
	  */
	 private List<String> sList;
	 /**
	  * Comes from the "appTypeList" extra or from a CATEGORY_LIST response. onClick looks up the
	  * chosen AppCategory by the wheel position, so this list must stay in the same order as the
	  * names shown in wv_content2.
	  */
	 private List<AppCategory> listAppCategory = null;// 获取假期分类
	 private List<AppDepartment1> departmentList;
	 private List<AppWageChangeCategories> appCategories = null;
	 private List<AppChildrenCategory> children = null;
	 /**
	  * Leave beans from a LEAVE_LIST response, parallel to the names shown in wv_content2. Type
	  * 100 indexes it on confirm.
	  */
	 private List<AppPaidLeaveNEwBean> appleaves = null;// 新获取假期列表
	 private List<String> dateList;// 日期列表
	 /**
	  * Shift beans from an ADDSHIFTPLANDAY response. The type 31 confirm sends the bean at the
	  * wheel index.
	  */
	 private List<AppShiftPlanItemBean> appResult;
 
	 /**
	  * For type 5 and the wage-category response, true means top-level categories are listed and
	  * false means the children of the category at position. It is overwritten from the "isFirst"
	  * extra only when type is 5.
	  */
	 private boolean isFirst = true;

	 /**
	  * Index of the parent category whose children are listed when isFirst is false. It must be a
	  * valid index into the response's category list.
	  */
	 private int position = 0;// 对应的位置
	 private List<String> AppTypeList;
	 private List<String> AppWageList;
	 private int cMonth;
	 private String workDay;
	 /**
	  * Initial selection of the single wheel, passed in by the caller and usually the position1
	  * value that an earlier confirm sent back.
	  */
	 private int position1 = 0;
	 /**
	  * Initial selections for the year, month and day wheels, used only when first (or first1) is
	  * non-zero. Type 102 reuses position3 and position4 for hour and minute.
	  */
	 private int position2 = 0;
	 private int position3 = 0;
	 private int position4 = 0;
	 /**
	  * Zero means the date wheels start on today. Any other value means they start at position2 to
	  * position4. first1 plays the same role for types 16 and 103.
	  */
	 private int first = 0;
	 private int first1 = 0;

	 /**
	  * Running total used to build the type 3 labels. 60 steps of 0.5 give 0.5天 up to 30.0天.
	  */
	 private double mDay = 0;// 假期时长，每格0.5天
	 /**
	  * Running half-hour total for the type 8 and type 88 labels. It shares the parity counter j,
	  * and only one of those types runs per instance.
	  */
	 private double hours = 0;// 时长，每格0.5小时
	 private int minute = 0;
	 /**
	  * Two-digit label pieces for type 102. Both start as "00" so the first hour and minute
	  * entries read 00时 and 00分.
	  */
	 private String hours1 = "00";
	 private String minute1 = "00";
	 /**
	  * Minutes after midnight for the type 102 result: hour index times 60 plus minute index.
	  */
	 private double min = 0;
	 /**
	  * The caller passes 66 here to make type 14 refuse dates before today. Any other value leaves
	  * the dates free.
	  */
	 private int vacuse = 0;//假期设置
	 /**
	  * Last result of compare_date, stored as a side effect.
	  */
	 private int i = 0;
	 /**
	  * Parity counter for the type 8 and type 88 labels. It starts at 1, so the first label is a
	  * half hour.
	  */
	 private int j =1;
	 /**
	  * Whole-hour value for labels in type 8 and type 88. Type 102 also uses it as a counter that
	  * starts from its default of 0.
	  */
	 private int hours2;
	 /**
	  * Forwarded as-is in the type 16 broadcast. Its default is -1 when the extra is missing.
	  */
	 private int temp =-1;
	 /**
	  * Previous month number and current month number for type 14. They let onItemSelected reset
	  * the day wheel only when the month actually changed.
	  */
	 private int mChange= -1;
	 private int mChange1= 0;
	 private List<String>  ideaList;
	 private List<AppCotegoryBean>  productList;
	 private List<AppVacationGlobalBean>  appLeaveCheck;
	 private List<String> holidayTytpList;
	 /**
	  * Caller-supplied values that are echoed back, index in the LEAVETIAO and shiftnature
	  * broadcasts and mTiao in the SetLeave broadcasts.
	  */
	 private int index = 0;// 顺序
	 private int mTiao = 0;// 顺序
	 
	 /**
	  * Product prices and product ids for type 25. They are parallel to list2 (names) and list3
	  * (serial numbers), all indexed by the product wheel.
	  */
	 private List<Double> list4;
	 private List<String> list5;
	 
	//网络请求结果
	private Handler mHandler = new Handler(){
		@Override
	 	public void handleMessage(Message msg) {
	 		switch (msg.what) {
	 		/**班次*/
			case HttpConstant.ADDSHIFTPLANDAY:
				AppShiftPlanDayEntity entity369 = (AppShiftPlanDayEntity) msg.obj;
				if (entity369==null) {
					return;
				}
				if (entity369.isSuccess()) {
					// An empty shift list only shows a toast and the picker stays open. A failed
					// response shows the server message and closes.
					if (entity369.getAppResult()!=null && entity369.getAppResult().size()>0) {
						appResult = entity369.getAppResult();
						List<String>  list = new ArrayList<String>();
						for (AppShiftPlanItemBean appShiftPlanItemBean : appResult) {
							list.add(appShiftPlanItemBean.getShiftName());
						}
						wv_content2.setData(list);
					}else {
						AppUtils.showToast(mContext, "暂无班次信息");
					}
				}else {
					AppUtils.showToast(mContext, entity369.getMsg());
					mAnim();
				}	
				break;
			/**假期类型*/				
			case HttpConstant.TERMINATE_TYPE:
				AppTerminateEntity entity297 = (AppTerminateEntity) msg.obj;
				if (null != entity297) {
					if (entity297.isSuccess()) {
						// A failed or empty response changes nothing, so the wheel stays empty and
						// a confirm sends nothing, because appLeaveCheck stays null.
						if (entity297.getVacations() != null && entity297.getVacations().size()>0) {
							appLeaveCheck = entity297.getVacations();
							holidayTytpList = new ArrayList<>();
							for (AppVacationGlobalBean leave : appLeaveCheck) {
								holidayTytpList.add(leave.getName());
							}
							wv_content2.setData(holidayTytpList);
						}
					}
				}
				break;	
			/**部门*/
			case HttpConstant.DEPARTMENT_LIST:
				AppDepartmentListEntity entity144 = (AppDepartmentListEntity) msg.obj;
				if (entity144==null) {
					return;
				}
				if (entity144.isSuccess()) {
					if (entity144.getAppDepartmentList() != null && entity144.getAppDepartmentList().size() > 0) {
						departmentList = entity144.getAppDepartmentList();
						holidayTytpList = new ArrayList<>();
						for (AppDepartment1 appCategory : departmentList) {
							holidayTytpList.add(appCategory.getName());
						}
						wv_content2.setData(holidayTytpList);
					}
						
				}else{
					AppUtils.showToast(mContext, entity144.getMsg());
				}
				break;
			/**工资调岗*/
			case 162:
				AppWagesCategoriesEntity entity162 = (AppWagesCategoriesEntity) msg.obj;
				if (entity162==null) {
					return;
				}
				if (entity162.isSuccess()) {
					if (entity162.getAppCategories() != null && entity162.getAppCategories().size()> 0) {
						holidayTytpList = new ArrayList<>();
						if (isFirst) {
							appCategories = entity162.getAppCategories();
							for (AppWageChangeCategories category : appCategories) {
								holidayTytpList.add(category.getCategoryName());
							}
						} else {
							// get(position) throws if position is not an index of the returned
							// list. This branch relies on the "position" extra read in the type 5
							// setup.
							children = entity162.getAppCategories().get(position).getChildren();
							for (AppChildrenCategory category : children) {
								holidayTytpList.add(category.getCategoryName());
							}
						}

						wv_content2.setData(holidayTytpList);
					} else {
						finish();
					}
				}else{
					AppUtils.showToast(mContext, entity162.getMsg());
				}
				break;
			/**带薪假列表*/
			case HttpConstant.LEAVE_LIST:
				AppPaidLeaveNewEntity entity294 = (AppPaidLeaveNewEntity) msg.obj;
				if (entity294==null) {
					return;
				}
				if (entity294.isSuccess()) {
					// The leave list is nested inside getAppLeave(), so both levels are
					// null-checked before the size test. An empty list leaves the wheel unchanged.
					if (entity294.getAppLeave() != null && entity294.getAppLeave().getLeaveList() != null && entity294.getAppLeave().getLeaveList().size() > 0) {
						appleaves = entity294.getAppLeave().getLeaveList();
						holidayTytpList = new ArrayList<>();
						for (AppPaidLeaveNEwBean leave : appleaves) {
							holidayTytpList.add(leave.getName());
						}
						wv_content2.setData(holidayTytpList);
					}
				}else {
					AppUtils.showToast(mContext, entity294.getMsg());
				}
				break;
			/**假期分类*/	
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity entity5 = (AppCategoriesEntity) msg.obj;
				if (entity5==null) {
					return;
				}
				if (entity5.isSuccess()) {
					if (entity5.getAppCategories() != null && entity5.getAppCategories().size() > 0) {
						// 获取假期分类
						listAppCategory = entity5.getAppCategories();
						// Overwrites any listAppCategory that came in as an extra, so a type 99
						// confirm indexes the server list that matches these names.
						holidayTytpList = new ArrayList<>();
						for (AppCategory leave : listAppCategory) {
							holidayTytpList.add(leave.getName());
						}
						wv_content2.setData(holidayTytpList);
					}
				}else {
					AppUtils.showToast(mContext, entity5.getMsg());
				}
				break;
			default:
				break;
			}
	 	};
	  };

	/**
	 * The full-screen flag is set before the layout is inflated. init dereferences the injected
	 * wheel fields, so it runs only after setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wheel_jiaqileixing);
		init();
	}


	@Override
	protected void init() {
		// cMonth is 0-based so it can be used directly as a month-wheel index. month is the same
		// value plus 1, for labels and for getDaysOfMonth.
		Calendar calendar = Calendar.getInstance();
		cMonth = calendar.get(Calendar.MONTH);
		cDay = calendar.get(Calendar.DAY_OF_MONTH);
		cYear = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		type = getIntent().getIntExtra("type", 0);
		what = getIntent().getIntExtra("what", 0);//默认值0
		flagindex = getIntent().getStringExtra("flagindex");//默认null
		vacuse = getIntent().getIntExtra("vacuse", 0);//默认值0
		temp = getIntent().getIntExtra("temp", -1);//默认值-1
		index = getIntent().getIntExtra("index", 0);
		mTiao = getIntent().getIntExtra("mTiao", 0);
		workDay = getIntent().getStringExtra("workDay");
		// The name list AppTypeList is built in the same order as listAppCategory, which keeps
		// wheel index and bean index aligned for every type that shows AppTypeList.
		listAppCategory = (List<AppCategory>) getIntent().getSerializableExtra("appTypeList");
		if (null != listAppCategory) {
			AppTypeList = new ArrayList<>();
			for (AppCategory appCategory : listAppCategory) {
				AppTypeList.add(appCategory.getName());
			}
		}
		dateList = (List<String>) getIntent().getSerializableExtra("DateList");
		AppWageList = getIntent().getStringArrayListExtra("AppWageList");
		children = (List<AppChildrenCategory>) getIntent().getSerializableExtra("children");
		appCategories = (List<AppWageChangeCategories>) getIntent().getSerializableExtra("appCategories");
		ideaList = (List<String>) getIntent().getSerializableExtra("ideaList");
		tv_ensure.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		sList = new ArrayList<String>();
		position1 = getIntent().getIntExtra("position1", 0);
		position2 = getIntent().getIntExtra("position2", 0);
		position3 = getIntent().getIntExtra("position3", 0);
		position4 = getIntent().getIntExtra("position4", 0);
		first = getIntent().getIntExtra("first", 0);
		first1 = getIntent().getIntExtra("first1", 0);
		if (type==66) {
			if (AppTypeList != null && AppTypeList.size() > 0) {
				wv_content2.setData(AppTypeList);
			}
			wv_content2.setSelectedItemPosition(position1);
		}else if (type==88) {
			// Builds 48 labels in half-hour steps. j=1 is odd, so hours becomes 0.5 and the label
			// is "0.5小时". At i=1, j=2 is even, so hours2=(1+1)/2=1 and the label is "1小时". At i=2
			// the label is "1.5小时". The last label is "24小时". setData inside the loop is repeated
			// on every pass, so only the final call, holding all 48 entries, matters.
			for (int i = 0; i <= 47; i++) {
				if (j%2==0) {
					hours2 = (i+1)/2;
					sList.add(hours2 + "小时");
					hours += 0.5;
				}else {
					hours += 0.5;
					sList.add(hours + "小时");
				}
				j++;
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
			}
			wv_content2.setSelectedItemPosition(position1);
		}else {
			switch (type) {
			case 0:
				Toast.makeText(getApplicationContext(), "没有数据!!!", Toast.LENGTH_SHORT).show();
				mAnim();
				break;
			case 1:// 假期类别
				sList.add("产假");
				sList.add("探亲假");
				sList.add("公休假");
				sList.add("陪产假");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			// The year wheel runs from 1900 to 2100, which is 201 entries, so index = year - 1900
			// here and in getStringDate. The day wheel starts with January's 31 days, and
			// onItemSelected resizes it once a month is chosen.
			case 2: // 年月日
				//年月日联动
				year = cYear;
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = 1900; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = 1; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(cYear), 1);
				for (int i = 1; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				// With no saved position the wheels open on today. For example, with cYear=2030
				// the year index is 130, and with cDay=15 the day index is 14.
				if (first==0) {
					wv_content1.setSelectedItemPosition(cYear - 1900);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				}else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			// Builds 60 entries, 0.5天 to 30.0天, so the index n stands for (n+1)*0.5 days.
			case 3: // 假期时长
				for (int i = 0; i <= 59; i++) {
					mDay += 0.5;
					sList.add(mDay + "天");
					wv_content2.setData(sList);
					wv_content2.setOnItemSelectedListener(this);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 4://部门或岗位变更
				sList.add("部门变更");
				sList.add("岗位变更");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			// isFirst and position are read only for this type. They decide which list onClick
			// indexes: appCategories or children, both taken from extras.
			case 5://工资调岗
				isFirst = getIntent().getBooleanExtra("isFirst", true);
				position = getIntent().getIntExtra("position", 0);
				if (null != AppWageList && AppWageList.size() > 0 ) {
					wv_content2.setData(AppWageList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 6:
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 7:
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 8:// 时间选择值
				for (int i = 0; i <= 47; i++) {
					if (j%2==0) {
						hours2 = (i+1)/2;
						sList.add(hours2 + "小时");
						hours += 0.5;
					}else {
						hours += 0.5;
						sList.add(hours + "小时");
					}
					j++;
					wv_content2.setData(sList);
					wv_content2.setOnItemSelectedListener(this);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 9:// 请假类型
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 10:// 申请类型
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 199:
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 11:// 工资等级
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 12:// 选择性别
				sList.add("男");
				sList.add("女");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			// Unlike the other list types, this sets the data even when the list is empty.
			case 13:
				if (null != AppTypeList ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			// getDaysOfMonth is called for month 1, which always has 31 days, so the leap-year
			// argument has no effect on this first day list.
			case 14: // 申请日期
				int Year = calendar.get(Calendar.YEAR);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = 1900; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = 1; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(year), 1);
				for (int i = 1; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first==0) {
					wv_content1.setSelectedItemPosition(Year - 1900);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				}else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 15: // 工作日期调整
				int Year1 = calendar.get(Calendar.YEAR);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = 1900; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = 1; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(cYear), 1);
				for (int i = 1; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first==0) {
					wv_content1.setSelectedItemPosition(Year1 - 1900);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				}else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 16://工作时间调整
				int Year2 = calendar.get(Calendar.YEAR);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = 1900; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = 1; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(year), 1);
				for (int i = 1; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first1==0) {
					wv_content1.setSelectedItemPosition(Year2 - 1900);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				}else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 17:
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 18://部门列表
				// The request is asynchronous. This selection is applied before the handler's
				// DEPARTMENT_LIST branch puts any data into the wheel.
				department_list("");
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 19://小时
				// Labels are the plain numbers, so for types 19 and 20 the wheel index equals the
				// hour or minute value itself.
				for (int i = 0; i <= 23; i++) {
					sList.add(i+"");
				}
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 20://分钟
				for (int i = 0; i <= 59; i++) {
					sList.add(i+"");
				}
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			// 30 entries, 1天 to 30天. The type 21 confirm sends back the index, so the number of
			// days is that index + 1.
			case 21://天数
				for (int i = 1; i <= 30; i++) {
					sList.add(i + "天");
				}
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
				
			case 22://添加假期假期生效日期
				//年月日联动
				year = cYear;
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = 1900; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = 1; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(cYear), 1);
				for (int i = 1; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first==0) {
					wv_content1.setSelectedItemPosition(cYear - 1900);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				}else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 23://考勤类型
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 24://工资类型
				sList.add("记账");
				sList.add("记数");
				sList.add("记单");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			// Every category name goes into list1. Product details go into list2 to list5 only for
			// the category whose name matches, case-insensitively, the entry of list1 at
			// wv_content2's current position, so that position must already be an index of list1
			// when the loop compares it.
			case 25://产品属性
				wv_content3.setVisibility(View.VISIBLE);
				productList = (List<AppCotegoryBean>) getIntent().getSerializableExtra("productList");
				list1 = new ArrayList<>();
				list2 = new ArrayList<>();
				list3 = new ArrayList<>();
				list4 = new ArrayList<>();
				list5 = new ArrayList<>();
				if (productList != null) {
					for (AppCotegoryBean bean : productList) {
						list1.add(bean.getCategory());
						List<AppProductBean> appProductBeans = bean.getProducts();
						for (AppProductBean appProductBean : appProductBeans) {
							if (bean.getCategory().equalsIgnoreCase(list1.get(wv_content2.getCurrentItemPosition()))) {
								list2.add(appProductBean.getName());
								list3.add(appProductBean.getSn());
								list4.add(appProductBean.getPrice());
								list5.add(appProductBean.getId());
							}
						}
					}
				}
				wv_content2.setData(list1);
				wv_content3.setData(list2);
				wv_content2.setCyclic(false);
				wv_content3.setCyclic(true);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 26: // 属性列表
				if (dateList != null && dateList.size() > 0) {
					wv_content2.setData(dateList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 27:
				if (ideaList!=null) {
					wv_content2.setData(ideaList);
				}
				wv_content2.setOnItemSelectedListener(this);
				break;
			case 28: // 考勤属性
				sList.add("考勤");
				sList.add("加班");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 29: //考勤属性
				sList.add("双休日");
				sList.add("节假日");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 30: 
				sList.add("是");
				sList.add("否");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 31:
				//班次请求
				if (!StringUtil.isNull(workDay)) {
					getShiftPlanDay(workDay);
				}
				break;
			// Offers only today or later. Years start at cYear, months at the current month, and
			// days at cDay up to the end of this month, so index 0 of each wheel is today.
			// getItemType32 undoes these offsets, and onItemSelected rebuilds the month and day
			// lists when the wheels move.
			case 32: //补班弹窗
				
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = cYear; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = month; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(cYear), month);
				for (int i = cDay; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				wv_content1.setSelectedItemPosition(0);
				wv_content2.setSelectedItemPosition(0);
				wv_content3.setSelectedItemPosition(0);
			
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 33://考勤异常
				list2 = new ArrayList<String>();
				list2.add("缺");
				list2.add("日缺");
				list2.add("夜缺");
				list2.add("旷");
				wv_content2.setData(list2);
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 34:// 请假原因--自定义
				
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 99:// 获取假期分类
				categoryList("leave");
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 100:// 新假期列表
				getLeaveList();
				wv_content2.setSelectedItemPosition(position1);
				break;
			case 101:// 请假类型--自定义
				if (null != AppTypeList && AppTypeList.size() > 0 ) {
					wv_content2.setData(AppTypeList);
				}
				wv_content2.setSelectedItemPosition(position1);
				break;
			// Builds 00时 to 23时 and 00分 to 59分, so each wheel index equals the hour or minute
			// value. For i below 10 the label is the zero-padded string. From 10 on it is the
			// counter hours2 or minute, which starts at 0 and goes up every pass, so it equals i.
			case 102:// 上下班时间选择值
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				list2.add(hours1 + "时");
				list3.add(minute1 + "分");
				for (int i = 1; i <= 23; i++) {
					if (i<10) {
						hours1 = 0+""+i;
						hours2 = hours2+1;
						list2.add(hours1+"时");
					}else if(i>=10){
						hours2 = hours2+1;
						list2.add(hours2+"时");
					}
				}
				for (int i = 1; i <= 59; i++) {
					if (i<10) {
						minute1 = 0+""+i;
						minute = minute+1;
						list3.add(minute1+"分");
					}else if(i>=10){
						minute = minute+1;
						list3.add(minute+"分");
					}
				}
				// Shifts the minute wheel 50 pixels to the right so it sits beside the hour wheel,
				// since the year wheel stays hidden for this type.
				wv_content3.setX(50);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content3.setVisibility(View.VISIBLE);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				wv_content2.setSelectedItemPosition(position3);
				wv_content3.setSelectedItemPosition(position4);
				break;
			case 103:// 添加补卡日期
				int Year3 = calendar.get(Calendar.YEAR);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				for (int i = 1900; i <= 2100; i++) {// 设置年份范围
					list1.add(i + "年");
				}
				for (int i = 1; i <= 12; i++) {
					list2.add(i + "月");
				}
				days = getDaysOfMonth(isLeapYear(year), 1);
				for (int i = 1; i <= days; i++) {
					list3.add(i + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first1==0) {
					wv_content1.setSelectedItemPosition(Year3 - 1900);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				}else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 104://员工离职类型
				// Asynchronous. The handler's TERMINATE_TYPE branch fills the wheel and
				// appLeaveCheck, which the type 104 confirm reads.
				getTerminateType();
				wv_content2.setSelectedItemPosition(position1);
				break;
			}
		}
	} 

	/**
	 * Closes the screen and then replaces the default exit animation with a slide, which takes
	 * effect because it is called right after finish.
	 */
	public void mAnim() {
		finish();
		overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//点击返回键的操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mAnim();
			return true;
		}
		// Only back is consumed here (it closes the picker); other keys go to super.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The empty area and the cancel button close without calling setResult, so a caller using
	 * startActivityForResult receives RESULT_CANCELED. Only tv_ensure builds a result, and what it
	 * sends depends on type.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_view:
			mAnim();
			break;
		case R.id.tv_cancel:
			mAnim();
			break;
		case R.id.tv_ensure:
			Intent intent = new Intent();
			/**
			 * 按 type 返回选中的值
			 * */
			switch (type) {

			case 1:// "假期类别" 点击确定获取值
			case 3:// "假期时长" 点击确定获取值
			case 4:
			case 24://工资类型
			case 28://考勤类型
			case 29://考勤属性
			case 30:
				// Sends both the label and its index. The index is what the caller passes back as
				// position1 to reopen the wheel at the same entry.
				if (this.sList.get(wv_content2.getCurrentItemPosition()) != null) {
					intent.putExtra("seletedItem", this.sList.get(wv_content2.getCurrentItemPosition()));
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;

			case 27:
				// Assumes ideaList was passed in. Unlike init, this line does not check for null.
				if (ideaList.get(wv_content2.getCurrentItemPosition()) != null) {
					intent.putExtra("seletedItem", ideaList.get(wv_content2.getCurrentItemPosition()));
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;
			case 88:
				// This type only broadcasts the "TemporaryWork" action and never calls setResult,
				// so a caller waiting for a result gets RESULT_CANCELED.
				sendBroadcast(new Intent("TemporaryWork").putExtra("seletedItem",
						this.sList.get(wv_content2.getCurrentItemPosition()))
						.putExtra("position1", wv_content2.getCurrentItemPosition()));
				this.mAnim();
				break;
			case 21:// 假期设置
				if (this.sList.get(wv_content2.getCurrentItemPosition()) != null) {
					// seletedItem carries the index, not the label. For example, index 4 means 5天.
					intent.putExtra("seletedItem", wv_content2.getCurrentItemPosition());
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;
	                
			case 9:// 请假类型
			case 101:// 请假类型
			case 10:// 申请类型
			case 6:
			case 99:// 假期分类
			case 7:
			case 23://考勤类型
			case 34://请假原因
				// All these types read the AppCategory at the wheel index from listAppCategory and
				// return its name, id and index. Types 9, 23 and 34 also broadcast the same data,
				// and 23 adds the caller's index.
				if (null != listAppCategory) {
					AppCategory category = listAppCategory.get(wv_content2.getCurrentItemPosition());
					if (category != null) {
						intent.putExtra("seletedItem", category.getName());
						intent.putExtra("categoryId", category.getOptionCategoryId() + "");
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());
						this.setResult(RESULT_OK, intent);
						if (type == 9) {
							sendBroadcast(new Intent("POSTLEAVE")
									.putExtra("seletedItem", category.getName())
									.putExtra("categoryId", category.getOptionCategoryId() + "")
									.putExtra("position1", wv_content2.getCurrentItemPosition()));
						}else if (type == 23) {// 考勤类型
							sendBroadcast(new Intent("shiftnature").putExtra("seletedItem", category.getName())
									.putExtra("index", index)
									.putExtra("categoryId", category.getOptionCategoryId() + "")
									.putExtra("position1", wv_content2.getCurrentItemPosition()));
						}else if (type == 34) {// 请假原因
							sendBroadcast(new Intent("POSTLEAVEREASON")
									.putExtra("seletedItem", category.getName())
									.putExtra("categoryId", category.getOptionCategoryId() + "")
									.putExtra("position1", wv_content2.getCurrentItemPosition()));
						}
					}
				}
				this.mAnim();
				break;
			case 8:// "时间选择值" 点击确定获取值
				// Sends the half-hour label both as a result and as the "WORKOVERTIMEhOURS"
				// broadcast.
				intent.putExtra("seletedItem", sList.get(wv_content2.getCurrentItemPosition()));
				intent.putExtra("position1", wv_content2.getCurrentItemPosition());
				setResult(RESULT_OK, intent);
				sendBroadcast(new Intent("WORKOVERTIMEhOURS").putExtra("seletedItem",
						this.sList.get(wv_content2.getCurrentItemPosition()))
						.putExtra("position1", wv_content2.getCurrentItemPosition()));
				this.mAnim();
				break;

			case 2:// "年月日联动"
				// The date comes from getStringDate, in yyyy-MM-dd form. The three indices are
				// returned so the caller can reopen the wheels where they were, using first and
				// position2 to position4.
				intent.putExtra("seletedItem", getStringDate());
				intent.putExtra("position2", wv_content1.getCurrentItemPosition());
				intent.putExtra("position3", wv_content2.getCurrentItemPosition());
				intent.putExtra("position4", wv_content3.getCurrentItemPosition());
				this.setResult(RESULT_OK, intent);
				sendBroadcast(new Intent("LEAVETIAO").putExtra("seletedItem", getStringDate())
						.putExtra("position2", wv_content1.getCurrentItemPosition())
						.putExtra("position3", wv_content2.getCurrentItemPosition())
						.putExtra("position4", wv_content3.getCurrentItemPosition())
						.putExtra("index", index));
				this.mAnim();
				break;
			case 22://添加假期假期生效日期
				// Broadcast only, with mTiao echoed. No setResult is made for this type.
				sendBroadcast(new Intent("SetLeave").putExtra("seletedItem", getStringDate())
						.putExtra("position2", wv_content1.getCurrentItemPosition())
						.putExtra("position3", wv_content2.getCurrentItemPosition())
						.putExtra("position4", wv_content3.getCurrentItemPosition())
						.putExtra("mTiao", mTiao));
				this.mAnim();
				break;
			case 5:// 工资调岗
				// For a top-level category that is not the default one, the first child, if there
				// is one, is also returned as the preselected sub-choice. Without the
				// "appCategories" or "children" extra the result Intent is still sent, but empty.
				if (isFirst) {
					if (null != appCategories) {
						AppWageChangeCategories category = appCategories.get(wv_content2.getCurrentItemPosition());
						intent.putExtra("seletedItem", category.getCategoryName());
						intent.putExtra("categoryId", category.getCategoryId() + "");
						intent.putExtra("isDefault", category.getIsDefault());
						intent.putExtra("position", wv_content2.getCurrentItemPosition());
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());
						if (!category.getIsDefault()) {
							if (category.getChildren().size() > 0) {
								intent.putExtra("child", category.getChildren().get(0).getCategoryName());
								intent.putExtra("childId", category.getChildren().get(0).getCategoryId() + "");
							}
						}
					}
				} else {
					if (null != children) {
						AppChildrenCategory category = children.get(wv_content2.getCurrentItemPosition());
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());
						intent.putExtra("seletedItem", category.getCategoryName());
						intent.putExtra("categoryId", category.getCategoryId() + "");
					}
				}
				this.setResult(RESULT_OK, intent);
				this.mAnim();
				break;
			case 100:// 新假期选择
				if (null != appleaves) {
					AppPaidLeaveNEwBean bean = appleaves.get(wv_content2.getCurrentItemPosition());
					intent.putExtra("seletedItem", bean.getName());
					intent.putExtra("categoryId", bean.getLeaveCategoryId() + "");
					intent.putExtra("days", bean.getDays() + "");

					// An empty days value sets no flag. A negative integer, for example "-1", adds
					// unlimited=true. A non-integer string makes parseInt throw, so days must be
					// an integer when it is present.
					if (!StringUtil.isEmpty(bean.getDays())) {
						if (Integer.parseInt(bean.getDays())<0) {
							intent.putExtra("unlimited", true);
						}
					}
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;
			case 11:// 选择工资等级
				if (null != listAppCategory) {
					AppCategory grade = listAppCategory.get(wv_content2.getCurrentItemPosition());
					if (grade != null) {
						intent.putExtra("seletedItem", grade.getName());
						intent.putExtra("categoryId", grade.getOptionCategoryId() + "");
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());
						this.setResult(RESULT_OK, intent);
					}
				}
				this.mAnim();
				break;
			case 12:// 选择性别
				// Reports the choice by broadcast only, with type 3 and mtype 1, then finishes.
				// The following mAnim only adds the animation.
				if (sList != null && this.sList.get(wv_content2.getCurrentItemPosition()) != null) {
					sendBroadcast(new Intent("modifyinfo_success1").putExtra("type", 3).putExtra(
							"information", this.sList.get(wv_content2.getCurrentItemPosition())).putExtra("position1", wv_content2.getCurrentItemPosition())
							.putExtra("mtype", 1));
					this.finish();
				}
				this.mAnim();
				break;
			case 14:// 申请日期
			case 15:// 工作日期调整
			case 16:// 工作时间调整
			case 103:// 添加补卡日期
				// The four date types share the picker but report differently. Type 14 broadcasts
				// with type 5. Type 15 returns only through setResult. Type 16 broadcasts with
				// temp. Type 103 broadcasts on a separate action with type 33.
				if (type == 14) {
					sendBroadcast(new Intent("modifyinfo_success1").putExtra("type", 5).putExtra(
									"what", what).putExtra("information", getStringDate()).putExtra(
									"position2", wv_content1.getCurrentItemPosition()).putExtra(
									"position3", wv_content2.getCurrentItemPosition()).putExtra(
									"position4", wv_content3.getCurrentItemPosition()).putExtra("mtype", 2));
					
				} else if (type == 15) {
					
					Intent intent2 = new Intent();
					intent2.putExtra("type", 31);
					intent2.putExtra("date", getStringDate());
					intent2.putExtra("position2", wv_content1.getCurrentItemPosition());
					intent2.putExtra("position3", wv_content2.getCurrentItemPosition());
					intent2.putExtra("position4", wv_content3.getCurrentItemPosition());
					this.setResult(RESULT_OK, new Intent().putExtra("date", getStringDate()).putExtra("position2", wv_content1.getCurrentItemPosition())
							.putExtra("position3", wv_content2.getCurrentItemPosition()).putExtra("position4", wv_content3.getCurrentItemPosition()));
				}else if (type == 16) {
					sendBroadcast(new Intent("modifyinfo_success2").putExtra("temp", temp).putExtra("date", getStringDate()).putExtra("position2", wv_content1.getCurrentItemPosition()).putExtra("position3", wv_content2.getCurrentItemPosition())
							.putExtra("position4", wv_content3.getCurrentItemPosition()).putExtra("mtime", 2));
				}else if (type == 103) {//补卡日期
					sendBroadcast(new Intent("modifyinfo_success4").putExtra("type", 33).putExtra(
							"what", what).putExtra("information", getStringDate()).putExtra(
							"position2", wv_content1.getCurrentItemPosition()).putExtra(
							"position3", wv_content2.getCurrentItemPosition()).putExtra(
							"position4", wv_content3.getCurrentItemPosition()).putExtra("mtime", 3));
				}
				this.mAnim();
				break;
			case 17:
			case 199:
			case 13:
			case 66:
				// These types return the whole serializable AppCategory instead of its separate
				// fields, together with the caller's flagindex.
				if (listAppCategory != null) {
					AppCategory category = listAppCategory.get(wv_content2.getCurrentItemPosition());
					if (category!=null) {
						intent.putExtra("appCategory",category);
						intent.putExtra("flagindex", flagindex);
						this.setResult(RESULT_OK,intent);
					}
				}
				this.mAnim();
				break;
			case 18://部门列表
				// Returns the department at the wheel index. departmentList is set only by the
				// DEPARTMENT_LIST response, so a confirm before the response arrives sends
				// nothing.
				if (departmentList != null) {
					AppDepartment1 department = departmentList.get(wv_content2.getCurrentItemPosition());
					intent.putExtra("seletedItem", department.getName());
					intent.putExtra("departmentId", department.getDepartmentId()+"");
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;
			case 102:// 上下班时间选择值
				// Wheel indices are the hour and minute values. For example, 08时 and 30分 give
				// 8*60+30 = 510 minutes, and information is "8 30".
				min = wv_content2.getCurrentItemPosition() * 60 + wv_content3.getCurrentItemPosition();
				intent.putExtra("information", getItemDate());
				intent.putExtra("min", min);
				intent.putExtra("position3", wv_content2.getCurrentItemPosition());
				intent.putExtra("position4", wv_content3.getCurrentItemPosition());
				this.setResult(RESULT_OK, intent);
				this.mAnim();
				break;
			case 26:
				if (null != dateList) {
					intent.putExtra("seletedItem", dateList.get(wv_content2.getCurrentItemPosition()));
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;
			case 25://产品属性
				// All five product lists are parallel. Name, serial, price and id are read at the
				// product-wheel index, while the category name is read at the category-wheel
				// index.
				if (list5 != null && !list5.isEmpty()) {
					intent.putExtra("productId", list5.get(wv_content3.getCurrentItemPosition()));
					intent.putExtra("name", list2.get(wv_content3.getCurrentItemPosition()));
					intent.putExtra("sn", list3.get(wv_content3.getCurrentItemPosition()));
					intent.putExtra("price", list4.get(wv_content3.getCurrentItemPosition()));
					intent.putExtra("nuture", list1.get(wv_content2.getCurrentItemPosition()));
					this.setResult(RESULT_OK, intent);
				}
				this.mAnim();
				break;
			case 31://班次
				// Sends the whole shift bean by broadcast, along with flagindex. No setResult is
				// made.
				if (appResult!=null) {
					sendBroadcast(new Intent("CHOOSECLAESS").putExtra("appBean", appResult.get(wv_content2.getCurrentItemPosition())).putExtra("flagindex", flagindex));
				}
				this.mAnim();
				break;
			case 32://补班日期
				// Uses getItemType32 instead of getStringDate, because type 32's wheels do not
				// start at 1900, January or day 1.
				sendBroadcast(new Intent("SetLeave").putExtra("seletedItem", getItemType32())
						.putExtra("position2", wv_content1.getCurrentItemPosition())
						.putExtra("position3", wv_content2.getCurrentItemPosition())
						.putExtra("position4", wv_content3.getCurrentItemPosition())
						.putExtra("mTiao", mTiao));
				this.mAnim();
				break;
			case 33://考勤异常
				// Sends the label itself, for example 日缺 at index 1, from the fixed list built in
				// init.
				intent.putExtra("seletedItem", list2.get(wv_content2.getCurrentItemPosition()));
				intent.putExtra("position1", wv_content2.getCurrentItemPosition());
				this.setResult(RESULT_OK, intent);
				this.mAnim();
				break;
			case 104://员工离职类型
				if (appLeaveCheck != null) {
					AppVacationGlobalBean leave = appLeaveCheck.get(wv_content2.getCurrentItemPosition());
					if (leave != null) {
						intent.putExtra("seletedItem", leave.getName());
						// The result carries the vacation id as returned by the bean, while the
						// "LEAVEXIAO" broadcast converts it to a string.
						intent.putExtra("categoryId", leave.getVacationId());
						intent.putExtra("appBean", leave);
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());
						this.setResult(RESULT_OK, intent);
						sendBroadcast(new Intent("LEAVEXIAO").putExtra("seletedItem", leave.getName())
								.putExtra("categoryId", leave.getVacationId()+"")
								.putExtra("appBean", leave)
								.putExtra("position1", wv_content2.getCurrentItemPosition()));
					}
				}
				this.mAnim();
				break;
			default:
				this.mAnim();
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Turns the three indices back into yyyy-MM-dd, zero-padding month and day. For example, month
	 * index 8 and day index 4 give "-09-05", and year index 0 is 1900. It is valid only for the
	 * wheels built from 1900, January and day 1, not for type 32.
	 */
	public String getStringDate() {
		int year = wv_content1.getCurrentItemPosition() + 1900;// 年
		int month = wv_content2.getCurrentItemPosition() + 1;// 月
		int day = wv_content3.getCurrentItemPosition() + 1;// 日
		StringBuffer sb = new StringBuffer();
		if (month < 10) {
			sb.append(year).append("-0").append(month);
		} else {
			sb.append(year).append("-").append(month);
		}
		if (day < 10) {
			sb.append("-0").append(day);
		} else {
			sb.append("-").append(day);
		}
		return sb.toString();
	}
	/**
	 * Parses both strings as yyyy-MM-dd. It returns 1 when DATE1 is the same as or later than
	 * DATE2, 2 when DATE1 is earlier, and 0 when either string does not parse. The result is also
	 * stored in the field i.
	 */
	public int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() >= dt2.getTime()) {
            	return i=1;
            } else if (dt1.getTime() < dt2.getTime()) {
            	return i=2;
            
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

	/**
	 * Returns the hour and minute wheel indices joined by a space, without padding, so 08时 and 05分
	 * give "8 5".
	 */
	public String getItemDate() {
		int min = wv_content2.getCurrentItemPosition();
		int sec = wv_content3.getCurrentItemPosition();
		StringBuffer sb = new StringBuffer();
		sb.append(min).append(" ").append(sec);
		return sb.toString();
	}
	/*
	 *  补班日的日期
	 * */
	public String getItemType32() {
		// The year wheel starts at cYear, and in the first year the month wheel starts at month.
		// The day wheel starts at cDay only in the first year and first month. For example, with
		// month=5 and cDay=20, indices 0,0,3 give month 5 and day 23, and indices 0,2,3 give month
		// 7 and day 4.
		int year = wv_content1.getCurrentItemPosition() + cYear;// 年
		int month = wv_content1.getCurrentItemPosition()==0?(this.month+wv_content2.getCurrentItemPosition()):wv_content2.getCurrentItemPosition()+1;// 月
		int day = wv_content1.getCurrentItemPosition()==0 && wv_content2.getCurrentItemPosition()==0?(cDay+wv_content3.getCurrentItemPosition()):wv_content3.getCurrentItemPosition() + 1;// 日
		StringBuffer sb = new StringBuffer();
		if (month < 10) {
			sb.append(year).append("-0").append(month);
		} else {
			sb.append(year).append("-").append(month);
		}
		if (day < 10) {
			sb.append("-0").append(day);
		} else {
			sb.append("-").append(day);
		}
		return sb.toString();
	}
	/**
	 * Called when any wheel that has this listener stops. It ignores which wheel moved and
	 * recomputes the dependent wheel from the current positions of all of them.
	 */
	@Override
	public void onItemSelected(WheelPicker wheelPicker, Object o, int s) {
		if (type == 14) {
			dList = new ArrayList<>();
			// mChange keeps the month that was current on the last call. The first call compares
			// against the initial value 0, which never matches a month, so the day wheel is reset
			// to index 0 then.
			mChange= mChange1;
			mChange1 = wv_content2.getCurrentItemPosition()+1;
			int year = wv_content1.getCurrentItemPosition() + 1900;
			int mouth = wv_content2.getCurrentItemPosition() + 1;
			int days = getDaysOfMonth(isLeapYear(year), mouth);
			for (int i = 1; i <= days; i++) {
				dList.add(i + "日");
			}
			wv_content3.setData(dList);
			if (mChange != mouth) {
				wv_content3.setSelectedItemPosition(0);
			}
			//日期限制
			if(vacuse==66){
				if (wv_content1.getCurrentItemPosition() + 1900 <= cYear) {
					if (wv_content2.getCurrentItemPosition() < cMonth ) {
						wv_content2.setSelectedItemPosition(cMonth);
						wv_content3.setSelectedItemPosition(cDay - 1);
					} else if (wv_content2.getCurrentItemPosition() < cMonth && wv_content3.getCurrentItemPosition() < cDay - 1) {
						wv_content2.setSelectedItemPosition(cMonth);
						wv_content3.setSelectedItemPosition(cDay - 1);
					} else if (wv_content2.getCurrentItemPosition() == cMonth && wv_content3.getCurrentItemPosition() < cDay - 1) {
						wv_content2.setSelectedItemPosition(cMonth);
						wv_content3.setSelectedItemPosition(cDay - 1);
					}
				}
			}
		}else if((type == 16) || (type == 103) || (type == 2) || (type == 22)) {//工作时间调整
			dList = new ArrayList<>();
			int year = wv_content1.getCurrentItemPosition() + 1900;
			int mouth = wv_content2.getCurrentItemPosition() + 1;
			int days = getDaysOfMonth(isLeapYear(year), mouth);
			for (int i = 1; i <= days; i++) {
				dList.add(i + "日");
			}
			wv_content3.setData(dList);
		}
		else if (type == 15) {//工作日期调整
			// Same as the branch above, but the month is kept 0-based and incremented only in the
			// getDaysOfMonth call.
			dList = new ArrayList<>();
			int year = wv_content1.getCurrentItemPosition() + 1900;
			int mouth = wv_content2.getCurrentItemPosition();
			int days = getDaysOfMonth(isLeapYear(year), mouth + 1);
			for (int i = 1; i <= days; i++) {
				dList.add(i + "日");
			}
			wv_content3.setData(dList);
		}else if(type==25){//产品属性
			// Rebuilds the product lists for the newly selected category, keeping list2 to list5
			// parallel. productList must be non-null here, because the loop does not check it.
			list2 = new ArrayList<>();
			list3 = new ArrayList<>();
			list5 = new ArrayList<>();
			list4 = new ArrayList<>();
			for (AppCotegoryBean bean : productList) {
				List<AppProductBean> appProductBeans = bean.getProducts();
				for (AppProductBean appProductBean : appProductBeans) {
					if (bean.getCategory().equalsIgnoreCase(list1.get(wv_content2.getCurrentItemPosition()))) {
						list2.add(appProductBean.getName());
						list3.add(appProductBean.getSn());
						list4.add(appProductBean.getPrice());
						list5.add(appProductBean.getId());
					}
				}
			}
			wv_content3.setData(list2);
		}else if(type==32){//补班日的数据
			dList = new ArrayList<>();
			int year = wv_content1.getCurrentItemPosition() ;
			int mouth = wv_content2.getCurrentItemPosition();
			int mouthPosition = mouth;
			list2.clear();
			if (year==0) {
				//当年从本月开始
				mouth +=month;
				for (int i = month; i <=12; i++) {
					list2.add(i + "月");
				}
			}else {
				mouth+=1;
				for (int i = 1; i <=12; i++) {
					list2.add(i + "月");
				}
			}
			wv_content2.setData(list2);
			// The year wheel index is an offset from cYear, so it is added back before the
			// leap-year test.
			int days = getDaysOfMonth(isLeapYear(year + cYear), mouth);
			if(year==0 && mouthPosition==0){
				for (int i = cDay; i <= days; i++) {
					dList.add(i + "日");
				}
			}else {					
				for (int i = 1; i <= days; i++) {
					dList.add(i + "日");
				}
			}
			wv_content3.setData(dList);
		}
	}
	// 判断一年是否为闰年
	public boolean isLeapYear(int year) {
		boolean leap;
		if (year % 100 == 0) {
			if (year % 400 == 0) {
				leap = true;
			} else {
				leap = false;
			}
		} else {
			if (year % 4 == 0) {
				leap = true;
			} else {
				leap = false;
			}
		}
		return leap;
	}
	//新假期列表
	private void getLeaveList() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getLeaveList(Constant.access_token, Constant.sign, "");
	} 	
	// 获取假期分类列表
	private void categoryList(String type) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(type,Constant.sign, "");
	}
	//获得部门列表
	private void department_list(String type) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.department_list(Constant.sign, Constant.access_token, type);
	}
	/**获取离职类型*/
	private void getTerminateType() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getTerminateType(Constant.access_token, Constant.sign);
	}
	/**班次*/
	private void getShiftPlanDay(String day) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getShiftPlanDay2(day);
	}
	/**
	  * 返回当前月份的天数
	  * 
	  * @param isLeapyear
	  *            是否为闰年
	  * @param month
	  *            月份
	  * @return 天数，月份无效时为0
	  */
	 public int getDaysOfMonth(boolean isLeapyear, int month) {
	  int daysOfMonth = 0; // 某月的天数
	  switch (month) {
	  case 1:
	  case 3:
	  case 5:
	  case 7:
	  case 8:
	  case 10:
	  case 12:
	   daysOfMonth = 31;
	   break;
	  case 2: // 2月份的天数较特殊，需要判断是否是闰年，闰年29天，平年28天
	   if (isLeapyear) {
	    daysOfMonth = 29;
	   } else {
	    daysOfMonth = 28;
	   }
	   break;
	  case 4:
	  case 6:
	  case 9:
	  case 11:
	   daysOfMonth = 30;
	   break;
	  }
	  return daysOfMonth;
	 } 
}
