/*
 * Serializes an on/off request as a fixed 12-byte buffer: the id, the on_off value and four
 * reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetNightLightOnOffReq implements Serializable
{
	public int id;
	public int on_off;
	public byte[] reserved = new byte[4];

	public SMsgAVIoctrlSetNightLightOnOffReq()
	{

	}

	public static int getSize()
	{
		return 12;
	}


	/**
	 * Both ints are converted before the buffer is allocated. They are then copied to offsets 0
	 * and 4, and reserved goes to 8-11. A reserved array longer than 4 bytes would overflow the
	 * buffer.
	 */
	public byte[] toBytes()
	{
		byte[] tmpIndex = BytesUtil.leIntToByteArray(this.id);
		byte[] tmpOnOff = BytesUtil.leIntToByteArray(this.on_off);
		byte[] data = new byte[getSize()];
		System.arraycopy(tmpIndex, 0, data, 0, tmpIndex.length);
		System.arraycopy(tmpOnOff, 0, data, tmpIndex.length, tmpOnOff.length);
		System.arraycopy(this.reserved, 0, data, tmpIndex.length + tmpOnOff.length, this.reserved.length);
		return data;
	}
}
