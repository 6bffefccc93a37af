/*
 * Builds, but does not show, an AlertDialog that describes one ad item. It picks a landscape or
 * portrait layout and fills in the title, developer, name, optional size, description and an icon
 * fetched by ImageLoader. The OK button is wired to a DialogConfirmListener and the cancel button
 * to a DialogCancelListener. The chosen layout id and the index are kept in static fields, so all
 * dialogs share them and each build overwrites them.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;
import com.solsalio.util.DimensionUtil;
import com.solsalio.util.ImageLoader;
import com.solsalio.util.ResourceUtil;

public final class DownloadDialog {
	
	static int layoutId;
	
	static int position;

	public static AlertDialog buildDialog(final Context context,
			final AdItem adItem, final int index, final int adId) {
		position = index;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setInverseBackgroundForced(true);
		final AlertDialog dialog = builder.create();
		final LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Any orientation other than portrait selects the landscape layout; ResourceUtil.init runs
		// before the lookup in both branches.
		if (DimensionUtil.isPortrait(context) == false) {
			ResourceUtil.init(context);
			layoutId = ResourceUtil
					.getLayout("exchange_download_dialog_landscape");
		} else {
			ResourceUtil.init(context);
			layoutId = ResourceUtil.getLayout("exchange_download_dialog");
		}
		final View layout = layoutInflater.inflate(layoutId, null);
		// Zero spacing on every side lets the inflated layout fill the dialog's content area.
		dialog.setView(layout, 0, 0, 0, 0);
		ResourceUtil.init(context);
		TextView titleName = (TextView) layout.findViewById(ResourceUtil
				.getId("exchange_download_popup_title"));
		titleName.setText(adItem.summary);
		((TextView) layout.findViewById(ViewResources.IdLookup.developerId(context)))
				.setText("开发：" + adItem.developer);
		((TextView) layout.findViewById(ViewResources.IdLookup.appNameId(context)))
				.setText("名称：" + adItem.name);
		ResourceUtil.init(context);
		TextView size = ((TextView) layout.findViewById(ResourceUtil
				.getId("exchange_size")));

		// When size display is off, the size view is set to GONE, so it takes no space rather than
		// showing blank.
		if (AppConfig.showSize) {
			size.setText(AppConfig.formatSize(adItem.size));
		} else {
			size.setVisibility(View.GONE);
		}

		((TextView) layout.findViewById(ViewResources.IdLookup.descriptionId(context)))
				.setText(adItem.description);
		ResourceUtil.init(context);
		ImageView photo = (ImageView) layout.findViewById(ResourceUtil
				.getId("exchange_photo"));

		ImageLoader imageLoader = new ImageLoader(context, photo,
				adItem.iconUrl);
		imageLoader.start();
		ResourceUtil.init(context);
		Button ok = (Button) layout.findViewById(ResourceUtil
				.getId("exchange_ok"));
		// The confirm listener receives the position stored at the start of this call, along with
		// the dialog itself.
		ok.setOnClickListener(new DialogConfirmListener(context, adItem, adId, position, dialog));
		ResourceUtil.init(context);
		Button cancel = (Button) layout.findViewById(ResourceUtil
				.getId("exchange_cancel"));
		cancel.setOnClickListener(new DialogCancelListener(dialog));

		// Window attributes are changed on the created dialog before it is returned, so the height
		// applies once the caller shows it.
		WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
		// The dialog window fills the available height.
		layoutparams.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialog.getWindow().setAttributes(layoutparams);
		return dialog;
	}
}
