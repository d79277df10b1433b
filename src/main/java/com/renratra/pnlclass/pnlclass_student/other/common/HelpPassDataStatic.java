/*
 * Static photo lists shared between screens; they stay null until some caller assigns them.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;

import java.util.ArrayList;

public class HelpPassDataStatic {
    public static ArrayList<ChoosePhotoBean> arrayList;
    public static ArrayList<ChoosePhotoBean> imgList;//相册资源列表.用于其它界面使用.
}
