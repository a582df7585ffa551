// Stand-in for com.firebase:firebase-jobdispatcher, which no registry serves: only what the app calls.
package com.firebase.jobdispatcher;

public class Job implements JobParameters {

	final Class<? extends JobService> service;

	Job(Class<? extends JobService> service) {
		this.service = service;
	}

	public static class Builder {

		private Class<? extends JobService> service;

		public Builder setService(Class<? extends JobService> service) {
			this.service = service;
			return this;
		}

		public Job build() {
			// Unlike the library, accepts missing service or tag.
			return new Job(service);
		}
	}
}
