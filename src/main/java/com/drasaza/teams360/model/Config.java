/*
 * Holds a set of string settings as a serializable bean. Each field is read and written only
 * through its getter and setter pair, with no checks on the value, and toString renders most of
 * the fields as one log line.
 */
package com.drasaza.teams360.model;

import java.io.Serializable;

/**
 * 配置信息
 *
 */
public class Config  implements Serializable{
	
	private String led;//下载灯信号
	private String szLopic;//锁定主题
	private String szUpdate;//更新主题
	private String szDown;//下载主题
	private String showModel;//播放模式
	private String video;//本地视频文件名
	private String httpUrl;//http地址
	private String onLineVideo;//在线的视频名
	private String subtitle;
	private String empth;
	private String restar;

	public String getLed() {
		return led;
	}
	public void setLed(String led) {
		this.led = led;
	}
	public String getSzLopic() {
		return szLopic;
	}
	public void setSzLopic(String szLopic) {
		this.szLopic = szLopic;
	}
	public String getSzUpdate() {
		return szUpdate;
	}
	public void setSzUpdate(String szUpdate) {
		this.szUpdate = szUpdate;
	}
	public String getSzDown() {
		return szDown;
	}
	public void setSzDown(String szDown) {
		this.szDown = szDown;
	}
	public String getShowModel() {
		return showModel;
	}
	public void setShowModel(String showModel) {
		this.showModel = showModel;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	public String getHttpUrl() {
		return httpUrl;
	}
	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}
	public String getOnLineVideo() {
		return onLineVideo;
	}
	public void setOnLineVideo(String onLineVideo) {
		this.onLineVideo = onLineVideo;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getEmpth() {
		return empth;
	}
	public void setEmpth(String empth) {
		this.empth = empth;
	}
	public String getRestar() {
		return restar;
	}
	/**
	 * The parameter named restart is stored in the field restar, which getRestar reads back.
	 */
	public void setRestar(String restart) {
		this.restar = restart;
	}
	@Override
	public String toString(){
		// Builds one comma-separated line that starts with ***. For example, led set to 1 and
		// everything else null gives "***led=1,szlopic=null,szupdate=null,...,restar=null". The
		// fields video, httpUrl and onLineVideo are left out, and empth is printed under the label
		// empty.
		return "***led="+(led==null?"null":led)+
				",szlopic="+(szLopic==null?"null":szLopic)+
				",szupdate="+(szUpdate==null?"null":szUpdate)+
				",szdown="+(szDown==null?"null":szDown)+
				",showModel="+(showModel==null?"null":showModel)+
				",subtitle="+(subtitle==null?"null":subtitle)+
				",empty="+(empth==null?"null":empth)+
				",restar="+(restar==null?"null":restar);
	}
}
