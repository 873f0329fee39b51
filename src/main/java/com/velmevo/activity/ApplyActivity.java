/*
 * Lets an organisation user choose an organisation type, see the projects offered for it, and
 * apply with a code, a name and the chosen projects. At start, and whenever the first radio option
 * is picked, initData sends the Base64 type with an MD5 ticket through ApplyProThread, and
 * parseResult fills typelist and the adapter from the decoded JSON reply. onClick checks the
 * fields, joins the adapter's selected projects, signs and encodes everything and hands it to
 * ApplyThread. Both threads get handler to report on; it routes by message code and closes the
 * shared mDialog, so showRequestDialog has to run before each request.
 */
package com.velmevo.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.adapter.TypeAdapter;
import com.velmevo.bean.Type;
import com.velmevo.dialog.BaseDialog;
import com.velmevo.thread.ApplyProThread;
import com.velmevo.thread.ApplyThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * <p>包名:com.velmevo.activity</p>
 * <p>描述：机构用户注册/申请界面</p>
 */
public class ApplyActivity extends BaseActivity implements View.OnClickListener {
	private EditText aa_code, aa_codename;// 机构代码、机构名称
	private RadioButton aa_rb_com, aa_rb_bumen, aa_rb_zhen, aa_rb_cun; //机构类型
	private Button aa_btn_offer;	//申请
    private TypeAdapter adapter;	//机构适配器
    ListView lv;			//机构列表
	private TextView text_com;		
	private String M_district;	//地区
	/**
	 * Starts as "0", matching the first radio option, so the first fetch in onCreate asks for that
	 * type; the radio listener changes it, and the value goes into both the fetch and the
	 * application.
	 */
	String type = "0";			//机构类型（申请写入）
	/**
	 * Set once when the activity object is built and reused by every initData fetch; onClick
	 * replaces it just before signing an application.
	 */
	String time = String.valueOf(System.currentTimeMillis());	//提交时间
	String ticket = "";		//验证字符串
	String status = "";
	String Code = "";		//机构号 （申请写入）
	String CodeName = "";	//机构名称（申请写入）
    /**
     * Shared by every adapter created here; cleared on each radio change and appended to by
     * parseResult.
     */
    ArrayList<Type> typelist = new ArrayList<Type>();	//机构列表
	/**
	 * One request dialog shared by all requests; the reply handlers dismiss it, so it must exist
	 * before any reply arrives.
	 */
	private Dialog mDialog = null;
	
	
	
