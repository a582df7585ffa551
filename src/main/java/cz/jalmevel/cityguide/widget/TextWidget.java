/*
 * A dynamic list row with a fixed text. The adapter inflates the text layout and keeps the
 * TextView itself as the holder. map() writes the text into it each time the row is drawn or
 * reused.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.dynamics.MapperContext;
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget;

public class TextWidget extends NoIdDynamicWidget<TextView> {

	private final String text;

	public TextWidget(String text) {
		this.text = text;
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_text;
	}

	@Override
	public TextView createViewHolder(View view) {
		return (TextView) view;
	}

	@Override
	public void map(Context context, MapperContext mapperContext, TextView holder) {
		holder.setText(text);
	}
}
