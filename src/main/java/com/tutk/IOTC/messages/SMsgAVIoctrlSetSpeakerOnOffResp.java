/*
 * Decodes a fixed 12-byte reply into an id, a result code and four reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetSpeakerOnOffResp implements Serializable
{
	public int id; // 请求的cid
	public int result; // 操作结果
	public byte[] reserved = new byte[4];

	/**
	 * Takes id from bytes 0-3 and result from bytes 4-7, and copies 8-11 into reserved. Input
	 * under 12 bytes makes arraycopy throw, and extra bytes are ignored.
	 */
	public SMsgAVIoctrlSetSpeakerOnOffResp(byte[] data)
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
}
