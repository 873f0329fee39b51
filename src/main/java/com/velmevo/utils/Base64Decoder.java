package com.velmevo.utils;

import android.util.Base64;

/**
 * Base64解码：服务的每个返回结果都是Base64文本
 */
public class Base64Decoder {

	/**
	 * @param text 标准Base64文本
	 * @return 解码后的字节
	 */
	public static byte[] GetDecoded(String text) {
		// DEFAULT tolerates line breaks in the input. Malformed text throws
		// IllegalArgumentException.
		return Base64.decode(text, Base64.DEFAULT);
	}
}
