/*
 * Opens the app's list screens over imported feeds and checks the rows they show. Each expected
 * row lists its texts joined by "|".
 */
package cz.jalmevel.cityguide

import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import cz.jalmevel.cityguide.ricany.R
import cz.jalmevel.cityguide.util.DB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Writes the sections as a feed file and imports it by its file URI before any screen opens.
     */
    private fun import(sections: String) = DB.importFeed(java.io.File(feed(sections)).toURI().toString())

    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()

    /** Picks an entry of the spinner row as the spinner reports it. */
    private fun BusinessActivity.pick(position: Int) =
        (rowViews()[0] as Spinner).let { it.onItemSelectedListener!!.onItemSelected(it, null, position, 0) }

    /**
     * Two businesses whose item text is their address.
     */
    private val businesses = """<section guid="2" title="Podnikatelé"><item guid="21" title="Pekárna">Náměstí 1</item>
        <item guid="22" title="Servis">Strašín 12</item></section>"""

    @Test
    fun noticeBoardListsNewestFirstAndResetsTheNewCount() {
        import("""<section guid="1" title="Deska"><item guid="11" title="Starší" date="${date(-3)}"/>
            <item guid="12" title="Nová" date="${date(-1)}">Text</item></section>""")
        // A non-zero count, so the 0 checked below shows that opening the board reset it.
        Application.App.preferences.putNewMessagesCount(5)
        val activity = open(UredniDeskaActivity::class.java, UredniDeskaActivity.intent(app))
        waitUntil { activity.rows().isNotEmpty() }
        assertEquals(listOf("Nová|Text", "Starší"), activity.rows())
        // The default of -1 would show if nothing had been written.
        assertEquals(0L, prefs.getLong("new_messages_count", -1))
    }

    @Test
    fun pastCleaningNoticesAreReleased() {
        import("""<section guid="1" title="Deska"><item guid="11" title="Proběhlé" date="${date(-1)}" category="blok-cisteni"/>
            <item guid="12" title="Příští" date="${date(1)}" category="blok-cisteni"/>
            <item guid="13" title="Jiné" date="${date(-1)}" category="ostatni-omezeni"/></section>""")
        // Only the past cleaning notice goes; the future one and a past notice of another category
        // both stay.
        DB.releaseStreetsForCleaning()
        assertEquals(listOf("Příští", "Jiné"), DB.loadUredniDeska().map { it.title })
    }

    @Test
    fun businessSpinnerFiltersTheList() {
        import(businesses)
        val activity = open(BusinessActivity::class.java, BusinessActivity.intent(app))
        waitUntil { activity.rows().isNotEmpty() }
        // The first row is the spinner, with the all entry followed by each business. After it
        // comes one row per business with its address.
        assertEquals(listOf("všechno|Pekárna|Servis", "Pekárna|Náměstí 1", "Servis|Strašín 12"), activity.rows())
        // Position 2 is the second business, because position 0 is the all entry.
        activity.pick(2)
        assertEquals(listOf("Servis|Strašín 12"), activity.rows().drop(1))
        // Returning to 0 brings back all three rows; the spinner passes this on because it differs
        // from the last pick.
        activity.pick(0)
        assertEquals(3, activity.rows().size)
    }

    @Test
    fun emptySectionShowsOnlyTheSpinnerAndASingleBusinessStaysOnAll() {
        import("""<section guid="2" title="Podnikatelé"/>""")
        val empty = open(BusinessActivity::class.java, BusinessActivity.intent(app))
        waitUntil { empty.rows().isNotEmpty() }
        // With no items, the spinner has only its all entry and no business rows follow.
        assertEquals(listOf("všechno"), empty.rows())
        import("""<section guid="2" title="Podnikatelé"><item guid="21" title="Pekárna"/></section>""")
        val single = open(BusinessActivity::class.java, BusinessActivity.intent(app))
        waitUntil { single.rows().size == 2 }
        // Each pick differs from the one before, so both are passed on. Returning to all leaves
        // both rows, and the business row shows only its title because it has no text.
        single.pick(1)
        single.pick(0)
        assertEquals(listOf("všechno|Pekárna", "Pekárna"), single.rows())
    }

    @Test
    fun lifeSituationsOpenTheirQuestions() {
        val activity = open(SituaceActivity::class.java, SituaceActivity.intent(app))
        // These rows appear without any import.
        assertEquals(listOf("Doprava", "Bodový systém", "Pravidla silničního provozu", "Správní agendy"), activity.rows())
        // Row 1 is Bodový systém; its detail screen is started by action name.
        activity.rowViews()[1].performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("cz.jalmevel.SituaceDetailActivity", detail.action)
        assertEquals(2, open(SituaceDetailActivity::class.java, detail).rows().size)
        // A row that showed a finished question turns dark again when it is reused for another.
        prefs.edit().putBoolean("survey_finished_Bodový systém", true).commit()
        val list = activity.listView()
        // A fresh view for the finished question, drawn gray.
        val row = list.adapter.getView(1, null, list)
        val line1 = row.findViewById<TextView>(R.id.txtLine1)
        assertEquals(app.getColor(R.color.gray_light), line1.currentTextColor)
        // The view from row 1 comes back as convertView, just as ListView recycles it.
        list.adapter.getView(2, row, list)
        assertEquals(app.getColor(R.color.text_primary), line1.currentTextColor)
    }

    @Test
    fun plainListShowsItsSection() {
        import(businesses + """<section guid="4" title="Odjezdy"><item guid="41" title="Linka 381" date="${date(1)}"/></section>""")
        // The section is picked by the guid in the extra, so the businesses imported with it don't
        // appear.
        val intent = Intent("cz.jalmevel.cityguide.BusDepartsActivityOld").putExtra("PARAM_SECTION_GUID", 4L)
        val activity = open(BusDepartsActivityOld::class.java, intent)
        waitUntil { activity.rows().isNotEmpty() }
        assertEquals(listOf("Linka 381"), activity.rows())
    }
}
