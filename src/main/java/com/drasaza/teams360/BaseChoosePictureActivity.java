/*
 * Drives an avatar pick-and-crop flow: onActivityResult reads the choice returned for
 * REQUEST_CHANGE_ICON, starts the gallery or the camera, gets the photo into a file, sends it to a
 * square crop activity, and decodes the cropped file into mBitmap and the ImageView given to
 * setImageView. The steps hand files to each other through the static fields mTempFile and
 * mCurrentPhotoFile, so each result handler reads the file the previous step set. Like
 * BaseActivity, it also finishes itself on the ACTION_FINISH broadcast.
 */
package com.drasaza.teams360;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.drasaza.teams360.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片选择，剪切，保存，处理Activity
 */
public class BaseChoosePictureActivity extends Activity {

	public static String ACTION_FINISH = BaseChoosePictureActivity.class
			.getPackage().getName() + ".action_finish";

	public static String STORE_CACHE_PATH = Environment
			.getExternalStorageDirectory().toString()
			+ "/teams360/storecache/";
	public static String STORE_CACHE_IMAGE_PATH = STORE_CACHE_PATH
			+ "/.images/";

	/**
	 * Stays null until setImageView is called; crop results are then still decoded into mBitmap
	 * but shown nowhere.
	 */
	private ImageView circleImageView; // 展示头像控件
	public Bitmap mBitmap; // 展示图片
	/**
	 * Static, so the camera target outlives the activity instance between doTakePhoto and the
	 * CAMERA_WITH_DATA result.
	 */
	public static File mCurrentPhotoFile;// 照相机拍照得到的图片
	public static final int REQUEST_CHANGE_ICON = 102; // 选择头像
	public static final int PHOTO_PICKED_WITH_DATA = 3021; // 调用系统图库
	public static final int PHOTO_PICKED_WITH_CAMERA_DATA = 3022; // 调用相机拍照
	public static final int CAMERA_WITH_DATA = 3023; // 照相机拍照获取图片
	public static final int PHOTO_CROP_REQUEST = 3024; // 图片剪切
	public static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/DCIM/Camera");

	/**
	 * 头像临时剪切图片
	 */
	public static File mTempFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播接收器
		IntentFilter intentFilter = new IntentFilter(ACTION_FINISH);
		registerReceiver(broadcastReceiverLogout, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除广播接收器
		if (broadcastReceiverLogout != null) {
			unregisterReceiver(broadcastReceiverLogout);
		}
	}

	/**
	 * 接收广播
	 */
	private BroadcastReceiver broadcastReceiverLogout = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				if (ACTION_FINISH.equals(intent.getAction())) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 获得imageView,展示头像
	 * 
	 * @param imageView
	 */
	public void setImageView(ImageView imageView) {
		this.circleImageView = imageView;
	}

