package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.velmevo.utils.ConprationInfoUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ServiceTestBase {

	@Test
	public void showsNameAndStateAndAPullReloadsThem() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		assertEquals("甬江机械", text(main.findViewById(R.id.fmh_name)));
		assertEquals("商户资料(已注册)", text(main.findViewById(R.id.ziliao)));

		ConprationInfoUtil.conpration.setC_TotalScore("0");
		drag(main.findViewById(R.id.swipe_layout), 20, 400);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "100".equals(ConprationInfoUtil.conpration.getC_TotalScore());
			}
		});
		assertEquals("100", context().getSharedPreferences("Info", 0).getString("c_TotalScore", ""));
	}

	@Test
	public void exitReturnsToSignIn() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		click(main, R.id.am_exit);
		waitForDialog("确认退出吗?").findViewById(R.id.dialog_generic_btn_button1).performClick();
		Intent login = waitForStarted(main);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertTrue(context().getSharedPreferences("Info", 0).getAll().isEmpty());
	}

	@Test
	public void aFailedVersionCheckLeavesTheMainScreenUsable() throws Exception {
		signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		service.stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		final Dialog request = ShadowDialog.getLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !request.isShowing();
			}
		});
	}
}
