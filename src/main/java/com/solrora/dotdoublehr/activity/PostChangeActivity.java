/*
 * Lets a user file a personnel change for one employee, either a department change (type 1) or a
 * post change (type 2), and the screen opens as a department change showing the original
 * department. The change type is picked in WheeHolidayTypeActiviy and the new department or post
 * in ChoosePostActivity. onActivityResult copies each pick into fields and into the tv_newPost
 * label. On completion the inputs are checked in order and sent through HttpResult with the
 * coordinates held in Constant. Server replies return as Messages on mHandler, which also updates
 * the reason counter and closes the screen on message -255.
 */
package com.solrora.dotdoublehr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppDepartment1;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;

/*
 * 人事变更
 */

public class PostChangeActivity extends MyBaseActivity {
    /**
     * Request codes that route onActivityResult: 1 for a new post, 2 for the change type, 3 for a
     * new department.
     */
    private static final int REQUEST_CODE1 = 1;
    private static final int REQUEST_CODE2 = 2;
    private static final int REQUEST_CODE3 = 3;
    /**
     * 1 selects a department change and 2 a post change; it starts at 1 to match the labels init
     * sets, and only onActivityResult changes it.
     */
    private int type = 1;
    /**
     * Index of the last chosen change type; it is sent back to the type chooser as the extra
     * position1 and mapped to type in onActivityResult.
     */
    private int position1 = 0;
    private String employeeId = null;
    private String checkId = null;
    /**
     * Filled from a REQUEST_CODE1 result and sent by post_create.
     */
    private String categoryId = null;
    private String categoryName = null;
    private String post = null;
    private String department = null;
    /**
     * Filled from a REQUEST_CODE3 result and sent by department_create.
     */
    private String departmentId = null;
    private String newdepartment = null;

    /**
     * Message code for the reason counter; mHandler reads msg.obj as an Integer and shows it in
     * tv_zishu.
     */
    private final int WHAT_CONTENT = 6666;

