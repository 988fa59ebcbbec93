// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup.interfaces): loads one image of the
// image viewer into its view.
package com.lxj.xpopup.interfaces

import android.widget.ImageView

interface XPopupImageLoader {
    fun loadImage(position: Int, uri: Any, imageView: ImageView)
}
