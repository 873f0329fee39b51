/*
 * Runs a two-step phone sign-up screen. The code button checks the phone number, saves it to
 * preferences and requests a verification code on a background thread. The register button then
 * checks the form against that code and phone before sending the hashed, Base64-encoded account on
 * another thread. Both threads report through the shared handler, which routes replies to regInfo
 * or ticketInfo on the UI thread. The server's code is kept in Code and the phone in preferences,
 * so registration passes the local checks only after a code request for the same number.
 */
package com.velmevo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velmevo.thread.RegisterThread;
import com.velmevo.thread.TicketThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 注册界面
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class RegisterActivity extends BaseActivity implements OnClickListener {
	EditText ar_username, ar_tel, ar_pwd, ar_mesNum, ar_pwdCon;
	Button ar_btn_login, ar_btn_code, ar_btn_reg;
	// Latest phone text, set in onTextChanged so that afterTextChanged can check its length.
	private CharSequence charSequence;
	// Phone saved when the last code was requested; it is reloaded from preferences on every
	// click.
	private String codePhone;
	// Countdown started only after a successful code send; it stays null until then, which
	// onDestroy checks.
	private TimeCount tc;

	public static final int REG_SUCCESS = 0;// 注册成功
	public static final int TICKET_SUCCESS = 10;// 获取验证码成功
	private String TAG = "RegisterActivity";
	// Verification code from the last successful code reply. It is cleared on each new request and
	// on destroy, so typed input never matches a stale code. The form requires a non-empty code,
	// so the cleared value never matches.
	private String Code = "";
	private Dialog mDialog = null;

	// Created on the activity's thread, so messages posted by the worker threads are handled on
	// the UI thread. Every branch dismisses mDialog, either directly or inside regInfo or
	// ticketInfo.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REG_SUCCESS:
				regInfo((SoapObject) msg.obj);
				break;
			case TICKET_SUCCESS:
				ticketInfo((SoapObject) msg.obj);
				break;
			case SystemCode.CODE_MSG_CONNECT_TIMEOUT:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;

			// Any other message code is treated as a network failure, the same as a timeout.
			default:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	// Replaces any dialog still showing, so only one non-cancelable progress dialog exists at a
	// time; the handler dismisses it when a reply arrives.
	private void showRequestDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		mDialog = DialogFactory.creatRequestDialog(this, null);
		mDialog.show();
		mDialog.setCancelable(false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		initBaseView();

		ar_username = (EditText) findViewById(R.id.ar_username);
		ar_tel = (EditText) findViewById(R.id.ar_tel);
		// Turns the number red once it is longer than 11 characters, the length the mobile pattern
		// accepts; shorter text stays black.
		ar_tel.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				charSequence = s;

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (charSequence.length() > 11) {
					ar_tel.setTextColor(Color.RED);

				} else {
					ar_tel.setTextColor(Color.BLACK);
				}
			}

		});
		ar_pwd = (EditText) findViewById(R.id.ar_pwd);
		ar_pwdCon = (EditText) findViewById(R.id.ar_pwdCon);
		ar_mesNum = (EditText) findViewById(R.id.ar_mesNum);
		ar_btn_login = (Button) findViewById(R.id.ar_btn_login);
		ar_btn_login.setOnClickListener(this);
		ar_btn_code = (Button) findViewById(R.id.ar_btn_code);
		ar_btn_code.setOnClickListener(this);
		ar_btn_reg = (Button) findViewById(R.id.ar_btn_reg);
		ar_btn_reg.setOnClickListener(this);

		initBaseData(getString(R.string.zhuce));
	}

	@Override
	public void onClick(View v) {
		// Inputs and the timestamp are read before the switch, so each branch works from one
		// snapshot. The same time value feeds both the ticket hash and the request.
		SharedPreferences sp = getSharedPreferences("codePhone",
				Context.MODE_PRIVATE);
		codePhone = sp.getString("Phone", "");
		String name = ar_username.getText().toString();
		String phone = ar_tel.getText().toString();
		String mesNum = ar_mesNum.getText().toString();
		// 获取精确到毫秒的时间
		String time = String.valueOf(System.currentTimeMillis());

		String pass = ar_pwd.getText().toString();
		String userPassCon = ar_pwdCon.getText().toString();

		switch (v.getId()) {
		case R.id.ar_btn_reg:
			// Checks run in order: all five fields are filled, the password has 6 to 16 characters
			// ("abc12", length 5, fails), the confirmation matches, the code equals the server's
			// code, and the phone equals the number the code was sent to. A mismatched phone shows
			// the same wrong-code message.
			if (name.length() >= 1 && phone.length() >= 1
					&& mesNum.length() >= 1 && pass.length() >= 1
					&& userPassCon.length() >= 1) {
				// 验证密码
				if (pass.length() > 5 && pass.length() <= 16) {
					if (userPassCon.equals(pass)) {
						if (mesNum.equals(Code)) {
							if (codePhone.equals(phone)) {
								showRequestDialog();

								// The password is hashed with a fixed suffix before it leaves the
								// device; only this hash goes into the ticket and the request.
								String password = MD5Utils
										.getmd5(pass
												+ "_{PASSWORD_SALT_PLACEHOLDER}");

								// The ticket is built from the raw phone, the name and the hashed
								// password plus the time, all lowercased. It must be computed
								// before the Base64 encoding below replaces those variables.
								String ticket = MD5Utils
										.getmd5((phone + "_" + name + "_"
												+ password + "_" + time)
												.toLowerCase());
								name = Base64Encoder.GetEncoded(name.getBytes());
								phone = Base64Encoder
										.GetEncoded(phone.getBytes());

								password = Base64Encoder.GetEncoded(password
										.getBytes());
								startRegThreadSendFrame(phone, name, password,
										time, ticket);
							} else {
								Toast.makeText(getApplicationContext(), "验证码错误",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getApplicationContext(), "验证码错误",
									Toast.LENGTH_SHORT).show();
						}
					}

					else {
						Toast.makeText(getApplication(), "密码格式错误或者两次密码输入不一致",
								Toast.LENGTH_SHORT).show();

					}
				} else {
					Toast.makeText(getApplication(), "密码格式错误或者两次密码输入不一致",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplication(), "请填写完整", Toast.LENGTH_SHORT)
						.show();
			}

			break;

		case R.id.ar_btn_login:
			finish();

			break;

		case R.id.ar_btn_code:
			// The register button becomes visible as soon as a code request is attempted, even if
			// the checks below fail.
			ar_btn_reg.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(phone)) {

				showToast("请输入手机号");
			} else if (!isMobileNO(phone.trim())) {
				showToast("格式不对");
			} else {
				// The phone is saved before the request so the register step can later confirm it
				// matches; commit writes synchronously.
				Editor edit = sp.edit();
				edit.putString("Phone", phone);
				edit.commit();
				// Clearing the old code means a code from an earlier request stops working once a
				// new one is requested.
				Code = "";
				showRequestDialog();
				// The ticket is the MD5 of the phone and the time joined by an underscore,
				// computed from the raw number before encoding.
				String ticket = MD5Utils.getmd5(phone + "_" + time);
				phone = Base64Encoder.GetEncoded(phone.getBytes());

				startTicketThreadSendFrame(phone, time, ticket);

			}

			break;
		}

	}

	/**
	 * 注册后信息返回
	 * 
	 * @param result
	 */
	private void regInfo(SoapObject result) {
		// The reply value is read under the method name plus "Result", Base64-decoded and parsed
		// as JSON. Only status "1" closes the screen. Any parse error or missing key falls to the
		// catch as a failed registration.
		mDialog.dismiss();
		try {
			String Result = result.getProperty(
					new RegisterThread().getMethodName() + "Result").toString();
			String rt = new String(Base64Decoder.GetDecoded(Result));
			JSONObject jobj = new JSONObject(rt);
			String status = jobj.getString("status");
			switch (status) {
			case "105":
				Toast.makeText(getApplicationContext(), "手机号不正确",
						Toast.LENGTH_SHORT).show();
				break;
			case "1":
				JSONArray arr = jobj.getJSONArray("data");
				// Each entry must be an object with c_id; otherwise the cast or getString throws,
				// and the catch reports failure.
				for (int i = 0; i < arr.length(); i++) {
					JSONObject job = (JSONObject) arr.get(i);
					job.getString("c_id");
				}

				Toast.makeText(getApplicationContext(), "注册成功",
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			case "107":
				Toast.makeText(getApplicationContext(), "手机号已存在",
						Toast.LENGTH_SHORT).show();
				break;
			case "109":
				Toast.makeText(getApplicationContext(), "姓名已存在",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getApplicationContext(), "注册失败",
						Toast.LENGTH_SHORT).show();
				break;
			}

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT)
					.show();
		}

	}

	private void ticketInfo(SoapObject result) {
		mDialog.dismiss();
		try {
			String Result = result.getProperty(
					new TicketThread().getMethodName() + "Result").toString();
			String rt = new String(Base64Decoder.GetDecoded(Result));
			JSONObject jobj = new JSONObject(rt);
			String status = jobj.getString("status");
			// The default failure text stays for any status other than 1, 105 or 0.
			String tipMessage = "发送失败";
			switch (status) {
			case "1":
				// The countdown and the stored code are set only on status "1", so a failed send
				// leaves the button usable.
				tc = new TimeCount(60000, 1000);// 类的构造方法, 60000是毫秒数, 1000 是每个count的时间间隔
				tc.start();
				// If data is missing, getString throws after the timer has already started, and
				// the JSONException branch shows a failure.
				Code = jobj.getString("data");
				tipMessage = "发送成功";
				break;

			case "105":
				tipMessage = "手机号不正确";
				break;
			case "0":
				tipMessage = "手机号已注册";
				break;

			}
			Toast.makeText(getApplicationContext(), tipMessage,
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Log.d(TAG, "Josn解析异常");
			Toast.makeText(getApplicationContext(), "注册失败,请重试!",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "注册失败,请重试!",
					Toast.LENGTH_SHORT).show();
		}

	}

	// Locks the code button during the countdown: each tick disables it, and onFinish re-enables
	// it with a retry label.
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			ar_btn_code.setText("重新验证");
			ar_btn_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			ar_btn_code.setClickable(false);
			// Integer division shows whole seconds left; for example, 59400 ms shows 59.
			ar_btn_code.setText("请等待" + millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * 验证手机格式
	 */
	public boolean isMobileNO(String mobiles) {

		// Accepts exactly 11 digits: one of the listed 3-digit prefixes followed by 8 digits.
		// "13812345678" matches. "15412345678" fails because 4 is excluded after 15, and
		// "1381234567" fails on length.
		String telRegex = "^((13[0-9])|(14[5-7])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";

		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	// Same rule as the String overload, for CharSequence input; the pattern is compiled again on
	// every call.
	public boolean isMobileNO(CharSequence mobiles) {

		String telRegex = "^((13[0-9])|(14[5-7])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";

		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	public void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT)
				.show();
	}

	// 注册功能
	private void startRegThreadSendFrame(String Phone, String Username,
			String Pwd, String Time, String Ticket) {
		// Each request starts a new thread, which is given the handler to post its reply.
		Thread t = new Thread(new RegisterThread(this, handler, Phone,
				Username, Pwd, Time, Ticket));
		t.start();
	}

	// 验证码
	private void startTicketThreadSendFrame(String Phone, String Time,
			String Ticket) {
		Thread t = new Thread(new TicketThread(this, handler, Phone, Time,
				Ticket));
		t.start();
	}

	/**
	 * 返回键单击监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果时是BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Consumes only the first back press, closes the screen and plays the slide-out
			// transition; repeated presses and other keys go to the default handling.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops its callbacks from changing the button after the screen is
		// gone.
		Code = "";
		if (tc != null) {
			tc.cancel();
		}
	}
}
