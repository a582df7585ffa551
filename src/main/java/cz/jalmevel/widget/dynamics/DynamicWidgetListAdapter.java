/*
 * Shows NoIdDynamicWidget rows in a ListView. A view is inflated from the widget's layout only
 * when none is recycled, and its holder is kept as the tag. The widget maps itself onto that
 * holder on every draw.
 */
package cz.jalmevel.widget.dynamics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class DynamicWidgetListAdapter extends ArrayAdapter<NoIdDynamicWidget> {

	private final MapperContext mapper;
	private final DynamicWidgetListModel model;

	public DynamicWidgetListAdapter(Context context, MapperContext mapper, DynamicWidgetListModel model) {
		super(context, 0, model);
		this.mapper = mapper;
		this.model = model;
	}

	public DynamicWidgetListModel getModel() {
		return model;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs at least one view type, even when nothing is registered.
		return Math.max(1, mapper.types.size());
	}

	@Override
	public int getItemViewType(int position) {
		// An unregistered class gives -1, which is ListView's ignore type, so its view is never
		// recycled.
		return mapper.types.indexOf(model.get(position).getClass());
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		NoIdDynamicWidget widget = model.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(widget.getViewLayoutId(), parent, false);
			convertView.setTag(widget.createViewHolder(convertView));
		}
		widget.map(getContext(), mapper, convertView.getTag());
		return convertView;
	}
}
