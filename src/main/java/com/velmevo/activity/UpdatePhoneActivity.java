/*
 * Lets the user change the mobile number on their account in two requests to the server. Tapping
 * the code button checks the new number, stores it in codePhone and starts TicketThread. The reply
 * arrives on handler with what 10, and ticketInfo stores the returned code in Code and starts a
 * 60-second countdown that locks the button. Submitting compares the typed code and number against
 * Code and codePhone, then signs and Base64-encodes the fields and starts UpdatePhoneThread. Its
 * success reply goes through updatePhone, which clears ConprationInfoUtil's stored data and opens
 * the login screen.
 */
package com.velmevo.activity;

import android.app.Dialog;
import android.content.Intent;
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

import com.velmevo.thread.TicketThread;
import com.velmevo.thread.UpdatePhoneThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;
import com.velmevo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 修改手机号
 */
public class UpdatePhoneActivity extends BaseActivity {
    private EditText aiu_NumID,aiu_newPhone,aiu_code;//机构代码，新手机号，验证码
    private Button aiu_btn_offer,getCode_btn;//提交按钮，获取验证码按钮
    private String TAG = "UpdatePhoneActivity";
    /**
     * Holds the code the server returned with status "1". It is reset to empty each time a new
     * code is requested, so an earlier code stops matching.
     */
    private String Code="";
    /**
     * Set when a code is requested. Submit requires the new-phone field to equal it, so editing
     * the number after requesting a code means a new code must be requested.
     */
    private String codePhone="";//验证码发往的手机号
    /**
     * The one modal progress dialog. showRequestDialog replaces it, and the handler branches and
     * result parsers dismiss it.
     */
    private Dialog mDialog = null;

