package com.renratra.pnlclass.pnlclass_student.other.common.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;

/**
 * 网页跳转处理
 * Web addresses open inside the page's web view; any other scheme (tel:, mailto:, app links) is
 * handed to the app that handles it, started from the given context, else from the AgentWeb's
 * or the page's web view.
 */
public class UserAgentWebViewClient extends WebViewClient {
    private Context context;
    private AgentWeb agentWeb;

    public UserAgentWebViewClient() {
    }

    public UserAgentWebViewClient(Context context) {
        this.context = context;
    }

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // false lets the web view handle the load itself.
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // The starting context is the given context first, then the AgentWeb's web view, then the
        // page's own view.
        Context ctx = context != null ? context
                : agentWeb != null ? agentWeb.getWebCreator().getWebView().getContext() : view.getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because ctx may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app for this scheme: the page stays where it is.
        }
        // true even when no app took the link, so the web view never tries to load a scheme it
        // cannot show.
        return true;
    }
}
