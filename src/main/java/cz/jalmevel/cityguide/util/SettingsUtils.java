/*
 * Builds the checkbox rows for settings screens and the unsubscribe-all dialog. Every checkbox
 * keeps its state in the default preferences through CheckBoxStaticWidget. The OneSignal kind also
 * mirrors that state as a tag, so clearing all checkboxes in the dialog removes the tags as well.
 */
package cz.jalmevel.cityguide.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.onesignal.OneSignal;

import cz.jalmevel.cityguide.R;
import cz.jalmevel.cityguide.widget.CheckBoxStaticWidget;
import cz.jalmevel.widget.statics.StaticWidget;
import cz.jalmevel.widget.statics.StaticWidgetListModel;

public class SettingsUtils {

	/** A local alert for items of category c is ticked under STREET_SUBSCRIBED_KEY_PREFIX + c. */
	public static final String STREET_SUBSCRIBED_KEY_PREFIX = "street_subscribed_";
	/**
	 * The suffixes are item category values, and blok-cisteni is also the category that
	 * DB.releaseStreetsForCleaning deletes.
	 */
	public static final String STREET_CISTENI_SUBSCRIBED_KEY = STREET_SUBSCRIBED_KEY_PREFIX + "blok-cisteni";
	public static final String STREET_KONTEJNERY_SUBSCRIBED_KEY = STREET_SUBSCRIBED_KEY_PREFIX + "pristavene-kontejnery";
	public static final String STREET_OSTATNI_SUBSCRIBED_KEY = STREET_SUBSCRIBED_KEY_PREFIX + "ostatni-omezeni";

	/** A checkbox for the push category type: kept locally and sent to OneSignal as a tag. */
	public static CheckBoxStaticWidget createCheckBoxOnesignal(Activity activity, String label, final String type) {
		// The preference key is push_ plus the type, which keeps it apart from the street keys.
		return new CheckBoxStaticWidget(activity, label, "push_" + type) {
			@Override
			protected void onCheckedChanged(boolean checked) {
				// super saves the preference first, then the tag is set to 1 or removed.
				super.onCheckedChanged(checked);
				if (checked) {
					OneSignal.sendTag(type, "1");
				} else {
					OneSignal.deleteTag(type);
				}
			}
		};
	}

	public static CheckBoxStaticWidget createCheckBoxLocal(Activity activity, String label, String key) {
		return new CheckBoxStaticWidget(activity, label, key);
	}

	/** Asks, then unticks every checkbox of the screen, which unsubscribes each of them. */
	public static void showUnsubscribeAllDialog(Activity activity, final StaticWidgetListModel model) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.settings_unsubscribe_all_question)
				.setNegativeButton(android.R.string.no, null)
				.setPositiveButton(android.R.string.yes, (dialog, which) -> {
					// setChecked runs each widget's onCheckedChanged, so OneSignal rows drop their
					// tags too. Rows already unticked are saved as false again and their tags
					// deleted again.
					for (StaticWidget widget : model) {
						if (widget instanceof CheckBoxStaticWidget) {
							((CheckBoxStaticWidget) widget).setChecked(false);
						}
					}
				})
				.show();
	}
}
