/*
 * onCreate gives a new ListView an adapter over a new, empty model and the mapper from
 * createMapper(). Subclasses reach that model through the protected adapter.
 */
package cz.jalmevel.widget.dynamics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cz.jalmevel.cityguide.widget.CaptionWidget;
import cz.jalmevel.cityguide.widget.ListItemWidget;
import cz.jalmevel.cityguide.widget.ListItemWidget2;

/** A screen that shows a list of dynamic widgets. */
public class DynamicWidgetListActivity extends Activity {

	protected DynamicWidgetListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new DynamicWidgetListAdapter(this, createMapper(), new DynamicWidgetListModel());
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		setContentView(listView);
	}

	/**
	 * Registration order sets the view type numbers: CaptionWidget is 0, ListItemWidget 1 and
	 * ListItemWidget2 2.
	 */
	protected MapperContext createMapper() {
		MapperContext mc = new MapperContext();
		mc.register(CaptionWidget.class);
		mc.register(ListItemWidget.class);
		mc.register(ListItemWidget2.class);
		return mc;
	}
}
