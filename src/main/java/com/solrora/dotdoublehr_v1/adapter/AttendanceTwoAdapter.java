/*
 * Binds AppAttendanceCheckBean items from the inherited alObjects list into rows of the
 * item_my_approval layout, showing each employee's head image and name, a title, a time and a
 * colored audit-status label. The type string passed to the constructor picks one of four binding
 * branches: leave, piece, record or attendance. With no type, no branch runs, so only the hidden
 * copy label and the selection icon are set. The public deleteFlag and each bean's checked field
 * are read on every getView call and decide whether the selection icon shows and which image it
 * uses. Row views are reused through a ViewHolder kept in each row's tag.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * Relies on MyBaseAdapter for mContext and for alObjects, the backing list that getView indexes by
 * position and casts to AppAttendanceCheckBean.
 */
public class AttendanceTwoAdapter extends MyBaseAdapter {

    /**
     * Row kind, set only by the two-argument constructor and compared in getView against "leave",
     * "piece", "record" and "attendance". The empty default matches none of them.
     */
    private String type = "";
    /**
     * Written by getView with the number of the branch that last ran: attendance 1, leave 2, piece
     * 3, record 4.
     */
    private int flag;
    /**
     * When true, every row whose audit status is anything other than "unconfirmed" shows the
     * selection icon. When false, the icon is hidden on all rows.
     */
    public boolean deleteFlag = false;

    /**
     * Leaves type empty, so getView skips every type branch and only hides the copy label and sets
     * the selection icon.
     */
    public AttendanceTwoAdapter(Context context) {
        super(context);
    }

