package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.ArrayList;

/**
 * One album folder and its pictures.
 */
public class ChoosePhotoFolderListBean {

    public String folderName;
    /**
     * Not Serializable, unlike ChoosePhotoBean; hand the list on, not this bean.
     */
    public ArrayList<ChoosePhotoBean> list;
}
