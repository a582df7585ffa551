/*
 * A background job that posts local alert notifications. It keeps the upcoming items whose
 * category box is ticked in the default preferences and whose area is one of the saved areas. It
 * then posts one notification per item on the alerts channel; schedule() hands the job to a
 * dispatcher.
 */
package cz.jalmevel.cityguide.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.preference.PreferenceManager
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import cz.jalmevel.cityguide.R
import cz.jalmevel.cityguide.util.AppUtils
import cz.jalmevel.cityguide.util.DB
import cz.jalmevel.cityguide.util.SettingsUtils

/** Posts a notification for each upcoming item of a ticked local alert in one of the saved areas. */
class StarterJobService : JobService() {

    override fun onStartJob(job: JobParameters): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Areas are saved joined by ", ", so "Kuří, Pacov" gives two names; with none saved the
        // list is empty and no item passes.
        val areas = AppUtils.loadContent().userStreet?.split(", ").orEmpty()
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT))
        DB.loadUpcomingItems()
            .filter { prefs.getBoolean(SettingsUtils.STREET_SUBSCRIBED_KEY_PREFIX + it.category, false) && it.area in areas }
            .forEach {
                // The item guid is the notification id, so a later run replaces an item's
                // notification rather than adding a second.
                manager.notify(it.guid.toInt(), Notification.Builder(this, CHANNEL).setSmallIcon(R.drawable.icon_1000)
                    .setContentTitle(it.title).setContentText(it.text).build())
            }
        return false
    }

    override fun onStopJob(job: JobParameters) = false

    companion object {
        private const val CHANNEL = "alerts"

        fun schedule(dispatcher: FirebaseJobDispatcher) =
            dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(StarterJobService::class.java).build())
    }
}
