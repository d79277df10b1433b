/*
 * Hooks an expandable text view calls as it picks a display state or a label is tapped.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview;

public interface Callback {
    // 预留内容的回调方法
    void onLoss();

    // 点击收起的回调方法
    void onCollapseClick();

    // 收起的回调方法
    void onCollapse();

    // 点击展开的回调方法
    void onExpandClick();

    // 展开的回调方法
    void onExpand();
}
