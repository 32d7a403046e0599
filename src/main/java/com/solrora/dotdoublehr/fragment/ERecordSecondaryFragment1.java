/*
 * Shows an employee's personnel record as an editable form, fills it from a server fetch and
 * submits the edited values back as JSON. init starts the fetch. mHandler receives the results: it
 * copies the loaded AppEmployeeInfo into the views through setData, locks the form through setView
 * when the record is under review, and splits the comma-joined image string into the image-grid
 * lists. Birth date, residence area and nation are chosen in separately started activities, and
 * the modifyinfo_success1 broadcasts handled here carry a type value that selects which field to
 * update. On submit, getDataJson reads the displayed text rather than the backing String fields,
 * so what the views show is what gets sent. The image lists, area ids and toggle flags are shared
 * state touched by the handler, the receiver and the click method, all of which run on the main
 * thread.
 */
package com.solrora.dotdoublehr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.NationalActivity;
import com.solrora.dotdoublehr.activity.ResidentialAddressActivity;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.adapter.ERecord1Adapter;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AddressBean;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppEmployeeInfo;
import com.solrora.dotdoublehr.bean.AppImage;
import com.solrora.dotdoublehr.entity.BaseEmployeeInfoEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.UrlsEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every annotated view field below is filled by ViewUtils.inject in onCreateView, so any code that
 * reads these fields must run after that call. The receiver registered there is released in
 * onDestroyView.
 */
public class ERecordSecondaryFragment1 extends BaseFragment {
    @ViewInject(R.id.rl_work_num)
    private RelativeLayout rl_work_num;

    @ViewInject(R.id.tv_work_num)
    private TextView tv_work_num;

    @ViewInject(R.id.rl_name)
    private RelativeLayout rl_name;

    @ViewInject(R.id.et_name)
    private EditText et_name;

    @ViewInject(R.id.rl_gender)
    private RelativeLayout rl_gender;

    @ViewInject(R.id.tv_gender)
    private TextView tv_gender;

    @ViewInject(R.id.rl_date_birth)
    private RelativeLayout rl_date_birth;

    @ViewInject(R.id.tv_date_birth)
    private TextView tv_date_birth;

    @ViewInject(R.id.rl_id_num)
    private RelativeLayout rl_id_num;

    @ViewInject(R.id.et_id_num)
    private EditText et_id_num;

    /**
     * Row that opens and closes the image panel ll_image; setView makes it non-clickable while the
     * record is under review.
     */
    @ViewInject(R.id.rl_idnum_img)
    private RelativeLayout rl_idnum_img;

    @ViewInject(R.id.iv_arrow3)
    private ImageView iv_arrow3;

    /**
     * Grid for the image list. refresh and the under-review branch of mHandler replace its adapter
     * rather than updating it, so a change to a list only appears after one of those rebinds.
     */
    @ViewInject(R.id.gv_add_image_ident)
    private MyGridView gv_add_image_ident;

    @ViewInject(R.id.ll_image)
    private LinearLayout ll_image;

    /**
     * Department row; OnClick opens its list only while the loaded record has no department.
     */
    @ViewInject(R.id.rl_department)
    private RelativeLayout rl_department;

    @ViewInject(R.id.iv_arrow4)
    private ImageView iv_arrow4;

    @ViewInject(R.id.tv_department)
    private TextView tv_department;

    @ViewInject(R.id.ll_department)
    private LinearLayout ll_department;

    @ViewInject(R.id.lv_department)
    private MyListView lv_department;

    @ViewInject(R.id.rl_jobs)
    private RelativeLayout rl_jobs;

    @ViewInject(R.id.iv_arrow5)
    private ImageView iv_arrow5;

    @ViewInject(R.id.tv_jobs)
    private TextView tv_jobs;

    @ViewInject(R.id.ll_jobs)
    private LinearLayout ll_jobs;

    @ViewInject(R.id.lv_jobs)
    private MyListView lv_jobs;

    @ViewInject(R.id.rl_address)
    private RelativeLayout rl_address;

    @ViewInject(R.id.iv_arrow6)
    private ImageView iv_arrow6;

    /**
     * One-line summary of the residence: the region text followed by the detailed address.
     * setData, the address row click and the area broadcast each rebuild it.
     */
    @ViewInject(R.id.tv_address1)
    private TextView tv_address1;

    @ViewInject(R.id.ll_address)
    private LinearLayout ll_address;

    @ViewInject(R.id.rl_provinces)
    private RelativeLayout rl_provinces;

    /**
     * Region text set by setData or the area broadcast. The summary is built from it, but submit
     * sends only areaId and the detailed address, not this text.
     */
    @ViewInject(R.id.tv_rovinces)
    private TextView tv_rovinces;

    /**
     * Detailed address typed by the user; getDataJson trims it and sends it only when it is
     * non-empty.
     */
    @ViewInject(R.id.tv_detailed_address)
    private EditText tv_detailed_address;

    @ViewInject(R.id.rl_marriage)
    private RelativeLayout rl_marriage;

    @ViewInject(R.id.iv_arrow7)
    private ImageView iv_arrow7;

    @ViewInject(R.id.tv_marriage)
    private TextView tv_marriage;

    @ViewInject(R.id.ll_marriage)
    private LinearLayout ll_marriage;

    @ViewInject(R.id.rl_nationality)
    private RelativeLayout rl_nationality;

    @ViewInject(R.id.iv_arrow8)
    private ImageView iv_arrow8;

    @ViewInject(R.id.tv_country)
    private TextView tv_country;

    @ViewInject(R.id.ll_nationality)
    private LinearLayout ll_nationality;

    @ViewInject(R.id.lv_nationality)
    private MyListView lv_nationality;

    @ViewInject(R.id.iv_arrow)
    private ImageView iv_arrow;

    @ViewInject(R.id.ll_gender)
    private LinearLayout ll_gender;

    @ViewInject(R.id.rl_gender1)
    private RelativeLayout rl_gender1;

    @ViewInject(R.id.rl_gender2)
    private RelativeLayout rl_gender2;

    /**
     * Radio pair for the two gender options. Each gender click branch checks one of them and
     * unchecks the other itself.
     */
    @ViewInject(R.id.rb_check)
    private RadioButton rb_check;

    @ViewInject(R.id.rb_check1)
    private RadioButton rb_check1;

    @ViewInject(R.id.rl_marr1)
    private RelativeLayout rl_marr1;

    @ViewInject(R.id.rl_marr2)
    private RelativeLayout rl_marr2;

