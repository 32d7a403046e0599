/*
 * Encrypts a UTF-8 string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * one Base64 line.
 */
package com.solrora.dotdoublehr_v1.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密(AES/ECB/PKCS5Padding)，结果为Base64
 */
public class AESUtil {

	private static final String ALGORITHM = "AES";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/**
	 * @param key  16位密钥
	 * @param data 明文
	 * @return Base64编码的密文
	 */
	public static String encryptECB(String key, String data) throws Exception {
		// The key's UTF-8 bytes must total 16, 24 or 32, otherwise cipher.init throws
		// InvalidKeyException.
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
		// NO_WRAP keeps the Base64 output free of line breaks.
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}
}
