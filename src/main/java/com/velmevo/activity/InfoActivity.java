/*
 * Shows the signed-in account's profile. initData starts an InfoThread with a Base64-encoded id, a
 * timestamp and an MD5 ticket, and the thread reports back through handler. updateInfo decodes the
 * Base64 JSON reply, and AnalyzeData copies its first data record into the shared
 * ConprationInfoUtil.conpration object and saves it. setData then picks a layout by the c_State
 * value: states 0 and 3 pop a non-cancelable dialog offering ApplyActivity, states 1 and 2 show a
 * status strip with the apply button hidden, and any other state shows the full profile. The
 * request dialog opened in initData is dismissed on every handler path.
 */
package com.velmevo.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.dialog.BaseDialog;
import com.velmevo.thread.InfoThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class InfoActivity extends BaseActivity implements View.OnClickListener {

	TextView ai_code;
	TextView ai_codeName;
	TextView ai_type;
	TextView ai_totalscore;
	TextView ai_name;
	Button ai_phone;
	RelativeLayout ai_btn_updatePwd,ai_btn_updatePhone;
	TextView ai_applying;
	Button ai_btn_apply;
	private LinearLayout ai_ll_layout;	
	private View ai_view;

	private TextView ai_power;			//赋分权限
	
	/**
	 * These hold values from the last parsed reply. They start empty so the equals checks in
	 * setData and the apply helpers never meet null before data arrives.
	 */
	String cState="";
	String cname="";
	String cphone="";
	String cOrgCode="";
	String cCorName="";
	String cType="";
	String cTotalScore="";
	
	//自定义对话框
	private Dialog mDialog=null;
	
	/**
	 * 创建自定义对话框
	 */
	private void showRequestDialog() {
		// Any earlier spinner is dismissed before a new one is made, so a repeat call never leaves
		// a second dialog on screen.
		if (mDialog!=null) {
			mDialog.dismiss();
			mDialog=null;
		}
		mDialog = DialogFactory.creatRequestDialog(InfoActivity.this, null);
		mDialog.show();
		// Not cancelable, so it stays up until the handler or updateInfo dismisses it.
		mDialog.setCancelable(false);
	}

	/**
	 * Holds the most recent prompt from noApply or applyFail; each call replaces it.
	 */
	private BaseDialog mBackDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		initView();
		initData();
	}

	private void initView() {
		initBaseView();
		ai_code = (TextView) this.findViewById(R.id.ai_code);
		ai_codeName = (TextView) this.findViewById(R.id.ai_codeName);
		ai_type = (TextView) this.findViewById(R.id.ai_type);
		ai_totalscore = (TextView) this.findViewById(R.id.ai_score);
		ai_name = (TextView) this.findViewById(R.id.ai_name);
		ai_phone = (Button) this.findViewById(R.id.ai_phone);
		ai_btn_updatePwd = (RelativeLayout) this.findViewById(R.id.ai_btn_updatePwd);
		ai_btn_updatePwd.setOnClickListener(this);
		
		ai_btn_updatePhone = (RelativeLayout) this.findViewById(R.id.ai_phone_layout);
		ai_btn_updatePhone.setOnClickListener(this);
		
		ai_ll_layout=(LinearLayout) this.findViewById(R.id.ai_ll_layout);
		ai_btn_apply=(Button)this.findViewById(R.id.ai_btn_apply);
		ai_btn_apply.setOnClickListener(this);
		ai_applying=(TextView)this.findViewById(R.id.ai_applying);
		
		ai_view=this.findViewById(R.id.ai_view);
		ai_power=(TextView)super.findViewById(R.id.ai_power);
	}

	@Override
	public void onClick(View v) {
		// Both entries finish this screen after launching the next one, so it is not left on the
		// back stack.
		switch (v.getId()) {
		case R.id.ai_btn_updatePwd:
			Intent i = new Intent(this, UpdatePwdActivity.class);
			this.startActivity(i);
			this.finish();
			this.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ai_phone_layout:
			Intent intent = new Intent(this,UpdatePhoneActivity.class);
			this.startActivity(intent);
			this.finish();
			this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		}
	}

	private void initData() {
		initBaseData(getString(R.string.gerenziliao));
		showRequestDialog();
		String cid = ConprationInfoUtil.conpration.getC_id();
		String time = String.valueOf(System.currentTimeMillis());
		// The ticket is built from the raw id before it is Base64-encoded. With cid "AB12" and
		// time "1000" the hashed text is "ab12_1000". Swapping this line with the next would hash
		// the encoded id instead.
		String ticket = MD5Utils.getmd5((cid + "_" + time).toLowerCase());
		cid=Base64Encoder.GetEncoded(cid.getBytes());
		Thread t = new Thread(new InfoThread(InfoActivity.this, handler, cid,
				time, ticket));
		t.start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch the views.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SystemCode.CODE_MSG_SUCCESS:
				updateInfo((SoapObject) msg.obj);
				break;

			// A timeout and any other code get the same network-check toast; only success goes on
			// to parse the reply.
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

	private void updateInfo(SoapObject result) {
		mDialog.dismiss();
		try {
			// The reply property name is the service method name plus "Result". Its value is
			// Base64 text wrapping a JSON object that carries a status string.
			String s = result.getProperty(new InfoThread().getMethodName()+"Result").toString();
			String json = new String(Base64Decoder.GetDecoded(s));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			// Statuses not listed fall through silently, leaving the screen fields unfilled.
			switch (status) {
			case "105":// 手机号不正确
				Toast.makeText(getApplicationContext(), R.string.sjhbuzhengque,
						Toast.LENGTH_SHORT).show();
				break;
			case "107":// 手机号不存在
				Toast.makeText(getApplicationContext(), R.string.sjhbucunzai,
						Toast.LENGTH_SHORT).show();
				break;
			case "109":// 密码错误
				Toast.makeText(getApplicationContext(), R.string.mmcuowu,
						Toast.LENGTH_SHORT).show();
				break;
			case "1":// 成功
				// 添加数据，更新UI
				JSONArray jsonArray = obj.getJSONArray("data");
				// Only the first record is used. An empty array throws and lands in the catch
				// below.
				JSONObject jsonObj = (JSONObject) jsonArray.get(0);
				AnalyzeData(jsonObj);
				setData();
				break;
			}
		} catch (Exception e) {
			// Any parse failure (missing property, bad Base64 or an absent JSON key) shows this
			// one fixed toast.
			Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * getString throws if any of these eight keys is missing. Then nothing is stored or shown,
	 * though fields assigned before the failing key keep their new values.
	 */
	private void AnalyzeData(JSONObject jsonObj) throws Exception {
		cphone = jsonObj.getString("c_phone");
		cname = jsonObj.getString("c_name");
		cOrgCode = jsonObj.getString("c_OrgCode");
		cCorName = jsonObj.getString("c_CorName");
		cTotalScore = jsonObj.getString("c_TotalScore");
		cState = jsonObj.getString("c_State");
		cType = jsonObj.getString("c_Type");
		String cProjectName = jsonObj.getString("c_ProjectName");


		// Copies into the shared static record so other screens read the fresh profile, then
		// persists it through save.
		ConprationInfoUtil.conpration.setC_phone(cphone);
		ConprationInfoUtil.conpration.setC_name(cname);
		ConprationInfoUtil.conpration.setC_OrgCode(cOrgCode);
		ConprationInfoUtil.conpration.setC_CorName(cCorName);
		ConprationInfoUtil.conpration.setC_TotalScore(cTotalScore);
		ConprationInfoUtil.conpration.setC_State(cState);
		ConprationInfoUtil.conpration.setC_Type(cType);
		ConprationInfoUtil.conpration.setC_ProjectName(cProjectName);

		ConprationInfoUtil cInfoUtil = ConprationInfoUtil
				.getInstance(getApplicationContext());
		cInfoUtil.save(ConprationInfoUtil.conpration);
	}

	
	/**
	 * c_State selects a helper: 0 gives the not-applied prompt, 1 the pending strip, 2 the
	 * extra-points strip and 3 the failed prompt. Any other value fills in the full profile.
	 */
	private void setData() {
		if(cState.equals("2"))
		{
			applyAdditional();
		}
		else if(cState.equals("0"))
		{
			noApply();
		}
		else if(cState.equals("1"))
		{
			apply();
		}
		else if(cState.equals("3"))
		{
			applyFail();
		}
		else
		{
			ai_code.setText(cOrgCode);
			ai_codeName.setText(cCorName);
			
			// Types 2 and 3 relabel the score row and show a fixed rate instead of the score. A
			// type outside 0–3 leaves ai_type and ai_totalscore unchanged.
			if(cType.equals("0")){
				ai_type.setText("企业");
				ai_totalscore.setText(cTotalScore);
			}else if(cType.equals("1")){
				ai_type.setText("村/社区");
				ai_totalscore.setText(cTotalScore);
			}else if(cType.equals("2")){
				ai_type.setText("镇/街道");
				ai_power.setText("赋分权限");
				ai_totalscore.setText("1分每年·人");
			}else if(cType.equals("3")){
				ai_type.setText("部门");
				ai_power.setText("赋分权限");
				ai_totalscore.setText("1分每年·人");
			}
			ai_name.setText(cname);
			ai_phone.setText(cphone);
		}
		
	}
	
	
	/**
	 * Fills the same fields as noApply, showing "无" for an empty code or name and a score of 0,
	 * then asks whether to reapply.
	 */
	private void applyFail() 
	{
		if (cOrgCode.equals("")) {
			ai_code.setText("无");
		} else {
			ai_code.setText(cOrgCode);
		}
		if (cCorName.equals("")) {
			ai_codeName.setText("无");
		} else {
			ai_codeName.setText(cCorName);
		}
		if (cType.equals("0")) {
			ai_type.setText("企业");
		} else if (cType.equals("1")) {
			ai_type.setText("村/社区");
		} else if (cType.equals("2")) {
			ai_type.setText("镇/街道");
		} else if (cType.equals("3")) {
			ai_type.setText("部门");
		} else {
			ai_type.setText("无");
		}
		ai_name.setText(cname);
		ai_phone.setText(cphone);
		ai_totalscore.setText("0");
		
		mBackDialog = BaseDialog.getDialog(InfoActivity.this, "提示",
				"您的申请失败，是否重新申请？", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i_apply = new Intent(InfoActivity.this,ApplyActivity.class);
						startActivity(i_apply);
						finish();
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					}
				}, "取消", new DialogInterface.OnClickListener() {
							// Cancel keeps the user on this screen, reveals the status strip with
							// a failure message and rewires the apply button to open
							// ApplyActivity.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								ai_ll_layout.setVisibility(View.VISIBLE);
								ai_view.setVisibility(View.VISIBLE);
								ai_applying.setText("申请失败，请重新申请");
								ai_btn_apply.setOnClickListener(new View.OnClickListener() 
								{

									@Override
									public void onClick(View view) 
									{
										Intent i_apply = new Intent(InfoActivity.this, ApplyActivity.class);
										startActivity(i_apply);
										finish();
										overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
									}
								});
							}
						});
		
		mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
		mBackDialog.setCancelable(false);
		mBackDialog.show();
		

	}
	
	
	/**
	 * In the pending state the strip is shown but the apply button is hidden, so no new request
	 * can be started from here. The score always shows 0.
	 */
	private void apply() {
		ai_ll_layout.setVisibility(View.VISIBLE);
		ai_btn_apply.setVisibility(View.GONE);
		ai_view.setVisibility(View.VISIBLE);
		ai_applying.setText("正在申请");
		if (cOrgCode.equals("")) {
			ai_code.setText("无");
		} else {
			ai_code.setText(cOrgCode);
		}
		if (cCorName.equals("")) {
			ai_codeName.setText("无");
		} else {
			ai_codeName.setText(cCorName);
		}
		if (cType.equals("0")) {
			ai_type.setText("企业");
		} else if (cType.equals("1")) {
			ai_type.setText("村/社区");
		} else if (cType.equals("2")) {
			ai_type.setText("镇/街道");
		} else if (cType.equals("3")) {
			ai_type.setText("部门");
		} else {
			ai_type.setText("无");
		}
		ai_name.setText(cname);
		ai_phone.setText(cphone);
		ai_totalscore.setText("0");
	}



	private void noApply() {
		if (cOrgCode.equals("")) {
			ai_code.setText("无");
		} else {
			ai_code.setText(cOrgCode);
		}
		if (cCorName.equals("")) {
			ai_codeName.setText("无");
		} else {
			ai_codeName.setText(cCorName);
		}
		if (cType.equals("0")) {
			ai_type.setText("企业");
		} else if (cType.equals("1")) {
			ai_type.setText("村/社区");
		} else if (cType.equals("2")) {
			ai_type.setText("镇/街道");
		} else if (cType.equals("3")) {
			ai_type.setText("部门");
		} else {
			ai_type.setText("无");
		}
		ai_name.setText(cname);
		ai_phone.setText(cphone);
		ai_totalscore.setText("0");
		
		// The confirm button opens ApplyActivity and closes this screen.
		mBackDialog = BaseDialog.getDialog(InfoActivity.this, "提示",
				"您还未申请成为用户赋分操作员，是否现在申请？", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i_apply = new Intent(InfoActivity.this, ApplyActivity.class);
						startActivity(i_apply);
						finish();
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					}
				}, "取消", new DialogInterface.OnClickListener() {
					// Cancel re-renders the fields, but name and phone come from the "Info"
					// preferences file rather than the reply. The locals shadow the fields, and a
					// missing key shows empty text.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ai_ll_layout.setVisibility(View.VISIBLE);
						ai_view.setVisibility(View.VISIBLE);
						// The apply button stays visible here, unlike in apply and
						// applyAdditional, and now leads to ApplyActivity.
						ai_btn_apply.setOnClickListener(new View.OnClickListener() 
						{

							@Override
							public void onClick(View view) 
							{
								Intent i_apply = new Intent(InfoActivity.this, ApplyActivity.class);
								startActivity(i_apply);
								finish();
								overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
							}
						});
						
						
						SharedPreferences sp = InfoActivity.this.
						getSharedPreferences("Info", MODE_PRIVATE);
						String cname = sp.getString("c_name", "");
						String cphone = sp.getString("c_phone", "");
						ai_ll_layout.setVisibility(View.VISIBLE);
						ai_view.setVisibility(View.VISIBLE);
						ai_applying.setText("未申请");
						if (cOrgCode.equals("")) {
							ai_code.setText("无");
						} else {
							ai_code.setText(cOrgCode);
						}
						if (cCorName.equals("")) {
							ai_codeName.setText("无");
						} else {
							ai_codeName.setText(cCorName);
						}
						if (cType.equals("0")) {
							ai_type.setText("企业");
						} else if (cType.equals("1")) {
							ai_type.setText("村/社区");
						} else if (cType.equals("2")) {
							ai_type.setText("镇/街道");
						} else if (cType.equals("3")) {
							ai_type.setText("部门");
						} else {
							ai_type.setText("无");
						}
						ai_name.setText(cname);
						ai_phone.setText(cphone);
						ai_totalscore.setText("0");
					}
				});
		
		mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
		mBackDialog.setCancelable(false);
		mBackDialog.show();

		
	}
	
	/**
	 * Same layout as apply, with a different status label and the apply button hidden.
	 */
	private void applyAdditional() {
		ai_ll_layout.setVisibility(View.VISIBLE);
		ai_btn_apply.setVisibility(View.GONE);
		ai_view.setVisibility(View.VISIBLE);
		ai_applying.setText("申请附加分");
		if (cOrgCode.equals("")) {
			ai_code.setText("无");
		} else {
			ai_code.setText(cOrgCode);
		}
		if (cCorName.equals("")) {
			ai_codeName.setText("无");
		} else {
			ai_codeName.setText(cCorName);
		}
		if (cType.equals("0")) {
			ai_type.setText("企业");
		} else if (cType.equals("1")) {
			ai_type.setText("村/社区");
		} else if (cType.equals("2")) {
			ai_type.setText("镇/街道");
		} else if (cType.equals("3")) {
			ai_type.setText("部门");
		} else {
			ai_type.setText("无");
		}
		ai_name.setText(cname);
		ai_phone.setText(cphone);
		ai_totalscore.setText("0");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first back-press event finishes with the reverse slide animation and is
		// consumed. Repeats from a held key and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			flag = true;
			this.finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
