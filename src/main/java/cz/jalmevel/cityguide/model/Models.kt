/*
 * Plain holders for section, control and dashboard data. DB.loadSections fills SectionBrief and
 * Control from the section and control tables and leaves value, url and iconUrl null.
 */
package cz.jalmevel.cityguide.model

/** A section of the feed: a dashboard tile that opens the screen named by [action]. */
class SectionBrief(
    val guid: Long,
    val title: String?,
    val iconUrl: String?,
    val sortIndex: Int?,
    val controls: List<Control>?,
    val action: String?
)

class Control(val type: String?, val name: String?, val value: String? = null, val url: String? = null, val iconUrl: String? = null)

class Dashboard(val editable: Boolean, val backgroundUrl: String?, val tileWidthPercent: Int, val tileHeightPercent: Int)

enum class TileType { CUSTOM }
