/*
 * Holds a storage upload configuration parsed from a response, with access credentials,
 * expiration, endpoint, bucket, save path and base URL. SerializedName maps each capitalized or
 * snake_case key onto a camelCase property.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

/**
 * Only status keeps its key name; every other property is renamed through SerializedName.
 */
data class OssResp(
    val status: Int,
    @SerializedName("AccessKeyId")
    val accessKey: String,
    @SerializedName("AccessKeySecret")
    val accessKeySecret: String,
    @SerializedName("Expiration")
    val expiration: String,
    @SerializedName("SecurityToken")
    val securityToken: String,
    @SerializedName("endpoint")
    val endPoint: String,
    @SerializedName("bucket")
    val bucketName: String,
    @SerializedName("save_path")
    val fileDir: String,
    @SerializedName("url")
    val resBaseUrl: String,
)
