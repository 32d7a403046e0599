/*
 * Lists employees in one of several row styles chosen by the type passed to the constructor: score
 * and score date, dismissal status, plain name and photo, daily attendance state, or child
 * employee. Each branch casts items of alObjects to the bean class its type expects and loads the
 * head image through ImageManagerUtil. For attendance rows, toTimeStr and to2Str turn a whole
 * number into an hours-and-minutes label. A type with no branch, such as 4 or any value above 6,
 * binds nothing.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppChildEmployee;
import com.solrora.dotdoublehr.bean.AppInformationEmployee;
import com.solrora.dotdoublehr.bean.EmployeesBean;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class XiajiGuanliAdapter extends MyBaseAdapter {
	private Context context;
	/**
	 * Chooses the bean class and row rules in getView; set only in the constructor.
	 */
	private int type;

	public XiajiGuanliAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_xiajiguanli, null);
		}

		RoundImageView iv_staffImage = (RoundImageView) BaseViewHolder.get(
				view, R.id.iv_staffImage);
		TextView tv_staffname = (TextView) BaseViewHolder.get(view,
				R.id.tv_staffname);
		TextView tv_situation = (TextView) BaseViewHolder.get(view,
				R.id.tv_situation);
		ImageView iv_situation = (ImageView) BaseViewHolder.get(view,
				R.id.iv_situation);
		TextView tv_jiantou = (TextView) BaseViewHolder.get(view,
				R.id.tv_jiantou);
		TextView tv_time = (TextView) BaseViewHolder.get(view, R.id.tv_time);
		if (alObjects.size() > 0) {
			if (type == 0) {
				AppInformationEmployee elist = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(elist.getName());
				// Without a score date the situation shows the not-scored label instead of the
				// score, and the date line appears only when the date is non-null and non-empty.
				if (StringUtil.isNull(elist.getScoreDate())) {
					tv_situation.setText("未评分");
				} else {
					tv_situation.setText(elist.getScore());
				}
				if (elist.getScoreDate() == null
						|| (TextUtils.isEmpty(elist.getScoreDate()))) {
					tv_time.setVisibility(View.GONE);

				} else {
					tv_time.setVisibility(View.VISIBLE);
					tv_time.setText(elist.getScoreDate());

				}
				ImageManagerUtil.displayHead(iv_staffImage, elist.getHeadImage());
			} else if (type == 1) {
				AppInformationEmployee elist = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(elist.getName());
				ImageManagerUtil.displayHead(iv_staffImage, elist.getHeadImage());
				// Status 0 clears the label and 1 and 2 show fixed labels; any other value leaves
				// the text already on the view.
				if (elist.getDismissStatus() == 0) {
					tv_situation.setText("");
				} else if (elist.getDismissStatus() == 1) {
					tv_situation.setText("待辞退");
				} else if (elist.getDismissStatus() == 2) {

					tv_situation.setText("已封号");
				}
			} else if (type == 2) {
				AppInformationEmployee elist = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(elist.getName());
				ImageManagerUtil.displayHead(iv_staffImage, elist.getHeadImage());
				tv_situation.setVisibility(View.GONE);

			} else if (type == 3) {
				AppInformationEmployee elist = (AppInformationEmployee) alObjects
						.get(position);
				tv_staffname.setText(elist.getName());
				ImageManagerUtil.displayHead(iv_staffImage, elist.getHeadImage());
				tv_situation.setVisibility(View.GONE);
			}

			else if (type == 5) {
				EmployeesBean employee = (EmployeesBean) alObjects
						.get(position);
				ImageManagerUtil.displayHead(iv_staffImage, employee.getHeadImage());

				tv_staffname.setText(employee.getName());
				// The checks run in this order and the first true one wins, so an employee flagged
				// both off and late shows as off; if none is true, the row keeps what its views
				// already held.
				if (employee.isOff()) {
					iv_situation.setVisibility(View.GONE);
					tv_situation.setVisibility(View.VISIBLE);
					// For an off record the record info is shown as given, in blue at 12sp.
					tv_situation.setText(employee.getRecordInfo());
					tv_situation.setTextColor(mContext.getResources().getColor(
							R.color.text_blue));
					tv_situation.setTextSize(12);
				} else if (employee.isLeave()) {
					iv_situation.setVisibility(View.GONE);
					tv_situation.setVisibility(View.VISIBLE);
					// For early-leave and late records the record info must parse as an integer,
					// or Integer.valueOf throws NumberFormatException out of getView; e.g. "75"
					// becomes the early-leave label followed by 1 hour and 15 minutes.
					tv_situation
							.setText("早退"
									+ toTimeStr(Integer.valueOf(employee
											.getRecordInfo())));
					tv_situation.setTextColor(mContext.getResources().getColor(
							R.color.orange));
					tv_situation.setTextSize(12);
				} else if (employee.isLate()) {
					iv_situation.setVisibility(View.GONE);
					tv_situation.setVisibility(View.VISIBLE);
					tv_situation
							.setText("迟到"
									+ toTimeStr(Integer.valueOf(employee
											.getRecordInfo())));
					tv_situation.setTextColor(mContext.getResources().getColor(
							R.color.red));
					tv_situation.setTextSize(12);
				} else if (employee.isNormal()) {
					tv_situation.setVisibility(View.GONE);
					iv_situation.setVisibility(View.VISIBLE);
					// A normal record swaps the status text for an icon.
					iv_situation.setBackgroundResource(R.drawable.zhengchang);
				} else if (employee.isUnrecorded()) {
					iv_situation.setVisibility(View.GONE);
					tv_situation.setVisibility(View.VISIBLE);
					tv_situation.setText("无状态");
					tv_situation.setTextColor(mContext.getResources().getColor(
							R.color.text_hint));
					tv_situation.setTextSize(12);
				}
			} else if (type == 6) {
				AppChildEmployee childEmployeeEntity = (AppChildEmployee) alObjects.get(position);
				tv_staffname.setText(childEmployeeEntity.getName());
				ImageManagerUtil.displayHead(iv_staffImage, childEmployeeEntity.getHeadImage());
				// Child-employee rows hide the status text, the status icon and the arrow.
				tv_situation.setVisibility(View.GONE);
				iv_situation.setVisibility(View.GONE);
				tv_jiantou.setVisibility(View.GONE);
			}
		}

		return view;
	}

	/**
	 * Returns an empty string for zero or negative values, so an empty part drops out of the
	 * label; e.g. 5 gives "5" plus the unit and 0 gives "".
	 */
	private String to2Str(int i, String type) {
		return i <= 0 ? "" : (i + type);
	}

	/**
	 * Divides by 60 for the hour part and keeps the remainder as minutes, so the argument is
	 * treated as minutes: 135 gives 2 hours 15 minutes, 60 gives 1 hour only, 45 gives 45 minutes
	 * only, and 0 or a negative value gives an empty string.
	 */
	private String toTimeStr(int secTotal) {
		int min = secTotal % 60;
		int hour = secTotal / 60;
		return to2Str(hour, "小时") + to2Str(min, "分钟");
	}

}
