/*
 * A RecyclerView host for widget rows. The adapter uses each widget's layout id as its view type
 * and inflates that layout for new holders. Each widget then binds its holder.
 * BaseWidgetProvider2.createView builds the list inside a FrameLayout and gets the adapter from
 * the subclass. Data arrives only through updateData, which swaps in the whole list.
 */
package cz.jalmevel.et_kutils.widgetBase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.jalmevel.et_kutils.widgetBase.widgets.MyDynamicWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.MyDynamicWidget.DynamicViewHolder

class MyMapperContext

class MyDynamicWidgetListModel<T> : ArrayList<T>()

class MyDynamicWidgetRecyclerAdapter(private val context: Context, mapperContext: MyMapperContext) :
    RecyclerView.Adapter<DynamicViewHolder>() {
    private var data = MyDynamicWidgetListModel<MyDynamicWidget>()

    fun updateData(newData: MyDynamicWidgetListModel<MyDynamicWidget>) {
        data = newData
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    /**
     * Widgets that share a layout share a view type, so a holder made for one widget may be bound
     * by another.
     */
    override fun getItemViewType(position: Int) = data[position].viewLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DynamicViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DynamicViewHolder, position: Int) {
        // The listener is set on every bind, so a recycled view loses its previous row's listener;
        // a null value clears it.
        holder.itemView.setOnClickListener(data[position].onClickListener)
        data[position].bind(holder)
    }
}

/** Builds a screen of widgets: a RecyclerView in a root view, with the adapter the subclass makes. */
abstract class BaseWidgetProvider2 {
    var rootView: ViewGroup? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var adapter: MyDynamicWidgetRecyclerAdapter? = null

    abstract fun createAdapter(): MyDynamicWidgetRecyclerAdapter

    open fun initAdditional() {}

    open fun loadData() {}

    fun createView(context: Context): View {
        val list = RecyclerView(context)
        recyclerView = list
        rootView = FrameLayout(context).apply { addView(list) }
        layoutManager = LinearLayoutManager(context)
        // Runs after layoutManager is set but before the adapter is made and attached, so a
        // subclass can replace the layout manager here.
        initAdditional()
        adapter = createAdapter()
        list.layoutManager = layoutManager
        list.adapter = adapter
        return rootView!!
    }
}
