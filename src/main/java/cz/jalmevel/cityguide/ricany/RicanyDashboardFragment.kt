/*
 * Builds a grid dashboard of section tiles and sets up the toolbar and bottom navigation around
 * it. The widget provider creates the adapter and configures the grid, and after each data load it
 * calls showData. showData takes the dashboard sections once, orders them by the user's saved
 * order, loads per-section new-item counts, then builds one tile widget per section and hands the
 * list to the adapter. Tile badges read the count map in the view model, so the counts must be
 * filled in before the tiles are built.
 */
package cz.jalmevel.cityguide.ricany

import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import cz.jalmevel.cityguide.App
import cz.jalmevel.cityguide.BackgroundImageCut
import cz.jalmevel.cityguide.Icon
import cz.jalmevel.cityguide.MainActivity
import cz.jalmevel.cityguide.RC_UI
import cz.jalmevel.cityguide.c
import cz.jalmevel.cityguide.constant.ControlType
import cz.jalmevel.cityguide.fragment.BaseDynamicWidgetFragmentV2
import cz.jalmevel.cityguide.model.SectionBrief
import cz.jalmevel.cityguide.model.TileType
import cz.jalmevel.cityguide.utils.CityguidePrefs
import cz.jalmevel.cityguide.utils.CityguidePrefsCache
import cz.jalmevel.cityguide.utils.DashboardLayoutUtils
import cz.jalmevel.et_kutils.ColorsUtils
import cz.jalmevel.et_kutils.DevPrefs
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.dp
import cz.jalmevel.et_kutils.getThemeColor
import cz.jalmevel.et_kutils.observeOnce
import cz.jalmevel.et_kutils.widgetBase.BaseWidgetProvider2
import cz.jalmevel.et_kutils.widgetBase.MyDynamicWidgetListModel
import cz.jalmevel.et_kutils.widgetBase.MyDynamicWidgetRecyclerAdapter
import cz.jalmevel.et_kutils.widgetBase.MyMapperContext
import cz.jalmevel.et_kutils.widgetBase.widgets.MyDynamicWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class RicanyDashboardFragment : BaseDynamicWidgetFragmentV2() {
    /**
     * Supplies the column count, the tile width and the tile widgets, and is used for the grid
     * layout and for tile building.
     */
    var dashboardLayoutUtils: DashboardLayoutUtils = DashboardLayoutUtils()

    /**
     * Hook called as the last step of the provider's initAdditional, so an override can change the
     * grid, padding or background set there.
     */
    open fun addToInitAdditional(w: BaseWidgetProvider2) {}

    // toolbar type 1 uses the big toolbar tint
    private val toolbarItemColor = if(c.toolbarType == 1)
        appContext.getThemeColor(attrId = R.attr.bigtoolbarMenuItemTint)
    else
        appContext.getThemeColor(attrId = R.attr.toolbarMenuItemTint)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (this is RicanyDashboardFragment)
            return

        if (DevPrefs.isDevOrDebug()) {
            handleDevMenuItems()
        }
        viewModel.controlsRootActionBar.observeOnce {
            it.forEach { control ->
                if (control.iconUrl.isNullOrBlank()) {
                    createCapitalTextMenuItem(title = control.value ?: "", onClick = {
                        navigator?.navigate(control.url)
                    })
                } else {
                    createMenuItem(title = control.value ?: "", icon = Icon(id = control.iconUrl, tint = appContext.getThemeColor(attrId = R.attr.toolbarMenuItemTint)).getDrawable(), control.value ?: "", onClick = {
                        navigator?.navigate(control.url)
                    })
                }
            }
        }

        viewModel.sectionsActionBar.observeOnce {
            it?.forEach { section ->
                createMenuItem(icon = Icon(id = section.iconUrl, tint = appContext.getThemeColor(attrId = R.attr.toolbarMenuItemTint)).getDrawable(), title = section.title ?: "", onClick = {
                    navigator?.navigate(section)
                })
            }
        }
    }

    fun handleDevMenuItems() {
    }

    /**
     * Widget provider for this screen; its loadData is what triggers showData on every load.
     */
    override val w: BaseWidgetProvider2 = object : BaseWidgetProvider2() {
        override fun createAdapter(): MyDynamicWidgetRecyclerAdapter {
            return MyDynamicWidgetRecyclerAdapter(activity!!, MyMapperContext() )
        }

        // show data after loading
        override fun loadData() {
            super.loadData()
            this@RicanyDashboardFragment.showData()
        }

        override fun initAdditional() {
            recyclerView?.setOverScrollMode( View.OVER_SCROLL_NEVER)
            rootView?.setBackgroundColor(Color.WHITE)
            recyclerView?.let { it.setPadding(8.dp,8.dp,8.dp,8.dp) }
            // The column count here must match the one showData uses, because tile widths and
            // background pieces are computed from it.
            layoutManager =
                GridLayoutManager(this@RicanyDashboardFragment.context, this@RicanyDashboardFragment.dashboardLayoutUtils.numberOfColumns())
            // Runs after the defaults above so a subclass's changes are not overwritten.
            addToInitAdditional(this)
        }
    }

    override fun prepareNavigation(activity: FragmentActivity) {
        // In big-toolbar mode the parent's navigation setup is skipped entirely; bottom navigation
        // is enabled in both branches.
        if (c.bigToolbarOnlyDashboard) {
            // toolbar type 3 shows no image in the big toolbar
            (activity as? MainActivity)?.showBigToolbar(
                title = sectionTitle,
                showBack = false,
                toolbarSize = c.toolbarSize,
                image = if (c.toolbarType == 3) null else R.drawable.bigtoolbar_image,
                isDashboard = true
            )
            // The status bar keeps its current color when the section has no dark color.
            if (sectionColorDark != null)
                activity.window.setStatusBarColor(sectionColorDark!!)
            (activity as? MainActivity)?.hideStatusBar(false)
        } else
            super.prepareNavigation(activity)
        (activity as? MainActivity)?.handleBottomNavigation(enable = true)
    }

    /**
     * runBlocking waits for the launched child, so the calling thread is held until every count is
     * stored and the returned Job is already finished.
     */
    fun loadItemCount(sections: List<SectionBrief>): Job{
        return runBlocking {
            launch(Dispatchers.Default) {
                // Creates the map only once, so counts from earlier loads stay and are overwritten
                // per guid.
                if(viewModel.newCountMap == null)
                    viewModel.newCountMap = hashMapOf<Long,Int>()
                sections.forEach {
                    // any stops at the first BUBBLE_COUNT control, so each section is queried at
                    // most once; sections without one get no entry.
                    it.controls.orEmpty().any { ctrl ->
                        if (ctrl.type == ControlType.BUBBLE_COUNT.value) {
                            viewModel.newCountMap?.set(
                                    it.guid,
                                    App.database.itemDao().getNewItemCount(
                                            sectionReadAt = CityguidePrefsCache.sectionReadAt(it.guid),
                                            sectionGuid = it.guid
                                    )
                            )
                            true
                        } else
                            false
                    }
                }
            }
        }
    }

    /**
     * Open hook for extra work on the sorted sections; the default fills the count map that the
     * badges below read.
     */
    open fun additionalFunToShowData(sections: List<SectionBrief>) {
        loadItemCount(sections)
    }

    override fun showData() {
        viewModel.sectionsDashboard.observeOnce {
            val customSortMap: Map<Long, Int> = CityguidePrefs.loadDashboardMap()
            // Unsaved sections are pushed past every saved position; with saved {A:0, B:3} the
            // offset is 4, so C with sortIndex 2 sorts at 6 and D without one at 1004, giving A,
            // B, C, D. An empty map gives offset 1.
            val unsavedOffset = (customSortMap.values.maxOrNull() ?: 0) + 1

            val sortedSections =
                it.sortedWith(compareBy { if (customSortMap.containsKey(it.guid)) customSortMap[it.guid] else (it.sortIndex ?: 1000) + unsavedOffset })
            // Must run before the tile loop, since topLeftBadge reads the counts it stores.
            this.additionalFunToShowData(sortedSections)
            val numberOfColumns = dashboardLayoutUtils.numberOfColumns()
            val tileWidth = dashboardLayoutUtils.tileWidth(numberOfColumns)
            val backgroundBitmapRes = c.tileBackgroundBitmapRes
            // Ceiling division: 7 sections in 3 columns gives 2 + 1 = 3 rows.
            val rowCount = sortedSections.size/numberOfColumns + if (sortedSections.size % numberOfColumns !=0) 1 else 0
            // The background bitmap is cut into one piece per grid cell, so each tile shows its
            // part of one image.
            val backgroundPieces = if (backgroundBitmapRes != null) BackgroundImageCut(
                    originalBitmapRes = backgroundBitmapRes,
                    destHorizontalCount = numberOfColumns,
                    destVerticalCount = rowCount) else null
            val newData = MyDynamicWidgetListModel<MyDynamicWidget>()
            sortedSections.forEachIndexed { i, it ->
                val bottomText = it.controls?.firstOrNull { it.type == ControlType.NEW_BADGE.value }?.name
                // A count of 0 becomes an empty text, and a section with no entry gives null, so
                // it falls through to "".
                val topLeftBadge = viewModel.newCountMap?.get(it.guid)?.toString().let { count ->
                    if(count == "0")
                        ""
                    else
                        viewModel.newCountMap?.get(it.guid)?.toString()
                }
                // Badge text prefers the NEW_BADGE name over the count; a present NEW_BADGE also
                // switches both colors to the "new" palette. Tile i takes piece (i % columns, i /
                // columns), e.g. i = 4 with 3 columns gives column 1, row 1.
                val widget = dashboardLayoutUtils.getWidget(
                    it,
                    navigator,
                    numberOfColumns,
                    tileWidth,
                    bottomText ?: topLeftBadge ?: "",
                    ColorsUtils.colorFromRGB(if (bottomText != null) RC_UI.colors.badgeNewTintColor else RC_UI.colors.badgeTintColor),
                    ColorsUtils.colorFromRGB(if (bottomText != null) RC_UI.colors.badgeNewBackgroundColor else RC_UI.colors.badgeBackgroundColor),
                    backgroundPieces?.get(i%numberOfColumns,i/numberOfColumns),
                    true, TileType.CUSTOM
                )
                newData.add(widget)
            }
            // Replaces the whole adapter list with the freshly built tiles.
            w.adapter?.updateData(newData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
