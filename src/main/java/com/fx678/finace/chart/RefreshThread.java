/*
 * Runs updateQuote for one pushed quote on its own thread instead of the handler's thread that
 * received it.
 */
package com.fx678.finace.chart;

import com.fx678.finace.model.Quote;

class RefreshThread extends Thread{
	private final Quote quote;

    final UpdateHandler2 handler;
	RefreshThread(UpdateHandler2 handler, Quote quote) {
		this.handler = handler;
		this.quote = quote;
	}
	@Override
	public void run() {
		super.run();
		handler.fragment.updateQuote(quote);
	}

}
