// Stand-in for RxHttp (rxhttp.wrapper.parse): a parser that knows the Type of the value it makes.
package rxhttp.wrapper.parse

import java.lang.reflect.Type

abstract class TypeParser<T>(vararg types: Type) : Parser<T> {
    @JvmField
    protected val types: Array<Type> = arrayOf(*types)
}
