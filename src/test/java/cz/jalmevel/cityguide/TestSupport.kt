/*
 * Helpers for Robolectric tests that write a temporary XML feed, point the app's default
 * preferences at it, and pump the main looper until the import's views appear. Feed dates are set
 * relative to the current time, so a test can put entries in the past or the future. The dashboard
 * and list readers turn the visible views into plain strings that tests can compare.
 */
package cz.jalmevel.cityguide

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.jalmevel.cityguide.fragment.BaseDynamicWidgetFragmentV2
import cz.jalmevel.cityguide.ricany.R
import cz.jalmevel.et_kutils.DevPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val app get() = RuntimeEnvironment.getApplication()
val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

/** A feed date [days] from now. */
fun date(days: Int) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

/** A feed file holding [sections]. */
fun feed(sections: String) = File.createTempFile("feed", ".xml").apply { writeText("<database>$sections</database>") }.path

/** Points the feed setting at a file or URL. */
fun useFeed(feed: String) = prefs.edit().putString(DevPrefs.FEED_URL_KEY, if (File(feed).exists()) File(feed).toURI().toString() else feed).commit()

/** Runs the main looper until [condition] holds, while background work goes on. */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after ten seconds. Each pass first runs the queued main-thread tasks and then
    // checks, and sleeps 10 ms so that background threads can post their results.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The dashboard's tiles, once the import has shown them. */
fun MainActivity.tiles(): List<View> {
    // Assumes the dashboard fragment was added first; with any other fragment first, the cast
    // throws.
    val list = (supportFragmentManager.fragments[0] as BaseDynamicWidgetFragmentV2).w.recyclerView!!
    waitUntil { list.childCount > 0 }
    return (0 until list.childCount).map(list::getChildAt)
}

/** A tile's title, and its bubble in brackets when one shows. */
fun View.tileText() = findViewById<TextView>(R.id.textView).text.toString() +
    if (findViewById<View>(R.id.bubbleCardView).visibility == View.VISIBLE) " (" + findViewById<TextView>(R.id.bubbleTextView).text + ")" else ""

/** The activity's list. */
fun Activity.listView() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView

/** The row views of the activity's list. */
fun Activity.rowViews(): List<View> {
    val list = listView()
    // Builds each row again from the adapter instead of reading on-screen children, so rows
    // scrolled out of view are included too.
    return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
}

/** The texts each row shows, "|"-joined; a spinner gives all its entries. */
fun Activity.rows() = rowViews().map { texts(it).joinToString("|") }

private fun texts(v: View): List<String> = when {
    // A hidden or gone view and everything under it give nothing, so a collapsed row gives an
    // empty string.
    v.visibility != View.VISIBLE -> listOf()
    // Checked before ViewGroup because a Spinner is one; otherwise only the selected entry's view
    // would be read.
    v is Spinner -> (0 until v.adapter.count).map { v.adapter.getItem(it).toString() }
    v is TextView -> listOf(v.text.toString())
    // Reads children depth-first, so a title above a subtitle gives "title|subtitle".
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> listOf()
}
