/*
 * Binds AppShiftPlanItemBean rows from the inherited alObjects list into a people row, and the
 * type given at construction chooses the layout. Type 1 shows the shift name and a control for
 * viewing subordinates, type 2 shows only name and head image, and type 3 adds a checkbox whose
 * state is kept in appBeanList. Taps on the subordinate control go to the supplied Handler as a
 * LOOKLOWER message carrying the row's bean. The right-hand delete text reports its row through
 * mListener.onRightItemClick, and checked selections collect in appBeanList for getAppList to
 * return.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PeopleAdapter extends MyBaseAdapter implements View.OnClickListener{
	private int type;
	private Context context;
	/**
	 * Width of the right-hand delete area; it stays 0 unless the rightWidth constructor is used,
	 * and a width of 0 gives that area no room.
	 */
	private int mRightWidth = 0;
	private Handler mHandler;
	/**
	 * Message codes for mHandler; onClick here sends LOOKLOWER.
	 */
	public static final int DELPEOPLE = 1000;
	public static final int LOOKLOWER =1001;
	/**
	 * type: 1 显示班次和查看下级
	 *       2 只显示姓名和头像
	 *       3 可勾选多人
	 */
	public PeopleAdapter(Context context,int type){
		super(context);
		this.context = context;
		this.type = type;
	}
	/**
	 * Of the three constructors, only this one creates appBeanList, which type 3 rows read and
	 * change.
	 */
	public PeopleAdapter(Context context,int type,int rightWidth){
		super(context);
		this.context = context;
		this.type = type;
		this.mRightWidth = rightWidth;
		appBeanList = new ArrayList<>();
	}
	/**
	 * This constructor supplies the Handler that onClick sends LOOKLOWER messages to.
	 */
	public PeopleAdapter(Context context,int type,Handler mHandler){
		super(context);
		this.context = context;
		this.type = type;
		this.mHandler = mHandler;
	}
	@Override
	public void onClick(View v) {
		// The bean was set as the tag in getView's type 1 branch, so either look view carries its
		// own row without needing a position.
		AppShiftPlanItemBean bean = (AppShiftPlanItemBean) v.getTag();
		switch (v.getId()){
			case R.id.iv_look:
			case R.id.rl_look:
				Message message = new Message();
				message.what = LOOKLOWER;
				message.obj = bean;
				mHandler.sendMessage(message);
				break;
			default:
				break;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=convertView;
		if(view==null){
			view=LayoutInflater.from(context).inflate(R.layout.item_for_peoplelist, null);
		}

		RoundImageView iv_staffImage = BaseViewHolder.get(view, R.id.iv_staffImage);
		TextView tv_staffname = BaseViewHolder.get(view, R.id.tv_staffname);
		LinearLayout ll_check = BaseViewHolder.get(view, R.id.ll_check);
		final CheckBox ch_box = BaseViewHolder.get(view, R.id.ch_box);

		TextView tv_clsses = BaseViewHolder.get(view, R.id.tv_clsses);
		RelativeLayout rl_look = BaseViewHolder.get(view, R.id.rl_look); //查看下级
		ImageView iv_look = BaseViewHolder.get(view, R.id.iv_look);

		LinearLayout itemLeft = BaseViewHolder.get(view, R.id.item_left);
		RelativeLayout itemRight = BaseViewHolder.get(view, R.id.item_right);
		TextView tvDel = BaseViewHolder.get(view, R.id.item_right_delete);

		// The left part fills the row and the right part gets exactly mRightWidth.
		itemLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		itemRight.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,LinearLayout.LayoutParams.FILL_PARENT));

		// position is final and the listener is replaced on every bind, so a recycled view reports
		// the row it currently shows.
		tvDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRightItemClick(v,position);
			}
		});

		// Hidden first, so that only the type 3 branch shows the checkbox area.
		ll_check.setVisibility(View.GONE);

		if(alObjects.size()>0){
			switch (type){
				case 1:
					final AppShiftPlanItemBean bean = (AppShiftPlanItemBean) alObjects.get(position);
					tv_staffname.setText(bean.getName());
					if(!StringUtil.isNull(bean.getShiftName())){
						tv_clsses.setVisibility(View.VISIBLE);
						tv_clsses.setText(bean.getShiftName());
					}else{
						tv_clsses.setVisibility(View.GONE);
					}

					// The value is turned into text before the StringUtil check, and the look area
					// shows only when getHasChild is true; in every other case it is hidden.
					if(!StringUtil.isNull(bean.getHasChild()+"")){
						if(bean.getHasChild()){
							rl_look.setVisibility(View.VISIBLE);
						}else{
							rl_look.setVisibility(View.GONE);
						}
					}else{
						rl_look.setVisibility(View.GONE);
					}
					
					rl_look.setOnClickListener(this);
					iv_look.setOnClickListener(this);  //查看下级
					rl_look.setTag(bean);
					iv_look.setTag(bean);
					ImageManagerUtil.displayHead(iv_staffImage, bean.getHeadImage());
					break;

				case 2:
					ll_check.setVisibility(View.GONE);
					tv_clsses.setVisibility(View.GONE);
					final AppShiftPlanItemBean bean1 = (AppShiftPlanItemBean)alObjects.get(position);
					tv_staffname.setText(bean1.getName());
					ImageManagerUtil.displayHead(iv_staffImage, bean1.getHeadImage());
					break;

				case 3:
					ll_check.setVisibility(View.VISIBLE);
					tv_clsses.setVisibility(View.GONE);
					final AppShiftPlanItemBean elist = (AppShiftPlanItemBean)alObjects.get(position);
					tv_staffname.setText(elist.getName());
					ImageManagerUtil.displayHead(iv_staffImage, elist.getHeadImage());
					// The listener is removed before setChecked, so that restoring the state of a
					// recycled view does not fire the previous row's listener and change
					// appBeanList.
					ch_box.setOnCheckedChangeListener(null);
					// The checked state comes from membership in appBeanList, judged by the bean's
					// equals, so it survives scrolling.
					ch_box.setChecked(appBeanList != null && appBeanList.contains(elist));
					ch_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							// Setting the box to its current value again does not notify the
							// listener a second time, because CompoundButton only reports actual
							// changes.
							if(ch_box.isChecked()){
								ch_box.setChecked(true);
								try{
									// The contains check keeps each bean in the list once, even
									// when the box is toggled on repeatedly.
									if(!appBeanList.contains(elist)){
										appBeanList.add(elist);
									}
								}catch(Exception e){}
							}else{
								ch_box.setChecked(false);
								// 取消勾选时移除同编号的人员
								Iterator<AppShiftPlanItemBean> iterator = appBeanList.iterator();
								// Removal matches on getSn, not on equals, so every entry with the
								// same sn is dropped, including a different bean object for the
								// same person.
								while(iterator.hasNext()){
									AppShiftPlanItemBean contractBean = iterator.next();
									if(contractBean.getSn().equals(elist.getSn())){
										iterator.remove();
									}
								}
							}
						}
					});
					break;

				default:
					break;
			}
		}
		return view;
	}
	/**
	 * Public selection list, returned as is by getAppList, so callers get the live list rather
	 * than a copy.
	 */
	public List<AppShiftPlanItemBean> appBeanList;
	public List<AppShiftPlanItemBean> getAppList(){
		return appBeanList;
	}
}
