package cn.belnodex.chatai.ext

import cn.belnodex.chatai.network.response.UserDetail
import com.tencent.mmkv.MMKV

/**
 * 是否处于审核模式（CHECK_MODEL），客户端配置未下发前按审核模式处理
 */
fun MMKV.checkModel(): Boolean = decodeBool("CHECK_MODEL", true)

/**
 * 本地保存的用户信息（USER_DETAIL），未登录时为 null
 */
fun MMKV.userDetail(): UserDetail? = decodeParcelable("USER_DETAIL", UserDetail::class.java)
