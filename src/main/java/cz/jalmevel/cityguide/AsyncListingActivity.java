/*
 * Loads the section's items on a plain background thread, then on the UI thread turns each item
 * into a two-line row and refreshes the adapter.
 */
package cz.jalmevel.cityguide;

import android.os.Bundle;

import cz.jalmevel.cityguide.util.AsyncResult;
import cz.jalmevel.cityguide.util.DB;
import cz.jalmevel.cityguide.widget.ListItemWidget;
import cz.jalmevel.widget.dynamics.DynamicWidgetListActivity;

import java.util.List;

/** Lists the items of the section that the intent names, loaded in the background. */
public class AsyncListingActivity extends DynamicWidgetListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Thread(() -> {
			AsyncResult result = onLoadAsyncData();
			// The adapter may only change on the UI thread, so the result is handed back through
			// runOnUiThread.
			runOnUiThread(() -> onAsyncDataLoaded(result));
		}).start();
	}

	public AsyncResult onLoadAsyncData(Object... args) {
		AsyncResult result = new AsyncResult();
		// A missing PARAM_SECTION_GUID extra reads as 0, and the query then matches only items of
		// section guid 0.
		result.put("listables", DB.loadItems(getIntent().getLongExtra("PARAM_SECTION_GUID", 0)));
		return result;
	}

	@SuppressWarnings("unchecked")
	public void onAsyncDataLoaded(AsyncResult result) {
		appendListItems((List<ListItem>) result.get("listables"));
		adapter.notifyDataSetChanged();
	}

	public void appendListItems(List<ListItem> listables) {
		for (ListItem item : listables) {
			adapter.getModel().add(new ListItemWidget(item.getTitle(), item.text));
		}
	}
}
