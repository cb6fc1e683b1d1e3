/*
 * A menu screen whose buttons open the phone dialer, a QR scanner, the contacts list, an
 * icon-chooser screen and an in-app browser page, and which routes each returned activity result
 * by its request code. onClick starts the activities, and onActivityResult handles what they
 * return. For the icon, the flow runs from chooser to gallery or camera, then to crop, then
 * decodes the cropped file into mBitmap. These photo steps share mTempFile, mCurrentPhotoFile and
 * mBitmap with the base class. Two private helpers broadcast launcher intents that add or remove a
 * call shortcut.
 */
package com.drasaza.teams360;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Contacts;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.CaptureActivity;
import com.drasaza.teams360.utils.LogUtils;
import com.drasaza.teams360.utils.Utils;

import java.io.File;

public class MainActivity extends BaseChoosePictureActivity implements View.OnClickListener {
	/**
	 * Launcher broadcast actions. addCallShortcut sends the first and deleteCallShortcut sends the
	 * second.
	 */
	public static final String SHORTCUT_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	public static final String SHORTCUT_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";
	private TextView tvBack, tvTitle;

	private TextView tvQuickDial, tvContact, tvPictureManager, tvUpdate,
			tvOfficalSite, tvSancer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		initViews();
	}

	private void initViews() {
		tvBack = findViewById(R.id.textview_back);
		tvTitle = findViewById(R.id.textview_title);
		tvBack.setOnClickListener(this);
		tvTitle.setText("企业工具");
		tvQuickDial = findViewById(R.id.textview_quick_dial);
		tvSancer = findViewById(R.id.textview_scan);
		tvContact = findViewById(R.id.textview_contact);
		tvPictureManager = findViewById(R.id.textview_picture_manager);
		tvUpdate = findViewById(R.id.textview_update);
		tvOfficalSite = findViewById(R.id.textview_offical_site);
		tvQuickDial.setOnClickListener(this);
		tvSancer.setOnClickListener(this);
		tvContact.setOnClickListener(this);
		tvPictureManager.setOnClickListener(this);
		tvOfficalSite.setOnClickListener(this);
		tvUpdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An exception thrown while starting any of these activities is caught and printed, so a
		// tap never crashes the screen. One example is when no app handles the dial or contacts
		// intent.
		try {
			switch (v.getId()) {
			case R.id.textview_quick_dial:
				Intent mIntent = new Intent();
				mIntent.setAction(Intent.ACTION_DIAL);
				startActivity(mIntent);
				break;
			case R.id.textview_scan:
				Intent intent = new Intent();
				intent.setClass(this, CaptureActivity.class);
				// Request code 0x01 is matched by the scan case in onActivityResult, which reads
				// the "result" extra.
				startActivityForResult(intent, 0x01);
				break;
			case R.id.textview_contact:
				Intent contactIntent = new Intent(Intent.ACTION_VIEW);
				contactIntent.setData(Contacts.People.CONTENT_URI);
				startActivity(contactIntent);
				break;
			case R.id.textview_picture_manager:
				Intent chooseIntent = new Intent();
				chooseIntent.setClass(this, ChangeIconActivity.class);
				// This request code must match the REQUEST_CHANGE_ICON case, which then opens the
				// gallery or the camera.
				startActivityForResult(chooseIntent, REQUEST_CHANGE_ICON);
				break;
			case R.id.textview_offical_site:
				Intent siteIntent = new Intent();
				siteIntent.setClass(this, MyBrowserAcitivty.class);
				// The browser screen gets the page address and title from these two extras.
				siteIntent.putExtra(MyBrowserAcitivty.INTENT_KEY_URL,
						"http://www.company.example/");
				siteIntent.putExtra(MyBrowserAcitivty.INTENT_KEY_TITLE, "官方网站");
				startActivity(siteIntent);
				break;
			case R.id.textview_back:
				finish();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unused")
	private void addCallShortcut() {
		// The shortcut launches a call intent, and the launcher is told not to create a second
		// copy.
		Intent shortcutIntent = new Intent(SHORTCUT_INSTALL);

		// 名字
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "MyCall");

		// 图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				MainActivity.this, android.R.drawable.ic_menu_call);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		// 不允许重复创建
		shortcutIntent.putExtra("duplicate", false);

		// 执行的动作
		Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel://10010"));

		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent2);

		// 发送广播
		sendBroadcast(shortcutIntent);

		Toast.makeText(MainActivity.this, "创建打电话快捷方式成功",
				Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("unused")
	private void deleteCallShortcut() {
		Intent shortcut = new Intent(SHORTCUT_UNINSTALL);

		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "MyCall");

		// The removal broadcast uses the same shortcut name and call intent as addCallShortcut.
		Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel://10010"));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent2);

		sendBroadcast(shortcut);

		Toast.makeText(MainActivity.this, "删除打电话快捷方式成功",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			LogUtils.logDebug("*****life supermarket onActivity result="
					+ resultCode + "-" + requestCode);
			Uri mTempUri;
			// Every result other than RESULT_OK is ignored, so a cancelled scan, chooser, pick,
			// photo or crop does nothing.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 0x01:
					String result = data.getExtras().getString("result");
					// An empty or null scan result shows the retry toast. Any other text is shown
					// as the toast itself.
					if (TextUtils.isEmpty(result)) {
						Utils.showToast(MainActivity.this,
								getString(R.string.scan_retry));
					} else {
						Utils.showToast(MainActivity.this, result);
					}
					break;
				case REQUEST_CHANGE_ICON:
					// The chooser returns 1 for gallery and 2 for camera. Any other value starts
					// nothing, including 0, which getInt returns when the extra is absent.
					int returnresult = data.getExtras().getInt("changeicon");

					if (returnresult == 1) {
						doPickPhotoFromGallery();
					} else if (returnresult == 2) {
						doTakePhoto();
					}
					break;
				case PHOTO_PICKED_WITH_DATA:
					if (resultCode == RESULT_OK && null != data) {
						try {
							mTempUri = data.getData();
							if (null != mTempUri) {

								// choose from photos
								mTempFile = new File(PHOTO_DIR + "/temp.jpg");
								File mParentFile = new File(
										mTempFile.getParent());
								if (!mParentFile.exists()) {
									mParentFile.mkdirs();
								}

								if (mTempFile.exists()) {
									mTempFile.delete();
								}
								mTempFile.createNewFile();

								Uri mUri = Uri.fromFile(mTempFile);
								// Cropping works on the local copy, not on the gallery URI; a
								// failed copy opens no crop.
								if (savaPhotoFromUriToUri(this, mTempUri, mUri,
										false)) {
									doCropPhoto(mUri);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					break;
				case CAMERA_WITH_DATA:
					if (resultCode == RESULT_OK) {
						try {
							LogUtils.logDebug("*****camera with data-current photo file exit="
									+ mCurrentPhotoFile.exists());
							// The crop is started from the file held in mCurrentPhotoFile rather
							// than from anything in data.
							doCropPhoto(Uri.fromFile(mCurrentPhotoFile));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case PHOTO_CROP_REQUEST:
					if (resultCode == RESULT_OK) {
						// The cropped output is read back from mTempFile, and decodeFile leaves
						// mBitmap null if the file cannot be decoded.
						mBitmap = BitmapFactory.decodeFile(mTempFile
								.toString());
					}
					break;
				case PHOTO_PICKED_WITH_CAMERA_DATA:
					try {
						// The image is read from mTempFile the same way as in the crop case, with
						// any exception printed instead of passed on.
						mBitmap = BitmapFactory.decodeFile(mTempFile
								.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// This outer catch also covers the scan and chooser cases, which read extras without a
			// local handler.
			e.printStackTrace();
		}
	}
}
