// Stand-in for com.firebase:firebase-jobdispatcher, which no registry serves: only what the app calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

	public abstract boolean onStartJob(JobParameters job);

	public abstract boolean onStopJob(JobParameters job);

	void start(Context context, JobParameters job) {
		attachBaseContext(context);
		onStartJob(job);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Unlike the library, which returns a binder, gives null.
		return null;
	}
}
