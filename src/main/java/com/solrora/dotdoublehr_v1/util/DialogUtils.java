/*
 * Builds and shows one-off modal dialogs for many screens of the app, each from its own layout
 * resource, and reports which button was pressed through a caller-supplied Handler. Every method
 * follows the same sequence: create a bare AlertDialog, show it, replace its window content with a
 * layout, look up views in that window, then attach click listeners. A listener posts an empty
 * message whose what is one of the negative result codes, or a Message whose obj carries text
 * typed into the dialog, and then cancels the dialog. No dialog object is kept between calls, so
 * each call creates and owns a fresh dialog that closes itself. Several methods share a layout and
 * a code, so the handler can only tell them apart by which method the caller invoked.
 */
package com.solrora.dotdoublehr_v1.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.PostAdapter;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;

import java.util.List;

/**
 * Static-only helper; every public method needs a Context that can host a dialog (normally an
 * Activity), and most also need a non-null Handler, which is dereferenced inside the click
 * listeners.
 */
public class DialogUtils {
    /**
     * Result codes placed in Message.what; callers switch on these values, so changing one means
     * changing every handler that reads it.
     */
    public static final int DIALOG_CACCLE = -254;// 取消
    public static final int DIALOG_SURE = -255;// 确定
    public static final int DIALOG_YES = -252;// 是
    public static final int DIALOG_COPY = -251;// 复制
    public static final int DIALOG_IKNOW = -256;// 我知道了
    public static final int DIALOG_TOKEN_PHOTO = -257;// 相机拍照
    public static final int DIALOG_PICK_PICTURE = -258;// 相册选图
    public static final int DIALOG_ATT_PASS = -253;
    private static Context mContext;

