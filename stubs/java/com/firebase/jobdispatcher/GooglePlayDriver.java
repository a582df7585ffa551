// Stand-in for com.firebase:firebase-jobdispatcher, which no registry serves: only what the app calls.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {

	final Context context;

	public GooglePlayDriver(Context context) {
		this.context = context.getApplicationContext();
	}
}
