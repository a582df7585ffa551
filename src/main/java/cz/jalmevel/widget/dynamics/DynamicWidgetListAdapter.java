package cz.jalmevel.widget.dynamics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class DynamicWidgetListAdapter extends BaseAdapter {

	private final Context context;
	private final MapperContext mapper;
	private final DynamicWidgetListModel model = new DynamicWidgetListModel();

	public DynamicWidgetListAdapter(Context context, MapperContext mapper) {
		this.context = context;
		this.mapper = mapper;
	}

	public DynamicWidgetListModel getModel() {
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

	@Override
	public int getViewTypeCount() {
		return Math.max(1, mapper.types.size());
	}

	@Override
	public int getItemViewType(int position) {
		return mapper.types.indexOf(model.get(position).getClass());
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		NoIdDynamicWidget widget = model.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(widget.getViewLayoutId(), parent, false);
			convertView.setTag(widget.createViewHolder(convertView));
		}
		widget.map(context, mapper, convertView.getTag());
		return convertView;
	}
}
