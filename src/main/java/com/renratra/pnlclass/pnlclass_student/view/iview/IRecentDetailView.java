/*
 * Callbacks that give a view a recent-curriculum detail or a load-failure message, and report an
 * import's success or failure message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.RecentCurriculum;

public interface IRecentDetailView {
    void showRecentDetail(RecentCurriculum recentCurriculum);
    void showLoadFail(String msg);
    void importSuccess(String msg);
    void importFail(String msg);
}
