/*
 * Screen listing two fixed question rows built with ListItemWidget.forDebug. The rows go into the
 * adapter's model during onCreate, and only when Parse reports a current installation. The intent
 * helper builds its intent from a name string through Intents.intent. onNewIntent only swaps the
 * stored intent.
 */
package cz.jalmevel.cityguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParseInstallation;

import cz.jalmevel.cityguide.widget.ListItemWidget;
import cz.jalmevel.util.Intents;
import cz.jalmevel.widget.dynamics.DynamicWidgetListActivity;
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel;

public class SituaceDetailActivity extends DynamicWidgetListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
		// With no current installation, no rows are added and the list is empty.
		if (parseInstallation != null) {
			DynamicWidgetListModel model = adapter.getModel();
			model.add(ListItemWidget.forDebug("Jak a kde se mohu dozvědět, kolik bodů jsem již obdržel?"));
			model.add(ListItemWidget.forDebug("Mohu se nějak zbavit již získaných bodů?"));
		}
	}

	public static Intent intent(Context fromContext) {
		return Intents.intent(fromContext, "cz.jalmevel.SituaceDetailActivity");
	}


	@Override
	public void onNewIntent(Intent intent) {
		// Replaces the intent returned by getIntent; the list is not rebuilt.
		setIntent(intent);
	}

}
