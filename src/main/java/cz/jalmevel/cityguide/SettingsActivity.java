/*
 * Builds the settings screen in code as a ListView over the model, with a text action at the end
 * of the action bar. Subclasses put their widgets in fillModel and handle taps on the action by
 * overriding onActionClicked. They set the action's text and visibility through actionBar.
 */
package cz.jalmevel.cityguide;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cz.jalmevel.widget.statics.StaticWidgetListAdapter;
import cz.jalmevel.widget.statics.StaticWidgetListModel;

/** The settings screen: a list of static widgets that the town's subclass fills. */
public abstract class SettingsActivity extends Activity {

	protected TextActionBar actionBar;
	protected final StaticWidgetListModel model = new StaticWidgetListModel();
	protected StaticWidgetListAdapter adapter;
	protected String[] pushCategory;
	protected String[] pushCategory_types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made before fillModel, so a subclass can already set the action text while it fills the
		// model. It needs a theme with an action bar: without one getActionBar returns null and
		// the constructor fails.
		actionBar = new TextActionBar(getActionBar());
		adapter = new StaticWidgetListAdapter(this, model);
		// The model is filled before the list gets the adapter, so the first draw already has
		// every widget.
		fillModel();
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		setContentView(list);
	}

	protected abstract void fillModel();

	public void onActionClicked(View v) {
	}

	/** A text action at the end of the action bar; a tap calls onActionClicked. */
	protected class TextActionBar {

		private final TextView action1;

		TextActionBar(ActionBar bar) {
			action1 = new TextView(bar.getThemedContext());
			action1.setPadding(32, 0, 32, 0);
			// The TextView itself is passed as v.
			action1.setOnClickListener(SettingsActivity.this::onActionClicked);
			bar.setCustomView(action1, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
			bar.setDisplayShowCustomEnabled(true);
		}

		public void setAction1Text(int text) {
			action1.setText(text);
		}

		public void enableAction1Text(boolean enable) {
			// GONE rather than INVISIBLE, so a hidden action takes no room in the bar.
			action1.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}
}
