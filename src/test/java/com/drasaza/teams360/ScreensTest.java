/*
 * Checks the screens' navigation without any network: each test clicks a control and then inspects
 * the toast, started intent, activity result or finishing state left behind. Browser pages are
 * checked by building MyBrowserAcitivty from the started intent, so its extras, shown title and
 * loaded address are tested together.
 */
package com.drasaza.teams360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Contacts;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Idling the main looper runs work the click posted before the test looks at the result.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Opens the browser screen that an intent names and checks what it shows and loads. */
	private static void assertBrowser(Intent intent, String title, String url) {
		assertEquals(MyBrowserAcitivty.class.getName(), intent.getComponent().getClassName());
		// Building from the captured intent replays exactly the extras the opening screen set.
		MyBrowserAcitivty browser = Robolectric.buildActivity(MyBrowserAcitivty.class, intent).setup().get();
		assertEquals(title, ((TextView) browser.findViewById(R.id.textview_title)).getText().toString());
		assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.KoboBrowser)).getLastLoadedUrl());
		click(browser, R.id.textview_back);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void appStartsLoginFromItsLauncherEntry() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		// The launcher intent comes from the manifest rather than naming LoginActivity, so the
		// test fails if the launcher entry points elsewhere.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();
		assertTrue(activity instanceof LoginActivity);
		assertTrue(activity.findViewById(R.id.textview_login).isShown());
	}

	@Test
	public void loginRefusesEmptyAccountThenEmptyPasswordWithoutSending() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.textview_login);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		((TextView) login.findViewById(R.id.edittext_account)).setText("zhang");
		click(login, R.id.textview_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Exactly two toasts and no started activity: each empty field stops the click at its own
		// message.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerAndForgetPasswordOpenTheirPages() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.textview_register);
		// Both links reuse one login screen, and each getNextStartedActivity returns the intent
		// from the click just before it.
		assertBrowser(shadowOf(login).getNextStartedActivity(), "注册",
				"http://cloud.portal.example/User/reg.aspx");
		click(login, R.id.textview_forget_password);
		assertBrowser(shadowOf(login).getNextStartedActivity(), "忘记密码",
				"http://cloud.portal.example/User/getPassword.aspx");
	}

	@Test
	public void moreOpensToolsAndOfficialSiteOpensItsPage() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.imageview_more);
		// The more icon opens the tools screen, MainActivity, directly from login without signing
		// in.
		Intent tools = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), tools.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tools).setup().get();
		assertEquals("企业工具", ((TextView) main.findViewById(R.id.textview_title)).getText().toString());
		click(main, R.id.textview_offical_site);
		assertBrowser(shadowOf(main).getNextStartedActivity(), "官方网站", "http://www.company.example/");
	}

	@Test
	public void toolsDialAndContactsStartTheirIntentsAndBackFinishes() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.textview_quick_dial);
		// Quick dial starts ACTION_DIAL, which opens the dialer without placing a call or needing
		// call permission.
		assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
		click(main, R.id.textview_contact);
		Intent contacts = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, contacts.getAction());
		assertEquals(Contacts.People.CONTENT_URI, contacts.getData());
		click(main, R.id.textview_back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void changeIconAnswersGalleryCameraOrCancel() {
		int[] buttons = {R.id.change_icon_native, R.id.change_icon_camera, R.id.change_icon_cancel};
		for (int i = 0; i < buttons.length; i++) {
			// A fresh chooser is built per button because each click finishes it; gallery and
			// camera answer RESULT_OK with changeicon 1 and 2, cancel answers RESULT_CANCELED with
			// no data.
			ChangeIconActivity chooser = Robolectric.setupActivity(ChangeIconActivity.class);
			click(chooser, buttons[i]);
			ShadowActivity shadow = shadowOf(chooser);
			assertTrue(chooser.isFinishing());
			if (i < 2) {
				assertEquals(Activity.RESULT_OK, shadow.getResultCode());
				assertEquals(i + 1, shadow.getResultIntent().getIntExtra("changeicon", 0));
			} else {
				assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
				assertNull(shadow.getResultIntent());
			}
		}
	}

	@Test
	public void finishBroadcastClosesScreensOfBothBaseClasses() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BaseActivity.ACTION_FINISH));
		// The broadcast is delivered on the main looper, so both screens must have registered a
		// receiver for ACTION_FINISH by the end of setup.
		ShadowLooper.idleMainLooper();
		assertTrue(login.isFinishing());
		assertTrue(main.isFinishing());
	}
}
