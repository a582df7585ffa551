/*
 * Shows a list of strings as a Spinner row in a dynamic widget list and reports the position the
 * user picks. The list adapter calls map() each time the row is drawn. map() rebuilds the spinner
 * from entries and restores the remembered selection. onItemSelected then updates that selection
 * and calls the listener.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.dynamics.MapperContext;
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget;

import java.util.List;

public class SpinnerWidget extends NoIdDynamicWidget<Spinner> implements AdapterView.OnItemSelectedListener {

	public interface SpinnerOnSelectionChangeListener {
		void onSelectionChanged(int selection);
	}

	private final List<String> entries;
	private final SpinnerOnSelectionChangeListener listener;
	/**
	 * Starts at 0, so the first entry already counts as chosen and reporting it causes no
	 * callback.
	 */
	private int selection;

	public SpinnerWidget(List<String> entries, SpinnerOnSelectionChangeListener listener) {
		this.entries = entries;
		this.listener = listener;
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_spinner;
	}

	@Override
	public Spinner createViewHolder(View view) {
		return (Spinner) view;
	}

	@Override
	public void map(Context context, MapperContext mapperContext, Spinner holder) {
		// The listener stays off while the adapter and selection are set, so filling a reused
		// spinner is not taken for a pick.
		holder.setOnItemSelectedListener(null);
		holder.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, entries));
		holder.setSelection(selection);
		holder.setOnItemSelectedListener(this);
	}

	/** The spinner reports its selection again after each redraw: only a change is passed on. */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position != selection) {
			selection = position;
			listener.onSelectionChanged(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
