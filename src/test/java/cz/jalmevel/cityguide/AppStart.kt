/*
 * A runnable start of the app rather than a check: nothing is asserted, and the output is only
 * what gets printed and the saved image.
 */
package cz.jalmevel.cityguide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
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
        // The feed is chosen before the activity is built, so the first start already shows it.
        useFeed(System.getProperty("feed") ?: "stubs/feed/database.xml")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tiles = activity.tiles()
        println("Toolbar: " + activity.findViewById<TextView>(R.id.toolbarTitle).text)
        tiles.forEach { println("Tile: " + it.tileText()) }
        val root = activity.window.decorView
        // setup() has laid out the window, so the decor view has its real size; NATIVE graphics
        // mode makes draw paint actual pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }
}
