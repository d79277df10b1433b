/*
 * Sends practice-record requests and fetches an upload token. The three practice methods are
 * asynchronous: they forward a map, or no map, to OkGoUtil.post and report the result through the
 * caller's callback. Token fetching is different: it posts synchronously, reads the whole reply
 * body on the calling thread and parses it with JsonUtil. It then returns a TokenBean, or null on
 * any failure.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.AllPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class PracticeModel {

    /**
     * 个人练琴详情---全部练琴
     *
     * @param map
     * @param dataResponseCallback
     */
    public void allPractice(Map map, DataResponseCallback<AllPracticeBean> dataResponseCallback) {
        // The caller's raw map is forwarded unchanged.
        OkGoUtil.post("practiceCenter/allPractice", map, dataResponseCallback);
    }

    /**
     * 最近练琴详情
     *
     * @param dataResponseCallback
     */
    public void latelyPractice(DataResponseCallback<latelyPracticeBean> dataResponseCallback) {
        // Sends no parameters.
        OkGoUtil.post("practiceCenter/latelyPractice", null, dataResponseCallback);
    }

    /**
     * 删除练琴详情
     *
     * @param map
     * @param dataResponseCallback
     */
    public void deleteLatelyPractice(Map map, DataResponseCallback<String> dataResponseCallback) {
        OkGoUtil.post("practiceCenter/deleteLatelyPractice", map, dataResponseCallback);
    }

    /**
     * 上传文件,获取令牌
     */
    public TokenBean getQiNiuToken(String type){
        // Passes needFlip 0, so the request carries only type and never the flip fields.
        return getQiNiuToken(type,0,"");
    }

    /**
     * 上传文件,获取令牌
     * @param type : 文件类型
     * @param needFlip : 1 时提交翻转相关字段，其他不提交
     * @param filePathName : 文件路径
     * @return 失败时为 null
     */
    public TokenBean getQiNiuToken(String type, int needFlip, String filePathName){
        try {
            Map<String,String> map=new HashMap<>();
            map.put("type",type);
            // Only needFlip equal to 1 adds the two extra keys; every other value, 0 included,
            // leaves them out.
            if(needFlip==1) {//按需提交这两个字段
                map.put("isNeeDFlip", "1");
                map.put("filePathName", filePathName);
            }
            // Blocks until the full body is read. A network error, a null body or unparseable JSON
            // throws, and the catch below turns that into a null return.
            ResponseBean responseBean= JsonUtil.getBean(OkGoUtil.postSync("tripartite/getCostoken",map).body().string(),ResponseBean.class);
            // A reply that parses but reports failure also falls through to null.
            if(responseBean.isSuccess()){
                TokenBean tokenBean=responseBean.getData(TokenBean.class);
                return tokenBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
