/*
 * Binds subordinate-employee rows for several screens through one layout, item_xiajiguanli. The
 * type string picks the bean class and which views show. When type matches no StaffList_Type name,
 * the integer flag picks the attendance view (5) or the plain child list (6). Every mode sets name
 * and head image, then toggles situation text, icon, arrow, time, fill-state and select views as
 * that screen needs. The fill and BIZ_ENTITY modes mark a row selected when its employee number is
 * in the shared MarkFragment.snList.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;
import com.solrora.dotdoublehr_v1.bean.AppInformationEmployee;
import com.solrora.dotdoublehr_v1.bean.AppNewScoreListBean;
import com.solrora.dotdoublehr_v1.bean.EmployeesBean;
import com.solrora.dotdoublehr_v1.fragment.MarkFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 下级管理
 * 
 */
public class XiajiGuanliAdapter extends MyBaseAdapter {

	private Context context;
	/**
	 * Used only when type matches no StaffList_Type name; the flag constructor leaves type empty,
	 * so that constructor always ends in the flag switch.
	 */
	private int flag = -1;
	private String type = "";

	public XiajiGuanliAdapter(Context context, int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
	}

	/**
	 * With this constructor flag stays -1, so a type that matches no StaffList_Type name binds
	 * nothing item-specific.
	 */
	public XiajiGuanliAdapter(Context context, String type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_xiajiguanli, null);
		}

		RoundImageView iv_staffImage = BaseViewHolder.get(convertView,
				R.id.iv_staffImage);
		TextView tv_staffname = BaseViewHolder.get(convertView,
				R.id.tv_staffname);
		TextView tv_situation = BaseViewHolder.get(convertView,
				R.id.tv_situation);
		TextView tv_fill_state = BaseViewHolder.get(convertView,
				R.id.tv_fill_state);
		ImageView iv_situation = BaseViewHolder.get(convertView,
				R.id.iv_situation);
		TextView tv_jiantou = BaseViewHolder.get(convertView, R.id.tv_jiantou);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_select = BaseViewHolder.get(convertView, R.id.tv_select);
		// Guards the get(position) casts below; each branch assumes alObjects holds the bean class
		// of its mode and would throw ClassCastException otherwise.
		if (alObjects.size() > 0) {
			if (Constant.StaffList_Type.score.toString().equals(type)) {// 评分
				AppNewScoreListBean bean = (AppNewScoreListBean) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				// No score date means not yet scored, so the label "未评分" replaces the score.
				if (StringUtil.isNull(bean.getScoreDate())) {// 评分
					tv_situation.setText("未评分");
				} else {
					tv_situation.setText(bean.getScore());
				}
				// The time line shows only for a non-null, non-empty score date; both other cases
				// hide it so recycled rows do not keep an old date.
				if (bean.getScoreDate() != null) {
					if (!TextUtils.isEmpty(bean.getScoreDate())) {
						tv_time.setVisibility(View.VISIBLE);
						tv_time.setText(bean.getScoreDate());
					} else {
						tv_time.setVisibility(View.GONE);
					}
				} else {
					tv_time.setVisibility(View.GONE);
				}
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
			} else if (Constant.StaffList_Type.dismiss.toString().equals(type)) {// 离职申请
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				// Status 0 clears the label, 1 and 2 show their text, and any other value leaves
				// whatever text the recycled row already had.
				if (bean.getDismissStatus() == 0) {
					tv_situation.setText("");
				} else if (bean.getDismissStatus() == 1) {
					tv_situation.setText("待辞退");
				} else if (bean.getDismissStatus() == 2) {
					tv_situation.setText("主动离职审核中");
				}
			} else if (Constant.StaffList_Type.personnel.toString().equals(type)) {// 档案
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				tv_situation.setVisibility(View.GONE);
			} else if (Constant.StaffList_Type.salary.toString().equals(type)) {// 设置薪资
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				tv_situation.setVisibility(View.GONE);
			} else if (Constant.StaffList_Type.fill.toString().equals(type)) {// 填写评语
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				// 设置是否已填写 ，是否选择
				tv_select.setVisibility(View.VISIBLE);
				tv_jiantou.setVisibility(View.GONE);
				tv_situation.setVisibility(View.GONE);
				// Membership in the static snList, which MarkFragment owns and other screens can
				// change, decides the danxuan1 or danxuan2 background; notifyDataSetChanged is
				// needed to redraw after it changes.
				if (MarkFragment.snList.contains(bean.getEmployeeSn())) {
					tv_select.setBackgroundResource(R.drawable.danxuan1);
				} else {
					tv_select.setBackgroundResource(R.drawable.danxuan2);
				}
			}
			else if (Constant.StaffList_Type.BIZ_ENTITY.toString().equals(type)) {// 设置业务实体
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				// 设置是否已填写 ，是否选择
				tv_select.setVisibility(View.VISIBLE);
				tv_jiantou.setVisibility(View.GONE);
				tv_situation.setVisibility(View.VISIBLE);
				// Unlike fill mode, this mode keeps the situation line visible and uses it for the
				// employee's title.
				tv_situation.setText(bean.getTitle());
				if (MarkFragment.snList.contains(bean.getEmployeeSn())) {
					tv_select.setBackgroundResource(R.drawable.danxuan1);
				} else {
					tv_select.setBackgroundResource(R.drawable.danxuan2);
				}
			}else if(Constant.StaffList_Type.overwork.toString().equals(type)){//超时加班
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				//设置下级是否已读
				tv_fill_state.setText("已读");
				tv_jiantou.setVisibility(View.GONE);
				tv_fill_state.setVisibility(View.VISIBLE);
				tv_time.setVisibility(View.VISIBLE);
				tv_situation.setVisibility(View.GONE);
				tv_time.setText(bean.getContinuousBeginDate());
				tv_fill_state.setBackground(mContext.getResources().getDrawable(R.drawable.app_bg_gray));
 
				
			}else if(Constant.StaffList_Type.noAttend.toString().equals(type)){
				AppInformationEmployee bean = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage,
						bean.getHeadImage());
				tv_fill_state.setText(bean.getStatusStr());
				tv_fill_state.setVisibility(View.VISIBLE);
				tv_time.setVisibility(View.VISIBLE);
				tv_situation.setVisibility(View.GONE);
				tv_time.setText(bean.getTime());
				// Unfilled employees get the blue background and the rest gray, while the label
				// text comes from getStatusStr.
				if(bean.getUnfilled()){
					tv_fill_state.setBackground(mContext.getResources().getDrawable(R.drawable.app_bg_blue));
				}else{
					tv_fill_state.setBackground(mContext.getResources().getDrawable(R.drawable.app_bg_gray));
				}
				
			}else {
				// Only 5 and 6 are handled; any other flag returns the row with just the views
				// from inflation or its last bind.
				switch (flag) {
				case 5:
					EmployeesBean bean = (EmployeesBean) alObjects
							.get(position);
					ImageManagerUtil.displayHead(iv_staffImage,
							bean.getHeadImage());
					tv_staffname.setText(bean.getName());
					// Checks run in order off, leave, late, normal, unrecorded, so a bean with
					// several flags set shows only the first; none set leaves the recycled row as
					// it was.
					if (bean.isOff()) {// 休息
						iv_situation.setVisibility(View.GONE);
						tv_situation.setVisibility(View.VISIBLE);
						tv_situation.setText(bean.getRecordInfo());
						tv_situation.setTextColor(mContext.getResources()
								.getColor(R.color.text_blue));
						tv_situation.setTextSize(12);
					} else if (bean.isLeave()) {// 早退
						iv_situation.setVisibility(View.GONE);
						tv_situation.setVisibility(View.VISIBLE);
						// For early leave and lateness, getRecordInfo must hold whole minutes as
						// text; a non-numeric value makes Integer.valueOf throw
						// NumberFormatException.
						tv_situation.setText("早退"
								+ toTimeStr(Integer.valueOf(bean
										.getRecordInfo())));
						tv_situation.setTextColor(mContext.getResources()
								.getColor(R.color.orange));
						tv_situation.setTextSize(12);
					} else if (bean.isLate()) {// 迟到
						iv_situation.setVisibility(View.GONE);
						tv_situation.setVisibility(View.VISIBLE);
						tv_situation.setText("迟到"
								+ toTimeStr(Integer.valueOf(bean
										.getRecordInfo())));
						tv_situation.setTextColor(mContext.getResources()
								.getColor(R.color.red));
						tv_situation.setTextSize(12);
					} else if (bean.isNormal()) {// 正常
						// Normal status swaps the text for the zhengchang icon, the only case that
						// shows iv_situation.
						tv_situation.setVisibility(View.GONE);
						iv_situation.setVisibility(View.VISIBLE);
						iv_situation.setBackgroundResource(R.drawable.zhengchang);
					} else if (bean.isUnrecorded()) {// 未记录
						iv_situation.setVisibility(View.GONE);
						tv_situation.setVisibility(View.VISIBLE);
						tv_situation.setText("无状态");
						tv_situation.setTextColor(mContext.getResources()
								.getColor(R.color.text_hint));
						tv_situation.setTextSize(12);
					}
					break;
				// Plain child list: only name and head image, with status views and the arrow
				// hidden.
				case 6:
					AppChildEmployee bean6 = (AppChildEmployee) alObjects
							.get(position);
					tv_staffname.setText(bean6.getName());
					ImageManagerUtil.displayHead(iv_staffImage,
							bean6.getHeadImage());
					tv_situation.setVisibility(View.GONE);
					iv_situation.setVisibility(View.GONE);
					tv_jiantou.setVisibility(View.GONE);
					break;

				}

			}

		}
		return convertView;
	}

	/***
	 * 转换分钟到时间格式
	 * 
	 */
	private String toTimeStr(int minutes) {
		// Splits minutes into hours and remainder, e.g. 75 gives 1 and 15, producing "1小时15分钟"; 60
		// gives "1小时" and 45 gives "45分钟", because to2Str drops zero parts.
		int h = minutes / 60;
		int mm = minutes % 60;
		return to2Str(h, "小时") + to2Str(mm, "分钟");
	}

	/**
	 * Returns an empty string for zero or negative values, so a 0 or negative minute count gives
	 * an empty duration after the label.
	 */
	private String to2Str(int time, String unit) {
		if (time <= 0)
			return "";
		return time + unit;
	}
}
