package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.SystemConst;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.ScoreService;

/**
 * Starts the service replacement for each test, points the district addresses at it, and drives
 * the app's screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {

	static final String ENTERPRISE_PHONE = "13800000001";
	static final String ENTERPRISE_PASSWORD = "qiye123456";
	static final String TOWN_PHONE = "13800000002";
	static final String TOWN_PASSWORD = "zhen123456";
	static final String NOT_APPLIED_PHONE = "13800000003";
	static final String NOT_APPLIED_PASSWORD = "shequ123456";
	static final String VILLAGE_PHONE = "13800000004";
	static final String VILLAGE_PASSWORD = "cun123456";
	/** 张三, seeded with a file; the enterprise's seeded records alternate him and 李四. */
	static final String ID_ZHANGSAN = "330211198503120024";

	protected ScoreService service;

	/** The newest versionCode the service reports; 1 is the app's own. */
	protected int latestVersion() {
		return 1;
	}

	@Before
	public void startService() throws Exception {
		service = new ScoreService(0, latestVersion());
		service.start();
		SystemConst.userInputIPAddress_zh = service.url();
		SystemConst.userInputIPAddress_yz = service.url();
		context().getSharedPreferences("district", Context.MODE_PRIVATE).edit()
				.putString("M_district", "镇海区").commit();
	}

	@After
	public void stopService() {
		service.stop();
		// The singleton keeps the last application's preferences across tests.
		ReflectionHelpers.setStaticField(ConprationInfoUtil.class, "conprationInfoUtil", null);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper, where the app's threads post their replies, until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	static void waitForToast(int resId) throws Exception {
		waitForToast(context().getString(resId));
	}

	/** Waits for the activity to start another one and returns its intent. */
	static Intent waitForStarted(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** Waits for a dialog of the app's BaseDialog with that message and returns it. */
	static Dialog waitForDialog(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.dialog_generic_htv_message) != null
						&& message.equals(text(d.findViewById(R.id.dialog_generic_htv_message)));
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	/** Asks for a code on the button and types the one the service sent (the user's SMS). */
	void enterCode(Activity activity, String phone, int codeButton, int codeField) throws Exception {
		ShadowToast.reset();
		click(activity, codeButton);
		waitForToast("发送成功");
		type(activity, codeField, service.lastCode(phone));
	}

	/** Signs in through the launcher as a user would and returns the main screen it opens. */
	MainActivity signIn(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.al_username, phone);
		type(login, R.id.al_pwd, password);
		enterCode(login, phone, R.id.getCode_btn, R.id.al_code);
		click(login, R.id.al_btn_login);
		Intent main = waitForStarted(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		if (latestVersion() == 1) {
			waitForToast("已经是最新版本");
		}
		return activity;
	}

	/** Opens a screen that the given one starts, as the system would. */
	static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
		Intent intent = waitForStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Drags a finger down (or up) across the view in a few steps. */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			float y = fromY + (toY - fromY) * i / 10;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	/** Opens the info screen from the main screen and waits until it shows the loaded data. */
	static InfoActivity openInfo(MainActivity main) throws Exception {
		click(main, R.id.am_info);
		final InfoActivity info = open(main, InfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(info.findViewById(R.id.ai_name)).length() > 0;
			}
		});
		return info;
	}
}
