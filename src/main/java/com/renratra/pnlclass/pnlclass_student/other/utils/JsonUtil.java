package com.renratra.pnlclass.pnlclass_student.other.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具类（fastjson）
 */
public class JsonUtil {

    public static String getJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** The JSON text as a bean; null when the text is empty or not valid JSON for it. */
    public static <T> T getBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
