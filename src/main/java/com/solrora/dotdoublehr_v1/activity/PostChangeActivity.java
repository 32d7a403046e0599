/*
 * Collects a personnel change for one employee, either of department or of post, and forwards it
 * to ForwardAppalActivity for approval. Intent extras supply the employee and current post and
 * department; the type, the new department and the new post are each picked in another screen
 * started for a result, and onActivityResult stores the picks and resets dependent fields. The new
 * post can only be chosen after a new department, and a new department clears any chosen post. The
 * complete button checks the fields in order and needs location data, which init and the button
 * both request. mHandler shows the reason's character count and reacts to approval replies and the
 * confirm dialog.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppDepartment1;
import com.solrora.dotdoublehr_v1.bean.AppPostBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class PostChangeActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;
    @AbIocView(id = R.id.tv_situation)
    private TextView tv_situation;
    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;
    @AbIocView(id = R.id.tv_newdepartment)
    private TextView tv_newdepartment;
    @AbIocView(click = "mOnClick", id = R.id.ll_newdepartment)
    private LinearLayout ll_newdepartment;
    @AbIocView(id = R.id.tv_oldPost)
    private TextView tv_oldPost;
    @AbIocView(id = R.id.tv_newPost)
    private TextView tv_newPost;
    @AbIocView(click = "mOnClick", id = R.id.bt_complete)
    private Button bt_complete;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(id = R.id.et_biangengyuanyin)
    private EditText et_biangengyuanyin;
    @AbIocView(id = R.id.tv_zishu)
    private TextView tv_zishu;
    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    private static final int REQUEST_CODE1 = 1;// 选择新岗位
    private static final int REQUEST_CODE2 = 2;// 选择类型
    private static final int REQUEST_CODE3 = 3;// 选择新部门
    /**
     * 1 means department change and 2 post change, set from the type picker's choice.
     */
    private int type = 1;
    private final int WHAT_CONTENT = 6666;// 字数
    @AbIocView(id = R.id.tv_leixing)
    private TextView tv_leixing;
    @AbIocView(click = "mOnClick", id = R.id.ll_leixing)
    private LinearLayout ll_leixing;
    @AbIocView(click = "mOnClick", id = R.id.ll_xingangwei)
    private LinearLayout ll_xingangwei;
    /**
     * Static handle on the live instance so other screens can close it through closeActivity.
     */
    private static Activity mActivity;
    private String employeeSnStr;
    /**
     * Index last chosen in the type picker, sent back to the picker when it is reopened; 0 is
     * department change, 1 post change.
     */
    private int position1 = 0;// 点击的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postchange);
        mActivity = this;
        init();
    }

    /**
     * Does nothing when no instance is live.
     */
    public static void closeActivity() {
        if (mActivity == null) {
            return;
        }
        mActivity.finish();
    }

    @Override
    protected void onDestroy() {
        // Only clears the handle if it still points at this instance, so destroying an older
        // instance does not drop a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        // Starts location early so coordinates are available by the time the complete button
        // checks them.
        BaseApplication.getInstance().startLocation(mContext);
        tv_activity_title.setText("人事变更");
        employeeId = getIntent().getStringExtra("id");
        post = getIntent().getStringExtra("post");
        department = getIntent().getStringExtra("department");
        employeeSnStr = getIntent().getStringExtra("employeeSnStr");
        postId = getIntent().getStringExtra("postId");
        tv_situation.setText(department);
        tv_oldPost.setText(post);
        // The watcher limits the reason to 120 characters and posts the count to mHandler under
        // WHAT_CONTENT.
        et_biangengyuanyin.addTextChangedListener(new MaxLengthWatcher(mContext, 120,
                et_biangengyuanyin, "变更原因不能超过120字", mHandler, WHAT_CONTENT));
    }


    private String employeeId = null;
    private String categoryId = null;
    private String categoryName = null;
    private String post = null;
    private String department = null;
    private String departmentId = null;
    /**
     * Current post id from the intent; empty rather than null by default.
     */
    private String postId = "";// 岗位Id
    private String newdepartment = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, or ones that return no data, change nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE1) {
                AppPostBean appPostBean = (AppPostBean) data.getExtras().get("appCategory");
                categoryId = appPostBean.getId() + "";
                categoryName = appPostBean.getName();
                tv_newPost.setText(categoryName);
            } else if (requestCode == REQUEST_CODE2) {
                Bundle bundle = data.getExtras();
                String seletedItem = bundle.getString("seletedItem");
                position1 = bundle.getInt("position1", 0);
                tv_leixing.setText(seletedItem);
                // Switching type swaps the labels and the shown current value and clears any
                // chosen new post, e.g. picking index 1 shows the current post under the post
                // labels.
                if (position1 == 0) {// 部门变更
                    type = 1;
                    tv_situation.setText(department);
                    tv_label1.setText("原部门");
                    tv_label2.setText("新部门");
                    tv_newPost.setText("");
                } else if (position1 == 1) {// 岗位变更
                    type = 2;
                    tv_situation.setText(post);
                    tv_label1.setText("原岗位");
                    tv_label2.setText("新岗位");
                    tv_newPost.setText("");
                }
            } else if (requestCode == REQUEST_CODE3) {
                AppDepartment1 appDepartment = (AppDepartment1) data.getExtras().get("department");
                newdepartment = appDepartment.getName();
                departmentId = appDepartment.getDepartmentId();
                tv_newdepartment.setText(newdepartment);
                // A newly chosen department invalidates the earlier post choice, so the post text
                // and id are cleared and must be picked again.
                if (!StringUtil.isNull(newdepartment)) {
                    tv_newPost.setText("");
                    categoryName = "";
                    categoryId = "";
                }
            }

        }

    }

    /**
     * 响应事件
     */
    public void mOnClick(View v) {

        // Returns early when the utility reports a repeated tap, so one tap cannot open a screen
        // or submit twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:// 返回按钮
                finish();
                break;
            case R.id.bt_complete:// 完成按钮
                // Asks for location again so a later tap can succeed after a failed lookup.
                BaseApplication.getInstance().startLocation(mContext);
                String yuanyin = et_biangengyuanyin.getText().toString().trim();
                // Checks run in order and only the first missing item is reported: new department,
                // new post, reason, then location.
                if (StringUtil.isNull(tv_newdepartment.getText().toString())) {
                    AppUtils.showToast(mContext, "请选择新部门");
                } else if (StringUtil.isNull(tv_newPost.getText().toString())) {
                    AppUtils.showToast(mContext, "请选择新岗位");
                } else if (TextUtils.isEmpty(yuanyin)) {
                    AppUtils.showToast(mContext, "请输入变更原因");
                } else if (!StringUtil.isEmpty(Constant.latitude + "") && !StringUtil.isEmpty(Constant.longitude + "")) {
                    Intent intent = new Intent(this, ForwardAppalActivity.class);
                    intent.putExtra("employeeId", employeeId);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("reason", yuanyin);
                    if (!StringUtil.isNull(employeeSnStr)) {
                        intent.putExtra("employeeSnStr", employeeSnStr);
                    }
                    // Type and flag are passed as fixed values whatever the chosen change type.
                    intent.putExtra("type", 2);
                    intent.putExtra("flag", 7);
                    startActivity(intent);
                } else {
                    AppUtils.showToast(mContext, "获取位置信息错误");
                }
                break;
            case R.id.ll_leixing:// 类型
                Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent.putExtra("type", 4);
                intent.putExtra("position1", position1);
                startActivityForResult(intent,
                        REQUEST_CODE2);
                break;
            case R.id.ll_xingangwei:// 新岗位
                // Post choices depend on the department, so the post picker is blocked until a new
                // department id exists and then receives that id.
                if (StringUtil.isNull(departmentId)) {
                    AppUtils.showToast(mContext,"请先选择新部门");
                }else{
                    Intent intent3 = new Intent(this, ChoosePostActivity.class);
                    intent3.putExtra("flag", 7);
                    intent3.putExtra("postId", departmentId);
                    startActivityForResult(intent3, REQUEST_CODE1);
                }

                break;
            case R.id.ll_newdepartment:// 新部门
                Intent intent2 = new Intent(this, ChoosePostActivity.class);
                intent2.putExtra("flag", 8);
                startActivityForResult(intent2, REQUEST_CODE3);
                break;
        }
    }

    /**
     * 处理事件
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Count posted by MaxLengthWatcher for the reason field.
                case WHAT_CONTENT:
                    int count = (Integer) msg.obj;
                    tv_zishu.setText(count + "");
                    break;
                // Codes 143 and 159 are handled alike: success opens the approval dialog wired to
                // this handler, failure shows the server message.
                case 143:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    if (baseEntity.isSuccess()) {
                        DialogUtils.showApproval(mContext, mHandler, "");
                    } else {
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                    }
                    break;
                case 159:
                    BaseEntity baseEntity2 = (BaseEntity) msg.obj;
                    if (baseEntity2 == null) {
                        return;
                    }
                    if (baseEntity2.isSuccess()) {
                        DialogUtils.showApproval(mContext, mHandler, "");
                    } else {
                        AppUtils.showToast(mContext, baseEntity2.getMsg());
                    }
                    break;
                // The confirm button of that dialog lands here, so the staff list is told to
                // refresh before this screen closes.
                case DialogUtils.DIALOG_SURE:// 通知员工列表刷新并关闭
                    sendBroadcast(new Intent(Constant.StaffList));
                    finish();
                    break;
                default:
                    break;
            }
        }

        ;
    };


}
