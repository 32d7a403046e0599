/*
 * Shows pending attendance items (AppAttendancesBean), each with a refuse button, and reports taps
 * to a Handler supplied by the host. getView fills the name, send time, work address and a shift
 * label coloured by attendance type. It then stores the item as the button's tag and attaches one
 * shared listener. On a tap the listener reads the tag back and posts a Message whose what tells
 * the host which refusal flow to open.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppAttendancesBean;
import com.solrora.dotdoublehr.util.Constant;

/**
 * 
 * @ClassName: AttendanceOneAdapter<Br>
 * @Description: 待审批二级界面适配器<Br>
 */

public class AttendanceOneAdapter extends MyBaseAdapter {

	/**
	 * Leaves mHandler null, so rows built through this constructor must not have their refuse
	 * button tapped. Use the Handler constructor when taps need to reach the host.
	 */
	public AttendanceOneAdapter(Context mContext) {
		super(mContext);
	}

	public AttendanceOneAdapter(Context mContext, Handler mHandler) {
		super(mContext);
		this.mHandler = mHandler;
	}

	/**
	 * Message.what for refusing a leave-type item. REFUSE_CODE covers every other type.
	 */
	public static final int REFUSE_EARLY_CODE = 1000;

	public static final int REFUSE_CODE = 999;

	private Handler mHandler = null;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// getView set the tag to the row's own bean, so the handler receives the item whose
			// button was tapped even when the row view has been reused.
			AppAttendancesBean appBean = (AppAttendancesBean) v.getTag();

			switch (v.getId()) {
			case R.id.bt_refuse:
				// Example: an item of type leave posts what = 1000 with the bean as obj, while a
				// lateCome item posts 999.
				if (appBean.getType().equals(Constant.AttendanceType.leave.toString())) {
					Message message = new Message();
					message.obj = appBean;
					message.what = REFUSE_EARLY_CODE;
					mHandler.sendMessage(message);
				} else {
					Message message = new Message();
					message.obj = appBean;
					message.what = REFUSE_CODE;
					mHandler.sendMessage(message);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_attendance_one, null);
		}

		TextView tv_name = (TextView) BaseViewHolder.get(convertView, R.id.tv_name);

		Button refuse = (Button) BaseViewHolder.get(convertView, R.id.bt_refuse);

		TextView tv_class = (TextView) BaseViewHolder.get(convertView, R.id.tv_class);

		TextView code_time = (TextView) BaseViewHolder.get(convertView, R.id.code_time);

		RelativeLayout rl_time = (RelativeLayout) BaseViewHolder.get(convertView, R.id.rl_time);

		TextView tv_type = (TextView) BaseViewHolder.get(convertView, R.id.tv_type);

		TextView time = (TextView) BaseViewHolder.get(convertView, R.id.time);

		TextView work_space = (TextView) BaseViewHolder.get(convertView, R.id.work_space);

		AppAttendancesBean appBean = (AppAttendancesBean) alObjects.get(position);
		if (appBean != null) {
			tv_name.setText(appBean.getName());
			code_time.setText(appBean.getSendTime());
			work_space.setText(appBean.getWorkAddr());
			// Late arrivals show the duration panel in minutes with a red label. Overtime shows it
			// in hours with a black label. Early leave hides the panel and uses red, and any other
			// type hides it and shows just the shift name.
			if (appBean.getType().equals(Constant.AttendanceType.lateCome.toString())) {
				tv_class.setTextColor(mContext.getResources().getColor(
						R.color.text_red));
				rl_time.setVisibility(View.VISIBLE);
				tv_type.setText("迟到时长:");
				time.setText(appBean.getTime() + "分钟");
				// The button text is only written for unconfirmed items. Other statuses keep the
				// text from the layout or from the row's previous binding.
				if (appBean.getStatus().equals(Constant.StatusType.unconfirmed.toString())) {
					refuse.setText("拒绝");
				}
				tv_class.setText(appBean.getShift() + "-迟到");
			} else if (appBean.getType().equals(Constant.AttendanceType.over.toString())) {
				tv_class.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
				rl_time.setVisibility(View.VISIBLE);
				tv_class.setText("加班");
				tv_type.setText("加班时长:");
				time.setText(appBean.getTime() + "小时");
				if (appBean.getStatus().equals(Constant.StatusType.unconfirmed.toString())) {
					refuse.setText("拒绝");
				}
			} else if (appBean.getType().equals(
					Constant.AttendanceType.earlyLeave.toString())) {
				tv_class.setTextColor(mContext.getResources().getColor(
						R.color.text_red));
				rl_time.setVisibility(View.GONE);
				if (appBean.getStatus().equals(Constant.StatusType.unconfirmed.toString())) {
					refuse.setText("拒绝");
				}
				tv_class.setText(appBean.getShift() + "-早退");
			} else {
				tv_class.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
				rl_time.setVisibility(View.GONE);
				if (appBean.getStatus().equals(Constant.StatusType.unconfirmed.toString())) {
					refuse.setText("拒绝");
				}
				tv_class.setText(appBean.getShift());
			}

			// Tag and listener are reset on every bind, so a reused button always refers to the
			// current item.
			refuse.setTag(appBean);
			refuse.setOnClickListener(listener);
		}
		return convertView;
	}
}
