package com.velmevo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class UpdatePwdActivityTest extends ServiceTestBase {

	@Test
	public void changePasswordThenSignInWithIt() throws Exception {
		InfoActivity info = openInfo(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		click(info, R.id.ai_btn_updatePwd);
		UpdatePwdActivity update = open(info, UpdatePwdActivity.class);
		type(update, R.id.aiu_Pwd, ENTERPRISE_PASSWORD);
		type(update, R.id.aiu_newPwd, "qiye654321");
		click(update, R.id.aiu_btn_offer);
		waitForToast("修改成功，请重新登录");
		Intent login = waitForStarted(update);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		MainActivity main = signIn(ENTERPRISE_PHONE, "qiye654321");
		assertEquals("甬江机械", text(main.findViewById(R.id.fmh_name)));
	}
}
