package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener: onAdClosed() is called when a shown ad closes.
 */
public abstract class AdListener {
	/**
	 * Only onAdClosed here. The SDK's AdListener has more callbacks.
	 */
	public void onAdClosed() {
	}
}
