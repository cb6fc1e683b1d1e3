/*
 * Process-wide state: the logged-in user and the portal address prefix that a login stamp
 * completes.
 */
package com.drasaza.teams360;

import android.app.Application;

import com.drasaza.teams360.model.User;

public class MyApplication extends Application {

	/**
	 * 登录成功后的用户
	 */
	public static User user;

	/**
	 * 团队门户地址, 登录凭证接在后面
	 */
	public static String URL_PRE = "http://cloud.portal.example/User/Default.aspx?AuthStamp=";
}
