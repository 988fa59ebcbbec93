/*
 * Plain holder of six token fields, with names kept in snake_case.
 */
package cn.belnodex.chatai.bean

data class BaiduToken(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val session_key: String,
    val session_secret: String
)
