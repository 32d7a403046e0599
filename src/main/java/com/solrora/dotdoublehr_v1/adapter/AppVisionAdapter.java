/*
 * Builds one expandable row for an eye entry, labelled left or right by the language type's name,
 * whose header shows a label and a chosen value and whose hidden list offers the type's data items
 * as choices. getView inflates the row, prefills the value from lanList, and wires two listeners
 * that share state through fields: the header click toggles the list and creates the
 * ERecord1Adapter, and the item click changes the selection on that adapter. getName and getValue
 * read back the label and value, so getView must run first to assign tv_clothes and tv_size.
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

public class AppVisionAdapter extends View {
	private boolean isShow = false;
	private String LanguageGrade = "";
	private String LanguageGrade1 = "";
	/**
	 * check counts repeated taps on the same item; LanguageGrade holds the current choice and
	 * LanguageGrade1 the previous one, compared on each tap.
	 */
	private int check = 0;
	private boolean isChecking = false;
	private List<AppLanguageBean> lanList = new ArrayList<AppLanguageBean>();
	private AppLanguageType language;
	private ERecord1Adapter erAdapter;
	private TextView tv_clothes;
	private TextView tv_size;
	private Context context;

	public AppVisionAdapter(Context context, int node, AppLanguageType lan) {
		super(context);
		this.context = context;
		this.language = lan;

	}

	
	public AppVisionAdapter(Context context,int node,
			AppLanguageType lan, List<AppLanguageBean> lanList){
		super(context);
		this.context = context;
		this.language = lan;
		this.lanList = lanList;
		
	}
	
	public AppVisionAdapter(Context context,int node,
			AppLanguageType lan, List<AppLanguageBean> lanList,boolean isChecking){
		super(context);
		this.context = context;
		this.language = lan;
		this.lanList = lanList;
		this.isChecking = isChecking;
		
	}
		

	public View getView() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.item_for_supplies, null);
		tv_clothes = BaseViewHolder.get(contentView, R.id.tv_clothes);
		tv_size = BaseViewHolder.get(contentView, R.id.tv_size);
		final ImageView iv_arrow = BaseViewHolder.get(contentView,
				R.id.iv_arrow);
		RelativeLayout layout = BaseViewHolder.get(contentView,
				R.id.rl_clothes);
		final LinearLayout ll_supplies = BaseViewHolder.get(contentView,
				R.id.ll_supplies);
		final MyListView lv_supplies = BaseViewHolder.get(contentView,
				R.id.lv_supplies);
		final RelativeLayout rl_cancel = BaseViewHolder.get(contentView,
				R.id.rl_cancel);
		
		if (language.getName().equalsIgnoreCase("leftEyeList")) {
			tv_clothes.setText("左眼");
		}else if(language.getName().equalsIgnoreCase("rightEyeList")){
			tv_clothes.setText("右眼");
		}

		// Prefills the value when a bean's name equals the label text; with several matches the
		// last one wins, and an unmatched label leaves tv_size as inflated.
		if(lanList!=null&&lanList.size()>0){
			for(int i=0;i<lanList.size();i++){
				if(lanList.get(i).getName().equals(tv_clothes.getText().toString().trim())){
					tv_size.setText(lanList.get(i).getValue());
				}
			}
			
		}
		
		// A disabled header does not deliver clicks, so the list cannot be opened.
		if(isChecking){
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
					// A fresh adapter is built on every expand and given the current
					// LanguageGrade; the item listener below uses whichever adapter was built
					// last.
					erAdapter = new ERecord1Adapter(context, 4,
							LanguageGrade);

					ll_supplies.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.shangjiantou);

					if (language.getData() != null) {

						if (language.getData().size() > 0) {
							erAdapter.setLocalList(language.getData(),true);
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

		lv_supplies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					LanguageGrade = language.getData().get(position).getName();

					// tapping the same item again toggles its selection
					if (LanguageGrade1.equals(LanguageGrade)) {
						check++;
						if (check % 2 == 0) {
							erAdapter.checked(position);
							tv_size.setText(LanguageGrade);
						} else {
							erAdapter.checked(-1);
							tv_size.setText("");
							LanguageGrade = "";
						}

					} else {
						check = 0;
						erAdapter.checked(position);
						tv_size.setText(LanguageGrade);
					}
					// Remembering the last choice drives the comparison on the next tap. Example:
					// tapping item A sets the value to A; tapping A again clears it and empties
					// LanguageGrade, so LanguageGrade1 becomes empty and a third tap on A takes
					// the else branch and selects it again.
					LanguageGrade1 = LanguageGrade;
				}
			});

		return contentView;

	}
	public String getName(){
		return tv_clothes.getText().toString();
	}
	
	public String getValue(){
		return tv_size.getText().toString();
	}

}
