/*
 * Portal browser screen whose address is the url extra followed directly by the auth stamp extra.
 */
package com.drasaza.teams360;

/**
 * 登录后的门户页面
 */
public class MainBrowserAcitivty extends MyBrowserAcitivty {

	public static final String INTENT_KEY_AUTH_STAMP = "auth_stamp";

	@Override
	protected String getUrl() {
		return super.getUrl() + getIntent().getStringExtra(INTENT_KEY_AUTH_STAMP);
	}
}
