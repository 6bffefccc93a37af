/*
 * Builds a curtain panel whose content is a ListView of ads, set up like the horizontal strip but
 * with a fixed-height list and prev/next buttons. onDataReceived clamps visibleCount, creates the
 * AdLayout with its toggle button and optional extra animation listener, hands the first
 * visibleCount entries to a new AdListController, then adds the whole panel to container inside a
 * wrapper. onOpen and onClose choose the slide direction by the layout's id, and onClose restarts
 * an AdLoader over the first visibleCount entries, which relies on the clamp having run.
 */
package com.solsalio.View;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import com.solsalio.View.res.Drawables;
import com.solsalio.View.res.Layouts;
import com.solsalio.View.res.ViewIds;
import com.solsalio.data.AdCallback;
import com.solsalio.data.AdData;
import com.solsalio.data.AdLoader;
import com.solsalio.ad.AdViewListener;
import com.solsalio.animation.AnimationDirection;
import com.solsalio.animation.SlideLeftTransition;
import com.solsalio.animation.SlideRightTransition;
import com.solsalio.util.AppConfig;
import com.solsalio.util.DimensionUtil;

public final class ListAdView implements CurtainCallback,
		AdCallback {
	public int visibleCount;
	public int count;
	public ViewGroup container;
	public int layoutId;
	public AdLayout adLayout;
	public int position;
	public AdViewListener adCallback = null;
	/**
	 * Added to the AdLayout's listeners when the layout is created, if it is set before data
	 * arrives.
	 */
	public Animation.AnimationListener animationListener = null;
	AdData adData;
	ListView listView;
	Context context;
	public View inflatedView;
	public View buttonView;

	@Override
	public final void onOpen(AdLayout paramAdLayout) {
		if (paramAdLayout.getId() == 0) {
			paramAdLayout.setTransition(new SlideRightTransition(AnimationDirection.OUT));
		} else {
			paramAdLayout.setTransition(new SlideLeftTransition(AnimationDirection.OUT));
		}
		paramAdLayout.toggleButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClose(AdLayout paramAdLayout) {
		if (paramAdLayout.getId() == 0) {
			paramAdLayout.setTransition(new SlideLeftTransition(AnimationDirection.OUT));
		} else {
			paramAdLayout.setTransition(new SlideRightTransition(AnimationDirection.OUT));
		}
		paramAdLayout.toggleButton.setVisibility(View.VISIBLE);
		paramAdLayout.updateLayout();
		new AdLoader(0, this.context,
				this.adData.items.subList(0, this.visibleCount), this.count, 2,
				0).start();
	}

	@Override
	public final void onDataReceived(int resultSize) {
		if (resultSize == 0) {
			Log.i(AppConfig.LOG_TAG, "failed to get request data");
			return;
		}
		int i = this.adData.getCount();
		// 3 loaded entries with visibleCount 5 gives 3, keeping both takeAds and the subList in
		// onClose within range.
		this.visibleCount = (i < this.visibleCount ? i : this.visibleCount);
		int curtainMode = this.position;
		int anchor = curtainMode == 0 ? RelativeLayout.ALIGN_PARENT_TOP
				: RelativeLayout.ALIGN_PARENT_BOTTOM;
		this.adLayout = new AdLayout(this.context, curtainMode, this.adData);
		if (this.animationListener != null) {
			this.adLayout.listeners.add(this.animationListener);
		}
		this.adLayout.setId(0);
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(anchor);
		this.adLayout.setCurtainCallback(this);
		this.adLayout.setTransition(new SlideRightTransition(AnimationDirection.OUT));
		Button toggleButton = new Button(this.context);
		toggleButton.setBackgroundDrawable(this.context
				.getResources()
				.getDrawable(
						curtainMode == 0 ? Drawables.getTopButtonDrawable(this.context)
								: Drawables.getBottomButtonDrawable(this.context)));
		RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(
				!AppConfig.fullWidth ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
				DimensionUtil.dpToPx(
						AppConfig.buttonHeight, this.context));
		this.adLayout.toggleButton = toggleButton;
		this.buttonView = toggleButton;
		this.inflatedView = View.inflate(this.context,
				this.layoutId, null);
		this.listView = ((ListView) this.inflatedView.findViewById(ViewIds.getListViewId(this.context)));
		// takeAds copies at most visibleCount entries; AdListController then drops type-1 entries,
		// so the list can end up with fewer rows than visibleCount.
		List pagedAds = AdListController.takeAds(this.visibleCount,
				this.adData);
		// The controller is not kept in a field; its last argument, listType, receives count.
		new AdListController(this.listView, this.context,
				Layouts.getListItemLayout(this.context), false, pagedAds, this.count);
		this.inflatedView.setVisibility(View.GONE);
		this.adLayout.contentView = this.inflatedView;
		// Height is sized for visibleCount rows at 52 dp each plus 50 dp: 4 rows give 258 dp,
		// converted to pixels; the width -1 is MATCH_PARENT.
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				-1, DimensionUtil.dpToPx(
						52 * this.visibleCount + 50, this.context));
		contentParams.addRule(anchor);
		if (curtainMode == 0) {
			this.adLayout.addView(this.inflatedView, contentParams);
			this.adLayout.addView(toggleButton, toggleParams);
		} else {
			this.adLayout.addView(toggleButton, toggleParams);
			this.adLayout.addView(this.inflatedView, contentParams);
		}
		this.adLayout.initLayout();
		RelativeLayout wrapper = new RelativeLayout(this.context);
		wrapper.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		wrapper.setBackgroundColor(Color.alpha(0));
		// Unlike the horizontal view, the wrapper fills its parent in both directions and is added
		// to container before its children.
		this.container.addView(wrapper);
		if (AppConfig.showShade) {
			RelativeLayout shadeLayout = new RelativeLayout(this.context);
			shadeLayout.setId(100);
			shadeLayout.setVisibility(View.GONE);
			shadeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			shadeLayout.setBackgroundColor(Color.argb(200, 0, 0, 0));
			wrapper.addView(shadeLayout);
			this.adLayout.shade = shadeLayout;
		}
		// adLayoutParams anchors the panel to the top or bottom of the wrapper, above the shade
		// when there is one.
		wrapper.addView(this.adLayout, adLayoutParams);
		// The prev and next buttons come from the inflated layout, so it must contain both ids or
		// findViewById returns null here.
		this.inflatedView.findViewById(ViewIds.getPrevButtonId(this.context))
				.setOnClickListener(new PrevClickListener(this));
		this.inflatedView.findViewById(ViewIds.getNextButtonId(this.context))
				.setOnClickListener(new NextClickListener(this));
	}

}
