/*
 * Exercises JsonParseToString's HTTP and JSON helpers, SharedPreferencesSettings and the net Utils
 * MD5. Each HTTP test talks to a local HttpServer started per test that echoes method, content
 * type and body, so an assertion shows what a helper sent and how it turned the reply, an error
 * status or a refused connection into a return value.
 */
package com.drasaza.teams360.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drasaza.teams360.utils.SharedPreferencesSettings;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NetHelpersTest {

	private HttpServer server;
	private String base;
	/**
	 * Written on the server's handler thread and read by the test thread, hence volatile; it holds
	 * the whole body when a helper returns only part of the echo.
	 */
	private volatile String lastBody;

	/** Answers /<status> with "<method>|<content type>|<body>", or no body for 204. */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The path is the status to answer with, so base + "404" gets a 404 carrying the same
			// echo.
			int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			lastBody = body;
			byte[] reply = (exchange.getRequestMethod() + "|"
					+ exchange.getRequestHeaders().getFirst("Content-Type") + "|" + body).getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer no body follows, as 204 requires; other statuses
			// send the echo with its exact length.
			exchange.sendResponseHeaders(status, status == 204 ? -1 : reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (status != 204) {
					out.write(reply);
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static String closedUrl() throws Exception {
		// Port 0 gets a free port, and closing the socket at once normally leaves nothing
		// listening there, so a request to it fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort() + "/200";
		}
	}

	private static HashMap<String, String> form() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a", "x y");
		return map;
	}

	@Test
	public void getAsTextAndAsStream() throws Exception {
		// GET returns the body text whatever the status, even 404, while a failed connection gives
		// the fixed myerror JSON.
		assertEquals("GET|application/x-www-form-urlencoded|", JsonParseToString.getStingWebServiceGet(base + "200"));
		assertEquals("GET|application/x-www-form-urlencoded|", JsonParseToString.getStingWebServiceGet(base + "404"));
		assertEquals("{\"myerror\":\"Exception\"}", JsonParseToString.getStingWebServiceGet(closedUrl()));
		try (InputStream in = JsonParseToString.getInputStreamWebServiceGet(base + "200")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("GET|"));
		}
		// The stream variant returns null for a 500.
		assertNull(JsonParseToString.getInputStreamWebServiceGet(base + "500"));
	}

	@Test
	public void formPosts() throws Exception {
		HashMap<String, String> form = form();
		// The space in the form value goes out as '+', and the caller's map is not changed.
		assertEquals("POST|application/x-www-form-urlencoded|a=x+y", JsonParseToString.getStingWebServicePost(base + "200", form));
		assertEquals("x y", form.get("a"));
		assertEquals("POST|application/x-www-form-urlencoded|", JsonParseToString.getStingWebServicePost(base + "200", new HashMap<String, String>()));
		assertEquals("{\"myerror\":\"Exception\"}", JsonParseToString.getStingWebServicePost(closedUrl(), form()));
		// This key and value form declares UTF-8 and sends the character as its three
		// percent-encoded UTF-8 bytes; on failure it returns an empty string.
		assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8|k=%E4%B8%AD",
				JsonParseToString.getStingWebServicePost(base + "200", "k", "中"));
		assertEquals("", JsonParseToString.getStingWebServicePost(closedUrl(), "k", "v"));
		assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8|a=x+y", JsonParseToString.getStingWebService(base + "200", form));
		assertEquals("x y", form.get("a"));
		assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8|", JsonParseToString.getStingWebService(base + "200", new HashMap<String, String>()));
		// getStingWebService turns a non-success status into myerror holding the code.
		assertEquals("{\"myerror\":\"404\"}", JsonParseToString.getStingWebService(base + "404", form()));
	}

	@Test
	public void jsonPostAndPut() throws Exception {
		assertEquals("POST|application/json|{\"n\":1}",
				JsonParseToString.getStingWebServicePostJson(base + "200", new JSONObject("{\"n\":1}")));
		assertEquals("PUT|application/json|{\"n\":2}", JsonParseToString.getStingWebServicePostJsonPut(base + "200", "{\"n\":2}"));
		// With no body to return, the PUT helper returns the status as text.
		assertEquals("204", JsonParseToString.getStingWebServicePostJsonPut(base + "204", "{}"));
	}

	@Test
	public void multipartUploads() throws Exception {
		HashMap<String, byte[]> bytes = new HashMap<String, byte[]>();
		bytes.put("image", "PNG1".getBytes(StandardCharsets.UTF_8));
		// Despite the map of bytes, this helper sends a urlencoded field named after the key.
		assertEquals("POST|application/x-www-form-urlencoded|image=PNG1", JsonParseToString.getStingWebServicePostForm(base + "200", bytes));
		assertEquals("POST|application/x-www-form-urlencoded|", JsonParseToString.getStingWebServicePostForm(base + "200", new HashMap<String, byte[]>()));
		// The expected return stops at the first line of the echo; lastBody shows the whole
		// multipart body, the key as filename under field name file, and the fixed boundary.
		assertEquals("POST|multipart/form-data;boundary=******|--******",
				JsonParseToString.getStingWebServicePostForm2(base + "200", bytes));
		assertEquals("--******\r\nContent-Disposition: form-data; name=\"file\"; filename=\"image\"\r\n\r\nPNG1\r\n--******--\r\n", lastBody);
		assertEquals("", JsonParseToString.getStingWebServicePostForm2(base + "200", new HashMap<String, byte[]>()));
		// PostForm3 picks its own boundary, so only the header prefix and the part's name,
		// filename and image/png type are checked.
		assertTrue(JsonParseToString.getStingWebServicePostForm3(base + "200", bytes).startsWith("POST|multipart/form-data; boundary="));
		assertTrue(lastBody.contains("name=\"image\"; filename=\"image\"\r\nContent-Type: image/png"));
		assertTrue(lastBody.contains("\r\n\r\nPNG1\r\n"));
	}

	@Test
	public void jsonHelpersAcceptAndReject() throws Exception {
		// A non-object element becomes an empty map, and anything but an array gives an empty
		// list.
		assertEquals("[{a=1}, {}]", JsonParseToString.GetList("[{\"a\":\"1\"},5]").toString());
		assertTrue(JsonParseToString.GetList("{}").isEmpty());
		// Nested values keep their JSON text, so the array prints as [2]; a top-level array gives
		// an empty map.
		assertEquals("{a=1, b=[2]}", JsonParseToString.GetJSONObjectHashMap("{\"a\":1,\"b\":[2]}").toString());
		assertTrue(JsonParseToString.GetJSONObjectHashMap("[1]").isEmpty());
		assertEquals(2, JsonParseToString.GetJSONObjectArrayList("{\"l\":[1,2]}", "l").length());
		assertNull(JsonParseToString.GetJSONObjectArrayList("{\"l\":1}", "l"));
		assertEquals("{k=v}", JsonParseToString.getHashMap("{\"k\":\"v\"}").toString());
		assertTrue(JsonParseToString.getHashMap("not json").isEmpty());
		HashMap<String, String> error = new HashMap<String, String>();
		error.put("code", "7");
		assertEquals("code=7", JsonParseToString.getError(error));
		// The second call gives the same text, so nothing carries over between calls.
		assertEquals("code=7", JsonParseToString.getError(error));
		assertEquals("", JsonParseToString.getError(new HashMap<String, String>()));
		JsonParseToString.showJSONObjectHashMap(error);
		assertEquals("7", error.get("code"));
		JsonParseToString.showJSONObjectHashMap(new HashMap<String, String>());
	}

	@Test
	public void settingsRoundTripThroughBothFiles() {
		// as an app that targets Android 7 or later, where world-readable files are refused
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = android.os.Build.VERSION_CODES.N;
		// A named file and the default file are each round-tripped through all five value types.
		SharedPreferencesSettings[] files = {
				new SharedPreferencesSettings(RuntimeEnvironment.getApplication(), "named"),
				new SharedPreferencesSettings(RuntimeEnvironment.getApplication())};
		for (SharedPreferencesSettings settings : files) {
			assertTrue(settings.setPreferenceValue(SharedPreferencesSettings.PREFERENCE_KEY_LED, "on"));
			assertTrue(settings.setPreferenceValue("int", 7));
			assertTrue(settings.setPreferenceValue("float", 1.5f));
			assertTrue(settings.setPreferenceValue("long", 1L << 40));
			assertTrue(settings.setPreferenceValue("bool", true));
			assertEquals("on", settings.getPreferenceValue(SharedPreferencesSettings.PREFERENCE_KEY_LED, ""));
			assertEquals(7, settings.getPreferenceValue("int", 0));
			assertEquals(1.5f, settings.getPreferenceValue("float", 0f), 0);
			assertEquals(1L << 40, settings.getPreferenceValue("long", 0L));
			assertTrue(settings.getPreferenceValue("bool", false));
			assertEquals("none", settings.getPreferenceValue("absent", "none"));
		}
		// The default file is PREFERENCE_DATA_NAME, and PREFERENCE_KEY_LED is stored under led.
		assertEquals("on", RuntimeEnvironment.getApplication()
				.getSharedPreferences(SharedPreferencesSettings.PREFERENCE_DATA_NAME, 0).getString("led", null));
	}

	@Test
	public void md5IsLowercaseHexWithLeadingZeros() {
		// Leading zeros stay, giving 32 lowercase hex digits; the empty input gives the standard
		// MD5 of no bytes.
		assertEquals("0000000018e6137ac2caab16074784a6", Utils.getMD5("jk8ssl"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.getMD5(""));
	}
}
