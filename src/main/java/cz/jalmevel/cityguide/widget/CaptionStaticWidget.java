/*
 * Shows a caption with an optional subcaption in the widget_caption layout. The static show helper
 * is shared with CaptionWidget, so the static and dynamic lists draw captions the same way.
 */
package cz.jalmevel.cityguide.widget;

import android.view.View;
import android.widget.TextView;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.util.StringUtils;
import cz.jalmevel.widget.statics.StaticWidget;

public class CaptionStaticWidget extends StaticWidget {

	private final String caption;
	private final String subcaption;

	public CaptionStaticWidget(String caption, String subcaption) {
		this.caption = caption;
		this.subcaption = subcaption;
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_caption;
	}

	@Override
	public void redraw() {
		show(view, caption, subcaption);
	}

	/** Fills a widget_caption view; an empty subcaption is hidden. */
	static void show(View view, String caption, String subcaption) {
		((TextView) view.findViewById(R.id.txtCaption)).setText(caption);
		// The subcaption text is set even when it is hidden.
		TextView sub = view.findViewById(R.id.txtSubcaption);
		sub.setText(subcaption);
		// GONE rather than INVISIBLE, so a lone caption leaves no empty line below it.
		sub.setVisibility(StringUtils.isEmpty(subcaption) ? View.GONE : View.VISIBLE);
	}
}
