/*
 * Builds the settings screen by filling the inherited list model with captions, push-category
 * checkboxes, local street-notification checkboxes and action buttons. The chosen locations are
 * kept as one comma-separated string on the Content record, which AppUtils loads and DB writes
 * back. That string is shown in a text widget, which refresh updates. Locations are picked in a
 * multi-choice dialog. Its OK handler builds the string, updates the widget, saves it, and
 * schedules a background job when at least one area was picked.
 */
package cz.jalmevel.cityguide.ricany;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

import cz.jalmevel.cityguide.AboutActivity;
import cz.jalmevel.cityguide.entity.Content;
import cz.jalmevel.cityguide.util.AppUtils;
import cz.jalmevel.cityguide.util.DB;
import cz.jalmevel.cityguide.util.SettingsUtils;
import cz.jalmevel.cityguide.widget.ButtonStaticWidget;
import cz.jalmevel.cityguide.widget.CaptionStaticWidget;
import cz.jalmevel.cityguide.widget.TextStaticWidget;
import cz.jalmevel.cityguide.workmanager.StarterJobService;
import cz.jalmevel.util.StringUtils;
import cz.jalmevel.widget.statics.StaticWidgetListModel;

public class SettingsActivity extends cz.jalmevel.cityguide.SettingsActivity {
	
	/**
	 * Assigned in fillModel, so refresh may only run after fillModel has built the list; before
	 * that this field is null.
	 */
	private TextStaticWidget streetsWidget;

