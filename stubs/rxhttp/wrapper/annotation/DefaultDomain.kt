// Stand-in for RxHttp's annotations (rxhttp.wrapper.annotation): marks the field holding the base
// URL that relative request paths are joined to (read by rxhttp.wrapper.param.RxHttp).
package rxhttp.wrapper.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class DefaultDomain
