/*
 * Packs ten numeric policy fields, a version byte and three reserved bytes into a fixed 44-byte
 * request buffer. Callers set the public fields and then call toBytes, which writes them in
 * declaration order with nothing between them.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetHWPolicyReq implements Serializable
{
	public int id;
	public int hw_temp_alert;
	public float hw_temp_low_threshold;
	public float hw_temp_high_threshold;
	public int hw_humi_alert;
	public int hw_humi_low_threshold;
	public int hw_humi_high_threshold;
	public int hw_dev_pull_alert;
	public int hw_dev_pull_sensitivity;
	public int hw_dev_pull_consecutive_count;
	public byte version = (byte) 0x01;

	/**
	 * Starts as four zero bytes. A caller may overwrite its contents, but replacing it with an
	 * array shorter than 3 bytes makes toBytes throw.
	 */
	public byte[] reserved = new byte[4];

	public SMsgAVIoctrlSetHWPolicyReq()
	{

	}

	/**
	 * toBytes allocates its output with this value, so it must stay equal to the total number of
	 * bytes written there.
	 */
	public static int getSize()
	{
		// 10 four-byte fields, 1 version byte, 3 reserved bytes
		return 4*10+1+3;
	}

	/**
	 * Each value goes through a BytesUtil helper and is copied at a running offset, which advances
	 * by the helper's output length. The layout holds only if every helper returns 4 bytes, which
	 * puts the ten fields at offsets 0, 4, 8 and so on up to 36.
	 */
	public byte[] toBytes()
	{
		byte[] tmp;
		byte[] bytes = new byte[getSize()];
		int offset = 0;

		tmp = BytesUtil.leIntToByteArray(this.id);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_temp_alert);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		// The two temperature thresholds are floats, so they go through leFloatToByteArray instead
		// of the int helper, landing at offsets 8 and 12.
		tmp = BytesUtil.leFloatToByteArray(this.hw_temp_low_threshold);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leFloatToByteArray(this.hw_temp_high_threshold);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_humi_alert);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_humi_low_threshold);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_humi_high_threshold);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_dev_pull_alert);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_dev_pull_sensitivity);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		tmp = BytesUtil.leIntToByteArray(this.hw_dev_pull_consecutive_count);
		System.arraycopy(tmp , 0, bytes, offset, tmp.length);
		offset += tmp.length;

		// After the ten fields the offset is 40, so version lands at index 40 and the reserved
		// copy starts at 41.
		bytes[offset] = this.version;
		offset += 1;

		// only the first 3 reserved bytes fit after the version byte
		System.arraycopy(this.reserved, 0, bytes, offset, 3);

		return bytes;
	}
}
