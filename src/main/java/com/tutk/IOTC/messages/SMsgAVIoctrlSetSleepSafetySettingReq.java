/*
 * Serializes five int settings into a fixed 20-byte request with no reserved bytes. Callers fill
 * the public fields and then call toBytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetSleepSafetySettingReq implements Serializable
{
	public int id;
	public int safety_alert;
	public int cover_alert;
	public int safety_detection_sensitivity;
	public int baby_presence_alert;


	public SMsgAVIoctrlSetSleepSafetySettingReq()
	{

	}

	/**
	 * The request is five 4-byte ints and nothing else, so 5 × 4 = 20. Any new field must be added
	 * here and in toBytes together.
	 */
	public static int getSize()
	{
		return 20;
	}

	/**
	 * Each int is converted first and then copied at a cumulative offset: id at 0, safety_alert at
	 * 4, cover_alert at 8, safety_detection_sensitivity at 12 and baby_presence_alert at 16. Each
	 * offset is a sum recomputed per copy, so inserting a field means extending every later sum.
	 */
	public byte[] toBytes()
	{
		byte[] tmpIndex = BytesUtil.leIntToByteArray(this.id);
		byte[] tmpsafety_alert = BytesUtil.leIntToByteArray(this.safety_alert);
		byte[] tmpcover_alert = BytesUtil.leIntToByteArray(this.cover_alert);
		byte[] tmpsafety_detection_sensitivity = BytesUtil.leIntToByteArray(this.safety_detection_sensitivity);
		byte[] baby_presence_alert = BytesUtil.leIntToByteArray(this.baby_presence_alert);
		byte[] data = new byte[getSize()];
		System.arraycopy(tmpIndex, 0, data, 0, tmpIndex.length);
		System.arraycopy(tmpsafety_alert, 0, data, tmpIndex.length, tmpsafety_alert.length);
		System.arraycopy(tmpcover_alert, 0, data, tmpIndex.length + tmpsafety_alert.length, tmpcover_alert.length);
		System.arraycopy(tmpsafety_detection_sensitivity, 0, data, tmpIndex.length + tmpsafety_alert.length + tmpcover_alert.length, tmpsafety_detection_sensitivity.length);
		System.arraycopy(baby_presence_alert, 0, data, tmpIndex.length + tmpsafety_alert.length + tmpcover_alert.length + tmpsafety_detection_sensitivity.length, baby_presence_alert.length);
		return data;
	}
}
