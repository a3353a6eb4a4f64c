package com.fx678.finace.net;

import android.os.Handler;

import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.AppStats;

/**
 * 一次行情请求，将维护两个后台线程，一个接收数据，另一个持续发送心跳包。
 */

public class PlainConnectionManager {
	/**
	 * Package-private so PlainResumeThread can pass it to AppStats.openSocket.
	 */
	String token;
	private PlainReceiveThread receiver;
	private PlainHeartbeatThread heartbeat;
	/**
	 * The resume thread still due to start the others; stop() clears it, so a late one starts
	 * nothing. Read and cleared under the AppStats lock that also guards the socket.
	 */
	PlainResumeThread resumer;
	private UdpListener listener;
	private ApiClient parser;
	private Handler handler;

	public PlainConnectionManager(String token, UdpListener listener, ApiClient parser, Handler handler){
		this.token = token;
		this.listener = listener;
		this.parser = parser;
		this.handler = handler;
	}

	/**
	 * A new thread is built on every call, because a Thread can only be started once.
	 */
	final void startReceiver() {
		this.receiver = new PlainReceiveThread(listener, parser, handler);
		this.receiver.setRunning(true);
		this.receiver.start();
	}

	final void startHeartbeat() {
		this.heartbeat = new PlainHeartbeatThread();
		this.heartbeat.setRunning(true);
		this.heartbeat.start();
	}

	/**
	 * Returns at once. PlainResumeThread opens the socket and then starts both threads.
	 */
	public void resume() {
		// A second call stops what the first one started.
		stop();
		resumer = new PlainResumeThread(this, "onResume");
		resumer.start();
	}

	public void stop() {
		synchronized (AppStats.class) {
			resumer = null;
		}
		// Closed first so the receiver's blocked receive throws, letting its loop end once running
		// is false.
		AppStats.closeSocket();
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
				heartbeat.interrupt();
			} catch (Exception e) {
			} finally {
				heartbeat = null;
			}
		}
	}
}
