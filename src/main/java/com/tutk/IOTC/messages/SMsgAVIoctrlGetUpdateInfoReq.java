/*
 * Builds the 20-byte update-info request: id in bytes 0 to 3, type in bytes 4 to 7, then the
 * 12-byte reserved block in bytes 8 to 19.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetUpdateInfoReq implements Serializable {
	private static final int SIZEOF_INT = 4;

	public int id;
	public int type;
	public byte[] reserved;

	public SMsgAVIoctrlGetUpdateInfoReq() {
		reserved = new byte[12];
	}

	public static int getSize(){
		return SIZEOF_INT*2 + 12;
	}

	public byte[] toBytes(){
		byte[] data;
		byte[] buf;
		int offset = 0;

		data = new byte[getSize()];
		buf = BytesUtil.leIntToByteArray(id);
		System.arraycopy(buf, 0, data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		buf = BytesUtil.leIntToByteArray(type);
		System.arraycopy(buf, 0, data, offset, SIZEOF_INT);
		offset += SIZEOF_INT;
		// Copies 12 bytes, so a reserved array replaced by one shorter than 12 makes this throw.
		System.arraycopy(reserved, 0, data, offset, 12);

		return data;
	}

}
