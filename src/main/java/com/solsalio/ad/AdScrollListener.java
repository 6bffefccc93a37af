package com.solsalio.ad;

/**
 * The listener slot of AdListController (adListener); nothing calls it.
 */
public interface AdScrollListener {
}
