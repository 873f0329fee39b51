/*
 * Shows the result of redeeming a scanned ID number. The number is first checked locally. If it
 * passes, a hashed, Base64-encoded request is posted on a background thread, and the server's
 * reply is shown with a right or wrong icon. The progress dialog shown before the request is
 * dismissed by the handler when any message arrives.
 */
package com.velmevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.thread.AddUserTicketRecordThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.IDNumDistinguish;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class SaoActivity extends Activity {

	private Button back;
	private ImageView img;
	private TextView tv;
	private TextView content;
	private Dialog mDialog = null;

	/**
	 * Created on the UI thread, so AddTicket runs there; any code other than success is treated as
	 * a network failure.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SystemCode.CODE_MSG_SUCCESS:// 添加门票
				mDialog.dismiss();
				AddTicket((SoapObject) msg.obj);
				break;

			default:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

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
		setContentView(R.layout.activity_sao);
		initView();
		initData();
	}

	private void initView() {
		back = (Button) findViewById(R.id.as_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		img = (ImageView) this.findViewById(R.id.sao_img);
		tv = (TextView) findViewById(R.id.as_result);
		content = (TextView) findViewById(R.id.as_content);
	}

	/**
	 * 获取扫描界面的传递值
	 */
	private void initData() {
		// The ID number comes from the "scanResult" extra passed by the scanning screen.
		String IDNum = getIntent().getStringExtra("scanResult");
		// 获取精确到毫秒的时间
		String time = String.valueOf(System.currentTimeMillis());
		// An empty check result means the number passed; any other text is shown as the error, and
		// no request is sent.
		String retult = IDNumDistinguish.IDCardValidate(IDNum);
		if (retult.equals("")) {
			showRequestDialog();
			// The ticket is the MD5 of the raw ID number and the time joined by an underscore,
			// computed before the number is Base64-encoded.
			String ticket = MD5Utils.getmd5(IDNum + "_" + time);
			IDNum=Base64Encoder.GetEncoded(IDNum.getBytes());
			Thread t = new Thread(new AddUserTicketRecordThread(this, handler,
					IDNum, time, ticket));
			t.start();

		} else {
			img.setImageResource(R.drawable.wrong);
			tv.setText(retult);
		}

	}

	protected void AddTicket(SoapObject result) {
		mDialog.dismiss();
		try {
			// The reply is read under the method name plus "Result", Base64-decoded and parsed as
			// JSON. Status "1" also requires data and content keys; a missing key falls to the
			// catch, which closes the screen with a network message.
			String Result = result.getProperty(
					new AddUserTicketRecordThread().getMethodName() + "Result")
					.toString();
			String rt = new String (Base64Decoder.GetDecoded(Result));
			JSONObject jobj = new JSONObject(rt);
			String status = jobj.getString("status");
			switch (status) {
			case "1":
				img.setImageResource(R.drawable.right);
				String data = jobj.getString("data");
				tv.setText("门票兑换成功,该人已使用" + data + "次");
				String content2 = jobj.getString("content");
				content.setText(content2);
				break;
			case "107":
				img.setImageResource(R.drawable.wrong);
				tv.setText("门票未兑换");
				break;

			// Unknown statuses show only the wrong icon and leave the result text unchanged.
			default:
				img.setImageResource(R.drawable.wrong);
				break;
			}

		} catch (Exception e) {
			finish();
			Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 返回键单击监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果时是BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Consumes the first back press and leaves with the same slide animation as the back
			// button.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
