/*
 * Gathers the preference access and dashboard layout helpers. CityguidePrefs and
 * CityguidePrefsCache both read and write the default shared preferences, the cache keyed by
 * section guid. Floats reads float resources. DashboardLayoutUtils sizes the grid and fills the
 * config's tile widget for a section.
 */
package cz.jalmevel.cityguide.utils

import android.graphics.Bitmap
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import cz.jalmevel.cityguide.c
import cz.jalmevel.cityguide.fragment.Navigator
import cz.jalmevel.cityguide.model.SectionBrief
import cz.jalmevel.cityguide.model.TileType
import cz.jalmevel.cityguide.widget.BasicDashboardWidget
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.dp

/** The app's own settings, in the default shared preferences. */
object CityguidePrefs {
    /**
     * Key of the saved tile positions. For example, "5:0,7:1" gives guid 5 position 0 and guid 7
     * position 1. A missing value gives an empty map, parts without a colon are skipped, a
     * non-number part throws, and a repeated guid keeps its last position.
     */
    const val DASHBOARD_MAP_KEY = "dashboard_map"

    /**
     * A getter, so every use fetches the preferences again instead of holding them.
     */
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(appContext)

    /** The positions the user gave tiles, saved as "guid:position,guid:position". */
    fun loadDashboardMap(): Map<Long, Int> = prefs.getString(DASHBOARD_MAP_KEY, null).orEmpty().split(',')
        .filter { ':' in it }.associate { it.substringBefore(':').toLong() to it.substringAfter(':').toInt() }

    fun putNewMessagesCount(count: Long) = prefs.edit().putLong("new_messages_count", count).apply()
}

object CityguidePrefsCache {
    /**
     * Returns 0 for a section never opened, so with DB.newItemCount every dated item then counts
     * as new.
     */
    fun sectionReadAt(guid: Long) = CityguidePrefs.prefs.getLong("section_read_at_$guid", 0)

    fun setSectionReadAt(guid: Long, time: Long) = CityguidePrefs.prefs.edit().putLong("section_read_at_$guid", time).apply()
}

/** A float value of the dimension resources. */
object Floats {
    /**
     * resolveRefs is true so references are followed to the final value, which must be a float.
     */
    operator fun get(id: Int) = TypedValue().also { appContext.resources.getValue(id, it, true) }.float
}

class DashboardLayoutUtils {
    fun numberOfColumns() = 2

    /** The grid's padding (8 dp each side) shared among the columns. */
    fun tileWidth(columns: Int) = (appContext.resources.displayMetrics.widthPixels - 16.dp) / columns

    /** The town's tile for a section; a clickable one opens the section. */
    fun getWidget(
        section: SectionBrief, navigator: Navigator?, columns: Int, tileWidth: Int, bubbleText: String,
        bubbleTint: Int, bubbleBackground: Int, background: Bitmap?, clickable: Boolean, type: TileType
    ): BasicDashboardWidget = c.dashboardCustomWidget!!.apply {
        // Fills whatever widget the config returns, and !! throws when the config leaves it null,
        // as the shared Config does.
        this.section = section
        iconUrl = section.iconUrl
        this.bubbleText = bubbleText
        computedWidth = tileWidth
        // The navigator is read when the tile is tapped, and a null navigator makes the tap do
        // nothing.
        if (clickable) onClickListener = View.OnClickListener { navigator?.navigate(section) }
    }
}
