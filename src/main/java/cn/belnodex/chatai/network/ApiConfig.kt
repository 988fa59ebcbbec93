package cn.belnodex.chatai.network

import rxhttp.wrapper.annotation.DefaultDomain

/**
 * The backend's address, without a trailing slash; request paths such as "/login/login" are joined
 * to it. Set at start from a setting.
 */
object ApiConfig {
    @JvmField
    @DefaultDomain
    var BASE_URL = ""
}
