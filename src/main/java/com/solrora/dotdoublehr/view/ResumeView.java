/*
 * Builds and manages one work-experience entry of a resume form. getView inflates the layout and
 * binds the input fields. When an AppWorkResume was given, it also fills the fields and adds one
 * AwardRecordView per record. The getters and setters use views bound in getView, so getView must
 * run before any of them. Award records are tracked in three lists, flags, records and rsList, and
 * the same position i is used in all three and in ll_record. addRecord appends to all three,
 * editRecord updates by flag, and a DELETE_RECORD message on mHandler removes by flag. Taps on the
 * dates or the description open other activities carrying this entry's index.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WorkDescribeActivity;
import com.solrora.dotdoublehr_v1.activity.WorkOverTimeViewActivity;
import com.solrora.dotdoublehr_v1.bean.AppWorkResume;
import com.solrora.dotdoublehr_v1.bean.AppWorkResumeRecord;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经历的view
 * 
 */
public class ResumeView extends View {
    /**
     * 下标
     */
    private int flag = 33333;
    /**
     * 其他记录编辑框改变
     */
    public static final int EditText_Change = 12345;
    /**
     * Message code for deleting a record. mHandler acts only on this code, and only when the view
     * is not in checking mode.
     */
    public static final int DELETE_RECORD = 2000;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 输入框  开始时间
     */
    private TextView tv_bgn_date;

    /**
     * 输入框 结束时间
     */
    private TextView tv_end_date;

    /**
     * 输入框 公司
     */
    private EditText et_company_name;

    /**
     * 输入框 部门
     */
    private EditText et_department;

    /**
     * 输入框 职务
     */
    private EditText et_post;

    /**
     * 输入框 工作描述
     */
    private TextView et_description;

    /**
     * 曾获项目的容器
     */
    private LinearLayout ll_record;

    /**
     * 工作经历的实体
     */
    private AppWorkResume wResume = null;
    /**
     * 存储当前所有标识符的集合
     */
    private List<String> flags = new ArrayList<String>();

    /**
     * 存储曾获项目记录的集合
     */
    private List<AppWorkResumeRecord> rsList = new ArrayList<AppWorkResumeRecord>();
    /**
     * 工作简历列表的下标
     */
    private int index = -1;

    /**
     * 存储那获项目记录的view的集合
     */
    private List<AwardRecordView> records = new ArrayList<AwardRecordView>();
    /**
     * 判断这个是否有其他经历 有其他经历的时候得删除按钮可以点击  无其他经历的时候不可以点击
     */
    private Boolean isShow = false;
    /**
     * 查看的时候  要是isChecking 为true 那么所有的孩子都是不可以编辑的
     */
    private boolean isChecking = false;
    /**
     * 定义一个Handler回调  删除的时候用
     */
    private Handler mHandler = new Handler() {
        // arg1 must equal this view's index, so a delete meant for another entry is ignored. obj
        // carries the record's flag string.
        @Override
        public void handleMessage(android.os.Message msg) {
            //删除的代码
            if (msg.what == DELETE_RECORD && !isChecking) {
                //该回调的传参  obj是记录的flag字符串
                if (msg.arg1 == index) {
                    // This loop finds the position of the flag in obj, and that position is then
                    // removed from the container and the lists. For example, flags [a, b, c] with
                    // obj b gives i = 1.
                    int i = -1;
                    //删除
                    for (String s : flags) {
                        i++;
                        if (s.equals(msg.obj.toString())) {
                            break;
                        }
                    }
                    // flags is removed by value and the others by position i. These line up
                    // because addRecord appends to all of them together.
                    flags.remove(msg.obj.toString());
                    ll_record.removeViewAt(i);
                    records.remove(i);
                    //这里移除集合
                    rsList.remove(i);
                }

            }
        }

        ;
    };

    /**
     * 构造
     */
    public ResumeView(Context context, int index) {
        super(context);
        this.context = context;
        // index identifies this entry in the intents sent to other activities and in delete
        // messages from its record views.
        this.index = index;
    }

