// Stand-in for Tencent IM (com.tencent.imsdk.v2) because the real SDK needs native libraries and
// the IM service: one changed field of a group.
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {
    private final String key, value;

    public V2TIMGroupChangeInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
