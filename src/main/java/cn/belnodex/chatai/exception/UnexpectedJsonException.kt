/*
 * Reports unexpected JSON with the fixed code 4004 and an empty message, and keeps the raw text.
 */
package cn.belnodex.chatai.exception

class UnexpectedJsonException(originJsonStr: String): RequestLogicException(CODE_UN_EXPECTED_JSON, "", originJsonStr){
}
