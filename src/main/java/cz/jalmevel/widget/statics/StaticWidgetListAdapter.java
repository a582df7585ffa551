package cz.jalmevel.widget.statics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class StaticWidgetListAdapter extends BaseAdapter {

	private final StaticWidgetListModel model;

	public StaticWidgetListAdapter(StaticWidgetListModel model) {
		this.model = model;
	}

	public StaticWidgetListModel getModel() {
		return model;
	}

	@Override
	public int getCount() {
		return model.size();
	}

	@Override
	public Object getItem(int position) {
		return model.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Each widget keeps its own view, so no view is handed to another row. */
	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return model.get(position).getView(parent.getContext(), LayoutInflater.from(parent.getContext()));
	}
}
