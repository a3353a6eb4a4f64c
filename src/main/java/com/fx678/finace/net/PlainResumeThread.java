package com.fx678.finace.net;

import com.fx678.finace.util.AppStats;

class PlainResumeThread extends Thread {
	final PlainConnectionManager owner;

	PlainResumeThread(PlainConnectionManager owner, String threadName) {
		super(threadName);
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// If opening the socket fails, neither thread starts and the error is dropped. Once the
			// owner has stopped or resumed again, nothing opens.
			synchronized (AppStats.class) {
				if (owner.resumer != this) {
					return;
				}
				AppStats.openSocket(owner.token);
				owner.startReceiver();
				owner.startHeartbeat();
			}
		} catch (Exception e) { }
	}
}
