// Small replacement of AgentWeb's AgentWebDownloader (com.just.agentweb), written from this app's
// callers: only its Extra type (extra download details) is named.
package com.just.agentweb.download;

public interface AgentWebDownloader {
    class Extra {
    }
}
