package com.renratra.pnlclass.pnlclass_student.bean.home;

/**
 * @Description :活动浏览次数接口
 */

public class HomeAddUserActivityRecord {
}
