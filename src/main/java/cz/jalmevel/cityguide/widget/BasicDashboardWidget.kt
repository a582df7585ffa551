/*
 * Carries the section and tile data that DashboardLayoutUtils.getWidget sets before the tile is
 * drawn. section is lateinit, so reading it before then throws.
 */
package cz.jalmevel.cityguide.widget

import cz.jalmevel.cityguide.model.SectionBrief
import cz.jalmevel.et_kutils.widgetBase.widgets.MyDynamicWidget

/** A dashboard tile of one section; each town's subclass draws it. */
abstract class BasicDashboardWidget : MyDynamicWidget() {
    lateinit var section: SectionBrief
    var iconUrl: String? = null
    var tint: Int? = null
    var bubbleText: String? = null
    var computedWidth = 0
}
