/*
 * Owns one chat WebSocket per service instance. The first start command that carries a data URI
 * creates the client, connects it on a background thread and schedules the heartbeat; later starts
 * leave it alone. Bound components reach the service through JWebSocketClientBinder and send with
 * sendMsg. The heartbeat runs every 10 seconds on the main looper and reconnects on a new thread
 * whenever the socket is closed; onDestroy cancels it and closes the socket.
 */
package com.example.administrator.yszsmanage.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.administrator.yszsmanage.config.HttpConfig;

import java.net.URI;

/**
 * 聊天长连接: 连接 ws地址/userId_orgId, 收到的每条消息以应用内广播 (LocalBroadcastManager) 发出
 * (com.example.administrator.yszsmanage 给首页存消息, com.example.administrator.yszs 给群聊刷新)
 */
public class JWebSocketClientService extends Service {
    private static final long HEART_BEAT_RATE = 10 * 1000;
    public JWebSocketClient client;
    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (client == null && intent != null && intent.getData() != null) {
            initSocketClient(intent.getData().toString());
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // redelivered then can be null, so the guard above skips setup.
        return START_STICKY;
    }

    private void initSocketClient(String account) {
        // A system property "yszs.socket" overrides the default address from HttpConfig.WS, and
        // the account is appended after a slash.
        String ws = System.getProperty("yszs.socket", HttpConfig.WS);
        client = new JWebSocketClient(URI.create(ws + "/" + account)) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClientService", "收到的消息：" + message);
                LocalBroadcastManager.getInstance(JWebSocketClientService.this).sendBroadcast(new Intent("com.example.administrator.yszsmanage").putExtra("message", message));
                LocalBroadcastManager.getInstance(JWebSocketClientService.this).sendBroadcast(new Intent("com.example.administrator.yszs").putExtra("message", message));
            }
        };
        // connectBlocking waits for the handshake, so it runs off the main thread; an interruption
        // is only printed.
        new Thread(() -> {
            try {
                client.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        // Messages sent while the socket is not open are dropped silently, not queued.
        if (client != null && client.isOpen()) {
            client.send(msg);
        }
    }

    /**
     * 心跳检测: 连接断开就重连
     */
    private final Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null && client.isClosed()) {
                new Thread(() -> {
                    try {
                        client.reconnectBlocking();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
            // Rescheduled on every run, so the check repeats until onDestroy removes the callback.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(heartBeatRunnable);
        if (client != null) {
            client.close();
        }
    }
}
