/*
 * Shows the company's shifts in a three-column grid and acts on a tap in one of two ways. The
 * shifts arrive as a JSON array in the param extra. When the caller set isChoose, the tapped shift
 * goes back as JSON with result code 10010. Otherwise the tap starts location, checks the stored
 * coordinates and sends a clock-in request for that shift through HttpResult. The reply lands in
 * mHandler, which on success opens WorkShiftCodeActivity and broadcasts Constant.PupShift.
 * onCreate sets the layout before wiring the back button and calling init, and init fills
 * dataArray before the grid adapter reads it.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.ScreenUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;

public class ChooseClassActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.iv_back)
    private ImageView back;
    @AbIocView(id = R.id.gridview)
    private GridView gridView;
    /**
     * Shifts parsed from the param extra, in array order. The adapter, the item click and the
     * returned JSON all index into this list by grid position.
     */
    private ArrayList<AppCompanyShift> dataArray = new ArrayList<AppCompanyShift>();
    /**
     * Read from the isChoose extra, false when absent. It decides between returning the shift to
     * the caller and clocking in with it.
     */
    private boolean isChoose;

    /**
     * Created in a field initializer, so it binds to the Looper of the thread that builds the
     * activity. It handles only the ATTENDANCEWORKCOME reply and ignores every other message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.ATTENDANCEWORKCOME:
                    AppAttendanceEntity entity212 = (AppAttendanceEntity) msg.obj;
                    // A null reply object is dropped without any feedback to the user.
                    if (entity212 == null) {
                        return;
                    }
                    if (entity212.isSuccess()) {
                        // finish runs before the next screen starts, so this chooser is removed
                        // and its slide-out animation plays as WorkShiftCodeActivity opens.
                        finish();
                        mContext.startActivity(new Intent(mContext, WorkShiftCodeActivity.class)
                                .putExtra("appAttendance", entity212.getAppAttendance())
                                .putExtra("type", "come")
                        );
                        mContext.sendBroadcast(new Intent(Constant.PupShift));

                    } else {
                        // On failure the server's message is shown and the grid stays open for
                        // another tap.
                        AppUtils.showToast(mContext, entity212.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_class);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        init();

    }

    /**
     * 初始化变量
     */
    @Override
    protected void init() {
        tv_activity_title.setText("班次");

        // The param extra must be a JSON array string; Gson maps each element to one
        // AppCompanyShift.
        JsonArray array = new JsonParser().parse(getIntent().getStringExtra("param")).getAsJsonArray();
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        Gson gson = new Gson();
        for (JsonElement json : array) {
            AppCompanyShift entity = gson.fromJson(json, AppCompanyShift.class);
            dataArray.add(entity);
        }


        Display display = getWindowManager().getDefaultDisplay();
        // Splits the screen width into three columns after taking off two 1dp gaps. For a 1080px
        // display where dp2px(this, 1) returns 3, each column is (1080 - 6) / 3 = 358px, and the
        // same value becomes the grid's minimum height.
        gridView.setColumnWidth((display.getWidth() - ScreenUtil.dp2px(this, 1) * 2) / 3);
        gridView.setMinimumHeight((display.getWidth() - ScreenUtil.dp2px(this, 1) * 2) / 3);

        gridView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder = null;
                // A recycled cell keeps its ViewHolder in its tag, so findViewById runs only for
                // newly inflated cells.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.item_class, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
                    holder.time = (TextView) convertView.findViewById(R.id.time);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                AppCompanyShift entity = dataArray.get(position);
                // Appends an image processing query that asks the image host for a fixed 40x40
                // resize of the logo.
                String url = entity.getLogo() + "?x-oss-process=image/resize,m_fixed,h_40,w_40";
                ImageManagerUtil.display(holder.imageView, url, R.drawable.yeban);
                String begintime = entity.getBegintime();
                String endtime = entity.getEndtime();
                // Shown as begin~end, using the time strings exactly as the server sent them.
                holder.time.setText(begintime + "~" + endtime);
                holder.name.setText(entity.getShiftName());
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return dataArray.size();
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回数据或者跳转考勤
                if (isChoose) {
                    Intent intent = new Intent();
                    intent.putExtra("data", new Gson().toJson(dataArray.get(position)));
                    // The calling screen receives result code 10010, with the shift's JSON in the
                    // data extra.
                    setResult(10010, intent);
                    finish();
                } else {

                    // The check below reads whatever coordinates Constant holds at that moment. It
                    // tests their string forms, produced by concatenating with an empty string.
                    BaseApplication.getInstance().startLocation(mContext);
                    System.out.println("调用百度定位时间：" + DateUtil.dateToStr(new Date(), "yyyy-MM-dd HH:mm:ss:sss"));
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                        return;
                    }
                    // Sends the shift id as a string with an empty address and poi name;
                    // attendanceCome_one passes the stored Constant.address separately.
                    attendanceCome_one(dataArray.get(position).getShiftId() + "", "", "");
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }

        });

        // A fully transparent selector removes the pressed highlight from grid cells.
        gridView.setSelector(new ColorDrawable(0x00000000));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);

    }


    class ViewHolder {
        public ImageView imageView;
        public TextView time;
        public TextView name;
    }

    /**
     * Builds a fresh HttpResult bound to mHandler with a loading text. It passes the shift id, the
     * stored coordinates as strings, address, poi name, sign, access token and the stored address.
     */
    private void attendanceCome_one(String AppCompanyShift, String address, String poiname) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.attendanceCome_one(AppCompanyShift, Constant.latitude + "", Constant.longitude + "", address, poiname, Constant.sign, Constant.access_token,
                Constant.address);
    }

}
