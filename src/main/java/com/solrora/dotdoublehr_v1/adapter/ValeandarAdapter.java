/*
 * Lists leave days taken from a map, one row per key in the key set's order when the adapter was
 * built. Each row shows the date with a half-day label and, when type is 2, an editable hours
 * field whose watcher writes straight back into that day's bean. The map is held by reference, so
 * after editing, getMap returns the same map with the hours filled in. Only the three-argument
 * constructor fills the map and key lists; the others leave zero rows.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateListBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ValeandarAdapter extends BaseAdapter {

    private Context context;

    private int type = -1;

    private AppPostVacateListBean appDataBean;

    /**
     * Snapshot of the map's keys; a row position maps to a key through this list.
     */
    private List<String> keys = new ArrayList<>();

    private Map<String, AppPostVacateListBean> vacationMap = new LinkedHashMap<String, AppPostVacateListBean>();

    /**
     * Built from the same key set as keys, so the comparison at the hours binding passes while
     * neither list changes.
     */
    private List<String> vacaKey = new ArrayList<>();

    private Integer index = -1;

    public ValeandarAdapter(Context context, int type) {
    }

    public ValeandarAdapter(Context context) {
    }

    @Override
    public int getCount() {
        // An empty or unset map gives zero rows.
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ValeandarAdapter(Context context, int type, Map<String, AppPostVacateListBean> vacationMap) {
        this.context = context;
        this.type = type;
        // An empty map keeps the default empty map and lists; otherwise the caller's map object
        // itself is stored.
        if (vacationMap.size() > 0) {
            this.vacationMap = vacationMap;
            keys = new ArrayList<>(vacationMap.keySet());
            vacaKey = new ArrayList<>(vacationMap.keySet());
        }

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vacate_calendar, null);
        }
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_content);
        EditText tv_hours = BaseViewHolder.get(convertView, R.id.tv_hours);
        // Type 1 hides the hours field and type 2 shows it; other types leave whatever visibility
        // the recycled view had.
        if (type == 1) {  //只包含日期
            tv_hours.setVisibility(View.GONE);
        } else if (type == 2) {  //包含日期和时长
            tv_hours.setVisibility(View.VISIBLE);
            StringUtil.inputDotLimit(context, tv_hours, 1);
        }
        final AppPostVacateListBean appBean = vacationMap.get(keys.get(position));
        if (null != appBean && !StringUtil.isNull(appBean.getDate()) && !StringUtil.isNull(appBean.getDayType())) {
            // "all" shows just the date, while "am" and "pm" append a dot and the morning or
            // afternoon label; any other value leaves the text as it was.
            if (appBean.getDayType().equalsIgnoreCase("all")) {
                tv_time.setText(appBean.getDate());
            } else if (appBean.getDayType().equalsIgnoreCase("am")) {
                tv_time.setText(appBean.getDate() + "·" + "上午");
            } else if (appBean.getDayType().equalsIgnoreCase("pm")) {
                tv_time.setText(appBean.getDate() + "·" + "下午");
            }
        }
        // The previous row's watcher must be removed before setText, or filling a recycled view
        // would fire it and overwrite that other day's hours.
        Object oldWatcher = tv_hours.getTag(R.id.tv_hours);
        if (oldWatcher instanceof TextWatcher) {
            tv_hours.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (keys.get(position).equals(vacaKey.get(position))) {
            // An empty hours value clears the field so a recycled view does not show another day's
            // number.
            if (!StringUtil.isNull(appBean.getHours())) {
                tv_hours.setText(appBean.getHours());
            } else {
                tv_hours.setText("");
            }
        }
        // The watcher captures this row's bean, so typing updates only that day; clearing the
        // field stores an empty string.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNull(s.toString())) {
                    appBean.setHours(s.toString());
                } else {
                    appBean.setHours("");
                }
            }
        };
        tv_hours.addTextChangedListener(watcher);
        // Stored under the field's id as the tag key so the next bind of this view can find and
        // remove it.
        tv_hours.setTag(R.id.tv_hours, watcher);
        return convertView;
    }

    public AppPostVacateListBean getData() {
        return appDataBean;
    }

    /**
     * Returns the caller's own map, carrying any hours typed into the rows.
     */
    public Map<String, AppPostVacateListBean> getMap() {
        return vacationMap;
    }

}
