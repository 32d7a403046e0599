/*
 * Builds a standalone row for one language from item_for_supplies and keeps the grade chosen in
 * it, although the class extends View rather than an adapter base. getView inflates a fresh
 * layout, shows the language name, and pre-fills the grade from lanList when an entry has the same
 * name. It wires two listeners: tapping the header row toggles an expandable grade list backed by
 * a new ERecord1Adapter over the language's data, and tapping a grade selects it or, on a repeat
 * tap, clears it. getName and getValue read the header's text views, so they need getView to have
 * run first.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppLanguageBean;
import com.solrora.dotdoublehr.bean.AppLanguageType;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历信息（语言评级）
 */
public class LanguageAdapter extends View {

	private Context context;

	private int type = 0;
	private TextView tv_clothes, tv_size;
	private boolean isShow = false;
	/**
	 * LanguageGrade is the grade currently shown; LanguageGrade1 is the grade from the previous
	 * list tap, used to detect a repeat tap on the same grade.
	 */
	private String LanguageGrade = "", LanguageGrade1 = "";
	/**
	 * Counts repeat taps on the same grade; its parity decides between reselecting and clearing.
	 */
	private int check = 0;
	private boolean isChecking = false;
	private List<AppLanguageBean> lanList = new ArrayList<AppLanguageBean>();
	private AppLanguageType language;
	private ERecord1Adapter erAdapter;


	public LanguageAdapter(Context context, int type, AppLanguageType language) {
		super(context);
		this.context = context;
		this.type = type;
		this.language = language;
	}

	/**
	 * lanList holds saved name/value pairs used to pre-fill the grade of the matching language.
	 */
	public LanguageAdapter(Context context, int type, AppLanguageType language,
			List<AppLanguageBean> lanList) {
		super(context);
		this.context = context;
		this.type = type;
		this.language = language;
		this.lanList = lanList;
	}

	public LanguageAdapter(Context context, int type, AppLanguageType language,
			List<AppLanguageBean> lanList, boolean isChecking) {
		super(context);
		this.context = context;
		this.type = type;
		this.language = language;
		this.lanList = lanList;
		this.isChecking = isChecking;
	}

	@SuppressLint("NewApi")
	public View getView() {

		// Inflated anew on every call with no recycling; tv_clothes and tv_size then point into
		// the latest view.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_for_supplies, null);

		tv_clothes = BaseViewHolder.get(view, R.id.tv_clothes);
		tv_size = BaseViewHolder.get(view, R.id.tv_size);
		final ImageView iv_arrow = BaseViewHolder.get(view, R.id.iv_arrow);
		RelativeLayout rl_clothes = BaseViewHolder.get(view, R.id.rl_clothes);
		final LinearLayout ll_supplies = BaseViewHolder.get(view,
				R.id.ll_supplies);
		final MyListView lv_supplies = BaseViewHolder.get(view,
				R.id.lv_supplies);
		final RelativeLayout rl_cancel = BaseViewHolder.get(view, R.id.rl_cancel);

		tv_clothes.setText(language.getName());
		// Compares each saved name with the trimmed header text; if several entries match, the
		// last one wins.
		if (lanList != null && lanList.size() > 0) {
			for (int i = 0; i < lanList.size(); i++) {
				if (lanList.get(i).getName()
						.equals(tv_clothes.getText().toString().trim())) {
					tv_size.setText(lanList.get(i).getValue());
				}
			}
		}

		// In checking mode the header is disabled, so tapping it does not expand the grade list.
		if (isChecking) {
			rl_clothes.setClickable(false);
			rl_clothes.setEnabled(false);
		}
		rl_clothes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShow) {
					ll_supplies.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.jiantouyouright);
					isShow = false;
				} else {
					// A new ERecord1Adapter is built each time the list opens, with the current
					// grade; the item listener below marks selections on this instance.
					erAdapter = new ERecord1Adapter(context, 3, LanguageGrade);

					ll_supplies.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.shangjiantou);
					// With null data the list is shown empty and no adapter is set; the cancel row
					// stays hidden in both data branches.
					if (language.getData() != null) {
						if (language.getData().size() > 0) {

							erAdapter.setLocalList(language.getData(), true);
							lv_supplies.setAdapter(erAdapter);
							rl_cancel.setVisibility(View.GONE);
						} else {
							rl_cancel.setVisibility(View.GONE);
						}
					}
					isShow = true;
				}

			}
		});
		/**
		 * 选中或取消选中语言等级
		 */
		lv_supplies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// The cast requires every item of the language's data to be an AddressType1Bean.
				LanguageGrade = ((AddressType1Bean) language.getData().get(position)).getName();
				// Trace: tap A first, and it differs from the previous grade, so check becomes 0
				// and A is selected. Tap A again, and check becomes 1 (odd), so the selection is
				// cleared and both grade strings end up empty. Tap A a third time, and it counts
				// as a new grade and is selected again.
				if (LanguageGrade1.equals(LanguageGrade)) {
					check = check + 1;
					if (check % 2 == 0) {
						// 再次点击同一个，重新选中
						erAdapter.checked(position);
						tv_size.setText(LanguageGrade);
					} else {// 点击同一个，取消选中
						erAdapter.checked(-1);
						tv_size.setText("");

						LanguageGrade = "";

					}
				} else {// 不是同一个
					check = 0;
					erAdapter.checked(position);
					tv_size.setText(LanguageGrade);
				}
				// Remembers this tap's grade, or empty after a clear, for the next comparison.
				LanguageGrade1 = LanguageGrade;
			}
		});
		return view;
	}

	/**
	 * tv_clothes is only assigned in getView, so calling this earlier fails.
	 */
	public String getName() {
		return this.tv_clothes.getText().toString();

	}

	public String getValue() {
		return this.tv_size.getText().toString();
	}

}
