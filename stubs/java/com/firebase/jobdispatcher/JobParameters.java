// Stand-in for com.firebase:firebase-jobdispatcher, which no registry serves: only what the app calls.
package com.firebase.jobdispatcher;

/**
 * Declares none of the library's getters, such as getTag.
 */
public interface JobParameters {
}
