// Stand-in for BRV's BindingAdapter (com.drake.brv), which no registry here serves: a RecyclerView
// adapter whose rows take their layout from the type registered for the model's class, are bound by
// the onBind block, and call the click handlers registered for their view ids.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to the block that picks the layout of a model of that class at a position. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    private var list: ArrayList<Any?>? = null

    /** The adapter keeps its own copy of the list, so a caller may go on changing the list it gave. */
    var models: List<Any?>?
        get() = list
        set(value) {
            list = value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    /** Models of class [M] are shown with [layout]. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    /** Models of class [M] are shown with the layout that [block] returns for the model and its position. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { longClickListeners[it] = block }
    }

    /** Replaces the models and tells the RecyclerView only what changed between the two lists. */
    fun setDifferModels(newModels: List<Any?>?) {
        val old = list.orEmpty()
        val new = newModels?.let { ArrayList(it) }
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new?.size ?: 0
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new!![newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = areItemsTheSame(oldPosition, newPosition)
        })
        list = new
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = list?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = list!![position] ?: throw IllegalStateException("Model at $position is null")
        val block = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("No addType for ${model.javaClass.name}")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        longClickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnLongClickListener { holder.block(id); true }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.data = list!![position]
        onBind?.invoke(holder)
    }

    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var data: Any? = null

        val context: Context get() = itemView.context

        /** The ViewBinding of the row, made by the first getBinding call. */
        var viewBinding: ViewBinding? = null

        /** The model bound to this row. */
        @get:JvmName("getModelAny")
        val model: Any get() = data!!

        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = data as M

        /** The row's binding of class [B], made by [B]'s static bind(View) on the first call. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            if (viewBinding !is B) {
                viewBinding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            }
            return viewBinding as B
        }
    }
}
