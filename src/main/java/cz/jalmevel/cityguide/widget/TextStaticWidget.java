/*
 * A static row that shows a text. setText only stores the new text, which appears at the next
 * redraw(); getView runs redraw() once, when it first inflates the row.
 */
package cz.jalmevel.cityguide.widget;

import android.widget.TextView;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.statics.StaticWidget;

public class TextStaticWidget extends StaticWidget {

	private String text;

	public TextStaticWidget(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_text;
	}

	@Override
	public void redraw() {
		((TextView) view).setText(text);
	}
}
