/*
 * Holds one notice as seven package-private String fields with public accessors: a title, an
 * action code with its URL, and a share flag with share title, content and image. Every value, the
 * two codes included, is a String and is null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class HomeNotice {
	String noticeTitle; //通知标题
	/**
	 * noticeActType
	 1-小乐弹窗
	 2-网址弹窗
	 3-无弹窗
	 */
	String noticeActType;
	String noticeActUrl; //网址
	/**
	 * noticeIsShare
	 0-不分享
	 1-分享
	 */
	String noticeIsShare;
	String noticeShareTitle;   //分享标题
	String noticeShareContent;  //分享内容
	String noticeShareImgUrl;  //分享图标

	public String getNoticeShareTitle() {
		return noticeShareTitle;
	}

	public void setNoticeShareTitle(String noticeShareTitle) {
		this.noticeShareTitle = noticeShareTitle;
	}

	public String getNoticeShareContent() {
		return noticeShareContent;
	}

	public void setNoticeShareContent(String noticeShareContent) {
		this.noticeShareContent = noticeShareContent;
	}

	public String getNoticeShareImgUrl() {
		return noticeShareImgUrl;
	}

	public void setNoticeShareImgUrl(String noticeShareImgUrl) {
		this.noticeShareImgUrl = noticeShareImgUrl;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeActType() {
		return noticeActType;
	}

	public void setNoticeActType(String noticeActType) {
		this.noticeActType = noticeActType;
	}

	public String getNoticeActUrl() {
		return noticeActUrl;
	}

	public void setNoticeActUrl(String noticeActUrl) {
		this.noticeActUrl = noticeActUrl;
	}

	public String getNoticeIsShare() {
		return noticeIsShare;
	}

	public void setNoticeIsShare(String noticeIsShare) {
		this.noticeIsShare = noticeIsShare;
	}
}
