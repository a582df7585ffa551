/*
 * Shows StaticWidget rows in a ListView by asking each widget for the view it keeps, ignoring
 * convertView. The model passed in is the adapter's backing list, so edits to it show after
 * notifyDataSetChanged().
 */
package cz.jalmevel.widget.statics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class StaticWidgetListAdapter extends ArrayAdapter<StaticWidget> {

	private final StaticWidgetListModel model;

	public StaticWidgetListAdapter(Context context, StaticWidgetListModel model) {
		super(context, 0, model);
		this.model = model;
	}

	public StaticWidgetListModel getModel() {
		return model;
	}

	/** Each widget keeps its own view, so no view is handed to another row. */
	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return model.get(position).getView(getContext(), LayoutInflater.from(getContext()));
	}
}
