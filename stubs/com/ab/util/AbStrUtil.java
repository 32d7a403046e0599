/*
 * Stand-in for AndBase's com.ab.util.AbStrUtil (AndBase is served by no registry): string helpers;
 * here only reading a whole stream as UTF-8 text.
 */
package com.ab.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AbStrUtil {

	/**
	 * 把输入流读成字符串（UTF-8），读完后关闭流；行与行之间以换行相隔。
	 */
	public static String convertStreamToString(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
