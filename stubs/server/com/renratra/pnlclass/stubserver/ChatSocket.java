// Part of the stand-in backend (see StubServer): the chat WebSocket (ws://…/chat, AppConfigConstants.CHAT_URL),
// served by okhttp's MockWebServer on a port of its own (the JDK's server can't upgrade a connection). A socket
// opened gets the CONNECT event with a fresh client id; the login frame (url /chat/con-message, role 1, a chat
// token of the store's chatClientTokens, the uuid of a chat user) binds that client id to the uuid; a heartbeat
// (/chat/heart-beat, same uuid) keeps the binding, which lapses LAPSE_MS after the last of them;
// message/link-close-con and a closed socket drop it. A refused login closes the socket (4001). push sends an
// event to the sockets bound to a uuid (SupportPaths' adviser route). One per StubServer: a restart starts anew.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

final class ChatSocket {
    /** A binding with no login or heartbeat frame for this long (three of the app's 50 s heartbeats) lapses. */
    static final long LAPSE_MS = 150_000;

    private final StubServer server;
    private final MockWebServer web = new MockWebServer();
    /** Open sockets by client id; the uuid each client id is bound to, and when its last frame came. */
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, String> bound = new HashMap<>();
    private final Map<String, Long> seen = new HashMap<>();

    ChatSocket(StubServer server) {
        this.server = server;
    }

    /** Listens on this port of 127.0.0.1 (0: a free one); upgrades GET /chat, answers 404 to the rest. */
    void start(int port) throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean upgrade = "/chat".equals(request.getPath()) && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"));
                return upgrade ? new MockResponse().withWebSocketUpgrade(new Client()) : new MockResponse().setResponseCode(404);
            }
        });
        web.start(InetAddress.getLoopbackAddress(), port);
    }

    String url() {
        return "ws://127.0.0.1:" + web.getPort() + "/chat";
    }

    /** Stops listening and closes the open sockets (their bindings drop). */
    void stop() {
        try {
            web.shutdown();
        } catch (IOException e) {
            StubServer.log("chat: " + e);
        }
    }

    /** The server's end of one socket. */
    private final class Client extends WebSocketListener {
        private final String id = UUID.randomUUID().toString().replace("-", "");

        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (server) {
                sockets.put(id, ws);
            }
            StubServer.log("chat: socket " + id + " open");
            ws.send(event("CONNECT", new JSONObject().fluentPut("client_id", id)));
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (server) {
                frame(id, ws, text);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            drop(id);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            drop(id);
        }
    }

    /** The login frame binds the client id to its uuid, a heartbeat of that uuid keeps the binding. */
    private void frame(String id, WebSocket ws, String text) {
        JSONObject f;
        try {
            f = JSON.parseObject(text);
        } catch (RuntimeException e) {
            f = null;
        }
        String url = f == null ? "" : String.valueOf(f.get("url")), uuid = f == null ? "" : String.valueOf(f.get("uuid"));
        if ("/chat/con-message".equals(url) && sockets.containsKey(id)) {
            if (f.getIntValue("role") != 1 || !known(uuid)
                    || !server.store.getJSONArray("chatClientTokens").contains(f.getString("chat_token"))) {
                StubServer.log("chat: login of socket " + id + " refused: " + text);
                ws.close(4001, "login refused");
                return;
            }
            bound.put(id, uuid);
            seen.put(id, System.currentTimeMillis());
            StubServer.log("chat: socket " + id + " bound to " + uuid);
        } else if ("/chat/heart-beat".equals(url) && uuid.equals(bound.get(id))) {
            seen.put(id, System.currentTimeMillis());
        } else {
            StubServer.log("chat: frame of socket " + id + " ignored: " + text);
        }
    }

    /** Sends the event to each socket bound to uuid (a lapsed binding is closed instead); answers how many it reached. */
    int push(String uuid, String event) {
        int reached = 0;
        for (String id : new ArrayList<>(bound.keySet())) {
            if (!uuid.equals(bound.get(id))) {
                continue;
            }
            if (System.currentTimeMillis() - seen.get(id) > LAPSE_MS) {
                close(id, "heartbeat lapsed");
            } else if (sockets.get(id).send(event)) {
                reached++;
            }
        }
        return reached;
    }

    /** Drops the client's binding and closes its socket (message/link-close-con). */
    void close(String id, String reason) {
        WebSocket ws;
        synchronized (server) {
            ws = sockets.get(id);
            drop(id);
        }
        if (ws != null) {
            ws.close(1000, reason);
        }
    }

    private void drop(String id) {
        synchronized (server) {
            sockets.remove(id);
            bound.remove(id);
            seen.remove(id);
        }
    }

    /** How many sockets are bound to this uuid. */
    int boundTo(String uuid) {
        int n = 0;
        for (String u : bound.values()) {
            n += u.equals(uuid) ? 1 : 0;
        }
        return n;
    }

    /** Whether uuid names a chat user of the store. */
    boolean known(String uuid) {
        for (Object o : server.store.getJSONArray("chatUsers")) {
            if (((JSONObject) o).getString("uuid").equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /** An event of the socket as the app parses it: {"event", "response"}. */
    static String event(String name, JSONObject response) {
        return new JSONObject(true).fluentPut("event", name).fluentPut("response", response).toJSONString();
    }
}
