/*
 * Builds a curtain panel that shows every loaded ad as a cell in a horizontal strip.
 * onDataReceived does all construction: it clamps visibleCount, creates an AdLayout with a toggle
 * button and the inflated strip, and adds it, inside a transparent wrapper with an optional shade,
 * to container. onOpen and onClose only swap the slide transition by the layout's id, and onClose
 * also restarts an AdLoader for the first visibleCount entries. Because onClose slices
 * adData.items with visibleCount, it relies on the clamp done in onDataReceived.
 */
package com.solsalio.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalio.View.res.Drawables;
import com.solsalio.View.res.ViewIds;
import com.solsalio.data.AdCallback;
import com.solsalio.data.AdData;
import com.solsalio.data.AdLoader;
import com.solsalio.animation.AnimationDirection;
import com.solsalio.animation.SlideLeftTransition;
import com.solsalio.animation.SlideRightTransition;
import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;
import com.solsalio.util.DimensionUtil;
import com.solsalio.util.ImageLoader;
import com.solsalio.util.ResourceUtil;

public final class HorizontalAdView implements CurtainCallback, AdCallback {
	public AdLayout adLayout;
	/**
	 * 0 anchors the panel to the parent's top and adds the strip before the button; any other
	 * value anchors it to the bottom.
	 */
	public int position;
	public int count;
	public ViewGroup container;
	public int layoutId;
	/**
	 * Upper bound on the entries passed to AdLoader in onClose; lowered to the loaded count when
	 * data arrives.
	 */
	public int visibleCount;
	Context context;
	AdData adData;
	public View adView;
	public View buttonView;

	@Override
	public final void onOpen(AdLayout paramAdLayout) {
		// onDataReceived sets the id to 0, so the slide-right branch is the one taken for layouts
		// built here.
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
		// The list handed to AdLoader is a subList view over adData.items, not a copy.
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
		// Clamp to the loaded count: 3 items with visibleCount 5 gives 3; 8 items with
		// visibleCount 5 keeps 5.
		this.visibleCount = (i < this.visibleCount ? i : this.visibleCount);
		int curtainMode = this.position;
		int anchor = curtainMode == 0 ? RelativeLayout.ALIGN_PARENT_TOP
				: RelativeLayout.ALIGN_PARENT_BOTTOM;
		this.adLayout = new AdLayout(this.context, curtainMode, adData);
		this.adLayout.setId(0);
		this.adLayout.setCurtainCallback(this);
		this.adLayout.setTransition(new SlideRightTransition(AnimationDirection.OUT));
		Button toggleButton = new Button(this.context);
		toggleButton.setBackgroundDrawable(this.context
				.getResources()
				.getDrawable(
						curtainMode == 0 ? Drawables.getTopButtonDrawable(this.context)
								: Drawables.getBottomButtonDrawable(this.context)));
		// The button spans the full width only when AppConfig.fullWidth is set; its height
		// converts AppConfig.buttonHeight from dp to pixels.
		RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(
				!AppConfig.fullWidth ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
				DimensionUtil.dpToPx(
						AppConfig.buttonHeight, this.context));
		this.adLayout.toggleButton = toggleButton;
		this.buttonView = toggleButton;
		this.adView = View
				.inflate(this.context, this.layoutId, null);
		ResourceUtil.init(this.context);
		LinearLayout listLayout = (LinearLayout) this.adView
				.findViewById(ResourceUtil.getId("horizontalScrolView_list_id"));
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds one cell for each loaded entry, not just the first visibleCount.
		for (AdItem adItem : adData.items) {
			ResourceUtil.init(this.context);
			LinearLayout inflatedView = (LinearLayout) inflater.inflate(
					ResourceUtil.getLayout("exchange_scroll_view_list_item"), null);
			inflatedView.setOrientation(LinearLayout.VERTICAL);
			ImageView imageView = (ImageView) inflatedView
					.findViewById(ViewIds.getItemIconId(this.context));
			new ImageLoader(this.context, imageView, adItem.imageUrl, true)
					.start();
			// Marquee scrolling needs a single focusable line; a repeat limit of -1 keeps it
			// scrolling indefinitely.
			TextView titleTextView = new TitledTextView(this, this.context);
			titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			titleTextView.setFocusable(true);
			titleTextView.setSingleLine(true);
			titleTextView.setMarqueeRepeatLimit(-1);
			titleTextView.setGravity(Gravity.CENTER);
			titleTextView.setTextColor(Color.rgb(0, 0, 0));
			titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
			titleTextView.setText(adItem.title);
			titleTextView.setPadding(0, 0, 0, 5);
			// Widths here are raw pixels: an 80 px title inside a 120 px cell with 5 px side
			// margins, so each cell takes 130 px of the strip.
			LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
					80, LayoutParams.WRAP_CONTENT);
			textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			inflatedView.addView(titleTextView, textLayoutParams);
			ResourceUtil.init(this.context);
			inflatedView.setBackgroundResource(ResourceUtil.getDrawable(
					"exchange_landscape_background_selector"));
			inflatedView.setOnTouchListener(new ItemTouchListener(this, adItem));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					120, LayoutParams.WRAP_CONTENT);
			layoutParams.width = 120;
			layoutParams.setMargins(5, 0, 5, 0);
			listLayout.addView(inflatedView, layoutParams);
		}
		// The strip starts hidden and is handed to the AdLayout as its content view.
		this.adView.setVisibility(View.GONE);
		this.adLayout.contentView = this.adView;
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParams.addRule(anchor);
		// Add order follows the anchor: top adds the content before the button, bottom adds the
		// button first; later children draw over earlier ones.
		if (curtainMode == 0) {
			this.adLayout.addView(this.adView, contentParams);
			this.adLayout.addView(toggleButton, toggleParams);
		} else {
			this.adLayout.addView(toggleButton, toggleParams);
			this.adLayout.addView(this.adView, contentParams);
		}
		this.adLayout.initLayout();
		RelativeLayout wrapper = new RelativeLayout(this.context);
		wrapper.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Color.alpha(0) evaluates to 0, a fully transparent color.
		wrapper.setBackgroundColor(Color.alpha(0));
		if (AppConfig.showShade) {
			RelativeLayout shadeLayout = new RelativeLayout(this.context);
			// The shade starts hidden, covers the whole wrapper in black at alpha 200 of 255, and
			// is added before the AdLayout so it draws underneath it.
			shadeLayout.setId(100);
			shadeLayout.setVisibility(View.GONE);
			shadeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			shadeLayout.setBackgroundColor(Color.argb(200, 0, 0, 0));
			wrapper.addView(shadeLayout);
			this.adLayout.shade = shadeLayout;
		}
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(anchor);
		wrapper.addView(this.adLayout, adLayoutParams);
		this.container.addView(wrapper);
	}
}
