/*
 * Holds the string keys for MMKV storage. The value of each constant is the same as its name, so a
 * stored entry can be matched to its constant by its text.
 */
package cn.belnodex.chatai.constant

/**
 * MMKV 存储key
 */
object MMKey {

    const val CHECK_MODEL = "CHECK_MODEL"

    const val NEW_USER_GUIDE = "NEW_USER_GUIDE"

    const val SALE_INFO = "SALE_INFO"

    const val LOGIN_INFO = "LOGIN_INFO"

    const val USER_DETAIL = "USER_DETAIL"

    const val IS_GO_INTO_CORE_MODE = "IS_GO_INTO_CORE_MODE"

    const val CHAT_DISCLAIMER = "CHAT_DISCLAIMER"

    const val CONTACT_US_QQ = "CONTACT_US_QQ"

    const val HAS_PRAISED = "HAS_PRAISED"

    const val KEY_PERMISSION_REQUEST_RECORD = "KEY_PERMISSION_REQUEST_RECORD"
}
