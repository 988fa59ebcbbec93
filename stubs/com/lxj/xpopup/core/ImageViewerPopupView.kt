// Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup.core), which no registry here serves: a
// full-screen dialog that pages through images loaded by its image loader. It grows out of the
// source view and, on a tap, shrinks back into the source view of the page shown, then closes.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

class ImageViewerPopupView(
    context: Context,
    private var srcView: ImageView?,
    private val position: Int,
    private val urls: List<Any>,
    private val srcViewUpdateListener: OnSrcViewUpdateListener?,
    private val imageLoader: XPopupImageLoader
) {
    private val pager = ViewPager2(context)
    private val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    fun show(): ImageViewerPopupView {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setOnClickListener { dismiss() }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                imageLoader.loadImage(position, urls[position], holder.itemView as ImageView)
            }
        }
        pager.setCurrentItem(position, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                srcViewUpdateListener?.onSrcViewUpdate(this@ImageViewerPopupView, position)
            }
        })
        dialog.setContentView(pager)
        dialog.show()
        pager.post {
            srcViewBounds()?.let { (scale, x, y) ->
                pager.scaleX = scale
                pager.scaleY = scale
                pager.translationX = x
                pager.translationY = y
                pager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).duration = DURATION
            }
        }
        return this
    }

    /** The view that the viewer shrinks back into when it closes. */
    fun updateSrcView(srcView: ImageView?) {
        this.srcView = srcView
    }

    private fun dismiss() {
        val (scale, x, y) = srcViewBounds() ?: return dialog.dismiss()
        pager.animate().scaleX(scale).scaleY(scale).translationX(x).translationY(y).setDuration(DURATION)
            .withEndAction { dialog.dismiss() }
    }

    /** Scale and translation that lay the pager over the source view; null when that is not on the screen. */
    private fun srcViewBounds(): FloatArray? {
        val src = srcView ?: return null
        val frame = pager.parent as? View ?: return null
        if (!src.isAttachedToWindow || src.width == 0 || frame.width == 0) return null
        val s = IntArray(2).also { src.getLocationOnScreen(it) }
        val f = IntArray(2).also { frame.getLocationOnScreen(it) }
        return floatArrayOf(
            src.width / frame.width.toFloat(),
            s[0] + src.width / 2f - (f[0] + frame.width / 2f),
            s[1] + src.height / 2f - (f[1] + frame.height / 2f)
        )
    }

    private companion object {
        const val DURATION = 250L
    }
}
