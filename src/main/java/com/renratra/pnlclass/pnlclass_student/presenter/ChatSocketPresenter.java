/*
 * Opens a WebSocket to the chat server and runs its handshake: a text message containing "CONNECT"
 * yields a client id, which is stored and answered with a connect message for the user. Every text
 * message is also handed to the IChatSocket listener, and open, close and failure events become
 * connectSuccess or connectFail calls on it. The stored client id is shared with the close paths,
 * which tell the server through ChatModel that this client has gone. connectService must run
 * before startConnect or sendHeartBeat, because it creates the socket manager they send through.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.bean.chatsocket.ChatConnectBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClientIdWebEntity;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.IChatSocket;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

public class ChatSocketPresenter {

    private WsManager wsManager;

    /**
     * Null until the server's CONNECT message is parsed. The close calls pass it on as it stands,
     * even if it is still null.
     */
    private String clientId;

    private String userUuid;

    private Context context;

    public IChatSocket IChatSocket;

    public ChatSocketPresenter(Context context, IChatSocket IChatSocket, String userUuid) {
        this.IChatSocket = IChatSocket;
        this.context = context;
        this.userUuid = userUuid;
    }

    /**
     * Stops the socket and tells the server the client left, but only once connectService has
     * created the manager; before that the call does nothing.
     */
    public void disConnect() {
        if (wsManager != null) {
            wsManager.stopConnect();
            ChatModel.getInstance().userCloseConnect(clientId);
        }
    }

    public void disConnectServer() {
        ChatModel.getInstance().userCloseConnect(clientId);
    }

    public void connectService() {
        // The HTTP client pings every 15 seconds, while the manager is told not to reconnect.
        // After a drop, therefore, the listener hears connectFail, and any new connection needs
        // another connectService call.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .pingInterval(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        wsManager = new WsManager.Builder(context)
                .wsUrl(AppConfigConstants.CHAT_URL)
                .needReconnect(false)
                .client(okHttpClient)
                .build();
        wsManager.startConnect();
        wsManager.setWsStatusListener(new WsStatusListener() {
            @Override
            public void onOpen(Response response) {
                AppLogUtil.i("服务器onOpen");
                super.onOpen(response);
                IChatSocket.connectSuccess();
            }

            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                AppLogUtil.i("接收到消息" + text);
                if (IChatSocket != null) {
                    IChatSocket.onMessage(text);
                }
                AppLogUtil.i("尝试发送消息");
                // Any text containing "CONNECT" is taken as the handshake reply. Its client id is
                // stored before startConnect runs, so startConnect logs and returns that id.
                if (text.contains("CONNECT")) {
                    ClientIdWebEntity clientIdWebEntity = JsonTools.getBean(text, ClientIdWebEntity.class);
                    clientId = clientIdWebEntity.getResponse().getClient_id();
                    startConnect(userUuid);
                }

            }

            @Override
            public void onMessage(ByteString bytes) {
                super.onMessage(bytes);
                AppLogUtil.i("接收到字节流消息");
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                AppLogUtil.i("onReconnect");
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                AppLogUtil.i("onClosing");
                // onClosing and onClosed each notify both the server and the listener, so a close
                // that passes through both produces two connectFail calls.
                disConnectServer();
                IChatSocket.connectFail();

            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                disConnectServer();
                IChatSocket.connectFail();

            }

            @Override
            public void onFailure(Throwable t, Response response) {

                AppLogUtil.i("onFailure");
                super.onFailure(t, response);
                IChatSocket.connectFail();

            }
        });
    }

    /**
     * Sends a connect message with role 1, the given uuid, the connect route and the app's chat
     * token, then returns whatever client id is held at that moment.
     */
    public String startConnect(String userUuid) {
        AppLogUtil.i("开启连接了");
        ChatConnectBean chatConnectBean = new ChatConnectBean();
        chatConnectBean.setRole(1);
        chatConnectBean.setUuid(userUuid);
        chatConnectBean.setUrl("/chat/con-message");
        chatConnectBean.setChat_token(AppConfigConstants.CLIENT_CHAT_TOKEN);
        wsManager.sendMessage(JsonTools.getJsonString(chatConnectBean));
        AppLogUtil.i("获取到的clientId" + clientId);
        return clientId;
    }

    /**
     * Same message shape as startConnect but sent to the heart-beat route. Nothing here schedules
     * it, so the caller decides how often it is sent.
     */
    public void sendHeartBeat() {
        AppLogUtil.i("发送心跳包");
        ChatConnectBean chatConnectBean = new ChatConnectBean();
        chatConnectBean.setRole(1);
        chatConnectBean.setUuid(userUuid);
        chatConnectBean.setUrl("/chat/heart-beat");
        chatConnectBean.setChat_token(AppConfigConstants.CLIENT_CHAT_TOKEN);
        wsManager.sendMessage(JsonTools.getJsonString(chatConnectBean));
    }
}
