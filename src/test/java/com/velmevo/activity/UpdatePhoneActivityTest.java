package com.velmevo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpdatePhoneActivityTest extends ServiceTestBase {

	@Test
	public void changePhoneThenSignInWithIt() throws Exception {
		InfoActivity info = openInfo(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		click(info, R.id.ai_phone_layout);
		UpdatePhoneActivity update = open(info, UpdatePhoneActivity.class);
		type(update, R.id.aiu_NumID, "330211001");
		type(update, R.id.aiu_newphone, "13900000001");
		enterCode(update, "13900000001", R.id.getCode_btn, R.id.aiu_code);
		// the code holds only for the number it was sent to
		type(update, R.id.aiu_newphone, "13900000002");
		click(update, R.id.aiu_btn_offer);
		assertEquals(context().getString(R.string.codeerror), ShadowToast.getTextOfLatestToast());
		type(update, R.id.aiu_newphone, "13900000001");
		click(update, R.id.aiu_btn_offer);
		waitForToast("修改成功，请重新登录");
		Intent login = waitForStarted(update);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		MainActivity main = signIn("13900000001", ENTERPRISE_PASSWORD);
		assertEquals("甬江机械", text(main.findViewById(R.id.fmh_name)));
	}
}
