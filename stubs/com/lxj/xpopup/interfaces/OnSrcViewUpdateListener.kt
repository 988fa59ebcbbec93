// Stand-in for XPopup's OnSrcViewUpdateListener (com.lxj.xpopup.interfaces): told the page that the
// image viewer turned to, so that it can give the viewer that page's source view.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.ImageViewerPopupView

fun interface OnSrcViewUpdateListener {
    fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int)
}
