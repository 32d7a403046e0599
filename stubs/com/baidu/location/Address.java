/*
 * Stand-in for Baidu's com.baidu.location.Address (the Baidu location SDK is served by no
 * registry): the address of a BDLocation; address is the whole address as one text.
 */
package com.baidu.location;

public final class Address {

	public final String address;

	Address(String address) {
		this.address = address;
	}
}
