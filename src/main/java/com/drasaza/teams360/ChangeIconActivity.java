/*
 * Shows a full-width choice panel docked at the bottom of the screen and ends as soon as one
 * button is tapped. Local picture returns RESULT_OK with changeicon 1, camera returns RESULT_OK
 * with changeicon 2, and cancel returns RESULT_CANCELED. BaseChoosePictureActivity reads that
 * extra for REQUEST_CHANGE_ICON to start the gallery or the camera.
 */
package com.drasaza.teams360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class ChangeIconActivity extends Activity implements View.OnClickListener {

	private Button btnNative;
	private Button btnCamera;
	private Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_icon_activity);
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Display.getWidth gives the screen width in pixels, so the window spans the screen, while
		// the height keeps its layout value.
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		dialogWindow.setAttributes(p);
		initViews();
	}

	/**
	 * 方法描述:初始化控件
	 */
	private void initViews() {
		btnNative = findViewById(R.id.change_icon_native);
		btnCamera = findViewById(R.id.change_icon_camera);
		btnCancel = findViewById(R.id.change_icon_cancel);

		// 设置监听点击事件
		btnNative.setOnClickListener(this);
		btnCamera.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		try {
			Intent data = new Intent();
			switch (v.getId()) {
			case R.id.change_icon_native: // 本地图片
				data.putExtra("changeicon", 1);
				setResult(RESULT_OK, data);
				this.finish();
				break;
			case R.id.change_icon_camera: // 照相机
				data.putExtra("changeicon", 2);
				setResult(RESULT_OK, data);
				this.finish();
				break;
			case R.id.change_icon_cancel: // 取消
				// No extra is set on cancel, and BaseChoosePictureActivity acts only on RESULT_OK.
				this.setResult(RESULT_CANCELED);
				this.finish();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
