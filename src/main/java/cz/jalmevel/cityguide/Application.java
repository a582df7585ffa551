/*
 * Starts the app. It sets the theme, opens the database helper and connects the Parse client to
 * the config's client base URL, then exposes the preferences and Picasso.
 */
package cz.jalmevel.cityguide;

import com.parse.Parse;
import com.squareup.picasso.Picasso;

import cz.jalmevel.BaseApp;
import cz.jalmevel.cityguide.util.DB;
import cz.jalmevel.cityguide.utils.CityguidePrefs;

public class Application extends BaseApp {

	public static Application App;

	@Override
	public void onCreate() {
		// super.onCreate sets BaseApp's instance first, so getContext works from here on.
		super.onCreate();
		App = this;
		setTheme(R.style.AppTheme);
		// Must run before any DB call, because every query goes through the instance it sets.
		DB.init(this);
		Parse.initialize(new Parse.Configuration.Builder(this).applicationId("cityguide-ricany")
				.server(AppKt.getC().getClientBaseUrl()).build());
	}

	public CityguidePrefs getPreferences() {
		return CityguidePrefs.INSTANCE;
	}

	public Picasso getPicasso() {
		return Picasso.with(this);
	}
}
