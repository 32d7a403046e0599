/*
 * Single-method contract for turning a debug mode on or off.
 */
package com.solrora.dotdoublehr.wheel;

public interface IDebug {
	public void setDebug(boolean decode); 
}
