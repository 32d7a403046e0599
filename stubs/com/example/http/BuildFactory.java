/*
 * Stand-in for com.example.http.BuildFactory, the Retrofit helper of the app's separate "http"
 * module (not published anywhere): getService(Class) gives a Retrofit 2 service on the API host
 * HttpConstant.HOST, with the RxJava 2 call adapter and the Gson converter. One service a class.
 */
package com.example.http;

import com.solrora.dotdoublehr_v1.http.HttpConstant;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildFactory {

	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private static Retrofit retrofit;
	private static String baseUrl;

	@SuppressWarnings("unchecked")
	public static synchronized <T> T getService(Class<T> service) {
		String host = HttpConstant.HOST.endsWith("/") ? HttpConstant.HOST : HttpConstant.HOST + "/";
		if (retrofit == null || !host.equals(baseUrl)) {
			baseUrl = host;
			retrofit = new Retrofit.Builder()
					.baseUrl(host)
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			services.clear();
		}
		Object instance = services.get(service);
		if (instance == null) {
			instance = retrofit.create(service);
			services.put(service, instance);
		}
		return (T) instance;
	}
}