    /**
     * Radio pair for the two marriage options, handled by hand in the same way as the gender pair.
     */
    @ViewInject(R.id.rb_check3)
    private RadioButton rb_check3;

    @ViewInject(R.id.rb_check4)
    private RadioButton rb_check4;

    @ViewInject(R.id.rl_national)
    private RelativeLayout rl_national;

    @ViewInject(R.id.tv_national)
    private TextView tv_national;

    @ViewInject(R.id.rl_nation1)
    private RelativeLayout rl_nation1;

    @ViewInject(R.id.rl_nation2)
    private RelativeLayout rl_nation2;

    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;

    @ViewInject(R.id.rl_political_landscape)
    private RelativeLayout rl_political_landscape;

    @ViewInject(R.id.tv_political_landscape)
    private TextView tv_political_landscape;

    @ViewInject(R.id.ll_political_landscape)
    private LinearLayout ll_political_landscape;

    @ViewInject(R.id.lv_landscape)
    private MyListView lv_landscape;

    @ViewInject(R.id.iv_arrow10)
    private ImageView iv_arrow10;

    /**
     * Submit button; setView greys it out, relabels it and makes it non-clickable while the record
     * is under review.
     */
    @ViewInject(R.id.bt_handle)
    private Button bt_handle;

    @ViewInject(R.id.rb_check5)
    private RadioButton rb_check5;

    @ViewInject(R.id.rb_check6)
    private RadioButton rb_check6;

    @ViewInject(R.id.iv_arrow2)
    private ImageView iv_arrow2;

    /**
     * Adapter currently bound to the image grid. refresh and mHandler replace it with a new
     * instance on every rebuild.
     */
    private UploadImgAdapter pubishAdapter = null;

    /**
     * Entries shown in the editable image grid: image strings from the server load plus locally
     * picked paths. An empty string serves as a placeholder entry, which refresh adds while fewer
     * than two entries exist. The delete message removes entries from this list by index.
     */
    private ArrayList<String> selectedDataLists = new ArrayList<String>();// 上传图片
    /**
     * Server image strings as split from the loaded record. The read-only grid shows them while
     * the record is under review, and the upload-result case clears and rebuilds this list before
     * joining it and sending it with setImagesUrl.
     */
    private ArrayList<String> selectedDataLists1Net = new ArrayList<String>();
    /**
     * Image strings from the loaded record. The upload-result case puts these first when it
     * rebuilds the list, so earlier images stay ahead of new uploads.
     */
    private List<String> selectedDataLists1BeforeNet = new ArrayList<String>();
    /**
     * Local paths picked on this screen and not yet deleted. Every upload call sends this whole
     * list, so one new pick also re-sends every earlier pick.
     */
    private List<String> selectImageList1 = new ArrayList<String>();// 上传图片

    private View view = null;
    private final int REQUEST_CODE = 11111;
    /**
     * what value that mHandler treats as a request to delete the grid entry at index arg1. The
     * field is public, and the handler is passed to UploadImgAdapter.
     */
    public static final int WHAT_DEL_MSG = 1000;
    private final int MY_TIME = 22222;

    /**
     * Open or closed state of the toggles: isShow1 gender panel, 2 image panel, 3 department list,
     * 4 job list, 5 address panel, 6 marriage panel, 7 nationality list, 8 political-status list,
     * 9 and 10 the two marriage options, 11 and 12 the two gender options. All start false
     * whatever setData shows, so the first tap on an option that already matches the loaded value
     * selects it again instead of clearing it.
     */
    private boolean isShow1 = false;
    private boolean isShow2 = false;
    private boolean isShow3 = false;
    private boolean isShow4 = false;
    private boolean isShow5 = false;
    private boolean isShow6 = false;
    private boolean isShow7 = false;
    private boolean isShow8 = false;
    private boolean isShow9 = false;
    private boolean isShow10 = false;
    private boolean isShow11 = false;
    private boolean isShow12 = false;

    private String flag = "";

    /**
     * Backing values written by the click and receiver paths. getDataJson reads the TextViews
     * instead, so a cleared view drops the value from the submit even while the field still holds
     * it. department, post, landscape and country also seed the selected item of the list adapters
     * in setData.
     */
    private String sex = "";// 性别
    private String department = "";// 部门
    private String post = "";// 职位
    private String landscape = "";// 政治面貌
    private String marriage = "";// 婚姻状况
    private String country = "";// 国家
    private String national = "";// 民族
    /**
     * Region names from the last area broadcast, concatenated in this order into the region text.
     */
    private String provice1 = "";
    private String city1 = "";
    private String area1 = "";
    private String address1 = "";
    /**
     * Wheel positions for the birth date. They are sent to the date activity and overwritten from
     * the type 5 broadcast, with keys shifted by one: position1 travels as position2, and so on.
     */
    private int position1 = 0;// 年
    private int position2 = 0;// 月
    private int position3 = 0;// 日
    private String birthDate = "";// 生日
    /**
     * Holds the loaded record after setData. getDataJson replaces it with a fresh object built
     * from the views, so no field that the form does not read is carried into the submit.
     */
    private AppEmployeeInfo paramsBean = null;
    /**
     * Tap counters for the four pick lists (department, job, political status, country). Each
     * resets to zero when a different item is tapped; the department listener in init has a traced
     * example.
     */
    private int check1 = 0;
    private int check2 = 0;
    private int check3 = 0;
    private int check4 = 0;
    /**
     * Name from the previous tap on each pick list. It starts empty and setData never sets it, so
     * the first tap on the preselected item counts as a new pick.
     */
    private String department1 = "";
    private String post1 = "";
    private String landscape1 = "";
    private String country1 = "";
    /**
     * Area id sent with the residence address. It is loaded from the record and later replaced by
     * the deepest non-zero level from an area broadcast; zero means none, and getDataJson then
     * leaves it out.
     */
    private long areaId = 0;
    /**
     * Area path from the loaded record, set only by the record load. While it is non-empty, the
     * address picker is started with areaId and this path instead of the three level ids.
     */
    private String treePath = "";
    /**
     * Level ids from the last area broadcast; they are passed back to the picker only when no
     * treePath was loaded.
     */
    private long areaId1 = 0;// 区域ID
    private long areaId2 = 0;// 区域ID
    private long areaId3 = 0;// 区域ID

