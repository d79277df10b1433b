/*
 * Overridable title-bar callbacks whose defaults do nothing: right is a no-op and left returns
 * false.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.titlebar;

import android.view.View;

public class IRightButtonClickListener {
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
