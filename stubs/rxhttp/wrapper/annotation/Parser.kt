// Stand-in for RxHttp's annotations (rxhttp.wrapper.annotation): marks the app's parser; the
// generated API in rxhttp.wrapper.param (toAwait<name>, BaseRxHttp.wrap<class name>) is written
// by hand for this app's "Response" parser.
package rxhttp.wrapper.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Parser(val name: String)
