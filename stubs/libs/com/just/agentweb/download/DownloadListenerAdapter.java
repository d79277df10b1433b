// Small replacement of AgentWeb's DownloadListenerAdapter (com.just.agentweb), written from this
// app's callers: onStart is asked first when a page starts a download; true means it was handled.
package com.just.agentweb.download;

public class DownloadListenerAdapter {
    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                           long contentLength, AgentWebDownloader.Extra extra) {
        return false;
    }
}
