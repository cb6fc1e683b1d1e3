/*
 * The camera opened in onResume and the holder from surfaceCreated may come in either order, so
 * each side starts the preview only when the other is already present. Frames are requested one at
 * a time through a one-shot callback, which is re-armed after every frame without a code.
 */
package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.drasaza.teams360.R;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 二维码扫描页面: 相机预览画面交给 zxing core 解码, 第一个解出的码以 "result" 返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera camera;
	private SurfaceHolder surfaceHolder;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code_scan);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		if (surfaceHolder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is cleared before stopping and releasing, and the field is set to null
			// so surfaceCreated and onResume can tell no camera is open.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.setOneShotPreviewCallback(this);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Only the luminance plane is used: the first width times height bytes of the frame,
		// uncropped and not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (NotFoundException e) {
			// 这一帧没有二维码, 继续扫描
			camera.setOneShotPreviewCallback(this);
		} finally {
			// Resetting after both a hit and a miss clears the reader's state before the next
			// frame.
			reader.reset();
		}
	}
}
