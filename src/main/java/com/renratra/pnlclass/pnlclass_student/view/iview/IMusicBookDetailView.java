/*
 * Callbacks for a score-list screen: a result bean with a refresh flag, and add success, add
 * failure or a response error.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.ScoreListBean;

public interface IMusicBookDetailView extends IActivity{
    //获取曲谱列表
    void showMusicBookLists( boolean Refresh, ScoreListBean scoreListBean);
    //添加曲谱
    void addSuccess();
    void addError();
    void showResponseError();


}
