// Small replacement of AgentWeb's AgentWebView (com.just.agentweb), written from this app's
// callers: a plain android.webkit.WebView that can be handed to AgentWeb's builder.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
