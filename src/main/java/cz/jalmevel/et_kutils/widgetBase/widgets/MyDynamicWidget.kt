/*
 * The base of a row in the RecyclerView widget list. Its layout id serves as both the view type
 * and the layout to inflate, and bind fills the holder that wraps that view.
 */
package cz.jalmevel.et_kutils.widgetBase.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [cz.jalmevel.et_kutils.widgetBase.MyDynamicWidgetRecyclerAdapter]. */
abstract class MyDynamicWidget {
    abstract val viewLayoutId: Int

    /** Set by the adapter on the row's view. */
    var onClickListener: View.OnClickListener? = null

    abstract fun bind(holder: DynamicViewHolder)

    class DynamicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
