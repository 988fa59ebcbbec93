/*
 * Holds one SP storage key, whose value matches its name.
 */
package cn.belnodex.chatai.constant

/**
 * SP 存储key
 */
object SPKey {
    const val KEY_AGREEMENT = "KEY_AGREEMENT"
}
