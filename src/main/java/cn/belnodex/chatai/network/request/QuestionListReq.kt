/*
 * Declares a request type with no fields, so Gson serializes an instance as an empty object.
 */
package cn.belnodex.chatai.network.request

class QuestionListReq
