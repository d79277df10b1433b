// Small replacement of OkGo's HttpHeaders (com.lzy.okgo.model), written from this app's callers:
// an ordered name/value map of request headers.
package com.lzy.okgo.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the name/value map; OkGo's static defaults, such as the user-agent and
 * accept-language helpers, are absent.
 */
public class HttpHeaders implements Serializable {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public synchronized void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.toMap());
        }
    }

    public synchronized String get(String key) {
        return headersMap.get(key);
    }

    public synchronized String remove(String key) {
        return headersMap.remove(key);
    }

    public synchronized Set<String> getNames() {
        return new LinkedHashMap<>(headersMap).keySet();
    }

    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headersMap);
    }

    public synchronized String toJSONString() {
        return new JSONObject(headersMap).toString();
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + toMap() + "}";
    }
}
