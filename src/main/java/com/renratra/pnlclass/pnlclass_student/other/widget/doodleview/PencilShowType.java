/*
 * Integer constants for the drawing modes that DoodleView compares against mMode and outSideMode.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.doodleview;

/**
 * @Description:画笔类型
 */

public class PencilShowType {
    public static final int TYPE_PEN = 1;//画笔模式
    public static final int TYPE_RUBBER = 2;//橡皮擦模式
    public static final int TYPE_OTHER_PEN = 3;//其他画笔模式
}
