/*
 * Runs the screen where an operator looks up a person by ID card number, typed or scanned, and
 * then gives that person a score. In onCreate the operator state read from
 * ConprationInfoUtil.conpration decides between a blocking dialog and normal use. A valid query
 * starts a QueryThread whose result reaches queryInfo through the handler; a successful lookup
 * stores P_id and installs the score button listener, which starts a GiveScoreThread whose result
 * goes to giveScoreInfo. Both requests show the shared mDialog first, and the response path
 * dismisses it, so a lookup must succeed before scoring is possible.
 */
package com.velmevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.dialog.BaseDialog;
import com.velmevo.thread.GiveScoreThread;
import com.velmevo.thread.QueryThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.IDNumDistinguish;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;
import com.zxing.activity.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 查询获取信息activity
 * 
 */
public class QueryActivity extends Activity {

	/**
	 * Request code passed to the scanner activity; onActivityResult handles a result only when
	 * this code comes back.
	 */
	private final int SCANER_CODE = 1;
	/**
	 * The handler sends a message whose what equals this to queryInfo, and one equal to
	 * GIVESCORE_SUCCESS to giveScoreInfo; any other what value is treated as a network failure.
	 */
	private final int QUERY_SUCCESS = 22;
	private final int GIVESCORE_SUCCESS = 23;

	private ImageButton aq_imb_query;
	private ImageButton aq_imb_sao;
	private ImageButton aq_imb_back;
	private Button aq_btn_score;
	private EditText aq_IDNum;
	private EditText aq_score;
	private BaseDialog mBackDialog;

	private LinearLayout aq_type1;
	private LinearLayout aq_type2;

	private LinearLayout aq_ll_layout;

	/**
	 * cState is read once in onCreate and checked again on every query click. P_id is set by
	 * queryInfo and read by the score listeners; it is not cleared when the ID text changes or
	 * after a successful score.
	 */
	private String cState = "", P_id = "";
	private TextView queryTitle;

	/**
	 * Latest text seen by onTextChanged, kept so afterTextChanged can test its length.
	 */
	private CharSequence charSequence;

	private Dialog mDialog = null;

