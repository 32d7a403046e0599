/*
 * Stand-in for Getui's com.igexin.sdk.message.GTTransmitMessage (the Getui push SDK is served by
 * no registry): a transparent (pass-through) push message; its payload is the app's own data.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

	private final byte[] payload;

	public GTTransmitMessage(byte[] payload) {
		this.payload = payload;
	}

	public byte[] getPayload() {
		return payload;
	}
}
