/*
 * Dialog button listener that opens this app's details page through a market: URI view intent. If
 * starting the activity throws, it shows a short no-market toast instead.
 */
package com.m3.yunshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 打开Market的listener
 */
final class MarketLaunchListener implements DialogInterface.OnClickListener {
    private final Main owner;

    MarketLaunchListener(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.m3.yunshi"));
            this.owner.startActivity(localIntent);
        } catch (Exception localException) {
            Toast.makeText(this.owner, this.owner.getString(R.string.no_market), Toast.LENGTH_SHORT).show();
        }
    }
}
