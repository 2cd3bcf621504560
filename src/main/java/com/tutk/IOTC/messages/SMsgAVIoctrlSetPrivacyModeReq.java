/*
 * Builds a 96-byte privacy-mode request from two on/off ints, a passphrase, a label and a
 * full-mode int. toBytes encodes both strings as UTF-8 into fixed-width slots and lays every part
 * out back to back.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SMsgAVIoctrlSetPrivacyModeReq implements Serializable
{
	/**
	 * These fixed slot widths also define the layout, so changing either one must be matched in
	 * getSize.
	 */
	public static final int P2P_PRIVACY_PASSPHRAES_MAX_LEN = 16;
	public static final int P2P_PRIVACY_LABEL_MAX_LEN = 64;

	public int id;
	public int privacy_audio_on_off;
	public String privacy_audio_passphrase;
	public String privacy_audio_label;
	public byte[] reserved = new byte[3];
	public int privacy_full_on_off;


	public SMsgAVIoctrlSetPrivacyModeReq()
	{

	}

	public static int getSize()
	{
		return 96;
	}


	/**
	 * The layout is id at 0-3, audio on/off at 4-7, passphrase at 8-23, label at 24-87, full
	 * on/off at 88-91 and reserved at 92-94. Byte 95 stays zero. Both strings must be non-null, or
	 * getBytes throws NullPointerException.
	 */
	public byte[] toBytes()
	{
		byte[] tmpIndex = BytesUtil.leIntToByteArray(this.id);
		byte[] tmpOnOff = BytesUtil.leIntToByteArray(this.privacy_audio_on_off);
		// Arrays.copyOf pads short input with zeros and cuts longer input at 16 bytes. For
		// example, "abc" becomes 3 bytes followed by 13 zeros. The cut counts bytes, not
		// characters.
		byte[] tmpPass = Arrays.copyOf(this.privacy_audio_passphrase.getBytes(StandardCharsets.UTF_8), P2P_PRIVACY_PASSPHRAES_MAX_LEN);
		byte[] tmpLable = Arrays.copyOf(this.privacy_audio_label.getBytes(StandardCharsets.UTF_8), P2P_PRIVACY_LABEL_MAX_LEN);
		byte[] tmpFullOnOff = BytesUtil.leIntToByteArray(this.privacy_full_on_off);

		byte[] data = new byte[getSize()];
		int offset = 0;

		System.arraycopy(tmpIndex, 0, data, offset, tmpIndex.length);
		offset += tmpIndex.length;
		System.arraycopy(tmpOnOff, 0, data, offset, tmpOnOff.length);
		offset += tmpOnOff.length;
		System.arraycopy(tmpPass, 0, data, offset, tmpPass.length);
		offset += tmpPass.length;
		System.arraycopy(tmpLable, 0, data, offset, tmpLable.length);
		offset += tmpLable.length;
		System.arraycopy(tmpFullOnOff, 0, data, offset, tmpFullOnOff.length);
		offset += tmpFullOnOff.length;
		System.arraycopy(this.reserved, 0, data, offset, this.reserved.length);

		return data;
	}
}
