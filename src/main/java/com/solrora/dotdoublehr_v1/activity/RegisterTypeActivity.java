/*
 * Lets the user reach a registration or superior-lookup record either by typing a code or by
 * scanning one, with the "flag" extra choosing the mode. init sets the title, prompt and button
 * text for flag 1 (register, with a scan action) or for any other value (find superior), and one
 * onClick handles back, scan and submit. Submitting sends the code through HttpResult.getScanID.
 * mHandler receives the record and, by flag and the record's qrtype, opens RegisterActivity,
 * EmployeeInformationActivity or ShangjixinxiActivity, passing the record in the "info" extra. The
 * scan action first secures camera permission, then opens ScanActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class RegisterTypeActivity extends MyBaseActivity implements
        View.OnClickListener {

    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    @AbIocView(id = R.id.btn_login)
    private Button btn_login;

    @AbIocView(id = R.id.et_number)
    private EditText et_number;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_title;

    @AbIocView(id = R.id.tv_head_right)
    private TextView tv_head_right;

    @AbIocView(id = R.id.tv_type)
    private TextView tv_type;

    private String username = "";
    /**
     * Mode read from the launching intent; it is 0 when the extra is absent, which gives the
     * superior-lookup layout.
     */
    private int flag;
    /**
     * Latest instance, kept so closeActivity can finish it from another screen.
     */
    private static Activity  mActivity ;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera request.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newregister);
        mActivity =this;
        Constant.isPUSH=false;
        init();
    }

    @Override
    protected void init() {
        flag = getIntent().getIntExtra("flag", 0);
        if(flag==1){
            this.tv_title.setText("立即注册");
            this.tv_type.setText("请输入上级或部门二维码编号");
            this.btn_login.setText("立即注册");
            // The scan action is made visible only in register mode, so scanning is reachable only
            // when flag is 1.
            this.tv_head_right.setVisibility(View.VISIBLE);
            this.tv_head_right.setText("扫码注册");
        }else{
            this.tv_title.setText("找上级");
            this.btn_login.setText("确定");
            this.tv_type.setText("请输入上级二维码编号");
        }
        // Routes all three views to this class's onClick, which switches on the view id.
        this.btn_login.setOnClickListener(this);
        this.tv_head_right.setOnClickListener(this);
        this.iv_back.setOnClickListener(this);
        
        // Masks the typed code the way a password field would.
        this.et_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_right:// 扫码注册
                requestCameraPermission();

                break;
            case R.id.btn_login:
                // Taps that NoDoubleClickUtils reports as repeats are dropped, so one code does
                // not start several lookups.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                } else {
                    username = et_number.getText().toString().trim();
                    // The empty-input toast repeats the prompt that init chose for the current
                    // mode.
                    if (StringUtil.isEmpty(username)) {
                        if (flag == 1)
                            AppUtils.showToast(mContext, "请输入上级或部门二维码编号");
                        else
                            AppUtils.showToast(mContext, "请输入上级二维码编号");
                        return;
                    } else {
                        getScanID(username);
                    }
                }

                break;
        }
    }
    
    private void requestCameraPermission() {
		//判断是否有相机权限，PackageManager.PERMISSION_GRANTED表示有相机权限
		int cameraPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		// Without permission, both rationale branches request it the same way, and the scanner
		// opens later from onRequestPermissionsResult. With permission already held it opens at
		// once. Both routes start ScanActivity with flag 1.
		if (cameraPermission != PackageManager.PERMISSION_GRANTED) {//如果没有相机权限
			//shouldShowRequestPermissionRationale返回true代表用户禁止过权限
			//返回false代表用户没有禁止过权限或被禁止权限且禁止后不再提醒
			Log.d("requestPermission", "需要获取权限" + ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA));
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
				Log.d("requestPermission", "打开dialog获取权限");
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},CAMERA_REQUEST_CODE);
			} else {//弹出框
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},CAMERA_REQUEST_CODE);
			}
		} else {
			Log.d("requestPermission", "相机权限已申请");
			Intent scanIntent = new Intent(this,ScanActivity.class);
			scanIntent.putExtra("flag", 1);
			startActivity(scanIntent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == CAMERA_REQUEST_CODE){
			// An empty grantResults array, as when the request is interrupted, is handled like a
			// denial and only shows the toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				Intent scanIntent = new Intent(this,ScanActivity.class);
				scanIntent.putExtra("flag", 1);
				startActivity(scanIntent);
			}else {
				Toast.makeText(mContext, "获取拍照权限失败，请先获取该权限，否则无法使用相机", Toast.LENGTH_LONG).show();
			}
		}
	}
    
    public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

    /**
     * The result arrives later in mHandler as HttpConstant.SCAND_ID.
     */
    private void getScanID(String Code) {
        new HttpResult(mContext, mHandler, "加载中...")
                .getScanID(Code);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.SCAND_ID:
                    AppScanRegisterEntity entity = (AppScanRegisterEntity) msg.obj;
                    if (entity == null)
                        return;
                    // The server's message is shown for failures as well as successes.
                    AppUtils.showToast(mContext, entity.getMsg());
                    if (entity.isSuccess()) {
                        AppScanCardRegisterBean info = entity.getAppScanRegister();
                        // Flag 1 with qrtype "companyDepartment" opens RegisterActivity. Flag 1
                        // with "employeeInformation" opens EmployeeInformationActivity marked
                        // isRegister with flag 1. Flag 4 opens ShangjixinxiActivity with type
                        // "scan" whatever the qrtype. Any other combination, such as flag 0 or an
                        // unknown qrtype, stays on this screen after the toast.
                        if (flag == 1) {
                            if ("companyDepartment".equals(info.getQrtype())) {
                                Intent registerIntent = new Intent(mContext,
                                        RegisterActivity.class);
                                registerIntent
                                        .putExtra("info", info);
                                startActivity(registerIntent);
                            } else if ("employeeInformation".equals(info
                                    .getQrtype())) {
                                Intent registerIntent = new Intent(mContext,
                                        EmployeeInformationActivity.class);
                                registerIntent
                                        .putExtra("info", info);
                                registerIntent.putExtra("isRegister", true);
                                registerIntent.putExtra("flag", 1);
                                startActivity(registerIntent);
                            }
                        }else if(flag==4){
                        	Intent registerIntent = new Intent(mContext,
                                    ShangjixinxiActivity.class);
                        	registerIntent.putExtra("type", "scan");
                            registerIntent
                                    .putExtra("info", info);
                            startActivity(registerIntent);
                        }
                    }
                    break;
            }
        }
    };
}
