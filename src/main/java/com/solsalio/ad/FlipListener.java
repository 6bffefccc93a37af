/*
 * The only callback AdRefresher makes, with no arguments and no result.
 */
package com.solsalio.ad;

/**
 * A view that steps to its next ad when an AdRefresher fires.
 */
public interface FlipListener {
	public abstract void switchAd();
}
