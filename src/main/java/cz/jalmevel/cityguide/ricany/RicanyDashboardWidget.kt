/*
 * Fills in one dashboard tile when its view holder is bound, using state inherited from
 * BasicDashboardWidget: icon address and tint, bubble text, computed width, section title and
 * click listener. It sets the icon and an optional background colour, then shows or hides the
 * bubble badge. It sizes the title text in proportion to the tile's usable width and gives the
 * tile a rounded background, wrapped in a ripple only when a click listener exists. Finally it
 * moves the bubble guidelines to the configured fractions.
 */
package cz.jalmevel.cityguide.ricany

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import cz.jalmevel.cityguide.c
import cz.jalmevel.cityguide.Icon
import cz.jalmevel.cityguide.utils.Floats
import cz.jalmevel.cityguide.widget.BasicDashboardWidget
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.dp
import cz.jalmevel.et_kutils.getETColor
import cz.jalmevel.et_kutils.getThemeColor
import cz.jalmevel.et_kutils.DisplayUtils
import cz.jalmevel.et_kutils.DrawableUtils
import cz.jalmevel.et_kutils.widgetBase.widgets.MyDynamicWidget

class RicanyDashboardWidget: BasicDashboardWidget() {
    var backgroundColorHex: String? = null

    override val viewLayoutId = R.layout.widget_ricany_dashboard

    override fun bind(holder: MyDynamicWidget.DynamicViewHolder) = with(holder.itemView) {
        // When iconUrl is null, nothing is set and the image view keeps whatever drawable it
        // already had.
        iconUrl?.run{
            findViewById<AppCompatImageView>(R.id.iconAppCompactImageView).setImageDrawable(Icon(this, tint).drawable)
        }

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything malformed.
        backgroundColorHex?.let {
            setBackgroundColor(Color.parseColor(it))
        }

        // Both null and an empty string hide the badge.
        if(bubbleText != null && bubbleText != "") {
            findViewById<CardView>(R.id.bubbleCardView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bubbleTextView).text = bubbleText.toString()
        } else {
            findViewById<CardView>(R.id.bubbleCardView).visibility = View.GONE
        }

        // Both margins are subtracted from the width. For example, computedWidth 300 px with left
        // and right margins of 16 px each leaves 268 px. If the layout params are not margin
        // params, both terms count as 0.
        val availableWidth = computedWidth - ((findViewById<ConstraintLayout>(R.id.containerCoordinatorLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((findViewById<ConstraintLayout>(R.id.containerCoordinatorLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

        // Text size grows linearly with the width in dp. If the dimension resolved to 0.1 and the
        // width were 200 dp, the text would be 20 dp.
        val textTileConstant = Floats[R.dimen.text_tile_constant] * DisplayUtils.pxToDp(availableWidth)

        findViewById<TextView>(R.id.textView).run {
            text = section.title
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textTileConstant)
            setLineSpacing(0f, 1.16f)
            setTextColor(appContext.getThemeColor(R.attr.tileTextColor))
        }

        // run ends with this, so it returns the configured drawable itself. The 16 dp radius is
        // converted to pixels.
        val backgroundDrawable = GradientDrawable().run {
            cornerRadius = 16f.dp
            setColor(appContext.getThemeColor(R.attr.tileBackgroundColor))
            this
        }
        // The foreground assignment is guarded because View.setForeground exists only from API 23
        // (M).
        onClickListener?.run {
            findViewById<View>(R.id.backgroundView).background = DrawableUtils.getRippleDrawable(appContext.getETColor(R.color.ripple), backgroundDrawable)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) holder.itemView.foreground = null
        } ?: run {
            findViewById<View>(R.id.backgroundView).background = backgroundDrawable
        }

        // Each guideline takes a fraction between 0 and 1 of the parent, which places the bubble
        // corner along each axis.
        findViewById<Guideline>(R.id.xGuideline).setGuidelinePercent(c.bubbleXPercent)
        findViewById<Guideline>(R.id.yGuideline).setGuidelinePercent(c.bubbleYPercent)
    }
}
