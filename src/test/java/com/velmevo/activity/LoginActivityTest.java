package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.velmevo.app.MyApplication;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.SystemConst;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginActivityTest extends ServiceTestBase {

	@Test
	public void signInOpensMainScreenWithTheName() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		assertEquals("甬江机械", text(main.findViewById(R.id.fmh_name)));
		assertEquals("1", ConprationInfoUtil.conpration.getC_id());
	}

	@Test
	public void wrongPasswordShowsMmcuowu() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.al_username, ENTERPRISE_PHONE);
		type(login, R.id.al_pwd, "wrong123456");
		enterCode(login, ENTERPRISE_PHONE, R.id.getCode_btn, R.id.al_code);
		click(login, R.id.al_btn_login);
		waitForToast(R.string.mmcuowu);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aCodeSignsInOnlyThePhoneItWasSentTo() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.al_username, ENTERPRISE_PHONE);
		enterCode(login, ENTERPRISE_PHONE, R.id.getCode_btn, R.id.al_code);
		type(login, R.id.al_username, TOWN_PHONE);
		type(login, R.id.al_pwd, TOWN_PASSWORD);
		click(login, R.id.al_btn_login);
		assertEquals(context().getString(R.string.codeerror), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void incompleteFormSendsNothing() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.al_btn_login);
		assertEquals(context().getString(R.string.yhmhemmbunengweikong), ShadowToast.getTextOfLatestToast());
		type(login, R.id.al_pwd, ENTERPRISE_PASSWORD);
		click(login, R.id.al_btn_login);
		assertEquals(context().getString(R.string.yhmbunengweikong), ShadowToast.getTextOfLatestToast());
		click(login, R.id.getCode_btn);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.al_username, ENTERPRISE_PHONE);
		click(login, R.id.al_btn_login);
		assertEquals(context().getString(R.string.codeempty), ShadowToast.getTextOfLatestToast());
		type(login, R.id.al_code, "123456");
		click(login, R.id.al_btn_login);
		assertEquals(context().getString(R.string.codeerror), ShadowToast.getTextOfLatestToast());
		// no request went out: the request dialog never showed
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void closedPortShowsTheNetworkToast() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/scorewcf/Service1.svc";
		socket.close();
		SystemConst.userInputIPAddress_zh = closed;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.al_username, ENTERPRISE_PHONE);
		click(login, R.id.getCode_btn);
		waitForToast(R.string.jianchawangluo);
	}

	@Test
	public void rememberedPasswordRefillsTheFormWhenTheAppStartsAgain() throws Exception {
		signInAndRestart(true);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(ENTERPRISE_PHONE, text(login.findViewById(R.id.al_username)));
		assertEquals(ENTERPRISE_PASSWORD, text(login.findViewById(R.id.al_pwd)));
		assertTrue(((CheckBox) login.findViewById(R.id.al_cb_remenber)).isChecked());
	}

	@Test
	public void startClearsASignInThatWasNotRemembered() throws Exception {
		signInAndRestart(false);
		assertTrue(context().getSharedPreferences("Info", 0).getAll().isEmpty());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", text(login.findViewById(R.id.al_username)));
		assertEquals("", text(login.findViewById(R.id.al_pwd)));
	}

	/** Signs in with 记住密码 as given, then starts the application again over the saved data. */
	private void signInAndRestart(boolean remember) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.al_username, ENTERPRISE_PHONE);
		type(login, R.id.al_pwd, ENTERPRISE_PASSWORD);
		((CheckBox) login.findViewById(R.id.al_cb_remenber)).setChecked(remember);
		enterCode(login, ENTERPRISE_PHONE, R.id.getCode_btn, R.id.al_code);
		click(login, R.id.al_btn_login);
		waitForStarted(login);
		assertEquals(remember ? ENTERPRISE_PASSWORD : "",
				context().getSharedPreferences("Info", 0).getString("c_Pass", ""));
		ConprationInfoUtil.conpration = null;
		ReflectionHelpers.setStaticField(ConprationInfoUtil.class, "conprationInfoUtil", null);
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
	}
}
