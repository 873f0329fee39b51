package com.velmevo.utils;

import android.util.Base64;

/**
 * Base64编码：服务的每个请求参数都以Base64文本发送
 */
public class Base64Encoder {

	/**
	 * @param bytes 原始字节
	 * @return 不带换行的标准Base64文本
	 */
	public static String GetEncoded(byte[] bytes) {
		// NO_WRAP keeps the output on one line, whereas DEFAULT breaks it every 76 characters.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
