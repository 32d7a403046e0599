/*
 * Lists employment categories and returns the tapped one to the caller. init requests the
 * "employee" category list with an empty parent id. mHandler puts a successful non-empty result
 * into the PostAdapter or shows the server message on failure, then updates the list or empty view
 * from the adapter size. Tapping a row sets RESULT_OK with the AppCategory under "appCategory" and
 * finishes; the back icon only finishes.
 */
package com.solrora.dotdoublehr_v1.activity;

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
import com.solrora.dotdoublehr_v1.adapter.PostAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;

import java.util.List;

/**
 * 用工类型类
 */
public class CategoryForEmActivity extends MyBaseActivity implements android.view.View.OnClickListener {

    @AbIocView(id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.mlv_category)
    private ListView mlv_category;

    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;

    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    private PostAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryforem);
        init();
    }

    @Override
    protected void init(){
        tv_activity_title.setText("用工类型");
        null_text.setText("暂无数据");
        categoryList("employee","");
        iv_back.setOnClickListener(this);
        adapter = new PostAdapter(mContext,2);
        mlv_category.setAdapter(adapter);
        mlv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppCategory appCategory = (AppCategory) mlv_category.getItemAtPosition(position);
                // A null row is ignored and the screen stays open.
                if(appCategory != null){
                    setResult(RESULT_OK, new Intent().putExtra("appCategory", appCategory));
                    finish();
                }
            }
        });
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch(message.what){
                case HttpConstant.CATEGORY_LIST:
                    AppCategoriesEntity bean = (AppCategoriesEntity) message.obj;
                    // A null body returns early, skipping the empty-view update below.
                    if(bean == null){
                        return;
                    }
                    if(bean.isSuccess()){
                        List<AppCategory> list = bean.getAppCategories();
                        // An empty list leaves any earlier adapter data in place.
                        if(list != null && list.size()>0)
                            adapter.setLocalList(bean.getAppCategories(), true);
                    }else{
                        AppUtils.showToast(mContext,bean.getMsg());
                    }
                    // Runs after both success and failure, so an error or empty reply can show the
                    // "no data" view whose text init set.
                    AppUtils.showNoDataUpdate(mlv_category,view_null,adapter.getSize());
                    break;
            }
        }
    };

	/**
     * 调用分类列表接口
     * @param categoryType
     * @param parentId
     */
    private void categoryList(String categoryType,String parentId){
        new HttpResult(mContext, mHandler, "加载中...").categoryList(categoryType, parentId, "");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }
    }

}
