/*
 * Static helpers for phone validation, short toasts and checking whether a timestamp text falls on
 * today's date.
 */
package com.velmevo.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具方法
 */
public class Utils {

	/**
	 * 验证手机格式（与注册界面的规则相同）
	 */
	public static boolean isMobileNO(String mobiles) {
		// The number must be 11 digits with one of the listed prefixes. In 15[^4,\D] the third
		// digit is any digit except 4, so 15912345678 passes and 15412345678 fails.
		String telRegex = "^((13[0-9])|(14[5-7])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		return Pattern.compile(telRegex).matcher(mobiles).matches();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 判断记录时间（yyyy-MM-dd HH:mm:ss，可带小数秒）是否在今天
	 */
	public static boolean isSameDay(String time) {
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			// parse reads from the start and ignores trailing text, so fractional seconds are
			// accepted. Both dates are compared as yyyy-MM-dd in the default time zone, and
			// unparseable text gives false.
			Date date = full.parse(time);
			return day.format(date).equals(day.format(new Date()));
		} catch (ParseException e) {
			return false;
		}
	}
}
