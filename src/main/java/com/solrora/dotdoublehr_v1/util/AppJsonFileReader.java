/*
 * Reads a UTF-8 asset into one string and turns a JSON array of flat objects into a list of
 * string-valued maps with fastjson.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取assets中的json文件
 */
public class AppJsonFileReader {

	/**
	 * 读取assets下fileName的全部内容
	 */
	public static String getJson(Context context, String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(fileName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops the line breaks, so lines are joined directly; JSON tolerates
				// this between tokens.
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			// On a missing asset or read error the text read so far, possibly empty, is returned.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * 把json数组 [{"id":"1","name":"汉族"},...] 转成每项一个Map的列表
	 */
	public static List<Map<String, String>> setListData(String json) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		JSONArray array = JSON.parseArray(json);
		for (int i = 0; i < array.size(); i++) {
			JSONObject object = array.getJSONObject(i);
			Map<String, String> map = new HashMap<String, String>();
			for (String key : object.keySet()) {
				// getString turns non-string values such as numbers into their text form, so
				// {"id":1} gives "1".
				map.put(key, object.getString(key));
			}
			data.add(map);
		}
		return data;
	}
}