    /**
     * 构造
     */
    public ResumeView(Context context, AppWorkResume wResume, int index) {
        super(context);
        this.context = context;
        // With a wResume set, getView fills every field and record from it.
        this.wResume = wResume;
        this.index = index;
    }

    /**
     * 构造
     */
    public ResumeView(Context context,
                      AppWorkResume wResume, int index, boolean isChecking) {
        super(context);
        this.context = context;
        this.wResume = wResume;
        this.index = index;
        // isChecking makes getView disable every input and create the record views in read-only
        // mode. It also makes mHandler ignore deletes.
        this.isChecking = isChecking;
    }

    /**
     * 获取工作经历的view
     *
     * @return
     */
    public View getView() {
        // The layout is inflated without a parent, so the caller must add the returned view to a
        // container itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_work_resume,
            null);
        ll_record = (LinearLayout) v.findViewById(R.id.ll_record);

        ll_record = (LinearLayout) v.findViewById(R.id.ll_record);
        //输入开始时间
        tv_bgn_date = (TextView) v.findViewById(R.id.tv_bgn_date);
        //输入结束时间
        tv_end_date = (TextView) v.findViewById(R.id.tv_end_date);
        //输入工作描述
        RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl_job_description);
        // 输入公司名称
        et_company_name = (EditText) v
            .findViewById(R.id.et_company_name);
        //输入部门
        et_department = (EditText) v
            .findViewById(R.id.et_department);
        //输入职务
        et_post = (EditText) v.findViewById(R.id.et_post);
        //输入工作描述
        et_description = (TextView) v
            .findViewById(R.id.et_description);
        //如果为checking 的话  进行设置 不可编辑
        if (isChecking) {
            // Disabled views do not fire their click listeners on touch. The listeners set below
            // therefore stay inactive in checking mode.
            tv_bgn_date.setEnabled(false);
            tv_bgn_date.setClickable(false);
            tv_end_date.setEnabled(false);
            tv_end_date.setClickable(false);
            et_company_name.setEnabled(false);
            et_department.setEnabled(false);
            et_post.setEnabled(false);
            et_description.setEnabled(false);
            rl.setClickable(false);
            rl.setEnabled(false);

        }

        // The row and the description text both open WorkDescribeActivity with the entry index.
        // When the current text is not blank, the trimmed text is passed too, so the editor starts
        // from it.
        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(context, WorkDescribeActivity.class);
                itent.putExtra("index", index);
                if (!StringUtil
                    .isEmpty(et_description.getText().toString().trim())) {
                    itent.putExtra("content", et_description.getText()
                        .toString().trim());
                }
                context.startActivity(itent);
            }
        });
        et_description.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(context, WorkDescribeActivity.class);
                itent.putExtra("index", index);
                if (!StringUtil
                    .isEmpty(et_description.getText().toString().trim())) {
                    itent.putExtra("content", et_description.getText()
                        .toString().trim());
                }
                context.startActivity(itent);
            }
        });
        /**
         * 开始时间的点击事件监听器
         */
        tv_bgn_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前时间
                Intent intent = new Intent(context,
                    WorkOverTimeViewActivity.class);
                // flag 1 marks this as a work entry (StudyResumeView sends 2), and dtype names the
                // date to set. The activity is started without asking for a result, so the date
                // fields change only through setStartDate and setEndDate.
                intent.putExtra("type", 1);
                //当前的区分自己
                intent.putExtra("flag", 1);
                intent.putExtra("dtype", "start");
                intent.putExtra("index", index);
                context.startActivity(intent);
            }
        });
        /**
         * 结束时间的点击事件监听器
         */
        tv_end_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前时间
                Intent intent = new Intent(context,
                    WorkOverTimeViewActivity.class);
                intent.putExtra("type", 1);
                //当前的区分自己
                intent.putExtra("flag", 1);
                // Same request as for the start date, except that dtype asks for the end date.
                intent.putExtra("dtype", "end");
                intent.putExtra("index", index);
                context.startActivity(intent);
            }
        });
        if (wResume != null) {
            //设置开始时间
            setStartDate(wResume.getWorkBeginTime());
            //设置结束时间
            setEndDate(wResume.getWorkEndTime());
            //设置公司
            setCompName(wResume.getWorkResumeCompany());
            //设置部门
            setDepartment(wResume.getWorkResumeDepartment());
            //设置职务
            setPost(wResume.getWorkResumePost());
            //描述
            setDesc(wResume.getWorkResumeWorkinfo());
            // Each record gets its own flag string. The counter is incremented and then joined
            // with index as text. With index 2, for example, the first two records get "333342"
            // and "333352". The counter is not reset, so a second getView call continues from
            // where the first stopped.
            for (int i = 0; i < wResume.getWorkResumeRecord().size(); i++) {
                flag++;
                addRecord(wResume.getWorkResumeRecord().get(i), index, "" + flag + index);
            }
        }

        return v;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置工作经历的时间
     *
     * @param data
     */
    public void setStartDate(String data) {
        // Like every setter and getter here, this needs getView to have bound the views first.
        // Otherwise the call throws NullPointerException.
        tv_bgn_date.setText(data);

    }

    /**
     * 设置工作经历的时间
     *
     * @param data
     */
    public void setEndDate(String data) {

        tv_end_date.setText(data);

    }

    /**
     * 开始时间
     */
    public String getStartDate() {
        // Dates are returned untrimmed, unlike the company, department, post and description
        // getters.
        return tv_bgn_date.getText().toString().toString();
    }

    /**
     * 结束时间
     */
    public String getEndDate() {
        return tv_end_date.getText().toString().toString();
    }

    /**
     * 设置公司名称
     */
    public void setCompName(String compName) {
        et_company_name.setText(compName);
    }

    /**
     * 获取公司名称
     */
    public String getCompName() {
        return et_company_name.getText().toString().trim();
    }

    /**
     * 设置部门
     */
    public void setDepartment(String department) {
        et_department.setText(department);
    }

    /**
     * 获取部门
     */
    public String getDepartment() {
        return et_department.getText().toString().trim();
    }

    /**
     * 设置职务
     */
    public void setPost(String post) {
        et_post.setText(post);
    }

    /**
     * 获取职务
     */
    public String getPost() {
        return et_post.getText().toString().trim();
    }

    /**
     * 设置工作描述
     */
    public void setDesc(String desc) {
        et_description.setText(desc);
    }

    /**
     * 获取工作描述
     */
    public String getDesc() {
        return et_description.getText().toString().trim();
    }

    /**
     * 添加曾获奖项的记录的view
     *
     * @param rs
     */
    public void addRecord(AppWorkResumeRecord rs, int index, String flag) {
        // Both branches append to all three lists in the same order, which keeps position i
        // aligned for mHandler and editRecord. The only difference is the read-only flag passed to
        // AwardRecordView. mHandler is handed to each record view, which lets its delete messages
        // reach handleMessage.
        if (isChecking) {
            AwardRecordView el = new AwardRecordView(context, rs, mHandler, index, flag, true);
            ll_record.addView(el.getView());
            records.add(el);
            rsList.add(rs);
            flags.add(flag);
        } else {
            AwardRecordView el = new AwardRecordView(context, rs, mHandler, index, flag);
            ll_record.addView(el.getView());
            records.add(el);
            rsList.add(rs);
            flags.add(flag);
        }

    }

    /**
     * 编辑曾获奖项的记录
     */
    public void editRecord(AppWorkResumeRecord rs, int index, String flag) {
        // This is a linear search for the flag. If nothing matches, indx ends equal to
        // flags.size() and the get calls below throw IndexOutOfBoundsException.
        int indx = 0;
        for (; indx < flags.size(); indx++) {
            if (flag.equals(flags.get(indx))) {
                break;
            }
        }
        // Both the record view and the stored AppWorkResumeRecord are updated, so what is shown
        // matches what getList returns.
        records.get(indx).setDate(rs.getDate());
        records.get(indx).setContent(rs.getContent());
        rsList.get(indx).setDate(rs.getDate());
        rsList.get(indx).setContent(rs.getContent());
    }

    /**
     * 获得曾获项目记录的集合
     */
    public List<AppWorkResumeRecord> getList() {
        // Returns the field itself rather than a copy, so callers see later adds, edits and
        // deletes.
        return rsList;
    }
}
