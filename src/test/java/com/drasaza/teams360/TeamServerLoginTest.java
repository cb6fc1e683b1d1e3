/*
 * Runs the real login path against a team server process started once for the class. Each login
 * test types credentials, clicks login, joins the background login thread and then drains the main
 * looper, so toasts and navigation are checked only after the reply is handled.
 */
package com.drasaza.teams360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.drasaza.teams360.net.WrapperInterFace;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;

/** Runs the team server stand-in (stubs/TeamServer.java) on port 80; cloud.example reaches it through stubs/hosts. */
@RunWith(RobolectricTestRunner.class)
public class TeamServerLoginTest {

	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server runs in a separate JVM launched from one source file with the running JDK's
		// java, its output going to target/team-server.log.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TeamServer.java")
				.redirectErrorStream(true).redirectOutput(new File("target/team-server.log")).start();
		// Up to 300 tries at 100 ms, about 30 seconds; the first accepted connection ends the
		// wait, and a dead process fails at once.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return;
			} catch (Exception e) {
				assertTrue("team server stopped; see target/team-server.log", server.isAlive());
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	/** Types an account and password, taps login and waits for the login thread's messages. */
	private static LoginActivity login(String account, String password) throws InterruptedException {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((TextView) login.findViewById(R.id.edittext_account)).setText(account);
		((TextView) login.findViewById(R.id.edittext_password)).setText(password);
		login.findViewById(R.id.textview_login).performClick();
		// The thread is found by class name among live threads; one that already ended is simply
		// absent, and joining the rest waits for the reply.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().endsWith("LoginActivity$LoginThread")) {
				thread.join();
			}
		}
		// The thread's messages to the main looper run only now, and they show the toast and start
		// the next screen.
		ShadowLooper.idleMainLooper();
		return login;
	}

	@Test
	public void loginWithShippedAccountOpensThePortal() throws Exception {
		LoginActivity login = login("zhangsan", "123456");
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		String stamp = MyApplication.user.getAuthStamp();
		// The stamp must come back 32 characters long and be passed unchanged in the portal
		// intent's extras.
		assertEquals(32, stamp.length());
		Intent portal = shadowOf(login).getNextStartedActivity();
		assertEquals(MainBrowserAcitivty.class.getName(), portal.getComponent().getClassName());
		assertEquals(MyApplication.URL_PRE, portal.getStringExtra(MainBrowserAcitivty.INTENT_KEY_URL));
		assertEquals(stamp, portal.getStringExtra(MainBrowserAcitivty.INTENT_KEY_AUTH_STAMP));
		assertTrue(login.isFinishing());
		MainBrowserAcitivty browser = Robolectric.buildActivity(MainBrowserAcitivty.class, portal).setup().get();
		assertEquals(MyApplication.URL_PRE + stamp,
				shadowOf((WebView) browser.findViewById(R.id.KoboBrowser)).getLastLoadedUrl());
	}

	@Test
	public void loginSendsAnAccountWithReservedCharactersIntact() throws Exception {
		// '+' and '@' must reach the server as typed; a '+' left unencoded in a form body would be
		// read as a space.
		login("lisi+team@drasaza.example", "abc123");
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginWithWrongPasswordToastsTheServersMessage() throws Exception {
		LoginActivity login = login("zhangsan", "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginWithoutNetworkToastsConnectionError() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network reported, connection_error must be the only toast and nothing is
		// started.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoginActivity login = login("zhangsan", "123456");
		assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void getConfigReturnsTheTitlesSettings() throws Exception {
		JSONObject config = new JSONObject(WrapperInterFace.getConfig("teams360"));
		assertEquals("loop", config.getString("showModel"));
		assertEquals("http://cloud.example/video/", config.getString("httpUrl"));
		// An unknown title still returns JSON, carrying a retmsg field.
		assertTrue(new JSONObject(WrapperInterFace.getConfig("nobody")).has("retmsg"));
	}

	@Test
	public void connectServerTimerCountsCheckIns() throws Exception {
		// The nanoTime-based id is new to the server, so its first check-in counts 1 and the
		// second 2.
		String id = "t" + System.nanoTime();
		assertEquals(1, new JSONObject(WrapperInterFace.connectServerTimer(id)).getInt("count"));
		assertEquals(2, new JSONObject(WrapperInterFace.connectServerTimer(id)).getInt("count"));
	}
}
