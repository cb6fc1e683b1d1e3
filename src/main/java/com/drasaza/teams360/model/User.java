/*
 * Fields of a successful login reply; being Serializable, an instance can be put into an Intent or
 * Bundle, and only the auth stamp can be read back.
 */
package com.drasaza.teams360.model;

import java.io.Serializable;

/**
 * 登录用户信息
 *
 */
public class User implements Serializable {

	private String retStatus;//返回状态
	private String retMsg;//返回信息
	private String userId;//用户ID
	private String userName;//用户名
	private String userFace;//头像
	private String trueName;//真实姓名
	private String comName;//公司名称
	private String url;//地址
	/**
	 * Appended to MyApplication.URL_PRE to form the portal address; the login test expects 32
	 * characters.
	 */
	private String authStamp;//登录凭证

	public void setRetStatus(String retStatus) {
		this.retStatus = retStatus;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getAuthStamp() {
		return authStamp;
	}
	public void setAuthStamp(String authStamp) {
		this.authStamp = authStamp;
	}
}
