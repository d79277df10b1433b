/*
 * Saves a do-not-disturb setting on the server. disturbAdd puts each of its nine string arguments
 * into a map under a fixed key and posts it to disturb/add through OkGoUtil.postJava. One shared
 * instance is created on the first getInstance call and reused.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;

public class CommonSetModel {

    //自定义免打扰类型
    public static final String DISTURB = "isturb";
    public static final String IS_ALL_DISTURB ="IsAllDisturb";


    /**
     * Public and not final, so callers can also read or replace it directly; getInstance only
     * creates it when it is null.
     */
    public static CommonSetModel commonSetModel;

    public static CommonSetModel getInstance() {
        if (commonSetModel == null) {
            commonSetModel = new CommonSetModel();
        }
        return commonSetModel;
    }


    /**
     * 添加免打扰设置
     * @param type           shield:全部屏蔽  isDisturb ：时间段
     * @param isDisturb      免打扰:勿扰模式(0=关闭,1=开启)
     * @param timeZone       时区编码
     * @param timeZoneStr    时区名称
     * @param from_hour      来自小时
     * @param from_minute    来自分钟
     * @param to_hour        到小时
     * @param to_minute      到分钟
     * @param timeZoneDesc   时区时间描述
     */
    public void disturbAdd(String type ,String isDisturb,
                           String timeZone,String timeZoneStr,
                           String from_hour,String from_minute,
                           String to_hour,String to_minute,
                           String timeZoneDesc,final DataResponseCallback<String> callback){
        // Null arguments are stored as null values, not skipped; for example, disturbAdd("shield",
        // "1", ...) puts type=shield and isDisturb=1 alongside the time fields.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type",type);
        map.put("isDisturb",isDisturb);
        map.put("timeZone",timeZone);
        map.put("timeZoneStr",timeZoneStr);
        map.put("from_hour",from_hour);
        map.put("from_minute",from_minute);
        map.put("to_hour",to_hour);
        map.put("to_minute",to_minute);
        map.put("timeZoneDesc",timeZoneDesc);
        OkGoUtil.postJava("disturb/add",map,callback);
    }


}
