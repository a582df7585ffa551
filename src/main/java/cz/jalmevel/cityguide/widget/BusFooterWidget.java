/*
 * Footer row showing a link text and a clickable panel. createViewHolder looks up both views once
 * per inflated layout. map then fills the link text and makes a tap on the panel open the leave
 * dialog for the external address.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.jalmevel.cityguide.DashboardActivity;
import cz.jalmevel.cityguide.R;
import cz.jalmevel.widget.dynamics.ImageViewHolder;
import cz.jalmevel.widget.dynamics.MapperContext;
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget;

public class BusFooterWidget extends NoIdDynamicWidget<BusFooterWidget.BusDepartHolder> {

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_bus_footer;
	}

	@Override
	public void map(final Context context, MapperContext mapperContext, BusDepartHolder holder) {
		super.map(context, mapperContext, holder);

		String htmlString = "<a href=\"www.ropid.cz\">www.ropid.cz</a>";
		// fromHtml renders the anchor markup as styled text instead of showing the raw tags.
		holder.txtLinkPID.setText(Html.fromHtml(htmlString));

		holder.panelLines.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes the context from the tapped view, so the listener needs no reference to
				// the map context.
				DashboardActivity.showLeaveDialog(v.getContext(), "http://www.ropid.cz");
			}
		});

	}

	@Override
	public BusDepartHolder createViewHolder(View view) {
		BusDepartHolder holder = new BusDepartHolder();
		holder.txtLinkPID = view.findViewById(R.id.tvLinkPID);
		holder.panelLines = view.findViewById(R.id.panelLines);

		return holder;
	}

	public static class BusDepartHolder extends ImageViewHolder {
		public TextView txtLinkPID;
		public LinearLayout panelLines;
	}

}
