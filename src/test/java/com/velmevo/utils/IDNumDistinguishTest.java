package com.velmevo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IDNumDistinguishTest {

	@Test
	public void acceptsValidNumbers() {
		assertEquals("", IDNumDistinguish.IDCardValidate("330211198503120024"));
		assertEquals("", IDNumDistinguish.IDCardValidate("11010519491231002X"));
		assertEquals("", IDNumDistinguish.IDCardValidate("330211850312002"));
	}

	@Test
	public void namesEachFault() {
		assertEquals("身份证号码长度应该为15位或18位", IDNumDistinguish.IDCardValidate("33021119850312002"));
		assertEquals("身份证15位号码都应为数字；18位号码除最后一位外，都应为数字",
				IDNumDistinguish.IDCardValidate("3302111985031200A4"));
		assertEquals("身份证生日无效", IDNumDistinguish.IDCardValidate("330211198502300024"));
		assertEquals("身份证生日不在有效范围", IDNumDistinguish.IDCardValidate("330211209901010024"));
		assertEquals("身份证地区编码错误", IDNumDistinguish.IDCardValidate("990211198503120024"));
		assertEquals("身份证校验码错误，不是合法的身份证号码", IDNumDistinguish.IDCardValidate("330211198503120025"));
	}
}
