/*
 * Holds one salary confirmation status: whether it is still unconfirmed, the objection-handling
 * stage coded 0, 1 or 2 as noted on its field, and the handling result as text.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 工资确认状态
 */
public class CheckInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private boolean unconfirm; // 未确认
	private int handled; // 异议处理：0未提出 1处理中 2已处理
	private String handleResult;

	/**
	 * Named getUnconfirm rather than isUnconfirm, so the boolean pairs with setUnconfirm under the
	 * get prefix.
	 */
	public boolean getUnconfirm() {
		return unconfirm;
	}

	public void setUnconfirm(boolean unconfirm) {
		this.unconfirm = unconfirm;
	}

	public int getHandled() {
		return handled;
	}

	public void setHandled(int handled) {
		this.handled = handled;
	}

	public String getHandleResult() {
		return handleResult;
	}

	public void setHandleResult(String handleResult) {
		this.handleResult = handleResult;
	}
}
