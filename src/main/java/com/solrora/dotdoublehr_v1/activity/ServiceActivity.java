/*
 * Shows a grid of nine service entries built from the parallel arrays image and text, together
 * with badge counts for news and recruitment. A tap looks up the drawable id at the tapped
 * position. News opens for a result, recruitment only shows a toast, and every other entry opens
 * NotOpenActivity with an integer "falg" extra. The adapter is rebuilt from Constant.NewsNum and
 * Constant.RecruitmentMsgNum in init, in onStart and after a matching activity result. It is
 * rebuilt from the server's counts when mHandler receives HttpConstant.NUREAD_MSG.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.ServiceAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppUnReadMsgEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

/**
 * 服务
 */
public class ServiceActivity extends MyBaseActivity {

	@AbIocView(id = R.id.gv_view)
	private MyGridView gv_view;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.iv_shop, click = "mOnClick")
	private ImageView iv_shop;
	@AbIocView(id = R.id.iv_custom_service, click = "mOnClick")
	private ImageView iv_custom_service;
	@AbIocView(id = R.id.iv_wage, click = "mOnClick")
	private ImageView iv_wage;
	@AbIocView(id = R.id.iv_car_maintenance, click = "mOnClick")
	private ImageView iv_car_maintenance;
	@AbIocView(id = R.id.iv_employees_mall, click = "mOnClick")
	private ImageView iv_employees_mall;
	@AbIocView(id = R.id.iv_recruitment_services, click = "mOnClick")
	private ImageView iv_recruitment_services;
	@AbIocView(id = R.id.iv_finance_investment, click = "mOnClick")
	private ImageView iv_finance_investment;
	@AbIocView(id = R.id.rl_shop, click = "mOnClick")
	private RelativeLayout rl_shop;;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	private ServiceAdapter adapter;
	/**
	 * Request code used when opening the news screen. onActivityResult accepts it and
	 * REFUSE_REQUESTCODE2 as reasons to refresh the badges.
	 */
	private final int REFUSE_REQUESTCODE1 = 6666;// 点点新闻
	private final int REFUSE_REQUESTCODE2 = 9999;
	/**
	 * Hold the last unread counts taken from the server reply in mHandler.
	 */
	private long resNum = 0L;
	private long newsNum = 0L;
	
	/**
	 * The two arrays are matched by index, so index 0 is the news icon and the "点点新闻" label.
	 * Reordering one without the other would mislabel cells, because tap handling follows the icon
	 * in image.
	 */
	private int []  image = {R.drawable.xinw, R.drawable.jifen, R.drawable.zhaopin,R.drawable.jiankang,R.drawable.baoxian,R.drawable.jiating,R.drawable.yinhan,R.drawable.qicheng,R.drawable.lvyou};  
    private String [] text = {"点点新闻","我的积分","招聘服务", "健康服务", "保险服务", "家庭服务", "银行服务","汽车服务","旅游服务"};  
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_serivice_through);
    	init();
    }
	
    @Override
    protected void onStart() {
    	// Rebuilding here picks up badge counts in Constant that may have changed while another
    	// screen was in front. On first launch the adapter is built in init and then again here.
    	adapter = new ServiceAdapter(this, image, text,Constant.NewsNum,Constant.RecruitmentMsgNum);  
    	gv_view.setAdapter(adapter); 
    	super.onStart();
    }
	
	
	@Override
	protected void init() {
		tv_activity_title.setText("点点通宝");
		adapter = new ServiceAdapter(this, image, text,Constant.NewsNum,Constant.RecruitmentMsgNum);  
		gv_view.setAdapter(adapter); 
		gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Switching on the drawable id rather than the position keeps each action tied to
				// its icon if the array order changes.
				switch (image[position]) {
				//点点新闻
				case R.drawable.xinw:
					Intent xinw = new Intent(ServiceActivity.this, DiandianNewsActivity.class);
					startActivityForResult(xinw,REFUSE_REQUESTCODE1);
					break;
				//我的积分
				case R.drawable.jifen:
					Intent jifen = new Intent(ServiceActivity.this, NotOpenActivity.class);
					// The "falg" values used across this screen are 1 for points, 2 for family, 3
					// for bank, 4 for car, 5 for insurance, 6 for health, 7 for travel and 9 for
					// the shop.
					jifen.putExtra("falg", 1);
					startActivity(jifen);
					break;
				//招聘服务
				case R.drawable.zhaopin:
					AppUtils.showToast(mContext, "正在测试中。。。");
					break;
				//健康服务
				case R.drawable.jiankang:
					Intent jiankang = new Intent(ServiceActivity.this, NotOpenActivity.class);
					jiankang.putExtra("falg", 6);
					startActivity(jiankang);
					break;
				//保险
				case R.drawable.baoxian:
					Intent baoxian = new Intent(ServiceActivity.this, NotOpenActivity.class);
					baoxian.putExtra("falg", 5);
					startActivity(baoxian);
					break;
				//汽车
				case R.drawable.qicheng:
					Intent qicheng = new Intent(ServiceActivity.this, NotOpenActivity.class);
					qicheng.putExtra("falg", 4);
					startActivity(qicheng);
					break;
				//家庭
				case R.drawable.jiating:
					Intent jiating = new Intent(ServiceActivity.this, NotOpenActivity.class);
					jiating.putExtra("falg", 2);
					startActivity(jiating);
					break;
				//银行
				case R.drawable.yinhan:
					Intent yinhan = new Intent(ServiceActivity.this, NotOpenActivity.class);
					yinhan.putExtra("falg", 3);
					startActivity(yinhan);
					break;
				//旅游
				case R.drawable.lvyou:
					Intent lvyou = new Intent(ServiceActivity.this, NotOpenActivity.class);
					lvyou.putExtra("falg", 7);
					startActivity(lvyou);
					break;
				default:
					break;
				}
			}
		});
	}
	public void mOnClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_back:
			finish();
			break;
			//商城
		case R.id.iv_shop:
		// The shop icon and its surrounding row lead to the same place.
		case R.id.rl_shop:
			Intent intent = new Intent(this, NotOpenActivity.class);
			intent.putExtra("falg", 9);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The grid is refreshed only for RESULT_OK with non-null data and one of the two request
		// codes. Any other result leaves the current badges in place.
		if  (resultCode ==  RESULT_OK) 
		        if (data != null && (requestCode == REFUSE_REQUESTCODE1 || requestCode == REFUSE_REQUESTCODE2)){
		        	adapter = new ServiceAdapter(this, image, text,Constant.NewsNum,Constant.RecruitmentMsgNum);  
		    		gv_view.setAdapter(adapter); 
		        }
		    
	}

	
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only HttpConstant.NUREAD_MSG is handled, and a null reply is ignored.
			if (msg.what == HttpConstant.NUREAD_MSG) {
				AppUnReadMsgEntity base06 = (AppUnReadMsgEntity) msg.obj;
				if (null == base06) {
					return;
				}
				if (base06.isSuccess()) {
					// On success the counts come from getAppUnReadMsg() rather than from Constant.
					// The adapter is rebuilt with these two values.
					newsNum = base06.getAppUnReadMsg().getNewsNum();
					resNum = base06.getAppUnReadMsg().getRecruitmentMsgNum();
					adapter = new ServiceAdapter(mContext, image, text,newsNum,resNum);  
			    	gv_view.setAdapter(adapter); 
				}else {
					AppUtils.showToast(mContext, base06.getMsg());
				}
			}
		}
	};
	
	// 提交数据去网络异步加载数据
	private void getUnread_msg(String employeeSn){
		// The employee serial is passed in, while sign and access_token come from Constant. The
		// reply arrives in mHandler as HttpConstant.NUREAD_MSG.
		new HttpResult(mContext,mHandler, "").getUnread_msg(Constant.sign, Constant.access_token, employeeSn);
	}
	
}
