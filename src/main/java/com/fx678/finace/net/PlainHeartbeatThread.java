/*
 * While running, sleeps 60 seconds, then sends the shared AppStats heartbeat packet if the socket
 * is open; any exception, including an interrupt during the sleep, ends the thread.
 */
package com.fx678.finace.net;

import com.fx678.finace.util.AppStats;

public class PlainHeartbeatThread extends Thread {
	private volatile boolean running;

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				sleep(60000L);
				if (AppStats.socket != null && AppStats.socket.isClosed() == false) {
					AppStats.heartbeatPacket.setData(AppStats.heartbeatData);
					AppStats.socket.send(AppStats.heartbeatPacket);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
