/*
 * Draws a widget_item row from two strings and always hides its thumbnail. createViewHolder looks
 * the views up once, so map only sets text and visibility on the cached holder.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.util.StringUtils;
import cz.jalmevel.widget.dynamics.MapperContext;
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget;

/** A row with one or two text lines and no icon. */
public class ListItemWidget extends NoIdDynamicWidget<ListItemWidget.ItemHolder> {

	public final String line1;
	public final String line2;

	public ListItemWidget(String line1, String line2) {
		this.line1 = line1;
		this.line2 = line2;
	}

	/**
	 * Gives a row with a first line and no second line.
	 */
	public static ListItemWidget forDebug(String line1) {
		return new ListItemWidget(line1, null);
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_item;
	}

	@Override
	public void map(Context context, MapperContext mapperContext, ItemHolder holder) {
		holder.txtLine1.setText(line1);
		holder.txtLine2.setText(line2);
		// GONE rather than INVISIBLE, so a one-line row does not keep space for the second line.
		holder.txtLine2.setVisibility(StringUtils.isEmpty(line2) ? View.GONE : View.VISIBLE);
		// This row type never shows an image, even though widget_item has a thumbnail view.
		holder.imageView.setVisibility(View.GONE);
	}

	@Override
	public ItemHolder createViewHolder(View view) {
		ItemHolder holder = new ItemHolder();
		holder.itemWrapper = view.findViewById(R.id.itemWrapper);
		holder.txtLine1 = view.findViewById(R.id.txtLine1);
		holder.txtLine2 = view.findViewById(R.id.txtLine2);
		holder.imageView = view.findViewById(R.id.thumbnail);
		return holder;
	}

	/**
	 * Holds one row's looked-up views so map can reuse them when the row is shown again.
	 */
	public static class ItemHolder {
		public View itemWrapper;
		public TextView txtLine1;
		public TextView txtLine2;
		public ImageView imageView;
	}
}
