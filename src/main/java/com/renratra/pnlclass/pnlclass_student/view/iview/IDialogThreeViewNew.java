package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.MusicItemBean;

import java.util.List;

/**
 * Dialog回调
 */
public interface IDialogThreeViewNew {

    /**
     * 点击按下
     */
    void onSure(List<MusicItemBean> musicList);

    /**
     * 取消
     */
    void cancel();

    /**
     * 关闭
     */
    void onClose();


}
