/*
 * Shows a scoring operator's score-assignment records and lets them query by ID number and request
 * a score be taken back. onCreate branches on the shared conpration state, and only state "4"
 * loads the list and enables querying. Each request builds an MD5 ticket from its
 * underscore-joined parameters plus the time, Base64-encodes the values, and runs on a worker
 * thread or AsyncTask. Results come back through the handler or GetDataTask.onPostExecute on the
 * main thread. There they are parsed into scorelist, which the adapter shows. The page, MaxPage
 * and isIDNumResult fields control paging.
 */
package com.velmevo.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.adapter.GetGiveScoreAdapter;
import com.velmevo.bean.GetGiveScore;
import com.velmevo.dialog.BaseDialog;
import com.velmevo.soap.SoapService;
import com.velmevo.thread.ApplyBackScoreThread;
import com.velmevo.thread.GetGiveScoreThread;
import com.velmevo.thread.InfoThread;
import com.velmevo.thread.QueryIDNumThread;
import com.velmevo.utils.Base64Decoder;
import com.velmevo.utils.Base64Encoder;
import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.DialogFactory;
import com.velmevo.utils.IDNumDistinguish;
import com.velmevo.utils.MD5Utils;
import com.velmevo.utils.SystemCode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class ScoreActivity extends BaseActivity {

	/**
	 * Captured once when the activity is created and reused in every list, ID and take-back
	 * ticket; only the info refresh after a take-back builds its own time.
	 */
	String time = String.valueOf(System.currentTimeMillis());
	/**
	 * Shared field overwritten by each request just before it is sent, including from
	 * GetDataTask's background thread.
	 */
	String ticket = "";
	private PullToRefreshListView score_list;
	private GetGiveScoreAdapter adapter;
	private ArrayList<GetGiveScore> scorelist = new ArrayList<GetGiveScore>();
	/**
	 * Page number kept as a string because it is both concatenated into the ticket and
	 * Base64-encoded; "1" marks a reload that replaces the list instead of appending.
	 */
	private String page = "1";
	private String pageCount = "5";// 笔数
	/**
	 * Replaced by the server's maxpage on every successful parse; pull-up stops once page exceeds
	 * it.
	 */
	private String MaxPage = "1"; // 最大页
	/**
	 * Set when the list holds ID query results and cleared by any page-1 reload; while set,
	 * pull-up does not fetch further pages.
	 */
	private boolean isIDNumResult = false; // 列表显示的是身份证查询结果
	/**
	 * Read once in onCreate; the query button compares it again, so it must be set before any
	 * click can arrive.
	 */
	private String cState;

	private final int SUCCESS_QUERY = 20;
	private EditText as_IDNum;
	private ImageButton as_imb_query;
	private TextView as_applying;
	private TextView as_score;
	private Button as_btn_apply;
	private BaseDialog mBackDialog;
	private Dialog mDialog = null;

	public static final int APPLYBACKSCORE = 10; // 退分请求
	public static final int REFRESH_COMPLETE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		initView();
		initBaseData(getString(R.string.fufen));
		// The state, total score and type come from the shared static conpration object, which
		// must already be loaded before this activity starts.
		cState = ConprationInfoUtil.conpration.getC_State();
		String cTotalScore = ConprationInfoUtil.conpration.getC_TotalScore();
		String cType = ConprationInfoUtil.conpration.getC_Type();
		// Placeholder label; only state "4" replaces it with the real quota or permission text.
		as_score.setText("可赋分额度  " + 0);
		if (cState.equals("2")) {
			as_applying.setVisibility(View.VISIBLE);
			as_applying.setText(R.string.shenqingfujiafen);
		} else if (cState.equals("0")) {// 未开通
			as_btn_apply.setVisibility(View.VISIBLE);
			as_applying.setVisibility(View.VISIBLE);
			as_applying.setText(R.string.qingxianshenq);
			// Non-cancelable prompt: confirming opens ApplyActivity and finishes this screen,
			// while cancelling leaves the apply button visible to apply later.
			mBackDialog = BaseDialog.getDialog(ScoreActivity.this, "提示", "是否申请成为用户赋分操作员？", "确认",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent i_apply = new Intent(ScoreActivity.this,
									ApplyActivity.class);
							startActivity(i_apply);
							finish();
						}
					}, "取消", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Re-sets the same ApplyActivity listener that initView already
							// installed on this button.
							as_btn_apply
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											Intent i_apply = new Intent(
													ScoreActivity.this,
													ApplyActivity.class);
											startActivity(i_apply);
											finish();

										}
									});

						}
					});
			mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
			mBackDialog.setCancelable(false);
			mBackDialog.show();
		} else if (cState.equals("1")) {
			as_applying.setVisibility(View.VISIBLE);
			as_applying.setText(R.string.shenqingyitijiao);
		} else if (cState.equals("3")) {
			// State "3" offers a re-application; cancelling only reveals the apply button and a
			// re-apply hint.
			mBackDialog = BaseDialog.getDialog(ScoreActivity.this, "提示",
					"您的申请失败，现在重新申请吗？",
					"确认", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent i_apply = new Intent(ScoreActivity.this,
									ApplyActivity.class);
							startActivity(i_apply);
							finish();
						}
					}, "取消", new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							as_btn_apply.setVisibility(View.VISIBLE);
							as_applying.setVisibility(View.VISIBLE);
							as_applying.setText(R.string.chongxinshenqing);

						}
					});
			mBackDialog.setButton1Background(R.drawable.btn_default_popsubmit);
			mBackDialog.setCancelable(false);
			mBackDialog.show();
		} else if (cState.equals("4")) {
			// Types "2" and "3" show a fixed per-person yearly permission text instead of the
			// numeric quota.
			if (cType.equals("2") || cType.equals("3")) {
				as_score.setText("赋分权限： \t" + "1分每年·人");
			} else {
				as_score.setText("可赋分额度" + cTotalScore);
			}
			// 正常状态，初始化列表
			initData();
		}
	}

	public void initView() {

		initBaseView();
		as_IDNum = (EditText) findViewById(R.id.as_IDNum);
		as_imb_query = (ImageButton) findViewById(R.id.as_imb_query);
		as_imb_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty box reloads page 1 of all records; otherwise the text is validated, and
				// an empty string from IDCardValidate means valid, while any other return is shown
				// as the error.
				if (cState.equals("4")) {
					if ("".equals(as_IDNum.getText().toString())) {
						page = "1";
						new GetDataTask().execute(page);
					} else {
						String IDNum = as_IDNum.getText().toString();
						String retult = IDNumDistinguish.IDCardValidate(IDNum);
						if (retult.equals("")) {
							page = "1";
							String Code = ConprationInfoUtil.conpration
									.getC_OrgCode();
							// Ticket input is the lowercased "code_idnum_page_pageCount_time", for
							// example "code_id_1_5_<time>", hashed before the values are
							// Base64-encoded.
							ticket = MD5Utils.getmd5(Code.concat("_").concat(IDNum).concat("_")
									.concat(page).concat("_").concat(pageCount)
									.concat("_").concat(time).toLowerCase());
							Code = Base64Encoder.GetEncoded(Code.getBytes());
							String NumID = Base64Encoder.GetEncoded(IDNum.getBytes());
							String Onepage = Base64Encoder.GetEncoded(page.getBytes());
							String OnepageCount = Base64Encoder
									.GetEncoded(pageCount.getBytes());

							// 发起请求请求
							showRequestDialog();
							// The reply is expected as SUCCESS_QUERY, where the handler clears the
							// list and flags it as an ID result before calling queryIDNum.
							Thread t = new Thread(new QueryIDNumThread(
									ScoreActivity.this, handler, Code, NumID,
									Onepage, OnepageCount, time, ticket));
							t.start();
						} else {
							Toast.makeText(ScoreActivity.this, retult,
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// Any state other than "4" gets a toast and no request.
					as_imb_query.setSelected(false);
					Toast.makeText(ScoreActivity.this,
							"您暂未有过任何赋分记录，无法提供查询功能", Toast.LENGTH_SHORT)
							.show();
					return;
				}

			}
		});
		as_applying = (TextView) findViewById(R.id.as_applying);
		as_score = (TextView) findViewById(R.id.as_score);
		as_btn_apply = (Button) findViewById(R.id.as_btn_apply);
		as_btn_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ScoreActivity.this, ApplyActivity.class);
				startActivity(i);
				finish();

			}
		});
		// The list is only found here; its adapter and listeners are attached later in initData.
		score_list = (PullToRefreshListView) findViewById(R.id.as_listview);

	}

	/**
	 * 处理身份证赋分记录查询结果
	 * 
	 * @param result
	 */
	protected void queryIDNum(SoapObject result) {
		// Assumes showRequestDialog ran first, so mDialog is non-null.
		mDialog.dismiss();

		try {
			String resultProject = result.getProperty(
					"GetGiveScoreRecordsByNumIDResult").toString();
			String json = new String(Base64Decoder.GetDecoded(resultProject));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			// Status "1" appends the returned rows to the list the handler just cleared; "108"
			// shows a single-button notice; any other status leaves the list empty.
			switch (status) {
			case "1":
				String maxpage = obj.getString("maxpage");
				JSONArray jsonArray = obj.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					String gid = jsonObj.getString("r_id");
					String gIDNum = jsonObj.getString("r_IdNum");
					String gScore = jsonObj.getString("r_Score");
					String gTimer = jsonObj.getString("r_UpdateTime");
					String rStatus = jsonObj.getString("r_state");
					GetGiveScore g = new GetGiveScore();
					g.setgid(gid);
					g.setgIDNum(gIDNum);
					g.setgScore(gScore);
					// The server time has a T between date and time, and it is shown with a space
					// instead.
					g.setgTime(gTimer.replace("T", " "));
					g.setgStatus(rStatus);
					this.scorelist.add(g);
				}
				// MaxPage is updated, but isIDNumResult still blocks pull-up paging over these
				// results.
				MaxPage = maxpage;
				break;
			case "108":
				BaseDialog mBackDialog = BaseDialog.getDialog(this, "提示", "该用户不存在或未建立档案号，请去窗口办理。",
						"确定", new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						}, null, null, null, null);
				mBackDialog
						.setButton1Background(R.drawable.btn_default_popsubmit);
				mBackDialog.setCancelable(false);
				mBackDialog.show();
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			Log.e("JSON异常", e.toString());
			Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			Log.e("异常", e.toString());
			Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 处理退分申请
	 * 
	 * @param r_id
	 *            退分申请ID
	 */
	protected void initApplyBackData(String r_id) {
		// Ticket is the MD5 of the lowercased "rid_time", and only the record id is
		// Base64-encoded.
		showRequestDialog();
		ticket = MD5Utils.getmd5(r_id.concat("_").concat(time).toLowerCase());
		String s = Base64Encoder.GetEncoded(r_id.getBytes());
		Thread t = new Thread(new ApplyBackScoreThread(this, handler, s, time,
				ticket));
		t.start();
	}

	/**
	 * 处理退分结果
	 * 
	 * @param result
	 */
	protected void applyBackScore(SoapObject result) {
		mDialog.dismiss();
		int flag = -1;
		try {
			// The response property name is the thread's method name plus "Result", so it follows
			// whatever ApplyBackScoreThread reports.
			String s = result.getProperty(
					new ApplyBackScoreThread().getMethodName() + "Result")
					.toString();
			String json = new String(Base64Decoder.GetDecoded(s));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			// Server status is mapped first to a local flag: "1" becomes 2 (success), "111"
			// becomes 0, "112" becomes 1, and anything else stays -1 and shows nothing.
			switch (status) {
			case "1":
				flag = 2;
				break;
			case "111":
				flag = 0;
				break;
			case "112":
				flag = 1;
				break;
			default:
				break;
			}
			switch (flag) {
			case 0:
				Toast.makeText(getApplicationContext(), "退分失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "退分时间有误",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// Success reloads page 1, which replaces the list, and separately refreshes the
				// operator info so the remaining quota label updates.
				page = "1";
				new GetDataTask().execute(page);
				Toast.makeText(getApplicationContext(), "退分成功", Toast.LENGTH_SHORT)
						.show();
				//刷新用户信息&& 刷新列表
				String cid = ConprationInfoUtil.conpration.getC_id();
				// These locals shadow the time and ticket fields, so the list requests keep their
				// original time.
				String time = String.valueOf(System.currentTimeMillis());
				String value = cid.concat("_").concat(time);
				cid = Base64Encoder.GetEncoded(cid.getBytes());
				String ticket = MD5Utils.getmd5(value.toLowerCase());
				// The reply is handled as SystemCode.CODE_MSG_SUCCESS, which goes through
				// updateInfo and AnalyzeData.
				Thread thread = new Thread(new InfoThread(ScoreActivity.this, handler, cid,
						time, ticket));
				thread.start();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Log.i("QueryActivity", "失败");
			Toast.makeText(getApplicationContext(), "退分失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 解析列表数据
	 * 
	 * @param result
	 */
	protected void parseListResult(SoapObject result) {
		// Appends rows to scorelist; callers decide whether the list was replaced or cleared
		// beforehand, and only status "1" is handled.
		try {
			String resultProject = result.getProperty(
					"GetGiveScoreRecordsResult").toString();
			String json = new String(Base64Decoder.GetDecoded(resultProject));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			switch (status) {
			case "1":
				String maxpage = obj.getString("maxpage");
				JSONArray jsonArray = obj.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					String gid = jsonObj.getString("r_id");
					String gIDNum = jsonObj.getString("r_IdNum");
					String gScore = jsonObj.getString("r_Score");
					String gTime = jsonObj.getString("r_UpdateTime");
					String gTimer = gTime.replace("T", " ");
					String rStatus = jsonObj.getString("r_state");

					GetGiveScore g = new GetGiveScore();
					g.setgid(gid);
					g.setgIDNum(gIDNum);
					g.setgScore(gScore);
					g.setgTime(gTimer);
					g.setgStatus(rStatus);
					this.scorelist.add(g);
				}
				// Exceptions are only logged here, so a bad response leaves the list unchanged
				// without a toast from this method.
				MaxPage = maxpage;
				break;
			}
		} catch (JSONException e) {
			Log.e("JSON异常", e.toString());
		} catch (Exception e) {
			Log.e("异常", e.toString());
		}
	}

	private void initData() {// 初始化数据
		String Code = ConprationInfoUtil.conpration.getC_OrgCode();
		// Ticket input is the lowercased "code_page_pageCount_time"; with page "1" and pageCount
		// "5" that is "code_1_5_<time>".
		ticket = MD5Utils.getmd5((Code.concat("_").concat(page).concat("_")
				.concat(pageCount) + "_" + time).toLowerCase());
		Code = Base64Encoder.GetEncoded(Code.getBytes());
		String Onepage = Base64Encoder.GetEncoded(page.getBytes());
		String OnepageCount = Base64Encoder.GetEncoded(pageCount.getBytes());

		showRequestDialog();
		// The thread starts before the adapter exists, but its reply is handled on the main thread
		// after initData returns, so adapter is set by then.
		Thread t = new Thread(new GetGiveScoreThread(ScoreActivity.this, handler, Code,
				Onepage, OnepageCount, time, ticket));
		t.start();
		adapter = new GetGiveScoreAdapter(this, scorelist, handler);
		score_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// Pull-down always restarts from page 1, which GetDataTask treats as a full
				// replacement.
				page = "1";
				new GetDataTask().execute(page);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The page is incremented before the bounds check and is not rolled back. For
				// example, with MaxPage "3" and page "3", page becomes "4", no fetch happens, and
				// only the refresh spinner is closed after a second.
				page = (Integer.valueOf(page) + 1) + "";
				// 身份证查询结果后不接全部记录的下一页
				if (!isIDNumResult && Integer.valueOf(page) <= Integer.valueOf(MaxPage)) {

					new GetDataTask().execute(page);
				} else {
					handler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);
				}
			}

		});
		score_list
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {

					}
				});
		// BOTH enables pull-down reload and pull-up paging.
		score_list.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = score_list.getRefreshableView();
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

			}
		});
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);

	}

	/**
	 * Loads one page of all records off the main thread; the string passed to execute is only used
	 * in onPostExecute to detect a page-1 reload.
	 */
	private class GetDataTask extends AsyncTask<String, Void, String[]> {
		private SoapObject soapResult; // 后台取回，在主线程解析进列表

		@Override
		protected String[] doInBackground(String... params) {
			// Builds the ticket from the page field rather than params[0]; callers set page before
			// execute, so the two match.
			String Code = ConprationInfoUtil.conpration.getC_OrgCode();
			ticket = MD5Utils.getmd5((Code.concat("_").concat(page).concat("_")
					.concat(pageCount) + "_" + time).toLowerCase());
			String Onepage = Base64Encoder.GetEncoded(page.getBytes());
			String OnepageCount = Base64Encoder.GetEncoded(pageCount.getBytes());
			Code = Base64Encoder.GetEncoded(Code.getBytes());
			String[] methodNames = { "Code", "page", "pageCount", "time",
					"ticket" };
			Object[] methodValues = { Code, Onepage, OnepageCount, time, ticket };
			SoapService soapService = new SoapService(ScoreActivity.this,
					"http://tempuri.org/", "GetGiveScoreRecords", "",
					methodNames, methodValues);
			try {
				// Any IOException or XmlPullParserException leaves soapResult null, which
				// onPostExecute reports as a network problem.
				soapResult = soapService.LoadResult();

			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

			return params;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// For page "1" a new list object replaces the old one and the ID result flag is
			// cleared; for later pages the new rows are appended to the current list.
			if (result[0].equals("1")) {
				scorelist = new ArrayList<GetGiveScore>();
				isIDNumResult = false;
			}
			if (soapResult != null) {
				parseListResult(soapResult);
			} else {
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
			}
			// The adapter must be handed the list again because page 1 replaced the scorelist
			// reference.
			adapter.setScorelist(scorelist);
			adapter.notifyDataSetChanged();
			handler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 1000);//1 s后发送一个刷新完成的消息
			super.onPostExecute(result);
		}
	}

	/**
	 * Created on the main thread in field initialisation, so every message, including those from
	 * worker threads, is handled on the UI thread.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_COMPLETE:
				score_list.onRefreshComplete();
				break;
			case SUCCESS_QUERY:
				// 成功返回结果
				scorelist.clear();// 清空表
				isIDNumResult = true;
				queryIDNum((SoapObject) msg.obj);
				adapter.notifyDataSetChanged();
				as_IDNum.setText("");
				break;
			case APPLYBACKSCORE:
				// 申请退分
				initApplyBackData(msg.obj.toString());
				break;
			case 33:// 退分结果返回
				applyBackScore((SoapObject) msg.obj);
				break;
			// Timeout, 0 and any unlisted code all dismiss the request dialog and show the network
			// toast.
			case SystemCode.CODE_MSG_CONNECT_TIMEOUT:
			case 0:
			default:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), R.string.jianchawangluo,
						Toast.LENGTH_SHORT).show();
				break;
			case SystemCode.CODE_MSG_SUCCESS:
				// 连接成功返回数据 刷新UI界面
				updateInfo((SoapObject) msg.obj);
				break;
			// Reply of the GetGiveScoreThread started in initData: it fills the list and then
			// closes the request dialog.
			case 25:
				// 列表成功返回
				parseListResult((SoapObject) msg.obj);
				adapter.notifyDataSetChanged();
				mDialog.dismiss();
				break;
			}

		}
	};

	/**
	 * Keeps a single request dialog: any earlier one is dismissed before a new one is created, and
	 * the result handlers rely on mDialog being set here.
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

	private void updateInfo(SoapObject result) {
		try {
			// Status "1" reads only the first element of the data array; "105", "107" and "109"
			// show specific toasts, and any exception shows a generic failure toast.
			String s = result.getProperty(
					new InfoThread().getMethodName() + "Result").toString();
			String json = new String(Base64Decoder.GetDecoded(s));
			JSONObject obj = new JSONObject(json);
			String status = obj.getString("status");
			switch (status) {
			case "1":
				JSONArray array = obj.getJSONArray("data");
				JSONObject jsonObj = (JSONObject) array.get(0);
				AnalyzeData(jsonObj);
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

	/**
	 * Updates the shared conpration total score, persists it through ConprationInfoUtil, and shows
	 * the new quota in the label.
	 */
	private void AnalyzeData(JSONObject jsonObj) throws Exception {
		String cTotalScore = jsonObj.getString("c_TotalScore"); // 剩余赋分计分总额度
		ConprationInfoUtil.conpration.setC_TotalScore(cTotalScore);
		ConprationInfoUtil cInfoUtil = ConprationInfoUtil
				.getInstance(getApplicationContext());
		cInfoUtil.save(ConprationInfoUtil.conpration);
		as_score.setText("可赋分额度" + cTotalScore);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes with the slide-out animation; repeated events go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
