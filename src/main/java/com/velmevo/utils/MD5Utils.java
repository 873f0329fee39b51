/*
 * Returns the MD5 digest of the text's UTF-8 bytes as lowercase hex, always 32 characters. Both
 * checked exceptions are rethrown unchecked, so callers need no try block.
 */
package com.velmevo.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要：请求校验码(ticket)与密码加密
 */
public class MD5Utils {

	/**
	 * @param text 原文
	 * @return 原文UTF-8字节的MD5，32位小写十六进制
	 */
	public static String getmd5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff prints a negative byte such as -1 as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
