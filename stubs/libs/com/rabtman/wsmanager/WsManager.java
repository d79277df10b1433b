// Small replacement of the WsManager websocket helper (com.rabtman.wsmanager), written from this
// app's callers: one okhttp3 WebSocket to wsUrl, its events passed to a WsStatusListener on the
// main looper, with optional reconnects after a failure.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps one current okhttp WebSocket. setConnected drops events from any socket that connect() has
 * since replaced, and listener calls are posted to the main looper. After the current socket
 * fails, connect() runs again 5 s later, as long as needReconnect is set and stopConnect() has not
 * been called.
 */
public class WsManager {
    private static final long RECONNECT_DELAY_MS = 5000;

    private final String wsUrl;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile WsStatusListener listener;
    private WebSocket webSocket;
    private boolean connected;
    private boolean stopped;
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            WsStatusListener l = listener;
            if (l != null) l.onReconnect();
            connect();
        }
    };

    private WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
        client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isWsConnected() {
        return connected;
    }

    public synchronized void startConnect() {
        stopped = false;
        connect();
    }

    public synchronized void stopConnect() {
        stopped = true;
        handler.removeCallbacks(reconnect);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
        }
        connected = false;
    }

    public synchronized boolean sendMessage(String text) {
        return connected && webSocket.send(text);
    }

    public synchronized boolean sendMessage(ByteString bytes) {
        return connected && webSocket.send(bytes);
    }

    private synchronized void connect() {
        if (stopped) return;
        if (webSocket != null) webSocket.cancel();
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (setConnected(ws, true)) deliver(l -> l.onOpen(response));
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                deliver(l -> l.onMessage(text));
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                deliver(l -> l.onMessage(bytes));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
                deliver(l -> l.onClosing(code, reason));
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                setConnected(ws, false);
                deliver(l -> l.onClosed(code, reason));
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (!setConnected(ws, false)) return;
                deliver(l -> l.onFailure(t, response));
                synchronized (WsManager.this) {
                    if (needReconnect && !stopped) handler.postDelayed(reconnect, RECONNECT_DELAY_MS);
                }
            }
        });
    }

    /** Records the state of the current socket; false for events of a socket already replaced. */
    private synchronized boolean setConnected(WebSocket ws, boolean value) {
        if (ws != webSocket) return false;
        connected = value;
        return true;
    }

    private interface Event {
        void send(WsStatusListener listener);
    }

    private void deliver(final Event event) {
        handler.post(() -> {
            WsStatusListener l = listener;
            if (l != null) event.send(l);
        });
    }

    public static class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient client;

        /**
         * The context is ignored in this stub; the library's WsManager keeps it to check the
         * network state before reconnecting.
         */
        public Builder(Context context) {
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
