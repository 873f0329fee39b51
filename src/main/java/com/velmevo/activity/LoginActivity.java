/*
 * Signs a user in with phone, password and a code requested from the service, and keeps the chosen
 * district in the "district" preferences. Tapping the code button starts a LoginCodeThread, and
 * tapping login starts a LoginThread. Each starts on a new thread after showRequestDialog and is
 * given the phone in Base64, the current millisecond time and an MD5 ticket. handler routes
 * TICKET_SUCCESS and LOGIN_SUCCESS messages carrying a SoapObject to ticketInfo or loginInfo on
 * the UI thread. ticketInfo keeps the returned code in Code for the login check, and loginInfo
 * fills and saves the shared ConprationInfo and opens MainActivity.
 */
package com.velmevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.bean.ConprationInfo;
import com.velmevo.thread.LoginCodeThread;
import com.velmevo.thread.LoginThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements OnClickListener {
	private Spinner al_district; // 地区
	private EditText al_username, al_pwd, al_code; // 手机号，密码，验证码
	private Button getCode_btn, al_btn_register, al_btn_login;
	private TextView al_forget_pwd;
	private CheckBox al_cb_remenber; // 记住密码
	/**
	 * Countdown that keeps the code button disabled for 60 s after a successful send. It is
	 * created in ticketInfo and cancelled in onDestroy, so it stays null until a code has arrived.
	 */
	private TimeCount tc;

	/**
	 * Values of Message.what that handler routes; any other value is treated as a network failure.
	 */
	public static final int TICKET_SUCCESS = 10;// 获取验证码成功
	public static final int LOGIN_SUCCESS = 11;// 登录返回
	private String TAG = "LoginActivity";
	/**
	 * Code returned by the service in ticketInfo. It is reset to empty on every new request, and
	 * login needs a non-empty typed code equal to it, so logging in before the reply arrives fails
	 * the code check.
	 */
	private String Code = "";
	/**
	 * Phone the last code was requested for, stored trimmed. Login also requires the typed phone
	 * to match it, so changing the number after asking for a code gives codeerror.
	 */
	private String codePhone = ""; // 验证码发往的手机号
	/**
	 * Single waiting dialog. Both request paths in onClick show it before starting their thread,
	 * and every branch of handler and both result methods dismiss it.
	 */
	private Dialog mDialog = null;

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and the result
	 * methods may touch views and start activities.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TICKET_SUCCESS:
				ticketInfo((SoapObject) msg.obj);
				break;
			case LOGIN_SUCCESS:
				loginInfo((SoapObject) msg.obj);
				break;
			default:
				// Unknown message codes end the request: the dialog goes away and a check-network
				// message is shown.
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Dismisses any earlier dialog before creating a new one, so this method never leaves two on
	 * screen. The dialog is made non-cancelable so the user cannot hide it while the request runs.
	 */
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
		setContentView(R.layout.activity_login);

		al_district = (Spinner) findViewById(R.id.al_district);
		al_username = (EditText) findViewById(R.id.al_username);
		al_pwd = (EditText) findViewById(R.id.al_pwd);
		al_code = (EditText) findViewById(R.id.al_code);
		getCode_btn = (Button) findViewById(R.id.getCode_btn);
		getCode_btn.setOnClickListener(this);
		al_forget_pwd = (TextView) findViewById(R.id.al_forget_pwd);
		al_forget_pwd.setOnClickListener(this);
		al_cb_remenber = (CheckBox) findViewById(R.id.al_cb_remenber);
		al_btn_register = (Button) findViewById(R.id.al_btn_register);
		al_btn_register.setOnClickListener(this);
		al_btn_login = (Button) findViewById(R.id.al_btn_login);
		al_btn_login.setOnClickListener(this);

		// 地区：恢复上次的选择，并立即保存（请求地址由它决定）
		String district = getSharedPreferences("district", MODE_PRIVATE)
				.getString("M_district", "");
		// The loop does not stop at a match, so the last equal entry wins. With no match, the
		// spinner keeps its initial item and saveDistrict then stores that item.
		for (int i = 0; i < al_district.getCount(); i++) {
			if (al_district.getItemAtPosition(i).toString().equals(district)) {
				al_district.setSelection(i);
			}
		}
		saveDistrict();
		al_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				saveDistrict();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 记住密码时回填手机号和密码
		ConprationInfo conpration = ConprationInfoUtil.conpration;
		// The remembered flag, phone and password come from the same static object that loginInfo
		// fills and saves, so only the code has to be entered again.
		if (conpration.getIsRemember()) {
			al_username.setText(conpration.getC_phone());
			al_pwd.setText(conpration.getC_Pass());
			al_cb_remenber.setChecked(true);
		}
	}

	/**
	 * Stores the spinner's current item under M_district. commit writes synchronously, so the
	 * value is persisted when this returns.
	 */
	private void saveDistrict() {
		SharedPreferences.Editor editor = getSharedPreferences("district",
				MODE_PRIVATE).edit();
		editor.putString("M_district", al_district.getSelectedItem().toString());
		editor.commit();
	}

	@Override
	public void onClick(View v) {
		// Only the phone is trimmed; password and code are used exactly as typed.
		String phone = al_username.getText().toString().trim();
		String pass = al_pwd.getText().toString();
		String code = al_code.getText().toString();
		// 获取精确到毫秒的时间
		String time = String.valueOf(System.currentTimeMillis());

		// One timestamp per click is shared by the request and its ticket hash.
		switch (v.getId()) {
		case R.id.getCode_btn:
			// The phone is checked for emptiness first, then against Utils.isMobileNO; only a
			// number that passes both starts a request.
			if (TextUtils.isEmpty(phone)) {
				Utils.showToast(getApplicationContext(), "请输入手机号");
			} else if (!Utils.isMobileNO(phone)) {
				Utils.showToast(getApplicationContext(), "手机格式不对");
			} else {
				showRequestDialog();
				// Clearing the previous code before the request means an older code no longer
				// passes the login check.
				Code = "";
				codePhone = phone;
				// The ticket hashes the plain phone and time joined by an underscore, e.g. phone
				// 13800000000 at time 123 hashes "13800000000_123". The phone variable is replaced
				// by its Base64 form only afterwards.
				String ticket = MD5Utils.getmd5(phone + "_" + time);
				// Base64 of the 11 phone digits is 16 characters, since 11 bytes round up to four
				// 3-byte groups.
				phone = Base64Encoder.GetEncoded(phone.getBytes());
				Thread t = new Thread(new LoginCodeThread(this, handler, phone,
						time, ticket));
				t.start();
			}
			break;

		case R.id.al_btn_login:
			// Both-empty is tested first so it gets its own message instead of the phone-only one.
			if (phone.equals("") && pass.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.yhmhemmbunengweikong, Toast.LENGTH_SHORT).show();
			} else if (phone.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.yhmbunengweikong, Toast.LENGTH_SHORT).show();
			} else if (pass.equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.mmbunengweikong, Toast.LENGTH_SHORT).show();
			} else if (code.length() <= 0) {
				Toast.makeText(getApplicationContext(), R.string.codeempty,
						Toast.LENGTH_SHORT).show();
			} else if (!Code.equals(code) || !codePhone.equals(phone)) {
				Toast.makeText(getApplicationContext(), R.string.codeerror,
						Toast.LENGTH_SHORT).show();
			} else {
				showRequestDialog();
				// The password is MD5-hashed with a fixed suffix first. The ticket then hashes the
				// plain phone, that hash and the time, lowercased.
				String password = MD5Utils.getmd5(pass
						+ "_{PASSWORD_SALT_PLACEHOLDER}");
				String ticket = MD5Utils.getmd5((phone + "_" + password + "_"
						+ time).toLowerCase());
				// Phone and hashed password are Base64-encoded only after the ticket is built, so
				// the ticket covers the unencoded values.
				phone = Base64Encoder.GetEncoded(phone.getBytes());
				password = Base64Encoder.GetEncoded(password.getBytes());
				Thread t = new Thread(new LoginThread(this, handler, phone,
						password, time, ticket));
				t.start();
			}
			break;

		case R.id.al_forget_pwd:
			// The reset and registration screens slide in from the right; login is not finished,
			// so it stays underneath them.
			startActivity(new Intent(this, ForgetPwdActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		case R.id.al_btn_register:
			startActivity(new Intent(this, RegisterActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}

	/**
	 * 验证码返回
	 */
	private void ticketInfo(SoapObject result) {
		// Dismissed before parsing so the dialog closes even when the reply cannot be read.
		mDialog.dismiss();
		try {
			// The reply's property is named after the thread's method name plus "Result", and a
			// fresh LoginCodeThread is created only to ask for that name. Its value is Base64 text
			// that decodes to JSON.
			String s = result.getProperty(
					new LoginCodeThread().getMethodName() + "Result").toString();
			JSONObject obj = new JSONObject(new String(
					Base64Decoder.GetDecoded(s)));
			String status = obj.getString("status");
			String tipMessage = "发送失败";
			// Status "1" starts the countdown and keeps data as the code, and "0" and "105" get
			// their own messages. Any other status keeps the default failure text, so a toast is
			// shown in every case.
			switch (status) {
			case "1":
				// 60000 ms with 1000 ms ticks; onTick shows whole seconds left by integer
				// division, e.g. 59400 ms remaining shows 59.
				tc = new TimeCount(60000, 1000);
				tc.start();
				Code = obj.getString("data");
				tipMessage = "发送成功";
				break;
			case "0":
				tipMessage = "手机号未注册";
				break;
			case "105":
				tipMessage = "手机号不正确";
				break;
			}
			Toast.makeText(getApplicationContext(), tipMessage,
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Log.d(TAG, "Josn解析异常");
			Toast.makeText(getApplicationContext(), "获取失败,请重试!",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "获取失败,请重试!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 登录返回：成功时保存需求方信息并进入主界面
	 */
	private void loginInfo(SoapObject result) {
		mDialog.dismiss();
		try {
			// Same reply layout as ticketInfo: a property named after the method name plus
			// "Result", holding Base64 JSON.
			String s = result.getProperty(
					new LoginThread().getMethodName() + "Result").toString();
			JSONObject obj = new JSONObject(new String(
					Base64Decoder.GetDecoded(s)));
			String status = obj.getString("status");
			// Any status other than the four handled leaves the screen as it is, with no message.
			switch (status) {
			case "1":
				// data is an array and only its first object is used. An empty array or a missing
				// key throws and ends in the generic login-failure toast.
				JSONObject jsonObj = obj.getJSONArray("data").getJSONObject(0);
				ConprationInfo c = ConprationInfoUtil.conpration;
				c.setC_id(jsonObj.getString("c_id"));
				c.setC_phone(jsonObj.getString("c_phone"));
				c.setC_name(jsonObj.getString("c_name"));
				c.setC_OrgCode(jsonObj.getString("c_OrgCode"));
				c.setC_CorName(jsonObj.getString("c_CorName"));
				c.setC_TotalScore(jsonObj.getString("c_TotalScore"));
				c.setC_State(jsonObj.getString("c_State"));
				c.setC_Type(jsonObj.getString("c_Type"));
				c.setC_ProjectName(jsonObj.getString("c_ProjectName"));
				// 只在勾选记住密码时保存密码
				c.setC_Pass(al_cb_remenber.isChecked() ? al_pwd.getText().toString() : "");
				// The remember flag is saved with the profile, and onCreate reads it back to
				// refill the fields next time.
				c.setIsRemember(al_cb_remenber.isChecked());
				ConprationInfoUtil.getInstance(getApplicationContext()).save(c);

				startActivity(new Intent(this, MainActivity.class));
				// finish removes the login screen, so Back from MainActivity does not return here.
				finish();
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			case "105":
				Toast.makeText(getApplicationContext(), R.string.sjhbuzhengque,
						Toast.LENGTH_SHORT).show();
				break;
			case "107":
				Toast.makeText(getApplicationContext(), R.string.sjhbucunzai,
						Toast.LENGTH_SHORT).show();
				break;
			case "109":
				Toast.makeText(getApplicationContext(), R.string.mmcuowu,
						Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// tc is null when no code was sent. Cancelling stops further ticks from touching the
		// button after the screen is gone.
		if (tc != null) {
			tc.cancel();
		}
	}

	/**
	 * Inner, non-static class so its callbacks can reach getCode_btn. Each tick disables the
	 * button and shows the seconds left, and finishing restores it with a retry label.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getCode_btn.setText("重新验证");
			getCode_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getCode_btn.setClickable(false);
			getCode_btn.setText("请等待" + millisUntilFinished / 1000 + "秒");
		}
	}
}
