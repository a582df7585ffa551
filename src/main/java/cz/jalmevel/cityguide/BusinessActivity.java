/*
 * Shows business items under a filtering spinner. onAsyncDataLoaded stores the loaded items in
 * listables and builds the list. Each later rebuild, from a spinner change or from refreshRandom,
 * clears the adapter model, re-adds the one spinner widget and then adds the chosen items.
 * Selection handling relies on listables, so data must have loaded first.
 */
package cz.jalmevel.cityguide;

import android.content.Context;
import android.content.Intent;

import cz.jalmevel.cityguide.constant.DashboardItem;
import cz.jalmevel.cityguide.util.AsyncResult;
import cz.jalmevel.cityguide.widget.SpinnerWidget;
import cz.jalmevel.cityguide.widget.TextWidget;
import cz.jalmevel.util.Intents;
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel;
import cz.jalmevel.widget.dynamics.MapperContext;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BusinessActivity extends ListItemActivity implements SpinnerWidget.SpinnerOnSelectionChangeListener {

	@Override
	public AsyncResult onLoadAsyncData(Object... args) {
		return super.onLoadAsyncData(args);
	}

	@Override
	protected MapperContext createMapper() {
		// Registers the widget classes this screen adds, on top of those the parent mapper already
		// knows.
		MapperContext mc = super.createMapper();
		mc.register(TextWidget.class);
		mc.register(SpinnerWidget.class);

		return mc;
	}

	@Override
	public void onAsyncDataLoaded(AsyncResult result) {
		// Item list placed under the listables key by the loading step.
		List<ListItem> listables = (List<ListItem>) result.get("listables");

		appendDropDownList(listables);
		appendListItems(listables);

		this.listables = listables;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Built only on the first call, so its categories reflect the first list loaded; later
	 * rebuilds reuse the same widget.
	 */
	SpinnerWidget spinnerWidget;

	public void appendDropDownList(List<ListItem> listables) {
		DynamicWidgetListModel model = adapter.getModel();

		if (spinnerWidget == null) {
			// first entry selects all items, the rest select a single item
			List<String> categories = new ArrayList<String>();
			categories.add("všechno");
			for (ListItem li : listables) {
				categories.add(li.getTitle());
			}

			spinnerWidget = new SpinnerWidget(categories, this);
		}

		model.add(spinnerWidget);
	}

	public void refreshRandom(List<ListItem> listables) {
		DynamicWidgetListModel model = adapter.getModel();
		model.clear();

		// Picks index 0 or 1, so at least two items are required; the spinner still lists every
		// item.
		int r = new Random().nextInt(2);
		ListItem li = listables.get(r);

		List<ListItem> list = new LinkedList<ListItem>();
		list.add(li);

		appendDropDownList(listables);
		appendListItems(list);

		adapter.notifyDataSetChanged();
	}

	public static Intent intent(Context context) {
		Intent intent = Intents.intent(context, R.string.activity_business);
		intent.putExtra("PARAM_SECTION_GUID", DashboardItem.BUSINESSMEN.guid);
		return intent;
	}

	List<ListItem> listables;

	@Override
	public void onSelectionChanged(int selection) {
		DynamicWidgetListModel model = adapter.getModel();
		model.clear();
		List<ListItem> list = new LinkedList<ListItem>();

		if (selection > 0) {
			// Entry 0 is the catch-all, so selection 3 maps to listables.get(2); a selection of 0
			// or less shows everything.
			ListItem li = listables.get(selection - 1);
			list.add(li);
		} else {
			list = listables;
		}
		appendDropDownList(listables);
		appendListItems(list);

		adapter.notifyDataSetChanged();
	}

}
