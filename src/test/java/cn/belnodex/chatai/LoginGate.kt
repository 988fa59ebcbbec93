package cn.belnodex.chatai

import android.widget.CheckBox
import cn.belnodex.chatai.network.response.UserDetail
import com.tencent.mmkv.MMKV

/**
 * On a screen showing the login dialog, logs in as a user does: ticks the policy box, taps
 * [button] (mQQTv or mWechatTv) and turns the looper until the login has stored its user and the
 * action that waited for it has run.
 */
fun AppHost.logIn(button: String = "mQQTv"): AppHost {
    if (!(view("mPolicyCb") as CheckBox).isChecked) tap("mPolicyCb")
    tap(button)
    return idleUntil { MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java) != null }.idle(100)
}

/** Turns the looper, giving the backend stand-in real time to answer, until [done] (at most 10 s). */
fun AppHost.idleUntil(done: () -> Boolean): AppHost {
    val until = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < until) { "still waiting; shown: ${texts()}" }
        idle(50)
        Thread.sleep(5)
    }
    return this
}
