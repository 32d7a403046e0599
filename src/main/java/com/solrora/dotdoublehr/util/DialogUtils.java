/*
 * Shows modal dialogs whose button clicks are reported back to the caller as Handler messages.
 * Each method creates an AlertDialog, shows it, then swaps in a custom layout and overwrites some
 * of its texts. Each button posts one of the negative what codes below to the given Handler and
 * then cancels the dialog. The context must be able to host a dialog window, such as an Activity,
 * because show() is called at once. The handler is only used at click time, so a null handler
 * fails on the first click, not when the dialog opens.
 */
package com.solrora.dotdoublehr.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;

public class DialogUtils {

	/**
	 * What code posted by most confirm buttons; the four codes are distinct negative ints, so one
	 * Handler can switch on them.
	 */
	public static final int DIALOG_SURE = -255;

	/**
	 * What code posted by cancel buttons; a dialog closed with the back key posts nothing, since
	 * only the button listeners send messages.
	 */
	public static final int DIALOG_CACCLE = -254;

	/**
	 * What code posted instead of DIALOG_SURE by the confirm buttons in openCamera, ERecordToast,
	 * ERecordToast2, showApprovalCode and showDecod.
	 */
	public static final int DIALOG_YES = -252;
	public static final int DIALOG_ATT_PASS = -253;// 考勤审批通过

	private static Context mContext;

