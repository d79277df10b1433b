/*
 * Holds a bottom dialog's settings: a dismiss listener, whether it is cancelable (true by
 * default), its option list and fixed title and option text sizes.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import java.util.ArrayList;
import java.util.List;

/**Dialog的参数，此类用于保存数据以及用户填入的一些数据。*/
class Paraments3 {
    public IosBottomDialog3.IosBottomDialogDismissListener dismisslistener;

    public boolean cancelable = true;
    public List<Option3> options = new ArrayList<>();
    //标题的字体大小
    public static final int titleSize = 15;
    //选项的字体大小
    public static final int optionTextSize = 17;
    public Paraments3(){}
}
