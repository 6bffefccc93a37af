package com.solsalio.ad;

/**
 * The listener slot of ListAdView (adCallback); nothing calls it.
 */
public interface AdViewListener {
}
