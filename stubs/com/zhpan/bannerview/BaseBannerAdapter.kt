// Stand-in for BannerViewPager's BaseBannerAdapter and BaseViewHolder (com.zhpan.bannerview), which
// no registry here serves: a page adapter that inflates getLayoutId's layout and binds each page
// through bindData. When the banner loops, its pages repeat the data in turn.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    internal val data = ArrayList<T>()
    internal var canLoop = false
    internal var onPageClick: ((View, Int) -> Unit)? = null

    /** The layout of the pages of [viewType]. */
    @LayoutRes
    abstract fun getLayoutId(viewType: Int): Int

    /** Shows [data], the item at [position] of the [pageSize] items, in [holder]'s page. */
    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    override fun getItemCount() = if (canLoop && data.size > 1) data.size * LOOP_PAGES else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val index = position % data.size
        holder.itemView.setOnClickListener { onPageClick?.invoke(it, index) }
        bindData(holder, data[index], index, data.size)
    }

    internal companion object {
        /** How many times a looping banner repeats its data. */
        const val LOOP_PAGES = 500
    }
}

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <V : View> findViewById(@IdRes id: Int): V = ViewCompat.requireViewById(itemView, id)

    fun setText(@IdRes id: Int, text: CharSequence?) {
        findViewById<TextView>(id).text = text
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int) {
        findViewById<ImageView>(id).setImageResource(resId)
    }
}
