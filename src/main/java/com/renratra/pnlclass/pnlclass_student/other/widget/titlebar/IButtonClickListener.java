/*
 * Callback base with empty defaults: right does nothing, left returns false; subclasses override
 * either.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.titlebar;

import android.view.View;

public class IButtonClickListener {
    /**
     * 右边按钮
     */
    public void right(View view){

    }

    /**
     * 左边按钮
     */
    public boolean left(View view){
        return false;
    }

}
