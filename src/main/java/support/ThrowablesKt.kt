package support

import java.io.PrintWriter
import java.io.StringWriter
import kotlin.SinceKotlin
import kotlin.internal.HidesMembers
import kotlin.internal.IMPLEMENTATIONS

@SinceKotlin("1.1")
@HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    // An exception cannot be added as suppressed to itself.
    if (this !== exception)
        IMPLEMENTATIONS.addSuppressed(this, exception)
}

/**
 * Casts to the Java class so that the platform getter is called.
 */
public val Throwable.stackTrace: Array<StackTraceElement>
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    get() = (this as java.lang.Throwable).stackTrace

/**
 * Returns a list of all suppressed exceptions for this exception.
 */
@SinceKotlin("1.4")
public val Throwable.suppressedExceptions: List<Throwable>
    get() = IMPLEMENTATIONS.getSuppressed(this)

/**
 * Returns a string representation of the given exception accompanied with its stack trace.
 *
 * This method returns the same result as expression
 * ```
 * StringWriter().apply { printStackTrace(PrintWriter(this)) }.toString()
 * ```
 */
@SinceKotlin("1.4")
public fun Throwable.stackTraceToString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    // Flushing before reading makes buffered PrintWriter output reach the StringWriter. Without
    // it, the returned text could be cut short.
    printWriter.flush()
    return "$writer"
}
