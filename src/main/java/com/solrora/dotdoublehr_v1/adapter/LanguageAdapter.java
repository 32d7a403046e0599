/*
 * Builds one expandable row for a single language, showing the language name and its chosen grade.
 * A tap on the row opens a nested list of grade options taken from language.getData(). The class
 * extends View but serves as a factory: getView inflates and wires a fresh item_for_supplies
 * layout and keeps its two text views in fields. getName and getValue read those fields, so
 * getView must run first. The selection state in LanguageGrade, LanguageGrade1 and check is shared
 * by the two listeners, and isChecking makes the row read-only.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AppLanguageBean;
import com.solrora.dotdoublehr_v1.bean.AppLanguageType;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends View {
	/**
	 * Rebuilt on each expansion, seeded with the current grade.
	 */
	private ERecord1Adapter erAdapter;
	private int type = 0;
	private AppLanguageType language;
	/**
	 * Whether the grade list is expanded; each tap on the row flips it.
	 */
	private boolean isShow = false;
	/**
	 * Grade picked by the latest option tap, or empty after a tap that cleared the choice.
	 */
	private String LanguageGrade = "";
	/**
	 * Grade from the previous option tap, used to detect a repeat tap on the same option.
	 */
	private String LanguageGrade1 = "";
	private TextView tv_clothes, tv_size;
	private Context context;
	/**
	 * Counts repeat taps on the same option; reset to 0 when a different option is picked.
	 */
	private int check = 0;
	private boolean isChecking = false;  //是否查看状态

	/**
	 * Saved grades, matched by name to prefill the grade text; the three-argument constructor
	 * keeps this empty list.
	 */
	private List<AppLanguageBean> lanList = new ArrayList<AppLanguageBean>();
	
	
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
	public LanguageAdapter(Context context, int type, AppLanguageType language) {
		super(context);
		this.context = context;
		this.type = type;
		this.language = language;
	}


	public View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_for_supplies, null);
		tv_clothes = BaseViewHolder.get(view, R.id.tv_clothes);
		tv_size = BaseViewHolder.get(view, R.id.tv_size);
		final ImageView iv_arrow = BaseViewHolder.get(view, R.id.iv_arrow);
		RelativeLayout layout = BaseViewHolder.get(view, R.id.rl_clothes);
		final LinearLayout ll_supplies = BaseViewHolder.get(view, R.id.ll_supplies);
		final MyListView lv_supplies = BaseViewHolder.get(view, R.id.lv_supplies);
		final RelativeLayout rl_cancel = BaseViewHolder.get(view,R.id.rl_cancel);

		// The name set here is the key used to find a saved grade, and it is what getName returns.
		tv_clothes.setText(language.getName());
		//显示已有的语言程度
		if (lanList!=null&&lanList.size()>0){
			// Every entry is checked, so if several share the name, the last one's value is shown.
			for (int i = 0; i < lanList.size(); i++) {
				if (lanList.get(i).getName().equals(tv_clothes.getText().toString().trim())){//名称一样
					tv_size.setText(lanList.get(i).getValue());//就显示语言程度
				}
			}
		}
		//查看状态不能修改
		if (isChecking){
			layout.setClickable(false);
			layout.setEnabled(false);
		}

		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShow) {
					ll_supplies.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.jiantouyouright);
					isShow = false;
				} else {
					erAdapter = new ERecord1Adapter(context,3,LanguageGrade);
					ll_supplies.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.shangjiantou);
					
					// With no options, nothing is attached and the list area opens empty;
					// rl_cancel is hidden in both branches.
					if (language.getData()!=null) {
						if (language.getData().size()>0) {
							erAdapter.setLocalList(language.getData(),true);
							lv_supplies.setAdapter(erAdapter);
							rl_cancel.setVisibility(View.GONE);
						}else {
							rl_cancel.setVisibility(View.GONE);
						}
					}
					isShow = true;
				}

			}
		});
		
		lv_supplies.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: tapping option A after a different option resets check to 0 and shows
				// A. Tapping A again raises check to 1, which is odd, so the highlight and text
				// are cleared and both grade fields become empty. A third tap on A then counts as
				// a new pick.
				LanguageGrade = language.getData().get(position).getName();
				if (LanguageGrade1.equals(LanguageGrade)) {
					check ++;
					if (check%2==0) {
						erAdapter.checked(position);
						tv_size.setText(LanguageGrade);	
					}else {
						erAdapter.checked(-1);
						tv_size.setText("");
						LanguageGrade = "";
					}
				}else {
					check = 0;
					erAdapter.checked(position);
					tv_size.setText(LanguageGrade);	
				}
				LanguageGrade1 = LanguageGrade;
			}
		});
		return view;
	}
	

	/**
	 * Both getters read views from the latest getView call; before that call the fields are null.
	 */
	public String getName(){
		return tv_clothes.getText().toString();
	}
	public String getValue(){
		return tv_size.getText().toString();
	}
}
