package com.solrora.dotdoublehr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.PinnedHeaderListView;
import com.solrora.dotdoublehr.adapter.RightSectionedAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppListDataEntity;
import com.solrora.dotdoublehr.global.SingleList;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

import java.util.List;

/**
 * Lets the user browse subordinates level by level. The shared list from SingleList acts as a
 * stack of visited parent ids.
 */
public class JuniorStaffListActivty extends MyBaseActivity {

	private String id=null;
	private MyReceiver myReceiver=null;
    @AbIocView(click = "mOnClick",id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick",id = R.id.tv_head_right)
    private TextView tv_head_right;

	@AbIocView(id = R.id.et_searchStaff)
	private EditText et_searchStaff;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;


	@AbIocView(id = R.id.lv_search)
	private PinnedHeaderListView lv_search;
	private RightSectionedAdapter adapter;

	private List<String> parentIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juniorstafflist);
		init();
		// The receiver is registered here and unregistered in onDestroy. Keep both calls paired.
		rigiterBroadcast();
	}
    @Override
    protected void init() {
	    tv_activity_title.setText("查看下级");
		id=getIntent().getStringExtra("id");
		parentIdList= SingleList.getucInstance();
		getDataList("","",id);
		et_searchStaff.addTextChangedListener(new EditChangedListener());

    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
				// One entry or fewer means this is the top level, so the screen closes. Otherwise
				// the current id is popped and its parent is reloaded. onBackPressed repeats this
				// logic, so change both together.
				if(parentIdList.size()<=1){
					finish();
				}else{
					parentIdList.remove(parentIdList.size()-1);
					id= parentIdList.get(parentIdList.size()-1);
					getDataList("","",id);
				}
                break;
            case R.id.tv_head_right:

                finish();

                break;
            default:
                break;
        }

    }

    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit requests the list again, filtered by name under the current id. Clearing
            // the text reloads the unfiltered level.
            getDataList("",editable.toString(),id);
        }
    }


	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 179:
					AppListDataEntity entity=(AppListDataEntity)msg.obj;
					if(entity!=null){

						if(entity.isSuccess()){
							if(adapter!=null){
								// The adapter is rebuilt for each successful response, not updated
								// in place.
								adapter=null;
							}
							lv_search.setVisibility(View.VISIBLE);
							adapter = new RightSectionedAdapter(JuniorStaffListActivty.this,
									entity.getAppData(), 2);
							lv_search.setAdapter(adapter);
						}else{
							lv_search.setVisibility(View.GONE);
							AppUtils.showToast(mContext, entity.getMsg());
						}
					}
					break;
			}

		}
	};

	@Override
	public void onBackPressed() {
		if(parentIdList.size()<=1){
			super.onBackPressed();
		}else{
			parentIdList.remove(parentIdList.size()-1);
			id= parentIdList.get(parentIdList.size()-1);
			getDataList("","",id);
		}
	}

	private void rigiterBroadcast(){
		myReceiver=new MyReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction(Constant.CheckStaff);
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver,filter);
	}

	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Jumps to the broadcast id. This does not push onto parentIdList.
			if(Constant.CheckStaff.equals(intent.getAction())){
				id=intent.getStringExtra("id");
				getDataList("","",id);
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The list comes from SingleList and outlives this screen, so it is cleared here.
		if(parentIdList!=null){
			parentIdList.clear();
		}
		if(myReceiver!=null){
			unregisterReceiver(myReceiver);
		}
	}

	private void getDataList(String lastId,String name,String parentId) {
		HttpResult httpResult=new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getDataList(Constant.sign,Constant.access_token,lastId,name,parentId);
	}
}
