/*
 * Runs the login screen: onClick checks both fields and starts a LoginThread, which checks the
 * network, calls WrapperInterFace.login and parses the JSON reply into MyApplication.user. The
 * thread never touches views; it posts what-codes to myHandler, which shows and dismisses the
 * progress dialog, shows toasts and, on success, opens MainBrowserAcitivty with the auth stamp and
 * finishes. Register and forgotten password open MyBrowserAcitivty on fixed pages, and the more
 * button opens MainActivity.
 */
package com.drasaza.teams360;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasaza.teams360.model.User;
import com.drasaza.teams360.net.WrapperInterFace;
import com.drasaza.teams360.utils.Utils;

import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText etAccount;// 账号
	private EditText etPassword;// 密码
	private TextView tvLogin;// 登录
	private TextView tvRegister;// 注册
	private ImageView ivLoginMore;// 更多登录方式
	private TextView tvForgetPassword;// 忘记密码

	/**
	 * Each value selects one case in myHandler.handleMessage.
	 */
	private static final int REFEASH_VIEW = 0x01; // 刷新界面
	private static final int SHOW_PROGRESS_DIALOG = 0x02; // 加载对话框
	private static final int DISMISS_PROGRESS_DIALOG = 0x03; // 取消加载对话框
	private static final int SHOW_TOAST_MESSAGE = 0x04; // 显示toast信息
	private static final int LOGIN_SUCCESS = 0x05; // 登录成功

	private ProgressDialog mProgressDialog;// 加载进度对话框

	/**
	 * Written on the UI thread in onClick and read by LoginThread; a tap while a login runs is
	 * ignored, so they stay as that login read them.
	 */
	private String account = ""; // 登录账号
	private String password = ""; // 登录密码
	private LoginThread loginThread; // 正在进行的登录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_activity);
		initViews();

	}

	/**
	 * Only calls super, whose BaseActivity code unregisters the finish receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 方法描述:初始化控件
	 */
	private void initViews() {
		etAccount = findViewById(R.id.edittext_account);
		etPassword = findViewById(R.id.edittext_password);
		tvLogin = findViewById(R.id.textview_login);
		tvRegister = findViewById(R.id.textview_register);
		ivLoginMore = findViewById(R.id.imageview_more);
		tvForgetPassword = findViewById(R.id.textview_forget_password);
		tvLogin.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
		ivLoginMore.setOnClickListener(this);
		tvForgetPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.textview_login:// 登录
				// A second tap while the thread is alive is dropped, so no second request starts
				// and the fields are not overwritten mid-request.
				if (loginThread != null && loginThread.isAlive()) {
					return;
				}
				account = etAccount.getText().toString();
				password = etPassword.getText().toString();
				// Whitespace-only input passes these checks, because TextUtils.isEmpty tests only
				// for null or zero length.
				if (TextUtils.isEmpty(account)) {
					Utils.showToast(LoginActivity.this, "请输入账号");
					return;
				}
				if (TextUtils.isEmpty(password)) {
					Utils.showToast(LoginActivity.this, "请输入密码");
					return;
				}
				loginThread = new LoginThread();
				loginThread.start();
				break;
			case R.id.textview_register:// 注册
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, MyBrowserAcitivty.class);
				intent.putExtra(MyBrowserAcitivty.INTENT_KEY_URL,
						"http://cloud.portal.example/User/reg.aspx");
				intent.putExtra(MyBrowserAcitivty.INTENT_KEY_TITLE, "注册");
				startActivity(intent);
				break;
			case R.id.textview_forget_password://忘记密码
				Intent intent2 = new Intent();
				intent2.setClass(LoginActivity.this, MyBrowserAcitivty.class);
				intent2.putExtra(MyBrowserAcitivty.INTENT_KEY_URL,
						"http://cloud.portal.example/User/getPassword.aspx");
				intent2.putExtra(MyBrowserAcitivty.INTENT_KEY_TITLE, "忘记密码");
				startActivity(intent2);
				break;
			case R.id.imageview_more:
				Intent intent3 = new Intent();
				intent3.setClass(LoginActivity.this, MainActivity.class);
				startActivity(intent3);
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录线程
	 * 
	 */
	private class LoginThread extends Thread {

		@Override
		public void run() {
			super.run();
			// The dialog is requested first, and both the offline return and the normal end send
			// DISMISS_PROGRESS_DIALOG, so it is always taken down.
			Message msg = new Message();
			msg.what = SHOW_PROGRESS_DIALOG;
			msg.obj = getString(R.string.progress_message_get_data);
			myHandler.sendMessage(msg);
			// Starts as the unknown-error text and is replaced by the connection error, the
			// server's retmsg, an exception message or the success text.
			String message = getString(R.string.error_code_message_unknown);
			try {
				// If the network check itself throws, the exception is only logged and the login
				// is still attempted.
				boolean b = Utils.getNetWorkStatus(LoginActivity.this);
				if (!b) {
					message = getString(R.string.connection_error);
					Message msg2 = new Message();
					msg2.what = SHOW_TOAST_MESSAGE;
					msg2.obj = message;
					myHandler.sendMessage(msg2);
					// Messages run through the same Handler in send order, so the toast appears
					// before the dialog is dismissed.
					myHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			boolean isSuccess = false;
			try {
				// An empty reply, or one without retstatus, leaves isSuccess false and the
				// unknown-error text.
				String result = WrapperInterFace.login(account, password,
						Utils.getDeviceId(LoginActivity.this));//登录接口
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("retstatus")) {
						String status = jsonObject.getString("retstatus");
						// Only a retstatus of "99" counts as success; a reply of
						// {"retstatus":"1","retmsg":"x"} toasts x, and one without retmsg toasts
						// the unknown-error text.
						if ("99".equals(status)) {
							isSuccess = true;
							message = "登录成功!";
							// A new User replaces any earlier one in MyApplication.user, and
							// optString fills absent keys with an empty string.
							MyApplication.user = new User();
							MyApplication.user.setRetStatus(jsonObject
									.optString("retstatus"));
							MyApplication.user.setRetMsg(jsonObject
									.optString("retmsg"));
							MyApplication.user.setUserId(jsonObject
									.optString("UserID"));
							MyApplication.user.setUserName(jsonObject
									.optString("UserName"));
							MyApplication.user.setUserFace(jsonObject
									.optString("UserFace"));
							MyApplication.user.setTrueName(jsonObject
									.optString("TrueName"));
							MyApplication.user.setComName(jsonObject
									.optString("CompName"));
							MyApplication.user.setUrl(jsonObject
									.optString("Url"));
							MyApplication.user.setAuthStamp(jsonObject
									.optString("AuthStamp"));
						} else if (jsonObject.has("retmsg")) {
							message = jsonObject.getString("retmsg");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception without a message keeps the unknown-error text.
				if (e.getMessage() != null) {
					message = e.getMessage();
				}
			}

			Message msg2 = new Message();
			msg2.what = SHOW_TOAST_MESSAGE;
			msg2.obj = message;
			myHandler.sendMessage(msg2);
			// LOGIN_SUCCESS is queued after the toast, so the success text is shown before the
			// next screen opens and this one finishes.
			if (isSuccess) {
				myHandler.sendEmptyMessage(LOGIN_SUCCESS);
			}
			myHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);

		}
	}

	/**
	 * Created while the activity is built on the UI thread, so this Handler runs on the main
	 * looper and does all view work there.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFEASH_VIEW:

				break;
			case SHOW_PROGRESS_DIALOG:
				try {

					// Any dialog still showing is dismissed and dropped first, so repeated logins
					// never stack dialogs.
					if (mProgressDialog != null) {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						mProgressDialog = null;
					}
					mProgressDialog = Utils.getProgressDialog(
							LoginActivity.this, (String) msg.obj);
					mProgressDialog.show();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case DISMISS_PROGRESS_DIALOG:
				try {
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case SHOW_TOAST_MESSAGE:
				try {
					Utils.showToast(LoginActivity.this, msg.obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case LOGIN_SUCCESS:
				try {
					Intent intent2 = new Intent();
					intent2.setClass(LoginActivity.this,
							MainBrowserAcitivty.class);
					// The browser gets MyApplication.URL_PRE as its start URL and the stamp stored
					// by LoginThread; finish then takes the login screen off the back stack.
					intent2.putExtra(MainBrowserAcitivty.INTENT_KEY_URL,
							MyApplication.URL_PRE);
					intent2.putExtra(MainBrowserAcitivty.INTENT_KEY_AUTH_STAMP,MyApplication.user.getAuthStamp());
					startActivity(intent2);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

}
