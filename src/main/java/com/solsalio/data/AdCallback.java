/*
 * AdData.request's single result callback; count is 0 both for an empty list and on failure.
 */
package com.solsalio.data;

/**
 * Told on the main thread when an AdData request ends: the number of ads received, 0 on failure.
 */
public interface AdCallback {
	void onDataReceived(int count);
}