	/**
	 * Two-button confirm dialog using dialog_for_delete with its layout texts unchanged: cancel
	 * posts DIALOG_CACCLE and confirm posts DIALOG_SURE.
	 */
	public static void showDelGroup(Context context, final Handler handler, final String content) {
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setCanceledOnTouchOutside(false);
		// AlertDialog builds its own content when first shown, so the custom layout is set after
		// show(); setting it earlier would be replaced by that default content.
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_for_delete);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// sendEmptyMessage only queues the message, so the dialog is already cancelled by
				// the time a main-thread Handler runs handleMessage.
				handler.sendEmptyMessage(DIALOG_CACCLE);
				builder.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				builder.cancel();
			}
		});
	}

	/**
	 * One-button dialog with a fixed title and a two-line message (the \n splits it) in
	 * dialog_verification; confirm posts DIALOG_SURE.
	 */
	public static void showDilogByOneBtn(Context context, final Handler handler, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText("验证成功");
		tv_msg.setTextSize(16);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("您还没有与上级建立关系\n立即前往找上级");
		tv_message.setTextSize(15);
		tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/**
	 * 无法打开相机时的权限提示
	 * 
	 * @param content
	 */
	public static void openCamera(Context context, final Handler handler, final String content) {
		// Same layout and flow as showDilogByOneBtn, but with camera-permission texts, and the
		// confirm button posts DIALOG_YES.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText("无法打开相机");
		tv_msg.setTextSize(16);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("请在设置->应用->开启相机使用权限");
		tv_message.setTextSize(14);
		tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_YES);
				dlg.cancel();
			}
		});
	}

	/**
	 * Title comes from the caller; tv_message keeps whatever text dialog_verification defines,
	 * because this overload never sets it.
	 */
	public static void showDilogByOneBtn(Context context, final Handler handler, String title,
			final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText(title);
		tv_msg.setTextSize(16);
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/**
	 * 申请已提交的通知
	 * 
	 * @param handler
	 */
	public static void showApproval(Context context, final Handler handler, final String content) {
		// Unlike the other dialog_verification dialogs, this one looks up a TextView with id sure
		// as its button, so that layout must define a TextView under that id or the cast fails
		// with ClassCastException.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		// When content is non-empty, it is shown as the title.
		if (StringUtil.isEmpty(content)) {
			tv_msg.setText("您的申请已提交，请耐心等待！");
		} else {
			tv_msg.setText(content);
		}
		// Title is drawn at 17 rather than the 16 used by the other dialog_verification titles.
		tv_msg.setTextSize(17);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("可在个人管理-我的申请中查看进度。");
		tv_message.setTextSize(15);
		TextView btn_sure = (TextView) window.findViewById(R.id.sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/**
	 * 修改团队名称
	 * 
	 * @param context
	 * @param handler
	 * @param title
	 * @param content
	 */
	public static void showAlterGroup(Context context, final Handler handler, String title,
			final String content) {
		// This dialog alone can be dismissed by touching outside; that path, like the back key,
		// posts no message, so the Handler only hears about confirmation.
		final AlertDialog builder1 = new AlertDialog.Builder(context).create();
		builder1.setCanceledOnTouchOutside(true);
		// The EditText read later is found through the window after setContentView, so it belongs
		// to that second copy of dialog_for_late, not to the view inflated here and passed to
		// setView.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_for_late, null);
		builder1.setView(view);
		builder1.show();
		Window window = builder1.getWindow();
		window.setContentView(R.layout.dialog_for_late);
		final EditText edit_text = (EditText) window.findViewById(R.id.et_content);
		// An empty or null content leaves the field as the layout defines it; otherwise the
		// current value is pre-filled for editing.
		if (!StringUtil.isEmpty(content)) {
			edit_text.setText(content);
		}

		RelativeLayout tv_cancle_btn = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		tv_cancle_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder1.cancel();
			}
		});
		RelativeLayout tv_sure_btn = (RelativeLayout) window.findViewById(R.id.rl_sure);
		tv_sure_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// message.obj carries the field text exactly as typed, untrimmed and possibly "",
				// so the Handler must cast obj to String for DIALOG_SURE from this dialog.
				Message message = new Message();
				message.what = DIALOG_SURE;
				message.obj = edit_text.getText().toString();
				handler.sendMessage(message);
				builder1.cancel();
			}
		});
	}

	/**
	 * Same two-button flow and codes as showDelGroup on dialog_for_delete, but tv_message is
	 * overwritten with the QR-code question at size 17.
	 */
	public static void showErCodeGroup(Context context, final Handler handler, final String content) {
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_for_delete);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("确认将二维码发送至上级?");
		tv_message.setTextSize(17);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_CACCLE);
				builder.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				builder.cancel();
			}
		});
	}

	/**
	 * Two-button dialog on dialog_for_ercord2 with layout texts unchanged; confirm posts
	 * DIALOG_YES, cancel posts DIALOG_CACCLE.
	 */
	public static void ERecordToast2(Context context, final Handler handler, String content) {
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_for_ercord2);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_CACCLE);
				builder.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_YES);
				builder.cancel();
			}
		});
	}

	/**
	 * Same as ERecordToast2 except for the layout, dialog_for_ercord.
	 */
	public static void ERecordToast(Context context, final Handler handler, String content) {
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_for_ercord);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_CACCLE);
				builder.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_YES);
				builder.cancel();
			}
		});
	}

	/**
	 * Same fixed title and message as the two-argument showDilogByOneBtn, but dialog_for_logoin
	 * adds a cancel button posting DIALOG_CACCLE.
	 */
	public static void showLogoIn(Context context, final Handler handler, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_logoin);
		// tv_msg and tv_message must both exist in dialog_for_logoin; a missing id returns null
		// and setText throws.
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText("验证成功");
		tv_msg.setTextSize(16);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("您还没有与上级建立关系\n立即前往找上级");
		tv_message.setTextSize(15);
		tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_CACCLE);
				dlg.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	// 申请已被接收的提示框
	public static void showApprovalCode(Context context, final Handler handler, final String content) {
		// Uses the dialog_for_decoing layout as showDecoing does, but overwrites tv_title and
		// posts DIALOG_YES instead of DIALOG_SURE, so one Handler can tell the two dialogs apart.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_decoing);
		// Despite its name, tv_message here holds the tv_title view.
		TextView tv_message = (TextView) window.findViewById(R.id.tv_title);
		tv_message.setText("您的申请已被接收");
		tv_message.setTextSize(17);
		tv_message.setTextColor(context.getResources().getColor(R.color.bg_black));
		TextView btn_sure = (TextView) window.findViewById(R.id.sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_YES);
				dlg.cancel();
			}
		});
	}

	/**
	 * Two-button dialog on dialog_for_logoin where both title and message come from the caller;
	 * confirm posts DIALOG_SURE, cancel posts DIALOG_CACCLE.
	 */
	public static void showUpdate(Context context, final Handler handler, String title, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_logoin);
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText(title);
		tv_msg.setTextSize(16);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText(content);
		tv_message.setTextSize(15);
		tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_CACCLE);
				dlg.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/**
	 * Two-button dialog on dialog_for_jiema with its layout texts unchanged; cancel posts
	 * DIALOG_CACCLE, confirm posts DIALOG_YES.
	 */
	public static void showDecod(Context context, final Handler handler, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_jiema);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_CACCLE);
				dlg.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_YES);
				dlg.cancel();
			}
		});
	}

	/**
	 * One-button dialog showing dialog_for_decoing as laid out; its TextView button with id sure
	 * posts DIALOG_SURE.
	 */
	public static void showDecoing(Context context, final Handler handler, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_decoing);
		TextView btn_sure = (TextView) window.findViewById(R.id.sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/**
	 * One-button dialog on dialog_for_upload with texts unchanged; confirm posts DIALOG_SURE.
	 */
	public static void UpLoad(Context context, final Handler handler, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_upload);
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/**
	 * Same layout and DIALOG_SURE code as UpLoad, but tv_title is replaced with the paper-contract
	 * notice at size 13 in text_black.
	 */
	public static void Contract(Context context, final Handler handler, final String content) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_upload);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("如需纸质合同请到共享服务中心领取!");
		tv_title.setTextSize(13);
		tv_title.setTextColor(context.getResources().getColor(R.color.text_black));
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

}
