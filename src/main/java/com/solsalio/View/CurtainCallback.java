/*
 * Callback pair notified when a curtain AdLayout opens or closes.
 */
package com.solsalio.View;

public abstract interface CurtainCallback {
	public abstract void onOpen(AdLayout curtain);

	public abstract void onClose(AdLayout curtain);
}