    /**
     * 删除拥有群主后，确认是否继续
     * 
     * @param context
     * @param dialogHandler
     * @param leaderuidret
     */
    public static void showDelGroup(Context context, final Handler dialogHandler, String leaderuidret) {
        // Builder.create() is called with no title, message or buttons, because the whole look
        // comes from the layout installed into the window after show().
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Touching outside is ignored, so the dialog ends only through a button or the back key;
        // AlertDialog stays cancelable by default, and a back-key cancel sends nothing to the
        // handler.
        dialog.setCanceledOnTouchOutside(false);
        // show() has to run before setContentView: AlertDialog installs its own layout the first
        // time it is shown, which would replace any content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_delete);
        // 获取ui
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        // Both buttons are looked up as their RelativeLayout containers, so the whole button area
        // reacts to taps, not only the text inside it.
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendEmptyMessage only queues the code on the handler's thread, so the caller
                // reacts after this click callback returns, while the dialog is already closing.
                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reports DIALOG_SURE; showDelShiftPlan sends the same code, so the
                // handler tells the two apart only by which method its screen called.
                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 排班，删除
     * 
     * @param context
     * @param dialogHandler
     * @param leaderuidret
     */
    public static void showDelShiftPlan(Context context, final Handler dialogHandler, String leaderuidret) {
        // Uses the same delete layout and the same two codes as showDelGroup; the only difference
        // is the message text placed into tv_message.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_delete);
        // 获取ui
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        TextView tv_del = (TextView) window.findViewById(R.id.tv_message);
        // Overwrites whatever default text the delete layout carries, so the prompt is specific to
        // deleting a shift plan.
        tv_del.setText("确认删除之后需提交给上级审批，确定要删除该排班?");

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 知道了
     * 
     * @param context
     * @param dialogHandler
     * @param message
     */
    public static void showDilogByOneBtn(Context context, final Handler dialogHandler, String message) {
        // Single-button acknowledgement built on the verification layout, which also backs
        // openCamera, the four-argument overload and showApproval; here the title, message and
        // button label are all set in code.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_verification);
        // 获取ui
        TextView sure = (TextView) window.findViewById(R.id.sure);
        // The layout's button text is replaced with an acknowledgement label, while the click is
        // still taken on the surrounding rl_sure container.
        sure.setText("我知道了");
        TextView tv_del = (TextView) window.findViewById(R.id.tv_title);
        tv_del.setText("到岗提醒");
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(message);
        // Text size 15 is in scale-independent pixels, the unit TextView.setTextSize uses when no
        // unit is given.
        tv_message.setTextSize(15);
        tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DIALOG_IKNOW is sent only from this method, which lets a shared handler separate
                // this acknowledgement from ordinary confirmations.
                dialogHandler.sendEmptyMessage(DIALOG_IKNOW);
                dialog.cancel();
            }
        });
    }

    /**
     * 打开相机
     * 
     * @param context
     * @param dialogHandler
     * @param message
     */
    public static void openCamera(Context context, final Handler dialogHandler, String message) {
        // Shows a fixed camera-permission notice on the verification layout; the message argument
        // is not displayed, and getWindow() is called again for each lookup rather than stored.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_verification);

        // 获取ui
        TextView sure = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        // Title and body text are fixed strings, so every caller sees the same permission
        // guidance.
        sure.setText("无法打开相机");
        sure.setTextSize(16);
        TextView tv_message = (TextView) dialog.getWindow().findViewById(R.id.tv_message);
        tv_message.setText("请在设置->应用->开启相机使用权限");
        tv_message.setTextSize(14);
        tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));

        RelativeLayout rl_sure = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_sure);

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The only button reports DIALOG_YES before the dialog closes.
                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
            }
        });
    }

    /**
     * 通用一键取消弹框
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param message
     */
    public static void showDilogByOneBtn(Context context, final Handler dialogHandler, String title, String message) {
        // Overload for a caller-supplied title; only the title view is filled, so the message view
        // keeps the text defined in the verification layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_verification);
        // 获取ui
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        // The title is sized at 16 here, while showApproval uses 17 for the same view.
        tv_title.setTextSize(16);

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reports DIALOG_SURE, whereas the three-argument overload reports DIALOG_IKNOW,
                // so which overload was called decides the code the handler receives.
                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });
    }

    /**
     * 审批申请中提示信息
     * 
     * @param context
     * @param dialogHandler
     * @param tips
     */
    public static void showApproval(Context context, final Handler dialogHandler, String tips) {
        // Confirmation that a request was submitted; the title comes from tips, and the body line
        // always points to the same place in the app to follow progress.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_verification);
        // 获取ui
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        // When tips is empty by StringUtil.isEmpty's test, a default "submitted, please wait"
        // title is used, so callers can pass an empty string to get the standard wording.
        if (StringUtil.isEmpty(tips)) {
            tv_title.setText("您的申请已提交，请耐心等待！");
        } else {
            tv_title.setText(tips);
        }
        tv_title.setTextSize(17);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText("可在个人管理-我的申请中查看进度。");
        tv_message.setTextSize(15);
        // Here the listener is set on the sure TextView itself rather than on the rl_sure
        // container used by the other single-button dialogs, so only the area that view occupies
        // takes the tap.
        TextView tv_sure = (TextView) window.findViewById(R.id.sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });
    }

    /**
     * 迟到对话框
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param value
     * @param mMinute
     */
    public static void showAlterGroup(Context context, final Handler dialogHandler, String title, String value,
            final int mMinute) {
        // Dialog for entering a lateness duration in whole minutes, capped at mMinute; the entered
        // text comes back in Message.obj under DIALOG_SURE.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Unlike the confirmation dialogs, a tap outside closes this one, and that sends no
        // message to the handler.
        dialog.setCanceledOnTouchOutside(true);
        // The inflated view is given to setView, but setContentView below inflates the layout
        // again and replaces the window content, so every view used later comes from that second
        // inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_for_late, null);
        dialog.setView(view);

        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_late);
        // 获取ui

        final EditText edit_text = (EditText) window.findViewById(R.id.et_content);

        // The hint shows the cap, for example "最大30" when mMinute is 30.
        edit_text.setHint("最大" + mMinute);
        // The preset value is written before the watcher is attached, so a pre-filled value is
        // never checked against mMinute.
        if (!StringUtil.isEmpty(value))
            edit_text.setText(value);
        edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer.valueOf throws on empty, partial or non-digit text, and the empty catch
                // ignores that, so deleting the contents never produces a toast.
                try {
                    int time = Integer.valueOf(s.toString());
                    // Example with mMinute 30: typing "3" passes, then "35" gives 35 > 30, so a
                    // toast is shown and the field is cleared. The clearing setText runs this
                    // watcher again with "", which fails to parse and stops there, so no loop
                    // follows.
                    if (time > mMinute) {
                        AppUtils.showToast(mContext, "输入的时长不能大于默认最大时长");
                        edit_text.setText("");
                    }
                } catch (Exception e) {

                }
            }
        });

        // Cancel only closes the dialog; the handler receives nothing, the same as a tap outside.
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The dialog closes only when the field is non-empty, but the message below is
                // sent either way. An empty confirm therefore delivers "" to the handler and
                // leaves the dialog open.
                try {
                    if (!StringUtil.isEmpty(edit_text.getText().toString()))
                        dialog.cancel();
                } catch (Exception e) {

                }
                Message mMessage = new Message();
                mMessage.what = DIALOG_SURE;
                // obj holds the raw field text, not a parsed number, so the handler does its own
                // conversion and must accept an empty string.
                mMessage.obj = edit_text.getText().toString();
                dialogHandler.sendMessage(mMessage);
            }
        });
    }

    /**
     * 加班dialog
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param value
     */
    public static void showOverTime(Context context, final Handler dialogHandler, String title, String value) {
        // Overtime amount entry, built like the lateness dialog but taking a decimal value capped
        // at 10000 instead of a minute limit.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_for_overtime, null);
        // As in the lateness dialog, this view is replaced by setContentView after show(), so the
        // EditText used below belongs to the second inflation.
        dialog.setView(view);

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_for_overtime);

        // 获取Ui
        final EditText edit_text = (EditText) window.findViewById(R.id.et_content);

        if (!StringUtil.isEmpty(value))
            edit_text.setText(value);
        // StringUtil.inputDotLimit is given the field and 2 before this method adds its own
        // watcher, so its restriction is in place first.
        StringUtil.inputDotLimit(context, edit_text, 2);

        edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Double.valueOf accepts values such as "12.5" or "1.", while "" or "." throw
                    // and are ignored. "10000.5" exceeds the cap and clears the field; "10000" is
                    // not greater, so it stays.
                    double price = Double.valueOf(s.toString());
                    if (price > 10000) {
                        AppUtils.showToast(mContext, "输入的金额超过上限");
                        edit_text.setText("");
                    }
                } catch (Exception e) {

                }
            }
        });

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Same closing rule as the lateness dialog: the dialog closes only on non-empty
                // text, and DIALOG_SURE is posted with the current text in both cases.
                try {
                    if (!StringUtil.isEmpty(edit_text.getText().toString()))
                        dialog.cancel();
                } catch (Exception e) {

                }
                Message mMessage = new Message();
                mMessage.what = DIALOG_SURE;
                mMessage.obj = edit_text.getText().toString();
                dialogHandler.sendMessage(mMessage);
            }
        });
    }

    /**
     * 早退
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param value
     * @param mMinute
     */
    public static void showAttendance(Context context, final Handler dialogHandler, String title, String value,
            final int mMinute) {
        // Early-leave entry in whole minutes with the same cap check as showAlterGroup, but
        // confirmation reports DIALOG_YES, and the message is sent before the closing check.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_for_come, null);
        dialog.setView(view);

        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_come);
        // 获取ui

        final EditText edit_text = (EditText) window.findViewById(R.id.et_content);
        // Hint shows the cap, and the preset value is set before the watcher so it is not
        // validated.
        edit_text.setHint("最大" + mMinute);
        if (!StringUtil.isEmpty(value))
            edit_text.setText(value);

        edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same parse-and-clear rule as the lateness watcher: with mMinute 20, "25" is
                    // cleared with a toast, and "" or "2a" are silently ignored.
                    int time = Integer.valueOf(s.toString());
                    if (time > mMinute) {
                        AppUtils.showToast(mContext, "输入的时长不能大于默认最大时长");
                        edit_text.setText("");
                    }
                } catch (Exception e) {

                }
            }
        });

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The message goes out first, so the handler receives DIALOG_YES with the text
                // even when the field is empty and the dialog stays open.
                Message mMessage = new Message();
                mMessage.what = DIALOG_YES;
                mMessage.obj = edit_text.getText().toString();
                dialogHandler.sendMessage(mMessage);
                try {
                    if (!StringUtil.isEmpty(edit_text.getText().toString()))
                        dialog.cancel();
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * 旷工
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param value
     * @param mMinute
     */
    public static void showAbsenteeism(Context context, final Handler dialogHandler, String title, String value,
            final int mMinute) {
        // Absence duration entry in hours, allowing decimals and capped at 24; the cap is fixed in
        // code and does not use mMinute.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_for_absenteeism, null);
        dialog.setView(view);

        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_absenteeism);
        // 获取ui

        final EditText edit_text = (EditText) window.findViewById(R.id.et_content);

        edit_text.setHint("最大24小时");
        if (!StringUtil.isEmpty(value))
            edit_text.setText(value);
        // StringUtil.inputDotLimit is given 1 here, against 2 in the overtime dialog, and again
        // runs before this method's own watcher is added.
        StringUtil.inputDotLimit(context, edit_text, 1);

        edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Example: "24" parses to 24, which is not greater than 24, so it is kept;
                    // "24.5" is cleared with a toast, and text that fails to parse is ignored.
                    double time = Double.valueOf(s.toString());
                    if (time > 24) {
                        AppUtils.showToast(mContext, "输入的时长不能大于默认最大时长");
                        edit_text.setText("");
                    }
                } catch (Exception e) {

                }
            }
        });

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Unlike the other three entry dialogs, confirmation always sends DIALOG_SURE with
                // the text and always closes, even when the field is empty.
                Message mMessage = new Message();
                mMessage.what = DIALOG_SURE;
                mMessage.obj = edit_text.getText().toString();
                dialogHandler.sendMessage(mMessage);
                dialog.cancel();
            }
        });

    }

    /**
     * 确认将二维码发送至上级
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     */
    public static void showErCodeGroup(Context context, final Handler dialogHandler, String mMessage) {
        // Confirmation before sending a QR code to the user's superior; it reuses the delete
        // layout and replaces its message with a fixed question.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_delete);
        // 获取ui
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText("确认将二维码发送至上级?");
        // The larger size 17 overrides the delete layout's message size, since the question is
        // short.
        tv_message.setTextSize(17);
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 曾做过企业的新距离限制
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     */
    public static void ERecordToast2(Context context, final Handler dialogHandler, String mMessage) {
        // Two-button prompt whose text lives entirely in the dialog_for_ercord2 layout; confirm
        // reports DIALOG_YES rather than DIALOG_SURE.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_ercord2);
        // 获取ui
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The handler receives DIALOG_YES for confirm and DIALOG_CACCLE for cancel, the
                // same pair as ERecordToast.
                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
                
            }
        });

    }

    /**
     * 限制打卡距离
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     */
    public static void ERecordToast(Context context, final Handler dialogHandler, String mMessage) {

        // Same wiring and codes as ERecordToast2 but with the dialog_for_ercord layout, so the two
        // differ only in their displayed content.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_ercord);
        // 获取ui
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
                
            }
        });
    }

    /**
     * 登录后判断用户是否与上级建立关系 未建立显示此对话框
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     */
    public static void showLogoIn(Context context, final Handler dialogHandler, String mMessage) {
        // Shown when the user has no superior linked yet; title and body are fixed, and confirm
        // reports DIALOG_SURE so the caller can open the screen for finding one.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_logoin);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("验证成功");
        tv_title.setTextSize(16);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The newline splits the message into two lines inside tv_message.
        tv_message.setText("您还没有与上级建立关系\n立即前往找上级");
        tv_message.setTextSize(15);
        // Grey body text matches the other message dialogs that set text_gray.
        tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 请假等申请 审批接受后，显示此对话框
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     */
    public static void showApprovalCode(Context context, final Handler dialogHandler, String mMessage) {
        // Uses the same dialog_for_decoing layout as showDecoing, overwrites its title with a
        // fixed string and colour, and reports DIALOG_YES where showDecoing reports DIALOG_SURE.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_decoing);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("您的申请已被接收");
        tv_title.setTextSize(17);
        // The explicit colour replaces whatever the shared layout defines for its title.
        tv_title.setTextColor(context.getResources().getColor(R.color.bg_black));

        TextView tv_sure = (TextView) window.findViewById(R.id.sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
            }
        });

    }

    /**
     * 排班，提交后显示对参加排班人数
     * 
     * @param context
     * @param dialogHandler
     * @param people
     */
    public static void showShiftPeople(Context context, final Handler dialogHandler, String people) {
        // Shows the number of people included in a submitted shift plan, taken as a ready-made
        // string.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_shiftplan);
        TextView tv_people = (TextView) window.findViewById(R.id.tv_people);
        TextView tv_sure = (TextView) window.findViewById(R.id.sure);
        // When StringUtil.isNull considers people null, tv_people keeps the layout's default text
        // instead of being cleared.
        if (!StringUtil.isNull(people)) {
            tv_people.setText(people);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The acknowledgement tap reports DIALOG_YES, with no data attached.
                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
            }
        });

    }

    /**
     * 软件升级
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param message
     */
    public static void showUpdate(Context context, final Handler dialogHandler, String title, String message) {
        // Update prompt on the same dialog_for_logoin layout as showLogoIn, with caller-supplied
        // title and message and the same DIALOG_CACCLE and DIALOG_SURE codes.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_logoin);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_title.setTextSize(16);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        tv_message.setText(message);
        tv_message.setTextSize(15);
        // Styling matches showLogoIn, so both prompts look the same apart from their text.
        tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Declining the update reports DIALOG_CACCLE before the dialog closes.
                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 建立关系时，若上级为团队或来不及，则发送解码
     * 
     * @param context
     * @param dialogHandler
     * @param beleaderuid
     */
    public static void showDecod(Context context, final Handler dialogHandler, String beleaderuid) {

        // Two-button prompt drawn from dialog_for_jiema; confirm reports DIALOG_YES and cancel
        // DIALOG_CACCLE, and the string argument is not shown.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_jiema);
        // 获取ui
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // DIALOG_YES here matches the code used by ERecordToast and ERecordToast2, so a
                // handler shared with those screens cannot tell them apart by code alone.
                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
            }
        });

    }

    /**
     * 好友关系建立成功
     * 
     * @param context
     * @param dialogHandler
     * @param beleaderuid
     */
    public static void showDecoing(Context context, final Handler dialogHandler, String beleaderuid) {

        // Success notice on dialog_for_decoing with the layout's own text left unchanged; its only
        // button reports DIALOG_SURE.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_decoing);
        // 获取ui

        TextView tv_sure = (TextView) window.findViewById(R.id.sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 上传
     * 
     * @param context
     * @param dialogHandler
     * @param beleaderuid
     */
    public static void UpLoad(Context context, final Handler dialogHandler, String beleaderuid) {

        // Single-button notice from dialog_for_upload with its default text; confirm reports
        // DIALOG_SURE and closes.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_upload);
        // 获取ui

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 用户点击签约，弹出下载提示
     * 
     * @param context
     * @param title
     * @param message
     */
    public static void Alert(Context context, String title, String message) {

        // Plain information dialog with caller text and no Handler: closing it notifies nobody, so
        // callers get no signal when the user dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_alert);
        // 获取ui
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(message);

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

    }

    /**
     * 填写完签约信息后，显示提示
     * 
     * @param context
     * @param dialogHandler
     * @param message
     */
    public static void Contract(Context context, final Handler dialogHandler, String message) {

        // Reuses the upload layout but replaces its title with a fixed paper-contract notice; the
        // message argument is not displayed.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_upload);
        // 获取ui
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("如需纸质合同请到共享服务中心领取!");
        // Size 13 and black override the upload layout's title style because this notice is a
        // longer sentence.
        tv_title.setTextSize(13);
        tv_title.setTextColor(context.getResources().getColor(R.color.text_black));

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Acknowledgement reports DIALOG_SURE, the same code as UpLoad, which shares this
                // layout.
                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 手写签名对话框
     * 
     * @param context
     * @param dialogHandler
     * @param title
     * @param value
     */
    public static void showSignature(Context context, final Handler dialogHandler, String title, String value) {
        
        // Hand-signature dialog; touching outside or the iv_canle view closes it, and neither
        // sends anything to the handler.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // As in the entry dialogs, this view is replaced by setContentView after show(), so views
        // come from the window's own inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_for_handwrite, null);
        dialog.setView(view);
        
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_handwrite);
        // 获取ui
        
        TextView iv_canle = (TextView) window.findViewById(R.id.iv_canle);
        iv_canle.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        // Confirm posts DIALOG_SURE with no obj and does not cancel the dialog, so it stays on
        // screen after each confirm tap, and repeated taps post repeated messages.
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Message mMessage = new Message();
                mMessage.what = DIALOG_SURE;
                dialogHandler.sendMessage(mMessage);
            }
        });
    }

    /**
     * 新人申请
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     */
    public static void showApply(Context context, final Handler dialogHandler, String mMessage) {
        // New-member application prompt; the layout's default message is replaced only when
        // mMessage is non-empty by StringUtil.isEmpty's test.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_apply);
        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        if (!StringUtil.isEmpty(mMessage))
            tv_message.setText(mMessage);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Confirm reports DIALOG_YES and cancel DIALOG_CACCLE.
                dialogHandler.sendEmptyMessage(DIALOG_YES);
                dialog.cancel();
            }
        });

    }

    /**
     * 薪资调整对话框
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     * @param value
     */
    public static void showWages(Context context, final Handler dialogHandler, String mMessage, String value) {
        // Salary adjustment confirmation on dialog_for_wagedeal; wagesPrompt builds the same
        // dialog with the same codes, and the value argument is not used by either.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_wagedeal);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // An empty mMessage leaves the layout's default text, while the size and colour below are
        // applied in every case.
        if (!StringUtil.isEmpty(mMessage))
            tv_message.setText(mMessage);
        tv_message.setTextSize(15);
        tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });
    }

    /**
     * 显示提交薪资项 dialog
     * 
     * @param context
     * @param dialogHandler
     * @param mMessage
     * @param value
     */
    public static void wagesPrompt(Context context, final Handler dialogHandler, String mMessage, String value) {

        // Identical to showWages: same layout, same styling and the same DIALOG_CACCLE and
        // DIALOG_SURE codes; only the call site differs.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_wagedeal);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        if (!StringUtil.isEmpty(mMessage))
            tv_message.setText(mMessage);
        tv_message.setTextSize(15);
        tv_message.setTextColor(context.getResources().getColor(R.color.text_gray));

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm reports DIALOG_SURE, so a handler serving both salary dialogs receives
                // identical messages from them.
                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
                
            }
        });
    }

    /**
     * 疑似参保
     * 
     * @param context
     * @param dialogHandler
     * @param message
     */
    public static void showCopy(Context context, final Handler dialogHandler, String message) {
        // Confirmation built on the delete layout whose confirm button reports DIALOG_COPY, the
        // only place that code is sent.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_delete);
        TextView tv_mes = (TextView) window.findViewById(R.id.tv_message);
        // The message is set without an emptiness check, so an empty string blanks the layout's
        // default text.
        tv_mes.setText(message);

        TextView cancle = (TextView) window.findViewById(R.id.cancel);
        // The cancel label is greyed and the confirm label renamed, while the clicks are still
        // taken on the rl_ containers.
        cancle.setTextColor(context.getResources().getColor(R.color.text_gray));
        TextView tv_sure = (TextView) window.findViewById(R.id.sure);
        tv_sure.setText("确认");

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogHandler.sendEmptyMessage(DIALOG_COPY);
                dialog.cancel();
            }
        });

    }

    /**
     * 当加班这一周的累计时长不等于加班总时长时 显示此对话框
     * 
     * @param context
     * @param dialogHandler
     * @param message
     */
    public static void showOverWork(Context context, final Handler dialogHandler, String message) {
        // Yes/no question on the delete layout, shown in the overtime flow; the labels are changed
        // to 否 and 是 but the codes stay DIALOG_CACCLE for 否 and DIALOG_SURE for 是.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_delete);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        TextView sure = (TextView) window.findViewById(R.id.sure);
        // Size 13 is applied before the text so the small size holds whether or not the message
        // replaces the layout default.
        tv_message.setTextSize(13);
        // The message is applied only when StringUtil.isNull does not reject it; otherwise the
        // delete layout's default prompt remains.
        if (!StringUtil.isNull(message)) {
            tv_message.setText(message);
        }
        cancel.setText("否");
        sure.setText("是");

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);

        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
            }
        });

        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogHandler.sendEmptyMessage(DIALOG_SURE);
                dialog.cancel();
            }
        });

    }

    /**
     * 请假获取可休假及总休假时长
     * 
     * @param context
     * @param dialogHandler
     * @param list
     */
    public static void showLeaveTime(Context context, final Handler dialogHandler, List<AppDateJson> list) {
        // Shows leave balances as a list; the handler is never messaged, and the dialog closes
        // only through iv_shutdown or the back key.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.dialog_for_leave);
        ListView listView = (ListView) window.findViewById(R.id.my_leave);
        ImageView iv_shutdown = (ImageView) window.findViewById(R.id.iv_shutdown);
        // PostAdapter receives the list after it is attached to the ListView, so the rows are
        // drawn from whatever that setLocalList call stores.
        PostAdapter postAdapter = new PostAdapter(context, 5);// 5===请假
        listView.setAdapter(postAdapter);
        postAdapter.setLocalList(list, true);

        iv_shutdown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 排班暂无审批人
     * 
     * @param context
     * @param dialogHandler
     * @param message
     */
    public static void showAuditView(Context context, final Handler dialogHandler, String message) {
        // Information notice with its title removed and a single acknowledgement; no code is sent
        // to the handler.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_audit_view);
        // 获取ui

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        // GONE rather than INVISIBLE, so the hidden title takes no space and the message moves up
        // to fill it.
        tv_title.setVisibility(View.GONE);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // A message rejected by StringUtil.isNull leaves the layout's default text in place.
        if (!StringUtil.isNull(message)) {
            tv_message.setText(message);
        }
        tv_message.setTextSize(15);
        TextView btn_ok = (TextView) window.findViewById(R.id.sure);
        btn_ok.setText("我知道了");
        // The listener is on the TextView sure itself, so the tap target is that view's area.
        btn_ok.setTextColor(context.getResources().getColor(R.color.text_black));
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

    }

    /**
     * 打卡结果返回
     * 
     * @param context
     * @param dialogHandler
     * @param title
     */
    public static void checkResult(Context context, final Handler dialogHandler, String title) {
        // Shows the check-in result text, which may be long; only the acknowledgement closes it
        // and the handler receives nothing.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置显示视图
        window.setContentView(R.layout.dialog_for_checkresult);
        // 获取ui

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView btn_ok = (TextView) window.findViewById(R.id.sure);
        // ScrollingMovementMethod lets the title scroll vertically when its text exceeds the
        // height the layout gives that TextView, instead of being cut off.
        tv_title.setMovementMethod(new ScrollingMovementMethod());
        tv_title.setText(title);
        btn_ok.setText("我知道了");
        RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

    }

    /**
     * 选择拍照或从相册选图
     * 
     * @param context
     * @param dialogHandler
     */
    public static void select_Type(Context context,final Handler dialogHandler) {
        // Picker with three choices: camera, album or cancel. DIALOG_TOKEN_PHOTO and
        // DIALOG_PICK_PICTURE are sent only from this method, so the handler can start the
        // matching image source.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.select_img_popup);
        TextView take_capture = (TextView) window.findViewById(R.id.tv_take_capture);
        TextView alumb = (TextView) window.findViewById(R.id.tv_alumb);
        // All three choices are TextViews in select_img_popup, so each tap is taken on the text
        // view itself.
        TextView cancle = (TextView) window.findViewById(R.id.tv_cancle);
        take_capture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogHandler.sendEmptyMessage(DIALOG_TOKEN_PHOTO);
                dialog.cancel();
            }
        });
        alumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogHandler.sendEmptyMessage(DIALOG_PICK_PICTURE);
                dialog.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel reports DIALOG_CACCLE before closing, so the caller is told the picker
                // was dismissed without a choice.
                dialogHandler.sendEmptyMessage(DIALOG_CACCLE);
                dialog.cancel();
                
            }
        });
    }
}
