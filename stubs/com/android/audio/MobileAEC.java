// Stands in for the native acoustic echo canceller (its library can't load here); nothing creates one.
package com.android.audio;

public class MobileAEC {
	public void close() {
	}
}
