/*
 * Reads the default shared preferences to tell whether a survey is finished. The flag sits under
 * survey_finished_ plus the survey name and reads false until something sets it.
 */
package cz.jalmevel.cityguide;

import android.content.Context;
import android.preference.PreferenceManager;

/** Surveys themselves are not part of this app; finished ones are kept in the preferences. */
public class SurveyDetailActivity {

	public static boolean isSurveyFinished(Context context, String survey) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("survey_finished_" + survey, false);
	}
}
