/*
 * Holds a single int flag with plain accessors, and an instance whose setter was never called
 * reads 0, the first documented case.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class EvaluateSucceedBean {
    /**
     * 0：表示不显示固定单位上课类型 点击进去的是弹框选择上课类型页面
     * 1：表示固定单位上课类型为小灵通网课 点击进去的是小灵通网课的下单页面
     */

    private int isShowFixedButton;

    public int getIsShowFixedButton() {
        return isShowFixedButton;
    }

    public void setIsShowFixedButton(int isShowFixedButton) {
        this.isShowFixedButton = isShowFixedButton;
    }

}
