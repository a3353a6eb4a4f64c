/*
 * Holds the quote channel's UDP state in static fields, in the same way as the news channel. reset
 * must come before prepareReceive because it creates receivePacket. openSocket replaces the
 * socket, prepares heartbeatPacket for later sends and subscribes once with the token. Both
 * synchronized methods lock on the class object.
 */
package com.fx678.finace.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * 行情的UDP推送通道（QuoteConnectionManager，心跳10秒）。
 * 向 push.example:8600 发 "SUB "+token 订阅、"HB" 心跳；服务器每个数据报推一个JSON对象（不超过1000字节）。
 */
public class ChartStats {
	private static final String HOST = "push.example";
	private static final int PORT = 8600;

	public static DatagramSocket socket;
	public static DatagramPacket receivePacket;
	public static DatagramPacket heartbeatPacket;
	public static byte[] heartbeatData;

	/**
	 * 新建一个连接前调用：关闭旧的socket，重建收包缓冲区。
	 */
	public static synchronized void reset() {
		closeSocket();
		// Each datagram is read into this one 1000-byte buffer, so the data of a packet must be
		// copied out before the next receive.
		receivePacket = new DatagramPacket(new byte[1000], 1000);
	}

	/**
	 * 打开socket并订阅token；之后心跳包发往同一地址。
	 */
	public static synchronized void openSocket(String token) throws IOException {
		closeSocket();
		InetAddress address = InetAddress.getByName(HOST);
		socket = new DatagramSocket();
		heartbeatData = "HB".getBytes("UTF-8");
		heartbeatPacket = new DatagramPacket(heartbeatData, heartbeatData.length, address, PORT);
		byte[] subscribe = ("SUB " + token).getBytes("UTF-8");
		// The subscribe datagram goes out once, right after the socket opens; heartbeats then
		// reach the same port.
		socket.send(new DatagramPacket(subscribe, subscribe.length, address, PORT));
	}

	public static synchronized void closeSocket() {
		if (socket != null) {
			socket.close();
		}
	}

	/**
	 * 每次接收前清零缓冲区并恢复其长度，上一包的残余不会混入。
	 */
	public static void prepareReceive() {
		Arrays.fill(receivePacket.getData(), (byte) 0);
		receivePacket.setLength(receivePacket.getData().length);
	}
}
