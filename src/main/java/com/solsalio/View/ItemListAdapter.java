/*
 * Adapter that renders AdItem rows for a list and can replace position 0 with a header layout.
 * Rows are inflated from the given layout, and their child views are cached in an ItemHolder tag
 * for reuse. Each bind starts an ImageLoader for the icon and sets the open/download text, name,
 * summary and size, skipping any view the layout lacks.
 */
package com.solsalio.View;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;
import com.solsalio.util.ImageLoader;
import com.solsalio.util.ResourceUtil;

import java.util.List;

public final class ItemListAdapter extends ArrayAdapter {
	Context context;
	int layoutResId;
	boolean showHeader = false;

	public ItemListAdapter(Context context, List adItems,
			int textViewResourceId, boolean showHeader) {
		// The built-in layout passed to super is never used, because getView inflates its own
		// rows.
		super(context, android.R.layout.simple_list_item_checked, adItems);
		this.context = context;
		this.layoutResId = textViewResourceId;
		this.showHeader = showHeader;
	}

	@Override
	public final long getItemId(int position) {
		// Item ids come from AdItem.id, so every entry must be an AdItem or the cast fails.
		return ((AdItem) getItem(position)).id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		View row = null;

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The header is inflated fresh on each call and carries no tag, so it is never reused as a
		// data row; the item at position 0 is not displayed in that case.
		if (this.showHeader && position == 0) {
			Log.i(AppConfig.LOG_TAG, "show header");
			ResourceUtil.init(this.context);
			row = inflater.inflate(
					ResourceUtil.getLayout("exchange_recom_header"), null);
		} else {
			if ((convertView != null) && (convertView.getTag() != null)) {
				row = convertView;
				holder = (ItemHolder) row.getTag();
			} else {
				// Any of the looked-up views may be null when the row layout lacks that id; each
				// bind step below checks for that.
				row = inflater.inflate(this.layoutResId, null);
				holder = new ItemHolder();
				ResourceUtil.init(this.context);
				holder.icon = ((ImageView) row
						.findViewById(ResourceUtil.getId("exchange_icon")));
				
				ResourceUtil.init(this.context);
				holder.openType = ((TextView) row
						.findViewById(ResourceUtil.getId("exchange_open_type")));
				
				ResourceUtil.init(this.context);
				holder.name = ((TextView) row
						.findViewById(ResourceUtil
								.getId("exchange_name")));
				
				ResourceUtil.init(this.context);
				holder.description = ((TextView) row
						.findViewById(ResourceUtil
								.getId("exchange_des")));
				
				holder.size = ((TextView) row
						.findViewById(ViewResources.IdLookup
								.listSizeId(context)));

				row.setTag(holder);
			}
			AdItem item = (AdItem) getItem(position);
			if (holder.icon != null) {
				// A new ImageLoader starts on every bind, including binds into recycled rows.
				ImageLoader imageLoader = new ImageLoader(context,
						holder.icon, item.iconUrl);
				imageLoader.start();
			}

			if (holder.openType != null) {
				// Installed items get one fixed label and others another; an uninstalled item with
				// a non-empty buttonText shows that text instead.
				holder.openType.setText(item.installed ? "打开" : "下载");

				// a custom button text replaces the default only for apps not yet installed
				if ((item.installed) || (item.buttonText == null)
						|| ("".equals(item.buttonText))) {

				} else {
					holder.openType.setText(item.buttonText);
				}
			}
			if (holder.name != null) {
				holder.name.setText(item.name);
			}
			if (holder.description != null) {
				holder.description.setText(item.summary);
			}
			if (AppConfig.showSize) {
				if (holder.size != null) {
					holder.size.setText(AppConfig.formatSize(item.size));
				}
			} else if (holder.size != null) {
				holder.size.setVisibility(View.GONE);
			}
		}
		return row;
	}
}
