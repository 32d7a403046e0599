/*
 * Shows one personal-information change request, passed in as the infoBean intent extra, and lets
 * the viewer approve it, refuse it, or forward it to a superior or to personnel. init fills the
 * views from the bean, turning its old and new values from JSON lists into text lines, and uses
 * the isDeal extra to choose between the action buttons and the status row. Each action builds an
 * HttpResult around mHandler. mHandler's cases 30 to 32 toast the reply message and, on success,
 * return RESULT_OK with isChanged=true and close the screen. Refusing first goes through
 * BottomPopupActivity to pick a reason.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCheckInfoBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class InformationChangeActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	//	请求信息拒绝
	private final int REFUSE_CODE=6665;
	
	
	@AbIocView(id=R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id=R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id=R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id=R.id.department_number)
	private TextView department_number;
	@AbIocView(id=R.id.change_cause)
	private TextView change_cause;
	@AbIocView(id=R.id.tv_approval)
	private TextView tv_approval;
	@AbIocView(id=R.id.tv_memo)
	private TextView tv_memo;
	@AbIocView(id=R.id.tv_old_value)
	private TextView tv_old_value;
	@AbIocView(id=R.id.tv_new_value)
	private TextView tv_new_value;
	@AbIocView(id=R.id.ll_memo)
	private LinearLayout ll_memo;
	
	@AbIocView(id=R.id.ll_approval)
	private LinearLayout ll_approval;
	
	@AbIocView(id=R.id.bt_sure,click="mOnClick")
	private Button bt_sure;
	@AbIocView(id=R.id.bt_refuse,click="mOnClick")
	private Button bt_refuse;
	@AbIocView(id=R.id.bt_send_superior,click="mOnClick")
	private Button bt_send_superior;
	@AbIocView(id=R.id.bt_send_personnel,click="mOnClick")
	private Button bt_send_personnel;
	@AbIocView(id=R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	
	/**
	 * Container of the four action buttons; it is hidden when isDeal is true.
	 */
	@AbIocView(id=R.id.il_button)
	private View bt_bottom;

	
	private AppCheckInfoBean infoBean=null;
	/**
	 * Id sent with every action; it stays empty when no infoBean extra arrived.
	 */
	private String checkId="";
	
	/**
	 * True when the request comes in already handled: the buttons hide and the status row shows.
	 */
	private boolean isDeal=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_change);
		init();
	}


	@Override
	protected void init() {
		tv_activity_title.setText("个人信息变更");
		infoBean=(AppCheckInfoBean)getIntent().getSerializableExtra("infoBean");
		isDeal=getIntent().getBooleanExtra("isDeal", false);
		
		if(isDeal){
			bt_bottom.setVisibility(View.GONE);
			ll_approval.setVisibility(View.VISIBLE);
		}else{
			ll_approval.setVisibility(View.GONE);
		}
		
		
		if(infoBean!=null){
			// Kept in a field because the click handlers and onActivityResult need the id after
			// init returns.
			checkId=infoBean.getId();
			
			// Replaces the fixed title set above with the bean's own name.
			tv_activity_title.setText(infoBean.getInfoName());
			ImageManagerUtil.displayHead(iv_head_img, infoBean.getHeadImage());
			tv_information_number.setText(infoBean.getNo());
			tv_information_name.setText(infoBean.getApplicantName());
			department_number.setText(infoBean.getDepartment());
			
			
			List<List<String>> strList=new ArrayList<List<String>>();;
			// Each value is a JSON array of arrays, and only elements 1 and 2 of each inner list
			// are shown, so every inner list needs at least three entries; [["a","b","c"]] yields
			// the line "b-c".
			strList=JsonUtils.toObject(infoBean.getOldValue(), strList.getClass());
			
			List<List<String>> strNewList=new ArrayList<List<String>>();;
			strNewList=JsonUtils.toObject(infoBean.getNewValue(), strNewList.getClass());
			
			StringBuffer oldsb=new StringBuffer();
			int i=0;
			for(i=0;i<strList.size();i++){
				List<String> inStrList=strList.get(i);
				// A line break follows every entry, including the last one.
				oldsb.append(inStrList.get(1)+"-"+inStrList.get(2)+"\r\n");
			}
			
			StringBuffer newsb=new StringBuffer();
			for(i=0;i<strNewList.size();i++){
				List<String> inStrList=strNewList.get(i);
				newsb.append(inStrList.get(1)+"-"+inStrList.get(2)+"\r\n");
			}
			
			if(! StringUtil.isEmpty(infoBean.getMemo())){
				ll_memo.setVisibility(View.VISIBLE);
				tv_memo.setText(infoBean.getMemo());
			}else{
				ll_memo.setVisibility(View.GONE);
			}
			
			// Status codes 0 to 4 map to labels; any other value hides the status row, even when
			// isDeal made it visible.
			if(infoBean.getStatusNum()==0){
				tv_approval.setText("未处理");				
			}else if(infoBean.getStatusNum()==1){
				tv_approval.setText("已发上级");
			}else if(infoBean.getStatusNum()==2){
				tv_approval.setText("已发人事");
			}else if(infoBean.getStatusNum()==3){
				tv_approval.setText("已同意");
			}else if(infoBean.getStatusNum()==4){
				tv_approval.setText("已拒绝");
			}else{
				ll_approval.setVisibility(View.GONE);
			}
			
			
			tv_old_value.setText(oldsb.toString());
			tv_new_value.setText(newsb.toString());
			
		}else{
			return;
		}
	
	}
	
	
	
	public void mOnClick(View v) {
		Intent mIntent=null;
		switch (v.getId()) {
		case R.id.bt_sure:
			// Approval always passes an empty isallow.
			checkInfoAgree(checkId, "");
			break;
		case R.id.bt_refuse:
			mIntent=new Intent(InformationChangeActivity.this,BottomPopupActivity.class);
			mIntent.putExtra("reasonType", "infoChange");
			startActivityForResult(mIntent, REFUSE_CODE);
			break;
		case R.id.bt_send_superior:
			// true forwards to the superior and false (below) forwards to personnel, matching
			// checkInfoToForward's isToParent flag.
			checkInfoToForward(checkId,true);
			break;
		case R.id.bt_send_personnel:
			checkInfoToForward(checkId,false);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data sends nothing; the picked reason's name becomes the
		// refusal text.
		if(resultCode ==RESULT_OK&&data!=null){
			switch (requestCode) {
			case REFUSE_CODE:
				AppRefuseReasonBean appBean=	(AppRefuseReasonBean)data.getSerializableExtra("appBean");
				if(appBean!=null){
					checkInfoToRefused(checkId,appBean.getName());
				}
				break;
			default:
				break;
			}
		}
	}
	

	
	
	
	
    /**
     * Created along with the activity, so every HttpResult built in the action methods can post
     * its reply here.
     */
    private Handler mHandler = new Handler() {
    	
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 30: //处理人事申请信息
			case 31:
			case 32:
				BaseEntity baseEntity=(BaseEntity)msg.obj;
				if(baseEntity!=null){
					AppUtils.showToast(mContext, baseEntity.getMsg());
					// On success the screen closes with isChanged=true in its result; on failure
					// only the toast shows, the screen stays open and the user can try again.
					if(baseEntity.isSuccess()){
						
						Intent intent=new Intent();
						intent.putExtra("isChanged", true);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				
			default:
				break;
			}
		}
    };
    
    
    /**
	 * 通过申请
	 */
	private void checkInfoAgree(String id,String isallow){
		// Each action builds a fresh HttpResult that shows the loading text while the request
		// runs.
		HttpResult httpResult =new HttpResult(mContext, mHandler, "加载中...");
		httpResult.checkInfoAgree(Constant.access_token, Constant.sign, id, isallow);
	}
	/**
	 * 拒绝申请
	 */
	private void checkInfoToRefused(String id,String reson){
		HttpResult httpResult =new HttpResult(mContext, mHandler, "加载中...");
		httpResult.checkInfoToRefused(Constant.access_token, Constant.sign, id, reson);
	}
	/**
	 * 发送人事或上级
	 */
	private void checkInfoToForward(String id,boolean isToParent){
		HttpResult httpResult =new HttpResult(mContext, mHandler, "加载中...");
		httpResult.checkInfoToForward(Constant.access_token, Constant.sign, id, isToParent);
	}
	
	
	
	
	
	
	
	
	
	
	
	
}
