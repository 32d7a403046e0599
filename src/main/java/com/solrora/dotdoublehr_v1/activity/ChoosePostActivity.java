/*
 * A single-choice picker screen: the "flag" extra decides which list it fetches, such as salary
 * grades, posts, amounts, personnel categories, product types, units, departments or leave
 * reasons. init reads the extras, sets the title, picks the adapter mode and sends the first
 * request. HttpResult reports back through mHandler, which fills the adapter and switches between
 * the list and the empty view. A tap hands the chosen item back through setResult or a broadcast
 * and closes the screen. Typing in the search box re-sends the request with the text as a filter,
 * but only for flags 1, 2, 5, 7 and 8.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.PostAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppDepartment1;
import com.solrora.dotdoublehr_v1.bean.AppPostBean;
import com.solrora.dotdoublehr_v1.bean.AppSalaryGrade;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppDepartmentListEntity;
import com.solrora.dotdoublehr_v1.entity.AppPostEntity;
import com.solrora.dotdoublehr_v1.entity.AppSalaryGradeListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ChoosePostActivity extends MyBaseActivity {
	/**
	 * The click attribute names mOnClick as a string, so that method must keep this name and its
	 * single View parameter for the back button to work.
	 */
	@AbIocView(id = R.id.iv_back, click="mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.et_searchPost)
	private EditText et_searchPost;
	@AbIocView(id = R.id.lv_search)
	private AbPullListView lv_search;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	
	@AbIocView(id = R.id.null_text)
	private TextView null_text;//对应空白提示内容控件
	
	private PostAdapter adapter;
	/**
	 * Selects the request, the adapter mode and how a tapped row is returned. It is read once in
	 * init and defaults to 1 when the extra is missing.
	 */
	private int flag=1;
	/**
	 * Passed back unchanged beside the chosen item, but only for flags 5 and 6. Other flags never
	 * read it.
	 */
	private String flagindex =null;
	/**
	 * Needed only for post lists (flags 2 and 7). It is overwritten in init and becomes null if
	 * the caller sent no "postId" extra.
	 */
	private String postId = "";//岗位Id
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_choosepost);
		init();
	}
	
	@Override
	protected void init() {
		// Both pull gestures are turned off inside initPullListView as well, so the list behaves
		// as a plain, non-refreshing list.
		initPullListView(lv_search);
		flag=getIntent().getIntExtra("flag", 1);
		flagindex=getIntent().getStringExtra("flagindex");
		postId=getIntent().getStringExtra("postId");
		
		lv_search.setPullLoadEnable(false);
		lv_search.setPullRefreshEnable(false);
		//flag=1 等级  2 岗位  3 金额  4/66 人员类别  5 产品类型  6 单位  7 晋升岗位  8 部门  9 请假理由
		if(flag==1){
			tv_activity_title.setText("选择等级");
			adapter=new PostAdapter(mContext, 1);
			et_searchPost.setVisibility(View.VISIBLE);
			et_searchPost.setHint("搜索等级");
			adapter=new PostAdapter(mContext, 1);
			salary_grade_list("");
		}else if(flag==2){
			tv_activity_title.setText("选择岗位");
			null_text.setText("暂无岗位信息");
			adapter=new PostAdapter(mContext, 4);
			categoryLists("post","");
		}else if(flag==3){
			tv_activity_title.setText("选择金额");
			et_searchPost.setVisibility(View.GONE);
			adapter=new PostAdapter(mContext, 2);
			categoryLists("salaryChange","");
		}else if(flag==4||flag==66){
			tv_activity_title.setText("人员类别");
			et_searchPost.setVisibility(View.GONE);
			adapter=new PostAdapter(mContext, 2);
			categoryLists("employee","");
		}else if(flag==5){
			tv_activity_title.setText("选择产品类型");
			adapter=new PostAdapter(mContext, 2);
			categoryLists("production","");
			et_searchPost.setVisibility(View.GONE);
		}else if(flag==6){
			tv_activity_title.setText("选择单位");
			adapter=new PostAdapter(mContext, 2);
			categoryLists("unit","");
			et_searchPost.setVisibility(View.GONE);
		}else if(flag==7){
			tv_activity_title.setText("选择岗位");
			null_text.setText("暂无岗位信息");
			et_searchPost.setHint("搜索岗位");
			adapter=new PostAdapter(mContext, 4);
			categoryLists("post","");
		}else if(flag==8){//选择部门
			tv_activity_title.setText("选择部门");
			null_text.setText("暂无部门信息");
			et_searchPost.setHint("搜索部门");
			adapter=new PostAdapter(mContext, 3);
			department_list("");
		}else if(flag==9){//选择请假理由
			tv_activity_title.setText("请假理由");
			null_text.setText("暂无请假理由");
			et_searchPost.setVisibility(View.GONE);
			adapter=new PostAdapter(mContext, 6);
			categoryLists("leaveCauseTemplate","");
		}
		// For a flag outside the listed values no branch runs, so adapter stays null and no
		// request is sent.
		lv_search.setAdapter(adapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(flag==1){//选择等级
					// Each cast must match the bean type the flag's request loads: AppSalaryGrade
					// for 1, AppPostBean for 2 and 7, AppDepartment1 for 8, and AppCategory for the
					// rest.
					AppSalaryGrade appSalaryGrade=(AppSalaryGrade)lv_search.getItemAtPosition(position);
					if(appSalaryGrade!=null){
						Intent i=new Intent();
						// Appending "" turns the numeric id into a String extra, matching the
						// String "value" extra beside it.
						i.putExtra("id", appSalaryGrade.getId()+"");
						i.putExtra("value", appSalaryGrade.getAmountStr());
						setResult(RESULT_OK, i);
					}
				}else if(flag==7||flag==2){//7.选择晋升岗位 2.岗位
					AppPostBean appPost=(AppPostBean)lv_search.getItemAtPosition(position);
					if(appPost!=null){
						setResult(RESULT_OK, new Intent().putExtra("appCategory", appPost));
					}
				}else if(flag==4){//4.人员类别
					AppCategory appCategory=(AppCategory)lv_search.getItemAtPosition(position);
					if(appCategory!=null){
						setResult(RESULT_OK, new Intent().putExtra("appCategory", appCategory));
					}
				}else if(flag==3){//金额
					AppCategory appCategory=(AppCategory)lv_search.getItemAtPosition(position);
					if(appCategory!=null){
						Intent i=new Intent();
						// For amounts the returned id is the option category id rather than a row
						// id.
						i.putExtra("id", appCategory.getOptionCategoryId());
						i.putExtra("value", appCategory.getName());
						setResult(RESULT_OK, i);
					}
				}else if(flag==5||flag==6){//产品类型、单位
					AppCategory appCategory=(AppCategory)lv_search.getItemAtPosition(position);
					if(appCategory!=null){
						setResult(RESULT_OK, new Intent().putExtra("appCategory", appCategory).putExtra("flagindex", flagindex));
					}
				}else if(flag==8){//选择部门
					AppDepartment1 department=(AppDepartment1)lv_search.getItemAtPosition(position);
					if(department!=null){
						setResult(RESULT_OK, new Intent().putExtra("department", department));
					}
				}else if(flag==66){//人员类别
					AppCategory appCategory=(AppCategory)lv_search.getItemAtPosition(position);
					if(appCategory!=null){
						sendBroadcast(new Intent("modifyinfo_success").putExtra("type", 66).putExtra("information", appCategory.getName()));
					}
				}else if(flag==9){
					AppCategory appCategory=(AppCategory)lv_search.getItemAtPosition(position);
					if(appCategory!=null){
						sendBroadcast(new Intent("LEAVEREASON").putExtra("appCategory", appCategory));//请假理由
					}
				}
				ChoosePostActivity.this.finish();
			}
		});
		et_searchPost.addTextChangedListener(new EditChangedListener());
	}
	/**
	 * Bound from the back ImageView's annotation. It closes the screen without setting a result.
	 */
	public void mOnClick(View v){
		finish();
	}
	
	/**
	 * 分类列表查询（岗位走岗位接口）
	 * @param input 分类类型
	 * @param filter 搜索内容
	 */
	private void categoryLists(String input, String filter) {
		String sign = Constant.sign;
		HttpResult result = new HttpResult(mContext, mHandler,"加载中...");
		if (input.equals("post")) {
			// When StringUtil.isNull treats postId as empty, no request is sent and the list keeps
			// whatever it showed before.
			if (!StringUtil.isNull(postId)) {
				result.getPostInfoList(filter, postId);
			}
		}else{
			result.categoryList(input, sign, filter);
		}
	}
	/**
	 * 等级查询
	 * @param filter
	 */
	private void salary_grade_list(String filter) {
		String token = Constant.access_token;
		String sign = Constant.sign;
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.salary_grade_list(sign, token, filter);
	}
	/**
	 * 部门查询
	 * @param filter
	 */
	private void department_list(String filter) {
		// Same shape as salary_grade_list. The reply arrives under DEPARTMENT_LIST and holds the
		// AppDepartment1 rows that a flag 8 tap expects.
		String token = Constant.access_token;
		String sign = Constant.sign;
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.department_list(sign, token, filter);
	}
	/**
	 * Dispatches on msg.what and casts msg.obj to the entity type of that reply. A null obj
	 * returns at once and leaves the views as they were. On a non-empty success, each case clears
	 * the adapter before loading the new list, so a filtered search replaces the rows rather than
	 * adding to them.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity cresult = (AppCategoriesEntity) msg.obj;
				if (cresult == null) {
					return;
				}
				if (cresult.isSuccess()) {
					// This case, 163, 144 and 316 show the empty view when a successful result has
					// an empty list. Case 28 leaves the views as they were in that situation.
					if (cresult.getAppCategories() != null&& cresult.getAppCategories().size() > 0) {
						if(adapter!=null) adapter.clear();
						adapter.setLocalList(cresult.getAppCategories(), true);
						lv_search.setAdapter(adapter);
						lv_search.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
					}else{
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				} else {
					lv_search.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
				}
				break;
			// Decodes the same entity type as CATEGORY_LIST. On failure it also swaps the
			// empty-view text to the post-search message.
			case 28:
				AppCategoriesEntity appResult = (AppCategoriesEntity) msg.obj;
				if (appResult == null) {
					return;
				}
				if (appResult.isSuccess()) {
					if (appResult.getAppCategories() != null&& appResult.getAppCategories().size() > 0) {
						if(adapter!=null) adapter.clear();
						adapter.setLocalList(appResult.getAppCategories(), true);
						lv_search.setAdapter(adapter);
						view_null.setVisibility(View.GONE);
						lv_search.setVisibility(View.VISIBLE);
					}
				} else {
					lv_search.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
					null_text.setText("暂无搜索岗位~");
				}
				break;
			// Unlike the other cases, this one does not call setAdapter again and relies on the
			// adapter attached in init.
			case HttpConstant.SALARY_GRADE_LIST:
				AppSalaryGradeListEntity sresult = (AppSalaryGradeListEntity) msg.obj;
				if (sresult == null) {
					return;
				}
				if (sresult.isSuccess()) {
					if (sresult.getAppSalaryGradeList() != null&& sresult.getAppSalaryGradeList().size() > 0) {
						if(adapter!=null) adapter.clear();
						adapter.setLocalList(sresult.getAppSalaryGradeList(), true);
						lv_search.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
					}else{
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}else{
					lv_search.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
					// The empty-view text changes only on failure. A successful but empty reply
					// keeps the text set in init.
					null_text.setText("暂无搜索等级~");
				}
				break;
			case HttpConstant.DEPARTMENT_LIST:
				AppDepartmentListEntity dresult1 = (AppDepartmentListEntity) msg.obj;
				if (dresult1 == null) {
					return;
				}
				if (dresult1.isSuccess()) {
					if (dresult1.getAppDepartmentList() != null&& dresult1.getAppDepartmentList().size() > 0) {
						if(adapter!=null) adapter.clear();
						adapter.setLocalList(dresult1.getAppDepartmentList(), true);
						lv_search.setAdapter(adapter);
						view_null.setVisibility(View.GONE);
						lv_search.setVisibility(View.VISIBLE);
					}else{
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}else{
					lv_search.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
					null_text.setText("暂无搜索部门~");
				}
				break;
			// Carries AppPostBean rows, which is why a tap under flag 2 or 7 casts to that type.
			case HttpConstant.GETPOSTLIST:
				AppPostEntity result = (AppPostEntity) msg.obj;
				if (result == null) {
					return;
				}
				if (result.isSuccess()) {
					if (result.getAppPosts() != null&& result.getAppPosts().size() > 0) {
						if(adapter!=null) adapter.clear();
						adapter.setLocalList(result.getAppPosts(), true);
						lv_search.setAdapter(adapter);
						lv_search.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
					}else{
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				} else {
					lv_search.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 初始化下拉列表
	 */
	@Override
	protected void initPullListView(final AbPullListView listview){
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener(){
			@Override
			public void onRefresh() {
				listview.stopRefresh();
			}
			@Override
			public void onLoadMore() {
				listview.stopLoadMore();	
			}
		});
	}
	/**
	 * Every edit sends a new request with no delay or cancelling, so several replies can overlap.
	 * The last one to reach mHandler decides what is shown.
	 */
	private class EditChangedListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Both branches pass the box text as the filter, because an empty box gives "" just as
			// the explicit calls here do. Clearing the box therefore reloads the unfiltered list.
			if (s.length() == 0) {
				if(flag==1){
					salary_grade_list("");
				}else if(flag==2||flag==7){
					categoryLists("post","");
				}else if(flag==5){
					categoryLists("production","");
				}else if(flag==8){
					department_list("");
				}
			}else {
				// Flags 3, 4, 6, 9 and 66 have no branch, so typing sends no request for them.
				if(flag==1){
					salary_grade_list(s.toString());
				}else if(flag==2||flag==7){
					categoryLists("post",s.toString());
				}else if(flag==5){
					categoryLists("production",s.toString());
				}else if(flag==8){
					department_list(s.toString());
				}
			}
		}
	}
}
