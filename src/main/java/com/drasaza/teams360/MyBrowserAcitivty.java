/*
 * Shows one web page in a WebView under a title bar; onCreate reads the title and address from the
 * intent, and a subclass changes the address only by overriding getUrl.
 */
package com.drasaza.teams360;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 浏览器页面
 */
public class MyBrowserAcitivty extends BaseActivity implements View.OnClickListener {

	public static final String INTENT_KEY_URL = "url";
	public static final String INTENT_KEY_TITLE = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_browser_activity);
		findViewById(R.id.textview_back).setOnClickListener(this);
		String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
		((TextView) findViewById(R.id.textview_title)).setText(title == null ? getString(R.string.app_name) : title);
		WebView webView = findViewById(R.id.KoboBrowser);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getUrl());
	}

	/**
	 * 要打开的地址
	 */
	protected String getUrl() {
		return getIntent().getStringExtra(INTENT_KEY_URL);
	}

	@Override
	public void onClick(View v) {
		// Only the back control is registered, so any click closes the page.
		finish();
	}
}
