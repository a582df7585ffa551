/*
 * Supplies the town-specific settings by overriding the properties of a shared base configuration
 * class. Three base address strings are combined into the service, data and debug import
 * addresses. The remaining overrides set fixed values for toolbar and dashboard layout,
 * notification and push categories, onboarding pages and settings sections. The class holds no
 * logic: every value is a constant or a fresh object, apart from the custom dashboard widget,
 * which is built again on each read.
 */
package cz.jalmevel.cityguide.ricany

import cz.jalmevel.cityguide.config.Category
import cz.jalmevel.cityguide.config.LoadingAnimation
import cz.jalmevel.cityguide.config.LocalizedNotification
import cz.jalmevel.cityguide.config.Notifications
import cz.jalmevel.cityguide.config.OnBoardingPage
import cz.jalmevel.cityguide.config.OnBoardingPageType
import cz.jalmevel.cityguide.config.PushCategoryGroup
import cz.jalmevel.cityguide.config.SettingsCategories
import cz.jalmevel.cityguide.model.Dashboard

class Config : cz.jalmevel.cityguide.config.Config() {
    /**
     * These three bases must stay above the overrides that use them, because property initializers
     * run in declaration order. If a base moved below a template that reads it, the template would
     * read the uninitialized field and embed "null" in the address.
     */
    val dataBaseUrl = "https://city.example/data/town"
    val servicesBaseUrl = "https://services.example/services/town"
    val zavadyBaseUrl = "https://ticketing.example/services/town"

    override var preparatorUrl = "$dataBaseUrl/output/current/cs/database.xml"
    override var testCertificateUrl = "https://city.example"
    override var clientBaseUrl = "$servicesBaseUrl/"
    override var addEventUrl = "$servicesBaseUrl/add_event"
    override var showBottomTabBar = true
    override var bubbleXPercent = 1f
    override var bubbleYPercent = 0f // 0f is top
    /**
     * The first entry builds the same address as preparatorUrl, so the production source also
     * appears among the debug choices.
     */
    override var importDebugUrls = listOf(
        "$dataBaseUrl/output/current/cs/database.xml",
        "$dataBaseUrl/test/output/current/cs/database.xml",
        "https://git.example/team/playground/raw/master/town/database.xml"
    )
    override var splashLoadingAnimation: LoadingAnimation = LoadingAnimation.LottieAnimation("", false)
    override var dashboard = Dashboard(false, null, 100, 100)
    override var toolbarType = 1
    override var bigToolbarType = 2
    override var bigToolbarOnlyDashboard = true
    override var defectClient = "ricany"
    override var hideFilterImage = true
    override var iconBackgroundIconUrl: String? = "assets://oval_square?tint=5FBB46"
    override var tileBackgroundIconUrl: String? = "assets://dashboard_shape?tint=5FBB46"
    override var oneSignalId: String? = "YOUR_ONESIGNAL_APP_ID"
    override var useOldMapComponent = false

    /**
     * Each Category pairs an ASCII identifier with Czech display text. The scheduled-notification
     * block and the two push groups keep separate category lists.
     */
    override var notifications: Notifications? =
        Notifications(
            delayScheduled = LocalizedNotification(
                categories = listOf(
                    Category("blok-cisteni", "Blokové čištění"),
                    Category("pristavene-kontejnery", "Přistavění kontejneru"),
                    Category("ostatni-omezeni", "Ostatní (ČEZ, voda, uzavírky ..)")
                ),
                frequencies = listOf(1, 3),
                valuesForSelect = listOf("Jažlovice", "Kuří", "Pacov", "Radošovice", "Říčany – Nad Tratí", "Říčany – Pod Tratí", "Strašín", "Voděrádky"),
                areas = "Upozornění podle oblasti"
            ),
            pushCategories = listOf(
                PushCategoryGroup(
                    "Akce - upozornění",
                    listOf(
                        Category("deti", "Pro děti"),
                        Category("seniori", "Pro seniory"),
                        Category("kultura", "Kulturní"),
                        Category("zabava", "Zábavní"),
                        Category("sport", "Sportovní"),
                        Category("ostatni", "Ostatní")
                    )
                ),
                PushCategoryGroup(
                    "Ostatní - upozornění",
                    listOf(
                        Category("aktuality", "Aktuality"),
                        Category("verejne-zakazky", "Veřejné zakázky"),
                        Category("uredni-deska", "Úřední deska")
                    )
                )
            )
        )

    /**
     * This is a getter rather than a stored value, so each access returns a new
     * RicanyDashboardWidget. Anything set on one instance, such as backgroundColorHex, is not seen
     * by the next read.
     */
    override val dashboardCustomWidget: RicanyDashboardWidget
        get() = RicanyDashboardWidget()

    override var onBoardingPages: List<OnBoardingPage>? = listOf(
        OnBoardingPage(
            "Změna barvy",
            null,
            "Pro lepší čitelnost je možné přepnout do černobílého " +
                    "zobrazení, po uložení změn dojde k restartu aplikace.",
            OnBoardingPageType.COLORS
        )
    )

    /**
     * Every section is given as a name paired with null, so only the names carry information here.
     */
    override var settingsCategories: SettingsCategories =
        SettingsCategories(
            listOf(
                Pair("notifikace_fb", null),
                Pair("aplikace", null),
                Pair("debug", null),
                Pair("verze", null),
                Pair("ticketingProfi", null)
            )
        )

    /**
     * The dp conversion runs once, when this Config is constructed, so the pixel size stays fixed
     * for the life of the instance.
     */
    override var toolbarSize: Int = dp(100)
    override var showToolbarDefaultColor = true
}
