/*
 * Drives the scan and picture flows end to end under Robolectric. Each helper taps a control or
 * answers a pending request and returns the next request the activity starts, so a test reads as
 * tap, choose, answer, crop. Picked and shot pictures are 640 pixels square and crops 300, so the
 * final bitmap's width shows which file was decoded.
 */
package com.drasaza.teams360;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The camera, gallery and crop apps' part is played here: they write their files, then answer. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndPictureTest {

	/** A picture that the other apps leave, as a real JPEG. */
	private static void jpeg(File file, int size) throws Exception {
		// mkdirs creates the photo or cache folder if it is absent; a new BufferedImage is all
		// zero, so the picture is black.
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	private static IntentForResult tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling the main looper runs work a click posts, so a request started that way is
		// recorded before it is read.
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static IntentForResult answer(Activity activity, IntentForResult request, Intent data) {
		// The result goes to the request's own intent; the returned value is the request the
		// activity starts in answer, or null if it starts none.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Picture manager, then ChangeIconActivity's answer: the gallery (1) or the camera (2). */
	private static IntentForResult choose(Activity activity, IntentForResult chooser, int answer) {
		// 1 and 2 are the values ChangeIconActivity itself returns, as ScreensTest checks.
		assertEquals(BaseChoosePictureActivity.REQUEST_CHANGE_ICON, chooser.requestCode);
		assertEquals(ChangeIconActivity.class.getName(), chooser.intent.getComponent().getClassName());
		return answer(activity, chooser, new Intent().putExtra("changeicon", answer));
	}

	/** The crop request for a picture; the crop app writes crop.jpg and answers. */
	private static void crop(Activity activity, IntentForResult request, Uri picture) throws Exception {
		assertEquals(BaseChoosePictureActivity.PHOTO_CROP_REQUEST, request.requestCode);
		assertEquals("com.android.camera.action.CROP", request.intent.getAction());
		assertEquals(picture, request.intent.getData());
		// The output extra is where the activity will read the crop, so the 300-pixel JPEG is
		// written there before an empty answer.
		File output = new File(((Uri) request.intent.getParcelableExtra("output")).getPath());
		assertEquals(new File(BaseChoosePictureActivity.STORE_CACHE_IMAGE_PATH, "crop.jpg"), output);
		jpeg(output, 300);
		answer(activity, request, new Intent());
	}

	@Test
	public void scanToToast() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The same scan intent is reused at the end to hand CaptureActivity's result back to main.
		IntentForResult scan = tap(main, R.id.textview_scan);
		assertEquals(0x01, scan.requestCode);
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup();
		CaptureActivity capture = controller.get();
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		// Calling each fake holder callback by hand gives CaptureActivity its holder; with the
		// camera opened in onResume, this starts the preview.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(capture);
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A YUV 4:2:0 frame holds width times height luminance bytes plus half as many chroma
		// bytes; 255 everywhere is plain white, with no code to find.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 255);
		// A clone is passed so the white frame can be drawn on below; the miss must keep the
		// activity open and re-arm the one-shot callback that the second frame relies on.
		shadowOf(camera).invokePreviewCallback(frame.clone());
		assertFalse(capture.isFinishing());

		BitMatrix code = new QRCodeWriter().encode("teams360:hello", BarcodeFormat.QR_CODE, 300, 300);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				// The 300 by 300 code is drawn at column 170, row 90 of the luminance plane, dark
				// modules as 0, so the preview must be at least 470 wide and 390 high.
				frame[(y + 90) * size.width + x + 170] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		ShadowActivity shadow = shadowOf(capture);
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());

		// Main toasts the scanned text, and an empty result makes it toast scan_retry instead.
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadow.getResultIntent());
		assertEquals("teams360:hello", ShadowToast.getTextOfLatestToast());
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", ""));
		assertEquals(main.getString(R.string.scan_retry), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryToCropToBitmap() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		IntentForResult gallery = choose(main, tap(main, R.id.textview_picture_manager), 1);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		jpeg(picked, 640);
		IntentForResult crop = answer(main, gallery, new Intent().setData(Uri.fromFile(picked)));
		// Main first copies the picked file byte for byte to temp.jpg in PHOTO_DIR, and the crop
		// then targets that copy, not the picked file.
		File copy = new File(BaseChoosePictureActivity.PHOTO_DIR, "temp.jpg");
		assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(copy.toPath()));
		crop(main, crop, Uri.fromFile(copy));
		assertEquals(300, main.mBitmap.getWidth());
		// A source that does not exist makes the copy helper return false.
		assertFalse(BaseChoosePictureActivity.savaPhotoFromUriToUri(main, Uri.fromFile(new File(picked + ".gone")), Uri.fromFile(copy), false));
	}

	@Test
	public void cameraToCropToBitmap() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		IntentForResult camera = choose(main, tap(main, R.id.textview_picture_manager), 2);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File shot = new File(photo.getPath());
		assertEquals(BaseChoosePictureActivity.PHOTO_DIR, shot.getParentFile());
		// The file already exists when the camera is asked, so main creates it while building the
		// request.
		assertTrue(shot.exists());
		jpeg(shot, 640);
		// The camera answers with no data, so main must use the output Uri it chose, and it crops
		// that same Uri.
		crop(main, answer(main, camera, null), photo);
		assertEquals(300, main.mBitmap.getWidth());
	}

	/**
	 * A bare subclass whose whole screen is an ImageView given to setImageView, to check that the
	 * base class shows the crop in it.
	 */
	public static class AvatarActivity extends BaseChoosePictureActivity {
		ImageView avatar;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			avatar = new ImageView(this);
			setContentView(avatar);
			setImageView(avatar);
		}
	}

	@Test
	public void subclassShowsTheCroppedPictureInItsImageView() throws Exception {
		AvatarActivity activity = Robolectric.setupActivity(AvatarActivity.class);
		// The chooser is started directly with REQUEST_CHANGE_ICON, the request that choose
		// expects and answers.
		activity.startActivityForResult(new Intent(activity, ChangeIconActivity.class),
				BaseChoosePictureActivity.REQUEST_CHANGE_ICON);
		IntentForResult gallery = choose(activity, shadowOf(activity).getNextStartedActivityForResult(), 1);
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
		jpeg(picked, 640);
		IntentForResult crop = answer(activity, gallery, new Intent().setData(Uri.fromFile(picked)));
		crop(activity, crop, Uri.fromFile(new File(BaseChoosePictureActivity.PHOTO_DIR, "temp.jpg")));
		assertNotNull(activity.mBitmap);
		assertEquals(activity.mBitmap, ((BitmapDrawable) activity.avatar.getDrawable()).getBitmap());
		assertEquals(300, activity.mBitmap.getWidth());
	}
}
