/*
 * A Lazy computed at most once by double-checked locking: a volatile read of _value serves the
 * fast path, and the initializer runs only under lock after a second check. lock defaults to this
 * instance, and serialization writes an InitializedLazyImpl, forcing the value first.
 */
package support

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.Lazy
import kotlin.UNINITIALIZED_VALUE
import kotlin.jvm.Volatile

class SynchronizedLazyImpl<out T>(lock: Any?, initializer: () -> T) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer
    @Volatile var _value: Any? = UNINITIALIZED_VALUE
    val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Clearing initializer frees what it captured; if initializer throws, the
                    // store is skipped and the next read runs it again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
