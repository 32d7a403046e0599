/*
 * Shows one pending leave, leave-cancellation or time-off-in-lieu request and lets the approver
 * agree, refuse, or pass it to a superior or HR. The data comes either from an AppSickLeaveBean
 * passed by a list screen, or from a scanned AppScanResultBean with a numeric "temp" type. Either
 * way the views are filled and checkId is set, and the row layout changes by request type. Every
 * network call goes through HttpResult, which reports back by posting to mHandler with a numeric
 * what. A successful action returns RESULT_OK with "isChanged" so the previous screen can refresh.
 * Refusal first collects a reason from BottomPopupActivity and then goes through onActivityResult.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.VacateImgAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppImage;
import com.solrora.dotdoublehr.bean.AppLeaveBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.bean.AppScanResultBean;
import com.solrora.dotdoublehr.bean.AppSickLeaveBean;
import com.solrora.dotdoublehr.entity.AppResultEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.VacateAppEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr.view.RoundImageView;

import java.util.List;

/*****假期/销假/调休审批*****/

public class VacateApprovalActivity extends MyBaseActivity{
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;//头像
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;//姓名
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;//工号
	@AbIocView(id = R.id.tv_department_name)
	private TextView tv_department_name;//部门名称
	@AbIocView(id = R.id.tv_vacate_type)
	private TextView tv_vacate_type;//假期类型
	@AbIocView(id = R.id.vacate_type)
	private TextView vacate_type;//假期类型
	@AbIocView(id = R.id.tv_vacate_length)
	private TextView tv_vacate_length;//请假时长
	@AbIocView(id = R.id.vacate_length)
	private TextView vacate_length;//请假时长
	@AbIocView(id = R.id.vacate_time)
	private TextView vacate_time;//请假时间
	@AbIocView(id = R.id.tv_vacate_cause)
	private TextView tv_vacate_cause;//请假原因
	@AbIocView(id = R.id.vacate_cause)
	private TextView vacate_cause;//请假原因
	@AbIocView(id = R.id.memo)
	private TextView memo;//备注
	@AbIocView(id = R.id.new_time)
	private TextView new_time;//现请假时长
	
	@AbIocView(id = R.id.rl_wbview)
	private RelativeLayout rl_wbview;//请假文字提示(webview)
	

	@AbIocView(id = R.id.gv_addImage)
	private MyGridView gv_addImage;//添加图片的gridview
	
	@AbIocView(id = R.id.bt_refuse,click="mOnClick")
	private Button bt_refuse;//拒绝
	@AbIocView(id = R.id.bt_sure,click="mOnClick")
	private Button bt_sure;//同意
	@AbIocView(id = R.id.bt_send_personnel,click="mOnClick")
	private Button bt_send_personnel;//转人事
	@AbIocView(id = R.id.bt_send_superior,click="mOnClick")
	private Button bt_send_superior;//转上级
	
	@AbIocView(id = R.id.iv_back,click="mOnClick")
	private ImageView iv_back;//返回
	@AbIocView(id = R.id.tv_activity_title,click="mOnClick")
	private TextView tv_activity_title;//title
	
	
	
	@AbIocView(id = R.id.rl_vacate_length)
	private RelativeLayout rl_vacate_length;//请假时长
	@AbIocView(id = R.id.rl_vacate_time)
	private RelativeLayout rl_vacate_time;//请假时间
	@AbIocView(id = R.id.rl_vacate_cause)
	private RelativeLayout rl_vacate_cause;//请假原因
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;//备注
	@AbIocView(id = R.id.rl_new_time)
	private RelativeLayout rl_new_time;//现请假时长
	@AbIocView(id = R.id.rl_material)
	private RelativeLayout rl_material;//请假材料
	
	@AbIocView(id = R.id.ll_image_gridView)
	private LinearLayout ll_image_gridView;//图片布局
	@AbIocView(id=R.id.ll_department_name)
	private LinearLayout ll_department_name;//部门
	@AbIocView(id=R.id.wb_message)
	private ProgressWebView wb_message;//webview
	
	
	private List<AppImage> images;/*图片集合*/
	private VacateImgAdapter imAdater;//图片适配器
	private AppSickLeaveBean appBean;//传进来的单个bean类
	/**
	 * Not touched by any code in this class.
	 */
	private List<AppSickLeaveBean> mList;
	private AppLeaveBean appImgBean;//传进来的图片类
	/**
	 * Ties the BottomPopupActivity result back to the refuse action in onActivityResult.
	 */
	private final int REFUSE_REQUESTCODE = 6666;//拒绝请求码
	/**
	 * Stays -1 when neither intent source supplies an id, and every approval action checks for it
	 * before sending anything.
	 */
	private long checkId = -1;//审批id
	private AppScanResultBean appResult = null;
	
