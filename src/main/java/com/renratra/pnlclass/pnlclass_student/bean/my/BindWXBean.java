package com.renratra.pnlclass.pnlclass_student.bean.my;

/**
 * @Description :绑定微信
 */

public class BindWXBean {
}
