package com.ixvolix.network.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

/**
 * A managed websocket connection: connect, reconnect state and sending.
 * Status: -1 not connected, 0 connecting, 1 connected, 2 reconnecting.
 */
public interface IWsManager {
    WebSocket getWebSocket();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}
