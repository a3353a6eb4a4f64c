/*
 * While running, sleeps 10 seconds, then sends the shared ChartStats heartbeat packet if its
 * socket is open; any exception, including an interrupt from stop() during the sleep, ends the
 * thread.
 */
package com.fx678.finace.net;

import com.fx678.finace.util.ChartStats;

public class QuoteHeartbeatThread extends Thread {
	private volatile boolean running;

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			try {
				sleep(10000L);
				// Keep the connection
				if (ChartStats.socket != null && ChartStats.socket.isClosed() == false) {
					ChartStats.heartbeatPacket.setData(ChartStats.heartbeatData);
					ChartStats.socket.send(ChartStats.heartbeatPacket);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
