/*
 * Reuses the leave approval screen, setting only its own layout, title and dismiss reason type in
 * the constructor.
 */
package com.solrora.dotdoublehr_v1.activity;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.util.Constant;

/**
 * 辞退审批：同意（有下级时先换下级）、拒绝、转上级审批、发人事，与离职审批同一流程
 */
public class ResignApprovalActivity extends LeaveApplicationActivity {

	public ResignApprovalActivity() {
		layoutId = R.layout.activity_resign_approval;
		title = "辞退";
		reasonType = Constant.ReasonType.dismiss;
	}
}
