/*
 * Declares success and failure callback pairs for a points screen: check-in, the check-in list,
 * home point details, recommended tasks, recommended goods and adding an exchange. Task and goods
 * recommendations arrive as plain row lists rather than wrapping beans.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.CheckInBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckInListBean;
import com.renratra.pnlclass.pnlclass_student.bean.GoodsRows;
import com.renratra.pnlclass.pnlclass_student.bean.PointHomeBean;
import com.renratra.pnlclass.pnlclass_student.bean.RowsBean;

import java.util.List;

public interface IPointView {
    /**
     * 签到
     */
    void PointChenkinSuccess(CheckInBean checkInBean);

    /**
     * Besides the message, this failure and PointAddFail also carry an integer code.
     */
    void PointChenkindFail(String error ,int code);


    /**
     * 签到列表
     */
    void PointListSuccess(CheckInListBean checkInListBean);

    void PointListFail(String error );
    /**
     * 首页积分详情
     */
    void HomePiontSuccess(PointHomeBean pointDetailBean);

    void HomePiontFail(String error );

    /**
     * 任务推荐列表
     */
    void TaskRecommendSuccess(List<RowsBean> rows);

    void TaskRecommendFail(String error );

    /**
     * 商品推荐列表
     */
    void GoodsRecommendSuccess( List<GoodsRows> rows);
    void GoodsRecommendFail(String error );

    //添加兑换列表
    void PointAddSuccess(CheckInBean checkInBean);

    void PointAddFail(String error ,int code);




}
