/*
 * Drives a points home screen through the shared UserModel instance: home summary, point list,
 * recommended tasks, recommended goods, check-in, and claiming a task's points. The first four use
 * DataResponseCallback and forward a decoded bean, or its rows, to a paired success or failure
 * method on the IPointView. Check-in and claiming use ResponseCallbackTwo instead. They receive
 * the raw ResponseBean so they can inspect its status code before decoding the data as a
 * CheckInBean.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.CheckInBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckInListBean;
import com.renratra.pnlclass.pnlclass_student.bean.GoodsBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointHomeBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecommendTaskBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.view.iview.IPointView;

public class MusicIntegralPresenter {
    private IPointView iPointView;

    public MusicIntegralPresenter(IPointView iPointView) {
        this.iPointView = iPointView;
    }
    //积分首页
    public void GetHomePiont(){
        UserModel.getInstance().getHomePoint(new DataResponseCallback<PointHomeBean>() {
            @Override
            public void onResponseSuccess(PointHomeBean message) {
                iPointView.HomePiontSuccess(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.HomePiontFail(errMsg);
            }
        });
    }
    //积分列表
    public void GetPointList(){
        UserModel.getInstance().getPointList(new DataResponseCallback<CheckInListBean>() {
            @Override
            public void onResponseSuccess(CheckInListBean message) {
                iPointView.PointListSuccess(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.PointListFail(errMsg);
            }
        });
    }
    //获取推荐任务
    public void GetTaskRecommend(){
        UserModel.getInstance().getTaskRecommend(new DataResponseCallback<RecommendTaskBean>() {
            @Override
            public void onResponseSuccess(RecommendTaskBean message) {
                // Only the bean's rows reach the view, not the bean itself.
                iPointView.TaskRecommendSuccess(message.getRows());
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.TaskRecommendFail(errMsg);
            }
        });
    }
    //获取积分商品推荐信息
    public void GetGoodsRecommend(){
        UserModel.getInstance().getGoodscommend(new DataResponseCallback<GoodsBean>() {
            @Override
            public void onResponseSuccess(GoodsBean message) {
                // As with tasks, the goods view receives only getRows() of the bean.
                iPointView.GoodsRecommendSuccess(message.getRows());
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.GoodsRecommendFail(errMsg);
            }
        });
    }
    /**
     * A check-in response counts as success only when its code is exactly 200. Any other code, for
     * example 500, sends the server message and that same code to PointChenkindFail. A request
     * failure reports code 0, so the view can tell a rejected check-in from a failed request.
     */
    public void GetPiont(){
        UserModel.getInstance().getPointCheckin(new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean message) {
                if (message.getCode()==200) {
                    // The data is decoded as CheckInBean only after the code check, so error
                    // responses are never parsed as check-in data.
                    iPointView.PointChenkinSuccess(message.getData(CheckInBean.class));
                }else{
                    iPointView.PointChenkindFail(message.getMessage(),message.getCode());
                }
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.PointChenkindFail(errMsg,0);
            }
        });
    }
    /**
     * Claims the points of a task log, with the same 200 and 0 code handling as GetPiont.
     */
    public void GetPiontAdd(String taskLogId){
        // The taskLogId is the only input and goes to the model unchanged.
        UserModel.getInstance().getPointAdd(taskLogId, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean message) {
                if (message.getCode()==200) {
                    iPointView.PointAddSuccess(message.getData(CheckInBean.class));
                }else{
                    iPointView.PointAddFail(message.getMessage(),message.getCode());
                }
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.PointAddFail(errMsg,0);
            }
        });

    }
}
