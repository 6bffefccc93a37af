/*
 * Each time the drawer starts to scroll, attaches a newly built banner to the given container and
 * list. While Main.drawerOpen is still false, it also shows a short toast chosen by whether an
 * active network is available. Once DrawerOpenListener sets the flag, scrolling only re-attaches
 * banners. onScrollEnded does nothing.
 */
package com.m3.yunshi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Toast;

/**
 * 抽屉滚动时加载广告listener
 */
final class DrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {
    private final ViewGroup container;
    private final ListView listView;
    private final Main owner;

    DrawerScrollListener(Main paramMain, ViewGroup paramViewGroup, ListView paramListView) {
        this.owner = paramMain;
        this.container = paramViewGroup;
        this.listView = paramListView;
    }

    @Override
    public final void onScrollEnded() {

    }

    @Override
    public final void onScrollStarted() {
        // The static flag is reset on every scroll start, before the banner manager below is
        // created.
        com.solsalio.util.AppConfig.fixedBannerHeight = false;
        // A new manager and ad data object are built on every scroll start; none is kept between
        // calls.
        new com.solsalio.View.BannerManager(new com.solsalio.data.AdData()).attach(this.owner, this.container, this.listView);
        //抽屉还未打开过时，提示手机上是否有网
        if (!this.owner.drawerOpen) {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) this.owner.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so it gets the same failure
            // toast as an unavailable one.
            if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable())) {
                Toast.makeText(this.owner, this.owner.getString(R.string.title_drawer_loading), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.owner, this.owner.getString(R.string.adloadFail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
