/*
 * Shows one leave-related approval record and lets the approver agree, send it on, forward it or
 * refuse it. init reads an AppAuditResultBean from the launching Intent and fills the views
 * through setData or setDataView, which branch on the audit type into a leave layout, an
 * adjust-hours layout or a fallback layout. mOnClick and onActivityResult record the chosen action
 * in lable (and a refusal in mRefuseReason), then either submit at once through leaveCheckAgree or
 * start a fingerprint scan whose success callback submits with those stored values. Server replies
 * and dialog messages arrive on mHandler, which on success finishes the screen and broadcasts
 * "updatalist" so lists can refresh. A static reference to the live instance lets closeActivity
 * finish it from other code.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.VacateImgAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.VacateAppEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

public class VacateApprovalActivity extends MyBaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
	 * older instance's teardown cannot wipe the reference held for a newer one; closeActivity
	 * reads it.
	 */
	private static Activity mActivity;
	
	
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name) 
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_department_name)
	private TextView tv_department_name;
	@AbIocView(id = R.id.ll_department_name)
	private LinearLayout ll_department_name;
	@AbIocView(id = R.id.tv_new_time)
	private TextView tv_new_time;
	@AbIocView(id = R.id.new_time)
	private TextView new_time;
	@AbIocView(id = R.id.rl_send_time)
	private RelativeLayout rl_send_time;
	@AbIocView(id = R.id.rl_vacate_type)
	private RelativeLayout rl_vacate_type;
	@AbIocView(id = R.id.rl_vacate_cause)
	private RelativeLayout rl_vacate_cause;
	@AbIocView(id = R.id.rl_vacate_time)
	private RelativeLayout rl_vacate_time;
	@AbIocView(id = R.id.rl_new_time)
	private RelativeLayout rl_new_time;
	@AbIocView(id = R.id.rl_change)
	private RelativeLayout rl_change;
	@AbIocView(id = R.id.send_time)
	private TextView send_time;
	@AbIocView(id = R.id.tv_send_time)
	private TextView tv_send_time;
	@AbIocView(id = R.id.vacate_cause)
	private TextView vacate_cause;
	@AbIocView(id = R.id.vacate_type)
	private TextView vacate_type;
	@AbIocView(id = R.id.rl_address)
	private RelativeLayout rl_address;
	@AbIocView(id = R.id.address)
	private TextView address;
	@AbIocView(id = R.id.tv_address)
	private TextView tv_address;

	@AbIocView(id = R.id.change)
	private TextView change;	
	@AbIocView(id = R.id.tv_change)
	private TextView tv_change;
	@AbIocView(click = "mOnClick", id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_vacate_type)
	private TextView tv_vacate_type;
	@AbIocView(id = R.id.tv_vacate_cause)
	private TextView tv_vacate_cause;
	@AbIocView(id = R.id.tv_vacate_length)
	private TextView tv_vacate_length;
	@AbIocView(id = R.id.tv_vacate_time)
	private TextView tv_vacate_time;
	@AbIocView(id = R.id.rl_vacate_length)
	private RelativeLayout rl_vacate_length;
	@AbIocView(id = R.id.vacate_length)
	private TextView vacate_length;
	/**
	 * Clicking this only opens the per-day dialog when isClick is true and dateJson has entries.
	 */
	@AbIocView(click = "mOnClick", id = R.id.vacate_time)
	private TextView vacate_time;
	@AbIocView(id = R.id.memo)
	private TextView memo;
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.bt_sure)
	private Button bt_sure;
	@AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
	private Button bt_send_personnel;
	@AbIocView(click = "mOnClick", id = R.id.bt_refuse)
	private Button bt_refuse;
	/**
	 * Depending on agreeBtnIsGray, this button either submits "argee" like bt_sure or opens
	 * ForwardAppalActivity without submitting anything.
	 */
	@AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
	private Button bt_send_superior;//转发 上级
	
	@AbIocView(id = R.id.gv_addImage)
	private MyGridView gv_addImage;	
	/**
	 * Rebuilt on every render that has at least one image, and never created when the list is
	 * empty.
	 */
	private VacateImgAdapter imAdater;
	@AbIocView(id = R.id.rl_material)
	private RelativeLayout rl_material;//材料子布局
	@AbIocView(id = R.id.wb_message)
	private ProgressWebView wb_message;//展示webview的逻辑
	@AbIocView(id = R.id.rl_wbview)
	private RelativeLayout rl_wbview;
	@AbIocView(id = R.id.ll_image_gridView)
	private LinearLayout ll_image_gridView;//添加材料的父布局

	
	
	/**
	 * Request code for the BottomPopupActivity reason picker; onActivityResult acts only on
	 * results that carry it.
	 */
	private final int REFUSE_REQUESTCODE = 6666;
	
	
	
	/**
	 * String form of the bean's audit id; it stays "" until data is rendered, and every submit
	 * path returns early while it is empty.
	 */
	private String checkId = "";//审批id
	private AppAuditResultBean appbean;//结果
	/**
	 * Passed to the reason picker as the "reasonType" extra.
	 */
	private String refuseType = "";
	/**
	 * Filled from the server hint in the VACATE_APPROCAL reply and loaded into wb_message when not
	 * empty.
	 */
	private String path = null;//URL路径
	
	/**
	 * Pending action for the fingerprint path: "argee", "send_company" or "refuse";
	 * onAuthenticationSucceeded reads it to pick what to submit, so it must be set before a scan
	 * starts.
	 */
	private String lable = "";
	/**
	 * Holds the picked refusal reason only on the fingerprint path, because the success callback
	 * cannot reach the local reason in onActivityResult.
	 */
	private String mRefuseReason = "";
	/**
	 * Signal of the scan in progress, if any; replaced by startFingerprintScan and cancelled in
	 * onDestroy.
	 */
	private CancellationSignal mCancellationSignal;
	/**
	 * Turned true only by the leave / amendVacation branch of either render method; it gates the
	 * per-day dialog on vacate_time.
	 */
	private boolean isClick = false;
	/**
	 * True when any of the agree, send-personnel or forward-audit flags of the bean is true;
	 * bt_send_superior uses it to choose between submitting and opening the forward screen.
	 */
	private Boolean agreeBtnIsGray = false;
	/**
	 * Per-day entries shown by DialogUtils.showLeaveTime; stays null when the bean carries none.
	 */
	private List<AppDateJson> dateJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init so the views that init fills already exist.
		setContentView(R.layout.activity_vacate_approval);
		mActivity = this;
		init();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the scan here stops a late success callback from submitting for a screen that
		// is gone.
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
			mCancellationSignal = null;
		}
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	/**
	 * 页面删除
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void init() {
		appbean = (AppAuditResultBean) getIntent().getSerializableExtra("appBean");
		appResult = (AppAuditResultBean) getIntent().getSerializableExtra("info");
		if(appResult !=null){
			if(appResult.getDateJson()!=null){
				dateJson = appResult.getDateJson();
			}
			// A non-null alert message opens an audit dialog that is handed mHandler.
			if(!StringUtil.isNull(appResult.getAlertMsg())){
				DialogUtils.showAuditView(mContext, mHandler, appResult.getAlertMsg());
			}
			// Example: agree false, send-personnel true, forward false gives true, so
			// bt_send_superior submits "argee" instead of opening the forward screen.
			if (appResult.getAgreeBtn()||appResult.getSendPersonnelBtn() || appResult.getForwardAuditBtn()) {
				agreeBtnIsGray = true;
			}else{
				agreeBtnIsGray = false;
			}
			
			setData(appResult);
		}else if(appbean!=null){
			if(appbean.getDateJson()!=null){
				dateJson = appbean.getDateJson();
			}
			if(!StringUtil.isNull(appbean.getAlertMsg())){
				DialogUtils.showAuditView(mContext, mHandler, appbean.getAlertMsg());
			}
			if (appbean.getAgreeBtn()||appbean.getSendPersonnelBtn() || appbean.getForwardAuditBtn()) {
				agreeBtnIsGray = true;
			}else{
				agreeBtnIsGray = false;
			}
			setDataView(appbean);

		}

	}
	// 某些按钮是否可控
	protected void setDataView(AppAuditResultBean bean) {
		if (bean != null) {
			ImageManagerUtil.displayHead(iv_head_img, bean.getAppEmployeeInfo()
					.getHeadImage());
			tv_information_number.setText(bean.getAppEmployeeInfo().getNo());
			tv_information_name.setText(bean.getAppEmployeeInfo().getName());
			checkId = bean.getAuditId() + "";
			String auditType = bean.getAuditType();
			refuseType = bean.getRefuseType();
			if (!StringUtil.isEmpty(bean.getMemo())) {
				memo.setText(bean.getMemo());
				rl_memo.setVisibility(View.VISIBLE);
			} else {
				rl_memo.setVisibility(View.GONE);
			}

			// A true flag disables and greys the button; a false flag leaves it as laid out, since
			// nothing here re-enables it.
			if (bean.getSendPersonnelBtn()) {
				bt_send_personnel.setEnabled(false);
				bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
				bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
			}
			if (bean.getForwardAuditBtn()) {
				bt_send_superior.setEnabled(false);
				bt_send_superior.setTextColor(getResources().getColor(R.color.white));
				bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
			}

			// The material row shows only for a non-empty image list; null and empty lists both
			// hide it.
			if ( bean.getImages() !=null && bean.getImages().size() >0) {
			rl_material.setVisibility(View.VISIBLE);
			imAdater = new VacateImgAdapter(mContext, bean.getImages());
			gv_addImage.setAdapter(imAdater);
			}else{
				rl_material.setVisibility(View.GONE);
			}

			// Three layouts: the two leave audit types or "amendVacation" (case ignored), the two
			// adjust types, and every other type.
			if (auditType.equals(Constant.AuditType.LeaveDeductWage.toString()) || auditType.equals(Constant.AuditType.LeaveNoDeductWage.toString())
					|| auditType.equalsIgnoreCase("amendVacation")) {

				isClick = true;

				// In the leave layout vacate_time shows the duration, drawn blue and underlined as
				// a link to the per-day dialog.
				rl_address.setVisibility(View.VISIBLE);
				rl_vacate_length.setVisibility(View.GONE);
				rl_vacate_cause.setVisibility(View.GONE);
				vacate_time.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
				vacate_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				
				// The reason row is hidden for the no-deduct leave type and shown for the other
				// two.
				if (auditType.toString().equals(Constant.AuditType.LeaveNoDeductWage.toString())) {
					rl_new_time.setVisibility(View.GONE);
				} else {
					rl_new_time.setVisibility(View.VISIBLE);
				}
				if (auditType.toString().equals(Constant.AuditType.LeaveNoDeductWage.toString())) {
					rl_new_time.setVisibility(View.GONE);
				} else {
					rl_new_time.setVisibility(View.VISIBLE);
				}
				// The employee row shows only when getEmployee is not null.
				if (!StringUtil.isNull(bean.getEmployee())) {
					rl_change.setVisibility(View.VISIBLE);
					
					tv_change.setText(bean.getEmployee());
				} else {
					rl_change.setVisibility(View.GONE);
				}
				tv_activity_title.setText(bean.getTitle());
				tv_vacate_time.setText("请假时间:");
				send_time.setText("发码时间:");
				tv_new_time.setText("请假原因:");
				// amendVacation keeps the leave layout but relabels the reason row.
				if(auditType.equalsIgnoreCase("amendVacation")){
					tv_new_time.setText("修正原因:");
				}
				tv_send_time.setText(bean.getSendTime());
				vacate_type.setText(bean.getTitle());
				// Example: days 2 and working hours 16 give "2天共16小时(详情)"; without working hours
				// it reads "2天(详情)".
				vacate_time.setText(bean.getDays() + "天(详情)");
				if (!StringUtil.isNull(bean.getWorkingHours())) {
					vacate_time.setText(bean.getDays() + "天共" + bean.getWorkingHours() + "小时(详情)");
				}
				new_time.setText(bean.getReason());
				tv_address.setText(bean.getSendAddr());
				ll_department_name.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.VISIBLE);
				rl_send_time.setVisibility(View.VISIBLE);
			} else if (auditType.toString().equals(Constant.LeaveChange.LeaveAdjustAdd.toString())
					|| auditType.toString().equals(Constant.LeaveChange.LeaveAdjustSubtract.toString())) {
				tv_activity_title.setText(bean.getTitle());
				tv_vacate_type.setText("调休工时");
				tv_vacate_cause.setText("调休时间:");
				tv_vacate_length.setText("发码时间:");
				tv_vacate_time.setText("调休原因:");
				send_time.setText("工作地址:");
				vacate_type.setText(bean.getWorkingHours()+"小时");
				vacate_cause.setText(bean.getBeginDate()+"~"+bean.getEndDate());
				vacate_length.setText(bean.getSendTime());
				vacate_time.setText(bean.getReason());
				tv_send_time.setText(bean.getSendAddr());
				ll_department_name.setVisibility(View.GONE);
				rl_vacate_length.setVisibility(View.VISIBLE);
				rl_vacate_time.setVisibility(View.VISIBLE);
				rl_vacate_cause.setVisibility(View.VISIBLE);
				rl_new_time.setVisibility(View.GONE);
				rl_material.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
				rl_address.setVisibility(View.GONE);
				rl_wbview.setVisibility(View.GONE);
			} else {
				tv_activity_title.setText(bean.getTitle());
				tv_activity_title.setText(bean.getTitle());
				tv_vacate_type.setText("请假记录:");
				tv_vacate_cause.setText("销假工时:");
				tv_vacate_length.setText("销假时间:");
				tv_vacate_time.setText("发码时间:");
				tv_new_time.setText("请假原因:");
				vacate_type.setText(bean.getTitle());
				vacate_cause.setText(bean.getWorkingHours()+"小时");
				vacate_length.setText(bean.getBeginDate()+"~"+bean.getEndDate());
				vacate_time.setText(bean.getSendTime());
				new_time.setText(bean.getReason());
				tv_address.setText(bean.getSendAddr());
				if(!StringUtil.isNull(bean.getWorkingHours())){
					rl_vacate_cause.setVisibility(View.VISIBLE);
				}else{
					rl_vacate_cause.setVisibility(View.GONE);
				}
				rl_vacate_type.setVisibility(View.GONE);
				ll_department_name.setVisibility(View.GONE);
				rl_vacate_time.setVisibility(View.VISIBLE);
				rl_material.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
				rl_wbview.setVisibility(View.GONE);
			    rl_address.setVisibility(View.VISIBLE);
				rl_send_time.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * Set in init from the "info" extra; a non-null value makes init render through setData.
	 */
	private AppAuditResultBean appResult = null;
	/**
	 * Renders the "info" extra with the same three layouts as setDataView; it expects
	 * getAppEmployeeInfo and getAuditType to be non-null, and it returns at once on a null bean.
	 */
	protected void setData(AppAuditResultBean bean) {
		if (bean == null) {
			return;
		}
		if (bean != null) {
			ImageManagerUtil.displayHead(iv_head_img, bean.getAppEmployeeInfo().getHeadImage());
			tv_information_number.setText(bean.getAppEmployeeInfo().getNo());
			tv_information_name.setText(bean.getAppEmployeeInfo().getName());
			checkId = bean.getAuditId() + "";
			String auditType = bean.getAuditType();
			refuseType = bean.getRefuseType();
			if (!StringUtil.isEmpty(bean.getMemo())) {
				memo.setText(bean.getMemo());
				rl_memo.setVisibility(View.VISIBLE);
			} else {
				rl_memo.setVisibility(View.GONE);
			}
			// Null and empty image lists both hide the material row.
			if ( bean.getImages() !=null && bean.getImages().size() >0) {
				rl_material.setVisibility(View.VISIBLE);
				imAdater = new VacateImgAdapter(mContext, bean.getImages());
				gv_addImage.setAdapter(imAdater);
				}else{
					rl_material.setVisibility(View.GONE);
				}
			//初始 按钮状态
			if (bean.getSendPersonnelBtn()) {
				bt_send_personnel.setEnabled(false);
				bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
				bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
			}
			if (bean.getForwardAuditBtn()) {
				bt_send_superior.setEnabled(false);
				bt_send_superior.setTextColor(getResources().getColor(R.color.white));
				bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
			}
			if (auditType.equals(Constant.AuditType.LeaveDeductWage.toString()) || auditType.equals(Constant.AuditType.LeaveNoDeductWage.toString())
					|| auditType.equalsIgnoreCase("amendVacation")) {

				isClick = true;

				rl_address.setVisibility(View.VISIBLE);
				rl_vacate_length.setVisibility(View.GONE);
				rl_vacate_cause.setVisibility(View.GONE);
				vacate_time.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
				vacate_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				
				if (auditType.toString().equals(Constant.AuditType.LeaveNoDeductWage.toString())) {
					rl_new_time.setVisibility(View.GONE);
				} else {
					rl_new_time.setVisibility(View.VISIBLE);
				}
				// The change-employee object takes priority and is shown as name(no); when the
				// object exists but its name is null the row is left as laid out, and getEmployee
				// is consulted only when the object is null.
				if(bean.getAppChangeEmployee() !=null){
					if (!StringUtil.isNull(bean.getAppChangeEmployee().getName())) {
						rl_change.setVisibility(View.VISIBLE);
						change.setText("员工:");
						tv_change.setText(bean.getAppChangeEmployee().getName()+"("+bean.getAppChangeEmployee().getNo()+")");
					} 
				}else if(!StringUtil.isNull(bean.getEmployee())){
						rl_change.setVisibility(View.VISIBLE);
						change.setText("员工:");
						tv_change.setText(bean.getEmployee());
				}
				tv_activity_title.setText(bean.getTitle());
				tv_vacate_time.setText("请假时间:");
				send_time.setText("发码时间:");
				tv_new_time.setText("请假原因:");
				if(auditType.equalsIgnoreCase("amendVacation")){
					tv_new_time.setText("修正原因:");
				}
				tv_send_time.setText(bean.getSendTime());
				vacate_type.setText(bean.getTitle());
				// Example: days 3 and working hours 24 give "3天共24工时"; without working hours it
				// reads "3天".
				vacate_time.setText(bean.getDays() + "天");
				if (!StringUtil.isNull(bean.getWorkingHours())) {
					vacate_time.setText(bean.getDays() + "天共" + bean.getWorkingHours() + "工时");
				}
				new_time.setText(bean.getReason());
				tv_address.setText(bean.getSendAddr());
				ll_department_name.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.VISIBLE);
				rl_send_time.setVisibility(View.VISIBLE);
			} else if (auditType.toString().equals(Constant.LeaveChange.LeaveAdjustAdd.toString())
					|| auditType.toString().equals(Constant.LeaveChange.LeaveAdjustSubtract.toString())) {
				tv_activity_title.setText(bean.getTitle());
				tv_vacate_type.setText("调休工时");
				tv_vacate_cause.setText("调休时间:");
				tv_vacate_length.setText("发码时间:");
				tv_vacate_time.setText("调休原因:");
				send_time.setText("工作地址:");
				vacate_type.setText(bean.getWorkingHours()+"小时");
				vacate_cause.setText(bean.getBeginDate()+"~"+bean.getEndDate());
				vacate_length.setText(bean.getSendTime());
				vacate_time.setText(bean.getReason());
				tv_send_time.setText(bean.getSendAddr());
				ll_department_name.setVisibility(View.GONE);
				rl_vacate_length.setVisibility(View.VISIBLE);
				rl_vacate_time.setVisibility(View.VISIBLE);
				rl_vacate_cause.setVisibility(View.VISIBLE);
				rl_new_time.setVisibility(View.GONE);
				rl_material.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
				rl_address.setVisibility(View.GONE);
				rl_wbview.setVisibility(View.GONE);
			} else {
				tv_activity_title.setText(bean.getTitle());
				tv_activity_title.setText(bean.getTitle());
				tv_vacate_type.setText("请假记录:");
				tv_vacate_cause.setText("销假工时:");
				tv_vacate_length.setText("销假时间:");
				tv_vacate_time.setText("发码时间:");
				tv_new_time.setText("请假原因:");
				vacate_type.setText(bean.getTitle());
				vacate_cause.setText(bean.getWorkingHours()+"小时");
				vacate_length.setText(bean.getBeginDate()+"~"+bean.getEndDate());
				vacate_time.setText(bean.getSendTime());
				new_time.setText(bean.getReason());
				tv_address.setText(bean.getSendAddr());
				if(!StringUtil.isNull(bean.getWorkingHours())){
					rl_vacate_cause.setVisibility(View.VISIBLE);
				}else{
					rl_vacate_cause.setVisibility(View.GONE);
				}
				rl_vacate_type.setVisibility(View.GONE);
				ll_department_name.setVisibility(View.GONE);
				rl_vacate_time.setVisibility(View.VISIBLE);
				rl_material.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
				rl_wbview.setVisibility(View.GONE);
			    rl_address.setVisibility(View.VISIBLE);
				rl_send_time.setVisibility(View.GONE);
			}
		}
	}
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			VacateApprovalActivity.this.finish();
			break;
		case R.id.bt_send_personnel:
			// lable is set before the checkId test so a later fingerprint success submits this
			// action.
			lable = "send_company";
			if (StringUtil.isEmpty(checkId)) {
				return;
			}
			// With API 23 or higher and Constant.isFingerprint on, nothing is sent here; the
			// request goes out only from MyCallBack.onAuthenticationSucceeded. The prompt requires
			// a secure lock screen and at least one enrolled fingerprint; otherwise a toast is
			// shown and nothing is sent. A new prompt cancels any earlier one, and the scan is
			// cancelled when this activity is destroyed.
			if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
				if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
					AppUtils.showToast(mContext, "开启指纹验证");
					FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Activity.FINGERPRINT_SERVICE);
					KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
					if (!mKeyguardManager.isKeyguardSecure()) {
						AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
						return;
					}

					if (!fingerprintManager.hasEnrolledFingerprints()) {
						AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
						return;
					}
					startFingerprintScan(fingerprintManager);
				}
			} else {
				// Without the fingerprint path the request is sent at once with an empty reason.
				leaveCheckAgree("send_company", checkId, "");
			}
			break;

		case R.id.bt_send_superior:
			// The forward screen gets the audit id and flag 2; nothing is submitted from here in
			// that case.
			if(agreeBtnIsGray){
				lable = "argee";
			if (StringUtil.isEmpty(checkId)) {
				return;
			}
		
			if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
				if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
					AppUtils.showToast(mContext, "开启指纹验证");
					FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Activity.FINGERPRINT_SERVICE);
					KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
					if (!mKeyguardManager.isKeyguardSecure()) {
						AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
						return;
					}

					if (!fingerprintManager.hasEnrolledFingerprints()) {
						AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
						return;
					}
					startFingerprintScan(fingerprintManager);
				}
			} else {
				leaveCheckAgree("argee", checkId, "");
			}
			}else{
				Intent intent = new Intent(VacateApprovalActivity.this, ForwardAppalActivity.class);
				intent.putExtra("auditId", checkId);
				intent.putExtra("flag", 2);
				startActivity(intent);
			}
			break;
		case R.id.bt_sure:
			// Same flow as the send-personnel case, with action "argee".
			lable = "argee";
			if (StringUtil.isEmpty(checkId)) {
				return;
			}
			if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
				if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
					AppUtils.showToast(mContext, "开启指纹验证");
					FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Activity.FINGERPRINT_SERVICE);
					KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
					if (!mKeyguardManager.isKeyguardSecure()) {
						AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
						return;
					}

					if (!fingerprintManager.hasEnrolledFingerprints()) {
						AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
						return;
					} 
					startFingerprintScan(fingerprintManager);
				}
			} else {
				leaveCheckAgree("argee", checkId, "");
			}
			break;
		case R.id.bt_refuse:
			// Only the action is recorded here; the reason and the submit come later in
			// onActivityResult once the picker returns.
			lable = "refuse";
			Intent intent = new Intent(VacateApprovalActivity.this, BottomPopupActivity.class);
			intent.putExtra("reasonType", refuseType);
			startActivityForResult(intent, REFUSE_REQUESTCODE);
			break;
		case R.id.vacate_time:
			// Both isClick and a non-empty dateJson are needed; otherwise the click does nothing.
			if(isClick){
				if(dateJson !=null && dateJson.size()>0){				
			DialogUtils.showLeaveTime(mContext, mHandler, dateJson);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			switch (requestCode) {
			case REFUSE_REQUESTCODE:
				AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
				if (appBean == null) {
					return;
				}
				String reason = appBean.getName();
				if (StringUtil.isEmpty(checkId)) {
					return;
				}
				// The reason is the picked AppCategory's name; on the direct path it is passed
				// straight to leaveCheckAgree.
				if (reason != null) {
					if (StringUtil.isEmpty(checkId)) {
						return;
					}

					if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
						if ((Build.VERSION.SDK_INT >= 23) && Constant.isFingerprint) {
							AppUtils.showToast(mContext, "开启指纹验证");
							FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Activity.FINGERPRINT_SERVICE);
							KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
							if (!mKeyguardManager.isKeyguardSecure()) {
								AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
								return;
							}

							if (!fingerprintManager.hasEnrolledFingerprints()) {
								AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
								return;
							}
							// Stored only on the fingerprint path, right before the scan, for use
							// by the success callback.
							mRefuseReason = reason;
							startFingerprintScan(fingerprintManager);
						}
					} else {
						leaveCheckAgree("refuse", checkId, reason);
					}
				}
				break;
			}
		}
	}

	/**
	 * Created with the no-argument constructor in an activity field, so it handles messages on the
	 * main thread that built the activity. Each reply case ignores a null payload; on success it
	 * finishes the screen and broadcasts "updatalist" with type "leave", and the server message is
	 * shown as a toast whether or not the call succeeded.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Message code -254 finishes the screen.
			case -254:
				finish();
				break;
			case HttpConstant.VACATE_APPROCAL:
				VacateAppEntity vacateAppEntity = (VacateAppEntity) msg.obj;
				if (vacateAppEntity == null) {
					return;
				}
				if (vacateAppEntity.isSuccess()) {

					// On success the reply is expected to carry a hint; an empty path leaves the
					// web view as it is.
					path = vacateAppEntity.getAppHint().getPath();
					
					if (!StringUtil.isEmpty(path)) {
						wb_message.loadUrl(path);
					}
				}

				break;

			case HttpConstant.LEAVE_CHECK_REFUSE:
				BaseEntity rbbaseEntity = (BaseEntity) msg.obj;
				if (rbbaseEntity == null) {
					return;
				}
				if (rbbaseEntity.isSuccess()) {
					// The result is set before finish so the caller receives isChanged = true.
					Intent rIntent = new Intent();
					rIntent.putExtra("isChanged", true);
					setResult(RESULT_OK, rIntent);
					finish();
					sendBroadcast(new Intent("updatalist").putExtra("type", "leave"));
				}
				AppUtils.showToast(mContext, rbbaseEntity.getMsg());
				break;
			case -251:
				// Message code -251 opens ChoosePeopleActivity with the audit id and flag 2, then
				// closes this screen.
				Intent intent = new Intent(VacateApprovalActivity.this, ChoosePeopleActivity.class);
				intent.putExtra("auditId", checkId);
				intent.putExtra("flag", 2);
				startActivity(intent);
				finish();
				break;
			case HttpConstant.LEAVE_CHECK_AGREE:
				BaseEntity sNResultBaseEntity = (BaseEntity) msg.obj;
				if (sNResultBaseEntity == null) {
					return;
				}
				// Unlike the refuse, send-parent and code 22 cases, no result Intent is set before
				// finishing here.
				if (sNResultBaseEntity.isSuccess()) {
					finish();
					sendBroadcast(new Intent("updatalist").putExtra("type", "leave"));
				}
				AppUtils.showToast(mContext, sNResultBaseEntity.getMsg());

				break;

			case HttpConstant.LEAVE_CHECK_SEND_PARENT:
				BaseEntity rsSSResultBaseEntity = (BaseEntity) msg.obj;
				if (rsSSResultBaseEntity == null) {
					return;
				}
				if (rsSSResultBaseEntity.isSuccess()) {
					Intent sIntent = new Intent();
					sIntent.putExtra("isChanged", true);
					setResult(RESULT_OK, sIntent);
					finish();
					sendBroadcast(new Intent("updatalist").putExtra("type", "leave"));
				}
				AppUtils.showToast(mContext, rsSSResultBaseEntity.getMsg());
				break;

			case 22:
				// Message code 22 is handled like a refusal reply: on success isChanged is
				// returned, the screen finishes and the list broadcast goes out.
				BaseEntity cfaBaseEntity = (BaseEntity) msg.obj;
				if (cfaBaseEntity == null) {
					return;
				}
				if (cfaBaseEntity.isSuccess()) {
					Intent oIntent = new Intent();
					oIntent.putExtra("isChanged", true);
					setResult(RESULT_OK, oIntent);
					finish();
					sendBroadcast(new Intent("updatalist").putExtra("type", "leave"));

				}
				AppUtils.showToast(mContext, cfaBaseEntity.getMsg());
				break;

			}

		}
	};

	/**
	 * 提交请假审批操作
	 * 
	 * @param type
	 *            argee、send_company 或 refuse
	 */
	private void leaveCheckAgree(String type, String id, String refuseReason) {
		new HttpResult(mContext, mHandler, "加载中...").leaveCheckAgree(type, id + "", Constant.access_token,
				Constant.sign, refuseReason);
	}

	/**
	 * Its reply is the VACATE_APPROCAL case in mHandler, which loads the returned path into
	 * wb_message.
	 */
	private void getVacateApproval() {
		new HttpResult(mContext, mHandler, "加载中...").getVacateApproval(Constant.sign, Constant.access_token);
	}

	@TargetApi(23)
	private void startFingerprintScan(FingerprintManager fingerprintManager) {
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
		}
		mCancellationSignal = new CancellationSignal();
		fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
	}

	/**
	 * Being an inner class, it reads lable, checkId and mRefuseReason at the moment of success,
	 * not when the scan started. Errors and help messages are only logged, and a failed match only
	 * shows a toast.
	 */
	public class MyCallBack extends FingerprintManager.AuthenticationCallback {
		private static final String TAG = "MyCallBack";

		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {
			Log.d(TAG, "onAuthenticationError: " + errString);
		}

		@Override
		public void onAuthenticationFailed() {
			/**
			 * 验证失败
			 */
			Log.d(TAG, "onAuthenticationFailed: " + "验证失败");
			AppUtils.showToast(mContext, "指纹验证失败");
		}

		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			Log.d(TAG, "onAuthenticationHelp: " + helpString);
		}

		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			Log.d(TAG, "onAuthenticationSucceeded: " + "验证成功");

			// Submits the action stored in lable; any other value, including "", sends nothing.
			if ("argee".equals(lable)) {
				leaveCheckAgree("argee", checkId, "");
			} else if ("send_company".equals(lable)) {
				leaveCheckAgree("send_company", checkId, "");
			} else if ("refuse".equals(lable)) {
				leaveCheckAgree("refuse", checkId, mRefuseReason);
			}

		}
	}

}
