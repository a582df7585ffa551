/*
 * Draws a labelled checkbox and saves every change to the default shared preferences under key.
 * redraw always shows the saved value rather than the box's own state. setChecked lets code change
 * the value and keeps a shown row in step.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.statics.StaticWidget;

/** A checkbox row whose state is kept in the preferences under key. */
public class CheckBoxStaticWidget extends StaticWidget {

	private final String label;
	private final String key;
	private final SharedPreferences prefs;

	public CheckBoxStaticWidget(Context context, String label, String key) {
		this.label = label;
		this.key = key;
		// The preferences are resolved once, from the context given at construction.
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Subclasses override this to react to a change and call super so the state is still saved.
	 */
	protected void onCheckedChanged(boolean checked) {
		prefs.edit().putBoolean(key, checked).apply();
	}

	/**
	 * Saves first, then redraws a shown row so the box matches. Without a view, the next redraw
	 * reads the saved value.
	 */
	public void setChecked(boolean checked) {
		onCheckedChanged(checked);
		if (view != null) {
			redraw();
		}
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_checkbox;
	}

	@Override
	public void redraw() {
		CheckBox box = view.findViewById(R.id.checkBox);
		box.setText(label);
		// The listener is detached while the box is set, so showing the saved value does not call
		// onCheckedChanged and save it again.
		box.setOnCheckedChangeListener(null);
		// A key never saved reads as unchecked.
		box.setChecked(prefs.getBoolean(key, false));
		box.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(isChecked));
	}
}
