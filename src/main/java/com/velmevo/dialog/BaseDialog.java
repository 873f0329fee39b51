/*
 * Builds a themed dialog from a fixed layout with a title, a message and up to three buttons. The
 * shorter getDialog overloads pass null for the missing buttons to the full one, and setButton
 * hides any button whose text is null. A click calls the given listener with the dialog and
 * BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL for the first, second or third button. The
 * click does not dismiss the dialog by itself, so the listener must do it; callers show the
 * returned dialog.
 */
package com.velmevo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velmevo.activity.R;

/**
 * 通用提示框：标题、内容和至多三个按钮，按钮文字为null时隐藏该按钮
 */
public class BaseDialog extends Dialog {

	private Button mButton1;

	/**
	 * Private: instances come only from getDialog, which fills the texts and buttons after the
	 * layout is set.
	 */
	private BaseDialog(Context context) {
		super(context, R.style.BaseDialog);
		setContentView(R.layout.common_dialog_generic);
		mButton1 = (Button) findViewById(R.id.dialog_generic_btn_button1);
	}

	public static BaseDialog getDialog(Context context, CharSequence title,
			CharSequence message, CharSequence button1,
			DialogInterface.OnClickListener listener1) {
		return getDialog(context, title, message, button1, listener1, null,
				null, null, null);
	}

	public static BaseDialog getDialog(Context context, CharSequence title,
			CharSequence message, CharSequence button1,
			DialogInterface.OnClickListener listener1, CharSequence button2,
			DialogInterface.OnClickListener listener2) {
		return getDialog(context, title, message, button1, listener1, button2,
				listener2, null, null);
	}

	public static BaseDialog getDialog(Context context, CharSequence title,
			CharSequence message, CharSequence button1,
			DialogInterface.OnClickListener listener1, CharSequence button2,
			DialogInterface.OnClickListener listener2, CharSequence button3,
			DialogInterface.OnClickListener listener3) {
		BaseDialog dialog = new BaseDialog(context);
		((TextView) dialog.findViewById(R.id.dialog_generic_htv_title))
				.setText(title);
		((TextView) dialog.findViewById(R.id.dialog_generic_htv_message))
				.setText(message);
		dialog.setButton(R.id.dialog_generic_btn_button1, button1, listener1,
				DialogInterface.BUTTON_POSITIVE);
		dialog.setButton(R.id.dialog_generic_btn_button2, button2, listener2,
				DialogInterface.BUTTON_NEGATIVE);
		dialog.setButton(R.id.dialog_generic_btn_button3, button3, listener3,
				DialogInterface.BUTTON_NEUTRAL);
		return dialog;
	}

	private void setButton(int id, CharSequence text,
			final DialogInterface.OnClickListener listener, final int which) {
		Button button = (Button) findViewById(id);
		// A hidden button gets no listener, so a null listener is fine there. When text is given,
		// the listener must be non-null because a click calls it directly.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(BaseDialog.this, which);
			}
		});
	}

	/**
	 * Only the first button's background can be changed; mButton1 is looked up once in the
	 * constructor.
	 */
	public void setButton1Background(int resid) {
		mButton1.setBackgroundResource(resid);
	}
}
