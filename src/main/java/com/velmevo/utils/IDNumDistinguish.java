/*
 * Validates a 15- or 18-character ID number with checks in a fixed order: length, digits, last
 * character, birthday, province code, and for 18 characters the checksum. The first failing check
 * returns its message, and a number passing all of them returns an empty string. IDStr must be
 * non-null.
 */
package com.velmevo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号码校验
 */
public class IDNumDistinguish {

	/** 省级行政区代码 */
	private static final List<String> AREA_CODES = Arrays.asList("11", "12",
			"13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35",
			"36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52",
			"53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

	/** 前17位的加权因子 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7,
			9, 10, 5, 8, 4, 2 };

	/** 加权和除以11的余数对应的校验码 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @param IDStr 身份证号码
	 * @return 有效时返回""，否则返回错误信息
	 */
	public static String IDCardValidate(String IDStr) {
		if (IDStr.length() != 15 && IDStr.length() != 18) {
			return "身份证号码长度应该为15位或18位";
		}
		String body = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr;
		if (!body.matches("\\d+")) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
		}
		if (IDStr.length() == 18 && !IDStr.substring(17).matches("[0-9Xx]")) {
			return "身份证18位号码的最后一位应为数字或X";
		}

		// An 18-character number holds an 8-digit birthday starting at index 6. A 15-character one
		// holds 6 digits that get the "19" century prefix, e.g. YYMMDD becomes 19YYMMDD.
		String birthday = IDStr.length() == 18 ? IDStr.substring(6, 14)
				: "19" + IDStr.substring(6, 12);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing plus the round-trip comparison rejects days and months out of range
		// instead of rolling them over.
		format.setLenient(false);
		try {
			Date date = format.parse(birthday);
			if (!format.format(date).equals(birthday)) {
				return "身份证生日无效";
			}
			if (date.after(new Date())) {
				return "身份证生日不在有效范围";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}

		if (!AREA_CODES.contains(IDStr.substring(0, 2))) {
			return "身份证地区编码错误";
		}

		// Each of the first 17 digits times its weight is summed, and the remainder mod 11 indexes
		// CHECK_CODES, e.g. remainder 2 gives 'X'. A lowercase x passes through toUpperCase.
		if (IDStr.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (IDStr.charAt(i) - '0') * WEIGHTS[i];
			}
			char check = CHECK_CODES.charAt(sum % 11);
			if (Character.toUpperCase(IDStr.charAt(17)) != check) {
				return "身份证校验码错误，不是合法的身份证号码";
			}
		}
		return "";
	}
}
