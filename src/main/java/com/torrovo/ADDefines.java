package com.torrovo;

/**
 * Which codecs the decode channels may hand to MediaCodec (hardware) instead of the native
 * decoder, for channels created with the hardware decoder library type.
 */
public class ADDefines {
	public static boolean isH264HwDecodeSupport = true;
	public static boolean isH265HwDecodeSupport = true;
	public static boolean isAACHwDecodeSupport = true;
	public static boolean isG711_MLAWHwDecodeSupport = true;
	public static boolean isG711_ALAWHwDecodeSupport = true;
}
