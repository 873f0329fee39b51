/*
 * Creates, but does not show, the request-waiting dialog from dialog_layout, using sending_request
 * when tip is null. Callers show it and decide whether it can be cancelled.
 */
package com.velmevo.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.velmevo.activity.R;

/**
 * 请求等待框
 */
public class DialogFactory {

	/**
	 * @param context 上下文
	 * @param tip 提示文字，为null时显示默认提示
	 * @return 请求期间显示的等待框
	 */
	public static Dialog creatRequestDialog(Context context, String tip) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_layout);
		TextView tvLoad = (TextView) dialog.findViewById(R.id.tvLoad);
		if (tip == null) {
			tvLoad.setText(R.string.sending_request);
		} else {
			tvLoad.setText(tip);
		}
		return dialog;
	}
}
