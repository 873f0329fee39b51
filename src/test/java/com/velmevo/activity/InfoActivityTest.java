package com.velmevo.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InfoActivityTest extends ServiceTestBase {

	@Test
	public void showsTheCorporationsDetails() throws Exception {
		InfoActivity info = openInfo(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		assertEquals("330211001", text(info.findViewById(R.id.ai_code)));
		assertEquals("宁波甬江机械有限公司", text(info.findViewById(R.id.ai_codeName)));
		assertEquals("企业", text(info.findViewById(R.id.ai_type)));
		assertEquals("100", text(info.findViewById(R.id.ai_score)));
		assertEquals("甬江机械", text(info.findViewById(R.id.ai_name)));
		assertEquals(ENTERPRISE_PHONE, text(info.findViewById(R.id.ai_phone)));
	}
}
