/*
 * A picker screen that shows one list chosen by the integer extra "flag" (salary grades,
 * categories of one type, or departments) and hands the tapped row back. init reads the extras,
 * sets the title, hint and adapter mode, and sends the first request through HttpResult with
 * mHandler as its callback. mHandler fills the shared adapter according to msg.what and switches
 * between the list and the empty view. Typing in the search box resends the request with the text
 * for the flags that have a search branch, and a tap returns the choice through setResult or, for
 * flag 66, a broadcast, then finishes.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.adapter.PostAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppDepartment1;
import com.solrora.dotdoublehr.bean.AppSalaryGrade;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppDepartmentListEntity;
import com.solrora.dotdoublehr.entity.AppSalaryGradeListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.Constant;

public class ChoosePostActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.lv_search)
	private AbPullListView lv_search;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.et_searchPost)
	private EditText et_searchPost;

	private String companyId = "";

	/**
	 * Picks the mode of the whole screen. It is read once in init and checked again on every tap
	 * and every text change, so all three places must agree on what each value means.
	 */
	private int flag = 1;
	/**
	 * Returned unchanged with the result for flags 5 and 6. It stays null when the caller sent no
	 * such extra.
	 */
	private String flagindex = null;

	/**
	 * Built in init for the chosen flag: mode 1 for grades, 2 for categories, 3 for departments.
	 * Every handler case that receives rows refills this same instance.
	 */
	private PostAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosepost);
		// init uses the view fields, so it runs after the layout is set.
		init();

	}

	@Override
	protected void init() {
		initPullListView(lv_search);
		// A missing extra gives 1, so a caller that sends no extras gets the grade picker.
		flag = getIntent().getIntExtra("flag", 1);
		flagindex = getIntent().getStringExtra("flagindex");

		companyId = getIntent().getStringExtra("companyId");

		lv_search.setPullLoadEnable(false);
		lv_search.setPullRefreshEnable(false);

		/**
		 * 1.salaryGrade 2.post 3.salaryChange 4.employee 5.production 6.Unit
		 */
		if (flag == 1) {
			tv_activity_title.setText("选择等级");
			adapter = new PostAdapter(mContext, 1);
			et_searchPost.setVisibility(View.VISIBLE);
			et_searchPost.setHint("搜索等级");
			adapter = new PostAdapter(mContext, 1);
			salary_grade_list("");
		} else if (flag == 2) {
			tv_activity_title.setText("选择岗位");
			null_text.setText("暂无岗位信息");
			adapter = new PostAdapter(mContext, 2);
			categoryLists("post","");
		} else if (flag == 3) {
			tv_activity_title.setText("选择金额");
			et_searchPost.setVisibility(View.GONE);
			adapter = new PostAdapter(mContext, 2);
			categoryLists("salaryChange","");
		} else if (flag == 4 || flag == 66) {
			tv_activity_title.setText("人员类别");
			// 人员类别
			et_searchPost.setVisibility(View.GONE);
			adapter = new PostAdapter(mContext, 2);
			categoryLists("employee","");
		} else if (flag == 5) {
			tv_activity_title.setText("选择产品类型");
			adapter = new PostAdapter(mContext, 2);
			categoryLists("production","");
			et_searchPost.setVisibility(View.GONE);

		} else if (flag == 6) {
			tv_activity_title.setText("选择单位");
			adapter = new PostAdapter(mContext, 2);
			categoryLists("unit","");
			et_searchPost.setVisibility(View.GONE);
		} else if (flag == 7) {
			tv_activity_title.setText("选择岗位");
			null_text.setText("暂无岗位信息");
			et_searchPost.setHint("搜索岗位");
			adapter = new PostAdapter(mContext, 2);
			categoryLists("post","");
		} else if (flag == 8) {
			// 选择部门
			tv_activity_title.setText("选择部门");
			null_text.setText("暂无部门信息");
			et_searchPost.setHint("搜索部门");
			adapter = new PostAdapter(mContext, 3);
			department_list("");
		}
		lv_search.setAdapter(adapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row is cast to the bean type that was loaded for the current flag.
				// Flags 1 and 8 hold their own types, and every other flag holds AppCategory.
				if (flag == 1) {
					// 选择等级
					AppSalaryGrade salaryGrade = (AppSalaryGrade) lv_search.getItemAtPosition(position);
					if (salaryGrade != null) {
						Intent intent = new Intent();
						// The id is made a string by concatenation, for example id 12 becomes
						// "12", so the caller reads both extras as strings.
						intent.putExtra("id", "" + salaryGrade.getId());
						intent.putExtra("value", salaryGrade.getAmountStr());
						setResult(RESULT_OK, intent);
					}
				} else if (flag == 2 || flag==4 || flag == 7) {
					// 选择岗位/人员类别
					AppCategory appCategory = (AppCategory) lv_search.getItemAtPosition(position);
					if (appCategory != null) {
						Intent intent = new Intent();
						// The whole bean goes into the extra, which Android only accepts for
						// Parcelable or Serializable objects.
						intent.putExtra("appCategory", appCategory);
						setResult(RESULT_OK, intent);
					}
				} else if (flag == 3) {
					AppCategory appCategory = (AppCategory) lv_search.getItemAtPosition(position);
					if (appCategory != null) {
						Intent intent = new Intent();
						// For flag 3 only the id and name are returned, as two separate extras,
						// rather than the bean itself.
						intent.putExtra("id", appCategory.getId());
						intent.putExtra("value", appCategory.getName());
						setResult(RESULT_OK, intent);
					}
				} else if (flag == 5 || flag == 6) {
					AppCategory appCategory = (AppCategory) lv_search.getItemAtPosition(position);
					if (appCategory != null) {
						Intent intent = new Intent();
						intent.putExtra("appCategory", appCategory);
						intent.putExtra("flagindex", flagindex);
						setResult(RESULT_OK, intent);
					}
				} else if (flag == 8) {
					// 选择部门
					AppDepartment1 department = (AppDepartment1) lv_search.getItemAtPosition(position);
					if (department != null) {
						Intent intent = new Intent();
						intent.putExtra("department", department);
						setResult(RESULT_OK, intent);
					}
				} else if (flag == 66) {
					AppCategory appCategory = (AppCategory) lv_search.getItemAtPosition(position);
					if (appCategory != null) {
						// Flag 66 shows the same employee category list as flag 4. It reports the
						// choice by broadcasting the action "modifyinfo_success" with type 66 and
						// the category name, not through setResult.
						Intent intent = new Intent("modifyinfo_success").putExtra("type", 66)
								.putExtra("information", appCategory.getName());
						sendBroadcast(intent);
					}
				}
				// This runs after every tap. When the row is null, or the flag has no branch, no
				// result is set and the caller receives the default cancelled result.
				finish();

			}
		});

		// The watcher is added after the first request has gone out, so only later edits trigger
		// reloads.
		et_searchPost.addTextChangedListener(new EditChangedListener());

	}

	/**
	 * Bound by name through the click attribute on iv_back. It closes the screen without setting a
	 * result.
	 */
	public void mOnClick(View v) {
		finish();
	}

	/**
	 * 类别列表
	 */
	private void categoryLists(String categoryType, String encodeName) {
		// Every call builds a new HttpResult with the loading text and mHandler, so the reply is
		// handled there. This class keeps no handle to earlier requests, so each text change sends
		// another one.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// The type string chooses which category list is requested, for example "post" for flags 2
		// and 7 and "production" for flag 5. encodeName is "" for the full list, or the typed text
		// when searching.
		httpResult.categoryLists(Constant.companyId, categoryType, Constant.sign, Constant.employeeId, encodeName);
	}

	/**
	 * 等级列表
	 */
	private void salary_grade_list(String encodeName) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// Grades are requested with the access token rather than the company and employee ids used
		// for categories.
		httpResult.salary_grade_list(Constant.sign, Constant.access_token, encodeName);
	}
	
	/**
	 * 部门搜索
	 */
	private void department_list(String value) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.department_list(Constant.sign, Constant.access_token, value);
	}
	
	/**
	 * 
	 * @param categoryType
	 *            类别类型
	 */
	private void categorySearch(String categoryType, String encodeName) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categorySearch(Constant.companyId, categoryType, encodeName, Constant.sign);
	}

	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * it runs on that looper and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case casts msg.obj to one entity type. A null obj matches no branch and leaves
			// the screen unchanged.
			switch (msg.what) {
			case 5:
				// 类别列表
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity) msg.obj;
				if (categoriesEntity != null) {
					if (categoriesEntity.isSuccess()) {
						if (categoriesEntity.getAppCategories() != null) {
							// A successful reply with a null list leaves the previous rows and
							// visibility as they were. An empty list or a failed reply shows the
							// empty view.
							if (categoriesEntity.getAppCategories().size() > 0) {
								if (adapter != null) {
									adapter.clear();
								}
								// The adapter is filled and then attached again, so the list
								// rebuilds from the new rows.
								adapter.setLocalList(categoriesEntity.getAppCategories(), true);
								lv_search.setAdapter(adapter);
								lv_search.setVisibility(View.VISIBLE);
								view_null.setVisibility(View.GONE);
							} else {
								if (adapter != null) {
									adapter.clear();
								}
								lv_search.setVisibility(View.GONE);
								view_null.setVisibility(View.VISIBLE);
							}
						}
					} else {
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}
				break;

			case 163:
				// 获取等级列表
				AppSalaryGradeListEntity salaryGradeList = (AppSalaryGradeListEntity) msg.obj;
				if (salaryGradeList != null) {
					if (salaryGradeList.isSuccess()) {
						if (salaryGradeList.getAppSalaryGradeList() != null) {
							if (salaryGradeList.getAppSalaryGradeList().size() > 0) {
								if (adapter != null) {
									adapter.clear();
								}
								// There is no setAdapter here; the grade rows rely on the adapter
								// attached in init.
								adapter.setLocalList(salaryGradeList.getAppSalaryGradeList(), true);
								lv_search.setVisibility(View.VISIBLE);
								view_null.setVisibility(View.GONE);
							} else {
								// An empty grade list shows the empty view but does not clear the
								// adapter, unlike case 5.
								lv_search.setVisibility(View.GONE);
								view_null.setVisibility(View.VISIBLE);
							}
						}
					} else {
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						// A failed grade reply also replaces the empty-view text.
						null_text.setText("暂无搜索等级~");
					}
				}
				break;
			case 28:
				// 类别搜索结果
				AppCategoriesEntity categories = (AppCategoriesEntity) msg.obj;
				if (categories != null) {
					if (categories.isSuccess()) {
						if (categories.getAppCategories() != null) {
							// Here an empty result changes nothing, so the previous rows and
							// visibility stay as they were.
							if (categories.getAppCategories().size() > 0) {
								if (adapter != null) {
									adapter.clear();
								}
								adapter.setLocalList(categories.getAppCategories(),true);
								lv_search.setAdapter(adapter);
								view_null.setVisibility(View.GONE);
								lv_search.setVisibility(View.VISIBLE);
							}
						}
					} else {
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						null_text.setText("暂无搜索岗位~");
					}
				}
				break;
			case 144:// 部门搜索
				AppDepartmentListEntity dpEntity = (AppDepartmentListEntity) msg.obj;
				if (dpEntity != null) {
					if (dpEntity.isSuccess()) {
						if (dpEntity.getAppDepartmentList() != null) {
							if (dpEntity.getAppDepartmentList().size() > 0) {
								if (adapter != null) {
									adapter.clear();
								}
								adapter.setLocalList(dpEntity.getAppDepartmentList(),true);
								// Departments follow case 5: rows are replaced on a non-empty
								// list, and an empty list or a failure shows the empty view.
								lv_search.setAdapter(adapter);
								view_null.setVisibility(View.GONE);
								lv_search.setVisibility(View.VISIBLE);
							} else {
								lv_search.setVisibility(View.GONE);
								view_null.setVisibility(View.VISIBLE);
							}
						}
					} else {
						lv_search.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						// A failed department reply also replaces the empty-view text.
						null_text.setText("暂无搜索部门~");
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 文字变化监听
	 */
	private class EditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty box reloads the full list by passing "", and any other text is sent as the
			// search value. Flags 3, 4, 6 and 66 have no branch, so typing there sends nothing.
			if (s.length() == 0) {
				if (flag == 1) {
					salary_grade_list("");
				} else if (flag == 2 || flag == 7) {
					// Flags 2 and 7 both search the "post" categories, matching how init loads
					// them.
					categoryLists("post","");
				} else if (flag == 5) {
					categoryLists("production","");
				}else if(flag == 8){//部门
					department_list("");
				}
			} else {
				if (flag == 1) {
					salary_grade_list(s.toString());
				} else if (flag == 2 || flag == 7) {
					categoryLists("post",s.toString());
				} else if (flag == 5) {
					categoryLists("production",s.toString());
				}else if(flag == 8){//部门
					department_list(s.toString());
				}
			}
		}

	};

	/**
	 * 上拉加载、下拉刷新均关闭
	 */
	@Override
	protected void initPullListView(final AbPullListView listview) {
		// Both pull gestures are turned off here, and init turns them off again after reading the
		// extras.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		// If a refresh or load-more starts anyway, the listener stops it at once, so no request is
		// tied to these gestures.
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {// 下拉刷新
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {// 上拉加载
				listview.stopLoadMore();
			}
		});
	}	

}
