package com.renratra.pnlclass.pnlclass_student.bean.home;

/**
 * @Description :点击了新获得的奖章列表中（点击了弹框中的未知晓按钮，或者点击了取消按钮）
 */

public class ClickMedalNotClickLIstBean {
}
