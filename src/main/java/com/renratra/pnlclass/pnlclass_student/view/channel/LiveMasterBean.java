package com.renratra.pnlclass.pnlclass_student.view.channel;

import java.io.Serializable;

/**
 * 功能：直播主讲人资料（live/getLiveMasterInfo 返回数据），在主讲人资料弹窗中显示
 */
public class LiveMasterBean implements Serializable {
    /**
     * Public fields are filled from the answer. Serializable lets the bean travel whole in an
     * Intent or Bundle.
     */
    public String masterName;
    public String masterHeadicon;
    public String masterGender;
    /**
     * Shown with the "岁" suffix; 0 when the server sends none.
     */
    public int masterAge;
    public String masterAddress;
    //主讲人简介
    public String masterResume;
}
