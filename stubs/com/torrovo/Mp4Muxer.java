// Stands in for the vendor's native MP4 muxer (its library can't load here): it never starts.
package com.torrovo;

public class Mp4Muxer {
	/** Returned by start: the native muxer is not available. */
	public static final int ERROR_UNAVAILABLE = -1;

	public static boolean isWorking() {
		return false;
	}

	public static int start(String path, byte[] params) {
		return ERROR_UNAVAILABLE;
	}

	public static void write(int track, byte[] data, int length, byte[] frameExtra) {
	}

	public static void stop() {
	}
}