	/**
	 * Scan-path type from the "temp" extra: 8 and 9 are holiday requests (9 hides the reason row),
	 * 10 is a cancellation; other values fill only the common rows.
	 */
	private int temp = -1;
	/**
	 * Taken from whichever bean was shown and forwarded to the refuse popup as "reasonType".
	 */
	private String refuseType = "";//默认是假期拒绝
	private int LeaveType;//假期类型,假期/调休...
	/**
	 * URL of the hint page from the what 276 response, loaded into wb_message when not empty.
	 */
	private String path = null;//拼接的Url
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacate_approval);
		// init is called here directly, so the views are filled while the activity is being
		// created.
		init();
		}

	@Override
	protected void init() {
		appBean = (AppSickLeaveBean) getIntent().getSerializableExtra("appBean");//点击事件传进来的bean
		appImgBean = (AppLeaveBean) getIntent().getSerializableExtra("BaseBean");
		// A value of 999 hides the reason row for leave and paidLeave types; the default is -1.
		LeaveType = getIntent().getIntExtra("type", -1);//请假类型
		
		if(appBean != null){
			ImageManagerUtil.displayHead(iv_head_img, appBean.getHeadImage());
			tv_information_number.setText(appBean.getNo());//工号
			tv_information_name.setText(appBean.getName());//姓名
			checkId = appBean.getId();
			if(!StringUtil.isEmpty(appBean.getMemo())){
				memo.setText(appBean.getMemo());//备注
				rl_memo.setVisibility(View.VISIBLE);
			}else{
				rl_memo.setVisibility(View.GONE);
			}
			String type = appBean.getType();//判断请假类型
			refuseType = appBean.getRefuseType();//判断是假期/调休
			if(appBean.getImages() != null && appBean.getImages().size() > 0){//是否有图片
				rl_material.setVisibility(View.VISIBLE);
				images = appBean.getImages();
				imAdater = new VacateImgAdapter(mContext, images);//传进来的图片
				gv_addImage.setAdapter(imAdater);
			}else{
				rl_material.setVisibility(View.GONE);
			}
			
			
			// The type string is compared with the names of the Constant.ReasonType constants:
			// leave and paidLeave share the holiday layout, sickLeave gets the cancellation
			// layout, and anything else falls through to the time-off-in-lieu layout.
			if(type.toString().equals(Constant.ReasonType.leave.toString())||(type.toString().equals(Constant.ReasonType.paidLeave.toString()))){
				if(LeaveType == 999){
					rl_vacate_cause.setVisibility(View.GONE);
				}
				tv_activity_title.setText("假期审批");//title
				vacate_type.setText(appBean.getLeaveName());//假期类型
				vacate_length.setText(appBean.getDays()+"天");//请假时长
				vacate_time.setText(appBean.getBeginDate()+"~"+appBean.getExpirationTime());//请假时间
				rl_wbview.setVisibility(View.VISIBLE);
				vacate_cause.setText(appBean.getReason());//请假原因
				ll_department_name.setVisibility(View.GONE);
				rl_new_time.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.VISIBLE);
				
				
			}else if(type.toString().equals(Constant.ReasonType.sickLeave.toString())){
				tv_activity_title.setText("销假审批");//title
				tv_department_name.setText(appBean.getDepartment());//部门
				vacate_type.setText(appBean.getLeaveName());//销假类型
				tv_vacate_cause.setText("销假原因:");
				vacate_cause.setText(appBean.getReason());
				// The cancellation layout relabels the length row as the original length, and the
				// new length goes in rl_new_time.
				tv_vacate_length.setText("原请假时长:");
				vacate_length.setText(appBean.getOldDayStr());//请假时长
				new_time.setText(appBean.getNowDayStr());//现请假时长
				rl_vacate_time.setVisibility(View.GONE);
				rl_material.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
				rl_wbview.setVisibility(View.GONE);
				
				
			}else{
				tv_activity_title.setText("调休审批");//title
				tv_vacate_type.setText("调休类型:");
				vacate_type.setText(appBean.getLeaveName());//调休类型
				tv_vacate_cause.setText("调休时间:");
				vacate_cause.setText(appBean.getOldDayStr());//调休时间
				ll_department_name.setVisibility(View.GONE);
				rl_vacate_length.setVisibility(View.GONE);
				rl_vacate_time.setVisibility(View.GONE);
				rl_new_time.setVisibility(View.GONE);
				rl_material.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
				rl_wbview.setVisibility(View.GONE);
				
				
			}
		}else{
			// Scan path: the bean comes from the "info" extra, and setData picks the layout from
			// temp instead of a type string.
			appResult = (AppScanResultBean) getIntent().getSerializableExtra("info");
			temp = getIntent().getIntExtra("temp", -1);
			if(appResult != null){
				checkId = appResult.getCheckId();
				setData(appResult);
			}
			
		}
		//请求请假的文字提示
		getVacateApproval();
			
	}
	
	
	private Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Hint response: the web view loads the URL only on success with a non-empty path.
			case 276:
				VacateAppEntity vacateEntity = (VacateAppEntity) msg.obj;//请假文字提示getVacateApproval
				if(vacateEntity != null && vacateEntity.isSuccess() == true){
						path = vacateEntity.getAppHint().getPath();
						if(!StringUtil.isEmpty(path)){
							wb_message.loadUrl(path);
						}
				}
				break;
			// Cases 19 to 22 are handled the same way. On success the activity finishes with
			// isChanged=true, and the server message is toasted whether or not it succeeded.
			case 19:
				BaseEntity baseEntity1 = (BaseEntity) msg.obj;//LEAVECHECKAGREE
				if(baseEntity1 != null){
					if(baseEntity1.isSuccess() == true){
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);//通知上一页面是否刷新
						setResult(RESULT_OK, intent);
						finish();
						
					}
				AppUtils.showToast(mContext, baseEntity1.getMsg());
				}
				break;
			case 20:
				BaseEntity baseEntity2 = (BaseEntity) msg.obj;//LEAVECHECKAGREE
				if(baseEntity2 != null){
					if(baseEntity2.isSuccess() == true){
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);//通知上一页面是否刷新
						setResult(RESULT_OK, intent);
						finish();
						
					}
				AppUtils.showToast(mContext, baseEntity2.getMsg());
				}
				break;
			case 21:
				BaseEntity baseEntity3 = (BaseEntity) msg.obj;//LEAVECHECKAGREE
				if(baseEntity3 != null){
					if(baseEntity3.isSuccess() == true){
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);//通知上一页面是否刷新
						setResult(RESULT_OK, intent);
						finish();
						
					}
				AppUtils.showToast(mContext, baseEntity3.getMsg());
				}
				break;
			case 22:
				BaseEntity baseEntity4 = (BaseEntity) msg.obj;//LEAVECHECKAGREE
				if(baseEntity4 != null){
					if(baseEntity4.isSuccess() == true){
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);//通知上一页面是否刷新
						setResult(RESULT_OK, intent);
						finish();
					}
					AppUtils.showToast(mContext, baseEntity4.getMsg());
				}
				break;
			// Result for a scan lookup: the message is always toasted, and the view is refilled
			// through setData only on success.
			case 24:
				AppResultEntity resultEntity = (AppResultEntity) msg.obj;
				if(resultEntity != null){
					AppUtils.showToast(mContext, resultEntity.getMsg());
					if(resultEntity.isSuccess() == true){
						setData(resultEntity.getAppResult());
					}
				}
				break;
			}
		}
	};
	
	/**
	 * 二维码扫描 setData
	 */
	protected void setData(AppScanResultBean appResult) {
		if(appResult != null){
			refuseType = appResult.getRefuseType();
			if(appResult != null ){
				ImageManagerUtil.displayHead(iv_head_img, appResult.getHeadImage());
				tv_information_number.setText(appResult.getNo());//工号
				tv_information_name.setText(appResult.getName());//姓名
				if(!StringUtil.isEmpty(appResult.getMemo())){
					memo.setText(appResult.getMemo());//备注
					rl_memo.setVisibility(View.VISIBLE);
				}else{
					rl_memo.setVisibility(View.GONE);
				}
				if(appResult.getImages() != null && appResult.getImages().size() > 0){//是否有图片
					rl_material.setVisibility(View.VISIBLE);
					images = appResult.getImages();
					imAdater = new VacateImgAdapter(mContext, images);//传进来的图片
					gv_addImage.setAdapter(imAdater);
				}else{
					rl_material.setVisibility(View.GONE);
				}
				// Unlike the list path, where the holiday layout uses LeaveType 999 to hide the
				// reason row, here temp 9 does that.
				if(temp == 8 || temp == 9){
					tv_activity_title.setText("假期审批");//title
					if(temp==9){
						rl_vacate_cause.setVisibility(View.GONE);
					}
					vacate_type.setText(appResult.getCategory());//假期类型
					vacate_length.setText(appResult.getDays()+"天");//请假时长
					vacate_time.setText(appResult.getTime());//请假时间
					rl_wbview.setVisibility(View.VISIBLE);
					vacate_cause.setText(appResult.getReson());//请假原因
					ll_department_name.setVisibility(View.GONE);
					rl_new_time.setVisibility(View.GONE);
					ll_image_gridView.setVisibility(View.VISIBLE);
				}else if(temp == 10){
					tv_activity_title.setText("销假审批");//title
					tv_department_name.setText(appResult.getDepartment());//部门
					vacate_type.setText(appResult.getCategory());//销假类型
					tv_vacate_cause.setText("销假原因:");
					vacate_cause.setText(appResult.getReson());
					tv_vacate_length.setText("原请假时长:");
					vacate_length.setText(appResult.getLeave().getOldDayStr());//请假时长
					new_time.setText(appResult.getLeave().getNowDayStr());//现请假时长
					rl_vacate_time.setVisibility(View.GONE);
					rl_material.setVisibility(View.GONE);
					ll_image_gridView.setVisibility(View.GONE);
					rl_wbview.setVisibility(View.GONE);
				}
			}
			
		}
	}
	
	/**
	 * 事件处理
	 */
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.bt_sure://同意操作
			// "argee" is passed as it stands, as the action string the request expects for
			// approval.
			if(checkId != -1){
				leaveCheckAgree("argee",checkId,"");
			}
			break;
		case R.id.bt_refuse://拒绝填写理由操作
			// The popup opens even when checkId is -1; onActivityResult checks the id before
			// sending the refusal.
			Intent intent = new Intent(VacateApprovalActivity.this,BottomPopupActivity.class);
			intent.putExtra("reasonType", refuseType);
			startActivityForResult(intent, REFUSE_REQUESTCODE);//假期/调休
			break;
		case R.id.bt_send_superior://转上级操作
			if(checkId != -1){
				leaveCheckAgree("send_parent",checkId,"");
			}
			break;
		case R.id.bt_send_personnel://转人事操作
			if(checkId != -1){
				leaveCheckAgree("send_company",checkId,"");
			}
			break;
		case R.id.iv_back://返回
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 回传填写拒绝理由
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			if(data != null){
				if(requestCode == REFUSE_REQUESTCODE){
					// This local appBean hides the field of the same name and holds the chosen
					// refusal reason, whose text comes from getName().
					AppRefuseReasonBean appBean = (AppRefuseReasonBean) data.getSerializableExtra("appBean");
					if(appBean != null){
						String reason = appBean.getName();
						// A null reason skips the request, but an empty string would still be sent
						// as a refusal.
						if(checkId != -1 && reason != null){
							leaveCheckAgree("refuse",checkId,reason);//拒绝（理由）
						}
					}
				}
			}
		}
	}
	
	/**
	 * @param type,批准（同意）：argee，转上级：send_parent，转人事：send_company，拒绝：refuse
	 * @param checkId,审批id
	 * @param reason,拒绝理由
	 */
	private void leaveCheckAgree(String type,long checkId,String reason) {
		// A new HttpResult is made for each action with a loading message, and its reply reaches
		// mHandler. The id goes out as a decimal string, for example 57 becomes "57", with the
		// shared access token and sign.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.leaveCheckAgree(type,checkId+"",Constant.access_token,Constant.sign,reason);
	}
	
	//请假的文字提示
	private void getVacateApproval() {
		// The reply is posted to mHandler, where what 276 loads the hint URL into the web view.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getVacateApproval(Constant.sign,Constant.access_token);
		
	}
	

	

}
