/*
 * Sums money amounts from two kinds of item lists into a BigDecimal, returning zero for a null or
 * empty list; amounts that StringUtil.isNull rejects are skipped.
 */
package com.solrora.dotdoublehr_v1.util;

import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.bean.SubitemsBean;

import java.math.BigDecimal;
import java.util.List;

/*
 * 计算
 */
public class CalculateUtil {
	/**
	 * 累加金额
	 */
	public static BigDecimal getCal(List<AppAddPieceBean> itemsEntity) {
		BigDecimal tempSum = BigDecimal.ZERO;
		if (itemsEntity != null) {
			for (AppAddPieceBean subitemsBean : itemsEntity) {
				// 将其转化成String做判空处理
				String amunt = subitemsBean.getAmount() + "";
				if (!StringUtil.isNull(amunt)) {
					tempSum = tempSum.add(BigDecimal.valueOf(subitemsBean.getAmount()));
				}
			}
		}
		// Each amount is added as its decimal value, so 0.1 + 0.2 gives 0.3.
		return tempSum;
	}
	/**
	 * 累加子项目金额
	 * @param itemsEntity
	 * @return
	 */
	public static BigDecimal getStrCal(List<SubitemsBean> itemsEntity) {

		BigDecimal tempSum = BigDecimal.ZERO;
		if (itemsEntity != null) {
			for (SubitemsBean subitemsBean : itemsEntity) {
				String amunt = subitemsBean.getAmount();
				if (!StringUtil.isNull(amunt)) {

					tempSum = tempSum.add(BigDecimal.valueOf(Double.parseDouble(subitemsBean
							.getAmount())));
				}
			}
		}
		return tempSum;
	}

}
