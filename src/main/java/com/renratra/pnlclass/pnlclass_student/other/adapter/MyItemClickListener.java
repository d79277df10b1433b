/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.view.View;

/**
 * ItemClickListener
 * 接口Callback
 */
public interface MyItemClickListener {
    public void onItemClick(View view, int postion);
}
