package cz.jalmevel.cityguide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.jalmevel.cityguide.ricany.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app on a feed (-Dfeed=file or URL, by default the sample feed), prints what
 * the dashboard shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        useFeed(System.getProperty("feed") ?: "stubs/feed/database.xml")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tiles = activity.findViewById<View>(R.id.fragmentContainer).let { (it as android.view.ViewGroup) }
        waitUntil { findList(tiles)?.childCount ?: 0 > 0 }
        val list = findList(tiles)!!
        println("Toolbar: " + activity.findViewById<TextView>(R.id.toolbarTitle).text)
        for (i in 0 until list.childCount) {
            val tile = list.getChildAt(i)
            val bubble = tile.findViewById<View>(R.id.bubbleCardView)
            val text = if (bubble.visibility == View.VISIBLE) " (" + tile.findViewById<TextView>(R.id.bubbleTextView).text + ")" else ""
            println("Tile: " + tile.findViewById<TextView>(R.id.textView).text + text)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    private fun findList(v: android.view.ViewGroup): RecyclerView? = (0 until v.childCount).map { v.getChildAt(it) }
        .firstNotNullOfOrNull { it as? RecyclerView ?: (it as? android.view.ViewGroup)?.let(::findList) }
}
