package com.example.miaokecloudbasicandroid.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON工具 (fastjson). The readers answer null for text that is empty or does not parse as the
 * asked type, so callers check for null instead of catching.
 */
public class JsonTools {

    public static String getJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T getBean(String json, Class<T> clazz) {
        // Any parse failure, a type mismatch included, is swallowed and answered as null, the same
        // as empty text.
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getBeanList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A JSON array of objects as a list of maps whose values are read as clazz, e.g.
     * [{"x":0.1,"y":0.2}] with float.class gives maps of Float.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<Map<String, T>> getListMap(String json, Class<T> clazz) {
        try {
            // parseArray answers null for empty text, so that case returns null rather than an
            // empty list.
            JSONArray array = JSON.parseArray(json);
            if (array == null) {
                return null;
            }
            List<Map<String, T>> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                // A null element makes object null and keySet throws; the catch then turns the
                // whole result into null.
                JSONObject object = array.getJSONObject(i);
                // LinkedHashMap keeps the keys in the order the object yields them.
                Map<String, T> map = new LinkedHashMap<>();
                for (String key : object.keySet()) {
                    // A value that cannot be converted to clazz fails the whole call.
                    map.put(key, object.getObject(key, clazz));
                }
                list.add(map);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
