/*
 * Drives the settings screen: push category boxes, the area dialog, the cancel-all dialog and the
 * about link. It checks what is saved, sent as a tag and notified.
 */
package cz.jalmevel.cityguide

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.onesignal.OneSignal
import cz.jalmevel.cityguide.entity.Content
import cz.jalmevel.cityguide.ricany.R
import cz.jalmevel.cityguide.ricany.SettingsActivity
import cz.jalmevel.cityguide.util.AppUtils
import cz.jalmevel.cityguide.util.DB
import cz.jalmevel.cityguide.util.SettingsUtils
import cz.jalmevel.util.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Opened by the settings action string, which Intents limits to the app's own package.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java, Intents.intent(app, R.string.activity_settings)).setup().get()

    /**
     * A row is found when any of its "|"-separated texts equals the label exactly, not when it
     * only contains part of one.
     */
    private fun Activity.row(label: String) = rowViews()[rows().indexOfFirst { label in it.split("|") }]

    private fun Activity.box(label: String) = row(label).findViewById<CheckBox>(R.id.checkBox)

    private fun Activity.tap(button: String) = row(button).findViewById<Button>(R.id.btnButton).performClick()

    /** Taps a button of the open dialog; the dialog hands the tap on through the main looper. */
    private fun answer(which: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The titles of every notification posted so far.
     */
    private fun notified() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TITLE) }

    /** A notice for each local alert kind, tomorrow in Kuří, and the cleaning alert ticked. */
    private fun alerts(vararg more: String) {
        DB.importFeed(File(feed("""<section guid="1"><item guid="11" title="Čištění" date="${date(1)}" category="blok-cisteni" area="Kuří"/>
            <item guid="12" title="Kontejner" date="${date(1)}" category="pristavene-kontejnery" area="Kuří"/>${more.joinToString("")}</section>""")).toURI().toString())
        // Only the cleaning box is ticked, so the container notice must not be posted.
        prefs.edit().putBoolean(SettingsUtils.STREET_CISTENI_SUBSCRIBED_KEY, true).commit()
    }

    private fun choose(vararg areas: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // These are positions in the dialog's area list, so the order of names there decides which
        // areas they mean.
        areas.forEach { dialog.listView.setItemChecked(it, true) }
        answer(AlertDialog.BUTTON_POSITIVE)
    }

    @Test
    fun pushCategoryTickIsKeptAndSentAsATag() {
        val activity = open()
        assertEquals(listOf("Aktuality", "Aktuality", "Úřední deska", "Úřední deska", "Akce - upozornění", "Pro děti", "Pro seniory",
            "Kulturní", "Zábavní", "Sportovní", "Ostatní", "Veřejné zakázky", "Veřejné zakázky"), activity.rows().subList(1, 14))
        // The queue grows by one when the tick is sent as a tag.
        val queued = OneSignal.taskQueueWaitingForInit.size
        activity.box("Kulturní").performClick()
        assertEquals(queued + 1, OneSignal.taskQueueWaitingForInit.size)
        // A second screen reads the tick back, which shows it was saved.
        assertTrue(open().box("Kulturní").isChecked)
    }

    @Test
    fun chosenAreasAreSavedShownAndTheirAlertsPosted() {
        alerts()
        val activity = open()
        activity.tap("Vybrat oblasti")
        // Positions 1 and 3 give Kuří and Radošovice, saved joined by ", " in the form
        // StarterJobService splits.
        choose(1, 3)
        assertEquals("Kuří, Radošovice", AppUtils.loadContent().userStreet)
        assertTrue("Kuří, Radošovice" in activity.rows())
        // Saving the areas posts alerts at once: only the ticked cleaning notice in Kuří, not the
        // container one.
        assertEquals(listOf("Čištění"), notified())
    }

    @Test
    fun noAreaChosenClearsTheSavedOnesAndPostsNothing() {
        alerts()
        DB.updateContent(Content().apply { userStreet = "Kuří" })
        val activity = open()
        activity.tap("Vybrat oblasti")
        // Confirms with nothing checked.
        choose()
        // The saved areas are cleared to null rather than left as an empty text.
        assertEquals(null, AppUtils.loadContent().userStreet)
        assertTrue(app.getString(R.string.settings_no_location) in activity.rows())
        assertEquals(listOf<String>(), notified())
    }

    @Test
    fun starterNotifiesOnlyUpcomingTickedItemsInSavedAreas() {
        // Items in an area that is not saved, in a second saved area two days ahead, and in the
        // past.
        alerts("""<item guid="13" title="Jinde" date="${date(1)}" category="blok-cisteni" area="Strašín"/>
            <item guid="14" title="Pacov" date="${date(2)}" category="blok-cisteni" area="Pacov"/>
            <item guid="15" title="Minulé" date="${date(-1)}" category="blok-cisteni" area="Kuří"/>""")
        DB.updateContent(Content().apply { userStreet = "Kuří, Pacov" })
        cz.jalmevel.cityguide.workmanager.StarterJobService.schedule(
            com.firebase.jobdispatcher.FirebaseJobDispatcher(com.firebase.jobdispatcher.GooglePlayDriver(app)))
        // Only the ticked, upcoming items in saved areas: the cleaning in Kuří and the one in
        // Pacov, not the container, Strašín or the past item.
        assertEquals(listOf("Čištění", "Pacov"), notified())
    }

    @Test
    fun unsubscribeAllAsksThenUnticksEveryBox() {
        val activity = open()
        activity.box("Kulturní").performClick()
        activity.box("Blokové čištění").performClick()
        activity.tap("Zrušit všechna upozornění")
        // The negative answer leaves every box as it was.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.box("Kulturní").isChecked)
        activity.tap("Zrušit všechna upozornění")
        answer(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.rowViews().mapNotNull { it.findViewById<CheckBox>(R.id.checkBox) }.none { it.isChecked })
        // Both defaults are true, so false shows that each key was written.
        assertFalse(prefs.getBoolean("push_kultura", true) || prefs.getBoolean(SettingsUtils.STREET_CISTENI_SUBSCRIBED_KEY, true))
    }

    @Test
    fun actionBarTextOpensAbout() {
        val activity = open()
        (activity.getActionBar()!!.customView as TextView).performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // About shows the town and version text in one TextView, the first child of its content
        // view.
        assertEquals("Říčany\nVerze 2.3.8-test", (about.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString())
    }
}
