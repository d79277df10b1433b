/*
 * Three success and failure callback pairs for a points detail view: the detail bean, a
 * points-time bean and a points profile bean, each failure carrying an error string.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.PointDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointProfileBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointsTimeBean;

public interface IpointDetailView {
    void showPointDetailSuccess(PointDetailBean pointDetailBean);

    void showPointDetailFail(String error);

    void showSuccess(PointsTimeBean time);

    void showFail(String error);

    void PointProfileSuccess(PointProfileBean bean);
    void PointProfileFail(String error);


}
