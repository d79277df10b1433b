// Stand-in for Huawei push (com.huawei.hms.push) because it needs HMS Core and the vendor push
// service: a pushed message and its data.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    /**
     * Built from a map here, unlike HMS, whose RemoteMessage takes a Bundle.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}
