/*
 * Serializes an update-action request into a fixed 28-byte buffer: the id, the action, two 4-byte
 * schedule slots and 12 reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetUpdateActionReq implements Serializable
{
	/**
	 * 24 * 60 = 1440, which is the length of each schedule buffer that toBytes allocates.
	 */
	private static final int MAX_SCHEDULE_LEN = 24 * 60;
	public int id;

	public int action;
	public byte[] reserved = new byte[12];

	public SMsgAVIoctrlSetUpdateActionReq()
	{
	}

	public static int getSize()
	{
		return 28;
	}


	public byte[] toBytes()
	{
		byte[] data = new byte[getSize()];

		byte[] tmpIndex = BytesUtil.leIntToByteArray(this.id);
		byte[] tmpAction = BytesUtil.leIntToByteArray(this.action);
		// Both buffers are newly allocated and never filled, so the schedule slots at offsets 8-11
		// and 12-15 always carry zeros.
		byte[] tmpScheduleStart = new byte[MAX_SCHEDULE_LEN];
		byte[] tmpScheduleEnd = new byte[MAX_SCHEDULE_LEN];

		int offset = 0;
		System.arraycopy(tmpIndex, 0, data, offset, tmpIndex.length);
		offset += tmpIndex.length;
		System.arraycopy(tmpAction, 0, data, offset, tmpAction.length);
		offset += tmpAction.length;
		// only the first 4 bytes of each schedule buffer are sent
		System.arraycopy(tmpScheduleStart, 0, data, offset, 4);
		offset += 4;
		System.arraycopy(tmpScheduleEnd, 0, data, offset, 4);
		offset += 4;
		// Reserved fills offsets 16 to 27, ending exactly at the 28-byte size, so a longer
		// reserved array would overflow.
		System.arraycopy(this.reserved, 0, data, offset, this.reserved.length);

		return data;
	}
}
