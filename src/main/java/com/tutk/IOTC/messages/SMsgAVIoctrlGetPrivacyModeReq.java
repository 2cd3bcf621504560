/*
 * Builds the 8-byte privacy mode request: toBytes packs id into bytes 0 to 3 and the reserved
 * array into bytes 4 to 7.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetPrivacyModeReq implements Serializable {
	private static final int SIZEOF_INT = 4;

	public int id;

	public byte[] reserved;//固定為0

	public SMsgAVIoctrlGetPrivacyModeReq(){
		reserved = new byte[SIZEOF_INT];
	}

	public static int getSize(){
		return SIZEOF_INT * 2;
	}

	public byte[] toBytes(){
		byte[] data;
		byte[] buf;

		buf = BytesUtil.leIntToByteArray(id);
		data = new byte[getSize()];
		System.arraycopy(buf, 0, data, 0, SIZEOF_INT);
		// Copies exactly four bytes, so a reserved array replaced by a shorter one makes this
		// throw.
		System.arraycopy(reserved, 0, data, SIZEOF_INT, SIZEOF_INT);

		return data;
	}
}
