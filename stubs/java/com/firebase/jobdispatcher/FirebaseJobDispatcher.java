// Stand-in for com.firebase:firebase-jobdispatcher, which no registry serves: only what the app calls.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

	private final GooglePlayDriver driver;

	public FirebaseJobDispatcher(GooglePlayDriver driver) {
		this.driver = driver;
	}

	public Job.Builder newJobBuilder() {
		return new Job.Builder();
	}

	/** Runs the job's service at once, as a device would when the job is due. */
	public void mustSchedule(Job job) {
		try {
			// The library defers to Play services; this runs synchronously.
			job.service.getDeclaredConstructor().newInstance().start(driver.context, job);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
