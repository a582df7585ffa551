package cz.jalmevel.cityguide

import android.os.Looper
import android.preference.PreferenceManager
import cz.jalmevel.et_kutils.DevPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

/** Points the feed setting at a file or URL. */
fun useFeed(feed: String) = prefs.edit().putString(DevPrefs.FEED_URL_KEY, if (File(feed).exists()) File(feed).toURI().toString() else feed).commit()

/** Runs the main looper until [condition] holds, while background work goes on. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
