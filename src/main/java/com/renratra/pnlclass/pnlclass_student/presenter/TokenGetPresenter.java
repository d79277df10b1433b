/*
 * Caches two upload tokens fetched through UserModel.getQiniuToken: the image token, requested
 * with type 2, and the record token, requested with type 3, each with the time it was stored. A
 * getter returns its cached token when one is present and AppDateUtil.timeCompare with limit 20
 * does not flag it. Otherwise it calls the matching reQuest method, whose success callback
 * refreshes the cache and then hands the token to the ITokenGetInterFace. The cache belongs to the
 * presenter instance, so tokens are reused only across calls on the same instance.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.ITokenGetInterFace;

public class TokenGetPresenter {

    private TokenBean imageToken;
    /**
     * Stored as System.currentTimeMillis() rendered as a string, which is the form timeCompare
     * receives.
     */
    private String getImageTokenTime;

    private TokenBean recordToken;
    private String getRecordTokenTime;

    /**
     * 获取七牛云的图片token
     * @param iTokenGetInterface
     */
    public void getImageToken(ITokenGetInterFace iTokenGetInterface){
        if(imageToken == null || getImageTokenTime == null){
            AppLogUtil.i("没数据,请求一下");
            reQuestToken(iTokenGetInterface, 2);
        }else {
            // The true branch is the one logged as older than 20 minutes, and it fetches the token
            // again.
            if(AppDateUtil.timeCompare(System.currentTimeMillis() + "",  getImageTokenTime, 20)){
                AppLogUtil.i("大于20分钟,需要重新请求");
                reQuestToken(iTokenGetInterface, 2);
            }else {
                AppLogUtil.i("20分钟以内,直接返回");
                iTokenGetInterface.getToken(imageToken);
            }
        }
    }

    public void reQuestToken(final ITokenGetInterFace iTokenGetInterface, int type){
        // Whatever type is passed, a non-null result is cached in the image-token fields. A failed
        // or null response calls getFail and leaves any earlier cache as it was.
        UserModel.getInstance().getQiniuToken(type, new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseFail(String msg) {
                iTokenGetInterface.getFail();
            }

            @Override
            public void onResponseSuccess(TokenBean tokenBean) {
                if(tokenBean != null){
                    getImageTokenTime = System.currentTimeMillis() + "";
                    imageToken = tokenBean;
                    iTokenGetInterface.getToken(imageToken);
                }else {
                    iTokenGetInterface.getFail();
                }
            }
        });
    }


    /**
     * 获取七牛云的record token
     * @param iTokenGetInterface
     */
    public void getRecordToken(ITokenGetInterFace iTokenGetInterface){
        if(recordToken == null || getRecordTokenTime == null){
            AppLogUtil.i("没数据,请求一下");
            reQuestRecordToken(iTokenGetInterface);
        }else {
            if(AppDateUtil.timeCompare(System.currentTimeMillis() + "",  getRecordTokenTime, 20)){
                AppLogUtil.i("大于20分钟,需要重新请求");
                reQuestRecordToken(iTokenGetInterface);
            }else {
                AppLogUtil.i("20分钟以内,直接返回");
                iTokenGetInterface.getToken(recordToken);
            }
        }
    }

    public void reQuestRecordToken(final ITokenGetInterFace iTokenGetInterface){
        // Type 3 is fixed here, and its result fills only the record-token fields, which are kept
        // separate from the image cache.
        UserModel.getInstance().getQiniuToken(3, new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseFail(String msg) {
                iTokenGetInterface.getFail();
            }

            @Override
            public void onResponseSuccess(TokenBean tokenBean) {
                if(tokenBean != null){
                    getRecordTokenTime = System.currentTimeMillis() + "";
                    recordToken = tokenBean;
                    iTokenGetInterface.getToken(recordToken);
                }else {
                    iTokenGetInterface.getFail();
                }
            }
        });
    }


}
