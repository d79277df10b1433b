/*
 * Holds one member's five status strings, as used by AttributeManagement. The setters treat empty
 * input differently: setCamera and setMicphone store "-1" for null or empty, setHandsup stores
 * "0", and setOnline and setBrush store whatever they are given, null included.
 */
package com.example.miaokecloudbasicandroid.bean;

import android.text.TextUtils;
import android.util.Log;

/**
 * 以下为用户默认状态
 */
public class AttributesChudin {

    String online;//是否在线： 1为离线
    String camera;//视频设备状态 开启的的是 1
    String micphone;//音频设备 1为静音
    String handsup;//是否举手 1为开启
    String brush;//是否允许画笔 0禁止

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
       this.online=online;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        if (!TextUtils.isEmpty(camera)) {
            this.camera = camera;
        } else {
            this.camera = "-1";
        }
    }

    public String getMicphone() {
        return micphone;
    }

    public void setMicphone(String micphone) {
        // Every incoming value is logged, with an extra line when it is "1", before the empty
        // check runs.
        Log.i("AppLogTag", "修改用户麦克风值"+micphone);
        if ("1".equals(micphone)){
            Log.i("AppLogTag", "被修改为静音了");
        }
        if (!TextUtils.isEmpty(micphone)) {
            this.micphone = micphone;
        } else {
            this.micphone = "-1";
        }
    }

    public String getHandsup() {
        return handsup;
    }

    public void setHandsup(String handsup) {
        this.handsup = handsup;
        // Example: setHandsup(null) leaves handsup as "0", while setHandsup("1") keeps "1".
        if (!TextUtils.isEmpty(handsup)){
            this.handsup=handsup;
        }else {
            this.handsup="0";
        }
    }

    public String getBrush() {
        return brush;
    }

    public void setBrush(String brush) {
        this.brush = brush;
    }




}
