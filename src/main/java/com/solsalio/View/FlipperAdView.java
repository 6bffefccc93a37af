/*
 * Drives a single-ad curtain view that cycles through the entries of an AdData. onDataReceived
 * fills the layout's text and icon views with the current entry once loading succeeds, and
 * switchAd later advances the AdData cursor and redraws either a banner image, a new ViewFlipper
 * page or the plain text views. onOpen and onClose swap the slide transition and banner artwork
 * according to layoutMode, and onClose also starts an AdLoader. The callbacks read context,
 * adData, adLayout, rootView and adView from fields, so these must be set before any callback
 * arrives.
 */
package com.solsalio.View;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solsalio.View.res.Animations;
import com.solsalio.View.res.Drawables;
import com.solsalio.View.res.Layouts;
import com.solsalio.View.res.ViewIds;
import com.solsalio.data.AdCallback;
import com.solsalio.data.AdData;
import com.solsalio.data.AdLoader;
import com.solsalio.ad.AdRefresher;
import com.solsalio.ad.FlipListener;
import com.solsalio.animation.AnimationDirection;
import com.solsalio.animation.SlideLeftTransition;
import com.solsalio.animation.SlideRightTransition;
import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;
import com.solsalio.util.ImageLoader;
import com.solsalio.util.ResourceUtil;

