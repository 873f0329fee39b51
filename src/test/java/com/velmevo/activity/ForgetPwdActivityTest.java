/*
 * Resets a password by code and then signs in with it. The code is requested for TOWN_PHONE, and
 * switching the phone field to another number before submitting must give codeerror. Switching
 * back succeeds, and the new password then opens the main screen.
 */
package com.velmevo.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwdActivityTest extends ServiceTestBase {

	@Test
	public void resetPasswordThenSignInWithIt() throws Exception {
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		type(forget, R.id.aiu_phone, TOWN_PHONE);
		enterCode(forget, TOWN_PHONE, R.id.getCode_btn, R.id.aiu_code);
		type(forget, R.id.aiu_newPwd, "newzhen123");
		// the code holds only for the number it was sent to
		type(forget, R.id.aiu_phone, ENTERPRISE_PHONE);
		click(forget, R.id.aiu_btn_offer);
		assertEquals(context().getString(R.string.codeerror), ShadowToast.getTextOfLatestToast());
		type(forget, R.id.aiu_phone, TOWN_PHONE);
		click(forget, R.id.aiu_btn_offer);
		waitForToast("修改成功");

		MainActivity main = signIn(TOWN_PHONE, "newzhen123");
		assertEquals("蛟川街道", text(main.findViewById(R.id.fmh_name)));
	}
}
