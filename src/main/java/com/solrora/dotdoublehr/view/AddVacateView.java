/*
 * Shows one leave day with an editable hours field. getView inflates the row and limits the hours
 * input through StringUtil.inputDotLimit with 1. It labels the row from the bean's date and day
 * type, and fills a default number of hours. Stored hours from the bean then replace that default.
 * A text watcher shows toasts when the value is out of range or not a multiple of 0.5; it never
 * changes or rejects the text, so getHours returns whatever was typed. getHours needs getView to
 * have run first, and getDate needs a non-null bean.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateListBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class AddVacateView extends View {
	private Context context;
	private EditText tv_hours;
	public AppPostVacateListBean appBean;
	/**
	 * Declared for callers; this row never sends a message, and no constructor sets handler.
	 */
	public static final int DELETE_ADDPIECE = 1000;
	private int index;
	private Handler handler = null;
	private int type;

	public AddVacateView(Context context) {
		super(context);
		this.context = context;
	}

	public AddVacateView(Context context, AppPostVacateListBean record, int index,int type) {
		super(context);
		this.context = context;
		this.appBean = record;
		this.index = index;
		this.type = type;
	}

	public View getView() {
		View layout = LayoutInflater.from(context).inflate(R.layout.item_vacate_calendar,
				null);
		LinearLayout ll_date = (LinearLayout) layout.findViewById(R.id.ll_date);
		LinearLayout ll_hours = (LinearLayout) layout
				.findViewById(R.id.ll_hours);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		tv_hours = (EditText) layout.findViewById(R.id.tv_hours);
		ll_hours.setVisibility(View.VISIBLE);
		StringUtil.inputDotLimit(context,tv_hours,1);
		if (appBean != null) {
			if (!StringUtil.isNull(appBean.getDate()) && !StringUtil.isNull(appBean.getDayType())){
				// A whole day ("all") shows the bare date and defaults to 8 hours. "am" or "pm"
				// appends the half-day label and defaults to 4. Any other day type leaves both
				// fields unset.
				if (appBean.getDayType().equalsIgnoreCase("all")){
					tv_content.setText(appBean.getDate());
					tv_hours.setText("8");
				}else if(appBean.getDayType().equalsIgnoreCase("am")){
					tv_content.setText(appBean.getDate()+"·上午");
					tv_hours.setText("4");
				}
				else if(appBean.getDayType().equalsIgnoreCase("pm")){
					tv_content.setText(appBean.getDate()+"·下午");
					tv_hours.setText("4");
				}
			}

			// A stored hours value overrides the 8 or 4 default set above.
			if (!StringUtil.isNull(appBean.getHours())) {
				tv_hours.setText(appBean.getHours());
			}
		}

		tv_hours.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(!StringUtil.isNull(s.toString())){
					try{
						// Partial input such as "0." is left alone while typing. It is checked
						// only once it has three characters: "0.5" passes, while "0.3" fails the
						// 0.5-multiple check.
						if (s.toString().startsWith("0.")){
							if (s.toString().length()==3){
								if(Float.parseFloat(s.toString())<=0 || Float.parseFloat(s.toString())>24){
									AppUtils.showToast(context,"工时为0.5到24小时");
								}
								if((Float.parseFloat(s.toString()))%0.5!=0){
									AppUtils.showToast(context,"请假工时需为0.5的倍数");
								}
							}

						}else if (s.toString().equals("0")){
							AppUtils.showToast(context,"工时为0.5到24小时");
						}else{
							// Any other value gets both checks, so one entry can raise two toasts.
							// "25" breaks the 24-hour cap, and "2.3" leaves a remainder modulo
							// 0.5.
							if(Float.parseFloat(s.toString())<=0 || Float.parseFloat(s.toString())>24){
								AppUtils.showToast(context,"工时为0.5到24小时");
							}
							if((Float.parseFloat(s.toString()))%0.5!=0){
								AppUtils.showToast(context,"请假工时需为0.5的倍数");
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}

				}
			}
		});



		return layout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public AppPostVacateListBean getData() {
		return appBean;
	}

	public String getHours() {
		return tv_hours.getText().toString();
	}

	public String getDate() {
		return appBean.getDate();
	}
}
