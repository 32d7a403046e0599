/*
 * Lists the recipients of a sent notice with each head image and name, and a read-state icon. Read
 * recipients get the already icon and the tap does nothing. Unread recipients get the call icon,
 * and a tap passes the recipient's username as a phone number to callPhoneListener. Rows are
 * inflated fresh on every call, so each one's listener holds its own recipient.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppMsgReceiversBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 通知名单
 * 
 */
public class YetMessageDetailAdapter extends MyBaseAdapter {

	public YetMessageDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating without reuse keeps each row's final isClick and phone_number tied to its own
		// recipient.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_yetmessage, null);

		RoundImageView iv_staffImage = BaseViewHolder.get(convertView,
				R.id.iv_staffImage);
		TextView tv_staffname = BaseViewHolder.get(convertView,
				R.id.tv_staffname);
		ImageView iv_dial = BaseViewHolder.get(convertView, R.id.iv_dial);

		if (alObjects.size() > 0) {
			AppMsgReceiversBean bean = (AppMsgReceiversBean) alObjects
					.get(position);
			// 判断是否已读
			final boolean isClick;
			// Read state fixes both the icon and whether taps do anything: read means already and
			// inert, unread means call and active.
			if (bean.isReceiverRead()) {
				iv_dial.setImageResource(R.drawable.already);
				isClick = false;
			} else {
				isClick = true;
				iv_dial.setImageResource(R.drawable.call);
			}
			ImageManagerUtil.displayHead(iv_staffImage, bean.getReceiver()
					.getHeadImage());
			tv_staffname.setText(bean.getReceiver().getName());
			// The receiver's username is what is passed on as the phone number.
			final String phone_number = bean.getReceiver().getUsername();
			iv_dial.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A call goes out only when the number is non-empty, the recipient is unread,
					// and a listener has been assigned; if any of these fails, the tap is ignored.
					if (!StringUtil.isNull(phone_number)) {
						if (isClick) {
							if (callPhoneListener != null) {
								callPhoneListener.call(phone_number);
							}
						}
					}

				}
			});

		}

		return convertView;
	}

	/*** 打电话 */
	public CallPhoneListener callPhoneListener;

	/**
	 * Callback for dialing; callers assign the public callPhoneListener field, and taps are
	 * ignored while it is null.
	 */
	public interface CallPhoneListener {
		public void call(String phoneNumber);
	}
}
