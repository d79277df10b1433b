/*
 * Every method here has an empty body, so each call returns immediately with no side effect,
 * whatever arguments it gets, including null. The class gives callers an initialization, identity,
 * profile and tracking API, but that API currently records nothing.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.sensors;

import android.app.Application;

import java.util.Map;

import org.json.JSONObject;

public class SensorsDataUtil {

    public static void initSensorsData(Application app, String SA_SERVER_URL) {
    }


    public static void enableDataCollect() {

    }

    /**
     * 初始化事件公共属性
     */
    private static void initCommonAttributes(Application app) {

    }

    public static void setCommonAttributes(String key,Object value) {

    }

    public static void login(String userId) {

    }

    public static void profileSet(String key, String value){

    }

    public static void profileSetOnce(String key, String value){

    }

    /**
     * All five track overloads differ only in their parameters, and each one does nothing.
     */
    public static void track(String event, Object properties, String trackIdentify){

    }
    public static void track(String event, Object properties, String trackIdentify, Map share){

    }


    public static void track(String event, String param, Object properties, String trackIdentify){

    }

    public static void track(String event, String param, Object properties, String trackIdentify ,Map share){

    }

    /**
     * A JSONObject argument is accepted, but it is never read.
     */
    public static void track(String event, JSONObject jsonObject) {

    }
}
