package com.renratra.pnlclass.pnlclass_student.bean.response;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The envelope every API answer comes in, parsed with fastjson:
 * {"success": true, "code": 200, "message": "...", "data": ...}.
 * success says whether the call worked; code is the server's own code (200 when it worked, others
 * name the reason it did not); data is any JSON value, kept as parsed (JSONObject, JSONArray,
 * String, number) until getData/getArrayData convert it.
 */
public class ResponseBean {
    private boolean success;
    /**
     * Reads 0 when the answer has no code.
     */
    private int code;
    private String message;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** data as a clazz, or null when there is none. */
    public <T> T getData(Class<T> clazz) {
        return convert(data, clazz);
    }

    /** data (a JSON array) as a list of clazz, or null when there is none. */
    public <T> List<T> getArrayData(Class<T> clazz) {
        // No data gives null, not an empty list; callers must check.
        if (data == null) {
            return null;
        }
        // A String is taken as JSON text already; anything else is written back to JSON first,
        // then read as a list.
        return JSON.parseArray(data instanceof String ? (String) data : JSON.toJSONString(data), clazz);
    }

    /** A parsed JSON value as the given type: kept if it already is one, else re-read as that type. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        // Only a Class can be tested with isInstance; a generic Type always goes through JSON.
        if (type instanceof Class && ((Class<?>) type).isInstance(value)) {
            return (T) value;
        }
        // Reached only for values that are not Strings (those returned above), so this yields
        // their JSON text, e.g. {"a":1}.
        if (type == String.class) {
            return (T) JSON.toJSONString(value);
        }
        // A String value is parsed as JSON text, e.g. "{\"id\":1}" becomes the target type.
        return JSON.parseObject(value instanceof String ? (String) value : JSON.toJSONString(value), type);
    }
}