	@Override
	protected void fillModel() {

        actionBar.setAction1Text(R.string.activity_title_about);
        actionBar.enableAction1Text(true);

		// Indices 0 to 8 are read below, so both arrays need at least nine entries. Entries are
		// paired by index: a label in pushCategory matches the type at the same position in
		// pushCategory_types.
		pushCategory = getResources().getStringArray(R.array.push_category);
		pushCategory_types = getResources().getStringArray(R.array.push_category_types);

		// create
		StaticWidgetListModel listModel = adapter.getModel();

		listModel.add(new TextStaticWidget(getString(R.string.settings_description)));

		// ---------------
		listModel.add(new CaptionStaticWidget(getString(R.string.settings_caption_aktuality), ""));
		listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[0], pushCategory_types[0]));
		// ---------------
        listModel.add(new CaptionStaticWidget(getString(R.string.settings_caption_uredni_deska), ""));
        listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[1], pushCategory_types[1]));
		// ---------------
		listModel.add(new CaptionStaticWidget(getString(R.string.settings_caption_akce), ""));
		listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[2], pushCategory_types[2]));
        listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[3], pushCategory_types[3]));
        listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[4], pushCategory_types[4]));
        listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[5], pushCategory_types[5]));
        listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[6], pushCategory_types[6]));
        listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[7], pushCategory_types[7]));
		// ---------------
		listModel.add(new CaptionStaticWidget(getString(R.string.settings_caption_verejne_zakazky), ""));
		listModel.add(SettingsUtils.createCheckBoxOnesignal(this, pushCategory[8], pushCategory_types[8]));

        // ---------------
        listModel.add(new CaptionStaticWidget(getString(R.string.settings_caption_alert_location), ""));

        // Starts with the stored locations, or the "no location" text when none are saved.
        streetsWidget = new TextStaticWidget(getStreet());

        listModel.add(streetsWidget);

        listModel.add(new ButtonStaticWidget(getString(R.string.settings_caption_choose_locations), R.drawable.ic_button_map) {
            @Override
            public void onClick(View v) {
                showChooseLocationsDialog();
            }
        });

        listModel.add(SettingsUtils.createCheckBoxLocal(this, getString(R.string.settings_local_cisteni), SettingsUtils.STREET_CISTENI_SUBSCRIBED_KEY));
        listModel.add(SettingsUtils.createCheckBoxLocal(this, getString(R.string.settings_caption_kontejner), SettingsUtils.STREET_KONTEJNERY_SUBSCRIBED_KEY));
        listModel.add(SettingsUtils.createCheckBoxLocal(this, getString(R.string.settings_caption_ostatni), SettingsUtils.STREET_OSTATNI_SUBSCRIBED_KEY));

        listModel.add(new ButtonStaticWidget(getString(R.string.settings_unsubscribe_all), R.drawable.ic_notifications_off) {
            @Override
            public void onClick(View v) {
                // model is inherited from the base settings activity and is passed on unchanged.
                SettingsUtils.showUnsubscribeAllDialog(SettingsActivity.this, model);
            }
        });

	}

    // ********************************************************************************************

    private void saveStreet(String streets) {
        Content content = AppUtils.loadContent();
        // An empty string is saved as null, so getStreet treats empty and null alike as "no
        // location".
        if (StringUtils.isNotEmpty(streets)) {
            content.setUserStreet(streets);
        } else {
            content.setUserStreet(null);
        }
        DB.updateContent(content);
    }

    private String getStreet() {
        Content content = AppUtils.loadContent();
        String streets = content.getUserStreet();
        if (StringUtils.isEmpty(streets)) {
            return getString(R.string.settings_no_location);
        } else {
            return streets;
        }
    }


    // ********************************************************************************************


    public void showChooseLocationsDialog() {
        // Item positions in R.array.areas are the positions later read from the checked-item
        // array.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_multichoice, getResources().getStringArray(R.array.areas));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.settings_choose_locations);
        // A null item listener means tapping an area only toggles its check mark. The selection is
        // read only when OK is pressed.
        alertDialog.setAdapter(arrayAdapter, null);
        alertDialog.setNegativeButton(android.R.string.cancel, null);
        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final ListView list = ((AlertDialog) dialog).getListView();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                StringBuilder builder = new StringBuilder();
                // Example: with areas A, B, C and positions 0 and 2 checked, the builder holds "A,
                // C, ". The two trailing characters are cut off below, giving "A, C".
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (checked.get(i)) {
                        builder.append(list.getItemAtPosition(i));
                        builder.append(',');
                        builder.append(' ');
                    }
                }
                // Each checked area adds its text plus ", ", so a length above 2 means something
                // was picked. Otherwise the placeholder is shown and null is saved.
                if (builder.length() > 2) {
                    String streets = builder.toString().substring(0, builder.length() - 2);
                    refresh(streets);
                    saveStreet(streets);
                    // The background job is scheduled only when at least one location was chosen.
                    StarterJobService.Companion.schedule(new FirebaseJobDispatcher(new GooglePlayDriver(SettingsActivity.this)));

                } else {
                    refresh();
                    saveStreet(null);
                }
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialog.create();
        // Set after create so the dialog's list exists. getCheckedItemPositions in the OK handler
        // relies on multiple-choice mode.
        dialog.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        dialog.show();
        // Styling looks up platform view ids by name. If an id is not found, findViewById returns
        // null and the color calls throw. The catch swallows this, so the dialog still works
        // unstyled.
        try {
            int dividerId = dialog.getContext().getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(getResources().getColor(R.color.greenRicany));

            int textViewId = dialog.getContext().getResources()
                    .getIdentifier("android:id/alertTitle", null, null);
            TextView tv = dialog.findViewById(textViewId);
            tv.setTextColor(getResources().getColor(R.color.greenRicany));
        } catch (Exception e) {
        }
    }

    private void refresh(String street) {
        streetsWidget.setText(street);
        // setText alone does not update the list, so redraw follows it.
        streetsWidget.redraw();
    }

    /**
     * Shows the placeholder text without touching stored data.
     */
    private void refresh() {
        refresh(getString(R.string.settings_no_location));
    }

    @Override
    public void onActionClicked(View v) {
        // Action 1 was labelled and enabled in fillModel. It opens the about screen.
        startActivity(AboutActivity.intent(this));
    }
}
