/*
 * Decodes a 12-byte reply into id, result and reserved bytes. toBytes writes those three parts
 * back into a 12-byte array in the same order.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

public class SMsgAVIoctrlSetSleepSafetySettingResp
{
	public int id; // 请求的cid
	public int result; // 操作结果
	/**
	 * This field is package-private, so only code in this package can read or replace it directly.
	 */
	byte[] reserved = new byte[4];

	/**
	 * Takes id from bytes 0-3 and result from bytes 4-7, and copies 8-11 into reserved. Input
	 * under 12 bytes makes arraycopy throw.
	 */
	public SMsgAVIoctrlSetSleepSafetySettingResp(byte[] data)
	{
		byte[] id = new byte[4];
		byte[] result = new byte[4];
		System.arraycopy(data, 0, id, 0, 4);
		System.arraycopy(data, 4, result, 0, 4);
		System.arraycopy(data, 8, this.reserved, 0, 4);
		this.id = BytesUtil.byteArrayToLeInt(id);
		this.result = BytesUtil.byteArrayToLeInt(result);
	}

	public static int getSize()
	{
		return 12;
	}


	/**
	 * Writes id at 0, result at 4 and reserved at 8-11, matching the constructor's offsets.
	 */
	public byte[] toBytes()
	{
		byte[] data;
		data = new byte[getSize()];
		byte[] tmpcid = BytesUtil.leIntToByteArray(this.id);
		byte[] tmpresult = BytesUtil.leIntToByteArray(this.result);

		System.arraycopy(tmpcid, 0, data, 0, tmpcid.length);
		System.arraycopy(tmpresult, 0, data, tmpcid.length, tmpresult.length);

		System.arraycopy(this.reserved, 0, data, tmpcid.length + tmpresult.length, this.reserved.length);

		return data;
	}

}
