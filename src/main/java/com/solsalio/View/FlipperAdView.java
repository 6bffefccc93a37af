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

/**
 * Shows one ad at a time in a curtain panel. switchAd steps to the next ad and starts a new
 * AdRefresher.
 */
public final class FlipperAdView implements CurtainCallback, AdCallback,
		FlipListener {
	public static int defaultDelay = 100;
	public int layoutMode;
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
		// Closing sets the banner drawable for the closed state. It starts an AdLoader whose
		// arguments depend on flipEnabled.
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
		// A zero result leaves rootView's visibility unchanged and starts no AdRefresher.
		if (resultSize == 0) {
			Log.i(AppConfig.LOG_TAG, "failed to get request data");
			return;
		}
		// rootView is shown only once data is present.
		this.rootView.setVisibility(View.VISIBLE);
		Log.i(AppConfig.LOG_TAG, "get data");
		// The refresher is started before the views are filled from the current item.
		new AdRefresher(this).start();
		if (this.flipEnabled) {
			new AdLoader(0, this.context,
					this.adData.getCurrentItem(), this.count, 1, 0).start();
		}
		AdItem localAdItem = this.adData.getCurrentItem();
		TextView localTextView1 = (TextView) this.adLayout
				.findViewById(ViewIds.getTitleId(this.context));
		localTextView1.setText(localAdItem.title);
		TextView localTextView2 = (TextView) this.adLayout
				.findViewById(ViewIds.getPriceId(this.context));
		// With showPrice off, the price view is hidden rather than emptied.
		if (AppConfig.showPrice) {
			localTextView2.setText(AppConfig.formatPrice(localAdItem.price));
		} else {
			localTextView2.setVisibility(View.GONE);
		}
		TextView localTextView3 = (TextView) this.adLayout
				.findViewById(ViewIds.getDescId(this.context));
		localTextView3.setText(localAdItem.desc);
		ImageView localImageView1 = (ImageView) this.adLayout
				.findViewById(ViewIds.getIconId(this.context));
		new ImageLoader(this.context,
				localImageView1, localAdItem.imageUrl).start();
		TextView localTextView4 = (TextView) this.adLayout
				.findViewById(ViewIds.getDeveloperId(this.context));
		localTextView4.setText("开发：" + localAdItem.developer);
		TextView localTextView5 = (TextView) this.adLayout
				.findViewById(ViewIds.getNameId(this.context));
		localTextView5.setText("名称：" + localAdItem.title);
		TextView localTextView6 = (TextView) this.adLayout
				.findViewById(ViewIds.getSummaryId(this.context));
		localTextView6.setText(localAdItem.summary);
	}

	@Override
	public final void switchAd() {
		// This return, like a failed moveToNext, skips the AdRefresher restart at the end, so the
		// switching loop stops there.
		if (this.rootView.getWindowVisibility() == View.GONE) {
			Log.i(AppConfig.LOG_TAG, "current window gone");
			return;
		}
		// Advances only while adView is GONE. Otherwise the current ad stays and only the
		// refresher restarts.
		if (this.adView.getVisibility() == View.GONE) {
			Log.i(AppConfig.LOG_TAG, "switch ad");
			if (!this.adData.moveToNext()) {
				return;
			}
			AdItem localAdItem = this.adData.getCurrentItem();
			ViewFlipper localViewFlipper = (ViewFlipper) this.rootView
					.findViewById(ViewIds.getFlipperId(this.context));
			if (this.flipEnabled) {
				new AdLoader(0, this.context, localAdItem,
						this.count, 1, 0).start();
			}
			ImageView localImageView1 = (ImageView) this.rootView
					.findViewById(ViewIds.getBannerImageId(this.context));
			ImageView localImageView2 = (ImageView) this.rootView
					.findViewById(ViewIds.getIconId(this.context));
			// With flipEnabled, a type 1 item shows its drawable in the banner and hides the
			// flipper and the icon.
			if ((this.flipEnabled) && (localAdItem.type == 1)) {
				if (localViewFlipper != null) {
					localViewFlipper.setVisibility(View.GONE);
				}
				localImageView2.setVisibility(View.GONE);
				if (localImageView1 != null) {
					localImageView1.setImageDrawable(localAdItem.imageDrawable);
				}
			} else if (localViewFlipper != null) {
				if (localImageView1 != null) {
					localImageView1.setImageResource(Drawables.getBannerDrawable(this.context));
				}
				localImageView2.setVisibility(View.VISIBLE);
				new ImageLoader(this.context,
						localImageView2, localAdItem.imageUrl).start();
				localViewFlipper.setVisibility(View.VISIBLE);
				// 5000 ms between automatic flips.
				localViewFlipper.setFlipInterval(5000);
				localViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this.context,
						Animations.getInAnimation(this.context)));
				localViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.context,
						Animations.getOutAnimation(this.context)));
				View localView = View.inflate(this.context,
						Layouts.getFlipperItemLayout(this.context), null);
				localViewFlipper.addView(localView);
				TextView localTextView4 = (TextView) localView.findViewById(ViewIds.getTitleId(this.context));
				localTextView4.setText(localAdItem.title);
				TextView localTextView5 = (TextView) localView.findViewById(ViewIds.getPriceId(this.context));
				if (AppConfig.showPrice) {
					localTextView5.setText(AppConfig.formatPrice(localAdItem.price));
				} else {
					localTextView5.setVisibility(View.GONE);
				}
				TextView localTextView6 = (TextView) localView.findViewById(ViewIds.getDescId(this.context));
				localTextView6.setText(localAdItem.desc);
			} else {
				if (this.flipEnabled) {
					if (localImageView1 != null) {
						localImageView1.setImageResource(Drawables.getBannerDrawable(this.context));
					}
					localImageView2.setVisibility(View.VISIBLE);
					new ImageLoader(this.context, localImageView2, localAdItem.imageUrl).start();
				}
				TextView localTextView1 = (TextView) this.adLayout
						.findViewById(ViewIds.getTitleId(this.context));
				localTextView1.setText(localAdItem.title);
				TextView localTextView2 = (TextView) this.adLayout
						.findViewById(ViewIds.getPriceId(this.context));
				if (AppConfig.showPrice) {
					localTextView2.setText(AppConfig.formatPrice(localAdItem.price));
				} else {
					localTextView2.setVisibility(View.GONE);
				}
				TextView localTextView3 = (TextView) this.adLayout
						.findViewById(ViewIds.getDescId(this.context));
				localTextView3.setText(localAdItem.desc);
			}
			// Developer, name and summary are refreshed in every branch.
			TextView localTextView7 = (TextView) this.adLayout
					.findViewById(ViewIds.getDeveloperId(this.context));
			localTextView7.setText("开发：" + localAdItem.developer);
			TextView localTextView8 = (TextView) this.adLayout
					.findViewById(ViewIds.getNameId(this.context));
			localTextView8.setText("名称：" + localAdItem.title);
			TextView localTextView9 = (TextView) this.adLayout
					.findViewById(ViewIds.getSummaryId(this.context));
			localTextView9.setText(localAdItem.summary);
			if (localViewFlipper != null) {
				localViewFlipper.showNext();
				// keep at most two pages in the flipper
				if (localViewFlipper.getChildCount() == 3) {
					localViewFlipper.removeViewAt(0);
				}
			}
		}
		// Restarts the refresher whether or not an ad was switched.
		new AdRefresher(this).start();
	}
}
