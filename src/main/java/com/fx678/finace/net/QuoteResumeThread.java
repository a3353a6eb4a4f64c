package com.fx678.finace.net;

import com.fx678.finace.util.ChartStats;

class QuoteResumeThread extends Thread {
    final QuoteConnectionManager owner;

    QuoteResumeThread(QuoteConnectionManager owner, String threadName) {
        super(threadName);
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The socket opens before the threads start. If it throws, neither thread starts and
            // the error is dropped. Once the owner has stopped or resumed again, nothing opens.
            synchronized (ChartStats.class) {
                if (owner.resumer != this) {
                    return;
                }
                ChartStats.openSocket(owner.token);
                owner.startReceiver();
                owner.startHeartbeat();
            }
        } catch (Exception e) {
        }
    }
}
