/*
 * One callback that receives a loaded AppraiseBean.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.AppraiseBean;

public interface IAppraiseView {
    void showAppraiseData(AppraiseBean appraiseBean);

}
