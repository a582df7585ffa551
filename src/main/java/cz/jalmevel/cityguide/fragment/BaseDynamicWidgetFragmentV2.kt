/*
 * Ties the dashboard screens to the feed data. SectionsViewModel imports the feed once, when it is
 * first made, and posts the stored sections. Navigator opens a section's screen and saves the time
 * it was opened in CityguidePrefsCache. The base fragment shows the view that w creates, calls
 * w.loadData on every resume and keeps the options menu so subclasses can add items to it.
 */
package cz.jalmevel.cityguide.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cz.jalmevel.cityguide.R
import cz.jalmevel.cityguide.c
import cz.jalmevel.cityguide.model.Control
import cz.jalmevel.cityguide.model.SectionBrief
import cz.jalmevel.cityguide.util.DB
import cz.jalmevel.cityguide.utils.CityguidePrefsCache
import cz.jalmevel.et_kutils.DevPrefs
import cz.jalmevel.et_kutils.getETColor
import cz.jalmevel.et_kutils.widgetBase.BaseWidgetProvider2
import cz.jalmevel.util.Intents
import kotlin.concurrent.thread

/** The sections of the feed: imported in the background when the model is made, then read from the DB. */
class SectionsViewModel : ViewModel() {
    val sectionsDashboard = MutableLiveData<List<SectionBrief>>()
    val sectionsActionBar = MutableLiveData<List<SectionBrief>?>()
    val controlsRootActionBar = MutableLiveData<List<Control>>()
    var newCountMap: HashMap<Long, Int>? = null

    init {
        // The import does network and disk work, so it runs off the main thread. postValue is the
        // LiveData setter that may be called from another thread.
        thread {
            // A feed URL set in the dev preferences takes the place of the one in the config.
            DB.importFeed(DevPrefs.feedUrl ?: c.preparatorUrl)
            // Posted even when the import fails, since importFeed then keeps the last import. On a
            // first run with no import the list is empty.
            sectionsDashboard.postValue(DB.loadSections())
        }
    }
}

/** Opens a section's screen by its action and notes when it was opened. */
class Navigator(private val context: Context) {
    fun navigate(section: SectionBrief) {
        // Saved before the screen opens, so items dated up to now no longer count as new for
        // DB.newItemCount.
        CityguidePrefsCache.setSectionReadAt(section.guid, System.currentTimeMillis())
        // The guid goes along as PARAM_SECTION_GUID, the extra that AsyncListingActivity reads to
        // choose its items.
        context.startActivity(Intents.intent(context, section.action).putExtra("PARAM_SECTION_GUID", section.guid))
    }

    fun navigate(action: String?) {
        // A null action does nothing.
        action?.let { context.startActivity(Intents.intent(context, it)) }
    }
}

/** A screen of widgets built by [w]; the data is shown again each time the screen comes back. */
abstract class BaseDynamicWidgetFragmentV2 : Fragment() {
    abstract val w: BaseWidgetProvider2
    /**
     * Lazy and scoped to this fragment, so the model, and with it the feed import, is made on
     * first access and survives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(SectionsViewModel::class.java) }
    var navigator: Navigator? = null
    /**
     * Null while the fragment is not attached, as is sectionColorDark below.
     */
    val sectionTitle: String? get() = context?.getString(R.string.app_name)
    val sectionColorDark: Int? get() = context?.getETColor(R.color.greenRicany)
    private var menu: Menu? = null

    abstract fun showData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with the activity, so startActivity runs from an activity context.
        navigator = Navigator(requireActivity())
        // Without this, onCreateOptionsMenu is never called and menu stays null.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        w.createView(requireContext())

    override fun onResume() {
        super.onResume()
        prepareNavigation(requireActivity())
        // Called on every resume, not only the first, so coming back to the screen reloads the
        // data.
        w.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Until this runs, createMenuItem adds nothing, because menu is null.
        this.menu = menu
    }

    open fun prepareNavigation(activity: FragmentActivity) {
        activity.title = sectionTitle
    }

    fun createMenuItem(title: String, icon: Drawable?, description: String = "", onClick: () -> Unit) {
        // Returning true marks the click as handled.
        menu?.add(title)?.setIcon(icon)?.setContentDescription(description)?.setOnMenuItemClickListener { onClick(); true }
    }

    /**
     * Uppercases the title without regard to locale and adds it with no icon.
     */
    fun createCapitalTextMenuItem(title: String, onClick: () -> Unit) = createMenuItem(title.uppercase(), null, onClick = onClick)
}
