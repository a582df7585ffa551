/*
 * Holds the app-wide config and small helpers around resources. The config c is made lazily on
 * first read from the ricany package, and App.database hands out an ItemDao that calls DB
 * directly. Icon turns a resource name into a tinted drawable, and BackgroundImageCut slices one
 * decoded bitmap into tiles.
 */
package cz.jalmevel.cityguide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import cz.jalmevel.cityguide.config.Config
import cz.jalmevel.cityguide.util.DB
import cz.jalmevel.et_kutils.appContext

/** The town's config. */
val c: Config by lazy { cz.jalmevel.cityguide.ricany.Config() }

/** The app's data, kept by [DB] in one SQLite database. */
object App {
    val database = AppDatabase()
}

class AppDatabase {
    fun itemDao() = ItemDao()
}

class ItemDao {
    /** How many items of the section are dated after [sectionReadAt]. */
    fun getNewItemCount(sectionReadAt: Long, sectionGuid: Long) = DB.newItemCount(sectionReadAt, sectionGuid)
}

/** The drawable resource named by [id] ("name" or "assets://name?tint=..."), tinted with [tint] when given. */
class Icon(val id: String?, val tint: Int? = null) {
    @get:JvmName("drawable")
    val drawable: Drawable? get() = getDrawable()

    fun getDrawable(): Drawable? {
        val name = id?.substringAfter("://")?.substringBefore('?') ?: return null
        val res = appContext.resources.getIdentifier(name, "drawable", appContext.packageName)
        // getIdentifier returns 0 when no drawable has that name.
        if (res == 0) return null
        // mutate keeps the tint off other users of the same drawable resource.
        return appContext.getDrawable(res)?.mutate()?.apply { tint?.let { setTint(it) } }
    }
}

/** Cuts a bitmap resource into a grid of equal pieces, one per tile. */
class BackgroundImageCut(originalBitmapRes: Int, private val destHorizontalCount: Int, private val destVerticalCount: Int) {
    /**
     * Decoded once, when the object is made, and then shared by every get call.
     */
    private val bitmap = BitmapFactory.decodeResource(appContext.resources, originalBitmapRes)

    fun get(x: Int, y: Int): Bitmap {
        // Integer division drops the remainder. A 1000×600 bitmap cut 3×2 gives 333×300 pieces,
        // get(2, 1) starts at (666, 300), and the last pixel column is never used.
        val w = bitmap.width / destHorizontalCount
        val h = bitmap.height / destVerticalCount
        return Bitmap.createBitmap(bitmap, x * w, y * h, w, h)
    }
}

/**
 * Colors are hex strings without a leading '#', in the order tint, background, new tint, new
 * background.
 */
class BadgeColors(val badgeTintColor: String, val badgeBackgroundColor: String, val badgeNewTintColor: String, val badgeNewBackgroundColor: String)

object RC_UI {
    val colors = BadgeColors("FFFFFF", "E53935", "FFFFFF", "1E88E5")
}