    /**
     * The views given click = "mOnClick" are exactly the ones mOnClick switches on.
     */
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.bt_complete, click = "mOnClick")
    private Button bt_complete;

    @AbIocView(id = R.id.ll_leixing, click = "mOnClick")
    private LinearLayout ll_leixing;

    @AbIocView(id = R.id.tv_leixing)
    private TextView tv_leixing;

    @AbIocView(id = R.id.ll_xingangwei, click = "mOnClick")
    private LinearLayout ll_xingangwei;

    @AbIocView(id = R.id.et_biangengyuanyin)
    private EditText et_biangengyuanyin;

    @AbIocView(id = R.id.tv_zishu)
    private TextView tv_zishu;

    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;

    @AbIocView(id = R.id.tv_situation)
    private TextView tv_situation;

    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;

    @AbIocView(id = R.id.tv_newPost)
    private TextView tv_newPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postchange);
        // init fills views, so it runs only after setContentView has set the layout.
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("人事变更");
        tv_label1.setText("原部门");
        tv_label2.setText("新部门");
        tv_leixing.setText("部门变更");

        // department is shown at once because the screen opens as a department change; post is
        // shown only after the user switches to a post change.
        Intent intent = getIntent();
        employeeId = intent.getStringExtra("id");
        post = intent.getStringExtra("post");
        department = intent.getStringExtra("department");
        tv_situation.setText(department);

        // Caps the reason at 120 characters with the given warning, and posts to mHandler under
        // WHAT_CONTENT for the counter.
        et_biangengyuanyin.addTextChangedListener(new MaxLengthWatcher(
                mContext, 120, et_biangengyuanyin, "变更原因不能超过120字", mHandler,
                WHAT_CONTENT));

        et_biangengyuanyin.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                // Tests the character just before the cursor, the one most recently typed: with
                // the cursor at 5 it checks index 4, and a cursor at 0 gives -1, so nothing is
                // checked.
                int selectionStart1 = et_biangengyuanyin.getSelectionStart() - 1;

                if (selectionStart1 < 0) {
                    return;
                }
                // Deleting here fires afterTextChanged again, and that pass tests the new
                // character before the cursor.
                if (StringUtil.isEmojiCharacter(s.charAt(selectionStart1))) {
                    Editable edit = et_biangengyuanyin.getText();
                    // 把emoji表情删除
                    edit.delete(selectionStart1, selectionStart1 + 1);
                }
            }
        });

    }

    public void mOnClick(View view) {
        // Taps that NoDoubleClickUtils flags as repeats are ignored for every clickable view on
        // this screen.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:// 返回按钮
                finish();
                break;
            case R.id.bt_complete:
                String reason = et_biangengyuanyin.getText().toString().trim();
                // Checks run in a fixed order (type, new target, reason, location), and the first
                // failure shows a toast and stops without a request.
                if (TextUtils.isEmpty(tv_leixing.getText().toString())) {
                    AppUtils.showToast(mContext, "请选择变更类型");
                    return;
                }
                // tv_newPost is cleared whenever the type changes, so this forces a fresh pick
                // that matches the current type; the prompt names department or post by type.
                if (TextUtils.isEmpty(tv_newPost.getText().toString())) {
                    if (type == 1) {
                        AppUtils.showToast(mContext, "请选择新部门");
                    } else if (type == 2) {
                        AppUtils.showToast(mContext, "请选择新岗位");
                    }

                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    AppUtils.showToast(mContext, "请输入变更原因");
                    return;
                }

                // Department changes send departmentId from the REQUEST_CODE3 pick; post changes
                // send categoryId from the REQUEST_CODE1 pick with an empty address.
                if (type == 1) {
                    // The coordinates are turned into strings and sent only when neither string is
                    // empty per StringUtil.isEmpty.
                    if (!StringUtil.isEmpty(Constant.latitude + "")
                            && !StringUtil.isEmpty(Constant.longitude + "")) {
                        department_create(departmentId, employeeId,
                                Constant.latitude + "", Constant.longitude + "",
                                reason);
                    } else {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    }
                } else if (type == 2) {
                    if (!StringUtil.isEmpty(Constant.latitude + "")
                            && !StringUtil.isEmpty(Constant.longitude + "")) {
                        post_create(employeeId, Constant.latitude + "",
                                Constant.longitude + "", "", categoryId, reason);
                    } else {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    }
                }

                break;
            case R.id.ll_leixing:
                // Opens the type chooser with type 4 and the previous index; its result arrives
                // under REQUEST_CODE2.
                Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent.putExtra("type", 4);
                intent.putExtra("position1", position1);
                startActivityForResult(intent, REQUEST_CODE2);
                break;
            case R.id.ll_xingangwei:
                // One ChoosePostActivity serves both cases: flag 8 with REQUEST_CODE3 for a
                // department, flag 7 with REQUEST_CODE1 for a post. The request code decides how
                // onActivityResult reads the reply.
                if (type == 1) {
                    Intent intent1 = new Intent(this, ChoosePostActivity.class);
                    intent1.putExtra("flag", 8);
                    startActivityForResult(intent1, REQUEST_CODE3);
                } else if (type == 2) {
                    Intent intent2 = new Intent(this, ChoosePostActivity.class);
                    intent2.putExtra("flag", 7);
                    startActivityForResult(intent2, REQUEST_CODE1);
                }

                break;

            default:
                break;
        }

    }

    /**
     * Handler() without a Looper binds to the looper of the thread that creates the activity, so
     * these cases run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CONTENT:
                    int len_title = (Integer) msg.obj;
                    tv_zishu.setText("" + len_title);
                    break;
                // Broadcasts Constant.StaffList and closes the screen.
                case -255:

                    sendBroadcast(new Intent(Constant.StaffList));
                    finish();
                    break;

                // Handled like 159: a successful BaseEntity opens the approval dialog with this
                // handler, a failed one shows its message, and a null obj is ignored.
                case 143:
                    BaseEntity bEntity = (BaseEntity) msg.obj;
                    if (bEntity != null) {
                        if (bEntity.isSuccess()) {

                            DialogUtils.showApproval(mContext, mHandler, "");

                        } else {
                            AppUtils.showToast(mContext, bEntity.getMsg());
                        }

                    }

                    break;

                case 159:
                    BaseEntity bEntity2 = (BaseEntity) msg.obj;
                    if (bEntity2 != null) {
                        if (bEntity2.isSuccess()) {

                            DialogUtils.showApproval(mContext, mHandler, "");

                        } else {
                            AppUtils.showToast(mContext, bEntity2.getMsg());
                        }

                    }

                    break;
                default:
                    break;
            }

        }
    };

    private void post_create(String employeeId, String lat, String lng,
                             String address, String categoryId, String reason) {
        // Each call builds a new HttpResult bound to mHandler with a loading text, and the reply
        // comes back as a Message on mHandler.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.post_create(Constant.sign, Constant.access_token,
                employeeId, lat, lng, address, categoryId, reason);
    }

    /**
     * Sends an approval for checkId with the isToParent flag through the same HttpResult path.
     */
    private void post_approval(String checkId, String isToParent) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult
                .post_approval(Constant.sign, Constant.access_token, checkId, isToParent);
    }

    private void department_create(String departmentId, String employeeId,
                                   String lat, String lng, String reason) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.department_create(Constant.sign, Constant.access_token,
                departmentId, employeeId, lat, lng, reason);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or missing data leave every field unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE1) {
                // Reads the chosen AppCategory from the extra appCategory; its id, turned into a
                // string, becomes categoryId for post_create.
                AppCategory appCategory = (AppCategory) data.getExtras().get(
                        "appCategory");
                categoryId = appCategory.getId() + "";
                categoryName = appCategory.getName();
                tv_newPost.setText(categoryName);
            } else if (requestCode == REQUEST_CODE2) {
                Bundle bundle = data.getExtras();
                String leixing = (String) bundle.getString("seletedItem");
                // Index 0 maps to a department change and 1 to a post change; any other index
                // updates only the type label, leaving type and the other labels as they were.
                position1 = bundle.getInt("position1", 0);

                tv_leixing.setText(leixing);
                if (position1 == 0) {
                    type = 1;
                    tv_situation.setText(department);
                    tv_label1.setText("原部门");
                    tv_label2.setText("新部门");
                    // Clearing the new-target label voids the earlier pick, since bt_complete
                    // rejects an empty tv_newPost.
                    tv_newPost.setText("");
                } else if (position1 == 1) {
                    type = 2;
                    tv_situation.setText(post);
                    tv_label1.setText("原岗位");
                    tv_label2.setText("新岗位");
                    tv_newPost.setText("");
                }

            } else if (requestCode == REQUEST_CODE3) {
                // Reads the chosen AppDepartment1 from the extra department; its department id is
                // what department_create sends.
                AppDepartment1 dp  = (AppDepartment1) data.getExtras().get(
                        "department");
                newdepartment=dp.getName();
                departmentId =dp.getDepartmentId();
                tv_newPost.setText(newdepartment);
            }

        }

    }

}
