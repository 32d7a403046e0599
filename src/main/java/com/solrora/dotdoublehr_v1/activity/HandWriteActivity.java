/*
 * Captures a handwritten signature, saves it as a PNG and uploads it for one of three flows chosen
 * by the type extra: 1 for a contract, 3 for the fund record and 4 for an agreement. The save
 * button writes the drawing to the file for that type. Type 3 then uploads at once, while types 1
 * and 4 open SuccessDialog, where the user requests an SMS code and submits it together with the
 * image. Each upload and code request is handed mHandler, which shows the server message and, on
 * success, broadcasts a refresh and closes this and related screens. The dialog's views are
 * activity fields so that mHandler can reach bt_code.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.LinePathView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;
import com.solrora.dotdoublehr_v1.util.TimeCount;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 手写签名界面
 */
public class HandWriteActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_head_name;

    private Button mSave, mClear;
    private RelativeLayout ll;
    private LinePathView mPathView;

    @AbIocView(id = R.id.bt_canle, click = "mOnClick")
    private Button bt_canle;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    /**
     * Screen size in pixels, read once in onCreate and used to size the drawing pad when a scale
     * is given.
     */
    private float width, height;

    private String contractId;
    private int type;
    /**
     * Height-to-width ratio of the pad. It is 0 when the extra is absent, and then the layout's
     * own size is kept.
     */
    private float scale;

    /**
     * The lists are kept for the activity's lifetime. Each send adds its path only when the list
     * does not hold it yet.
     */
    private ArrayList<String> mImgList = new ArrayList<String>();
    /**
     * foundList holds the fund image for type 3 and dealList holds the agreement image for type 4.
     */
    private ArrayList<String> foundList = new ArrayList<String>();
    private ArrayList<String> dealList = new ArrayList<String>();

    /**
     * Each of the three file names carries the creation time in milliseconds, so every activity
     * instance writes new files in the external storage root.
     */
    public String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "ddhrqm" + System.currentTimeMillis() + ".png";

    public String path_found = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "ddhrfound" + System.currentTimeMillis() + ".png";

    public String path_agreement = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "ddhragreement" + System.currentTimeMillis() + ".png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_write);

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        mPathView = (LinePathView) findViewById(R.id.view);
        mClear = (Button) findViewById(R.id.bt_rewrite);
        ll = (RelativeLayout) findViewById(R.id.ll);

        mSave = (Button) findViewById(R.id.bt_sure);

        // init must run after the buttons are found, because it attaches listeners to mSave and
        // mClear.
        init();
    }

    @Override
    protected void init() {
        tv_head_name.setText("签名");

        contractId = getIntent().getStringExtra("contractId");
        type = getIntent().getIntExtra("type", 0);
        scale = getIntent().getFloatExtra("scale", 0);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPathView.getLayoutParams();
        // For a scale of 1.5 on a 1080-pixel-wide screen, the pad becomes 1080 wide and 1620 high.
        // The int cast drops any fraction.
        if (scale != 0) {
            params.width = (int) (width);
            params.height = (int) (scale * width);
            mPathView.setLayoutParams(params);
        }

        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getTouched reports whether anything was drawn. An empty pad skips saving and
                // falls through to the no-signature toast below.
                if (mPathView.getTouched()) {
                    try {
                        // Each type writes to its own file. A type other than 1, 3 or 4 saves
                        // nothing and then matches neither branch below.
                        if (type == 1) {
                            mPathView.save(path, false, 0);
                        } else if (type == 3) {
                            mPathView.save(path_found, false, 0);
                        } else if (type == 4) {
                            mPathView.save(path_agreement, false, 0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(HandWriteActivity.this, "签名保存失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (type == 1 || type == 4) {// 电子合同
                        // The dialog is created once and then reused, so a later save shows it
                        // again with whatever the user typed before.
                        if (dialog == null) {
                            dialog = new SuccessDialog(mContext);
                            dialog.setCanceledOnTouchOutside(false);
                        }
                        dialog.show();
                    } else if (type == 3) {// 公积金
                        // The contains check keeps the list at one entry when the user saves more
                        // than once. The same file is overwritten on disk.
                        if (!StringUtil.isNull(path_found) && !foundList.contains(path_found)) {
                            foundList.add(path_found);
                        }

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("sign", Constant.sign);
                        map.put("access_token", Constant.access_token);
                        map.put("timestr", System.currentTimeMillis() + "");

                        // The map and the file list go to createWithFound tagged with
                        // FOUNDS_AGREE, which is the case mHandler handles for this flow.
                        AppUtils.createWithFound(mContext, HttpConstant.FOUNDS_AGREE, new BaseEntity(), mHandler, map,
                                foundList);
                    }
                    // Returning here limits the no-signature toast to the untouched case.
                    return;
                }
                Toast.makeText(HandWriteActivity.this, "您没有签名~", Toast.LENGTH_SHORT).show();
            }
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPathView.clear();
            }
        });

    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // Back and cancel both close the screen without uploading anything.
            case R.id.bt_canle:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Handler mHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            BaseEntity baseEntity;
            switch (msg.what) {
                // On DIALOG_SURE this screen finishes and the static closeActivity helpers of
                // ContractActivity and ContractListActivity are called, so all three screens close
                // together.
                case DialogUtils.DIALOG_SURE:
                    finish();
                    ContractActivity.closeActivity();
                    ContractListActivity.closeActivity();
                    break;
                case HttpConstant.NOTICE_ARGEE:
                    baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    // The server message is shown whether or not the call succeeded.
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        // Only the dialog's submit button sends NOTICE_ARGEE, so dialog exists
                        // here. On success the dialog closes, the CompanyFiles broadcast triggers
                        // a reload in FoundActivity, and DialogUtils.Contract is handed mHandler
                        // for its reply.
                        dialog.dismiss();
                        sendBroadcast(new Intent(Constant.CompanyFiles).putExtra("refresh", true));
                        DialogUtils.Contract(mContext, mHandler, "");
                    }

                    break;
                case HttpConstant.SEND_CODE:
                    baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        // A successful code request starts a 60-second countdown on bt_code that
                        // ticks every second. Only the dialog's button sends this request, so the
                        // dialog's onCreate has already set bt_code.
                        new TimeCount(60000, 1000, mContext, bt_code, 1).start();
                    }
                    break;
                case HttpConstant.FOUNDS_AGREE:
                    baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        // For the fund flow, success sends the refresh broadcast and then closes
                        // this screen and ContractActivity. ContractListActivity stays open.
                        sendBroadcast(new Intent(Constant.CompanyFiles).putExtra("refresh", true));
                        finish();
                        ContractActivity.closeActivity();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送验证码
     *
     * @param type 		验证类型 CONTRACT代表签合同，AGREEMENT代表签协议
     * @param phone		手机号
     * @param authCode	认证码
     */
    private void verification(String type, String phone, String authCode) {
        // The request is handed mHandler for its reply. The only caller passes an empty authCode.
        new HttpResult(mContext, mHandler, "加载中...").verification(type, phone, authCode);
    }

    /**
     * 同意合同协议
     *
     * @param noticeType 展示类型
     * @param contractId 合同ID
     */
    private void getNoticeArgee(String noticeType, String contractId) {
        new HttpResult(mContext, mHandler, "加载中...").getNoticeArgee(Constant.sign, Constant.access_token,
                noticeType, contractId);
    }

    /**
     * The dialog's views are stored on the activity so mHandler can start the countdown on
     * bt_code. They stay null until the dialog is first created.
     */
    private SuccessDialog dialog;
    private TextView iv_canle;
    private TextView tv_title;
    private Button bt_code;
    private EditText et_text;
    private RelativeLayout rl_sure;

    /**
     * Code-entry dialog for types 1 and 4, built once per activity and reused on later saves.
     */
    class SuccessDialog extends Dialog {
        public SuccessDialog(Context context) {
            super(context, R.style.ConfirmDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_handwrite, null);
            setContentView(view);

            iv_canle = (TextView) view.findViewById(R.id.iv_canle);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            bt_code = (Button) view.findViewById(R.id.bt_code);
            et_text = (EditText) view.findViewById(R.id.et_text);
            rl_sure = (RelativeLayout) view.findViewById(R.id.rl_sure);
            // The number stored under USERNAME is shown in the prompt and sent again with each
            // code request.
            String phone = (String) SharedPreferencesUtil.getData(mContext, Constant.USERNAME, "");
            tv_title.setText("请用手机" + phone + "接收验证码");
            iv_canle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String username = (String) SharedPreferencesUtil.getData(mContext, Constant.USERNAME, "");
                    // Only types 1 and 4 request a code, using CONTRACT or AGREEMENT as the
                    // verification type. Other types send nothing.
                    if (type == 1) {// 合同验证码
                        verification("CONTRACT", username, "");
                    } else if (type == 4) {// 协议验证码
                        verification("AGREEMENT", username, "");
                    }
                }
            });

            rl_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = et_text.getText().toString().trim();
                    // The entry is trimmed first, so a blank entry is rejected before any upload.
                    if (StringUtil.isNull(code)) {
                        AppUtils.showToast(mContext, "请输入验证码");
                    } else {
                        if (type == 1) {// 合同
                            // Without a contractId, nothing is sent and no message is shown.
                            if (!StringUtil.isNull(contractId)) {
                                // The contract image path is added only once, so submitting again
                                // after a wrong code reuses the same one-entry list.
                                if (!StringUtil.isNull(path) && !mImgList.contains(path)) {
                                    mImgList.add(path);
                                }

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("sign", Constant.sign);
                                map.put("access_token", Constant.access_token);
                                map.put("contractId", contractId);
                                map.put("code", code);
                                // timestr carries the current time in milliseconds, as in the fund
                                // upload.
                                map.put("timestr", System.currentTimeMillis() + "");

                                AppUtils.createWithContract(mContext, HttpConstant.NOTICE_ARGEE,
                                        new BaseEntity(), mHandler, map, mImgList);
                            }
                        } else if (type == 4) {// 合同协议
                            if (!StringUtil.isNull(contractId)) {
                                if (!StringUtil.isNull(path_agreement) && !dealList.contains(path_agreement)) {
                                    dealList.add(path_agreement);
                                }

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("sign", Constant.sign);
                                map.put("access_token", Constant.access_token);
                                map.put("contractId", contractId);
                                map.put("code", code);
                                // consAgreeType "1" and the separate image list are what set the
                                // agreement upload apart from the contract one. Both are tagged
                                // NOTICE_ARGEE, so their replies take the same path through
                                // mHandler.
                                map.put("consAgreeType", "1");
                                map.put("timestr", System.currentTimeMillis() + "");

                                AppUtils.createWithContract(mContext, HttpConstant.NOTICE_ARGEE,
                                        new BaseEntity(), mHandler, map, dealList);
                            }
                        }
                    }
                }
            });

        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }

}