	/**
	 * 处理Activity返回数据
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			// Every branch runs only for RESULT_OK, so a cancelled picker, camera or crop leaves
			// mBitmap and the view unchanged.
			if (resultCode == RESULT_OK) {

				switch (requestCode) {
				case REQUEST_CHANGE_ICON:
					// Missing extras throw a NullPointerException that the outer catch logs, and
					// any flag other than 1 or 2 starts nothing.
					int flag = data.getExtras().getInt("changeicon");
					if (flag == 1) { // 调用系统图库
						doPickPhotoFromGallery();
					} else if (flag == 2) { // 调用相机拍照
						doTakePhoto();
					}
					break;
				case PHOTO_PICKED_WITH_DATA:
					if (resultCode != RESULT_OK || data == null)
						return;
					try {
						Uri mTempUri = data.getData();
						if (null != mTempUri) {
							// The picked content URI is first copied into a real file, so the crop
							// activity receives a file URI; deleting and recreating temp.jpg keeps
							// an older copy from being cropped.
							mTempFile = new File(PHOTO_DIR + "/temp.jpg");
							File mParentFile = new File(mTempFile.getParent());
							if (!mParentFile.exists()) {
								mParentFile.mkdirs();
							}
							if (mTempFile.exists()) {
								mTempFile.delete();
							}
							mTempFile.createNewFile();

							Uri mUri = Uri.fromFile(mTempFile);
							// 把选中的图片复制到临时文件; a failed copy opens no crop.
							// doCropPhoto repoints mTempFile at crop.jpg, so the crop result is
							// read from there, not from temp.jpg.
							if (savaPhotoFromUriToUri(this, mTempUri, mUri, false)) {
								doCropPhoto(mUri);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case PHOTO_CROP_REQUEST:
					// The crop app writes into mTempFile and may return no data.
					if (resultCode != RESULT_OK)
						return;
					// decodeFile returns null if the crop app wrote nothing into the empty
					// crop.jpg, and setImageBitmap(null) then clears the view.
					mBitmap = BitmapFactory.decodeFile(mTempFile.toString());
					if (circleImageView != null) {
						circleImageView.setImageBitmap(mBitmap);
					}
					break;
				case CAMERA_WITH_DATA:
					if (resultCode != RESULT_OK)
						return;
					try {
						// The camera wrote into mCurrentPhotoFile through EXTRA_OUTPUT, which is
						// why the result Intent is not read here.
						LogUtils.logDebug("*****camera with data-current photo file exit="
								+ mCurrentPhotoFile.exists());
						Uri uri = Uri.fromFile(mCurrentPhotoFile);
						doCropPhoto(uri);

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case PHOTO_PICKED_WITH_CAMERA_DATA:
					try {
						mBitmap = BitmapFactory.decodeFile(mTempFile.toString());
						if (circleImageView != null) {
							circleImageView.setImageBitmap(mBitmap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 调用相机 拍照
	 */
	protected void doTakePhoto() {
		try {
			// mkdirs creates DCIM/Camera if it is missing, and createNewFile leaves an empty file
			// for the camera to write into.
			PHOTO_DIR.mkdirs();
			// The name is the current time to the second as yyyyMMddHHmmss plus .jpg, which makes
			// 18 characters.
			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
			mCurrentPhotoFile.createNewFile();
			Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CAMERA_WITH_DATA);
			LogUtils.logDebug("****do take photo--mcurrent photo file="
					+ mCurrentPhotoFile.exists());
			LogUtils.logDebug("****paht=" + mCurrentPhotoFile.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取照相机Intent
	 * 
	 * @param f
	 * @return
	 */
	public static Intent getTakePickIntent(File f) {
		// Uri.fromFile gives a file URI, so the camera stores the full-size image in f rather than
		// returning a thumbnail in the result.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	/**
	 * 用当前时间给取得的图片命名
	 * 
	 * @return
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	// /////////////////////////////////////////相册选择//////////////////////////////////////////////////////

	/**
	 * 从相册中取图片
	 * 
	 */
	protected void doPickPhotoFromGallery() {

		try {
			Intent intent = getPhotoPickIntent();
			// Only a missing gallery app is caught; the picked image comes back as
			// PHOTO_PICKED_WITH_DATA with a content URI in getData.
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取系统图库intent
	 * 
	 * @return
	 */
	public Intent getPhotoPickIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * 复制图片内容
	 * 
	 * @param context
	 * @param inputUri
	 * @param outputUri
	 * @param deleteAfterSave
	 *            复制完成后是否删除 inputUri
	 * @return
	 */
	public static boolean savaPhotoFromUriToUri(Context context, Uri inputUri,
			Uri outputUri, boolean deleteAfterSave) {

		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			ContentResolver resolver = context.getContentResolver();

			// The resolver opens the output read-write, which works for the file URI of temp.jpg
			// as well as for content URIs.
			outputStream = resolver.openAssetFileDescriptor(
					outputUri, "rw").createOutputStream();

			inputStream = resolver.openInputStream(inputUri);

			// Copies in 16384-byte chunks: a 40000-byte image takes reads of 16384, 16384 and 7232
			// bytes before read returns -1 and ends the loop.
			byte[] buffer = new byte[16384];
			int len = 0;
			while ((len = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// Both streams are closed on success and on failure; a failure while closing is
				// only logged and does not change the return value.
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			// The delete sits in finally, so with deleteAfterSave set the input is removed even
			// when the copy failed.
			if (deleteAfterSave) {
				context.getContentResolver().delete(inputUri, null, null);
			}
		}
		// Only IOException is caught, so other exceptions from the resolver, such as a
		// SecurityException, reach the caller.
		return true;
	}

	// ////////////////////////////////////////裁剪照片//////////////////////////////////////////////////
	/**
	 * 方法描述:剪切照片
	 * 
	 * @param uri
	 */
	public void doCropPhoto(Uri uri) {
		try {
			// getCropImageIntent repoints mTempFile at crop.jpg before the start; any failure
			// here, including no app for the crop action, is only logged.
			Intent intent = getCropImageIntent(uri);
			this.startActivityForResult(intent, PHOTO_CROP_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 方法描述:调用图片剪辑程序
	 * 
	 * @param photoUri
	 * @return
	 */
	public Intent getCropImageIntent(Uri photoUri) {
		Intent intent = null;
		try {
			// Deleting and recreating crop.jpg gives the crop app an empty target, so an earlier
			// crop is never decoded as this one's result.
			mTempFile = new File(STORE_CACHE_IMAGE_PATH + "crop.jpg");
			File mParentFile = new File(mTempFile.getParent());
			if (!mParentFile.exists()) {
				mParentFile.mkdirs();
			}
			if (mTempFile.exists()) {
				mTempFile.delete();
			}
			mTempFile.createNewFile();

			// The extras ask for a 1:1 selection scaled to 300 by 300 pixels, with face detection
			// turned off.
			intent = new Intent("com.android.camera.action.CROP", null);
			intent.setDataAndType(photoUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("scale", true);
			intent.putExtra("nofacedetection", true);
			// The crop app writes its result here; PHOTO_CROP_REQUEST decodes this file.
			intent.putExtra("output", Uri.fromFile(mTempFile));

			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString()); // 图片格式
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

}
