/*
 * Shows employees grouped into sections, one per key of the supplied map. Each section has a
 * header row with the key and item rows with a head image and name. Section order is the map's key
 * iteration order, captured into keys at construction and recomputed by the header method. Only
 * when type is 4 do rows get a selection check and an arrow. The check toggles the employee's sn
 * in the shared static Constant.empId collection and broadcasts "SELECTCHILDREN", while tapping a
 * row that has children hands the row view, tagged with its employee, to the Callback.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightSectionedAdapter extends SectionedBaseAdapter implements android.view.View.OnClickListener {
    private Context context;

    /**
     * Row mode: 4 enables the selection controls in getItemView, and any other value shows only
     * the image and name.
     */
    private int type = -1;
    private String flag;
    private Map<String, List<AppEmployeesBean>> DataMap;
    private List<String> keys;
    private Callback mCallback;

    public RightSectionedAdapter(Context context, Map<String, List<AppEmployeesBean>> map, int type, String flag,
                                 Callback callBack) {
        this.context = context;
        this.type = type;
        this.flag = flag;
        this.mCallback = callBack;
        // An empty map leaves DataMap and keys null, which getSectionCount reports as zero
        // sections.
        if (map.size() > 0) {
            DataMap = map;
            keys = new ArrayList<String>(map.keySet());
        }
    }

    /**
     * Items are read straight from DataMap in getItemView, so this lookup returns null and the id
     * is just the row position.
     */
    public Object getItem(int section, int position) {
        return null;
    }

    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        if (DataMap == null) {
            return 0;
        }
        // The section count equals the number of map keys; for example, a map with three keys
        // yields three sections.
        return DataMap.keySet().size();
    }

    /**
     * Receives row taps forwarded by onClick; the view's tag holds the AppEmployeesBean set in
     * getItemView.
     */
    public interface Callback {
        void click(View v);

    }

    public void onClick(View v) {
        mCallback.click(v);

    }

    @Override
    public int getCountForSection(int section) {
        // Finds the section's key by index in keys, so keys has to follow the same order as
        // DataMap's key set.
        return DataMap.get(keys.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(com.solrora.dotdoublehr.R.layout.item_datachild, null);
        }
        RoundImageView iv_staffImage = (RoundImageView) BaseViewHolder.get(convertView, com.solrora.dotdoublehr.R.id.iv_staffImage);
        TextView tv_staffname = (TextView) BaseViewHolder.get(convertView, com.solrora.dotdoublehr.R.id.tv_staffname);
        final ImageView iv_check = (ImageView) BaseViewHolder.get(convertView, com.solrora.dotdoublehr.R.id.iv_check);
        RelativeLayout rl_check = (RelativeLayout) BaseViewHolder.get(convertView, com.solrora.dotdoublehr.R.id.rl_check);
        LinearLayout ll_listitem = (LinearLayout) BaseViewHolder.get(convertView, com.solrora.dotdoublehr.R.id.ll_listitem);

        TextView tv_jiantou = (TextView) BaseViewHolder.get(convertView, R.id.tv_jiantou);
        TextView tv_state = (TextView) BaseViewHolder.get(convertView, R.id.tv_state);
        if (DataMap != null) {
            // The check is hidden first, so modes other than 4 never show it, including on
            // recycled rows.
            iv_check.setVisibility(View.GONE);
            final AppEmployeesBean obj = DataMap.get(keys.get(section)).get(position);
            if (obj != null) {
                // Selection is cleared here and rebuilt from Constant.empId on every bind, so the
                // check reflects the shared collection rather than an earlier flag on the bean.
                obj.setSelected(false);
                ImageManagerUtil.displayHead(iv_staffImage, obj.getHeadImage());
                tv_staffname.setText(obj.getName());

                if (type == 4) {
                    tv_state.setVisibility(View.GONE);
                    iv_check.setVisibility(View.VISIBLE);

                    if (obj.getHaChild()) {
                        tv_jiantou.setVisibility(View.VISIBLE);
                        // Only rows with children forward taps to the Callback through this
                        // adapter's onClick.
                        ll_listitem.setOnClickListener(this);
                    } else {
                        ll_listitem.setClickable(false);
                        tv_jiantou.setVisibility(View.GONE);
                    }

                    ll_listitem.setTag(obj);
                    // When Constant.empId is null the bean stays unselected and the icon keeps
                    // whatever drawable the row last had.
                    if (Constant.empId != null) {
                        for (String id : Constant.empId) {
                            if (id.equals(obj.getSn())) {
                                obj.setSelected(true);
                            }
                        }
                        if (obj.getSelected()) {
                            iv_check.setImageDrawable(context.getResources().getDrawable(R.drawable.selected));
                        } else {
                            iv_check.setImageDrawable(context.getResources().getDrawable(R.drawable.unselected));
                        }
                    }
                    rl_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the bean's flag, then syncs the icon and Constant.empId.
                            // Selecting adds the sn if it is absent; deselecting removes matching
                            // entries. Exceptions from the collection are caught and ignored.
                            if (obj.getSelected()) {
                                obj.setSelected(false);
                            } else {
                                obj.setSelected(true);
                            }
                            if (obj.getSelected()) {
                                iv_check.setImageDrawable(context.getResources().getDrawable(R.drawable.selected));
                                try {
                                    if (!Constant.empId.contains(obj.getSn())) {
                                        Constant.empId.add(obj.getSn());
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                iv_check.setImageDrawable(context.getResources().getDrawable(R.drawable.unselected));
                                try {
                                    for (String id : Constant.empId) {
                                        if (id.equals(obj.getSn())) {
                                            Constant.empId.remove(id);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // Sent after every toggle, whether the employee was selected or
                            // deselected.
                            context.sendBroadcast(new Intent("SELECTCHILDREN"));
                        }
                    });

                }
            }
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data, null);
        }

        TextView tv_dapartment = (TextView) BaseViewHolder.get(convertView, R.id.tv_dapartment);
        if (DataMap != null) {
            // The header text is the key at this index from a fresh copy of the key set, which
            // lines up with keys while DataMap is unchanged.
            List<String> keys = new ArrayList<String>(DataMap.keySet());
            tv_dapartment.setText(keys.get(section));
        }
        return convertView;
    }

    /**
     * Returns n followed by the unit text, or an empty string when n is zero or negative.
     */
    private String to2Str(int n, String text) {
        if (n <= 0) {
            return "";
        } else {
            return n + text;
        }
    }

    /**
     * Splits minutes into hours and a remainder: 125 gives "2小时5分钟", 60 gives "1小时" and 0 gives an
     * empty string.
     */
    private String toTimeStr(int minute) {
        int h = minute / 60;
        int m = minute % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(to2Str(h, "小时"));
        sb.append(to2Str(m, "分钟"));
        return sb.toString();
    }

}
