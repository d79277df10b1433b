/*
 * Maps the ROM name from RomUtil to an IPushClient class and instantiates it by reflection. Only
 * the GETUI entry is registered.
 */
package com.renratra.pnlclass.push.utils;

import com.renratra.pnlclass.push.getui.GTPushClient;
import com.renratra.pnlclass.push.inter.IPushClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送工厂
 * 按当前 ROM 名称选择对应的推送实现
 */
public class PushClientFactory {
    private static final Map<String, Class<?>> CLIENTS = new HashMap<String, Class<?>>() {{
        put(RomUtil.ROM_GETUI, GTPushClient.class);       // 个推
    }};

    public static IPushClient create() {
        Class<?> cls = CLIENTS.get(RomUtil.getName());
        if (cls == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-arg constructor. Any failure is printed and
            // returns null, the same result as an unmapped ROM.
            Object devObj = cls.newInstance();
            return (IPushClient) devObj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
