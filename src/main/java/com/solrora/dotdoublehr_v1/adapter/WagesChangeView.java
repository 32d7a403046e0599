/*
 * Wraps one wage-change entry as a standalone row builder rather than a drawn view: getView
 * inflates the item layout and fills it from the RewardBean. It also wires two taps. Deleting
 * posts a message to the supplied Handler, tagged with this row's flag. Tapping the row opens
 * AddWageChangeActivity in edit mode with the same flag and bean. The name and amount accessors
 * act on the text views that getView caches.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AddWageChangeActivity;
import com.solrora.dotdoublehr_v1.bean.RewardBean;

public class WagesChangeView extends View {

	private TextView tv_name, tv_amount;
	private RewardBean reward;
	private Context context;
	private String flag = "";
	/**
	 * Message.what value for a delete tap; since every row sends the same code, the receiver tells
	 * rows apart only by the flag carried in Message.obj.
	 */
	public static final int CHANGE_VIEW_DELETE = 7777;
	private Handler handler = null;

	public WagesChangeView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only this constructor sets reward and handler, both of which getView and its click listeners
	 * dereference.
	 */
	public WagesChangeView(Context context, RewardBean reward, Handler handler,
			String flag) {
		super(context);
		this.context = context;
		this.reward = reward;
		this.handler = handler;
		this.flag = flag;
	}

	/**
	 * Inflates a new row on every call and stores tv_name and tv_amount in fields, so setName,
	 * getName, setAmount and getAmount work only after getView has run; a later call rebinds those
	 * fields to the newest row.
	 */
	public View getView() {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_wage_change, null);
		LinearLayout ll_item = (LinearLayout) convertView
				.findViewById(R.id.ll_item);
		tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
		TextView tv_delete = (TextView) convertView
				.findViewById(R.id.tv_delete);
		tv_name.setText(reward.getName());
		// Amount is shown with a currency sign prefixed, e.g. an actual salary of 3000 displays as
		// "￥3000".
		tv_amount.setText("￥" + reward.getActualSalary());
		tv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = CHANGE_VIEW_DELETE;
				msg.obj = flag;
				handler.sendMessage(msg);
			}
		});
		ll_item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddWageChangeActivity.class);
				intent.putExtra("type", "edit");
				intent.putExtra("flag", flag);
				// Putting the bean in the Intent requires RewardBean to be Serializable or
				// Parcelable.
				intent.putExtra("RewardBean", reward);
				context.startActivity(intent);

			}
		});
		return convertView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	public void setName(String name) {
		tv_name.setText(name);
	}

	public String getName() {
		return tv_name.getText().toString();

	}

	public void setAmount(String amount) {
		tv_amount.setText(amount);
	}

	public String getAmount() {
		return tv_amount.getText().toString();

	}

}
