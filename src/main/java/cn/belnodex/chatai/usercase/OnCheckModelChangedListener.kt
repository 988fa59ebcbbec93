/*
 * Callback that receives the new check-model flag whenever it changes.
 */
package cn.belnodex.chatai.usercase

interface OnCheckModelChangedListener {

    fun onCheckModelChanged(isCheckModel: Boolean)
}
