/*
 * Binds each employee row's avatar and name, plus an attendance summary built from the bean's
 * flags when flag is 0. Rows whose employee has subordinates get an arrow and a click handler. The
 * click passes the row view, tagged with its bean, to the CallbackData.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppDataListBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

/**
 * 数据通员工列表：头像、姓名、当日考勤情况。有下级的员工可点击进入其下级（回调CallbackData.click，
 * 被点的View的tag为该员工）。
 */
public class DataAccessNewAdapter extends MyBaseAdapter {

	/**
	 * 点击有下级的员工
	 */
	public interface CallbackData {
		/**
		 * The passed view's tag holds the clicked AppDataListBean.
		 */
		void click(View v);
	}

	/**
	 * 0 数据通，显示考勤情况；1、2 员工列表，只显示员工
	 */
	private int flag;
	private CallbackData callback;

	public DataAccessNewAdapter(Context context, int flag, CallbackData callback) {
		super(context);
		this.flag = flag;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_data_access, null);
		}
		LinearLayout ll_item = BaseViewHolder.get(convertView, R.id.ll_item);
		RoundImageView iv_people = BaseViewHolder.get(convertView, R.id.iv_people);
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_state = BaseViewHolder.get(convertView, R.id.tv_state);
		TextView tv_jiantou = BaseViewHolder.get(convertView, R.id.tv_jiantou);

		AppDataListBean bean = (AppDataListBean) alObjects.get(position);
		ImageManagerUtil.displayHead(iv_people, bean.getHeadImage());
		tv_name.setText(bean.getName());

		if (flag == 0) {
			tv_state.setVisibility(View.VISIBLE);
			tv_state.setText(getState(bean));
		} else {
			tv_state.setVisibility(View.GONE);
		}

		// 有下级才能往下查看
		if (Boolean.TRUE.equals(bean.getHaChild())) {
			tv_jiantou.setVisibility(View.VISIBLE);
			// The bean rides on the view's tag so the callback can tell which employee was
			// clicked.
			ll_item.setTag(bean);
			ll_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.click(v);
				}
			});
		} else {
			tv_jiantou.setVisibility(View.GONE);
			// A null listener alone would leave the row clickable, because the platform marks a
			// view clickable once a listener has been set. setClickable(false) undoes that on a
			// recycled row.
			ll_item.setOnClickListener(null);
			ll_item.setClickable(false);
		}
		return convertView;
	}

	/**
	 * 考勤情况，如"迟到10分钟 加班"
	 */
	private String getState(AppDataListBean bean) {
		// Each true flag appends a word and a space, and Boolean.TRUE.equals treats null as false.
		// Absenteeism alone gives "旷工", and no flags give an empty string once trim removes the
		// trailing space.
		StringBuilder state = new StringBuilder();
		if (Boolean.TRUE.equals(bean.getAttendNormal())) {
			state.append("正常 ");
		}
		if (Boolean.TRUE.equals(bean.getHasLate())) {
			state.append("迟到").append(bean.getLateMinute()).append("分钟 ");
		}
		if (Boolean.TRUE.equals(bean.getHasLeaveEarly())) {
			state.append("早退").append(bean.getLeaveEarlyMinute()).append("分钟 ");
		}
		if (Boolean.TRUE.equals(bean.getHasLeave())) {
			state.append(bean.getLeaveName()).append(" ");
		}
		if (Boolean.TRUE.equals(bean.getHasOverTime())) {
			state.append(bean.getOverTimeName()).append(" ");
		}
		if (Boolean.TRUE.equals(bean.getHasLeaveAdjust())) {
			state.append(bean.getLeaveAdjustName()).append(" ");
		}
		if (Boolean.TRUE.equals(bean.getHasAbsenteeism())) {
			state.append("旷工 ");
		}
		return state.toString().trim();
	}
}
