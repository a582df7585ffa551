/*
 * Draws a widget_button row with its text, an icon at the start, and itself as the click listener,
 * so a subclass only implements onClick. redraw looks up btnButton in the widget's view on every
 * call.
 */
package cz.jalmevel.cityguide.widget;

import android.view.View;
import android.widget.Button;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.statics.StaticWidget;

/** A button row with an icon; subclasses say what a tap does. */
public abstract class ButtonStaticWidget extends StaticWidget implements View.OnClickListener {

	private final String text;
	private final int icon;

	public ButtonStaticWidget(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_button;
	}

	@Override
	public void redraw() {
		Button button = view.findViewById(R.id.btnButton);
		button.setText(text);
		// icon is a drawable resource id, and 0 leaves the button without an icon.
		button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		button.setOnClickListener(this);
	}
}
