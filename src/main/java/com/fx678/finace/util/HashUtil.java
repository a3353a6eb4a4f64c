/*
 * Each digest byte is masked to 0..255 and printed as two hex digits, so the 16-byte MD5 gives 32
 * characters; if hashing throws, the result is empty.
 */
package com.fx678.finace.util;

import java.security.MessageDigest;

/**
 * 请求参数 key 的签名：MD5，小写十六进制
 */
public class HashUtil {

	public static String hash(String text) {
		StringBuilder sb = new StringBuilder();
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
