/*
 * Lets a FavoriteIdPredicate be passed wherever a java.util.function.Predicate is expected, by
 * forwarding each test call to it.
 */
package app.coroutine

import cn.belnodex.chatai.viewmodel.FavoriteViewModel.FavoriteIdPredicate
import java.util.function.Predicate

/**
 * functional interface 参数适配
 * 将 FavoriteViewModel.FavoriteIdPredicate 转化为 Predicate<Any>
 */
class PredicateAdapter(private val function: FavoriteIdPredicate)
    : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return function.invoke(t)
    }
}
