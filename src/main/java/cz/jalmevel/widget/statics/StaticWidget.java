/*
 * getView inflates the layout once, without a parent, and calls redraw; later calls return the
 * same view. getContext() reads that view, so it works only after getView.
 */
package cz.jalmevel.widget.statics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A row of a static list: its view is inflated once and kept, redraw() fills it again. */
public abstract class StaticWidget {

	protected View view;

	public abstract int getViewLayoutId();

	public View getView(Context context, LayoutInflater inflater) {
		if (view == null) {
			view = inflater.inflate(getViewLayoutId(), null);
			redraw();
		}
		return view;
	}

	public void redraw() {
	}

	public Context getContext() {
		return view.getContext();
	}
}
