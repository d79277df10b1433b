/*
 * Callbacks that deliver a fetched token bean, or a failure with no detail.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;

public interface ITokenGetInterFace {

    public void  getToken(TokenBean tokenBean);
    public void  getFail();
}
