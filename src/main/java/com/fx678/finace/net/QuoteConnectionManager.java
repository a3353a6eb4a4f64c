package com.fx678.finace.net;

import android.os.Handler;

import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.ChartStats;

/**
 * 一次行情请求，将维护两个后台线程，一个接收数据，另一个持续发送心跳包。
 */

public class QuoteConnectionManager {
    /**
     * Package-private so QuoteResumeThread can pass it to ChartStats.openSocket.
     */
    String token;
    private QuoteReceiveThread receiver;
    private QuoteHeartbeatThread heartbeat;
    /**
     * The resume thread still due to start the others; stop() clears it, so a late one starts
     * nothing. Read and cleared under the ChartStats lock that also guards the socket.
     */
    QuoteResumeThread resumer;
    private UdpListener listener;
    private ApiClient parser;
    private Handler handler;

    public QuoteConnectionManager(String token, UdpListener listener, ApiClient parser, Handler handler) {
        this.token = token;
        this.listener = listener;
        this.parser = parser;
        this.handler = handler;
    }

    /**
     * A new thread is built on every call, because a Thread can only be started once.
     */
    final void startReceiver() {
        this.receiver = new QuoteReceiveThread(listener, parser, handler);
        this.receiver.setRunning(true);
        this.receiver.start();
    }

    final void startHeartbeat() {
        this.heartbeat = new QuoteHeartbeatThread();
        this.heartbeat.setRunning(true);
        this.heartbeat.start();
    }

    /**
     * Returns at once. QuoteResumeThread opens the socket and then starts both threads.
     */
    public void resume() {
        // A second call stops what the first one started.
        stop();
        resumer = new QuoteResumeThread(this, "onResume");
        resumer.start();
    }

    public void stop() {
        synchronized (ChartStats.class) {
            resumer = null;
        }
        // The socket is closed first to unblock the receiver's pending receive. The receiver then
        // leaves its loop once running is false.
        ChartStats.closeSocket();
        if (receiver != null) {
            receiver.setRunning(false);
            try {
                receiver.interrupt();
            } catch (Exception e) {
            } finally {
                receiver = null;
            }
        }
        if (heartbeat != null) {
            heartbeat.setRunning(false);
            try {
                // The interrupt wakes the heartbeat from its sleep, and the resulting exception
                // ends its loop.
                heartbeat.interrupt();
            } catch (Exception e) {
            } finally {
                heartbeat = null;
            }
        }
    }
}