    /**
     * The given string becomes type and fixes which branch getView uses for every row of this
     * adapter.
     */
    public AttendanceTwoAdapter(Context context, String str) {
        super(context);
        type = str;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row, not on every bind.
     */
    private class ViewHolder {
        RoundImageView iv_people;
        TextView tv_name;
        TextView tv_state;
        TextView tv_class;
        TextView tv_round;
        TextView tv_time;
        ImageView rd_danxuan;
        TextView tv_copy;
        TextView tv_violate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is being reused. The layout is inflated and its views
        // looked up once, then the holder is stored in the tag. A reused row gets its holder back
        // from getTag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_my_approval, null);
            holder.iv_people = (RoundImageView) convertView
                    .findViewById(R.id.iv_people);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_class = (TextView) convertView
                    .findViewById(R.id.tv_information);
            holder.tv_state = (TextView) convertView
                    .findViewById(R.id.agree_untreated);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_copy = (TextView) convertView.findViewById(R.id.tv_copy);
            holder.rd_danxuan = (ImageView) convertView
                    .findViewById(R.id.danxuan1);
            // The selection icon is made non-clickable so it does not take the touch. Selection
            // state comes only from bean.checked.
            holder.rd_danxuan.setClickable(false);
            holder.tv_round = (TextView) convertView.findViewById(R.id.tv_round);
            holder.tv_violate = (TextView) convertView.findViewById(R.id.tv_violate);
            // The tag holds the holder so later calls with this recycled view can skip the
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset at the start of each bind, so a recycled row never carries a visible copy label
        // over from an earlier item.
        holder.tv_copy.setVisibility(View.GONE);
        AppAttendanceCheckBean bean = (AppAttendanceCheckBean) alObjects.get(position);
        // Unconfirmed items never show the icon, even in delete mode. For example, with deleteFlag
        // true, an "agreed" row shows it and an "unconfirmed" row does not.
        if (deleteFlag) {
            if (bean.getAuditStatus().equals("unconfirmed")) {
                holder.rd_danxuan.setVisibility(View.GONE);
            } else {
                holder.rd_danxuan.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rd_danxuan.setVisibility(View.GONE);
        }
        // The icon image follows bean.checked: danxuan1 when checked, danxuan2 otherwise. It is
        // set even when the icon is hidden, so the image is already right once it becomes visible.
        if (bean.checked) {
            holder.rd_danxuan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.danxuan1));
        } else {
            holder.rd_danxuan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.danxuan2));
        }
        // Leave rows show the special badge and the full status list, including autoAgreed and
        // write.
        if (!StringUtil.isEmpty(type) && "leave".equals(type)) {
            flag = 2;
            // Reads the same list entry as bean above. The null check guards only this per-type
            // binding, not the steps before it, which already read bean.
            AppAttendanceCheckBean string = (AppAttendanceCheckBean) alObjects
                    .get(position);
            if (string != null) {
                string.getAuditId();
                // The head image and name both come from the bean's AppEmployeeInfo.
                ImageManagerUtil.displayHead(holder.iv_people, string.getAppEmployeeInfo().getHeadImage());
                holder.tv_name.setText(string.getAppEmployeeInfo().getName());
                holder.tv_class.setText(string.getTitle());
                holder.tv_time.setText(string.getTimeStr());
                // The special flag is turned into text and checked with StringUtil.isNull before
                // its value is used. When special is true, the violate badge shows the
                // leave-specific label. In every other case the badge is hidden, so a reused row
                // does not keep an old badge.
                if(!StringUtil.isNull(string.getSpecial()+"")) {
                    if(string.getSpecial()==true){
                        holder.tv_violate.setVisibility(View.VISIBLE);
                        holder.tv_violate.setText("满30");
                    }else{
                        holder.tv_violate.setVisibility(View.GONE);
                    }
                }else{
                    holder.tv_violate.setVisibility(View.GONE);
                }
                // Each known status sets both the label text and its color resource. Agreed and
                // write use text_agree, refused uses text_refuse, unconfirmed and autoAgreed use
                // text_donot, and the two forward statuses use text_send_sup and text_send_peo.
                if (Constant.StatusType.agreed.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已同意");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
                } else if (Constant.StatusType.refused.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已拒绝");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
                } else if (Constant.StatusType.unconfirmed.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("未处理");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
                } else if (Constant.AuditStatus.autoAgreed.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("自动审批");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
                } else if (Constant.AuditStatus.write.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("被记为");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
                } else if (Constant.AuditStatus.forwardParent.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已转发审批");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
                } else if (Constant.AuditStatus.forwardPersonnel.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已发人事");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
                }
            }
        } else if (!StringUtil.isEmpty(type) && "piece".equals(type)) {
            // Piece rows never show the violate badge. The title is forced to black here because
            // the attendance branch can color it red.
            holder.tv_violate.setVisibility(View.GONE);
            // Marks the piece branch as the last one that ran.
            flag = 3;
            AppAttendanceCheckBean string = (AppAttendanceCheckBean) alObjects
                    .get(position);
            if (string != null) {
                string.getAuditId();
                ImageManagerUtil.displayHead(holder.iv_people, string.getAppEmployeeInfo().getHeadImage());
                holder.tv_name.setText(string.getAppEmployeeInfo().getName());
                holder.tv_time.setText(string.getTimeStr());
                holder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
                holder.tv_class.setText(string.getTitle());
                // Compares against literal status strings and handles five statuses: unconfirmed,
                // agreed, refused and the two forward statuses. autoAgreed and write are not
                // checked in this branch.
                if (string.getAuditStatus().equals("unconfirmed")) {
                    holder.tv_state.setText("未处理");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
                } else if (string.getAuditStatus().equals("agreed")) {
                    holder.tv_state.setText("已同意");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
                } else if (string.getAuditStatus().equals("refused")) {
                    holder.tv_state.setText("已拒绝");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
                } else if (Constant.AuditStatus.forwardParent.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已转发审批");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
                } else if (Constant.AuditStatus.forwardPersonnel.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已发人事");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
                }
            }
        } else if (!StringUtil.isEmpty(type) && "record".equals(type)) {
            // Binds the same way as the piece branch, with the same five statuses and colors, but
            // sets flag to 4.
            holder.tv_violate.setVisibility(View.GONE);
            flag = 4;
            AppAttendanceCheckBean string = (AppAttendanceCheckBean) alObjects
                    .get(position);
            if (string != null) {
                string.getAuditId();
                ImageManagerUtil.displayHead(holder.iv_people, string.getAppEmployeeInfo().getHeadImage());
                holder.tv_name.setText(string.getAppEmployeeInfo().getName());
                holder.tv_time.setText(string.getTimeStr());
                holder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
                // The title text goes in tv_class, shown here in black.
                holder.tv_class.setText(string.getTitle());
                if (string.getAuditStatus().equals("unconfirmed")) {
                    holder.tv_state.setText("未处理");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
                } else if (string.getAuditStatus().equals("agreed")) {
                    holder.tv_state.setText("已同意");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
                } else if (string.getAuditStatus().equals("refused")) {
                    holder.tv_state.setText("已拒绝");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
                } else if (Constant.AuditStatus.forwardParent.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已转发审批");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
                } else if (Constant.AuditStatus.forwardPersonnel.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已发人事");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
                }
            }
        } else if (!StringUtil.isEmpty(type) && "attendance".equals(type)) {
            // Attendance rows add a colored round badge, a red title for a positive minute value,
            // and an extra veto status.
            flag = 1;
            AppAttendanceCheckBean string = (AppAttendanceCheckBean) alObjects
                    .get(position);
            if (string != null) {
                string.getAuditId();
                ImageManagerUtil.displayHead(holder.iv_people, string.getAppEmployeeInfo().getHeadImage());
                holder.tv_name.setText(string.getAppEmployeeInfo().getName());
                holder.tv_time.setText(string.getTimeStr());
                holder.tv_class.setText(string.getTitle());
                // Shown before the color check. The check below hides the badge again when the
                // item has no color.
                holder.tv_round.setVisibility(View.VISIBLE);
                if(!StringUtil.isNull(string.getSpecial()+"")) {
                    if(string.getSpecial()==true){
                        holder.tv_violate.setVisibility(View.VISIBLE);
                        // Same special-flag rule as the leave branch, with a different label text.
                        holder.tv_violate.setText("满6");
                    }else{
                        holder.tv_violate.setVisibility(View.GONE);
                    }
                }else{
                    holder.tv_violate.setVisibility(View.GONE);
                }
                // mutate() gives this view its own copy of the background drawable. Without it,
                // setting the color could change the badges of other rows that share the same
                // drawable state.
                GradientDrawable myGrad = (GradientDrawable) holder.tv_round.getBackground().mutate();
                // A null color hides the badge. Codes "0" to "5" map to red, blue, yellow, green
                // and two parsed hex colors. For example, "3" turns the badge green, and "5" gives
                // the last hex color.
                if (StringUtil.isNull(string.getColor())) {
                    holder.tv_round.setVisibility(View.GONE);
                } else {
                    holder.tv_round.setVisibility(View.VISIBLE);
                    if (string.getColor().equals("0")) {
                        myGrad.setColor(Color.RED);
                    } else if (string.getColor().equals("1")) {
                        myGrad.setColor(Color.BLUE);
                    } else if (string.getColor().equals("2")) {
                        myGrad.setColor(Color.YELLOW);
                    } else if (string.getColor().equals("3")) {
                        myGrad.setColor(Color.GREEN);
                    } else if (string.getColor().equals("4")) {
                        myGrad.setColor(Color.parseColor("#EEAD0E"));
                    } else if (string.getColor().equals("5")) {
                        myGrad.setColor(Color.parseColor("#9400D3"));
                    }
                }
                // Rows with a positive minute value get a red title, unless the audit type is
                // AttendTempOverTime, which always stays black. For example, "15" gives red, while
                // "0" or "-5" gives black, as does a null minute.
                if (!StringUtil.isNull(string.getMinute())) {
                    if (string.getAuditType().equals(Constant.AuditType.AttendTempOverTime.toString())) {
                        holder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    } else {
                        if (Integer.valueOf(string.getMinute()) > 0) {
                            holder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_red));
                        } else {
                            holder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        }
                    }
                } else {
                    holder.tv_class.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                // Uses the same status-to-label mapping as the leave branch. Agreed also hides the
                // copy label, matching the reset at the start of the bind.
                if (Constant.StatusType.agreed.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已同意");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
                    holder.tv_copy.setVisibility(View.GONE);
                } else if (Constant.StatusType.refused.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已拒绝");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
                } else if (Constant.StatusType.unconfirmed.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("未处理");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
                } else if (Constant.AuditStatus.autoAgreed.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("自动审批");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_donot));
                } else if (Constant.AuditStatus.write.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("被记为");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_agree));
                } else if (Constant.AuditStatus.forwardParent.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已转发审批");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
                } else if (Constant.AuditStatus.forwardPersonnel.toString().equals(string.getAuditStatus())) {
                    holder.tv_state.setText("已发人事");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
                } else if (string.getAuditStatus().equals("veto")) {
                    holder.tv_state.setText("已否决");
                    holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
                }

            }
        }
        // Returns the recycled or newly inflated row, now filled for this position.
        return convertView;
    }

}
