/*
 * Shows a QR code and details for either a production entry (type 1, from the "appProduction"
 * extra) or a record (type 2, from the "appBean" extra), chosen by the "type" extra, which
 * defaults to 1. init picks the list adapter and fills the header, the QR bitmap, the time, the
 * address and the items. It also stores auditTypeStr and the id to send later: in id for type 1,
 * in mId for type 2. Tapping send_superior posts an approval request with that id. mHandler
 * receives the reply and, on success, opens MainActivity with NoJump, closes MessageActivity,
 * clears the matching stored id in Constant and shared preferences, and finishes.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.MeteringQrCodeAdapter;
import com.solrora.dotdoublehr_v1.adapter.PieceCodeAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppPieceItemBean;
import com.solrora.dotdoublehr_v1.bean.AppPieceListBean;
import com.solrora.dotdoublehr_v1.bean.AppSendRecordListBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

public class PieceworkCodeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;

	@AbIocView(id = R.id.iv_code)
	private ImageView iv_code;
	@AbIocView(id = R.id.tv_code_time)
	private TextView tv_code_time;
	@AbIocView(id = R.id.tv_work_space)
	private TextView tv_work_space;
	@AbIocView(id = R.id.send_superior, click = "mOnClick")
	private TextView send_superior;
	@AbIocView(id = R.id.lv_piece)
	private MyListView lv_piece;
	@AbIocView(id = R.id.tv_product_number1)
	private TextView tv_product_number1;
	@AbIocView(id = R.id.tv_product_time)
	private TextView tv_product_time;
	@AbIocView(id = R.id.tv_no)
	private TextView tv_no;
	@AbIocView(id = R.id.tv_name)
	private TextView tv_name;
	@AbIocView(id = R.id.rl_product_number)
	private RelativeLayout rl_product_number;

	@AbIocView(id = R.id.rl_product_time)
	private RelativeLayout rl_product_time;

	@AbIocView(id = R.id.rl_no)
	private RelativeLayout rl_no;

	@AbIocView(id = R.id.rl_name)
	private RelativeLayout rl_name;

	@AbIocView(id = R.id.tv_customer)
	private TextView tv_customer;

	@AbIocView(id = R.id.rl_customer)
	private RelativeLayout rl_customer;

	/**
	 * Read once in init. It selects the layout branch, which id mOnClick sends, and which stored
	 * id the handler clears. A value other than 1 or 2 fills no views.
	 */
	private int type;

	private AppPieceListBean appProduction = null;
	private AppSendRecordListBean appBean = null;
	private MyBaseAdapter myAdapter = null;

	/**
	 * id is filled only in the type 1 branch and mId only in the type 2 branch. Both stay empty
	 * when the matching extra is missing.
	 */
	private String id = "";
	private String mId = "";
	private String auditTypeStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_code);
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			tv_activity_title.setText("数据-二维码");
			// The quantity row starts hidden. It is shown again below when the entry has one item
			// or none.
			rl_product_number.setVisibility(View.GONE);
			myAdapter = new MeteringQrCodeAdapter(mContext);
			lv_piece.setAdapter(myAdapter);
			appProduction = (AppPieceListBean) getIntent().getSerializableExtra(
					"appProduction");
			if (appProduction != null) {
				auditTypeStr = appProduction.getAuditTypeStr();
				id = appProduction.getProductionId();
				tv_information_number.setText(appProduction.getEmployeeInfo()
						.getNo());
				tv_information_name.setText(appProduction.getEmployeeInfo()
						.getName());
				// Encodes the bean's qrcodeSn into a 400 by 400 bitmap and passes the dd_logo
				// drawable to createImage along with it.
				Bitmap mBitmap = ImageManagerUtil.createImage(
						appProduction.qrcodeSn, 400, 400, BitmapFactory
								.decodeResource(getResources(),
										R.drawable.dd_logo));
				iv_code.setImageBitmap(mBitmap);
				if (appProduction.getAppProduction().getProductionItems() != null) {
					// With more than one item, the list shows them. With one or none, the four
					// single-item rows are made visible instead, undoing the hide of
					// rl_product_number above. One item fills them: its sn and work time, and the
					// name, quantity and unit of its first subitem.
					if (appProduction.getAppProduction().getProductionItems()
							.size() > 1) {
						myAdapter.setLocalList(
								appProduction.getAppProduction()
										.getProductionItems(), true);
					} else {
						rl_product_number.setVisibility(View.VISIBLE);
						rl_product_time.setVisibility(View.VISIBLE);
						rl_no.setVisibility(View.VISIBLE);
						rl_name.setVisibility(View.VISIBLE);
						// With zero items the four rows are shown but keep their layout text,
						// because only the single-item case fills them.
						if (appProduction.getAppProduction().getProductionItems().size() == 1) {
							AppPieceItemBean item = appProduction.getAppProduction()
									.getProductionItems().get(0);
							tv_no.setText(item.getSn());
							tv_product_time.setText(item.getWorkTime());
							if (item.getSubitems() != null && item.getSubitems().size() > 0) {
								AppAddPieceBean product = item.getSubitems().get(0);
								tv_name.setText(product.getName());
								// Quantity and unit are joined with no separator, so "12" and "kg"
								// become "12kg".
								tv_product_number1.setText(product.getQuantity() + product.getUnit());
							}
						}
					}
				}
				tv_code_time.setText(appProduction.getCreateDate());
				tv_work_space.setText(appProduction.getAddress());

				ImageManagerUtil.displayHead(iv_head_img, appProduction
						.getEmployeeInfo().getHeadImage());
			}
		} else if (type == 2) {
			tv_activity_title.setText("记录-二维码");
			// In type 2 the quantity row stays hidden. The other single-item rows are left as the
			// layout sets them.
			rl_product_number.setVisibility(View.GONE);
			myAdapter = new PieceCodeAdapter(mContext, 2);
			lv_piece.setAdapter(myAdapter);
			appBean = (AppSendRecordListBean) getIntent().getSerializableExtra(
					"appBean");
			if (appBean != null) {
				mId = appBean.getRecordId();
				auditTypeStr = appBean.getAuditTypeStr();
				// Record beans may lack employee info. In that case the name, number and head
				// image are left unset.
				if (appBean.getEmployeeInfo() != null) {
					AppEmployeesBean bean = appBean.getEmployeeInfo();
					tv_information_number.setText(bean.getNo());
					tv_information_name.setText(bean.getName());
					ImageManagerUtil.displayHead(iv_head_img,
							bean.getHeadImage());
				}
				Bitmap mBitmap = ImageManagerUtil.createImage(
						appBean.qrcodeSn, 400, 400, BitmapFactory
								.decodeResource(getResources(),
										R.drawable.dd_logo));
				iv_code.setImageBitmap(mBitmap);
				tv_code_time.setText(appBean.getCreateDate());
				tv_work_space.setText(appBean.getAddress());
				if (appBean.getAppRecord() != null) {
					if (appBean.getAppRecord().getRecordItems() != null) {
						// A missing or empty item list leaves the adapter with no rows.
						if (appBean.getAppRecord().getRecordItems().size() > 0) {
							myAdapter.setLocalList(appBean.getAppRecord()
									.getRecordItems(), true);
						}
					}
				}
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.send_superior:
			// A tap that NoDoubleClickUtils reports as a repeat returns early, so a quick second
			// tap sends no second request.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			// Type 1 sends the production id. Every other type, including 2, sends mId.
			if (type == 1) {
				attendanceApproval(auditTypeStr, id);
			} else {
				attendanceApproval(auditTypeStr, mId);
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * The parameter named type hides the int field of the same name. Inside this method it holds
	 * the audit type string.
	 */
	private void attendanceApproval(String type, String Id) {
		new HttpResult(mContext,mHandler,"加载中...")
				.attendanceApproval(type, Id, Constant.access_token, Constant.sign);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.ATTENDANCE_APPROVAL:
				BaseEntity bean = (BaseEntity) msg.obj;
				// A null reply is ignored, and the screen stays open.
				if (bean == null) {
					break;
				}
				AppUtils.showToast(mContext, bean.getMsg());
				if (bean.isSuccess()) {
					Constant.isNoLogin = true;
					// This checks the activity's int field, not the audit type string. The two
					// branches differ only in the stored id they clear: productionId for type 1,
					// recordId otherwise. The key is cleared both in Constant and in shared
					// preferences.
					if (type == 1) {
						Intent mIntent = new Intent(PieceworkCodeActivity.this,
								MainActivity.class);
						mIntent.putExtra("NoJump", true);
						// MainActivity is started and MessageActivity closed before this screen
						// finishes, so the user lands on MainActivity with the NoJump extra set.
						startActivity(mIntent);
						BaseApplication.getInstance().closeExistActivity(
								MessageActivity.class);
						Constant.productionId = "";
						SharedPreferencesUtil.saveData(mContext, "productionId",
								"");
						finish();
					} else {
						Intent mIntent = new Intent(PieceworkCodeActivity.this,
								MainActivity.class);
						mIntent.putExtra("NoJump", true);
						startActivity(mIntent);
						BaseApplication.getInstance().closeExistActivity(
								MessageActivity.class);
						Constant.recordId = "";
						SharedPreferencesUtil.saveData(mContext, "recordId", "");
						finish();
					}
				} else {
					AppUtils.showToast(mContext, bean.getMsg());
				}
				break;
			default:
				break;
			}
		}
	};
}