    /**
     * Dismisses and drops any earlier dialog before creating a new one, so at most one is shown.
     * It is made non-cancelable, so the user waits for the worker thread's reply.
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
        setContentView(R.layout.activity_update_phone);
        initView();
        initBaseData(getString(R.string.xiugaishoujihao));
    }

    private void initView(){
        initBaseView();
        getCode_btn =  (Button) super.findViewById(R.id.getCode_btn);
        aiu_code = (EditText) super.findViewById(R.id.aiu_code);
        aiu_NumID = (EditText)findViewById(R.id.aiu_NumID);
        aiu_newPhone = (EditText) findViewById(R.id.aiu_newphone);

        aiu_btn_offer = (Button) findViewById(R.id.aiu_btn_offer);
        aiu_btn_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String OrgCode = aiu_NumID.getText().toString();
                String newPhone = aiu_newPhone.getText().toString();
                String code = aiu_code.getText().toString();

                // The checks run in this order: both fields filled, code not empty, phone format,
                // then code match. The first check that fails shows its toast and nothing is sent.
                if(OrgCode.equals("")||(newPhone.equals(""))){
                    Toast.makeText(getApplicationContext(),"请填写完整",Toast.LENGTH_SHORT).show();
                }else{
                    if(code.length()<=0){
                        Toast.makeText(getApplicationContext(),R.string.codeempty,Toast.LENGTH_SHORT).show();
                    }else if(!Utils.isMobileNO(newPhone)){
                        Utils.showToast(getApplicationContext(),"手机格式不对");
                    }else{
                        // Both values must match. For example, if a code is requested for one
                        // number and the field is then edited to another, this fails even with the
                        // right code. Code is "" until a reply arrives, and an empty typed code is
                        // already rejected above, so submitting before any code is received always
                        // lands in the else branch.
                        if(Code.equals(code) && codePhone.equals(newPhone)){
                            String time = String.valueOf(System.currentTimeMillis());
                            String cid = ConprationInfoUtil.conpration.getC_id();
                            showRequestDialog();
                            // The ticket is the MD5 of the plain values joined with "_" and
                            // lower-cased. For example, cid "A1", org "B2", phone "138" and time
                            // "5" hash "a1_b2_138_5". It must be computed before the fields are
                            // Base64-encoded below.
                            String ticket = MD5Utils.getmd5((cid + "_" + OrgCode
                                    + "_" + newPhone +  "_"
                                    + time).toLowerCase());
                            cid = Base64Encoder.GetEncoded(cid.getBytes());
                            OrgCode = Base64Encoder.GetEncoded(OrgCode.getBytes());
                            newPhone = Base64Encoder.GetEncoded(newPhone.getBytes());
                            startUpdatePhoneThreadSendFrame(cid, OrgCode,newPhone,time, ticket);
                        }else{
                            Toast.makeText(getApplicationContext(),R.string.codeerror,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        getCode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = aiu_newPhone.getText().toString().trim();
                String time = String.valueOf(System.currentTimeMillis());
                if (TextUtils.isEmpty(phone)) {
                    Utils.showToast(getApplicationContext(), "请输入手机号");
                } else {
                    if (!Utils.isMobileNO(phone)) {
                        Utils.showToast(getApplicationContext(), "手机格式不对");
                    } else {
                        showRequestDialog();
                        // Clearing Code before sending means a code from an earlier request no
                        // longer passes the submit check.
                        Code = "";
                        codePhone = phone;
                        // The ticket is MD5 of "phone_time", taken on the plain number before it
                        // is Base64-encoded on the next line.
                        String ticket = MD5Utils.getmd5(phone + "_"
                                + time);
                        phone = Base64Encoder.GetEncoded(phone.getBytes());
                        startTicketThreadSendFrame(phone, time, ticket);
                    }
                }
            }
        });
    }
    /**
     * Runs TicketThread on a new thread and gives it handler, so the reply is handled on the main
     * thread.
     */
    private void startTicketThreadSendFrame(String newPhone ,String time,String ticket) {
        Thread t = new Thread(new TicketThread(UpdatePhoneActivity.this, handler, newPhone, time, ticket));
        t.start();
    }
    /**
     * Created on each successful send and cancelled in onDestroy.
     */
    private TimeCount tc;
    /**
     * 处理验证码返回结果
     *
     * @param result
     *            接口返回结果
     */
    private void ticketInfo(SoapObject result) {
        mDialog.dismiss();
        try {
            // The reply property is named after TicketThread's method name plus "Result". Its
            // value is Base64 text holding JSON with "status" and, on success, the code in "data".
            String s = result.getProperty(new TicketThread().getMethodName() + "Result").toString();
            String json = new String(Base64Decoder.GetDecoded(s));//解码返回结果
            JSONObject obj = new JSONObject(json);
            String status = obj.getString("status");
            // This default message is shown for any status other than "0", "1" and "105".
            String tipMessage = "发送失败";
            switch (status) {
                case "0"://手机号已注册
                    tipMessage = "手机号已注册";
                    break;
                case "1"://发送成功
                    // This is 60000 ms with 1000 ms ticks, so the button counts down in whole
                    // seconds and stays locked until onFinish.
                    tc = new TimeCount(60000, 1000);
                    tc.start();
                    Code = obj.getString("data");
                    tipMessage = "发送成功";
                    break;
                case "105"://手机号不正确
                    tipMessage = "手机号不正确";
                    break;
            }
            Toast.makeText(getApplicationContext(),tipMessage,Toast.LENGTH_SHORT).show();
        }catch (JSONException e){
            Log.d(TAG, "Josn解析异常");
            Toast.makeText(getApplicationContext(), "获取失败,请重试!", Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            Toast.makeText(getApplicationContext(), "获取失败,请重试!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 60s计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again and offers a resend.
            getCode_btn.setText("重新验证");
            getCode_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick sets the button to not clickable and shows the seconds left, e.g. 42000 ms
            // shows 42.
            getCode_btn.setClickable(false);
            getCode_btn.setText("请等待" + millisUntilFinished / 1000 + "秒");

        }
    }


    /**
     * Created with the main thread's looper, so the worker threads' replies run here on the UI
     * thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SystemCode.CODE_MSG_SUCCESS:// 修改手机号
                    updatePhone((SoapObject) msg.obj);
                    mDialog.dismiss();
                    break;
                case SystemCode.CODE_MSG_CONNECT_TIMEOUT:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
                    break;
                // The ticket reply comes in with what 10. ticketInfo dismisses the dialog itself.
                case 10:
                    ticketInfo((SoapObject) msg.obj);
                    break;
                // Any other message code is treated as a network failure.
                default:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Reads the UpdatePhoneThread result the same way as ticketInfo. Status "1" logs the user out,
     * and "107" reports a wrong organization code.
     */
    protected void updatePhone(SoapObject result) {
        mDialog.dismiss();
        try {
            String s = result.getProperty(new UpdatePhoneThread().getMethodName() + "Result").toString();
            String json = new String(Base64Decoder.GetDecoded(s));
            JSONObject obj = new JSONObject(json);
            String status = obj.getString("status");
            switch (status) {
                case "1"://修改成功
                    JSONArray jsonArray = obj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                        String c_id = jsonObj.getString("c_id");
                    }
                    ConprationInfoUtil cInfoUtil = ConprationInfoUtil.getInstance(getApplicationContext());
                    // Clearing the stored data ends the session, which is why the login screen is
                    // opened next.
                    cInfoUtil.clear();
                    Toast.makeText(getApplicationContext(), "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent i_login = new Intent(this, LoginActivity.class);
                    startActivity(i_login);
                    // Closes the main screen as well, so login is left as the screen the user
                    // returns to.
                    MainActivity.mInstance.finish();
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
                case "107"://机构代码不正确
                    Toast.makeText(getApplicationContext(), "机构代码不正确", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    protected void startUpdatePhoneThreadSendFrame(String cid, String OrgCode, String phone, String time, String ticket) {
        Thread t = new Thread(new UpdatePhoneThread(UpdatePhoneActivity.this, handler, cid, OrgCode, phone, time, ticket));
        t.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled here. It closes the screen with the slide-out
        // animation, and repeated key events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from changing the button after the
        // activity is destroyed.
        if (tc != null) {
            tc.cancel();
        }
    }

}
