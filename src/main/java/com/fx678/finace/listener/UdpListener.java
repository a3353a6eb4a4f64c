/*
 * A single callback; each call carries one received payload as text.
 */
package com.fx678.finace.listener;

/**
 * 接收UDP推送数据（行情或快讯的原始文本）
 */
public interface UdpListener {
	void onDataReceived(String data);
}
