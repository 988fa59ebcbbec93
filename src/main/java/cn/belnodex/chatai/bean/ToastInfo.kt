package cn.belnodex.chatai.bean

/**
 * Toast text with error and long-duration flags, both false by default.
 */
class ToastInfo (val msg: String, val error: Boolean = false, val isLong: Boolean = false) {

}