public final class FlipperAdView implements CurtainCallback, AdCallback,
		FlipListener {
	public static int defaultDelay = 100;
	/**
	 * 1 selects slide-right on open and slide-left on close with the matching banners; any other
	 * value uses the opposite pairing.
	 */
	public int layoutMode;
	/**
	 * When true, switchAd shows type-1 entries as a full banner image, and onDataReceived and
	 * switchAd start an extra AdLoader; it also changes the AdLoader arguments used in onClose.
	 */
	public boolean flipEnabled;
	public AdLayout adLayout;
	public ImageView bannerImage;
	public View adView;
	public View rootView;
	int count;
	AdData adData;
	Context context;

	@Override
	public final void onOpen(AdLayout paramAdLayout) {
		// Opening installs the direction opposite to the one onClose installs for the same
		// layoutMode.
		if (this.layoutMode == 1) {
			paramAdLayout.setTransition(new SlideRightTransition(AnimationDirection.OUT));
			if (this.bannerImage != null) {
				this.bannerImage.setImageResource(Drawables.getBannerDrawable(this.context));
			}
		} else {
			paramAdLayout.setTransition(new SlideLeftTransition(AnimationDirection.OUT));
			if (this.bannerImage != null) {
				ResourceUtil.init(this.context);
				this.bannerImage.setImageResource(ResourceUtil.getDrawable(
						"exchange_ban_top"));
			}
		}
		paramAdLayout.toggleButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClose(AdLayout paramAdLayout) {
		if (this.layoutMode == 1) {
			paramAdLayout.setTransition(new SlideLeftTransition(AnimationDirection.OUT));
			if (this.bannerImage != null) {
				ResourceUtil.init(this.context);
				this.bannerImage.setImageResource(ResourceUtil.getDrawable(
						"exchange_ban_bottom_reverse"));
			}
		} else {
			paramAdLayout.setTransition(new SlideRightTransition(AnimationDirection.OUT));
			if (this.bannerImage != null) {
				ResourceUtil.init(this.context);
				this.bannerImage.setImageResource(ResourceUtil.getDrawable(
						"exchange_ban_top_reverse"));
			}
		}
		paramAdLayout.toggleButton.setVisibility(View.VISIBLE);
		paramAdLayout.updateLayout();
		// The two loader calls differ only in their first and fifth arguments; both pass the
		// current entry and count.
		if (!this.flipEnabled) {
			new AdLoader(0, this.context, this.adData.getCurrentItem(),
					this.count, 2, 0).start();
		} else {
			new AdLoader(2, this.context, this.adData.getCurrentItem(),
					this.count, 1, 0).start();
		}
	}

	@Override
	public final void onDataReceived(int resultSize) {
		// A zero result leaves rootView's visibility unchanged and skips the refresher and all
		// view updates.
		if (resultSize == 0) {
			Log.i(AppConfig.LOG_TAG, "failed to get request data");
			return;
		}
		// Only a successful load makes the root visible; the views are then filled from the entry
		// adData currently points at.
		this.rootView.setVisibility(View.VISIBLE);
		Log.i(AppConfig.LOG_TAG, "get data");
		// switchAd ends by starting another AdRefresher on this object in the same way.
		new AdRefresher(this).start();
		if (this.flipEnabled) {
			new AdLoader(0, this.context,
					this.adData.getCurrentItem(), this.count, 1, 0).start();
		}
		AdItem item = this.adData.getCurrentItem();
		TextView titleView = (TextView) this.adLayout
				.findViewById(ViewIds.getTitleId(this.context));
		titleView.setText(item.title);
		TextView priceView = (TextView) this.adLayout
				.findViewById(ViewIds.getPriceId(this.context));
		if (AppConfig.showPrice) {
			priceView.setText(AppConfig.formatPrice(item.price));
		} else {
			priceView.setVisibility(View.GONE);
		}
		TextView descView = (TextView) this.adLayout
				.findViewById(ViewIds.getDescId(this.context));
		descView.setText(item.desc);
		ImageView iconView = (ImageView) this.adLayout
				.findViewById(ViewIds.getIconId(this.context));
		new ImageLoader(this.context,
				iconView, item.imageUrl).start();
		TextView developerView = (TextView) this.adLayout
				.findViewById(ViewIds.getDeveloperId(this.context));
		developerView.setText("开发：" + item.developer);
		TextView nameView = (TextView) this.adLayout
				.findViewById(ViewIds.getNameId(this.context));
		nameView.setText("名称：" + item.title);
		TextView summaryView = (TextView) this.adLayout
				.findViewById(ViewIds.getSummaryId(this.context));
		summaryView.setText(item.summary);
	}

	@Override
	public final void switchAd() {
		// Returning here skips the AdRefresher at the end, unlike the path where adView is
		// visible.
		if (this.rootView.getWindowVisibility() == View.GONE) {
			Log.i(AppConfig.LOG_TAG, "current window gone");
			return;
		}
		// The entry is only switched while adView is gone; when it is showing, the method goes
		// straight to starting a new AdRefresher.
		if (this.adView.getVisibility() == View.GONE) {
			Log.i(AppConfig.LOG_TAG, "switch ad");
			// If the cursor cannot advance, the method returns without redrawing and without a new
			// AdRefresher.
			if (!this.adData.moveToNext()) {
				return;
			}
			AdItem item = this.adData.getCurrentItem();
			ViewFlipper flipper = (ViewFlipper) this.rootView
					.findViewById(ViewIds.getFlipperId(this.context));
			if (this.flipEnabled) {
				new AdLoader(0, this.context, item,
						this.count, 1, 0).start();
			}
			ImageView bannerView = (ImageView) this.rootView
					.findViewById(ViewIds.getBannerImageId(this.context));
			ImageView iconView = (ImageView) this.rootView
					.findViewById(ViewIds.getIconId(this.context));
			// Three display paths: a type-1 entry with flipping on becomes a banner drawable with
			// flipper and icon hidden; otherwise a layout with a flipper gets a new page;
			// otherwise the text views in adLayout are rewritten in place.
			if ((this.flipEnabled) && (item.type == 1)) {
				if (flipper != null) {
					flipper.setVisibility(View.GONE);
				}
				iconView.setVisibility(View.GONE);
				if (bannerView != null) {
					bannerView.setImageDrawable(item.imageDrawable);
				}
			} else if (flipper != null) {
				if (bannerView != null) {
					bannerView.setImageResource(Drawables.getBannerDrawable(this.context));
				}
				iconView.setVisibility(View.VISIBLE);
				new ImageLoader(this.context,
						iconView, item.imageUrl).start();
				flipper.setVisibility(View.VISIBLE);
				// The 5000 ms interval only applies while the flipper is auto-flipping; each
				// switch also advances one page explicitly through showNext below.
				flipper.setFlipInterval(5000);
				flipper.setInAnimation(AnimationUtils.loadAnimation(this.context,
						Animations.getInAnimation(this.context)));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context,
						Animations.getOutAnimation(this.context)));
				// A fresh page is inflated and appended on each switch, so the previous entry
				// stays visible until showNext moves to the new one.
				View page = View.inflate(this.context,
						Layouts.getFlipperItemLayout(this.context), null);
				flipper.addView(page);
				TextView pageTitleView = (TextView) page.findViewById(ViewIds.getTitleId(this.context));
				pageTitleView.setText(item.title);
				TextView pagePriceView = (TextView) page.findViewById(ViewIds.getPriceId(this.context));
				if (AppConfig.showPrice) {
					pagePriceView.setText(AppConfig.formatPrice(item.price));
				} else {
					pagePriceView.setVisibility(View.GONE);
				}
				TextView pageDescView = (TextView) page.findViewById(ViewIds.getDescId(this.context));
				pageDescView.setText(item.desc);
			} else {
				// Without a flipper the icon is only reloaded when flipping is enabled; otherwise
				// the existing icon is kept.
				if (this.flipEnabled) {
					if (bannerView != null) {
						bannerView.setImageResource(Drawables.getBannerDrawable(this.context));
					}
					iconView.setVisibility(View.VISIBLE);
					new ImageLoader(this.context, iconView, item.imageUrl).start();
				}
				TextView titleView = (TextView) this.adLayout
						.findViewById(ViewIds.getTitleId(this.context));
				titleView.setText(item.title);
				TextView priceView = (TextView) this.adLayout
						.findViewById(ViewIds.getPriceId(this.context));
				if (AppConfig.showPrice) {
					priceView.setText(AppConfig.formatPrice(item.price));
				} else {
					priceView.setVisibility(View.GONE);
				}
				TextView descView = (TextView) this.adLayout
						.findViewById(ViewIds.getDescId(this.context));
				descView.setText(item.desc);
			}
			TextView developerView = (TextView) this.adLayout
					.findViewById(ViewIds.getDeveloperId(this.context));
			developerView.setText("开发：" + item.developer);
			TextView nameView = (TextView) this.adLayout
					.findViewById(ViewIds.getNameId(this.context));
			nameView.setText("名称：" + item.title);
			TextView summaryView = (TextView) this.adLayout
					.findViewById(ViewIds.getSummaryId(this.context));
			summaryView.setText(item.summary);
			if (flipper != null) {
				flipper.showNext();
				// keep at most two pages in the flipper
				if (flipper.getChildCount() == 3) {
					// Example: pages [A, B] showing B; adding C gives [A, B, C], showNext shows C,
					// and removing index 0 leaves [B, C].
					flipper.removeViewAt(0);
				}
			}
		}
		new AdRefresher(this).start();
	}
}
