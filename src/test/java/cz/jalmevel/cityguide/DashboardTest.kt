/*
 * Checks the dashboard tiles built from an imported feed: their order, counts and badges, and what
 * a tap starts. It also checks that a bad feed leaves the previous tiles in place.
 */
package cz.jalmevel.cityguide

import android.view.View
import cz.jalmevel.cityguide.ricany.R
import cz.jalmevel.cityguide.ricany.SettingsActivity
import cz.jalmevel.cityguide.utils.CityguidePrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Akce has sort index 2 and items from yesterday and tomorrow, Deska has sort index 1 and a
     * new badge named Nové, and Doprava has neither an index nor controls.
     */
    private val sections = feed(
        """<section guid="7" title="Akce" sort_index="2" action="test.Akce"><control type="bubble_count"/>
            <item guid="71" title="A" date="${date(-1)}"/><item guid="72" title="B" date="${date(1)}"/></section>
        <section guid="8" title="Doprava" action="test.Doprava"/>
        <section guid="9" title="Deska" sort_index="1" action="test.Deska"><control type="bubble_count"/>
            <control type="new_badge" name="Nové"/><item guid="91" title="C" date="${date(1)}"/></section>"""
    )

    /**
     * The feed is set between building and setup, so it is in place when the activity starts.
     */
    private fun start(feed: String) = Robolectric.buildActivity(MainActivity::class.java).also { useFeed(feed) }.setup()

    @Test
    fun importShowsSortedTilesAndATapOpensTheSection() {
        val activity = start(sections).get()
        val tiles = activity.tiles()
        // Deska shows its badge name instead of a count, Akce counts both of its items, and
        // Doprava, having no index, comes last.
        assertEquals(listOf("Deska (Nové)", "Akce (2)", "Doprava"), tiles.map { it.tileText() })
        tiles[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("test.Akce", started.action)
        // The default of 0 would show if no guid had been put.
        assertEquals(7L, started.getLongExtra("PARAM_SECTION_GUID", 0))
        activity.findViewById<View>(R.id.bottomNavigation).performClick()
        val settings = app.packageManager.resolveActivity(shadowOf(activity).nextStartedActivity, 0)!!
        assertEquals(SettingsActivity::class.java.name, settings.activityInfo.name)
    }

    @Test
    fun savedPositionsComeFirstAndTheRestFollowBySortIndex() {
        // Saved as guid:position pairs, so Akce at 0 and Doprava at 2 come first and Deska
        // follows. The text from " (" on is cut, so counts and badges don't matter.
        prefs.edit().putString(CityguidePrefs.DASHBOARD_MAP_KEY, "7:0,8:2").commit()
        assertEquals(listOf("Akce", "Doprava", "Deska"), start(sections).get().tiles().map { it.tileText().substringBefore(" (") })
    }

    @Test
    fun openedSectionCountsOnlyNewerItemsAndZeroShowsNoBubble() {
        val controller = start(feed("""<section guid="7" title="Akce" action="test.Akce"><control type="bubble_count"/>
            <item guid="71" title="A" date="${date(-1)}"/></section>"""))
        val tile = controller.get().tiles()[0]
        assertEquals("Akce (1)", tile.tileText())
        tile.performClick()
        // Pausing and resuming redraws the tiles. The item is now older than the last opening, so
        // the count is 0 and no bubble is shown.
        controller.pause().resume()
        assertEquals("Akce", controller.get().tiles()[0].tileText())
    }

    @Test
    fun failedImportKeepsTheLastData() {
        val before = start(sections).get().tiles().map { it.tileText() }
        // A feed whose date is a word fails, and so does a missing file; in both cases the tiles
        // stay as the first import left them.
        assertEquals(before, start(feed("""<section guid="5" title="Nová"><item guid="51" date="zítra"/></section>""")).get().tiles().map { it.tileText() })
        assertEquals(before, start("file:/no/such/feed.xml").get().tiles().map { it.tileText() })
    }
}
