/*
 * Pairs one AppReceiverBean with a read flag. The flag is a primitive boolean, so it reads false
 * until set and cannot be null.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppMsgReceiversBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private AppReceiverBean receiver;
	private boolean receiverRead;

	public boolean isReceiverRead() {
		return receiverRead;
	}

	public void setReceiverRead(boolean receiverRead) {
		this.receiverRead = receiverRead;
	}

	public AppReceiverBean getReceiver() {
		return receiver;
	}

	public void setReceiver(AppReceiverBean receiver) {
		this.receiver = receiver;
	}
}
