/*
 * Binds approval list rows for four kinds of request: leave, piece, record or attendance. The type
 * string given at construction chooses the kind. Each kind casts list items to its own bean class,
 * then fills the avatar, name, time, an info line and a coloured approval status. Views are found
 * once per inflated row and kept in a ViewHolder stored as the row's tag, so reused rows skip
 * findViewById. The type must match the data loaded into alObjects, since a different bean class
 * fails the cast.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppAttendancesBean;
import com.solrora.dotdoublehr.bean.AppLeaveBean;
import com.solrora.dotdoublehr.bean.AppProsBean;
import com.solrora.dotdoublehr.bean.AppRecordChecksBean;
import com.solrora.dotdoublehr.bean.AppRecordsBean;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 * 
 * @ClassName: AttendanceTwoAdapter<Br>
 * @Description: 待审批二级界面适配器<Br>
 */

public class AttendanceTwoAdapter extends MyBaseAdapter {
	/**
	 * Empty by default. Any value other than the four handled names leaves rows unbound, which is
	 * always the case with the one-argument constructor.
	 */
	private String type = "";

	public AttendanceTwoAdapter(Context mContext) {
		super(mContext);
	}

	public AttendanceTwoAdapter(Context mContext, String type) {
		super(mContext);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder = null;
		if (null == convertView) {
			vHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_approval, null);
			vHolder.iv_people = (RoundImageView) convertView
					.findViewById(R.id.iv_people);
			vHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vHolder.tv_class = (TextView) convertView
					.findViewById(R.id.tv_information);
			vHolder.tv_state = (TextView) convertView
					.findViewById(R.id.agree_untreated);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			// The holder is stored on the view's tag so the else branch can recover it when the
			// view is reused.
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Leave requests report progress as a number: 0 untreated, 1 sent to superior, 2 sent to
		// personnel, 3 agreed, 4 refused. Any other number clears the status text.
		if (!StringUtil.isEmpty(type) && "leave".equals(type)) {
			AppLeaveBean leaveBean = (AppLeaveBean) alObjects.get(position);
			if (leaveBean != null) {
				ImageManagerUtil.displayHead(vHolder.iv_people,
						leaveBean.getHeadImage());
				vHolder.tv_name.setText(leaveBean.getName());
				vHolder.tv_class.setText(leaveBean.getLeaveCategoryName());
				vHolder.tv_time.setText(leaveBean.getTimeStr());
				if (leaveBean.getStatusNum() == 0) {
					vHolder.tv_state.setText("未处理");
					vHolder.tv_state.setTextColor(mContext.getResources()
							.getColor(R.color.text_donot));
				} else if (leaveBean.getStatusNum() == 1) {
					vHolder.tv_state.setText("已发上级");
					vHolder.tv_state.setTextColor(mContext.getResources()
							.getColor(R.color.text_send_sup));
				} else if (leaveBean.getStatusNum() == 2) {
					vHolder.tv_state.setText("已发人事");
					vHolder.tv_state.setTextColor(mContext.getResources()
							.getColor(R.color.text_send_peo));
				} else if (leaveBean.getStatusNum() == 3) {
					vHolder.tv_state.setText("已同意");
					vHolder.tv_state.setTextColor(mContext.getResources()
							.getColor(R.color.text_agree));
				} else if (leaveBean.getStatusNum() == 4) {
					vHolder.tv_state.setText("已拒绝");
					vHolder.tv_state.setTextColor(mContext.getResources()
							.getColor(R.color.text_refuse));
				} else {
					vHolder.tv_state.setText("");
				}
			}
		} else if (!StringUtil.isEmpty(type) && "piece".equals(type)) {
			AppAttendancesBean appBean = (AppAttendancesBean) alObjects
					.get(position);
			if (appBean != null) {
				ImageManagerUtil.displayHead(vHolder.iv_people,
						appBean.getHeadImage());
				vHolder.tv_name.setText(appBean.getName());
				vHolder.tv_time.setText(appBean.getTimeStr());
				vHolder.tv_class.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
				if (appBean.getAppPros() != null
						&& appBean.getAppPros().size() > 0) {
					vHolder.tv_class.setText(((AppProsBean) appBean.getAppPros().get(0))
							.getProductName()
							+ "-"
							+ ((AppProsBean) appBean.getAppPros().get(0)).getQuantity()
							+ ((AppProsBean) appBean.getAppPros().get(0)).getUnit());
					if (appBean.getStatus().equals("unconfirmed")) {
						vHolder.tv_state.setText("未处理");
						vHolder.tv_state.setTextColor(mContext.getResources()
								.getColor(R.color.text_donot));
					} else if (appBean.getStatus().equals("agreed")) {
						vHolder.tv_state.setText("已同意");
						vHolder.tv_state.setTextColor(mContext.getResources()
								.getColor(R.color.text_agree));
					} else if (appBean.getStatus().equals("refused")) {
						vHolder.tv_state.setText("已拒绝");
						vHolder.tv_state.setTextColor(mContext.getResources()
								.getColor(R.color.text_refuse));
					}
				}
			}
		} else if (!StringUtil.isEmpty(type) && "record".equals(type)) {
			AppRecordChecksBean appBean = (AppRecordChecksBean) alObjects
					.get(position);
			if (appBean != null) {
				ImageManagerUtil.displayHead(vHolder.iv_people,
						appBean.getHeadImage());
				vHolder.tv_name.setText(appBean.getName());
				vHolder.tv_time.setText(appBean.getTimeStr());
				vHolder.tv_class.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
				if (appBean.getRecords() != null
						&& appBean.getRecords().size() > 0) {
					vHolder.tv_class.setText(((AppRecordsBean) appBean.getRecords().get(0))
							.getName());

					if (appBean.getStatus().equals("unconfirmed")) {
						vHolder.tv_state.setText("未处理");
						vHolder.tv_state.setTextColor(mContext.getResources()
								.getColor(R.color.text_donot));
					} else if (appBean.getStatus().equals("agreed")) {
						vHolder.tv_state.setText("已同意");
						vHolder.tv_state.setTextColor(mContext.getResources()
								.getColor(R.color.text_agree));
					} else if (appBean.getStatus().equals("refused")) {
						vHolder.tv_state.setText("已拒绝");
						vHolder.tv_state.setTextColor(mContext.getResources()
								.getColor(R.color.text_refuse));
					}
				}
			}
		} else if (!StringUtil.isEmpty(type) && "attendance".equals(type)) {
			AppAttendancesBean appBean = (AppAttendancesBean) alObjects.get(position);
			if (appBean != null) {
				ImageManagerUtil.displayHead(vHolder.iv_people, appBean.getHeadImage());
				vHolder.tv_name.setText(appBean.getName());
				vHolder.tv_time.setText(appBean.getTimeStr());
				
				if (Constant.AttendanceType.lateCome.toString().equals(appBean.getType())) {
					vHolder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_red));
					vHolder.tv_class.setText(appBean.getShift()+"-迟到");
				}else if (Constant.AttendanceType.earlyLeave.toString().equals(appBean.getType())) {
					vHolder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_red));
					vHolder.tv_class.setText(appBean.getShift()+"-早退");
				}
				else if (Constant.AttendanceType.over.toString().equals(appBean.getType())) {
					vHolder.tv_class.setText(appBean.getTitle());
					vHolder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
				}
				else { //正常打卡(成功和失败)
					vHolder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
					vHolder.tv_class.setText(appBean.getShift());
				}
				if (Constant.StatusType.agreed.toString().equals(appBean.getStatus())) {
					vHolder.tv_state.setText("已同意");
					vHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
				}else if (Constant.StatusType.refused.toString().equals(appBean.getStatus())) {
					vHolder.tv_state.setText("已拒绝");
					vHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
				}
				else if (Constant.StatusType.unconfirmed.toString().equals(appBean.getStatus())) {
					if(appBean.getStatusNum() == 1){
						vHolder.tv_state.setText("已发上级");
						vHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
					}else if(appBean.getStatusNum() == 2){
						vHolder.tv_state.setText("已发人事");
						vHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
					}
					else {
						vHolder.tv_state.setText("未处理");
						vHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
					}
				}
			}

		}
		return convertView;
	}

	/**
	 * Holds the five row views found at inflation so that rebinding avoids repeated lookups.
	 */
	private class ViewHolder {
		RoundImageView iv_people; // 头像
		TextView tv_name; // 姓名
		TextView tv_class; // 信息
		TextView tv_state; // 审批状态
		TextView tv_time; // 时间
	}
}
