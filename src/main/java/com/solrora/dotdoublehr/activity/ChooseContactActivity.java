/*
 * Collects one to five groups of piecework entries and submits them as JSON together with the
 * device location. Each group has a work order number, product, quantity, unit, work time and an
 * image grid. Several LinkedLists hold the groups side by side: index i in each list is the i-th
 * group on screen. addContent and deleteContent keep these lists in step. Each group is keyed by a
 * flag string, which is the text of its delete icon's id. Picker results, image broadcasts and
 * adapter messages carry that flag back, and the code finds the group's current index by scanning
 * flags.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppProductionBean;
import com.solrora.dotdoublehr.bean.EditTextBean;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppProductionEnity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.SafeProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChooseContactActivity extends MyBaseActivity {

	/**
	 * Message code that mHandler uses to remove an image from a group: arg1 is the image index and
	 * obj is the group's flag.
	 */
	private static final int WHAT_DEL_MSG = 1000;

	/**
	 * Set by getDataJson when it stops at a group with an empty field; the bt_next case submits
	 * only while this is false.
	 */
	private boolean isNull = false;
	
	/**
	 * Tells mHandler's category reply which picker to open: 1 for products, 2 for units, -1 before
	 * any fetch.
	 */
	private int type = -1;
	
	/**
	 * Category counts from the last successful reply; pickers on added groups open only when the
	 * matching count is above zero, so the first group's fetch must have succeeded once.
	 */
	private int size1 = 0;
	private int size2 = 0;
    /**
     * Views of the first group, which come from the activity layout; those with a click attribute
     * route to mOnClick.
     */
    @AbIocView(id = R.id.ll_content_view)
    private LinearLayout ll_content_view;

    @AbIocView(id = R.id.view_first)
    private View view_first;
    @AbIocView(id = R.id.mgv_add_good_img)
    private MyGridView mgv_add_good_img;
    @AbIocView(id = R.id.iv_delete, click = "mOnClick")
    private ImageView iv_delete;

    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    /**标题*/
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    /**更多*/
    @AbIocView(id = R.id.iv_head_right,click ="mOnClick" )
    private ImageView iv_head_right;
    @AbIocView(id = R.id.rl_product_name, click = "mOnClick")
    private RelativeLayout rl_product_name;
    @AbIocView(id = R.id.iv_product_number,click ="mOnClick" )
    private ImageView iv_product_number;
    
    @AbIocView(id = R.id.rl_worktime, click = "mOnClick")
    private RelativeLayout rl_worktime;

    @AbIocView(id = R.id.tv_worktime)
    private TextView tv_worktime;
    
    @AbIocView(id = R.id.tv_product_name)
    private TextView tv_product_name;
    
    @AbIocView(id = R.id.choose_unit,click ="mOnClick" )
    private TextView choose_unit;
    
    @AbIocView(id = R.id.bt_next,click = "mOnClick")
    private Button bt_next;
    private SafeProgressDialog progressDialog;
	
    /**
     * Per-group lists kept index-aligned with each other and with the group views in
     * ll_content_view. Each selectedData entry is the same list object its adapter holds, so edits
     * made here show after refresh.
     */
    private LinkedList<ArrayList<String>> selectedData;
    private LinkedList<UploadImgAdapter> adapterList;
    private LinkedList<MyGridView> myGvList;
    private LinkedList<View> listViewData;
    private LinkedList<TextView> textViewList;
    private LinkedList<TextView> unitTvList;
    private LinkedList<TextView> worktimeTvList;
    private LinkedList<ImageView> listDelImageView;
	
    /**
     * Group keys in screen order: "999" for the first group, then "1000", "1001" and so on for
     * added groups.
     */
    private List<String> flags;
	/**
	 * Request codes that tell onActivityResult which picker returned.
	 */
	private static final int UNIT_REQUESTCODE =6662;
	private static final int WORKTIEM_REQUESTCODE = 6661;
	private static final int PRODUCTION_REQUESTCODE = 6663;

    private int number = 1;// 总的行数
    /**
     * Last valid index of productIdList, or -1 while it is empty; deleteContent compares against
     * it before removing a product id.
     */
    private int times = -1;
	/**
	 * Next id given to an added group's delete icon; it only grows, so flags stay unique after
	 * deletions.
	 */
	private int imageViewIndex = 1000;
    private int production_name = 2000;
    private int unit = 3000;
    /**
     * Selected product ids by group index; onActivityResult pads it with "" so a later group can
     * be set before an earlier one.
     */
    private LinkedList<String> productIdList=new LinkedList<String>();
    
    /**
     * Image list of the first group, registered at index 0 of selectedData.
     */
    private ArrayList<String> selectedDataLists = new ArrayList<String>();

    /**
     * Holds the flag of the most recently built group.
     */
    private String flagindex = "";

    /**
     * init reads the first group's views, so the layout is set first; the receiver is registered
     * after the lists it touches exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piece_two);
        init();
        registerMyReceiver();
    }
    @Override
    protected void init() {
    	tv_activity_title.setText("计量");
    	iv_head_right.setVisibility(View.VISIBLE);
        initCtrl();
    }


    /**
     * Handles clicks on the first group's controls and the header; rapid repeated clicks are
     * dropped.
     */
    public void mOnClick(View v) {
    	if(NoDoubleClickUtils.isDoubleClick()){
    		return;
    	}
        switch (v.getId()) {
            case R.id.iv_back:
            	finish();
            break;
            case R.id.iv_head_right:
            	// number counts groups, so this check caps the screen at five groups.
            	if (number >= 5) {
            		AppUtils.showToast(mContext, "您一次最多只能提交5组");
            	} else {
            		addContent();
            	}
            	break;
        	case R.id.rl_product_name:
        		// The first group's product and unit pickers open only after the category fetch
        		// replies, in mHandler's case 5.
        		type = 1;
        		categoryList("production");
        	break;
        	case R.id.iv_product_number:
        	case R.id.choose_unit:
        		type = 2;
        		categoryList("unit");
        	break;
        	case R.id.rl_worktime:
        		Intent intent1 = new Intent(mContext,WorkTimeViewActivity.class);
        		// The first group's flag travels with the request so onActivityResult can find
        		// which group to update.
        		intent1.putExtra("flagindex", flags.get(0));
        		startActivityForResult(intent1 , WORKTIEM_REQUESTCODE);
        	break;
            case R.id.bt_next: //下一步
            	// Each getDataJson call re-runs validation and resets isNull; jsonData comes from
            	// the second call.
            	System.out.println("getDataJson()" + getDataJson());
            	String jsonData = "";
    	        jsonData = getDataJson();
                HashMap<String, String> params = new HashMap<String, String>();
                try {
	                if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
	                	AppUtils.showToast(mContext, "获取位置信息错误");
	                	return;
	                }
            		if (!isNull) {
            			params.put("sign", Constant.sign);
                        params.put("lng", String.valueOf(Constant.longitude));
                        params.put("lat", String.valueOf(Constant.latitude));
                        // The JSON is URL-encoded as UTF-8 and sent with the per-group image
                        // lists; mHandler's case 37 handles the reply.
                        params.put("dataJson", URLEncoder.encode(jsonData, "UTF-8"));
                        params.put("access_token", Constant.access_token);
                        AppUtils.createWith(mContext, 37, 
        				new AppProductionEnity(), mHandler, 
        				params, selectedData); 
            		}
                } catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    			}
            break;
        }
    }
    
    /**
     * Walks the groups in order and checks work number, product, quantity, unit and time. At the
     * first empty field it shows a toast, sets isNull and stops, so only earlier groups end up in
     * the JSON. The product id, unit and time are read from the parallel lists by index.
     */
    private String getDataJson() {
        String dataJson = "";

        List<EditTextBean> listBean = new ArrayList<EditTextBean>();
        for (int i = 0; i < listViewData.size(); i++) {
        	EditTextBean etBean = new EditTextBean();
            View view = listViewData.get(i);
            
            TextView choose_unit = (TextView) view.findViewById(R.id.choose_unit);
            TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            TextView tv_worktime = (TextView) view.findViewById(R.id.tv_worktime);
            EditText et_work_number = (EditText) view.findViewById(R.id.et_work_number);
            EditText input_number = (EditText) view.findViewById(R.id.input_number);
            // Restricts the quantity field to digits each time validation runs.
            input_number.setInputType(InputType.TYPE_CLASS_NUMBER);
            
            String pruductNumber = input_number.getText().toString().trim();
            String workNumber = et_work_number.getText().toString().trim();
            String unitName = choose_unit.getText().toString().trim();
            String product_name = tv_product_name.getText().toString().trim();
            String worktime = tv_worktime.getText().toString().trim();

            if(StringUtil.isEmpty(workNumber)){
            	AppUtils.showToast(mContext, "请输入工单编号");
	            isNull = true;
	            break;
            }else if(StringUtil.isEmpty(product_name)){
            	AppUtils.showToast(mContext, "请选择产品名称");
	            isNull = true;
	            break;
            }else if(StringUtil.isEmpty(pruductNumber)){
            	AppUtils.showToast(mContext, "请输入产品数量");
	            isNull = true;
	            break;
            }else if(StringUtil.isEmpty(unitName)){
            	AppUtils.showToast(mContext, "请选择单位");
	            isNull = true;
	            break;
            }else if(StringUtil.isEmpty(worktime)){
            	AppUtils.showToast(mContext, "请选择工作时间");
	            isNull = true;
	            break;
            }else{
            	// isNull ends false only when the last group checked was complete.
            	isNull = false;
            }

            etBean.setNo(et_work_number.getText().toString().trim());
            etBean.setQuantity(input_number.getText().toString().trim());
            // A non-empty product name is set only in onActivityResult, which also records the id
            // at the same index, so this entry exists.
            etBean.setProductId(productIdList.get(i));
            etBean.setUnit(unitTvList.get(i).getText().toString().trim());
            etBean.setTime(worktimeTvList.get(i).getText().toString().trim());
            listBean.add(etBean);
        }
        
        dataJson = JsonUtils.toJson(listBean);
        return dataJson;
    }


    /**
     * Registers the first group at index 0 of every parallel list. Its delete icon gets id 999, so
     * its flag is "999" because flagindex starts empty. The icon stays hidden until a second group
     * exists.
     */
    private void initCtrl() {
        listDelImageView = new LinkedList<ImageView>();
        selectedData = new LinkedList<ArrayList<String>>();
        adapterList = new LinkedList<UploadImgAdapter>();
        myGvList = new LinkedList<MyGridView>();
        listViewData = new LinkedList<View>();
        textViewList = new LinkedList<TextView>();
        unitTvList = new LinkedList<TextView>();
        worktimeTvList = new LinkedList<TextView>();
        flags = new ArrayList<String>();
        
        selectedData.add(selectedDataLists);
        myGvList.add(mgv_add_good_img);
        listViewData.add(view_first);
        textViewList.add(tv_product_name);
        unitTvList.add(choose_unit);
        worktimeTvList.add(tv_worktime);
        
        iv_delete.setId(999);
        iv_delete.setVisibility(View.GONE);
        // Records the clicked icon in vDel for isDecide and the -255 case. A group holding any
        // data gets a confirmation dialog; an empty group is deleted at once.
        iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vDel = v;
                if (!isDecide()) {
                    DialogUtils.showDelGroup(mContext, mHandler, "");
                } else {
                    deleteContent(v);
                }
			}
		});
        flagindex = flagindex + iv_delete.getId();
        flags.add(flagindex);
        
        UploadImgAdapter pubishAdapter = new UploadImgAdapter(flagindex, mContext, mHandler, selectedDataLists);
        adapterList.add(pubishAdapter);
        mgv_add_good_img.setAdapter(pubishAdapter);
        
        listDelImageView.add(iv_delete);
        // Adds the "" placeholder cell to the first group's empty image list and binds the grid.
        refresh(0);
    }

    /**
     * Checks only the last group, index number - 1, so a new group can be added only after the
     * last one is fully filled. The first missing field gets a toast, and the method returns true
     * only when all five fields are filled.
     */
    public boolean isComplete() {
        boolean tag = false;
        int temp = number - 1;

        View view = listViewData.get(temp);

        TextView choose_unit = (TextView) view.findViewById(R.id.choose_unit);
        TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        EditText et_work_number = (EditText) view.findViewById(R.id.et_work_number);
        TextView tv_worktime = (TextView) view.findViewById(R.id.tv_worktime);
        EditText input_number = (EditText) view.findViewById(R.id.input_number);

        if (TextUtils.isEmpty(et_work_number.getText().toString().trim())) {
            AppUtils.showToast(ChooseContactActivity.this, "请输入工单编号");
        } else if (TextUtils.isEmpty(tv_product_name.getText().toString().trim())) {
            AppUtils.showToast(ChooseContactActivity.this, "请选择产品");
        } else if (TextUtils.isEmpty(input_number.getText().toString().trim())) {
            AppUtils.showToast(ChooseContactActivity.this, "请输入数量");
        } else if (TextUtils.isEmpty(choose_unit.getText().toString().trim())) {
            AppUtils.showToast(ChooseContactActivity.this, "请选择单位");
        } else if (TextUtils.isEmpty(tv_worktime.getText().toString().trim())) {
            AppUtils.showToast(ChooseContactActivity.this, "请选择工作时间");
        } else {
            tag = true;
        }

        return tag;

    }

    /**
     * Moves in step with number: incremented on add and decremented on delete.
     */
    private int num = 0;
    
    /**
     * 添加
     */
    private void addContent() {
        // Builds a new group at index number - 1, which equals the current list sizes, so every
        // insert at temp appends. Going from one group to two shows the first group's delete icon.
        // The new group's controls get their own listeners, which carry the flag in the view tag,
        // instead of going through mOnClick.
        if (isComplete()) {
            if (number == 1) {
                listDelImageView.get(0).setVisibility(View.VISIBLE);
            }
            number++;
            num++;
            int temp = number - 1;

            if (temp >= 0) {
                View itemVIew = LayoutInflater.from(mContext).inflate(R.layout.item_for_piece, null);
                /**产品名称布局*/
                final RelativeLayout rl_product_name = (RelativeLayout) itemVIew.findViewById(R.id.rl_product_name);
                /**产品名称*/
                TextView tv_product_name = (TextView) itemVIew.findViewById(R.id.tv_product_name);
                textViewList.add(temp,tv_product_name);
                
                final RelativeLayout rl_worktime = (RelativeLayout) itemVIew.findViewById(R.id.rl_worktime);
                TextView tv_worktime = (TextView) itemVIew.findViewById(R.id.tv_worktime);
                worktimeTvList.add(temp,tv_worktime);

                /**单位*/
                final TextView choose_unit = (TextView) itemVIew.findViewById(R.id.choose_unit);
                unitTvList.add(temp,choose_unit);
                
                /**删除*/
                ImageView btnDelete = (ImageView) itemVIew.findViewById(R.id.iv_delete);
                // Example: the first added group gets icon id 1000, so its flag is "1000".
                btnDelete.setId(imageViewIndex);
                
                listViewData.add(itemVIew);
                
                
                flagindex = "";
                flagindex = flagindex + btnDelete.getId();
                flags.add(flagindex);
                
                // A new group starts with one "" placeholder cell; the local list shadows the
                // field of the same name.
                ArrayList<String> selectedDataLists = new ArrayList<String>();
                if (selectedDataLists.size() < 6) {
                    selectedDataLists.add("");
                }
                MyGridView myGridView = (MyGridView) itemVIew.findViewById(R.id.mgv_add_good_img);
                myGvList.add(temp,myGridView);
                UploadImgAdapter pubishAdapter = new UploadImgAdapter(flagindex, mContext, mHandler, selectedDataLists);
                myGridView.setAdapter(pubishAdapter);
                adapterList.add(pubishAdapter);
                
                
                rl_product_name.setTag(flagindex);
                rl_product_name.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// Opens the product picker directly with type 17, using the count stored
        				// from the first group's earlier fetch.
        				if(size1 > 0)
        					startActivityForResult(new Intent(mContext,WheeHolidayTypeActiviy.class)
        					.putExtra("flagindex", (String)rl_product_name.getTag())
        					.putExtra("type", 17),
        					PRODUCTION_REQUESTCODE);
        				else
        					AppUtils.showToast(mContext, "暂无产品类型");
        			}
        		});

                choose_unit.setTag(flagindex);
                choose_unit.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// Same as the product picker above, for units, with type 13 and size2.
        				if(size2 > 0){
        					Intent intent = new Intent(mContext,WheeHolidayTypeActiviy.class);
            				intent.putExtra("flagindex", (String)choose_unit.getTag());
            				intent.putExtra("type", 13);
            				startActivityForResult(intent , UNIT_REQUESTCODE);
        				}else
        					AppUtils.showToast(mContext, "暂无单位类型");
        			}
        		});
                
                rl_worktime.setTag(flagindex);
                rl_worktime.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				Intent intent = new Intent(mContext,WorkTimeViewActivity.class);
        				intent.putExtra("flagindex", (String)rl_worktime.getTag());
        				startActivityForResult(intent , WORKTIEM_REQUESTCODE);
        			}
        		});
                  
                // Same delete rule as the first group: a group holding data gets a confirmation
                // dialog, an empty one is removed at once.
                btnDelete.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				vDel = v;
        				 if (!isDecide()) {
        	                    DialogUtils.showDelGroup(mContext, mHandler, "");
        	                } else {
        	                    deleteContent(v);
        	                }
        			}
        		});
        		EditText input_number = (EditText) itemVIew.findViewById(R.id.input_number);
        		input_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        		
                selectedData.add(temp, selectedDataLists);
                listDelImageView.add(temp, btnDelete);

                // Added at the same index as in the lists; deleteContent removes the layout child
                // at that index, which keeps the two aligned.
                ll_content_view.addView(itemVIew, temp);

                // Advanced after each add, so the next group gets a new id and flag.
                imageViewIndex++;
                production_name++;
                unit ++;
            }
        }
    }
    /**
     * The delete icon clicked last; it is read by isDecide and by the confirmed delete in
     * mHandler.
     */
    private View vDel;

    /**
     *  删除
     *  @param v 删除图标
     */
    private void deleteContent(View v) {

        // The last remaining group cannot be removed.
        if (v == null || number == 1)
            return;

        int temp = -1;
        for (int i = 0; i < number; i++) {
            if (listDelImageView.get(i) == v) {
                temp = i;
                break;
            }
        }

        if (temp >= 0) {
        	
        	flags.remove(temp);
        	listDelImageView.remove(temp);
        	if (selectedData != null && selectedData.size() > 0) {
                selectedData.remove(temp);
            }

            if (listViewData != null && listViewData.size() > 0) {
            	listViewData.remove(temp);
            }
            if (textViewList != null && textViewList.size() > 0) {
            	textViewList.remove(temp);
            }
            if (unitTvList != null && unitTvList.size() > 0) {
            	unitTvList.remove(temp);
            }
            if (worktimeTvList != null && worktimeTvList.size() > 0) {
            	worktimeTvList.remove(temp);
            }
            if (myGvList != null && myGvList.size() > 0) {
            	myGvList.remove(temp);
            }
            if (adapterList != null && adapterList.size() > 0) {
            	adapterList.remove(temp);
            }
            // A product id is removed only when the list reaches that index, and times is lowered
            // so it remains the last index.
            if (productIdList != null && productIdList.size() > 0 &&temp <= times) {
            	productIdList.remove(temp);
            	times --;
            }
            
            ll_content_view.removeViewAt(temp);
            
            if (number > 1) {
                number--;
                num--;
            }
            // When one group is left, its delete icon is hidden again, whichever group is now at
            // index 0.
            if (number == 1) {
                listDelImageView.get(0).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Keeps a "" add-image cell while fewer than six entries exist. Example: five images gain a
     * sixth cell; six images get none. It then rebinds the adapter so the grid redraws from the
     * shared list.
     */
    private void refresh(int position) {
        if (selectedData.get(position).size() < 6) {
            selectedData.get(position).add("");
        }

        UploadImgAdapter adapter = adapterList.get(position);
        MyGridView myGridView = myGvList.get(position);
        
        if (adapter != null) {
        	myGridView.setAdapter(adapter);
        }
    }

    /**
     * Returns true, meaning delete without asking, when the vDel group has all five fields empty
     * or its icon is not found; any filled field returns false.
     */
    public boolean isDecide() {
        boolean tag = true;

        int temp = -1;
        for (int i = 0; i < number; i++) {
            if (listDelImageView.get(i) == vDel) {
                temp = i;
                break;
            }
        }
        View view = null;

        if (temp >= 0) {
        	view = listViewData.get(temp);
        }
        if (view != null) {
            TextView choose_unit = (TextView) view.findViewById(R.id.choose_unit);
            TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            TextView tv_worktime = (TextView) view.findViewById(R.id.tv_worktime);
            EditText et_work_number = (EditText) view.findViewById(R.id.et_work_number);
            EditText input_number = (EditText) view.findViewById(R.id.input_number);
            if (!TextUtils.isEmpty(choose_unit.getText().toString().trim())) {
                tag = false;
            } else if (!TextUtils.isEmpty(tv_product_name.getText().toString().trim())) {
                tag = false;
            } else if (!TextUtils.isEmpty(et_work_number.getText().toString().trim())) {
                tag = false;
            } else if (!TextUtils.isEmpty(input_number.getText().toString().trim())) {
                tag = false;
            } else if (!TextUtils.isEmpty(tv_worktime.getText().toString().trim())) {
                tag = false;
            } 
        }
        return tag;
    }

    /**
     * Receives the delete confirmation (-255), image removal from an adapter, the submit reply
     * (37) and the category reply (5).
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
			case -255: 
				deleteContent(vDel);
				break;
			case WHAT_DEL_MSG:
				// Scans flags for the group's index; if nothing matches, position ends at the last
				// index.
				String flag = (String) msg.obj;
                int ss = msg.arg1;
                int position = -1;
                for (String flagindex : flags) {
                	position++;
            		if (flagindex.equals(flag)) {
            			break;
            		}
            	}

                // Removes the image, drops the placeholder and lets refresh append it again,
                // keeping it last. Example: ["a", "b", ""] with arg1 0 becomes ["b", ""].
                selectedData.get(position).remove(ss);
                if (selectedData.get(position).contains("")) {
                    selectedData.get(position).remove("");
                }
                refresh(position);
			break;
			// Shows the server message; on success it opens PieceworkCodeActivity with the
			// returned production data and type 1.
			case 37:
				AppProductionEnity appEntity = (AppProductionEnity) msg.obj;
				if (appEntity != null) {
					AppUtils.showToast(mContext, appEntity.getMsg());
					if (appEntity.isSuccess()) {
						AppProductionBean appProduction = appEntity.getAppProduction();
						Intent intent = new Intent(mContext,PieceworkCodeActivity.class)
						.putExtra("appProduction", appProduction).putExtra("type", 1);
						startActivity(intent);
					}
				}
			break;
			// Stores the category count for the current type and opens the picker for the first
			// group: type 17 for products, 13 for units. An empty or failed reply shows a toast
			// instead; any type other than 1 gets the unit message.
			case 5:
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity)msg.obj;
				if(categoriesEntity != null){
					if(categoriesEntity.isSuccess()){
						if(categoriesEntity.getAppCategories() != null && categoriesEntity.getAppCategories().size() >0){
							if(type == 1){
								size1 = categoriesEntity.getAppCategories().size();
								Intent intent = new Intent(ChooseContactActivity.this,WheeHolidayTypeActiviy.class);
								intent.putExtra("type",17);
								intent.putExtra("flagindex", flags.get(0));
								startActivityForResult(intent , PRODUCTION_REQUESTCODE);
							}else if(type == 2){
								size2 = categoriesEntity.getAppCategories().size();
								Intent intent = new Intent(ChooseContactActivity.this,WheeHolidayTypeActiviy.class);
								intent.putExtra("type",13);
								intent.putExtra("flagindex", flags.get(0));
								startActivityForResult(intent , UNIT_REQUESTCODE);
							}
						}else{
							if(type == 1){
								AppUtils.showToast(mContext, "暂无产品类型");
							}else{
								AppUtils.showToast(mContext, "暂无单位类型");
							}
						}
					}else{
						if(type == 1){
							AppUtils.showToast(mContext, "暂无产品类型");
						}else{
							AppUtils.showToast(mContext, "暂无单位类型");
						}
					}
				}
			break;
            }
        }
    };

    private MyReceiver mMyReceiver;

    /**
     * For ADD_MATERIAL_ACTIVE it adds one path (FLAG "IMGPATH") or a list of paths (FLAG
     * "IMGPATHS") to the group named by the "flag" extra. The placeholder is removed before adding
     * and refresh appends it again. PIECEBACK closes the screen.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
                String activityFlag = intent.getStringExtra("FLAG");
                String flag = intent.getStringExtra("flag");
                int position = -1;
                if(!StringUtil.isEmpty(activityFlag) && "IMGPATH".equals(activityFlag)){
	                String imgPath = intent.getStringExtra("IMGPATH");
	                for (String flagindex : flags) {
	                	position++;
	            		if (flagindex.equals(flag)) {
	            			break;
	            		}
	            	}
	                if (selectedData.get(position).contains("")) {
	                    selectedData.get(position).remove("");
	                }
	                selectedData.get(position).add(imgPath);
	                refresh(position);
                }
                
                if(!StringUtil.isEmpty(activityFlag) && "IMGPATHS".equals(activityFlag)){
                	for (String flagindex : flags) {
	                	position++;
	            		if (flagindex.equals(flag)) {
	            			break;
	            		}
	            	}
	                List<String> imgPaths = intent.getStringArrayListExtra("selectedDataList");
	                // An empty or missing path list leaves the group unchanged.
	                if(imgPaths != null && imgPaths.size() > 0){
	                	if (selectedData.get(position).contains("")) {
		                    selectedData.get(position).remove("");
		                }
		                for(String paths:imgPaths){
		                	selectedData.get(position).add(paths);
		                }
		                refresh(position);
	                }
                }
            }else if ("PIECEBACK".equals(intent.getAction())) {
            	finish();
            }

        }
    }

    /**
     * On Android 13 and later the receiver is registered as not exported. Older versions instead
     * require the app's own permission from the generated Manifest class.
     */
    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("ADD_MATERIAL_ACTIVE");
        filter.addAction("GET_IMAGE_ACTIVE");
        filter.addAction("PIECEBACK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Unregisters only if registration ran, before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
    }
    
    /**
     * Ignores cancelled results and results without data. Each picker echoes the flagindex it was
     * given, and the group's index is found by scanning flags.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && data != null){
			if(requestCode == PRODUCTION_REQUESTCODE){
				AppCategory appCategory = (AppCategory) data.getSerializableExtra("appCategory");
				String flagindex = data.getStringExtra("flagindex");
				if(appCategory != null){
					int index = -1;
					for (String flag : flags) {
						index++;
						if(flag.equals(flagindex)){
							textViewList.get(index).setText(appCategory.getName());
							break;
						}
					}
					// Pads with "" up to the index, then sets or appends. Example: an empty list
					// and index 2 become ["", "", id], and times becomes 2.
					try {
						while (productIdList.size() < index) {
							productIdList.add("");
						}
						if (index < productIdList.size()) {
							productIdList.set(index, appCategory.getId()+"");
						} else {
							productIdList.add(index, appCategory.getId()+"");
						}
						times = productIdList.size() - 1;
					} catch (Exception e) {
					}
				}
			}else if(requestCode == UNIT_REQUESTCODE){
				String flagindex = data.getStringExtra("flagindex");
				AppCategory appCategory = (AppCategory) data.getSerializableExtra("appCategory");
				
				if(appCategory != null){
					int index = -1;
					for (String flag: flags) {
						index++;
						if(flag.equals(flagindex)){
							unitTvList.get(index).setText(appCategory.getName());
							break;
						}
					}
				}
			}else if (requestCode == WORKTIEM_REQUESTCODE){
				
				// The chosen time text is shown in the matching group's work time field.
				String flagindex = data.getStringExtra("flagindex");
				String time = data.getStringExtra("time");
				
				int index = -1;
				for (String flag : flags) {
					index++;
					if(flag.equals(flagindex)){
						worktimeTvList.get(index).setText(time);
						break;
					}
				}
			}
		}
	}
    
    /**
	 * 类型
	 * @param type 类别
	 */
	private void categoryList(String type) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(Constant.companyId, type,Constant.sign);
	}
}
