/*
 * Small helpers over the application context from BaseApp: dp conversion, theme colours, a
 * one-shot LiveData observer, hex colour parsing, a developer feed address read from the default
 * preferences, and ripple drawables.
 */
package cz.jalmevel.et_kutils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.preference.PreferenceManager
import android.util.TypedValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cz.jalmevel.BaseApp
import kotlin.math.roundToInt

val appContext: Context get() = BaseApp.getContext()

/**
 * Rounds to the nearest pixel: 10.dp at density 2.625 is 26.25, which gives 26.
 */
val Int.dp: Int get() = (this * appContext.resources.displayMetrics.density).roundToInt()

val Float.dp: Float get() = this * appContext.resources.displayMetrics.density

/**
 * If the theme lacks the attribute, the result is the TypedValue's initial data, which is 0.
 */
fun Context.getThemeColor(attrId: Int) = TypedValue().also { theme.resolveAttribute(attrId, it, true) }.data

fun Context.getETColor(colorRes: Int) = getColor(colorRes)

/** Calls [onChanged] with the first value only. */
fun <T> LiveData<T>.observeOnce(onChanged: (T) -> Unit) = observeForever(object : Observer<T> {
    override fun onChanged(value: T) {
        // The observer is removed before the callback runs, so a value that the callback itself
        // sets is not delivered again.
        removeObserver(this)
        onChanged(value)
    }
})

object ColorsUtils {
    fun colorFromRGB(rgb: String) = Color.parseColor("#$rgb")
}

/** Developer settings: a feed address that replaces the config's one. */
object DevPrefs {
    const val FEED_URL_KEY = "dev_feed_url"

    val feedUrl: String? get() = PreferenceManager.getDefaultSharedPreferences(appContext).getString(FEED_URL_KEY, null)

    fun isDevOrDebug() = feedUrl != null
}

object DisplayUtils {
    fun pxToDp(px: Int) = px / appContext.resources.displayMetrics.density
}

object DrawableUtils {
    fun getRippleDrawable(color: Int, content: Drawable) = RippleDrawable(ColorStateList.valueOf(color), content, null)
}
