// Replacement of the JiaoZi player's data source (cn.jzvd), written from this app's callers: the
// urls of one video (key = label, value = url) and the index of the one being played.
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JZDataSource {
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public int currentUrlIndex = 0;
    public String title = "";
    public Map<String, String> headerMap = new HashMap<>();
    public boolean looping = false;

    public JZDataSource(String url) {
        this(url, "");
    }

    public JZDataSource(String url, String title) {
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
    }

    public Object getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) return url;
        }
        return null;
    }
}
