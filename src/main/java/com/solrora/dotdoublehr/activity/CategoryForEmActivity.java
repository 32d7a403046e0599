/*
 * Lists the employment categories of a company and returns the one the user taps. init reads
 * companyId and, when it is not empty, requests the "employee" categories through HttpResult.
 * mHandler receives the reply as message 5, fills a PostAdapter and toggles the no-data view.
 * Tapping a row sets RESULT_OK with the AppCategory under "appCategory" and finishes, while the
 * back button finishes without a result.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.PostAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * 用工类型
 */
public class CategoryForEmActivity extends MyBaseActivity implements
		View.OnClickListener {
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;// 返回按钮
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 顶部标题
	@AbIocView(id = R.id.mlv_category)
	private ListView mlv_category;// 用工类型列表展示
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;// 显示无数据的ll
	@AbIocView(id = R.id.null_text)
	private TextView null_text;// 无数据的textView

	private PostAdapter adapter = null;
	/**
	 * When this is empty no request is made, so the list and the no-data view are never updated.
	 */
	private String companyId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categoryforem);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("用工类型");
		null_text.setText("暂无数据");
		companyId = getIntent().getStringExtra("companyId");
		if (!StringUtil.isEmpty(companyId)) {
			categoryList(companyId, "employee", "");
		}
		iv_back.setOnClickListener(this);
		adapter = new PostAdapter(this.mContext, 2);
		mlv_category.setAdapter(adapter);
		mlv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				AppCategory appCategory = (AppCategory) mlv_category.getItemAtPosition(position);
				// Rows that give null are ignored, and the screen stays open.
				if(appCategory!=null){
					setResult(RESULT_OK, new Intent().putExtra("appCategory", appCategory));
					finish();
				}
			}
		});
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success with categories fills the list, and failure shows the server message; after
			// either, the adapter size decides visibility, so a size of 0 shows view_null.
			case 5:
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity) msg.obj;
				if(categoriesEntity!=null){
					if(categoriesEntity.isSuccess()){
						if(categoriesEntity.getAppCategories()!=null){
							if(categoriesEntity.getAppCategories().size() > 0){  
								adapter.setLocalList(categoriesEntity.getAppCategories(), true);
							}
						}
					}else{
						AppUtils.showToast(mContext, categoriesEntity.getMsg());
					}
					AppUtils.showNoDataUpdate(mlv_category, view_null, adapter.getSize());
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Finishing without setResult gives the caller the default cancel result.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Description:根据类型加载分类列表
	 * @param companyId
	 * @param categoryType
	 */
	private void categoryList(String companyId,String categoryType,String sign){
		// init passes an empty sign here.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(companyId,categoryType, sign);
	};
	

}
