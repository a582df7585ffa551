/*
 * The dynamic-list counterpart of CaptionStaticWidget. The inflated view serves as its own holder,
 * and map fills it through CaptionStaticWidget.show.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.view.View;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.dynamics.MapperContext;
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget;

public class CaptionWidget extends NoIdDynamicWidget<View> {

	private final String caption;
	private final String subcaption;

	public CaptionWidget(String caption, String subcaption) {
		this.caption = caption;
		this.subcaption = subcaption;
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_caption;
	}

	@Override
	public View createViewHolder(View view) {
		// Nothing is cached, so show looks up both text views on every map.
		return view;
	}

	@Override
	public void map(Context context, MapperContext mapperContext, View holder) {
		CaptionStaticWidget.show(holder, caption, subcaption);
	}
}
