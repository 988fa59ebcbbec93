/*
 * Single-method contract: implementers write their own state through encode().
 */
package cn.belnodex.chatai.usercase

interface MMKVEncoder {

    fun encode()
}
