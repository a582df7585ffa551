/*
 * map does nothing by default, so a row whose layout needs no data only has to supply its layout
 * and holder.
 */
package cz.jalmevel.widget.dynamics;

import android.content.Context;
import android.view.View;

/** A row of a DynamicWidgetListActivity: its layout, its view holder and how it fills it. */
public abstract class NoIdDynamicWidget<H> {

	public abstract int getViewLayoutId();

	public abstract H createViewHolder(View view);

	public void map(Context context, MapperContext mapperContext, H holder) {
	}
}
