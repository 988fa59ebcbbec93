// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder of the image
// viewer.
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

object XPopup {

    class Builder(private val context: Context) {

        /** A viewer of [urls] opened at [currentPosition], growing out of [srcView]. */
        fun asImageViewer(
            srcView: ImageView?,
            currentPosition: Int,
            urls: List<Any>,
            srcViewUpdateListener: OnSrcViewUpdateListener?,
            imageLoader: XPopupImageLoader
        ) = ImageViewerPopupView(context, srcView, currentPosition, urls, srcViewUpdateListener, imageLoader)
    }
}
