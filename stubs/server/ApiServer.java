/*
 * 替身：应用的 API 服务器（HttpConstant.HOST 所指，真服务器无从取得）的一个普通替身，不是它的重建。
 * A plain stand-in for the app's API server: a small HTTP server on the JDK's com.sun.net.httpserver
 * that tests and the start run in-process on 127.0.0.1. Each path is answered with the JSON given for
 * it (answer / loadAnswers), else with the plain {"success":true,"states":1,"msg":...} form that the
 * entities read. Every request's parameters (URL query, url-encoded body, multipart fields, the
 * top-level fields of a JSON body) and uploaded parts are kept for the test to read.
 *
 * start() sets the system property dotdoublehr.api.host (read by HttpConstant.HOST when that class is
 * first loaded) to its address. The first start in a JVM takes a free port (port 0); later starts bind
 * the port that property already names, so the app's host stays right across tests.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

	/** 应用读取的服务器地址属性 */
	public static final String HOST_PROPERTY = "dotdoublehr.api.host";
	private static final String LOCAL = "http://127.0.0.1:";
	private static final String PLAIN = "{\"success\":true,\"states\":1,\"msg\":\"操作成功\"}";

	private final Map<String, String> answers = new ConcurrentHashMap<>();
	private final Map<String, List<Request>> requests = new ConcurrentHashMap<>();
	private HttpServer server;

	/** 启动服务，返回基地址（如 http://127.0.0.1:40123），并把它设为 dotdoublehr.api.host */
	public String start() throws IOException {
		String host = System.getProperty(HOST_PROPERTY, "");
		int port = host.startsWith(LOCAL) ? Integer.parseInt(host.substring(LOCAL.length())) : 0;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		String base = LOCAL + server.getAddress().getPort();
		System.setProperty(HOST_PROPERTY, base);
		return base;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** 该路径以后答以 json */
	public void answer(String path, String json) {
		answers.put(normalize(path), json);
	}

	/** 读入 { "路径": 回答, ... }；不以 / 开头的键是说明，不作回答 */
	public void loadAnswers(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			loadAnswers(in);
		}
	}

	public void loadAnswers(InputStream in) throws IOException {
		JsonObject all = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : all.entrySet()) {
			if (e.getKey().startsWith("/")) {
				answer(e.getKey(), e.getValue().toString());
			}
		}
	}

	/** 该路径收到的请求，按先后 */
	public List<Request> requests(String path) {
		List<Request> list = requests.get(normalize(path));
		if (list == null) {
			return new ArrayList<>();
		}
		synchronized (list) {
			return new ArrayList<>(list);
		}
	}

	/** 该路径最后一次请求，没有时为 null */
	public Request lastRequest(String path) {
		List<Request> list = requests(path);
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	private static String normalize(String path) {
		return path.replaceAll("/{2,}", "/");
	}

	private void handle(HttpExchange ex) throws IOException {
		// 原样取路径（URI 会把 "//app/..." 的 app 当作主机）
		String[] target = ex.getRequestURI().toString().split("\\?", 2);
		String path = normalize(target[0]);
		byte[] body = readAll(ex.getRequestBody());
		Request request = new Request(ex.getRequestMethod(), path, body);
		parseForm(request.params, target.length > 1 ? target[1] : null);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type;
		if (type.contains("multipart/form-data")) {
			parseMultipart(request, body, type);
		} else if (type.contains("json")) {
			JsonElement json = JsonParser.parseString(request.body);
			if (json.isJsonObject()) {
				for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
					JsonElement v = e.getValue();
					add(request.params, e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
				}
			}
		} else {
			parseForm(request.params, request.body);
		}
		List<Request> list = requests.computeIfAbsent(path, k -> new ArrayList<>());
		synchronized (list) {
			list.add(request);
		}
		String answer = answers.get(path);
		byte[] out = (answer != null ? answer : PLAIN).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private static void add(Map<String, List<String>> params, String name, String value) {
		params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
	}

	/** a=1&b=2 形式（URL 查询串、url-encoded 请求体） */
	private static void parseForm(Map<String, List<String>> params, String form) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			add(params, URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

	/** multipart/form-data：普通字段入 params，带文件名的部分入 files */
	private static void parseMultipart(Request request, byte[] body, String type) {
		String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
		String delimiter = "--" + boundary;
		// ISO-8859-1 逐字节对应，下标即字节下标
		String all = new String(body, StandardCharsets.ISO_8859_1);
		int pos = all.indexOf(delimiter);
		while (pos >= 0 && !all.startsWith("--", pos + delimiter.length())) {
			int start = all.indexOf("\r\n", pos) + 2;
			int next = all.indexOf("\r\n" + delimiter, start);
			int sep = all.indexOf("\r\n\r\n", start);
			if (next < 0 || sep < 0 || sep > next) {
				break;
			}
			String head = utf8(all.substring(start, sep));
			byte[] content = Arrays.copyOfRange(body, sep + 4, next);
			Matcher name = NAME.matcher(head);
			String field = name.find() ? name.group(1) : "";
			Matcher file = FILE_NAME.matcher(head);
			if (file.find()) {
				request.files.add(new Upload(field, file.group(1), content));
			} else {
				add(request.params, field, new String(content, StandardCharsets.UTF_8));
			}
			pos = next + 2;
		}
	}

	private static String utf8(String latin1) {
		return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** 一次请求：方法、路径、参数、原始请求体、上传的文件 */
	public static class Request {
		public final String method;
		public final String path;
		public final String body;
		public final Map<String, List<String>> params = new LinkedHashMap<>();
		public final List<Upload> files = new ArrayList<>();

		Request(String method, String path, byte[] body) {
			this.method = method;
			this.path = path;
			this.body = new String(body, StandardCharsets.UTF_8);
		}

		/** 参数的第一个值，没有时为 null */
		public String param(String name) {
			List<String> values = params.get(name);
			return values == null || values.isEmpty() ? null : values.get(0);
		}

		@Override
		public String toString() {
			return method + " " + path + " " + params + (files.isEmpty() ? "" : " " + files);
		}
	}

	/** 上传的一个文件部分 */
	public static class Upload {
		public final String name;
		public final String fileName;
		public final byte[] bytes;

		Upload(String name, String fileName, byte[] bytes) {
			this.name = name;
			this.fileName = fileName;
			this.bytes = bytes;
		}

		@Override
		public String toString() {
			return name + "=" + fileName + "(" + bytes.length + " bytes)";
		}
	}
}
