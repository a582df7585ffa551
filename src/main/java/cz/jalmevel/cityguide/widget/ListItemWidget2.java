/*
 * One- or two-line list row shown inside dynamic widget lists. createViewHolder looks up the row's
 * views in the widget_item layout, map fills them from this widget's fields on each bind, and a
 * tap on the row wrapper starts SituaceDetailActivity. Both constructors build an ITEM row with a
 * fixed guid, an empty second line, a default drawable icon and click listening turned on. The
 * icon is loaded from iconUri through Picasso when that is set, and otherwise comes from
 * iconResourceId.
 */
package cz.jalmevel.cityguide.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.jalmevel.BaseApp;
import cz.jalmevel.cityguide.Application;
import cz.jalmevel.cityguide.R;
import cz.jalmevel.cityguide.SituaceDetailActivity;
import cz.jalmevel.cityguide.SurveyDetailActivity;
import cz.jalmevel.util.EmptinessChecker;
import cz.jalmevel.util.StringUtils;
import cz.jalmevel.widget.dynamics.MapperContext;
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget;

public class ListItemWidget2 extends NoIdDynamicWidget<ListItemWidget.ItemHolder> implements View.OnClickListener {

	public enum ItemWidgetType { ITEM, MAP_ITEMS_GROUP, GALLERY_GUIDE, SURVEY };

	public final ItemWidgetType type;

	public final Long guid;
	public final String line1;
	public final String line2;
	public final boolean listenOnClick;

	public Uri iconUri;
	public Integer iconResourceId;

	/**
	 * Set only by the two-argument constructor; the one-argument constructor leaves it false.
	 */
	boolean highlighted;

	public ListItemWidget2(String line1, boolean highlighted) {
		this.highlighted = highlighted;
		this.listenOnClick = true;
		this.type = ItemWidgetType.ITEM;
		// Every instance gets the same guid, so the guid cannot tell rows apart.
		this.guid = -16L;
		this.iconUri = null;
		// Because this default is non-null, the image stays visible unless the public field is
		// cleared and no URI is set.
		this.iconResourceId = R.drawable.icon_1000;
		this.line1 = line1;
		this.line2 = "";
	}

	public ListItemWidget2(String line1) {
		this.listenOnClick = true;
		this.type = ItemWidgetType.ITEM;
		this.guid = -16L;
		this.iconUri = null;
		this.iconResourceId = R.drawable.icon_1000;
		this.line1 = line1;
		this.line2 = "";
	}

	@Override
	public int getViewLayoutId() {
		return R.layout.widget_item;
	}

	@Override
	public void map(Context context, MapperContext mapperContext, ListItemWidget.ItemHolder holder) {
		super.map(context, mapperContext, holder);
		holder.txtLine1.setText(line1);
		// An empty or null line1 collapses its TextView instead of leaving a blank gap; line2 is
		// handled the same way below.
		holder.txtLine1.setVisibility(StringUtils.isEmpty(line1) ? View.GONE : View.VISIBLE);
		// line1 is greyed when SurveyDetailActivity reports it as a finished survey, else dark again,
		// as a recycled holder may have been greyed.
		if (SurveyDetailActivity.isSurveyFinished(BaseApp.getContext(), line1)) {
			holder.txtLine1.setTextColor(context.getResources().getColor(R.color.gray_light));
		} else {
			holder.txtLine1.setTextColor(context.getResources().getColor(R.color.text_primary));
		}
		holder.txtLine2.setText(line2);
		holder.txtLine2.setVisibility(StringUtils.isEmpty(line2) ? View.GONE : View.VISIBLE);
		// Both constructors set this flag to true, so every bound row gets the listener.
		if (listenOnClick) {
			holder.itemWrapper.setOnClickListener(this);
		}
		if (EmptinessChecker.isNotEmpty(iconUri)) {
			Application.App.getPicasso()
			.load(iconUri)
			.placeholder(R.drawable.placeholder_loading)
			.error(R.drawable.placeholder_error)
			.resize((Integer) mapperContext.getParameter("IMAGE_WIDTH"), (Integer) mapperContext.getParameter("IMAGE_HEIGHT"))
			.centerCrop()
			.into(holder.imageView);
		} else if (iconResourceId != null) {
		    // The resource is applied as the view background, not as its image drawable.
		    holder.imageView.setBackgroundResource(iconResourceId);
		}
		// The image is visible when either source is non-empty. For example, iconUri null with
		// icon_1000 gives VISIBLE, and both null gives GONE.
		holder.imageView.setVisibility(EmptinessChecker.isOneNotEmpty(iconResourceId, iconUri) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every row opens the same detail screen, whatever its text.
		v.getContext().startActivity(SituaceDetailActivity.intent(v.getContext()));
	}

	// view holder

	@Override
	public ListItemWidget.ItemHolder createViewHolder(View view) {

		// The ids must exist in the widget_item layout returned by getViewLayoutId.
		ListItemWidget.ItemHolder holder = new ListItemWidget.ItemHolder();
		holder.itemWrapper = view.findViewById(R.id.itemWrapper);
		holder.txtLine1 = view.findViewById(R.id.txtLine1);
		holder.txtLine2 = view.findViewById(R.id.txtLine2);
		holder.imageView = view.findViewById(R.id.thumbnail);

		return holder;
	}

}
