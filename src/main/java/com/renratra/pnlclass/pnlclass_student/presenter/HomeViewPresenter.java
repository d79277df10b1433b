/*
 * Runs background work for the student home screen: a login-state check and the upload of two
 * local log files. The upload is a chain of steps. First, uploadSWLog asks UserModel for an upload
 * token. The token's arrival then triggers sendSW. Finally, sendSW uploads each non-empty log file
 * through a new QiNiuModel under a key from qiNiuFileKey. A local file is deleted only after its
 * upload succeeds. If the token request fails, the chain stops without any message and the files
 * stay on disk.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.IsLoginBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

/**
 * 描    述：首页学生展示界面的presenter
 */

public class HomeViewPresenter {

    private AppBaseActivity activity;

    public HomeViewPresenter(AppBaseActivity activity) {
        this.activity = activity;
    }

    public void checkUserLoginState() {
        UserModel.getInstance().checkUserIsLogin(new DataResponseCallback<IsLoginBean>() {
            @Override
            public void onResponseSuccess(IsLoginBean isLoginBean) {
                    isLoginBean.getStatus();
            }

            @Override
            public void onResponseFail(String errorMessage) {
            }
        });
    }
    /**
     * Always requests the token with directory argument 5. The uid only shapes the upload keys.
     */
    public void uploadSWLog(String uid){
         getQiniuToken(5,uid);
    }

    /**
     * An upload needs a token, so sendSW runs only from the success callback. A failed token
     * request means no upload is attempted.
     */
    public void getQiniuToken(int dir,String uid){
        UserModel.getInstance().getQiniuToken(dir, new DataResponseCallback<TokenBean>() {
            @Override
            public void onResponseSuccess(TokenBean tokenBean) {
                 sendSW(tokenBean,uid);
            }

            @Override
            public void onResponseFail(String errorMessage) {

            }
        });
    }
    private void sendSW(TokenBean tokenBean,String uid) {
        String str_filePath=AppFileConstants.API_LOG_PATH + "agora"+".txt";
        // A file is uploaded only if it exists and its reported size is above zero, so a missing
        // or empty log sends no request.
        if(AppFileUtil.existsFile(str_filePath)&&AppFileUtil.getFileOrFilesSize(AppFileConstants.API_LOG_PATH + "agora"+".txt",1)>0){
             // An isRTC of 0 selects the IM key prefix for this file.
             String qnFileKey= qiNiuFileKey(uid,0);
             new QiNiuModel().upLoadQiNiuData(str_filePath, qnFileKey, tokenBean, new QiniuUpLoadInterface() {
                 @Override
                 public void getQiniuUploadKey(String qnFileKey, boolean isSuccess) {
                     if(isSuccess){
                         // The file is deleted only after a confirmed upload, so a failed upload
                         // leaves the file in place for a later call.
                         AppFileUtil.removeFile(AppFileConstants.API_LOG_PATH + "agora"+".txt");
                         AppLogUtil.i("声网im日志上传成功");
                     }else{
                         AppLogUtil.i("声网im日志上传失败");
                     }
                 }
             });
        }
        // The second file is checked and uploaded separately from the first file's outcome, using
        // the same token.
        String str_rtc_filePath=AppFileConstants.API_LOG_PATH + "agora_rtc"+".txt";
        if(AppFileUtil.existsFile(str_rtc_filePath)&&AppFileUtil.getFileOrFilesSize(AppFileConstants.API_LOG_PATH + "agora_rtc"+".txt",1)>0){
            // An isRTC of 1 selects the audio/video key prefix for this file.
            String qnFileKey= qiNiuFileKey(uid,1);
            new QiNiuModel().upLoadQiNiuData(str_rtc_filePath, qnFileKey, tokenBean, new QiniuUpLoadInterface() {
                @Override
                public void getQiniuUploadKey(String qnFileKey, boolean isSuccess) {
                    if(isSuccess){
                        AppFileUtil.removeFile(AppFileConstants.API_LOG_PATH + "agora_rtc"+".txt");
                        AppLogUtil.i("声网rtc日志上传成功");
                    }else{
                        AppLogUtil.i("声网rtc日志上传失败");
                    }
                }
            });
        }
    }
    /**
     * Builds the key as prefix + timestamp + "_" + uid, and any non-zero isRTC picks the
     * audio/video prefix. For example, qiNiuFileKey("42", 1) gives
     * "app/android_student/agora/Agora_AudioVideo_" + current timestamp + "_42", and isRTC 0 gives
     * the Agora_IM_ prefix instead. Two calls with the same uid and type within the same timestamp
     * unit give identical keys.
     */
    public String qiNiuFileKey(String uid,int isRTC){
        String timestamp="";
        String typeName="app/android_student/agora/Agora_IM_";
        if(isRTC!=0){
            typeName="app/android_student/agora/Agora_AudioVideo_";
        }
        timestamp=AppDateUtil.getCurrentDate(AppDateUtil.dateFormatY_M_D_H_M_S);
        return typeName+timestamp+"_"+uid;
    }
}
