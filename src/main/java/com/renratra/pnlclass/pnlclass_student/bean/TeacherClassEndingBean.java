/*
 * Holds class completion figures: a double rate, int counts and a total, and a remark string, each
 * set and read through plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class TeacherClassEndingBean {
	
	
	/**
	 * The rate is stored as given; nothing here derives it from total or the counts, so a caller
	 * changing the counts must also set the rate.
	 */
	private double classEndingRate;                    //直播课完成率
	private int sickLeaveCount;                         //病假
	private int emergencyLeaveCount;                    //事假
	private int absentForReasonsCount;                  //无故旷课
	private int total;                                  //总的课程
	/**
	 * timeRemark is a free string with no format check, and it is null until set.
	 */
	private String timeRemark;
	
	public double getClassEndingRate() {
		return classEndingRate;
	}
	public void setClassEndingRate(double classEndingRate) {
		this.classEndingRate = classEndingRate;
	}
	public int getSickLeaveCount() {
		return sickLeaveCount;
	}
	public void setSickLeaveCount(int sickLeaveCount) {
		this.sickLeaveCount = sickLeaveCount;
	}
	public int getEmergencyLeaveCount() {
		return emergencyLeaveCount;
	}
	public void setEmergencyLeaveCount(int emergencyLeaveCount) {
		this.emergencyLeaveCount = emergencyLeaveCount;
	}
	public int getAbsentForReasonsCount() {
		return absentForReasonsCount;
	}
	public void setAbsentForReasonsCount(int absentForReasonsCount) {
		this.absentForReasonsCount = absentForReasonsCount;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public String getTimeRemark() {
		return timeRemark;
	}
	public void setTimeRemark(String timeRemark) {
		this.timeRemark = timeRemark;
	}
	
}
