/*
 * Keeps the running application in a static field so code without a Context of its own can still
 * reach one.
 */
package cz.jalmevel;

import android.content.Context;

public class BaseApp extends android.app.Application {

	private static BaseApp instance;

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
	}

	public static Context getContext() {
		return instance;
	}
}