	/**
	 * Dismisses any dialog still open before creating a new one, so at most one non-cancellable
	 * request dialog is showing at a time.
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
		setContentView(R.layout.activity_apply);
		//获取SharedPreferences对象
		SharedPreferences sp = getSharedPreferences("district",
				MODE_PRIVATE);
		// The empty default matches neither district in initView, so the company option then keeps
		// its layout visibility.
		M_district = sp.getString("M_district", "");
		
		// initView must run first because it binds lv and the base title views that initData uses;
		// showRequestDialog must come before initData so the reply handler has a dialog to
		// dismiss.
		initView();
		showRequestDialog();
		initData();
		text_com = (TextView) findViewById(R.id.text_com);
		text_com.setVisibility(View.VISIBLE);
		
		
	  
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		super.initBaseView();										//父类方法实现,初始化公共组件
		aa_code = (EditText) findViewById(R.id.aa_code);
		aa_codename = (EditText) findViewById(R.id.aa_codename);
		aa_rb_com = (RadioButton) findViewById(R.id.aa_rb_com);
		aa_rb_cun = (RadioButton) findViewById(R.id.aa_rb_cun);
		aa_rb_bumen = (RadioButton) findViewById(R.id.aa_rb_bumen);
		aa_rb_zhen = (RadioButton) findViewById(R.id.aa_rb_zhen);
		// Only these two district names change the company option; any other value leaves it as
		// the layout defines it.
		if(M_district.equals("镇海区")){
			aa_rb_com.setVisibility(View.VISIBLE);
		}
		else if(M_district.equals("鄞州区")) {
			aa_rb_com.setVisibility(View.GONE);
		}
		
		RadioGroup aa_rg = (RadioGroup) findViewById(R.id.aa_type);
		text_com = (TextView) findViewById(R.id.text_com);
		aa_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Clearing here means that any non-company type shows an empty list, because only
				// the company option starts a new fetch.
				typelist.clear();
				if (aa_rb_com.isChecked()) {
					// Company type reloads its projects from the server; the time field is not
					// refreshed here, so the ticket still uses the time set when the activity was
					// created.
					showRequestDialog();
					type = "0";
					initData();
					text_com.setVisibility(View.VISIBLE);
				} else if (aa_rb_cun.isChecked()) {
					type = "1";
					// Other types need no fetch: a new adapter over the now-empty list is
					// attached.
					adapter = new TypeAdapter(ApplyActivity.this, typelist);
			        lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					text_com.setVisibility(View.GONE);
				} else if (aa_rb_bumen.isChecked()) {
					// The codes do not follow the radio order: this option sends "3" and the next
					// one sends "2".
					type = "3";
					adapter = new TypeAdapter(ApplyActivity.this, typelist);
			        lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					text_com.setVisibility(View.GONE);
				} else if (aa_rb_zhen.isChecked()) {
					type = "2";
					adapter = new TypeAdapter(ApplyActivity.this, typelist);
			        lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					text_com.setVisibility(View.GONE);
				}
			}
		});
		lv = (ListView) findViewById(R.id.aa_listview);
		aa_btn_offer = (Button) findViewById(R.id.aa_btn_offer);
		aa_btn_offer.setOnClickListener(this);
	}
	/**
	 * 解析结果
	 * @param result
	 */
	private void parseResult(SoapObject result) {

		try {
			// The reply sits in the getBranchProjectResult property as Base64-encoded JSON;
			// decoding or parsing failures land in the catch blocks below.
			final String resultProject = result.getProperty(
					"getBranchProjectResult").toString();
			String json = new String(
					Base64Decoder.GetDecoded(resultProject));
			JSONObject obj = new JSONObject(json);
			status = obj.getString("status");
			// Only status "1" adds projects; any other status leaves typelist as it was cleared,
			// so the list shows empty.
			switch (status) {
			case "1":
				JSONArray jsonArray = obj.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					String bid = jsonObj.getString("bt_id");
					String btName = jsonObj.getString("bt_Name");
					String bproject = jsonObj.getString("bt_ProjectName");
					String bprojectDetail = jsonObj
							.getString("bt_projectDetail");
					String btype = jsonObj.getString("bt_type");
					String bUpdateTime = jsonObj.getString("bt_UpdateTime");
					// Each item writes the same keys in the Info preferences, so after the loop
					// only the last project's values remain stored.
					SharedPreferences.Editor editor = getSharedPreferences("Info", MODE_PRIVATE).edit();
					editor.putString("bt_id", bid);
					editor.putString("bt_Name", btName);
					editor.putString("bt_type", btype);
					editor.putString("bt_ProjectName", bproject);
					editor.putString("bt_ProjectDetail", bprojectDetail);
					editor.putString("bt_UpdateTime", bUpdateTime);
					editor.commit();
					Type t= new Type();
					t.setBid(bid);
					t.setBproject(bproject);
					t.setBprojectDetail(bprojectDetail);
					t.setType(btype);
					typelist.add(t);
				}
				adapter.setTypeList(typelist);
				break;
				
			default:
				break;
			}
		} catch (JSONException e) {
			Log.e("JSON异常", e.toString());
			Toast.makeText(getApplicationContext(), "获取项目失败",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "获取项目失败",
					Toast.LENGTH_SHORT).show();
		}
        	// Runs after the try block whether parsing succeeded or failed, so a failed reply
        	// still refreshes the list and closes the request dialog.
        	adapter.notifyDataSetChanged();    
        	mDialog.dismiss();
	}
    // 初始化数据
	private void initData() {
		super.initBaseData(getString(R.string.shenqing));
		// The ticket is the MD5 of the lowercased "type_time": for example, type "0" and time
		// "123" hash "0_123". Only the type is Base64-encoded; time and ticket are sent as they
		// are.
		ticket = MD5Utils.getmd5((type + "_" + time).toLowerCase());
		String Atype = Base64Encoder.GetEncoded(type.getBytes());
		// The request runs off the UI thread, and ApplyProThread is given handler to report its
		// reply on.
		Thread t = new Thread(new ApplyProThread(ApplyActivity.this, handler,
				Atype, time, ticket));
		t.start();

        // A fresh adapter over typelist is attached at once, before the fetch completes;
        // parseResult later fills this same adapter.
        adapter = new TypeAdapter(this, typelist);
        lv.setAdapter(adapter);
       
        
	}
    // 单击事件
	@Override
	public void onClick(View v) {   
		// Both fields are read before the view id is checked, so Code and CodeName always hold the
		// values from the last click.
		Code = aa_code.getText().toString();
		CodeName = aa_codename.getText().toString();
		switch (v.getId()) {
		case R.id.aa_btn_offer:
			// 做非空验证
			if ("".equals(Code) || "".equals(CodeName)) {
				Toast.makeText(getApplicationContext(), "请填写完整", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			String cid = ConprationInfoUtil.conpration.getC_id();
			// The selected projects are joined with commas, e.g. [p1, p2] becomes "p1,p2"; with no
			// selection, project stays an empty string.
			ArrayList<String> projectList = adapter.getProjectList();
			String project = "";
			for (String string : projectList) {
                if (project.equals("")) {
                    project += string;
                } else {
                    project += ",";
                    project += string;
                }
            }
			// A fresh timestamp for each submission, so each ticket differs.
			time = String.valueOf(System.currentTimeMillis());
	        showRequestDialog();
	        // The ticket covers the plain values before encoding: cid 5, code A1, name X, type 1,
	        // projects p1,p2 and time 123 hash "5_a1_x_1_p1,p2_123" after lowercasing. The values
	        // are then Base64-encoded, while time and ticket stay plain.
	        ticket = MD5Utils.getmd5((cid + "_" + Code + "_" + CodeName + "_" + type + "_"
			    + project + "_" + time).toLowerCase());
	        cid = Base64Encoder.GetEncoded(cid.getBytes());
	        project = Base64Encoder.GetEncoded(project.getBytes());
	        String Code1 = Base64Encoder.GetEncoded(Code.getBytes());
        	String CodeName1 = Base64Encoder.GetEncoded(CodeName.getBytes());
        	String type1 = Base64Encoder.GetEncoded(type.getBytes());
			startApplyThreadSendFrame(cid, Code1, CodeName1, type1, project,
					time, ticket);
			
			break;
		}
	}
	//提交申请结果
	protected void applyInfo(SoapObject result) {
		// The request dialog is closed first, so every outcome, including a parse failure, leaves
		// the screen usable.
		mDialog.dismiss();
		try {
			// The property name is ApplyThread's method name plus "Result", so it follows whatever
			// method that thread reports.
			String s = result.getProperty(
					new ApplyThread().getMethodName() + "Result").toString();
			String json = new String(Base64Decoder.GetDecoded(s));
			JSONObject obj = new JSONObject(json);
			status = obj.getString("status");
			// Status "1" confirms the submission, and the dialog button closes this screen; "109"
			// reports that the organisation code already exists and keeps the form open; anything
			// else shows a failure toast.
			switch (status) {
			case "1":
				JSONArray jsonArray = obj.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = (JSONObject) jsonArray.get(i);
				}
				final BaseDialog mBackDialog = BaseDialog.getDialog(
                        ApplyActivity.this,
                        "提示",
                        "申请已提交，相当评级部门审核，请耐心等待。",
                        "确定", new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing after a successful submission uses the forward slide pair,
                        // unlike the back key, which uses the reverse pair.
                        ApplyActivity.this.finish();
                        ApplyActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                },
                        null, null, null, null);
                mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
                mBackDialog.setCancelable(false);
                mBackDialog.show();
                break;
            case "109":
            	final BaseDialog mBackDialog1 = BaseDialog.getDialog(ApplyActivity.this, "提示", "机构代码已存在",
            			"确定", new DialogInterface.OnClickListener() {
            				@Override
            				public void onClick(DialogInterface dialog, int which) {
            					dialog.dismiss();
            				}
            			}, null, null, null, null);
            	mBackDialog1.setButton1Background(R.drawable.btn_default_popsubmit);
            	mBackDialog1.setCancelable(false);
            	mBackDialog1.show();
            	break;
			default:
				Toast.makeText(getApplicationContext(), "申请失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "申请失败",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 开启线程发送提交申请信息
	 * @param cid		机构ID
	 * @param Code		机构代码
	 * @param name		机构名
	 * @param type		机构类型
	 * @param Aproject	项目
	 * @param time		处理时间
	 * @param ticket	MD5验证
	 */
	private void startApplyThreadSendFrame(String cid,String Code, String name, String type, String Aproject,
			String time, String ticket) {
		// Each submission starts its own thread; the handler routes messages with code 12 to
		// applyInfo.
		Thread t = new Thread(new ApplyThread(ApplyActivity.this,
				handler, cid,Code, name, type, Aproject,
				time, ticket));
		t.start();
	}

	// 重写返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is consumed: it closes the screen with the
		// backward slide, and held-key repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Handler,传递线程运行结果
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Success goes to the project-list parser and 12 to the application result; every
			// other code is treated as a network failure.
			switch (msg.what) {
			case SystemCode.CODE_MSG_SUCCESS:
				parseResult((SoapObject) msg.obj);
				mDialog.dismiss();
				break;
			case 12:
				applyInfo((SoapObject) msg.obj);
				break;
			default:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						R.string.jianchawangluo, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
}
