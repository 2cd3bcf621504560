/*
 * Serializes a sleep-safety command as a fixed 16-byte request: the id, an action code, a duration
 * and four reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetSleepSafetyCmdReq implements Serializable
{

	/**
	 * These are the action codes written at offset 4. NONE is also the default, so a request whose
	 * action is never set sends 0.
	 */
	public static final int SLEEP_SAFETY_CMD_NONE        = 0;
	public static final int SLEEP_SAFETY_CMD_PAUSE       = 1;
	public static final int SLEEP_SAFETY_CMD_RESUME      = 2;

	public int id; //cid

	public int action = SLEEP_SAFETY_CMD_NONE;
	/**
	 * Sent as-is at offset 8 and defaults to 0.
	 */
	public int duration = 0;

	public byte[] reserved = new byte[4];

	public SMsgAVIoctrlSetSleepSafetyCmdReq()
	{

	}

	public static int getSize()
	{
		return 16;
	}

	/**
	 * Offsets come from summing the converted lengths: id at 0, action at 4, duration at 8 and
	 * reserved at 12-15, which fills all 16 bytes.
	 */
	public byte[] toBytes()
	{
		byte[] data;
		data = new byte[getSize()];

		byte[] tmpIndex = BytesUtil.leIntToByteArray(this.id);
		byte[] tmpCts = BytesUtil.leIntToByteArray(this.action);
		byte[] tmpDuration = BytesUtil.leIntToByteArray(this.duration);


		System.arraycopy(tmpIndex, 0, data, 0, tmpIndex.length);
		System.arraycopy(tmpCts, 0, data, tmpIndex.length, tmpCts.length);

		System.arraycopy(tmpDuration, 0, data, tmpIndex.length + tmpCts.length, tmpDuration.length);

		System.arraycopy(this.reserved, 0, data, tmpIndex.length + tmpCts.length + tmpDuration.length , this.reserved.length);

		return data;
	}
}
