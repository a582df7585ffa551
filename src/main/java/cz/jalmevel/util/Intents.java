/*
 * Builds action intents for the app's screens. The resource overload reads the action string and
 * passes it to the String overload.
 */
package cz.jalmevel.util;

import android.content.Context;
import android.content.Intent;

public class Intents {

	public static Intent intent(Context context, int actionRes) {
		return intent(context, context.getString(actionRes));
	}

	/** An intent for the given action, resolved only among the app's own screens. */
	public static Intent intent(Context context, String action) {
		return new Intent(action).setPackage(context.getPackageName());
	}
}
