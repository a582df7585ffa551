/*
 * Screen listing a fixed set of caption and item rows. The rows are added once in onCreate, and
 * only when Parse reports a current installation. Other screens start it through the static intent
 * helper. A new intent delivered to a running instance replaces the stored intent but does not
 * rebuild the list.
 */
package cz.jalmevel.cityguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParseInstallation;

import cz.jalmevel.cityguide.widget.CaptionWidget;
import cz.jalmevel.cityguide.widget.ListItemWidget2;
import cz.jalmevel.util.Intents;
import cz.jalmevel.widget.dynamics.DynamicWidgetListActivity;
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel;

public class SituaceActivity extends DynamicWidgetListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
		// Without a current installation the list stays empty.
		if (parseInstallation != null) {
			DynamicWidgetListModel model = adapter.getModel();
			model.add(new CaptionWidget("Doprava", ""));
			// Only this row is built with the highlighted flag set; the next row uses the
			// one-argument constructor, which leaves it false.
			model.add(new ListItemWidget2("Bodový systém", true));
			model.add(new ListItemWidget2("Pravidla silničního provozu"));
			model.add(new CaptionWidget("Správní agendy", ""));
		}
	}

	public static Intent intent(Context fromContext) {
		return Intents.intent(fromContext, "cz.jalmevel.cityguide.SituaceActivity");
	}


	@Override
	public void onNewIntent(Intent intent) {
		// Later getIntent calls return this intent; the rows already in the model are left as they
		// are.
		setIntent(intent);
	}
}
