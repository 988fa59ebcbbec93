package cn.belnodex.chatai.viewmodel

/**
 * 图片预览页没有自己的数据，只用到 BaseViewModel 的加载和提示
 */
class PhotoPreviewViewModel : BaseViewModel()
