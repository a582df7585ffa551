/*
 * Gives every setting a neutral default: empty URLs, features off, null optional parts. A town's
 * subclass overrides the settings it needs, and the app reads them through c. The small classes
 * below carry the structured settings for notifications, onboarding pages and settings categories.
 */
package cz.jalmevel.cityguide.config

import cz.jalmevel.cityguide.model.Dashboard
import cz.jalmevel.cityguide.widget.BasicDashboardWidget
import cz.jalmevel.et_kutils.dp

/** The shared config; each town's subclass overrides what differs. */
open class Config {
    /**
     * The feed URL that SectionsViewModel imports, unless a feed URL set in the dev preferences
     * takes its place.
     */
    open var preparatorUrl = ""
    open var testCertificateUrl = ""
    /**
     * Given to Parse as its server when the app starts.
     */
    open var clientBaseUrl = ""
    open var addEventUrl = ""
    /**
     * MainActivity shows the bottom bar only when this is true.
     */
    open var showBottomTabBar = false
    open var bubbleXPercent = 1f
    open var bubbleYPercent = 0f
    open var importDebugUrls = listOf<String>()
    open var splashLoadingAnimation: LoadingAnimation = LoadingAnimation.LottieAnimation("", false)
    /**
     * Not editable, with no background and tiles at 100 percent width and height.
     */
    open var dashboard = Dashboard(false, null, 100, 100)
    open var toolbarType = 0
    open var bigToolbarType = 0
    open var bigToolbarOnlyDashboard = false
    open var defectClient = ""
    open var hideFilterImage = false
    open var iconBackgroundIconUrl: String? = null
    open var tileBackgroundIconUrl: String? = null
    open var oneSignalId: String? = null
    open var useOldMapComponent = false
    open var notifications: Notifications? = null
    /**
     * Null here. DashboardLayoutUtils.getWidget needs a town to return a widget, and throws when
     * this stays null.
     */
    open val dashboardCustomWidget: BasicDashboardWidget? get() = null
    open var onBoardingPages: List<OnBoardingPage>? = null
    open var settingsCategories = SettingsCategories(listOf())
    open var toolbarSize = 0
    open var showToolbarDefaultColor = false
    open var tileBackgroundBitmapRes: Int? = null

    /**
     * Converts with the same dp extension the rest of the app uses, so subclasses can size things
     * in dp.
     */
    fun dp(value: Int) = value.dp
}

class Category(val slug: String, val name: String)

sealed class LoadingAnimation {
    class LottieAnimation(val file: String, val loop: Boolean) : LoadingAnimation()
}

class LocalizedNotification(val categories: List<Category>, val frequencies: List<Int>, val valuesForSelect: List<String>, val areas: String)

class Notifications(val delayScheduled: LocalizedNotification, val pushCategories: List<PushCategoryGroup>)

class OnBoardingPage(val title: String, val image: String?, val text: String, val type: OnBoardingPageType)

enum class OnBoardingPageType { COLORS }

class PushCategoryGroup(val name: String, val categories: List<Category>)

/**
 * Each pair is a name and a value of any type, which may be null.
 */
class SettingsCategories(val categories: List<Pair<String, Any?>>)
