package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends ServiceTestBase {

	@Test
	public void registerWithACodeThenSignIn() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.ar_username, "梅山社区");
		type(register, R.id.ar_tel, "13900000009");
		enterCode(register, "13900000009", R.id.ar_btn_code, R.id.ar_mesNum);
		type(register, R.id.ar_pwd, "meishan123");
		type(register, R.id.ar_pwdCon, "meishan123");
		assertEquals(View.VISIBLE, register.findViewById(R.id.ar_btn_reg).getVisibility());
		click(register, R.id.ar_btn_reg);
		waitForToast("注册成功");
		assertTrue(register.isFinishing());

		MainActivity main = signIn("13900000009", "meishan123");
		assertEquals("梅山社区", text(main.findViewById(R.id.fmh_name)));
		assertEquals("商户资料(未注册)", text(main.findViewById(R.id.ziliao)));
	}
}
