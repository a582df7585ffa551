/*
 * List screen whose rows come from DB.loadUredniDeska, loaded off the UI thread and handed back
 * under the "listables" key. Opening the screen resets the stored new-message count to zero. The
 * intent helper picks the activity by string resource and tags it with the town-hall section guid.
 */
package cz.jalmevel.cityguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.jalmevel.cityguide.constant.DashboardItem;
import cz.jalmevel.cityguide.util.AsyncResult;
import cz.jalmevel.cityguide.util.DB;
import cz.jalmevel.util.Intents;

public class UredniDeskaActivity extends ListItemActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The counter is cleared on every creation, including recreation after rotation.
		Application.App.getPreferences().putNewMessagesCount(0L);
	}

	@Override
	public AsyncResult onLoadAsyncData(Object... params) {
		AsyncResult result = new AsyncResult();
		// This call runs before the load, on the same background call.
		DB.releaseStreetsForCleaning();
		result.put("listables", DB.loadUredniDeska());
		return result;
	}

	public static Intent intent(Context fromContext) {
		Intent intent = Intents.intent(fromContext, R.string.activity_messages);
		// The section guid travels as an extra named PARAM_SECTION_GUID.
		intent.putExtra("PARAM_SECTION_GUID", DashboardItem.TOWNHALL.guid);
		return intent;
	}

}
