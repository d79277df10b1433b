/*
 * Holds a total and an unread message count as plain ints, 0 until set, with no check that unread
 * stays within total.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class HomeMsgBean {
	private int allCount;
	private int unreadCount;

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
