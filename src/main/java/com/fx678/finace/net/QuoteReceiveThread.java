/*
 * Receives UDP packets on the shared ChartStats socket while running, trims the first 1000 bytes
 * of the buffer into a string, and parses it as a Quote once it contains both "{" and "}". A
 * parsed quote goes as text to the listener and as message 903 to the handler; anything else is
 * dropped, and exceptions are printed without ending the loop.
 */
package com.fx678.finace.net;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.model.Quote;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.ChartStats;

/**
 * 报价行情接收线程
 */
public class QuoteReceiveThread extends Thread {
	private UdpListener listener;
	private Handler handler;
	private ApiClient parser;
	private volatile boolean running;

 	public QuoteReceiveThread(UdpListener listener, ApiClient parser, Handler handler){
		this.listener = listener;
		this.handler = handler;
		this.parser = parser;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while(running){
			try{
				/* 检查 socket */
				if(ChartStats.socket == null || ChartStats.socket.isClosed()){
					continue;
    			}
				/* 此处接收的数据是原始的udp数据 */
				ChartStats.prepareReceive();
				ChartStats.socket.receive(ChartStats.receivePacket);
				
				String data = new String(ChartStats.receivePacket.getData(),0,1000).trim(); //如果时大于1000,将截断为1000长度

				String rawData = null;
				Quote quote = null;

				int pos = data.indexOf("{");
				int end =data.indexOf("}");
				
				if(pos>=0&&end>=0){
					quote = parser.parseQuote(data, null);
				}
				if(quote!=null){
					rawData = data;
				}else{
					continue;
				}
				// Running is checked again because stop() may clear it while receive() is blocked;
				// a quote that arrives then is not delivered.
				if(running){
					if(listener!=null){
						listener.onDataReceived(rawData);
					}

					Message msg = handler.obtainMessage();
					msg.what = 903;
					msg.obj = quote;
					handler.sendMessage(msg);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
