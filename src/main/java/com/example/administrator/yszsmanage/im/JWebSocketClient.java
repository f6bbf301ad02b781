/*
 * WebSocket client for a given server URI whose callbacks only log each event at error level. It
 * keeps no state, and the service's anonymous subclass overrides onMessage to act on incoming
 * text.
 */
package com.example.administrator.yszsmanage.im;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        // The exception is passed to the log, so its stack trace is recorded too.
        Log.e("JWebSocketClient", "onError()", ex);
    }
}
