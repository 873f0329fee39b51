/*
 * Resets a password in two requests. First a verification code is requested for a phone number;
 * then the new password is sent only if the typed code and phone match the ones stored from that
 * request. getCode_btn hands the phone to LoginCodeThread, and ticketInfo stores the returned code
 * and starts a 60-second TimeCount that locks the button. The submit button checks the fields,
 * hashes and signs the values and hands them to ForgetPwdThread, whose reply updatePwd reads. Both
 * threads report through handler, and both reply paths dismiss the shared mDialog opened before
 * each request.
 */
package com.velmevo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velmevo.thread.ForgetPwdThread;
import com.velmevo.thread.LoginCodeThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;
import com.velmevo.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ForgetPwdActivity extends BaseActivity {

	private TimeCount tc; // 计时器
	private Button getCode_btn;
	private EditText aiu_code, aiu_Phone, aiu_newPwd;
	private Button aiu_btn_offer;// 提交按钮

	private String TAG = "ForgetPwdActivity";
	/**
	 * The code returned by the server. It stays empty until a send succeeds and is reset on each
	 * new request, so submitting is refused in the meantime.
	 */
	private String Code = "";
	/**
	 * The phone the code was sent to; submitting with a different number is refused even when the
	 * code is right.
	 */
	private String codePhone = ""; // 验证码发往的手机号

	private Dialog mDialog = null;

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
		setContentView(R.layout.forget_pwd_activity);

		initView();
		initBaseData(getString(R.string.wangjimima));
	}

	private void initView() {
		super.initBaseView();
		getCode_btn = (Button) super.findViewById(R.id.getCode_btn);
		aiu_code = (EditText) super.findViewById(R.id.aiu_code); // 验证码输入

        aiu_Phone = (EditText) findViewById(R.id.aiu_phone); // 手机号输入
        aiu_newPwd = (EditText) findViewById(R.id.aiu_newPwd); // 密码输入
        aiu_btn_offer = (Button) findViewById(R.id.aiu_btn_offer); // 提交
        aiu_btn_offer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //非空判断
                String phone = aiu_Phone.getText().toString();
                String newpass = aiu_newPwd.getText().toString();
                String code = aiu_code.getText().toString(); // 获取输入的验证码
                // The new password is hashed with a fixed suffix before any check runs; this hash,
                // not the typed password, is what gets signed and sent.
                String newpassword = MD5Utils.getmd5(newpass+"_{PASSWORD_SALT_PLACEHOLDER}");

                // The checks run in order (missing fields, length 6 to 16, phone format, then the
                // stored code), and the first one that fails shows its message; for example, a
                // 5-character password stops at the length check.
                if (phone.equals("") || newpass.equals("")) {
                    Toast.makeText(getApplicationContext(), "请填写完整", Toast.LENGTH_SHORT).show();
                } else if (newpass.length()<6||newpass.length()>16){
                	Toast.makeText(getApplicationContext(), "密码长度在6~16个字符之间", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobileNO(phone)) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(Code) && Code.equals(code) && codePhone.equals(phone)) {
					String time = String.valueOf(System.currentTimeMillis());
					showRequestDialog();
					// The ticket is the MD5 of the lowercased "phone_hash_time"; phone and hash
					// are Base64-encoded afterwards, while time and ticket stay plain.
					String ticket = MD5Utils.getmd5((phone + "_" + newpassword
							+ "_" + time).toLowerCase());
					phone = Base64Encoder.GetEncoded(phone.getBytes());
					newpassword = Base64Encoder.GetEncoded(newpassword.getBytes());
					startForgetPwdThreadSendFrame(phone, newpassword, time,
							ticket);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.codeerror, Toast.LENGTH_SHORT).show();
                }
            }

        });
        //监听单击事件
		getCode_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = aiu_Phone.getText().toString().trim();
				String time = String.valueOf(System.currentTimeMillis());
				if (TextUtils.isEmpty(phone)) {
					Utils.showToast(getApplicationContext(), "请输入手机号");
				} else if (!Utils.isMobileNO(phone)) {
					Utils.showToast(getApplicationContext(), "手机格式不对");
				} else {
					showRequestDialog();
					// Clears any earlier code before sending, so an old code cannot be submitted
					// while the new one is pending, and records the phone the new code will belong
					// to.
					Code = "";
					codePhone = phone;
					// Signs the phone and time joined by an underscore; only the phone is
					// Base64-encoded.
					String ticket = MD5Utils.getmd5(phone + "_" + time);
					phone = Base64Encoder.GetEncoded(phone.getBytes());
					startLoginCodeThreadSendFrame(phone, time, ticket);
				}
			}
		});
	}

	// 获取验证码
	private void ticketInfo(SoapObject result) {
		// Closes the request dialog before parsing, so every outcome leaves the screen usable.
		mDialog.dismiss();
		try {
			String s = result
					.getProperty(
							new LoginCodeThread().getMethodName() + "Result")
					.toString();
			String json = new String(Base64Decoder.GetDecoded(s));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			// Defaults to a send failure, so any status not listed below still shows a message.
			String tipMessage = "发送失败";
			switch (status) {
			case "1":
				// Sixty seconds counted in one-second ticks; the button stays locked until
				// onFinish.
				tc = new TimeCount(60000, 1000);
				tc.start();
				// The code is kept here for comparison when the form is submitted.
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
	 * Locks getCode_btn and shows the whole seconds left on each tick (for example, 42500 ms left
	 * shows 42), then unlocks it with a retry label when the time runs out.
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

	// 修改密码
	protected void updatePwd(SoapObject result) {
		// Status "1" shows a success toast and closes the screen, "107" reports a wrong phone, and
		// any other status only closes the dialog.
		mDialog.dismiss();

		try {
			String s = result.getProperty(
					new ForgetPwdThread().getMethodName() + "Result")
					.toString();
			String json = new String(Base64Decoder.GetDecoded(s));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			switch (status) {
			case "1":
				Toast.makeText(getApplicationContext(), "修改成功",
						Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				break;
			case "107":
				Toast.makeText(getApplicationContext(), "手机号不正确",
						Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "修改失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 开启线程发送验证码
	private void startLoginCodeThreadSendFrame(String phone, String times,
			String tic) {
		Thread t = new Thread(new LoginCodeThread(ForgetPwdActivity.this,
				handler, phone, times, tic));
		t.start();
	}

	// 开启线程发送修改密码
	protected void startForgetPwdThreadSendFrame(String phone,
			String newpassword, String time, String ticket) {
		Thread t = new Thread(new ForgetPwdThread(ForgetPwdActivity.this,
				handler, phone, newpassword, time, ticket));
		t.start();
	}

	// 重写返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is consumed, closing the screen with the backward slide;
		// held-key repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Handler,传递线程运行结果
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Success messages go to updatePwd and code 10 to ticketInfo; anything else closes the
			// dialog and asks the user to check the network.
			switch (msg.what) {
			case SystemCode.CODE_MSG_SUCCESS:
				mDialog.dismiss();
				updatePwd((SoapObject) msg.obj);
				break;
			case 10:
				ticketInfo((SoapObject) msg.obj);
				break;
			default:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a running countdown so its ticks stop touching the button after the screen is
		// gone.
		if (tc != null) {
			tc.cancel();
		}
	}
}