    /**
     * Index from the last picked-image broadcast, -1 when the extra is absent. The values 1 to 5
     * and 100 make the receiver ignore the pick.
     */
    private int mIndex = -1;
    /**
     * True when the loaded record is under review. It selects the read-only image branch and the
     * setView lock.
     */
    private boolean isChecking = false;
    /**
     * Image id string sent as images on submit. It comes from the loaded record's imagesId or from
     * an upload result, and stays empty if neither arrives.
     */
    private String mIdImage = "";
    private boolean firstGo = false;
    /**
     * Area id as loaded, kept apart from areaId so the picker still receives the loaded value
     * after a broadcast has changed areaId.
     */
    private long mAreaId = 0;

    /**
     * Starts as an empty AppEmployeeInfo, so the department and job checks in OnClick have an
     * object before the load returns; a successful load replaces it.
     */
    private AppEmployeeInfo appEmploBean = new AppEmployeeInfo();

    /**
     * Main-thread handler that receives request results and grid delete messages and dispatches on
     * what. Each case casts obj to the entity type it expects, so a sender must pair each what
     * value with that type.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 172:// 员工信息
                    // A successful load copies the record into appEmploBean, the image id, the
                    // area fields and the views before the images are handled, so the setView call
                    // below overrides controls that setData just filled.
                    BaseEmployeeInfoEntity employeeInfo = (BaseEmployeeInfoEntity) msg.obj;
                    if (employeeInfo != null) {
                        if (employeeInfo.isSuccess()) {
                            appEmploBean = employeeInfo.getList();
                            if (!StringUtil.isEmpty(employeeInfo.getList().getImagesId())) {
                                mIdImage = employeeInfo.getList().getImagesId();
                            }
                            if (null != employeeInfo.getList().getResidenceAddress()) {
                                // areaId and mAreaId both start from the loaded area; only areaId
                                // is changed later, by the area broadcast.
                                areaId = employeeInfo.getList().getResidenceAddress().getAreaId();
                                mAreaId = employeeInfo.getList().getResidenceAddress().getAreaId();
                                treePath = employeeInfo.getList().getResidenceAddress().getTreePath();
                            }
                            setData(employeeInfo.getList());
                            isChecking = employeeInfo.getList().getIsChecking();
                            if (isChecking) {
                                setView();
                            }
                            // The images string is comma-joined, so a,b gives the entries a and b.
                            // An empty piece between two commas stays as an empty entry, and only
                            // the first such entry is removed below. These lists are appended to,
                            // not cleared, so a repeated load adds the same entries again.
                            if (!StringUtil.isEmpty(employeeInfo.getList().getImages())) {
                                ArrayList<String> sList = new ArrayList<String>();
                                String[] StrArray = employeeInfo.getList().getImages().split(",");
                                for (int j = 0; j < StrArray.length; j++) {
                                    sList.add(StrArray[j]);
                                    selectedDataLists1BeforeNet.add(StrArray[j]);
                                }
                                selectedDataLists1Net = sList;
                                for (String strPath : selectedDataLists1Net) {
                                    selectedDataLists.add(strPath);
                                }
                                if (selectedDataLists1Net.size() > 0 && selectedDataLists1Net != null) {
                                    // Under review, the read-only grid shows
                                    // selectedDataLists1Net, with one placeholder added when it
                                    // has fewer than two entries. The panel opens only when
                                    // selectedDataLists has more than one entry, and that count
                                    // includes any placeholder already in the list.
                                    if (isChecking) {// 审核中
                                        if (selectedDataLists1Net.contains("")) {
                                            selectedDataLists1Net.remove("");
                                        }
                                        if (selectedDataLists.size() > 1) {
                                            ll_image.setVisibility(View.VISIBLE);
                                            iv_arrow3.setImageResource(R.drawable.shangjiantou);
                                        } else {
                                            ll_image.setVisibility(View.GONE);
                                            iv_arrow3.setImageResource(R.drawable.jiantouyouright);
                                        }
                                        if (selectedDataLists1Net.size() < 2) {
                                            selectedDataLists1Net.add("");
                                        }
                                        pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists1Net, 100, true);
                                        gv_add_image_ident.setAdapter(pubishAdapter);
                                    } else {
                                        // After this assignment, selectedDataLists and
                                        // selectedDataLists1Net refer to the same list object, so
                                        // a change made through either field shows in both,
                                        // including the placeholder that refresh adds.
                                        selectedDataLists = sList;
                                        if (selectedDataLists.contains("")) {
                                            selectedDataLists.remove("");
                                        }
                                        refresh();
                                    }
                                } else {
                                    ll_image.setVisibility(View.GONE);
                                    iv_arrow3.setImageResource(R.drawable.jiantouyouright);
                                }
                            }
                        }
                    }
                    break;

                case 217:
                    // Stores the string form of the returned id as the image id sent on submit.
                    UrlsEntity imgEntity = (UrlsEntity) msg.obj;
                    if (imgEntity != null) {
                        if (imgEntity.isSuccess()) {
                            if (!StringUtil.isEmpty(imgEntity.getUrls().getId() + "")) {
                                mIdImage = imgEntity.getUrls().getId() + "";
                            }
                        }
                    }
                    break;

                case 157:
                    // Outcome of a BaseEntity request: success opens the approval dialog with
                    // mHandler, and failure shows the server message as a toast.
                    BaseEntity bemployeeInfo = (BaseEntity) msg.obj;
                    if (bemployeeInfo != null) {
                        if (bemployeeInfo.isSuccess()) {
                            DialogUtils.showApproval(mContext, mHandler, "");
                        } else {
                            AppUtils.showToast(mContext, bemployeeInfo.getMsg());
                        }
                    }
                    break;

                case -255:
                    // Requests the record again through the same fetch helper that init uses.
                    find_employee_info();
                    break;

                case 287:
                    // Rebuilds selectedDataLists1Net as the loaded images followed by each
                    // non-empty returned source, joins it with getStr and sends the result through
                    // setImagesUrl. With loaded [a, b] and returned sources [c, ""], the string
                    // sent is a,b,c. When this list is shared with selectedDataLists, the clear
                    // also empties the grid list.
                    UrlsEntity urlsEntity = (UrlsEntity) msg.obj;
                    if (urlsEntity != null) {
                        if (urlsEntity.isSuccess()) {
                            if (selectedDataLists1Net != null) {
                                selectedDataLists1Net.clear();
                            }
                            if (selectedDataLists1Net.contains("")) {
                                selectedDataLists1Net.remove("");
                            }
                            if (selectedDataLists1BeforeNet != null && selectedDataLists1BeforeNet.size() > 0) {
                                for (String strPath : selectedDataLists1BeforeNet) {
                                    selectedDataLists1Net.add(strPath);
                                }
                            }
                            for (AppImage Img : urlsEntity.getUrls().getImages()) {
                                if (!StringUtil.isEmpty(Img.getSource())) {
                                    selectedDataLists1Net.add(Img.getSource());
                                }
                            }
                            String imgStr = getStr(selectedDataLists1Net);
                            if (!StringUtil.isEmpty(imgStr)) {
                                setImagesUrl(imgStr);
                            }
                        }
                    }

                    break;

                case WHAT_DEL_MSG:
                    // arg1 is used as an index into selectedDataLists; the removed path is then
                    // also dropped from selectImageList1 when it is one of the local picks.
                    int position = msg.arg1;
                    String removedPath = selectedDataLists.remove(position);
                    selectImageList1.remove(removedPath);
                    // remove("") drops only the first placeholder; refresh adds one back while
                    // fewer than two entries remain.
                    if (selectedDataLists.contains("")) {
                        selectedDataLists.remove("");
                    }
                    // The remaining local picks are uploaded again as one list; when none are
                    // left, no upload is made.
                    if (selectImageList1.size() > 0) {
                        AppUtils.upLoadMoreImage(mContext, mHandler, selectImageList1);
                    }
                    refresh();
                    break;
            }
        }

        ;
    };

    /**
     * mContext and view injection must both be set before init, which reads the views and starts
     * the fetch with mContext. Registering here pairs each created view with the unregister call
     * in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record_one, null);
        mContext = getActivity();
        ViewUtils.inject(this, view);
        init();
        registerMyReceiver();
        return view;
    }

    /**
     * Locks the name and ID-number fields, starts the record fetch, puts the placeholder into the
     * empty image grid, and binds the four pick lists to adapters built with the still-empty
     * selections. setData replaces those adapters once the record arrives.
     */
    private void init() {
        et_name.setEnabled(false);
        et_id_num.setEnabled(false);
        find_employee_info();
        refresh();
        mAdapter1 = new ERecord1Adapter(mContext, 1, department);
        lv_department.setAdapter(mAdapter1);
        mAdapter2 = new ERecord1Adapter(mContext, 1, post);
        lv_jobs.setAdapter(mAdapter2);
        mAdapter3 = new ERecord1Adapter(mContext, 1, landscape);
        lv_landscape.setAdapter(mAdapter3);
        mAdapter4 = new ERecord1Adapter(mContext, 1, country);
        lv_nationality.setAdapter(mAdapter4);

        // Tapping the same name as the previous tap clears the pick; tapping another name selects
        // it. Traced: tapping A with department1 empty takes the else branch, sets check1 to 0,
        // marks and shows A, and sets department1 to A. Tapping A again matches, so check1 becomes
        // 1, which is odd; the mark and text are cleared, and department and department1 both
        // become empty. A third tap on A takes the else branch and selects it again.
        lv_department.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
                AddressType1Bean address = (AddressType1Bean) lv_department.getItemAtPosition(position);
                department = address.getName();
                if (department1.equals(department)) {
                    check1++;
                    if (check1 % 2 == 0) {
                        mAdapter1.checked(position);
                        tv_department.setText(department);
                    } else {
                        mAdapter1.checked(-1);
                        tv_department.setText("");
                        department = "";
                    }
                } else {
                    check1 = 0;
                    mAdapter1.checked(position);
                    tv_department.setText(department);
                }
                department1 = department;
            }
        });

        // Same two-tap select-and-clear rule as the department list, using check2 and post1.
        lv_jobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
                AddressType1Bean address = (AddressType1Bean) lv_jobs.getItemAtPosition(position);
                post = address.getName();
                if (post1.equals(post)) {
                    check2++;
                    if (check2 % 2 == 0) {
                        mAdapter2.checked(position);
                        tv_jobs.setText(post);
                    } else {
                        mAdapter2.checked(-1);
                        tv_jobs.setText("");
                        post = "";
                    }
                } else {
                    check2 = 0;
                    mAdapter2.checked(position);
                    tv_jobs.setText(post);
                }
                post1 = post;
            }
        });

        // Same two-tap select-and-clear rule, using check3 and landscape1.
        lv_landscape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
                AddressType1Bean address = (AddressType1Bean) lv_landscape.getItemAtPosition(position);
                landscape = address.getName();
                if (landscape1.equals(landscape)) {
                    check3++;
                    if (check3 % 2 == 0) {
                        mAdapter3.checked(position);
                        tv_political_landscape.setText(landscape);
                    } else {
                        mAdapter3.checked(-1);
                        tv_political_landscape.setText("");
                        landscape = "";
                    }
                } else {
                    check3 = 0;
                    mAdapter3.checked(position);
                    tv_political_landscape.setText(landscape);
                }
                landscape1 = landscape;
            }
        });

        // Same two-tap select-and-clear rule, using check4 and country1.
        lv_nationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
                AddressType1Bean address = (AddressType1Bean) lv_nationality.getItemAtPosition(position);
                country = address.getName();
                if (country1.equals(country)) {
                    check4++;
                    if (check4 % 2 == 0) {
                        mAdapter4.checked(position);
                        tv_country.setText(country);
                    } else {
                        mAdapter4.checked(-1);
                        tv_country.setText("");
                        country = "";
                    }
                } else {
                    check4 = 0;
                    mAdapter4.checked(position);
                    tv_country.setText(country);
                }
                country1 = country;
            }
        });

        // Runs on every text change, including the setText in setData, even though the field is
        // disabled. A loaded name that fails StringUtil.isPassword5 therefore shows the warning
        // once on load; empty text is skipped, and exceptions from the check are ignored.
        et_name.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(s.toString().trim()))
                    return;

                try {
                    if (!StringUtil.isPassword5(s.toString().trim())) {
                        AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Single click entry for all annotated rows, dispatching on the view id. The work-number, name
     * and ID-number rows only show a cannot-change toast; the other rows toggle a panel, set an
     * option, submit, or start a picker activity.
     */
    @OnClick({R.id.rl_jobs, R.id.rl_name, R.id.bt_handle, R.id.rl_work_num, R.id.rl_gender,
            R.id.rl_gender1, R.id.rl_gender2, R.id.rl_date_birth, R.id.rl_id_num, R.id.rl_idnum_img,
            R.id.rl_department, R.id.rl_address, R.id.rl_provinces, R.id.rl_marriage, R.id.rl_marr1,
            R.id.rl_marr2, R.id.rl_nationality, R.id.rl_national, R.id.rl_political_landscape,
            2131296673, 2131297131})
    public void OnClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.rl_jobs:
                // The job list opens only while the loaded record has no post; with a non-empty
                // post the row just shows the toast. A null appEmploBean falls through to the same
                // toggle.
                if (appEmploBean != null) {
                    if (!StringUtil.isEmpty(appEmploBean.getPost())) {
                        AppUtils.showToast(mContext, "该信息不能变更");
                    } else {
                        flag = "Post";
                        if (!isShow4) {
                            iv_arrow5.setImageResource(R.drawable.shangjiantou);
                            ll_jobs.setVisibility(View.VISIBLE);
                            isShow4 = true;
                        } else {
                            iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                            ll_jobs.setVisibility(View.GONE);
                            isShow4 = false;
                        }
                    }
                } else {
                    flag = "Post";
                    if (!isShow4) {
                        iv_arrow5.setImageResource(R.drawable.shangjiantou);
                        ll_jobs.setVisibility(View.VISIBLE);
                        isShow4 = true;
                    } else {
                        iv_arrow5.setImageResource(R.drawable.jiantouyouright);
                        ll_jobs.setVisibility(View.GONE);
                        isShow4 = false;
                    }
                }
                break;

            case R.id.rl_name:
                AppUtils.showToast(mContext, "该信息不能变更");
                break;

            case R.id.bt_handle:// 提交
                int p = 0;
                if (selectImageList1 != null) {
                    p = selectImageList1.size();
                }
                // Builds the JSON from the current views and sends it. There is no local
                // validation here; any empty view is left off the bean.
                String getJson = getDataJson();
                employee_info_create(getJson);
                break;

            case R.id.rl_work_num:// 工号
                AppUtils.showToast(mContext, "该信息不能变更");
                break;

            case R.id.rl_gender:// 性别
                // Opening the panel checks the radio that matches the shown text and leaves both
                // radios unchanged when the text matches neither option.
                if (!isShow1) {
                    iv_arrow.setImageResource(R.drawable.shangjiantou);
                    ll_gender.setVisibility(View.VISIBLE);
                    if (tv_gender.getText().toString().equals("男")) {
                        rb_check.setChecked(true);
                    } else if (tv_gender.getText().toString().equals("女")) {
                        rb_check1.setChecked(true);
                    }
                    isShow1 = true;
                } else {
                    iv_arrow.setImageResource(R.drawable.jiantouyouright);
                    ll_gender.setVisibility(View.GONE);
                    isShow1 = false;
                }
                break;

            case R.id.rl_gender1:
                // Picking this option sets sex, the text and the radios, and resets the other
                // option's flag. Tapping it again clears only the text and radios; sex keeps its
                // value, and submit reads tv_gender.
                if (!isShow11) {
                    sex = "男";
                    tv_gender.setText("男");
                    rb_check.setChecked(true);
                    rb_check1.setChecked(false);
                    isShow11 = true;
                    isShow12 = false;
                } else {
                    tv_gender.setText("");
                    rb_check.setChecked(false);
                    rb_check1.setChecked(false);
                    isShow11 = false;
                }
                break;

            case R.id.rl_gender2:
                if (!isShow12) {
                    sex = "女";
                    tv_gender.setText("女");
                    rb_check1.setChecked(true);
                    rb_check.setChecked(false);
                    isShow12 = true;
                    isShow11 = false;
                } else {
                    tv_gender.setText("");
                    rb_check1.setChecked(false);
                    rb_check.setChecked(false);
                    isShow12 = false;
                }
                break;

            case R.id.rl_date_birth:
                // Sends the stored wheel positions with type 14; the chosen date is read back from
                // a type 5 modifyinfo_success1 broadcast.
                intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent.putExtra("position2", position1);
                intent.putExtra("position3", position2);
                intent.putExtra("position4", position3);
                intent.putExtra("type", 14);
                startActivity(intent);
                break;

            case R.id.rl_id_num:// 身份证号
                AppUtils.showToast(mContext, "该信息不能变更");
                break;

            case R.id.rl_idnum_img:// 身份证图片
                if (!isShow2) {
                    iv_arrow3.setImageResource(R.drawable.shangjiantou);
                    ll_image.setVisibility(View.VISIBLE);
                    isShow2 = true;
                } else {
                    iv_arrow3.setImageResource(R.drawable.jiantouyouright);
                    ll_image.setVisibility(View.GONE);
                    isShow2 = false;
                }
                break;

            case R.id.rl_department:// 部门
                // Same lock rule as the job row, keyed on the loaded department.
                if (appEmploBean != null) {
                    if (!StringUtil.isEmpty(appEmploBean.getDepartment())) {
                        AppUtils.showToast(mContext, "该信息不能变更");
                    } else {
                        flag = "Department";
                        if (!isShow3) {
                            iv_arrow4.setImageResource(R.drawable.shangjiantou);
                            ll_department.setVisibility(View.VISIBLE);
                            isShow3 = true;
                        } else {
                            iv_arrow4.setImageResource(R.drawable.jiantouyouright);
                            ll_department.setVisibility(View.GONE);
                            isShow3 = false;
                        }
                    }
                } else {
                    flag = "Department";
                    if (!isShow3) {
                        iv_arrow4.setImageResource(R.drawable.shangjiantou);
                        ll_department.setVisibility(View.VISIBLE);
                        isShow3 = true;
                    } else {
                        iv_arrow4.setImageResource(R.drawable.jiantouyouright);
                        ll_department.setVisibility(View.GONE);
                        isShow3 = false;
                    }
                }

                break;

            case R.id.rl_address:// 住址
                // Both branches rebuild the summary from the region text and the typed address and
                // keep it visible; only the edit panel and the arrow flip.
                if (!isShow5) {
                    iv_arrow6.setImageResource(R.drawable.shangjiantou);
                    ll_address.setVisibility(View.VISIBLE);
                    tv_address1.setVisibility(View.VISIBLE);
                    tv_address1.setText(tv_rovinces.getText().toString() + tv_detailed_address.getText().toString());
                    isShow5 = true;
                } else {
                    iv_arrow6.setImageResource(R.drawable.jiantouyouright);
                    ll_address.setVisibility(View.GONE);
                    tv_address1.setVisibility(View.VISIBLE);
                    tv_address1.setText(tv_rovinces.getText().toString() + tv_detailed_address.getText().toString());
                    isShow5 = false;
                }
                break;

            case R.id.rl_provinces:
                // Starts the residence picker with type 3. When a treePath was loaded, it sends
                // areaId (if non-zero) and that path; otherwise it sends the three level ids from
                // the last area broadcast, which are all zero before any pick.
                intent = new Intent(mContext, ResidentialAddressActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("firstGo", firstGo);
                intent.putExtra("mAreaId", mAreaId);
                if (!StringUtil.isEmpty(treePath)) {
                    if (areaId != 0) {
                        intent.putExtra("areaId", areaId);
                    }
                    intent.putExtra("treePath", treePath);
                    intent.putExtra("mAreaId", mAreaId);
                } else {
                    intent.putExtra("areaId1", areaId1);
                    intent.putExtra("areaId2", areaId2);
                    intent.putExtra("areaId3", areaId3);
                }
                startActivity(intent);
                break;

            case R.id.rl_marriage:// 婚姻状况
                // Opening the panel checks the radio that matches the shown marriage text, the
                // same way the gender panel does.
                if (!isShow6) {
                    iv_arrow7.setImageResource(R.drawable.shangjiantou);
                    ll_marriage.setVisibility(View.VISIBLE);
                    if (tv_marriage.getText().toString().equals("已婚")) {
                        rb_check3.setChecked(true);
                    } else if (tv_marriage.getText().toString().equals("未婚")) {
                        rb_check4.setChecked(true);
                    }
                    isShow6 = true;
                } else {
                    iv_arrow7.setImageResource(R.drawable.jiantouyouright);
                    ll_marriage.setVisibility(View.GONE);
                    isShow6 = false;
                }
                break;

            case R.id.rl_marr1:
                // Picking one option resets the other's flag. Clearing only empties the shown text;
                // marriage keeps its value, but submit reads tv_marriage.
                if (!isShow9) {
                    rb_check3.setChecked(true);
                    marriage = "已婚";
                    tv_marriage.setText("已婚");
                    rb_check4.setChecked(false);
                    isShow9 = true;
                    isShow10 = false;
                } else {
                    tv_marriage.setText("");
                    rb_check3.setChecked(false);
                    rb_check4.setChecked(false);
                    isShow9 = false;
                }

                break;

            case R.id.rl_marr2:
                if (!isShow10) {
                    rb_check4.setChecked(true);
                    marriage = "未婚";
                    tv_marriage.setText("未婚");
                    rb_check3.setChecked(false);
                    isShow10 = true;
                    isShow9 = false;
                } else {
                    tv_marriage.setText("");
                    rb_check3.setChecked(false);
                    rb_check4.setChecked(false);
                    isShow10 = false;
                }

                break;

            case R.id.rl_nationality:// 国籍
                if (!isShow7) {
                    iv_arrow8.setImageResource(R.drawable.shangjiantou);
                    ll_nationality.setVisibility(View.VISIBLE);
                    isShow7 = true;
                } else {
                    iv_arrow8.setImageResource(R.drawable.jiantouyouright);
                    ll_nationality.setVisibility(View.GONE);
                    isShow7 = false;
                }
                break;

            case R.id.rl_national:
                // Passes the current trimmed nation text, or a fixed default when it is blank, so
                // the picker always receives a value.
                intent = new Intent(mContext, NationalActivity.class);
                intent.putExtra("type", 4);
                if (!StringUtil.isEmpty(tv_national.getText().toString().trim())) {
                    intent.putExtra("national", tv_national.getText().toString().trim());
                } else {
                    intent.putExtra("national", "汉族");
                }
                startActivity(intent);
                break;

            case R.id.rl_political_landscape:// 政治面貌
                // Unlike the department and job rows, this row has no lock on the loaded value.
                flag = "Politicalstatus";
                if (!isShow8) {
                    iv_arrow10.setImageResource(R.drawable.shangjiantou);
                    ll_political_landscape.setVisibility(View.VISIBLE);
                    isShow8 = true;
                } else {
                    iv_arrow10.setImageResource(R.drawable.jiantouyouright);
                    ll_political_landscape.setVisibility(View.GONE);
                    isShow8 = false;
                }
                break;
        }

    }

    /**
     * Builds a new AppEmployeeInfo from the trimmed text of the views and sets each field only
     * when non-empty, so a blank marriage view leaves marry unset. images is always set to
     * mIdImage, even when empty. The attached AddressBean carries areaId only when it is non-zero
     * and the address only when it is non-empty.
     */
    private String getDataJson() {
        paramsBean = new AppEmployeeInfo();
        if (!StringUtil.isEmpty(et_name.getText().toString().trim())) {
            paramsBean.setName(et_name.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_gender.getText().toString().trim())) {
            paramsBean.setSex(tv_gender.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_date_birth.getText().toString().trim())) {
            paramsBean.setBirth(tv_date_birth.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(et_id_num.getText().toString().trim())) {
            paramsBean.setIdNum(et_id_num.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_department.getText().toString().trim())) {
            paramsBean.setDepartment(tv_department.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_jobs.getText().toString().trim())) {
            paramsBean.setPost(tv_jobs.getText().toString().trim());
        }
        if (!StringUtil.isEmpty(tv_marriage.getText().toString().trim())) {
            paramsBean.setMarry(tv_marriage.getText().toString().trim());
        }

        if (!StringUtil.isEmpty(tv_national.getText().toString().trim())) {
            paramsBean.setNation(tv_national.getText().toString().trim());
        }

        if (!StringUtil.isEmpty(tv_country.getText().toString().trim())) {
            paramsBean.setCountry(tv_country.getText().toString().trim());
        }

        if (!StringUtil.isEmpty(tv_political_landscape.getText().toString().trim())) {
            paramsBean.setPoliticalStatus(tv_political_landscape.getText().toString().trim());
        }
        paramsBean.setImages(mIdImage);
        AddressBean bean1 = new AddressBean();
        if (areaId != 0) {
            bean1.setAreaId(areaId);
        }

        // Writes the field address1; setData uses a local variable of the same name.
        address1 = tv_detailed_address.getText().toString().trim();
        if (!StringUtil.isEmpty(address1)) {
            bean1.setAddress(address1);
        }
        paramsBean.setResidenceAddress(bean1);
        return JsonUtils.toJson(paramsBean);
    }

    /**
     * Appends one empty placeholder when the grid list holds fewer than two entries, then binds a
     * new adapter: [] becomes [""], [a] becomes [a, ""], and [a, b] is left alone. Callers remove
     * an existing placeholder first, since a list of [""] would otherwise get a second one.
     */
    private void refresh() {
        if (selectedDataLists.size() < 2) {
            selectedDataLists.add("");
        }
        pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, 2);
        gv_add_image_ident.setAdapter(pubishAdapter);
    }

    private MyReceiver mMyReceiver;

    /**
     * Registers for the two actions with priority 1000. From Android 13 the receiver is registered
     * as not exported; below that, senders must hold the app-defined permission. The null
     * scheduler means onReceive runs on the main thread.
     */
    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("ADD_MATERIAL_ACTIVE");
        filter.addAction("modifyinfo_success1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Handles broadcasts only while the fragment's user-visible hint is true; otherwise the
     * broadcast is ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getUserVisibleHint()) {

                // FLAG IMGPATH carries one path and IMGPATHS a list. Each added path joins both
                // the grid list and selectImageList1; then the whole local list is uploaded and
                // the grid rebuilt.
                if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
                    String flag = intent.getStringExtra("FLAG");
                    mIndex = intent.getIntExtra("index", -1);
                    if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
                        String picPath = intent.getStringExtra("IMGPATH");
                        List<String> selectedImg = new ArrayList<String>();
                        // Picks whose index is 1 to 5 or 100 are ignored here; the default of -1
                        // is accepted.
                        if (mIndex != 1 && mIndex != 2 && mIndex != 3 && mIndex != 4 && mIndex != 5 && mIndex != 100) {
                            if (selectedDataLists.contains("")) {
                                selectedDataLists.remove("");
                            }
                            // An empty path adds nothing and skips the upload, but refresh still
                            // runs and re-adds the placeholder removed above.
                            if (!StringUtil.isEmpty(picPath)) {
                                selectedDataLists.add(picPath);
                                selectedImg.add(picPath);
                                selectImageList1.add(picPath);
                            }
                            if (selectedImg.size() > 0) {
                                AppUtils.upLoadMoreImage(mContext, mHandler, selectImageList1, true);
                            }
                            refresh();
                        }

                    }
                    if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
                        List<String> selectedDataList = intent.getStringArrayListExtra("selectedDataList");
                        if (selectedDataList != null && selectedDataList.size() > 0) {
                            if (mIndex != 1 && mIndex != 2 && mIndex != 3 && mIndex != 4 && mIndex != 5 && mIndex != 100) {
                                if (selectedDataLists.contains("")) {
                                    selectedDataLists.remove("");
                                }
                                for (String path : selectedDataList) {
                                    selectedDataLists.add(path);
                                    selectImageList1.add(path);
                                }
                                if (selectedDataList.size() > 0) {
                                    AppUtils.upLoadMoreImage(mContext, mHandler, selectImageList1, true);
                                }
                                refresh();
                            }

                        }
                    }
                } else if ("ISQUIT".equals(intent.getAction())) {
                    mContext.finish();
                } else if ("modifyinfo_success1".equals(intent.getAction())) {
                    // The type value selects the field: 3 for region and area ids, 4 for nation, 5
                    // for birth date. Any other value is ignored.
                    int resultCode = intent.getIntExtra("type", -1);
                    switch (resultCode) {
                        case 3:
                            provice1 = intent.getStringExtra("provice");
                            city1 = intent.getStringExtra("city");
                            area1 = intent.getStringExtra("area");
                            areaId1 = intent.getLongExtra("areaId1", 0);
                            areaId2 = intent.getLongExtra("areaId2", 0);
                            areaId3 = intent.getLongExtra("areaId3", 0);
                            // Keeps the deepest non-zero level: with areaId1 = 11, areaId2 = 1101
                            // and areaId3 = 0, areaId becomes 1101. When all three are zero,
                            // areaId keeps its previous value.
                            if (areaId3 != 0) {
                                areaId = areaId3;
                            } else if (areaId2 != 0) {
                                areaId = areaId2;
                            } else if (areaId1 != 0) {
                                areaId = areaId1;
                            }
                            // Updates the region text and then rebuilds the summary from it and
                            // the typed address.
                            tv_rovinces.setText(provice1 + city1 + area1);
                            tv_address1.setText(tv_rovinces.getText().toString() + tv_detailed_address.getText().toString());
                            break;

                        case 4:
                            national = intent.getStringExtra("national");
                            tv_national.setText(national);
                            break;

                        case 5:
                            position1 = intent.getIntExtra("position2", 0);// 年
                            position2 = intent.getIntExtra("position3", 0);// 月
                            position3 = intent.getIntExtra("position4", 0);// 日
                            birthDate = intent.getStringExtra("information");// 生日
                            tv_date_birth.setText(birthDate);
                            break;

                    }

                }

            }
        }

    }

    /**
     * Fills the views from the loaded record, rebuilds the four pick-list adapters with the loaded
     * selections and fills them from the record's lists, then shows the residence. Gender, birth
     * date and department text are set even when empty; the other fields are written only when
     * non-empty.
     */
    protected void setData(AppEmployeeInfo appEmployeeInfo) {
        if (appEmployeeInfo != null) {
            paramsBean = appEmployeeInfo;
            if (!StringUtil.isEmpty(appEmployeeInfo.getNo())) {
                tv_work_num.setText(appEmployeeInfo.getNo());
            }
            if (!StringUtil.isEmpty(appEmployeeInfo.getName())) {
                et_name.setText(appEmployeeInfo.getName());
            }
            tv_gender.setText(appEmployeeInfo.getSex());
            tv_date_birth.setText(appEmployeeInfo.getBirth());
            if (!StringUtil.isEmpty(appEmployeeInfo.getIdNum())) {
                et_id_num.setText(appEmployeeInfo.getIdNum());
            }
            tv_department.setText(appEmployeeInfo.getDepartment());
            if (!StringUtil.isEmpty(appEmployeeInfo.getDepartment())) {
                department = appEmployeeInfo.getDepartment();
            }

            if (!StringUtil.isEmpty(appEmployeeInfo.getPost())) {
                tv_jobs.setText(appEmployeeInfo.getPost());
                post = appEmployeeInfo.getPost();
            }
            if (!StringUtil.isEmpty(paramsBean.getMarry())) {
                tv_marriage.setText(paramsBean.getMarry());
            }

            if (!StringUtil.isEmpty(paramsBean.getCountry())) {
                tv_country.setText(paramsBean.getCountry());
                country = paramsBean.getCountry();
            }
            if (!StringUtil.isEmpty(paramsBean.getNation())) {
                tv_national.setText(paramsBean.getNation());
            }
            if (!StringUtil.isEmpty(paramsBean.getPoliticalStatus())) {
                tv_political_landscape.setText(paramsBean.getPoliticalStatus());
                landscape = paramsBean.getPoliticalStatus();
            }

            // New adapters replace the ones from init, so the loaded department, post, status and
            // country are passed as their selections.
            mAdapter1 = new ERecord1Adapter(mContext, 1, department);
            lv_department.setAdapter(mAdapter1);

            mAdapter2 = new ERecord1Adapter(mContext, 1, post);
            lv_jobs.setAdapter(mAdapter2);

            mAdapter3 = new ERecord1Adapter(mContext, 1, landscape);
            lv_landscape.setAdapter(mAdapter3);

            mAdapter4 = new ERecord1Adapter(mContext, 1, country);
            lv_nationality.setAdapter(mAdapter4);
            // The department and post adapters are refilled only when the record carries a list: a
            // null list skips the refill, and an empty list leaves the new adapter cleared.
            if (appEmployeeInfo.getDepartmentList() != null) {
                if (mAdapter1 != null) {
                    mAdapter1.clear();
                }
                if (appEmployeeInfo.getDepartmentList().size() > 0) {
                    mAdapter1.setLocalList(appEmployeeInfo.getDepartmentList(), true);
                }
            }
            if (appEmployeeInfo.getPostList() != null) {
                if (mAdapter2 != null) {
                    mAdapter2.clear();
                }
                if (appEmployeeInfo.getPostList().size() > 0) {
                    mAdapter2.setLocalList(appEmployeeInfo.getPostList(), true);
                }
            }

            if (mAdapter3 != null) {
                mAdapter3.clear();
            }
            if (appEmployeeInfo.getPoliticalstatusList().size() > 0) {
                mAdapter3.setLocalList(appEmployeeInfo.getPoliticalstatusList(), true);
            }

            if (mAdapter4 != null) {
                mAdapter4.clear();
            }
            if (appEmployeeInfo.getContryList().size() > 0) {
                mAdapter4.setLocalList(appEmployeeInfo.getContryList(), true);
            }

            // Joins province, city and area in that order, skipping empty parts, then appends the
            // detailed address. With province P, city C, an empty area and address D, the summary
            // is PCD and the region text is PC; with no parts the summary is just the address.
            if (paramsBean.getResidenceAddress() != null) {
                tv_address1.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
                String address1 = "";
                if (!StringUtil.isEmpty(paramsBean.getResidenceAddress().getProvice())) {
                    address1 = paramsBean.getResidenceAddress().getProvice();
                }
                if (!StringUtil.isEmpty(paramsBean.getResidenceAddress().getCity())) {
                    address1 += paramsBean.getResidenceAddress().getCity();
                }
                if (!StringUtil.isEmpty(paramsBean.getResidenceAddress().getArea())) {
                    address1 += paramsBean.getResidenceAddress().getArea();
                }
                if (!StringUtil.isEmpty(address1)) {
                    if (!StringUtil.isEmpty(paramsBean.getResidenceAddress().getAddress())) {
                        tv_address1.setText(address1 + paramsBean.getResidenceAddress().getAddress());
                    } else {
                        tv_address1.setText(address1);
                    }
                } else {
                    if (!StringUtil.isEmpty(paramsBean.getResidenceAddress().getAddress())) {
                        tv_address1.setText(paramsBean.getResidenceAddress().getAddress());
                    }
                }
                if (!StringUtil.isEmpty(address1)) {
                    tv_rovinces.setText(address1);
                }
                // The detailed-address box receives the raw value, which submit later reads back
                // and trims.
                tv_detailed_address.setText(paramsBean.getResidenceAddress().getAddress());
            }
        }
    }

    private ERecord1Adapter mAdapter1;
    private ERecord1Adapter mAdapter2;
    private ERecord1Adapter mAdapter3;
    private ERecord1Adapter mAdapter4;

    @Override
    public void onDestroyView() {
        // Releases the receiver registered in onCreateView before the view goes away.
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Locks the form for a record under review. It greys out and relabels the submit button, makes
     * the editable rows non-clickable, collapses the pick panels and resets their arrows. The
     * isShow flags are left as they are.
     */
    public void setView() {
        bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
        bt_handle.setText("审核中");
        bt_handle.setClickable(false);

        et_name.setEnabled(false);
        rl_gender.setClickable(false);

        et_id_num.setEnabled(false);
        rl_date_birth.setClickable(false);
        rl_idnum_img.setClickable(false);

        rl_department.setClickable(false);
        rl_jobs.setClickable(false);
        rl_address.setClickable(false);

        rl_marriage.setClickable(false);
        rl_nationality.setClickable(false);

        rl_national.setClickable(false);
        rl_political_landscape.setClickable(false);

        ll_jobs.setVisibility(View.GONE);
        ll_gender.setVisibility(View.GONE);
        ll_department.setVisibility(View.GONE);
        ll_marriage.setVisibility(View.GONE);
        ll_nationality.setVisibility(View.GONE);
        ll_political_landscape.setVisibility(View.GONE);
        iv_arrow.setImageResource(R.drawable.jiantouyouright);
        iv_arrow4.setImageResource(R.drawable.jiantouyouright);
        iv_arrow5.setImageResource(R.drawable.jiantouyouright);
        iv_arrow7.setImageResource(R.drawable.jiantouyouright);
        iv_arrow8.setImageResource(R.drawable.jiantouyouright);
        iv_arrow10.setImageResource(R.drawable.jiantouyouright);
        iv_arrow6.setImageResource(R.drawable.jiantouyouright);
    }

    /**
     * Joins the non-empty entries with commas and drops the trailing comma, so [a, "", b] gives
     * a,b. A list with no non-empty entry gives an empty string, which the upload-result case
     * treats as nothing to send.
     */
    private String getStr(List<String> str) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < str.size(); i++) {
            if (!StringUtil.isEmpty(str.get(i))) {
                stringBuffer.append(str.get(i) + ",");
            }
        }
        String imgStr = "";
        if (stringBuffer.length() > 0) {
            imgStr = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        return imgStr;
    }

    /**
     * Each request helper builds a fresh HttpResult bound to mContext, mHandler and a loading
     * text.
     */
    private void find_employee_info() {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.find_employee_info();
    }

    private void employee_info_create(String dateJosn) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.employee_info_create(dateJosn);
    }

    private void setImagesUrl(String imageId) {
        // Uses an empty loading text and passes Constant.sign together with the joined image
        // string.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "");
        httpResult.setImagesUrl(Constant.sign, imageId);
    }

}
