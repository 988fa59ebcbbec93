/*
 * Immutable data class pairing an integer keyword with a parameter string, with value-based
 * equality and copy.
 */
package cn.belnodex.chatai.network.request

data class FeatureParams(
    val keyword: Int,
    val params: String
)
