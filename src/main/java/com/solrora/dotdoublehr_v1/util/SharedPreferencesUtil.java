/*
 * Wraps one private preferences file, "ddrs", with typed save, read and remove helpers that each
 * commit synchronously. saveData and getData choose the put or get call from the runtime class of
 * the value or default, while addSharePrefence and getSharePrefence take one of the CLASS_* codes
 * instead. A string list is stored as a count under key+"size" plus one string per index under
 * key+i. The logged-in employee is kept as JSON under "user".
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;


import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SharedPreferencesUtil {

	private static final String FILE_NAME = "ddrs";
	private static final String USER_KEY = "user";
	private static SharedPreferences sharedPreferences = null;
	private Context context;
	
	public static final int CLASS_INT = 1;
	public static final int CLASS_FLOAT = 2;
	public static final int CLASS_LONG = 3;
	public static final int CLASS_STRING = 4;
	public static final int CLASS_STRINGSET = 5;
	public static final int CLASS_BOOL = 6;
	
	/**
	 * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
	 * @param context
	 * @param key
	 * @param object
	 */
	public static void saveData(Context context, String key, Object object) {
		// A null object keeps the "String" type, so it reaches putString with a null value.
		String type = "String";
		if(object != null){
			type = object.getClass().getSimpleName();
		}
		sharedPreferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// Matching is by simple class name, so a value of an unlisted type such as Double reaches
		// commit with nothing put.
		if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("String".equals(type)) {
			editor.putString(key, (String) object);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}
		editor.commit();
	}

	/**
	 * The stored context is what the instance remove(String) uses, while the static methods take
	 * their own.
	 */
	public SharedPreferencesUtil(Context context) {
		this.context = context;
	}

	/**
	 * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
	 * @param context
	 * @param key
	 * @param defaultobject
	 * @return
	 */
	public static Object getData(Context context, String key,
			Object defaultobject) {
		// The default must be non-null because its class picks the getter, e.g. a default of 0L
		// reads with getLong; an unlisted type returns null.
		String type = defaultobject.getClass().getSimpleName();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		if ("Integer".equals(type)) {
			return sharedPreferences.getInt(key, (Integer) defaultobject);
		} else if ("Boolean".equals(type)) {
			return sharedPreferences.getBoolean(key, (Boolean) defaultobject);
		} else if ("String".equals(type)) {
			return sharedPreferences.getString(key, (String) defaultobject);
		} else if ("Float".equals(type)) {
			return sharedPreferences.getFloat(key, (Float) defaultobject);
		} else if ("Long".equals(type)) {
			return sharedPreferences.getLong(key, (Long) defaultobject);
		}

		return null;
	}

	/**
	 * 移除存储在sharedPreferences中key对应的数据
	 * @param key
	 */
	public void remove(String key) {
		SharedPreferences.Editor sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE).edit();
		sp.remove(key).commit();
	}

	public static void remove(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp = sharedPreferences.edit();
		sp.remove(key);
		sp.commit();
	}

	
	public static void addSharePrefence(Context context,String key,Object value,int dataClass){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor pre = setting.edit();
		switch (dataClass) {
			case CLASS_INT:
				pre.putInt(key, (Integer)value);
				break;
			case CLASS_FLOAT:
				pre.putFloat(key, (Float)value);
				break;
			case CLASS_LONG:
				pre.putLong(key, (Long)value);
				break;
			case CLASS_STRING:
				pre.putString(key, (String)value);
				break;
			case CLASS_BOOL:
				pre.putBoolean(key, (Boolean)value);
				break;
			// CLASS_STRINGSET and unknown codes put nothing, so only an empty edit is committed;
			// sets go through the Set overload.
			default:
				break;
			}
		pre.commit();
	}
	
	public static Object getSharePrefence(Context context,String key,int dataClass){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		Object result = null;
		switch (dataClass) {
			case CLASS_INT:
				// A missing key yields 0, 0f, 0L, "" or false, and an unknown code (including
				// CLASS_STRINGSET) returns null.
				result = setting.getInt(key, 0);
				break;
			case CLASS_FLOAT:
				result = setting.getFloat(key, 0);
				break;
			case CLASS_LONG:
				result = setting.getLong(key, 0);
				break;
			case CLASS_STRING:
				result = setting.getString(key, "");
				break;
			case CLASS_BOOL:
				result = setting.getBoolean(key, false);
				break;
			default:
				break;
			}
		return result;
	}
	
	public static void addStringListPrefence(Context context,String key,List<String> values){
		if(values!=null){
			int size = values.size();
			// Clearing first matters when the list shrinks: writing three items over five would
			// otherwise leave key3 and key4 behind.
			removeStringList(context, key);//删掉原来list中的值，包括size
			// For key "tags" the count goes to "tagssize" and the items to "tags0", "tags1" and so
			// on.
			addIntSharePrefence(context, key+"size", size);
			for(int i = 0;i<values.size();i++){
				addSharePrefence(context, key+i, values.get(i), CLASS_STRING);
			}
		}
	}
	
	public static List<String> getStringListPrefence(Context context,String key){
		List<String> result = new ArrayList<String>();
		// With no stored count this reads 0, giving an empty list.
		int size = getIntSharePrefence(context, key+"size");
		for(int i = 0;i<size;i++){
			String value = (String) getSharePrefence(context, key+i, CLASS_STRING);
			result.add(value);
		}
		return result;
	}
	
	/**
	 * 删除list的size及其中所有的元素
	 * @param context
	 * @param key
	 */
	public static void removeStringList(Context context,String key){
		// The cast holds because CLASS_INT always yields an Integer, 0 when absent, so with no
		// stored list the loop runs zero times.
		int size = (Integer) getSharePrefence(context, key+"size", CLASS_INT);
		remove(context, key+"size");
		for(int i = 0;i<size;i++){
			remove(context, key+i);
		}
	}

	public static void addSharePrefence(Context context,String key,Set<String> values){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor pre = setting.edit();
		pre.putStringSet(key, values);
		pre.commit();
	}
	
	public static void addIntSharePrefence(Context context,String key,int values){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor pre = setting.edit();
		pre.putInt(key, values);
		pre.commit();
	}
	
	public static int getIntSharePrefence(Context context,String key){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
		return setting.getInt(key, 0);
	}

	/**
	 * 保存登录的员工信息(JSON)；null 清除
	 */
	public static void saveUser(Context context, AppEmployeeBean user) {
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// A null user is stored as an empty string, which getUser maps back to null.
		setting.edit().putString(USER_KEY, user == null ? "" : JsonUtils.toJson(user)).commit();
	}

	/**
	 * 读取saveUser保存的员工信息，没有时为null
	 */
	public static AppEmployeeBean getUser(Context context) {
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		String value = setting.getString(USER_KEY, "");
		// An empty string means nothing was saved or saveUser was called with null.
		return value.length() == 0 ? null : JsonUtils.toObject(value, AppEmployeeBean.class);
	}
}
