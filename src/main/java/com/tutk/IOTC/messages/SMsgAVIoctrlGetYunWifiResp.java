/*
 * Decodes the Wi-Fi info reply. Each field is read through getDestinationBytes, which slices the
 * raw array before BytesUtil turns the slice into an int or a String. A second constructor builds
 * an instance from a light-way config reply, taking the SSID from it and the remaining link fields
 * from an earlier instance. The P2P_ constants give the byte widths of the string fields in the
 * raw reply.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetYunWifiResp implements Serializable {

	private static final int SIZEOF_INT = 4;
	public static final int P2P_WIFI_SSID_MAX_LEN = 64;
	public static final int P2P_MAX_IP_NAME_LEN = 64;
	public static final int P2P_MAX_MAC_ADDRESS_LEN = 32;
	public static final int P2P_MAX_WIRELESS_BITRATE_NAME_LEN = 10;

	public int id;
	public int result;
	public String ssid;//[P2P_WIFI_SSID_MAX_LEN]
	public String ipAddress;//[P2P_MAX_IP_NAME_LEN]
	public String bitRate;//[P2P_MAX_WIRELESS_BITRATE_NAME_LEN]
	public int channelNum;
	public int frequency;
	public int quality;
	public int strength;
	public int noise;
	public String macAddress;//[P2P_MAX_MAC_ADDRESS_LEN]
	public int enctype;
	/**
	 * Neither constructor fills this, so it keeps its zeroed initializer.
	 */
	public byte[] reserved = new byte[SIZEOF_INT];//保留欄位 固定為0
	public String deviceId;

	/**
	 * With the gaps noted below, the offsets are id 0, result 4, ssid 8, ipAddress 73, bitRate
	 * 137, channelNum 148, frequency 152, quality 156, strength 160, noise 164, and macAddress 172
	 * to 203. data therefore needs at least 204 bytes. enctype is never read and stays 0.
	 */
	public SMsgAVIoctrlGetYunWifiResp(byte[] data) {
		int offset = 0;
		this.id = this.intArrayCopy(data, 0, SIZEOF_INT);
		offset += SIZEOF_INT;
		this.result = this.intArrayCopy(data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		this.ssid = this.stringArrayCopy(data, offset, P2P_WIFI_SSID_MAX_LEN);
		// the IP address starts one byte after the SSID field
		offset += P2P_WIFI_SSID_MAX_LEN + 1;
		this.ipAddress = this.stringArrayCopy(data, offset, P2P_MAX_IP_NAME_LEN);
		offset += P2P_MAX_IP_NAME_LEN;
		this.bitRate = this.stringArrayCopy(data, offset, P2P_MAX_WIRELESS_BITRATE_NAME_LEN);
		// the channel number starts one byte after the bit rate field
		offset += P2P_MAX_WIRELESS_BITRATE_NAME_LEN + 1;
		this.channelNum = this.intArrayCopy(data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		this.frequency = this.intArrayCopy(data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		this.quality = this.intArrayCopy(data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		this.strength = this.intArrayCopy(data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		this.noise = this.intArrayCopy(data, offset, SIZEOF_INT);
		// the MAC address starts 4 bytes after the noise field ends
		offset += SIZEOF_INT * 2;
		this.macAddress = this.stringArrayCopy(data, offset, P2P_MAX_MAC_ADDRESS_LEN);
	}
	/**
	 * lightWayConfig supplies id, result and ssid, and must be non-null. Every other field comes from previous,
	 * or is empty or 0 when previous is null.
	 */
	public SMsgAVIoctrlGetYunWifiResp(String deviceId, SMsgAVIoctrlGetYunWifiResp previous, SMsgAVIoctrlGetLightWayConfigResp lightWayConfig) {
		this.id = lightWayConfig.getId();
		this.result = lightWayConfig.getResult();
		this.ssid = lightWayConfig.getWifiSsid();
		this.ipAddress = "";
		this.bitRate = "";
		this.channelNum = 0;
		this.frequency = 0;
		this.quality = 0;
		this.strength = 0;
		this.noise = 0;
		this.macAddress = "";
		this.deviceId = deviceId;
		if(previous != null){
			this.ipAddress = previous.ipAddress;
			this.bitRate = previous.bitRate;
			this.channelNum = previous.channelNum;
			this.frequency = previous.frequency;
			this.quality = previous.quality;
			this.strength = previous.strength;
			this.noise = previous.noise;
			this.macAddress = previous.macAddress;
		}
	}

	/**
	 * Copies len bytes starting at start into a new array. If start + len exceeds src.length, the
	 * loop throws ArrayIndexOutOfBoundsException partway through.
	 */
	private byte[] getDestinationBytes(byte[] src, int start, int len) {
		byte[] dst = new byte[len];
		for (int i = 0; i < dst.length; i++) {
			dst[i] = src[i + start];
		}
		return dst;
	}
	/**
	 * Every call here passes SIZEOF_INT, so exactly four bytes reach the int decoder.
	 */
	private int intArrayCopy(byte[] src, int start, int len) {
		return BytesUtil.byteArrayToLeInt(getDestinationBytes(src, start, len));
	}
	/**
	 * Hands the whole fixed-width slice to BytesUtil.toString, which makes the String.
	 */
	private String stringArrayCopy(byte[] src, int start, int len) {
		return BytesUtil.toString(getDestinationBytes(src, start, len));
	}
}
