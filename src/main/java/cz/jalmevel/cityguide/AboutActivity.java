/*
 * Shows a plain padded text with the app name and version, built in code with no layout, and
 * offers an intent factory so other screens can open it.
 */
package cz.jalmevel.cityguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cz.jalmevel.cityguide.ricany.BuildConfig;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(48, 48, 48, 48);
		// The version name comes from the BuildConfig of the ricany package and is formatted into
		// the about_version string.
		text.setText(getString(R.string.app_name) + "\n" + getString(R.string.about_version, BuildConfig.VERSION_NAME));
		setContentView(text);
	}

	public static Intent intent(Context context) {
		return new Intent(context, AboutActivity.class);
	}
}