	/**
	 * Dismisses any request dialog still showing before creating a new one, so only one is on
	 * screen, and makes it non-cancelable so the user waits for the handler or a result method to
	 * close it.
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
		setContentView(R.layout.activity_query);
		initView();

		// Requires ConprationInfoUtil.conpration to be populated before this activity starts. For
		// any state other than "0" to "4" no dialog is shown, and the query button then only shows
		// the toast that approval is needed.
		cState = ConprationInfoUtil.conpration.getC_State();
		/*
		 * 用户状态："0"、"3" 提示并可跳转申请页面；"1"、"2" 提示后关闭页面；
		 * "4" 可进行查询与赋分
		 */
		if (cState.equals("0")) {
			mBackDialog = BaseDialog.getDialog(QueryActivity.this, "提示",
					"请先申请成为用户赋分操作员", "确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// startIntent
							Intent i_apply = new Intent(QueryActivity.this,
									ApplyActivity.class);
							startActivity(i_apply);
							finish();
						}
					}, "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}
					});
			mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
			mBackDialog.setCancelable(false);
			mBackDialog.show();

		} else if (cState.equals("1")) {
			mBackDialog = BaseDialog.getDialog(QueryActivity.this, "提示",
					"您已提交申请，请等待审核", "确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}
					});
			mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
			mBackDialog.setCancelable(false);
			mBackDialog.show();
		} else if (cState.equals("2")) {
			mBackDialog = BaseDialog.getDialog(QueryActivity.this, "提示",
					"您正在申请附加分，请等待", "确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}
					});
			mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
			mBackDialog.setCancelable(false);
			mBackDialog.show();
		} else if (cState.equals("3")) {
			mBackDialog = BaseDialog.getDialog(QueryActivity.this, "提示",
					"您的申请失败，请重新申请", "确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// startIntent
							Intent i_apply = new Intent(QueryActivity.this,
									ApplyActivity.class);
							startActivity(i_apply);
							finish();
						}
					}, "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}
					});
			mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
			mBackDialog.setCancelable(false);
			mBackDialog.show();
		} else if (cState.equals("4")) {
		}
		// Only state "4" may query; other states get a toast.
		aq_imb_query.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 仅状态为"4"时校验身份证并发起查询
				if (cState.equals("4")) {
					if (!"".equals(aq_IDNum.getText().toString())) {
						String IDNum = aq_IDNum.getText().toString();
						String retult = IDNumDistinguish
								.IDCardValidate(IDNum);
						// IDCardValidate returns an empty string for a valid number and an error
						// message otherwise, which is shown as is.
						if (retult.equals("")) {
							String time = String.valueOf(System
									.currentTimeMillis());
							showRequestDialog();
							// The ticket is hashed from the plain ID before Base64 encoding, so
							// the encode must come after it. Example: ID "12345" at time "1000"
							// hashes "12345_1000"; a trailing "X" in an ID is lowercased first.
							String ticket = MD5Utils.getmd5(
									(IDNum + "_" + time).toLowerCase());

							IDNum = Base64Encoder.GetEncoded(IDNum.getBytes());

							startQueryThreadReturnFrame(IDNum, time, ticket);
						} else {
							Toast.makeText(QueryActivity.this, retult,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(QueryActivity.this, "请输入身份证",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(QueryActivity.this, "通过申请才能进行赋分",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void initView() {
		queryTitle = (TextView) super.findViewById(R.id.query_title);
		aq_IDNum = (EditText) findViewById(R.id.aq_IDNum);
		aq_IDNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				charSequence = s;
				// Any length other than 18 hides the result and score panels, so a panel left from
				// an earlier lookup disappears as soon as the ID is edited.
				if (charSequence.length() != 18) {
					aq_ll_layout.setVisibility(View.GONE);
					aq_type1.setVisibility(View.GONE);
					aq_type2.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text longer than 18 characters turns red; 18 or fewer stays black.
				if (charSequence.length() > 18) {
					aq_IDNum.setTextColor(Color.RED);
				} else {
					aq_IDNum.setTextColor(Color.BLACK);
				}
			}
		});
		aq_score = (EditText) findViewById(R.id.aq_score);
		aq_btn_score = (Button) findViewById(R.id.aq_btn_score);
		aq_imb_query = (ImageButton) findViewById(R.id.aq_imb_query);
		aq_imb_back = (ImageButton) findViewById(R.id.aq_imb_back);
		aq_imb_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QueryActivity.this.finish();
				// Called after finish so the slide-out animation replaces the default transition.
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		aq_imb_sao = (ImageButton) findViewById(R.id.aq_imb_sao);
		aq_imb_sao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent openCameraIntent = new Intent(QueryActivity.this,
						CaptureActivity.class);
				// The scanned text comes back in onActivityResult under SCANER_CODE.
				startActivityForResult(openCameraIntent, SCANER_CODE);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});

		aq_ll_layout = (LinearLayout) findViewById(R.id.aq_ll_layout);
		aq_type1 = (LinearLayout) findViewById(R.id.aq_type1);
		aq_type2 = (LinearLayout) findViewById(R.id.aq_type2);
	}

	/**
	 * The response property is the QueryThread method name plus "Result". It holds Base64 text
	 * that decodes to JSON with a "status" field. An unknown status shows nothing beyond closing
	 * the dialog; any parse or lookup exception hides the panel and shows a failure toast.
	 */
	protected void queryInfo(SoapObject result) {
		mDialog.dismiss();
		try {
			String s = result.getProperty(
					new QueryThread().getMethodName() + "Result").toString();
			String json = new String(Base64Decoder.GetDecoded(s));

			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			switch (status) {
			case "1":
				JSONArray jsonArray = obj.getJSONArray("data");
				// If several entries come back, P_id ends up as the last entry's p_id, and each
				// entry with p_isExist "0" shows its own toast.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					P_id = jsonObj.getString("p_id");
					String isExist =jsonObj.getString("p_isExist");
					if("0".equals(isExist)){
						Toast.makeText(getApplicationContext(),
								"请该员工到综合积分申评窗口办理", Toast.LENGTH_LONG).show();
					}
				}
				aq_ll_layout.setVisibility(View.VISIBLE);

				String cType = ConprationInfoUtil.conpration.getC_Type();
				queryTitle.setText("赋分");
				// Types "0" and "1" show the first panel and types "2" and "3" the second; both
				// install the same listener. Any other type makes the panel visible without
				// setting a listener here.
				if (cType.equals("0") || cType.equals("1")) {
					aq_type1.setVisibility(View.VISIBLE);
					// A new listener is set on every successful lookup and replaces the previous
					// one, so scoring always uses the P_id current at click time.
					aq_btn_score.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String score = aq_score.getText().toString();

							// 数字键盘也能只输入一个小数点
							if (score.matches("\\d+\\.?\\d*|\\.\\d+")
									&& !(Float.valueOf(score) <= 0)) {
								showRequestDialog();
								String time = String.valueOf(System
										.currentTimeMillis());
								String cid = ConprationInfoUtil.conpration
										.getC_id();
								String pid = P_id;
								// The hash uses the plain pid, cid and score exactly as typed, for
								// example "p_c_0.5_1000", before the three values are
								// Base64-encoded.
								String ticket = MD5Utils.getmd5((pid + "_"
										+ cid + "_" + score + "_" + time)
										.toLowerCase());
								pid = Base64Encoder.GetEncoded(pid.getBytes());
								cid = Base64Encoder.GetEncoded(cid.getBytes());
								score = Base64Encoder.GetEncoded(score
										.getBytes());

								startGiveScoreThreadReturnFrame(pid, cid,
										score, time, ticket);
							} else {
								Toast.makeText(getApplicationContext(),
										"分值必须大于0", Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
				} else if (cType.equals("2") || cType.equals("3")) {
					aq_type2.setVisibility(View.VISIBLE);
					aq_btn_score.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String score = aq_score.getText().toString();

							// 数字键盘也能只输入一个小数点
							if (score.matches("\\d+\\.?\\d*|\\.\\d+")
									&& !(Float.valueOf(score) <= 0)) {
								showRequestDialog();
								String time = String.valueOf(System
										.currentTimeMillis());
								String cid = ConprationInfoUtil.conpration
										.getC_id();
								// Same request as the other branch; the two differ only in which
								// panel was shown.
								String pid = P_id;
								String ticket = MD5Utils.getmd5((pid + "_"
										+ cid + "_" + score + "_" + time)
										.toLowerCase());
								pid = Base64Encoder.GetEncoded(pid.getBytes());
								cid = Base64Encoder.GetEncoded(cid.getBytes());
								score = Base64Encoder.GetEncoded(score
										.getBytes());
								startGiveScoreThreadReturnFrame(pid, cid,
										score, time, ticket);
							} else {
								Toast.makeText(getApplicationContext(),
										"分值必须大于0", Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
				}
				break;
			case "105":
				Toast.makeText(getApplicationContext(), "身份证不正确",
						Toast.LENGTH_SHORT).show();
				break;
			case "107":
				Toast.makeText(getApplicationContext(), "该用户不存在",
						Toast.LENGTH_SHORT).show();
				break;
			case "109":
				Toast.makeText(getApplicationContext(), "该用户不存在或未建立档案号，请去窗口办理。",
						Toast.LENGTH_SHORT).show();
				break;

			}
		} catch (Exception e) {
			Log.i("QueryActivity", "失败");
			aq_ll_layout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "查询失败",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Status "1" carries the operator's new total score in "data". It is written to the shared
	 * conpration and persisted through save before the success dialog appears. Other known
	 * statuses map to the toasts below; an unknown status shows nothing, and an exception shows a
	 * failure toast.
	 */
	protected void giveScoreInfo(SoapObject result) {
		mDialog.dismiss();

		try {
			String s = result
					.getProperty(
							new GiveScoreThread().getMethodName() + "Result")
					.toString();
			String json = new String(Base64Decoder.GetDecoded(s));

			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");

			switch (status) {
			case "1":
				String score = obj.getString("data");
				ConprationInfoUtil.conpration.setC_TotalScore(score);
				ConprationInfoUtil cInfoUtil = ConprationInfoUtil
						.getInstance(getApplicationContext());
				cInfoUtil.save(ConprationInfoUtil.conpration);
				BaseDialog mBackDialog = BaseDialog.getDialog(QueryActivity.this, "提示",
						"赋分成功", "确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Clearing the ID field also runs the TextWatcher, which hides the
								// panels again.
								dialog.dismiss();
								aq_IDNum.setText("");
								aq_score.setText("");
								aq_ll_layout.setVisibility(View.GONE);
							}
						}, null, null, null, null);
				mBackDialog
						.setButton1Background(R.drawable.btn_default_popsubmit);
				mBackDialog.setCancelable(false);
				mBackDialog.show();
				break;
			case "111":
				Toast.makeText(getApplicationContext(), "分数不足", Toast.LENGTH_SHORT)
						.show();
				break;
			case "112":
				Toast.makeText(getApplicationContext(), "分数不得小于0大于5",
						Toast.LENGTH_SHORT).show();
				break;
			case "113":
				Toast.makeText(getApplicationContext(), "分数不得小于0大于1",
						Toast.LENGTH_SHORT).show();
				break;
			case "114":
				Toast.makeText(getApplicationContext(), "该年度已对该员工赋分",
						Toast.LENGTH_SHORT).show();
				break;
			case "115":
				Toast.makeText(getApplicationContext(), "分数超过个人额度",
						Toast.LENGTH_SHORT).show();
				break;

			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "赋分失败", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Each call starts a new thread. The handler was created on the main thread, so results posted
	 * to it are handled on that thread where views may be touched.
	 */
	protected void startGiveScoreThreadReturnFrame(String pid, String cid,
			String score, String time, String ticket) {
		Thread t = new Thread(new GiveScoreThread(this, handler, pid, cid,
				score, time, ticket));
		t.start();
	}

	protected void startQueryThreadReturnFrame(String IDNum, String time,
			String ticket) {
		Thread t = new Thread(new QueryThread(this, handler, IDNum, time,
				ticket));
		t.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scanner returns Base64 text under "result". The decoded ID is put into the field,
		// which runs the TextWatcher, but the query is not started until the button is pressed.
		if (resultCode == RESULT_OK && requestCode == SCANER_CODE) { // 扫描后处理
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			String scanResult1 = new String(
					Base64Decoder.GetDecoded(scanResult));
			aq_IDNum.setText(scanResult1);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_SUCCESS:
				queryInfo((SoapObject) msg.obj);
				break;
			case GIVESCORE_SUCCESS:
				mDialog.dismiss();
				giveScoreInfo((SoapObject) msg.obj);
				break;
			// A timeout and any unexpected message are handled the same way: close the request
			// dialog and show the network message.
			case SystemCode.CODE_MSG_CONNECT_TIMEOUT:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here, finishing with the same slide animation as
		// the back button; repeat events go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
