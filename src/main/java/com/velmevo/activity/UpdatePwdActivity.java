/*
 * Lets the logged-in user change their login password in one request. Submit checks that both
 * fields are filled, that the new password is 6 to 16 characters and that it differs from the old
 * one. Each password is hashed with MD5 over its text plus a fixed suffix. The company id, both
 * hashes and a timestamp are then signed with an MD5 ticket, Base64-encoded and sent through
 * UpdatePwdThread on a new thread. The reply comes back through handler to updatePwd, which on
 * success clears ConprationInfoUtil's stored data and returns the user to the login screen.
 */
package com.velmevo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velmevo.thread.UpdatePwdThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 修改登录密码
 */
public class UpdatePwdActivity extends BaseActivity {
    private EditText aiu_Pwd,aiu_newPwd;//密码，新密码
    private Button aiu_btn_offer;//提交按钮

    /**
     * The one modal progress dialog. showRequestDialog replaces it, and handler and updatePwd
     * dismiss it.
     */
    private Dialog mDialog = null;

    /**
     * Dismisses any earlier dialog before creating a new one, and makes it non-cancelable until
     * the reply arrives.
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
        setContentView(R.layout.activity_info_updatepwd);
        initView();
        initBaseData(getString(R.string.xiugaimima));
    }

    private void initView(){
        initBaseView();
        aiu_Pwd = (EditText)findViewById(R.id.aiu_Pwd);
        aiu_newPwd = (EditText) findViewById(R.id.aiu_newPwd);
        aiu_btn_offer = (Button) findViewById(R.id.aiu_btn_offer);
        aiu_btn_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pass = aiu_Pwd.getText().toString();
                String newpass = aiu_newPwd.getText().toString();
                // Both passwords get the same fixed suffix before hashing, so the hash comparison
                // below is true exactly when the two typed passwords are the same.
                String oldpassword = MD5Utils.getmd5(pass + "_{PASSWORD_SALT_PLACEHOLDER}");
                String newpassword = MD5Utils.getmd5(newpass + "_{PASSWORD_SALT_PLACEHOLDER}");
                if(pass.equals("")||newpass.equals("")){
                    Toast.makeText(getApplicationContext(),"请填写完整",Toast.LENGTH_SHORT).show();
                }else{
                    // The length is counted on the raw new password, and both 6 and 16 are
                    // accepted. The old password's length is not checked.
                    if (newpass.length() < 6 || newpass.length() > 16) {
                        Toast.makeText(getApplicationContext(), "密码长度在6~16个字符之间", Toast.LENGTH_SHORT).show();
                    } else {
                        if(oldpassword.equals(newpassword)){
                            Toast.makeText(getApplicationContext(), "新旧密码不能一样", Toast.LENGTH_SHORT).show();
                        }else{
                            String time = String.valueOf(System.currentTimeMillis());
                            String cid = ConprationInfoUtil.conpration.getC_id();
                            showRequestDialog();
                            // The ticket is MD5 of the lower-cased "cid_oldhash_newhash_time". It
                            // is built from the plain values before they are Base64-encoded below.
                            String ticket = MD5Utils.getmd5((cid + "_" + oldpassword + "_" + newpassword + "_" + time).toLowerCase());
                            cid = Base64Encoder.GetEncoded(cid.getBytes());
                            oldpassword = Base64Encoder.GetEncoded(oldpassword.getBytes());
                            newpassword = Base64Encoder.GetEncoded(newpassword.getBytes());
                            startUpdatePwdThreadSendFrame(cid, oldpassword,newpassword, time, ticket);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread. Every branch dismisses the dialog, and any message other than
     * success is reported as a network problem.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SystemCode.CODE_MSG_SUCCESS:// 修改密码
                    updatePwd((SoapObject) msg.obj);
                    mDialog.dismiss();
                    break;
                case SystemCode.CODE_MSG_CONNECT_TIMEOUT:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    mDialog.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Reads the property named after UpdatePwdThread's method name plus "Result", Base64-decodes
     * it and parses the JSON status. Status "1" logs the user out, "107" means the old password
     * was wrong, and any other status or error shows a failure toast.
     */
    protected void updatePwd(SoapObject result) {
        mDialog.dismiss();
        try {
            String s = result.getProperty(new UpdatePwdThread().getMethodName() + "Result").toString();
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
                    // Clearing the stored data ends the session, so the user must log in again
                    // with the new password.
                    cInfoUtil.clear();
                    Toast.makeText(getApplicationContext(), "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent i_login = new Intent(this, LoginActivity.class);
                    startActivity(i_login);
                    // Closes the main screen too, leaving login as the screen the user returns to.
                    MainActivity.mInstance.finish();
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
                case "107"://旧密码不正确
                    Toast.makeText(getApplicationContext(), "旧密码不正确", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    protected void startUpdatePwdThreadSendFrame(String cid, String oldpassword, String newpassword, String time, String ticket) {
        Thread t = new Thread(new UpdatePwdThread(UpdatePwdActivity.this, handler, cid, oldpassword, newpassword, time, ticket));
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
}
