/*
 * Binds approval list rows: each row takes an AppAttendanceCheckBean from the inherited alObjects
 * list and fills in the employee head image, name, title, time and an audit status label with its
 * own color. The public deleteFlag, set by the caller, turns on a selection mode in which rows
 * that are not unconfirmed show a selection icon. Each bean's checked field picks which of two
 * icons that is. The copy action is hidden, but it still gets a listener that opens
 * ChoosePeopleActivity with the row's audit id and flag 5.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

/**
 * 信息公告
 *
 */
public class InformationAdapter extends MyBaseAdapter {


	
	/**
	 * When true, rows whose audit status is anything but "unconfirmed" show the selection icon;
	 * when false, no row shows it. It is read only inside getView, so a change takes effect the
	 * next time rows are bound.
	 */
	public boolean deleteFlag=false;
	public InformationAdapter(Context context) {
		super(context);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		 // A recycled row is reused as is; only a null convertView inflates a new item_my_approval
		 // layout.
		 if (convertView ==null) {
	            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_my_approval,null);
	        }
		final RoundImageView iv_people = BaseViewHolder.get(convertView, R.id.iv_people);
		final TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		final TextView tv_information = BaseViewHolder.get(convertView, R.id.tv_information);
		final TextView agree_untreated = BaseViewHolder.get(convertView, R.id.agree_untreated);
		final TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		final TextView tv_copy = BaseViewHolder.get(convertView, R.id.tv_copy);
		final ImageView danxuan1 = BaseViewHolder.get(convertView, R.id.danxuan1);
		tv_copy.setVisibility(View.GONE);//隐藏抄送功能

		// Stays empty when the list is empty, so the copy listener would then carry an empty audit
		// id.
		String auditIdStr="";
		if (alObjects.size()>0){
			final AppAttendanceCheckBean inforBean=(AppAttendanceCheckBean) alObjects.get(position);
		
			AppAttendanceCheckBean checkBean = (AppAttendanceCheckBean) alObjects.get(position);
			//true 选中 就显示
			if(deleteFlag){
				// Unconfirmed rows cannot be selected, so they get no icon even in selection mode.
				if (checkBean.getAuditStatus().equals("unconfirmed")) {//未处理
					danxuan1.setVisibility(View.GONE);
				}else {
					danxuan1.setVisibility(View.VISIBLE);
				}
			}else{
				danxuan1.setVisibility(View.GONE);
			}

			// The icon image follows checked whether or not the icon is visible, so it already
			// shows the right image when selection mode turns on.
			if (checkBean.checked){//true 选中
				danxuan1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.danxuan1));

			}else{//false 没选中
				danxuan1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.danxuan2));

			}
			if (inforBean!=null){
				auditIdStr=inforBean.getAuditId();
			ImageManagerUtil.displayHead(iv_people,inforBean.getAppEmployeeInfo().getHeadImage());
				
				tv_name.setText(inforBean.getAppEmployeeInfo().getName());
				tv_information.setText(inforBean.getTitle());
			tv_time.setText(inforBean.getTimeStr());
			
			// Each status string is compared as constant.equals(value), so a null status matches
			// no branch; a status matching none of the five sets no label text or color in this
			// call.
			if (Constant.StatusType.agreed.toString().equals(inforBean.getAuditStatus())) {//已同意
				tv_copy.setVisibility(View.GONE);
			agree_untreated.setText("已同意");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_agree));
			} else if (Constant.StatusType.refused.toString().equals(inforBean.getAuditStatus())) {//拒绝
				agree_untreated.setText("已拒绝");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
			} else if (Constant.StatusType.unconfirmed.toString().equals(inforBean.getAuditStatus())) {//未处理
				agree_untreated.setText("未处理");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_donot));
			} else if (Constant.AuditStatus.forwardParent.toString().equals(inforBean.getAuditStatus())) {//转发主管
				agree_untreated.setText("已转发审批");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
			} else if (Constant.AuditStatus.forwardPersonnel.toString().equals(inforBean.getAuditStatus())) {//通知人事部
				agree_untreated.setText("已发人事");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
			}
				

			}
		}
		// Copied into a final local so the anonymous listener can capture it; each bind installs a
		// new listener tied to this row's audit id.
		final String auditIdStr1=auditIdStr;
		tv_copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(mContext,ChoosePeopleActivity.class);
					in.putExtra("auditId", auditIdStr1);
					// Flag 5 is passed along with the audit id; mContext is used to start the
					// activity.
					in.putExtra("flag", 5);
					mContext.startActivity(in);
			}
		});
		return convertView;
	}
	

}
