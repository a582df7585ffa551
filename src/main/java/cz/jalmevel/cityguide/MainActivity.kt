/*
 * Hosts the dashboard fragment and lets fragments shape the window around it: the big toolbar's
 * height, title and image, full-screen mode and the bottom bar. The fragment is added only once in
 * onCreate. The other methods change views of activity_main on demand and keep no state of their
 * own.
 */
package cz.jalmevel.cityguide

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cz.jalmevel.cityguide.ricany.RicanyDashboardFragment
import cz.jalmevel.util.Intents

/** The start screen: the big toolbar, the dashboard and the bottom navigation bar. */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After a restore the fragment manager re-adds the saved fragment, so adding it again
        // would stack a second dashboard.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, RicanyDashboardFragment()).commit()
    }

    fun showBigToolbar(title: String?, showBack: Boolean, toolbarSize: Int, image: Int?, isDashboard: Boolean) {
        findViewById<View>(R.id.bigToolbar).layoutParams.height = toolbarSize
        findViewById<TextView>(R.id.toolbarTitle).text = title
        // A null image sets resource 0, which clears the image view.
        findViewById<ImageView>(R.id.toolbarImage).setImageResource(image ?: 0)
    }

    fun hideStatusBar(hide: Boolean) {
        if (hide) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun handleBottomNavigation(enable: Boolean) = findViewById<View>(R.id.bottomNavigation).run {
        // The bar shows only when the caller enables it and the config allows the bottom tab bar.
        visibility = if (enable && c.showBottomTabBar) View.VISIBLE else View.GONE
        // A tap anywhere on the bar opens the activity named by activity_settings.
        setOnClickListener { startActivity(Intents.intent(context, R.string.activity_settings)) }
    }
}
