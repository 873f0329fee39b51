/*
 * Runs the merchant's main menu screen, showing the merchant name and registration status from the
 * shared static ConprationInfoUtil.conpration record. On creation it shows a blocking progress
 * dialog and starts a background CheckUpdateVersionThread; the reply comes back through mHandler
 * to checkVersionResult. A swipe-to-refresh starts an InfoThread whose reply goes through the
 * second handler to updateInfo, which stores the new merchant data and redraws the status label.
 * Menu tiles open other screens, scan results are Base64-decoded and forwarded to SaoActivity, and
 * exit clears the stored record before returning to login.
 */
package com.velmevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.dialog.BaseDialog;
import com.velmevo.thread.CheckUpdateVersionThread;
import com.velmevo.thread.InfoThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;
import com.velmevo.utils.UpdateVersionService;
import com.zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Acts as its own click listener for the five menu tiles and its own refresh listener for the
 * swipe layout.
 */
public class MainActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the most recently created instance; assigned at the start of onCreate.
     */
    public static MainActivity mInstance;

    private RelativeLayout am_info;
    private RelativeLayout am_search;
    private RelativeLayout am_score;
    private RelativeLayout am_sao;
    private RelativeLayout am_exit;
    private TextView fmh_name;
    private BaseDialog mBackDialog;
    private UpdateVersionService updateVersionService;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Request code passed when the scanner is started and checked again in onActivityResult to
     * recognise its reply.
     */
    private final int SCANER_CODE = 1;    //二维码扫描code

    /**
     * The single progress dialog; showRequestDialog replaces it and both version-check paths
     * dismiss it.
     */
    private Dialog mDialog = null;

    /**
     * 显示请求进度框
     */
    private void showRequestDialog() {
        // Dismisses any earlier dialog first, so that replacing the reference cannot leave an
        // older dialog showing with no way to close it.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = DialogFactory.creatRequestDialog(this, null);
        mDialog.show();
        // Because the back key cannot cancel it, the dialog stays up until mHandler receives a
        // message from the version check.
        mDialog.setCancelable(false);// 不可以用“返回键”取消
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInstance = this;
        setContentView(R.layout.activity_main);

        mSwipeLayout = (SwipeRefreshLayout) super.findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Sets the pull distance, in pixels, that the user must drag before onRefresh fires.
        mSwipeLayout.setDistanceToTriggerSync(200);
        // Size 0 is SwipeRefreshLayout.LARGE, so the large spinner is used.
        mSwipeLayout.setSize(0);

        fmh_name = (TextView) findViewById(R.id.fmh_name);  //厂商名称
        // The getters are called directly on the shared record, so it must already be filled when
        // this screen is created.
        String cname = ConprationInfoUtil.conpration.getC_name();
        fmh_name.setText(cname);
        //商户资料+状态
        TextView text_am_info = (TextView) findViewById(R.id.ziliao);
        String c_status = ConprationInfoUtil.conpration.getC_State();
        String status_Name;
        // Maps state codes to labels: "0" is unregistered, "4" registered, "3" failed, and any
        // other value counts as in progress. AnalyzeData repeats the same mapping, so a change
        // here must also be made there.
        if (c_status.equals("0")) {
            status_Name = "未注册";
        } else if (c_status.equals("4")) {
            status_Name = "已注册";
        } else if (c_status.equals("3")) {
            status_Name = "注册失败";
        } else {
            status_Name = "注册中";
        }
        String text_am_info_text = "商户资料(" + status_Name + ")";
        text_am_info.setText(text_am_info_text);

        am_info = (RelativeLayout) findViewById(R.id.am_info);
        am_info.setOnClickListener(this);

        am_search = (RelativeLayout) findViewById(R.id.am_search);
        am_search.setOnClickListener(this);

        am_score = (RelativeLayout) findViewById(R.id.am_score);
        am_score.setOnClickListener(this);

        am_sao = (RelativeLayout) findViewById(R.id.am_sao);
        am_sao.setOnClickListener(this);

        am_exit = (RelativeLayout) findViewById(R.id.am_exit);
        am_exit.setOnClickListener(this);

        //检查版本更新
        initUrl();
    }


    // 校验版本更新
    private void initUrl() {

        showRequestDialog();

        int version = getVersionCode(this);
        String ver = String.valueOf(version);
        String timstamp = String.valueOf(System.currentTimeMillis());
        // The ticket is the MD5 of the lowercased "version_timestamp" string, taken before the
        // version is encoded. For example, version 3 at timestamp 12345 hashes "3_12345". The
        // version is then sent Base64-encoded, while the timestamp is sent as plain text.
        String ticket = MD5Utils.getmd5((ver + "_" + timstamp).toLowerCase());
        ver = Base64Encoder.GetEncoded(ver.getBytes());
        // The thread is given mHandler so its reply is delivered to the main thread.
        Thread t = new Thread(new CheckUpdateVersionThread(this, mHandler, ver, timstamp, ticket));
        t.start();
    }

    /**
     * 获取当前客户端版本信息
     */
    private int getVersionCode(MainActivity mainActivity) {
        int versionCode = 0;
        try {
            // The package name is fixed here; if it cannot be found, the stack trace is printed
            // and 0 is returned as the version.
            versionCode = getPackageManager().getPackageInfo("com.velmevo.activity", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there. Any code other than success only closes the progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SystemCode.CODE_MSG_SUCCESS:
                    checkVersionResult((SoapObject) msg.obj);
                    break;
                default:
                    mDialog.dismiss();
                    break;
            }
        }
    };

    protected void checkVersionResult(SoapObject result) {
        mDialog.dismiss();
        try {
            // The reply property is named after the service method plus "Result"; a throwaway
            // thread instance supplies that method name. The value is Base64 text that decodes to
            // JSON.
            String s = result.getProperty(new CheckUpdateVersionThread().getMethodName() + "Result").toString();
            String json = new String(Base64Decoder.GetDecoded(s));
            JSONObject obj = new JSONObject(json);

            String status = obj.getString("status");

            // Status "666" carries the download URL in "data" and "1" means the version is
            // current; any other status is ignored without notice.
            switch (status) {
                case "666":// 有新的版本
                    String url = obj.getString("data");
                    // The update service is built on the main thread 100 ms later, using the
                    // captured url.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateVersionService = new UpdateVersionService(url, MainActivity.this);
                            updateVersionService.checkUpdate(true);
                        }
                    }, 100);
                    break;
                case "1":// 已经是最新版本
                    Toast.makeText(this, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (Exception e) {
            // Any failure in reading the property, decoding the Base64 or parsing the JSON ends
            // here with a generic prompt.
            Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.am_info: //商户资料
                Intent i_info = new Intent(this, InfoActivity.class);
                startActivity(i_info);
                // Called right after startActivity, so the slide-from-right animation applies to
                // that transition; each tile uses the same pattern.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.am_search: //人工检索
                Intent i_search = new Intent(this, QueryActivity.class);
                startActivity(i_search);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.am_score: //我的积分
                Intent i_score = new Intent(this, ScoreActivity.class);
                startActivity(i_score);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.am_sao: //扫码验票
                // Started for a result so the decoded scan can be routed in onActivityResult.
                startActivityForResult(new Intent(this, CaptureActivity.class), SCANER_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.am_exit: //退出
                // The confirm button clears the stored merchant data, opens the login screen and
                // finishes this activity with the reverse slide animation. The cancel button only
                // closes the dialog.
                mBackDialog = BaseDialog.getDialog(this, "提示", "确认退出吗?", "确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //退出去登陆页面 并清空session
                        ConprationInfoUtil cInfoUtil = ConprationInfoUtil.getInstance(getApplicationContext());
                        cInfoUtil.clear();
                        Intent i_exit = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(i_exit);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                }, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
                mBackDialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK && requestCode == SCANER_CODE) {
            String scanResult = data.getExtras().getString("result");
            // The scanner returns Base64 text under "result", and the decoded string is passed on
            // as "scanResult".
            String scanResult1 = new String(Base64Decoder.GetDecoded(scanResult));
            Intent i = new Intent(this, SaoActivity.class); //扫码收货页面
            i.putExtra("scanResult", scanResult1);
            startActivity(i);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    //============================================================================================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On the first press, back sends the whole task to the background instead of finishing, so
        // this screen stays alive. Held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            moveTaskToBack(false);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles the reply to a swipe refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 接收消息并且去更新UI线程
            mSwipeLayout.setRefreshing(false);
            switch (msg.what) {
                case SystemCode.CODE_MSG_SUCCESS: //更新
                    updateInfo((SoapObject) msg.obj);
                    break;
                case SystemCode.CODE_MSG_CONNECT_TIMEOUT://网络异常
                    // The timeout and the default case show the same network prompt.
                    Toast.makeText(getApplicationContext(), R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), R.string.jianchawangluo, Toast.LENGTH_SHORT).show();

            }

        }
    };

    private void updateInfo(SoapObject result) {

        try {
            // Uses the same "method name + Result" property and Base64 JSON encoding as the
            // version check.
            String s = result.getProperty(new InfoThread().getMethodName() + "Result").toString();
            String json = new String(Base64Decoder.GetDecoded(s));
            JSONObject obj = new JSONObject(json);

            //更新资料，并保存新资料      成功 更改状态   获得新数据，更新session
            String status = obj.getString("status");

            switch (status) {

                case "1":// 成功
                    // Only the first element of the "data" array is used.
                    JSONObject jsonObj = (JSONObject) obj.getJSONArray("data").get(0);
                    AnalyzeData(jsonObj);
                    break;
                // Statuses 105, 107 and 109 each show their own prompt; any other status changes
                // nothing.
                case "105":
                    Toast.makeText(getApplicationContext(), R.string.sjhbuzhengque, Toast.LENGTH_SHORT).show();
                    break;
                case "107":
                    Toast.makeText(getApplicationContext(), R.string.sjhbucunzai, Toast.LENGTH_SHORT).show();
                    break;
                case "109":
                    Toast.makeText(getApplicationContext(), R.string.mmcuowu, Toast.LENGTH_SHORT).show();
                    break;

            }

        } catch (Exception e) {
            // Parse errors, a missing key or an empty data array all land here.
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void AnalyzeData(JSONObject jsonObj) throws Exception {

        // All eight keys are read before any setter runs, so a missing key throws before the
        // shared record is touched, and the record is either fully updated or left unchanged.
        String cphone = jsonObj.getString("c_phone");
        String cname = jsonObj.getString("c_name"); //商户名称
        String cOrgCode = jsonObj.getString("c_OrgCode");
        String cCorName = jsonObj.getString("c_CorName");
        String cTotalScore = jsonObj.getString("c_TotalScore");
        String cState = jsonObj.getString("c_State");
        String cType = jsonObj.getString("c_Type");
        String cProjectName = jsonObj.getString("c_ProjectName");

        ConprationInfoUtil.conpration.setC_phone(cphone);
        ConprationInfoUtil.conpration.setC_name(cname);
        ConprationInfoUtil.conpration.setC_OrgCode(cOrgCode);
        ConprationInfoUtil.conpration.setC_CorName(cCorName);
        ConprationInfoUtil.conpration.setC_TotalScore(cTotalScore);
        ConprationInfoUtil.conpration.setC_State(cState);
        ConprationInfoUtil.conpration.setC_Type(cType);
        ConprationInfoUtil.conpration.setC_ProjectName(cProjectName);

        ConprationInfoUtil cInfoUtil = ConprationInfoUtil.getInstance(getApplicationContext());
        // Persists the updated shared record through the util instance, then redraws the status
        // label from the new state.
        cInfoUtil.save(ConprationInfoUtil.conpration);

        //商户资料+状态
        TextView text_am_info = (TextView) findViewById(R.id.ziliao);
        String c_status = ConprationInfoUtil.conpration.getC_State();
        String status_Name;
        if (c_status.equals("0")) {
            status_Name = "未注册";
        } else if (c_status.equals("4")) {
            status_Name = "已注册";
        } else if (c_status.equals("3")) {
            status_Name = "注册失败";
        } else {
            status_Name = "注册中";
        }
        String text_am_info_text = "商户资料(" + status_Name + ")";
        text_am_info.setText(text_am_info_text);
    }


    @Override
    public void onRefresh() {// 刷新
        String cid = ConprationInfoUtil.conpration.getC_id();
        String timstamp = String.valueOf(System.currentTimeMillis());
        // The request is signed the same way as the version check: MD5 of the lowercased
        // "cid_timestamp", with only the id Base64-encoded afterwards.
        String ticket = MD5Utils.getmd5((cid + "_" + timstamp).toLowerCase());
        cid = Base64Encoder.GetEncoded(cid.getBytes());
        // The thread is given the refresh handler, not mHandler, so its reply goes to updateInfo.
        Thread t = new Thread(new InfoThread(this, handler, cid, timstamp, ticket));
        t.start();
    }
}
