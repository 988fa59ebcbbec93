// Stand-in for BRV's RecyclerView extensions (com.drake.brv.utils), which no registry here serves:
// layout managers, the divider, and the BindingAdapter that setup puts on the RecyclerView.
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, false)
    return this
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

/** Puts a new BindingAdapter, configured by [block], on this RecyclerView. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

fun RecyclerView.setDifferModels(models: List<Any?>?) {
    bindingAdapter.setDifferModels(models)
}
