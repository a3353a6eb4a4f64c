/*
 * Loops while running, receiving each packet on the shared AppStats socket into its shared receive
 * packet and passing the first 1000 bytes of that packet's buffer, decoded as a string, to the
 * listener if one was given. Exceptions are printed and the loop continues; it ends once running
 * is false.
 */
package com.fx678.finace.net;

import android.os.Handler;

import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.AppStats;

public class PlainReceiveThread extends Thread {
	private UdpListener listener;
	private Handler handler;
	private ApiClient parser;
	private volatile boolean running;

 	public PlainReceiveThread(UdpListener listener, ApiClient parser, Handler handler){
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
				if(AppStats.socket == null || AppStats.socket.isClosed()){
					continue;
    			}
				/* 此处接收的数据是原始的udp数据 */
				AppStats.prepareReceive();
				AppStats.socket.receive(AppStats.receivePacket);
				
				String data = new String(AppStats.receivePacket.getData(),0,1000); //如果时大于1000,将截断为1000长度

				if(listener!=null){
					listener.onDataReceived(data);
				}

				if(data.indexOf("{")>=0){
					data.indexOf("}");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
